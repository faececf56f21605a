/*
 * Filter grid adapter with two row kinds chosen by each Condition's style: title rows show a
 * label, option cells are CheckedTextViews toggled by taps. Selection is a separate list matched
 * by contains, so it survives rebinding; it is cleared on new data and can be read as a copy or
 * replaced. Taps change only the tapped cell, without notifying the adapter.
 */
package com.valrorio.app.module.choose.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.valrorio.app.module.choose.entity.Condition;
import com.valrorio.app.util.DpUtil;
import com.rallanex.app.auction.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 筛选条件网格：标题行（style 1）占整行，条件格（style 2）点击多选
 */
public class ConditionAdapter extends BaseRecyclerAdapter<Condition> {

    private List<Condition> mSelectedDatas = new ArrayList<Condition>();

    @Override
    public int getItemViewType(int position) {
        Condition item = getItem(position);
        // A position outside the items gets the option type rather than failing.
        return item == null ? Condition.STYLE_OPTION : item.getStyle();
    }

    /**
     * New items clear the selection; restore it afterwards with setSelectedDatas.
     */
    @Override
    public void setDatas(List<Condition> datas) {
        mSelectedDatas.clear();
        super.setDatas(datas);
    }

    public List<Condition> getSelectedDatas() {
        // A copy, so callers cannot change the selection through it.
        return new ArrayList<Condition>(mSelectedDatas);
    }

    public void setSelectedDatas(List<Condition> datas) {
        mSelectedDatas.clear();
        if (datas != null) {
            mSelectedDatas.addAll(datas);
        }
        notifyDataSetChanged();
    }

    public void clearSelectedDatas() {
        mSelectedDatas.clear();
        notifyDataSetChanged();
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, int position, final Condition data) {
        // Title rows keep the item-click listener set by the base class; option cells replace it
        // below, so the adapter's item-click listener fires only for title rows.
        if (data.getStyle() == Condition.STYLE_TITLE) {
            ((TextView) holder.itemView).setText(data.getLabel());
            return;
        }
        // The cast relies on onCreateViewHolder building a CheckedTextView for every type other
        // than STYLE_TITLE.
        final CheckedTextView cell = (CheckedTextView) holder.itemView;
        cell.setText(data.getConditionData() == null ? "" : data.getConditionData().getName());
        cell.setChecked(mSelectedDatas.contains(data));
        cell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap toggles the cell; any number of cells in any group may be selected.
                if (!mSelectedDatas.remove(data)) {
                    mSelectedDatas.add(data);
                }
                cell.setChecked(mSelectedDatas.contains(data));
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        int pad = DpUtil.dp2px(context, 10);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int black = context.getResources().getColor(R.color.text_black_2);
        TextView view;
        if (viewType == Condition.STYLE_TITLE) {
            view = new TextView(context);
            view.setPadding(pad, pad, pad, pad / 2);
            view.setTextColor(black);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        } else {
            view = new CheckedTextView(context);
            // Half-pad margins on each side give a full pad between neighbouring cells.
            params.setMargins(pad / 2, pad / 2, pad / 2, pad / 2);
            view.setGravity(Gravity.CENTER);
            view.setSingleLine();
            // Vertical padding is three quarters of the pad, e.g. 15 px when 10 dp is 20 px.
            view.setPadding(0, pad * 3 / 4, 0, pad * 3 / 4);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            int red = context.getResources().getColor(R.color.text_red);
            // Checked cells show red text, others dark; the checked state is listed first so it
            // wins over the empty default.
            view.setTextColor(new ColorStateList(new int[][]{{android.R.attr.state_checked}, {}}, new int[]{red, black}));
            StateListDrawable bg = new StateListDrawable();
            bg.addState(new int[]{android.R.attr.state_checked}, cellBackground(context, red));
            // The border turns red when checked and light gray otherwise, over a white rounded
            // fill.
            bg.addState(new int[]{}, cellBackground(context, Color.LTGRAY));
            ViewCompat.setBackground(view, bg);
        }
        view.setLayoutParams(params);
        return new ViewHolder(view);
    }

    private static GradientDrawable cellBackground(Context context, int strokeColor) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.WHITE);
        // 3 dp corners and a 1 dp stroke, both converted to pixels for this context.
        drawable.setCornerRadius(DpUtil.dp2px(context, 3));
        drawable.setStroke(DpUtil.dp2px(context, 1), strokeColor);
        return drawable;
    }
}
