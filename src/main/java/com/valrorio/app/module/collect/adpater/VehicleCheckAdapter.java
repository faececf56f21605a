/*
 * RecyclerView adapter for collected check items that inflates the same check layout for every row
 * and hands binding, selection and editability to a CheckItemHelper created with it. The selected
 * items and the editable flag live in that helper, and this adapter only forwards calls to it. The
 * fragment passed in is kept for photo-related actions.
 */
package com.valrorio.app.module.collect.adpater;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valrorio.app.framework.fragment.UsualFragment;
import com.valrorio.app.module.choose.adapter.BaseRecyclerAdapter;
import com.valrorio.app.module.collect.entity.CheckData;
import com.rallanex.app.auction.R;

import java.util.List;

/**
 * 采集模块，基础的适配器
 * <p>
 * 1 传入UsualFragment，适用于拍照界面的操作
 */
public class VehicleCheckAdapter extends BaseRecyclerAdapter<CheckData> {

    /**
     * Owns the selection list and the editable flag; each bind goes through its showItem.
     */
    CheckItemHelper mCheckItemHelper;
    UsualFragment mUsualFragment;

    public VehicleCheckAdapter(UsualFragment usualFragment) {
        mUsualFragment = usualFragment;
        mCheckItemHelper = new CheckItemHelper(this);
    }

    /**
     * isMultiple is forwarded to the helper, which decides whether more than one item can be
     * selected.
     */
    public VehicleCheckAdapter(UsualFragment usualFragment, boolean isMultiple) {
        mUsualFragment = usualFragment;
        mCheckItemHelper = new CheckItemHelper(this);
        mCheckItemHelper.setMultiple(isMultiple);
    }

    /**
     * Does not refresh the list; the flag is used from the next bind on.
     */
    public void setEditable(boolean editable){
        mCheckItemHelper.isEditable = editable;
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, int position, CheckData data) {
        mCheckItemHelper.showItem(holder, position, data);
    }

    @Override
    public void onViewRecycled(ViewHolder holder) {
        super.onViewRecycled(holder);
    }

    public void setItemCheckChangeListener(OnItemCheckChangeListener l) {
        mCheckItemHelper.setCheckChangeListener(l);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 先目前只有一个check
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.collect_vehicle_check_item_check, parent, false);
        return new ViewHolder(view);
    }

    public List<CheckData> getSelectedDatas() {
        // Returns the helper's own list field, so changes to it show up in the selection.
        return mCheckItemHelper.mSelectedDatas;
    }

    public void setSelectedDatas(List<CheckData> datas) {
        mCheckItemHelper.setSelectedDatas(datas);
    }

}
