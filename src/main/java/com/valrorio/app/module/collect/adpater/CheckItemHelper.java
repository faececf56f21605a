/*
 * Binds check-option rows for a VehicleCheckAdapter and tracks which CheckData items are selected.
 * Each bind sets the row's checked state from mSelectedDatas. Each user toggle updates that list,
 * notifies the change listener and redraws the whole adapter. The adapter's first row is exclusive
 * of the rest: checking or unchecking it clears the others, and a change on any other row drops
 * the first row from the selection.
 */
package com.valrorio.app.module.collect.adpater;

import android.text.TextUtils;
import android.view.View;

import com.valrorio.app.module.choose.adapter.BaseRecyclerAdapter;
import com.valrorio.app.module.collect.entity.CheckData;
import com.valrorio.app.modules.auction.data.response.mobile.MResCarCollectConfigCarInfoCheckOptionData;
import com.valrorio.app.modules.auction.data.response.mobile.MResCarCollectConfigWorkInfoCheckOptionData;
import com.valrorio.app.widget.view.SelectItem;
import com.rallanex.app.auction.R;

import java.util.LinkedList;
import java.util.List;

public class CheckItemHelper implements VehicleCheckAdapterItemHelper<CheckData> {

    /** 选中的数据**/
    List<CheckData> mSelectedDatas = new LinkedList<>();

    private VehicleCheckAdapter mAdapter;
    private OnItemCheckChangeListener<CheckData> mCheckChangeListener;

    /** 是否可编辑 **/
    boolean isEditable = true;
    private boolean isMultiple = true;

    public CheckItemHelper(VehicleCheckAdapter adapter) {
        this.mAdapter = adapter;
    }

    /**
     * Replaces the selection; null or an empty list clears it, and the redraw then shows the new
     * state.
     */
    public void setSelectedDatas(List<CheckData> selectedDatas) {
        mSelectedDatas.clear();
        if (selectedDatas != null && !selectedDatas.isEmpty())
            mSelectedDatas.addAll(selectedDatas);
        mAdapter.notifyDataSetChanged();
    }

    public OnItemCheckChangeListener getCheckChangeListener() {
        return mCheckChangeListener;
    }

    public void setCheckChangeListener(OnItemCheckChangeListener<CheckData> checkChangeListener) {
        this.mCheckChangeListener = checkChangeListener;
    }

    public void setMultiple(boolean multiple) {
        isMultiple = multiple;
    }

    @Override
    public void showItem(BaseRecyclerAdapter.ViewHolder holder, int position, CheckData data) {
        final SelectItem selectItem = (SelectItem) holder.findViewById(R.id.select_item);
        final View dividerTop = holder.findViewById(R.id.divider_1);
        dividerTop.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        // The listener is replaced on every bind, so a recycled row reports toggles for the data
        // now bound to it.
        selectItem.setCheckedChangeListener(new SelectItem.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(View view, boolean isChecked) {
                switchDataCheckedStatus(data, isChecked);
            }
        });
        selectItem.setChecked(mSelectedDatas.contains(data));

        if (data.mData instanceof MResCarCollectConfigWorkInfoCheckOptionData) {
            MResCarCollectConfigWorkInfoCheckOptionData itemData = (MResCarCollectConfigWorkInfoCheckOptionData) data.mData;
            selectItem.setStrContent(itemData.getName());
            // Labels run from the position: 0 gives 'A', 1 gives 'B', and so on up the character
            // codes.
            selectItem.setStrPointLabel(String.valueOf((char) (position + 65)));
        }

        // When isEditable is false the row ignores taps.
        selectItem.setClickable(isEditable);
    }

    @Override
    public void onViewRecycled(BaseRecyclerAdapter.ViewHolder holder) {

    }

    /**
     * 选择项内容
     */
    private String getItemContent(MResCarCollectConfigCarInfoCheckOptionData data) {
        String content = data.getName();

        String[] array = splitContent(content);
        if (array != null && array.length >= 2) {
            content = array[1];
        }

        StringBuilder sBuilder = new StringBuilder();
        if (!TextUtils.isEmpty(data.getDesc())) {
            sBuilder.append(data.getDesc()).append("　");
        }
        sBuilder.append(content);

        return sBuilder.toString();
    }
    /**
     * 选择项Label
     */
    private String getItemLabel(MResCarCollectConfigCarInfoCheckOptionData data, int position) {
        String[] arrays = splitContent(data.getName());
        return arrays != null && arrays.length >= 2 ? arrays[0] : String.valueOf((char)(position + 65));
    }

    /**
     * 拆分内容项
     */
    private String[] splitContent(String content) {

        // A name without a dot gives null; split drops trailing empty parts, so "A." yields one
        // element and callers treat it as unsplit.
        return content.contains(".") ? content.split("\\.") : null;
    }

    /**
     * 点击事件.
     */
    private void switchDataCheckedStatus(CheckData data, boolean isSelected) {

        // Any change on the first row clears all selections first, so checking it leaves it as the
        // sole entry.
        if (mAdapter.getDataIndex(data) == 0) {
            mSelectedDatas.clear();
        } else {
            CheckData firstData = (CheckData) mAdapter.getItem(0);
            if (mSelectedDatas.contains(firstData)) {
                mSelectedDatas.remove(firstData);
            }
        }

        if (isSelected) {
            mSelectedDatas.add(data);
        } else {
            mSelectedDatas.remove(data);
        }

        if (mCheckChangeListener != null) {
            mCheckChangeListener.onCheckedChange(data, isSelected);
        }
        // A full refresh is needed because the exclusivity rule can change rows other than the
        // tapped one.
        mAdapter.notifyDataSetChanged();
    }

}
