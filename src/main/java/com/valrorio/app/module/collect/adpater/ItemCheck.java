/*
 * Delegate for the multi-type list adapter that draws CheckData items with mType 2 as selectable
 * rows, with a label and content taken from the option name. Selected items live in
 * mSelectedDatas, and each bind sets the checked state from that list. In multiple mode a toggle
 * adds or removes the item; in single mode checking replaces the whole selection and unchecking
 * changes nothing. After any toggle the adapter redraws, so every row reflects the list again.
 */
package com.valrorio.app.module.collect.adpater;

import android.view.View;

import com.valrorio.app.module.collect.entity.CheckData;
import com.valrorio.app.modules.auction.data.response.mobile.MResCarCollectConfigCarInfoCheckOptionData;
import com.valrorio.app.widget.view.SelectItem;
import com.rallanex.app.auction.R;
import com.zhy.adapter.abslistview.ViewHolder;
import com.zhy.adapter.abslistview.base.ItemViewDelegate;

import java.util.ArrayList;
import java.util.List;

public class ItemCheck implements ItemViewDelegate<CheckData> {

    private VehicleCheckAdapter3 mAdapter;
    /** 选中的数据**/
    List<CheckData> mSelectedDatas = new ArrayList<>();
    private OnItemCheckChangeListener<CheckData> mCheckChangeListener;

    /** 是否可编辑 **/
    boolean isEditable = true;

    private boolean isMultiple = true;

    public ItemCheck(VehicleCheckAdapter3 adapter) {
        this.mAdapter = adapter;
    }

    public void setCheckChangeListener(OnItemCheckChangeListener<CheckData> checkChangeListener) {
        mCheckChangeListener = checkChangeListener;
    }

    /**
     * Replaces the selection; null or an empty list clears it, then the adapter redraws.
     */
    public void setSelectedDatas(List<CheckData> selectedDatas) {
        mSelectedDatas.clear();
        if (selectedDatas != null && !selectedDatas.isEmpty())
            mSelectedDatas.addAll(selectedDatas);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.collect_vehicle_check_item_check;
    }

    @Override
    public boolean isForViewType(CheckData item, int position) {
        return item.mType == 2;
    }

    @Override
    public void convert(ViewHolder holder, final CheckData data, final int position) {
        final SelectItem selectItem = (SelectItem) holder.getView(R.id.select_item);
        final View dividerTop = holder.getView(R.id.divider_1);
        // Position is the adapter position, so only the list's first row shows the top divider.
        dividerTop.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        selectItem.setCheckedChangeListener(new SelectItem.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(View view, boolean isChecked) {
                switchDataCheckedStatus(data, isChecked);
            }
        });
        // Checked state is rebuilt from the list on every bind, since views are recycled.
        selectItem.setChecked(mSelectedDatas.contains(data));

        if (data.mData instanceof MResCarCollectConfigCarInfoCheckOptionData) {
            MResCarCollectConfigCarInfoCheckOptionData itemData = (MResCarCollectConfigCarInfoCheckOptionData) data.mData;
            selectItem.setStrPointLabel(getItemLabel(itemData, position));
            // The label is set before the content, and the content set here is what the "/" check
            // below reads.
            selectItem.setStrContent(getItemContent(itemData));
        }

        selectItem.setClickable(isEditable);

        // A content of "/" marks the option as not applicable, so the row is disabled. Any other
        // content enables the row again, since views are recycled.
        if("/".equals(selectItem.getStrContent())){
            selectItem.setEnabled(false);
        } else {
            selectItem.setEnabled(true);
        }
    }

    public void setMultiple(boolean multiple) {
        isMultiple = multiple;
    }

    /**
     * 点击事件.
     */
    private void switchDataCheckedStatus(CheckData data, boolean isSelected) {
        if (isMultiple) {
            if (isSelected) {
                mSelectedDatas.add(data);
            } else {
                mSelectedDatas.remove(data);
            }
            if (mCheckChangeListener != null) {
                mCheckChangeListener.onCheckedChange(data, isSelected);
            }
        } else {

            // Unchecking in single mode leaves the list alone and calls no listener, so the redraw
            // below shows the row checked again.
            if (isSelected) {
                mSelectedDatas.clear();
                mSelectedDatas.add(data);

                if (mCheckChangeListener != null) {
                    mCheckChangeListener.onCheckedChange(data, isSelected);
                }
            }
        }

        mAdapter.notifyDataSetChanged();
    }


    /**
     * 选择项Label
     */
    private String getItemLabel(MResCarCollectConfigCarInfoCheckOptionData data, int position) {
        String[] arrays = splitContent(data.getName());
        // "B.Metal" gives "B"; a name without a dot at position 2 gives 'C' from the character
        // codes.
        return arrays != null && arrays.length >= 2 ? arrays[0] : String.valueOf((char) (position + 65));
    }
    /**
     * 拆分内容项
     */
    private String[] splitContent(String content) {

        // "A." splits to a single element, so callers use the whole name as content and the
        // position letter as label.
        return content.contains(".") ? content.split("\\.") : null;
    }

    /**
     * 选择项内容
     */
    private String getItemContent(MResCarCollectConfigCarInfoCheckOptionData data) {
        String content = data.getName();

        String[] array = splitContent(content);
        // "A.Scratch.Deep" gives "Scratch"; any later parts are dropped.
        if (array != null && array.length >= 2) {
            content = array[1];
        }

        return content;
    }
}
