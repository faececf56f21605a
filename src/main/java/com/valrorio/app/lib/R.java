package com.valrorio.app.lib;

public final class R {
    public static final class anim {
        public static final int enter_from_bottom_only=0x7f04000a;
        public static final int enter_from_left=0x7f04000b;
        public static final int enter_from_right=0x7f04000c;
        public static final int enter_out_stay=0x7f04000d;
        public static final int out_to_bottom_only=0x7f040010;
        public static final int out_to_left=0x7f040011;
        public static final int out_to_right=0x7f040012;
    }
    public static final class attr {
        public static final int CircleImageView=0x7f01005d;
        public static final int border_color=0x7f01005f;
        public static final int border_width=0x7f01005e;
        public static final int prb_clickable=0x7f0100b8;
        public static final int prb_defaultRating=0x7f0100b7;
        public static final int prb_symbolicTick=0x7f0100b9;
        public static final int prb_symbolicTickNormalColor=0x7f0100ba;
        public static final int prb_symbolicTickSelectedColor=0x7f0100bb;
        public static final int prb_tickNormalDrawable=0x7f0100bc;
        public static final int prb_tickSelectedDrawable=0x7f0100bd;
        public static final int prb_tickSpacing=0x7f0100be;
        public static final int prb_totalTicks=0x7f0100b6;
    }
    public static final class dimen {
        public static final int prb_drawable_tick_default_spacing=0x7f070089;
        public static final int prb_symbolic_tick_default_text_size=0x7f07008a;
    }
    public static final class drawable {
        public static final int ic_launcher=0x7f020172;
    }
    public static final class id {
        public static final int post_content_layout=0x7f0c036b;
        public static final int post_drag_text=0x7f0c036c;
        public static final int post_history_clear_btn=0x7f0c036d;
        public static final int post_history_content_text=0x7f0c0370;
        public static final int post_history_hide_btn=0x7f0c036f;
        public static final int post_history_layer=0x7f0c0369;
        public static final int post_history_list=0x7f0c036e;
        public static final int post_main_layout=0x7f0c036a;
        public static final int prb_tick_tag_id=0x7f0c0007;
    }
    public static final class layout {
        public static final int view_post_history_list=0x7f0300fb;
        public static final int view_post_history_list_item=0x7f0300fc;
    }
    public static final class string {
        public static final int prb_default_symbolic_string=0x7f060031;
    }
    public static final class styleable {
        public static final int[] CircleImageView = {
                0x7f01005d, 0x7f01005e, 0x7f01005f
        };
        public static final int CircleImageView_CircleImageView=0;
        public static final int CircleImageView_border_color=2;
        public static final int CircleImageView_border_width=1;
        public static final int[] ProperRatingBar = {
                0x01010095, 0x01010097, 0x7f0100b6, 0x7f0100b7, 0x7f0100b8, 0x7f0100b9, 0x7f0100ba,
                0x7f0100bb, 0x7f0100bc, 0x7f0100bd, 0x7f0100be
        };
        public static final int ProperRatingBar_android_textSize=0;
        public static final int ProperRatingBar_android_textStyle=1;
        public static final int ProperRatingBar_prb_clickable=4;
        public static final int ProperRatingBar_prb_defaultRating=3;
        public static final int ProperRatingBar_prb_symbolicTick=5;
        public static final int ProperRatingBar_prb_symbolicTickNormalColor=6;
        public static final int ProperRatingBar_prb_symbolicTickSelectedColor=7;
        public static final int ProperRatingBar_prb_tickNormalDrawable=8;
        public static final int ProperRatingBar_prb_tickSelectedDrawable=9;
        public static final int ProperRatingBar_prb_tickSpacing=10;
        public static final int ProperRatingBar_prb_totalTicks=2;
    }
}
