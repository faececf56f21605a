/*
 * Single-choice list adapter for sort options. Each row is a CheckedTextView built in code instead
 * of inflated from a layout. fillView checks a row when the base adapter's isSelected reports its
 * item as chosen, and the row's color state list then paints the chosen row red and the others
 * dark.
 */
package com.valrorio.app.module.choose.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.CheckedTextView;

import com.valrorio.app.modules.auction.data.response.mobile.MResCarListSortData;
import com.valrorio.app.util.DpUtil;
import com.valrorio.appbase.famework.adapter.QuickChooseAdapter;
import com.rallanex.app.auction.R;

/**
 * 排序方式列表（单选），选中项文字标红
 */
public class FilterOrderListAdapter extends QuickChooseAdapter<MResCarListSortData> {

    /**
     * Rows are built in code (see createView), so no layout is inflated.
     */
    @Override
    protected int getLayoutRes(int type) {
        return 0;
    }

    @Override
    protected View createView(int type, ViewGroup parent) {
        Context context = parent.getContext();
        // 15dp in pixels. Horizontal padding uses the whole value and vertical padding uses two
        // thirds of it: on a 3x screen that is 45px at the sides and 45*2/3 = 30px at the top and
        // bottom.
        int pad = DpUtil.dp2px(context, 15);
        CheckedTextView view = new CheckedTextView(context);
        // AbsListView.LayoutParams suit a row handed to a list view; the row is full width and as
        // tall as its text.
        view.setLayoutParams(new AbsListView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        view.setGravity(Gravity.CENTER_VERTICAL);
        view.setPadding(pad, pad * 2 / 3, pad, pad * 2 / 3);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // The checked state must come first, because a ColorStateList takes the first matching
        // state set and the empty set matches every state; listed first, it would hide the red.
        view.setTextColor(new ColorStateList(new int[][]{{android.R.attr.state_checked}, {}}, new int[]{
                context.getResources().getColor(R.color.text_red),
                context.getResources().getColor(R.color.text_black_2)}));
        return view;
    }

    @Override
    protected void fillView(int position, View convertView, ViewGroup parent, MResCarListSortData data) {
        CheckedTextView view = (CheckedTextView) convertView;
        view.setText(data.getSortName());
        view.setChecked(isSelected(data));
    }
}
