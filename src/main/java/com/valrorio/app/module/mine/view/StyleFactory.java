/*
 * Shared, stateless row styles that set text size and color on a LineViewText's title and content
 * views. Each style is one static instance reused by every row it styles. Colors are looked up
 * from the row's own context on each call, and every size goes through getSp. The title-colored
 * variants are built on LineStyleWrapper around titleSize and call super.fillStyle before setting
 * the content color.
 */
package com.valrorio.app.module.mine.view;

import android.view.View;

import com.valrorio.app.widget.view.lineview.LineViewText;
import com.rallanex.app.auction.R;

/**
 * ********************************************************************************
 * <p>description:用于封装常用的行样式</p>
 * ********************************************************************************
 */
public class StyleFactory {

    /**
     * Sizes only, no colors: title 28 and content 26 before scaling, which getSp turns into 14.56
     * and 13.52.
     */
    public final static ILineStyle titleSize = new ILineStyle() {
        @Override
        public void fillStyle(LineViewText line) {
            line.getTitleTextView().setTextSize(getSp(28));
            line.getContentTextView().setTextSize(getSp(26));
        }
    };

    /**
     * The content color is set after super.fillStyle, so it is applied last.
     */
    public final static ILineStyle titleRed = new LineStyleWrapper(titleSize) {
        @Override
        public void fillStyle(LineViewText line) {
            super.fillStyle(line);
            line.getContentTextView().setTextColor(getColorRed(line));
        }
    };

    public final static ILineStyle titleYellow = new LineStyleWrapper(titleSize) {
        @Override
        public void fillStyle(LineViewText line) {
            super.fillStyle(line);
            line.getContentTextView().setTextColor(getColorYellow(line));
        }
    };

    public final static ILineStyle titleGray = new LineStyleWrapper(titleSize) {
        @Override
        public void fillStyle(LineViewText line) {
            super.fillStyle(line);
            line.getContentTextView().setTextColor(getColorGray(line));
        }
    };

    /**
     * Same title size as the other price styles, but the content is larger (32 scales to 16.64)
     * and red, to stand out as the total.
     */
    public final static ILineStyle priceTotal = new ILineStyle() {
        @Override
        public void fillStyle(LineViewText line) {
            line.getTitleTextView().setTextSize(getSp(26));
            line.getContentTextView().setTextSize(getSp(32));
            line.getContentTextView().setTextColor(getColorRed(line));
        }
    };

    public final static ILineStyle priceHighLight = new ILineStyle() {
        @Override
        public void fillStyle(LineViewText line) {
            line.getTitleTextView().setTextSize(getSp(26));
            line.getContentTextView().setTextSize(getSp(26));
            line.getContentTextView().setTextColor(getColorRed(line));
        }
    };

    /**
     * Unlike priceTotal and priceHighLight, this one also colors the title, so both title and
     * content are gray.
     */
    public final static ILineStyle priceNormal = new ILineStyle() {
        @Override
        public void fillStyle(LineViewText line) {
            line.getTitleTextView().setTextSize(getSp(26));
            line.getTitleTextView().setTextColor(getColorGray(line));

            line.getContentTextView().setTextSize(getSp(26));
            line.getContentTextView().setTextColor(getColorGray(line));
        }
    };

    private static int getColorRed(View view) {
        return getColor(view, R.color.text_red);
    }

    private static int getColorYellow(View view) {
        return getColor(view, R.color.text_orange);
    }

    private static int getColorGray(View view) {
        return getColor(view, R.color.text_gray);
    }

    /**
     * Resolved from the given view's context on each call, so the color follows that context's
     * resources.
     */
    private static int getColor(View view, int colorId) {
        return view.getContext().getResources().getColor(colorId);
    }

    /**
     * Scales a design size by a fixed factor before it is passed to setTextSize; for example 30
     * gives 15.6.
     */
    private static float getSp(float fontSize) {
        // 按固定比例换算字号
        return fontSize * 0.52f;
    }



}
