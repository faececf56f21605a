/*
 * ListView multi-type adapter over CheckData that sends each row to the check, image (mType 1) or
 * remark (mType 3) delegate. It owns the row list and forwards settings to the delegates: editable
 * flag, invalidate flag, image type, host fragment, multiple selection and check listener. Those
 * setters do not refresh the list, so they take effect on the next bind. The image delegate calls
 * back into deleteModule to remove a photo row together with the remark after it, and at least one
 * image row always remains.
 */
package com.valrorio.app.module.collect.adpater;

import android.content.Context;

import com.valrorio.app.framework.fragment.UsualFragment;
import com.valrorio.app.module.collect.entity.CheckData;
import com.zhy.adapter.abslistview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 采集模块适配器
 * <p>
 * 使用 MultiItemTypeAdapter
 */
public class VehicleCheckAdapter3 extends MultiItemTypeAdapter<CheckData> {

    private ItemCheck mItemCheck;
    private ItemImage mItemImage;
    private ItemRemark mItemRemark;

    private int mCheckType;

    public VehicleCheckAdapter3(Context context) {
        // Starts with an empty list; setDatas and addDatas fill it.
        super(context, new ArrayList<CheckData>());
        mItemCheck = new ItemCheck(this);
        mItemImage = new ItemImage(this);
        mItemRemark = new ItemRemark();
        // 添加几个样式
        addItemViewDelegate(mItemCheck);
        addItemViewDelegate(mItemImage);
        addItemViewDelegate(mItemRemark);

    }

    public void setItemCheckChangeListener(OnItemCheckChangeListener l) {
        mItemCheck.setCheckChangeListener(l);
    }

    public void addDatas(List<CheckData> datas) {
        if (datas != null && !datas.isEmpty()) {
            mDatas.addAll(datas);
        }

        // Refreshes even when nothing was added.
        notifyDataSetChanged();
    }

    public void setDatas(List<CheckData> datas) {
        // The caller's items are copied into the adapter's own list, so later changes to the
        // caller's list are not seen here.
        mDatas.clear();
        if (datas != null && !datas.isEmpty()) {
            mDatas.addAll(datas);
        }

        notifyDataSetChanged();
    }

    public void setSelectedDatas(List<CheckData> datas) {
        mItemCheck.setSelectedDatas(datas);

    }

    public void setEditable(boolean editable) {
        mItemCheck.isEditable = editable;
        mItemImage.isEditable = editable;
        mItemRemark.isEditable = editable;
    }

    public void setItemInvalidate(boolean invalidate){
        mItemImage.invalidate = invalidate;
    }

    public List<CheckData> getSelectedDatas() {
        return mItemCheck.mSelectedDatas;
    }

    public void setCheckType(int checkType) {
        // The check type is forwarded as the image type that uploads send.
        mCheckType = checkType;
        mItemImage.setImgType(mCheckType);
    }

    public void setMultiple(boolean multiple) {
        mItemCheck.setMultiple(multiple);
    }

    /**
     * 删除CheckData
     *
     * @param data
     */
    protected void deleteModule(CheckData data) {
        // Only image rows are handled; other types are ignored.
        if (data.mType == 1) {
            int index = getDataIndex(data);
            if (index >= 0) {

                // Example: with [image A, remark, image B, remark], deleting A finds two image
                // rows, removes the remark at index 1 and then A, leaving [image B, remark];
                // deleting B next is refused because only one image row is left.
                if (canDeleteImgModel()){ // 若只有一个删除模块时，不删除
                    // 图片配一个备注
                    if (index + 1 < getCount() && getItem(index + 1).mType == 3) {
                        // The remark after the image is removed first so that index still points
                        // at the image.
                        removeData(index + 1);
                    }

                    removeData(index);
                    notifyDataSetChanged();
                }
            }
        }
    }

    public int getDataIndex(CheckData data) {
        // Uses equals on CheckData and returns -1 when the item is absent.
        return mDatas.indexOf(data);
    }

    @Override
    public CheckData getItem(int pos) {
        return mDatas.get(pos);
    }

    public void removeData(int index) {
        mDatas.remove(index);
    }


    /**
     * 至少保留一个图片模块
     * @return 图片模块多于一个时可删除
     */
    private boolean canDeleteImgModel(){
        boolean result = false;
        if (getImagesCount() > 1){
            result = true;
        }
        return result;
    }

    /**
     * 目前只统计图片模块个数
     * @return 图片个数
     */
    private int getImagesCount() {
        int count = 0;
        for (CheckData item: mDatas){
            if (item.mType == 1){
                count++;
            }
        }
        return  count;
    }

    public void setUsualFragment(UsualFragment fragment) {
        mItemImage.setUsualFragment(fragment);
    }

    public List<CheckData> getDatas(){
        // Returns the adapter's live list rather than a copy.
        return mDatas;
    }
}
