/*
 * A LineViewText variant that moves its inherited title and content text views into two horizontal
 * rows added to itself. The first row holds the title followed by a bottom-aligned remark; the
 * second holds the right-aligned content followed by a centered unit. The constructor reads the
 * XML attributes before building either row, because building copies the stored strings, colors,
 * sizes and visibility bits into the new views. Setters and getters then act on those remark and
 * unit views, and the nested Builder creates an instance in code and overwrites the text, size,
 * color and visibility of all four views.
 */
package com.valrorio.app.widget.view.lineview;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.method.KeyListener;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrorio.app.util.DpUtil;
import com.rallanex.app.auction.R;

public class LineViewRemarkUnit extends LineViewText {

    /**
     * Bit values combined in visibleElement: 3 shows both elements, 1 only the remark, 2 only the
     * unit, 0 neither.
     */
    private static final int TEXT_REMARK = 1;
    private static final int TEXT_UNIT = 2;

    /**
     * Filled by initAttributes and copied into the remark and unit views only while they are
     * created, so changing these fields afterwards has no effect on what is shown.
     */
    private String mStrRemark;
    private float mFloatRemarkSize;
    private int mColorRemark;
    private String mStrUnit;
    private float mFloatUnitSize;
    private int mColorUnit;

    private TextView mRemark;
    private TextView mUnit;

    // Bit flags (TEXT_REMARK / TEXT_UNIT) of the elements shown initially
    private int visibleElement = TEXT_REMARK | TEXT_UNIT;

    /**
     * The order matters: attributes must be read before the rows are built, and the title row is
     * added before the content row.
     */
    public LineViewRemarkUnit(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initAttributes(attrs);
        createTitle();
        createContent();
    }

    public LineViewRemarkUnit(Context context) {
        // With null attrs no XML values are found, so the remark and unit texts stay null, the
        // sizes fall back to 13dp, the color falls back to text_black_2, and both elements stay
        // visible.
        this(context, null);
    }

    public LineViewRemarkUnit(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initAttributes(AttributeSet attrs) {
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.LineViewRemarkUnit);
        // The TypedArray is recycled in finally, so it is released even if a lookup throws.
        try {
            mStrRemark  = ta.getString(R.styleable.LineViewRemarkUnit_line_view_remark);
            mStrUnit    = ta.getString(R.styleable.LineViewRemarkUnit_line_view_unit);
            mColorRemark = ta.getColor(R.styleable.LineViewRemarkUnit_line_view_remarkColor, getResources().getColor(R.color.text_black_2));
            mColorUnit   = ta.getColor(R.styleable.LineViewRemarkUnit_line_view_unitColor, getResources().getColor(R.color.text_black_2));
            // Sizes come back as whole pixels, defaulting to 13dp converted by DpUtil, and are
            // later applied with COMPLEX_UNIT_PX so they are not scaled twice.
            mFloatRemarkSize = ta.getDimensionPixelSize(R.styleable.LineViewRemarkUnit_line_view_remarkSize, DpUtil.dp2px(getContext(), 13));
            mFloatUnitSize   = ta.getDimensionPixelSize(R.styleable.LineViewRemarkUnit_line_view_unitSize, DpUtil.dp2px(getContext(), 13));
            // The current value, both bits, is the fallback when line_view_visible is absent.
            visibleElement   = ta.getInteger(R.styleable.LineViewRemarkUnit_line_view_visible, visibleElement);
        } finally {
            ta.recycle();
        }
    }

    private void createTitle() {
        // The row is attached to this view first and then filled, with the title view moved into
        // it by createTitleViews.
        ViewGroup layout = createTitleViewLayout();
        addView(layout);

        createTitleViews(layout);
    }

    /**
     * Protected so a subclass can supply another container; it wraps its content and is vertically
     * centered through FrameLayout params.
     */
    protected ViewGroup createTitleViewLayout() {
        LinearLayout titleLayout = new LinearLayout(getContext());
        FrameLayout.LayoutParams titleLP = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleLP.gravity = Gravity.CENTER_VERTICAL;
        titleLayout.setLayoutParams(titleLP);
        titleLayout.setOrientation(LinearLayout.HORIZONTAL);
        return titleLayout;
    }

    protected void createTitleViews(ViewGroup titleLayout) {
        // The title is added first, so it sits left of the remark in the horizontal row.
        createTitleLabelView(titleLayout);
        createTitleRemarkView(titleLayout);
    }

    private void createTitleLabelView(ViewGroup titleLayout) {
        TextView title = getTitleTextView();
        // The title view is detached from this view before being added to the row, since a view
        // that still has a parent cannot be added to another.
        removeView(title);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER_VERTICAL;
        title.setLayoutParams(lp);
        titleLayout.addView(title);
    }

    private void createTitleRemarkView(ViewGroup titleLayout) {
        mRemark = new TextView(getContext());
        mRemark.setText(mStrRemark);
        mRemark.setTextColor(mColorRemark);
        mRemark.setTextSize(TypedValue.COMPLEX_UNIT_PX, mFloatRemarkSize);
        // Visible only when the TEXT_REMARK bit is set; for example visibleElement 2 gives 2 & 1 =
        // 0, so the remark is GONE.
        mRemark.setVisibility((visibleElement & TEXT_REMARK) > 0 ? VISIBLE : GONE);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Bottom gravity lines the remark up with the lower edge of the row beside the title.
        params.gravity = Gravity.BOTTOM;
        mRemark.setLayoutParams(params);
        titleLayout.addView(mRemark);
    }


    private void createContent() {
        ViewGroup layout = createContentViewLayout();
        addView(layout);

        createContentViews(layout);
    }

    protected ViewGroup createContentViewLayout() {
        // This row matches the parent in both directions, so it covers the whole view, including
        // the wrap-content title row added before it.
        LinearLayout titleLayout = new LinearLayout(getContext());
        FrameLayout.LayoutParams titleLP = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        titleLayout.setLayoutParams(titleLP);
        titleLayout.setOrientation(LinearLayout.HORIZONTAL);
        return titleLayout;
    }

    protected void createContentViews(ViewGroup contentLayout) {
        createContentTextView(contentLayout);
        createContentUnitView(contentLayout);
    }

    private void createContentTextView(ViewGroup contentLayout) {
        TextView content = getContentTextView();
        // The content view is detached from this view first, for the same reason as the title.
        removeView(content);
        // Weight 1 gives the content all row width left after the unit, and right gravity pushes
        // its text toward the unit.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, 1f);
        content.setLayoutParams(lp);
        content.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);

        contentLayout.addView(content);
    }

    private void createContentUnitView(ViewGroup contentLayout) {
        mUnit = new TextView(getContext());
        mUnit.setText(mStrUnit);
        mUnit.setTextColor(mColorUnit);
        mUnit.setTextSize(TypedValue.COMPLEX_UNIT_PX, mFloatUnitSize);
        // Uses the TEXT_UNIT bit; visibleElement 1 gives 1 & 2 = 0, so the unit starts hidden.
        mUnit.setVisibility((visibleElement & TEXT_UNIT) > 0 ? VISIBLE : GONE);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // A left margin of view_margin keeps the unit apart from the content text.
        lp.setMargins(getResources().getDimensionPixelOffset(R.dimen.view_margin), 0, 0, 0);
        mUnit.setLayoutParams(lp);
        mUnit.setGravity(Gravity.CENTER);

        contentLayout.addView(mUnit);
    }

    /* Setter
     ************************************************************************************************/
    public void setTitleRemark(CharSequence text) {
        // Changes only the view; mStrRemark keeps the value read from XML.
        mRemark.setText(text);
    }

    public void setUnit(CharSequence text) {
        mUnit.setText(text);
    }

    public void setTitleRemarkVisible(boolean visible) {
        // GONE rather than INVISIBLE, so a hidden remark or unit gives up its space in the row
        // and, for the unit, the weighted content widens.
        mRemark.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setUnitVisible(boolean visible) {
        mUnit.setVisibility(visible ? VISIBLE : GONE);
    }

    /* Getter
     ************************************************************************************************/
    public TextView getRemarkView() {
        return mRemark;
    }

    public TextView getUnit() {
        return mUnit;
    }

    public void setKeyListener(KeyListener input) {
        // The listener is set on the content view, so key input applies to the value text rather
        // than to this container.
        getContentTextView().setKeyListener(input);
    }

    /* Builder
     ************************************************************************************************/
    public static class Builder {
        private Context mContext;

        private String title;
        private int titleColor;
        private float titleSize;

        private String remark;
        private int remarkColor;
        private float remarkSize;
        /**
         * Starts false, so build hides the remark unless setRemarkVisible(true) is called, unlike
         * the XML path, where the remark is shown by default.
         */
        private boolean remarkVisible;

        private String contentHint;
        private int contentHintColor;
        private float contentHintSize;

        private String contentText;
        private int contentTextColor;
        private float contentTextSize;

        private String unit;
        private int unitColor;
        private float unitSize;
        /**
         * Starts false as well, so the unit is hidden unless setUnitVisible(true) is called.
         */
        private boolean unitVisible;

        public Builder(Context context) {
            mContext = context;
            // Colors are resolved once from the context's resources here; the setters replace them
            // before build.
            titleColor  = context.getResources().getColor(R.color.text_black_2);
            remarkColor = context.getResources().getColor(R.color.text_gray_dark);
            contentHintColor = context.getResources().getColor(R.color.text_gray_dark);
            contentTextColor = context.getResources().getColor(R.color.text_black_2);
            unitColor = context.getResources().getColor(R.color.text_gray_dark);

            titleSize    = context.getResources().getDimensionPixelSize(R.dimen.text_28);
            remarkSize   = context.getResources().getDimensionPixelSize(R.dimen.text_24);
            contentHintSize = context.getResources().getDimensionPixelSize(R.dimen.text_24);
            contentTextSize = context.getResources().getDimensionPixelSize(R.dimen.text_24);
            unitSize     = context.getResources().getDimensionPixelSize(R.dimen.text_24);
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setTitleColor(int titleColor) {
            this.titleColor = titleColor;
            return this;
        }

        public Builder setTitleSize(float titleSize) {
            this.titleSize = titleSize;
            return this;
        }

        public Builder setRemark(String remark) {
            this.remark = remark;
            return this;
        }

        public Builder setRemarkColor(int remarkColor) {
            this.remarkColor = remarkColor;
            return this;
        }

        public Builder setRemarkSize(float remarkSize) {
            this.remarkSize = remarkSize;
            return this;
        }

        public Builder setRemarkVisible(boolean remarkVisible) {
            this.remarkVisible = remarkVisible;
            return this;
        }

        public Builder setContentHint(String contentHint) {
            this.contentHint = contentHint;
            return this;
        }

        public Builder setContentHintColor(int contentHintColor) {
            this.contentHintColor = contentHintColor;
            return this;
        }

        public Builder setContentHintSize(float contentHintSize) {
            this.contentHintSize = contentHintSize;
            return this;
        }

        public Builder setContentText(String contentText) {
            this.contentText = contentText;
            return this;
        }

        public Builder setContentTextColor(int contentTextColor) {
            this.contentTextColor = contentTextColor;
            return this;
        }

        public Builder setContentTextSize(float contentTextSize) {
            this.contentTextSize = contentTextSize;
            return this;
        }

        public Builder setUnit(String unit) {
            this.unit = unit;
            return this;
        }

        public Builder setUnitColor(int unitColor) {
            this.unitColor = unitColor;
            return this;
        }

        public Builder setUnitSize(float unitSize) {
            this.unitSize = unitSize;
            return this;
        }

        public Builder setUnitVisible(boolean unitVisible) {
            this.unitVisible = unitVisible;
            return this;
        }

        public LineViewRemarkUnit build() {
            // The one-argument constructor builds the full layout with default attributes, and
            // every value below then overwrites what that produced.
            LineViewRemarkUnit result = new LineViewRemarkUnit(mContext);

            TextView title = result.getTitleTextView();
            title.setText(this.title);
            // The builder sizes came from pixel dimensions, so they are applied as pixels with
            // COMPLEX_UNIT_PX.
            title.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);
            title.setTextColor(titleColor);

            TextView remark = result.getRemarkView();
            remark.setText(this.remark);
            remark.setTextSize(TypedValue.COMPLEX_UNIT_PX, remarkSize);
            remark.setTextColor(remarkColor);
            // Applied unconditionally, so an unset flag hides the remark even if remark text was
            // given.
            remark.setVisibility(remarkVisible ? VISIBLE : GONE);

            TextView content = result.getContentTextView();
            // Null text or hint, when never set, leaves the content empty and without a hint.
            content.setText(contentText);
            content.setTextSize(TypedValue.COMPLEX_UNIT_PX, contentTextSize);
            content.setTextColor(contentTextColor);
            content.setHint(contentHint);
            content.setHintTextColor(contentHintColor);

            TextView unit = result.getUnit();
            unit.setText(this.unit);
            unit.setTextSize(TypedValue.COMPLEX_UNIT_PX, unitSize);
            unit.setTextColor(unitColor);
            // Same rule as the remark: unitVisible false hides the unit whatever its text.
            unit.setVisibility(unitVisible ? VISIBLE : GONE);

            return result;
        }
    }
}
