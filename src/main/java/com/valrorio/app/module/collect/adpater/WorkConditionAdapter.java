/*
 * RecyclerView adapter that lists work-condition check items, each as a title with a status text.
 * The status and its colour come from the edit status of the shared VehicleCollectManager and from
 * the collected answers set through setCollectedData, matched by check item id. Row clicks go to
 * the stored item listener along with the adapter, the view, the position and the item.
 */
package com.valrorio.app.module.collect.adpater;

import android.support.annotation.ColorRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valrorio.app.framework.AppApplication;
import com.valrorio.app.module.choose.adapter.BaseRecyclerAdapter;
import com.valrorio.app.module.choose.adapter.OnItemClickListener;
import com.valrorio.app.module.collect.manager.VehicleCollectManager;
import com.valrorio.app.modules.auction.data.base.mobile.MBCarAddDetailWorkListData;
import com.valrorio.app.modules.auction.data.response.mobile.MResCarCollectConfigWorkInfoCheckData;
import com.valrorio.app.widget.view.lineview.LineViewText;
import com.rallanex.app.auction.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 工况
 */
public class WorkConditionAdapter extends BaseRecyclerAdapter<MResCarCollectConfigWorkInfoCheckData> {

    /**
     * Collected answers, copied in by setCollectedData; they decide whether an item counts as
     * done.
     */
    private List<MBCarAddDetailWorkListData> mCollected = new ArrayList<>();
    /**
     * The singleton is fetched once, when the adapter is created.
     */
    private VehicleCollectManager mCollectManager = VehicleCollectManager.getInstance();

    public WorkConditionAdapter() {
    }

    public void setCollectedData(List<MBCarAddDetailWorkListData> datas) {
        mCollected.clear();
        if (datas != null && !datas.isEmpty()) {
            mCollected.addAll(datas);
        }
        notifyDataSetChanged();
    }

    /**
     * Kept here as well as in the base class so the row's own click handler can call it.
     */
    private OnItemClickListener<MResCarCollectConfigWorkInfoCheckData> mItemClickListener;

    @Override
    public void setOnItemClickListener(OnItemClickListener l) {
        super.setOnItemClickListener(l);
        mItemClickListener = l;
    }

    @Override
    protected void onBindViewHolder(final ViewHolder holder, final int position, final MResCarCollectConfigWorkInfoCheckData data) {
        final LineViewText lnv = (LineViewText) holder.findViewById(R.id.lnv_condition);
        lnv.setTitle(data.getName());
        lnv.setText(getItemText(data));
        lnv.getContentTextView().setHint(data.getName());
        lnv.getContentTextView().setTextColor(getTextColor(data));
        lnv.getTitleTextView().setTextColor(getColor(R.color.text_black_2));
        lnv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks are ignored until a listener is set.
                if(mItemClickListener != null){
                    mItemClickListener.onItemClick(WorkConditionAdapter.this, lnv, position, data);
                }
            }
        });
    }

    /**
     * Edit status 2 gives "已完成" and 3 gives "编辑完成". Under status 1, an invalidated item shows
     * "已完成" if re-edited and "编辑驳回" if not, while any other item shows "编辑完成". Any other status
     * reports selection; for example, an item with no collected options shows "未完成".
     */
    private String getItemText(MResCarCollectConfigWorkInfoCheckData data) {
        String result = "";
        int editStatus = mCollectManager.collect().getEditStatus();
        if (editStatus == 2) {
            result = "已完成";
        } else if (editStatus == 3) {
            result = "编辑完成";
        } else if (editStatus == 1) {
            result = mCollectManager.reedit().isWorkItemInvalidate(data.getId()) ? mCollectManager.reedit().isWorkItemReedit(data.getId()) ? "已完成" : "编辑驳回" : "编辑完成";
        } else {
            result = isWorkSelected(data) ? "已完成" : "未完成";
        }
        return result;
    }

    /**
     * Text is red for invalidated items when the status is 1, and for unanswered items when the
     * status is 4; everything else stays black.
     */
    private int getTextColor(MResCarCollectConfigWorkInfoCheckData data) {
        int color = R.color.text_black_2;
        if (mCollectManager.collect().getEditStatus() == 1) {
            color = mCollectManager.reedit().isWorkItemInvalidate(data.getId()) ? R.color.text_red_light : color;
        }
        if (mCollectManager.collect().getEditStatus() == 4) { // 未完成的项文字用红色
            color = !isWorkSelected(data) ? R.color.text_red_light : color;
        }
        return getColor(color);
    }

    private int getColor(@ColorRes int color) {
        return AppApplication.getInstance().getResources().getColor(color);
    }

    /**
     * Linear scan that returns the first collected entry whose check item id matches, or null.
     */
    public MBCarAddDetailWorkListData getSelectedData(MResCarCollectConfigWorkInfoCheckData data) {
        MBCarAddDetailWorkListData result = null;
        for (MBCarAddDetailWorkListData item : mCollected) {
            if (item.getCheckItemId() == data.getId()) {
                result = item;
                break;
            }
        }
        return result;
    }

    /**
     * An item counts as answered only when its collected entry exists and has a non-null,
     * non-empty list of option ids.
     */
    private boolean isWorkSelected(MResCarCollectConfigWorkInfoCheckData data) {
        boolean result = false;
        MBCarAddDetailWorkListData selectDatas = getSelectedData(data);
        if (selectDatas != null && selectDatas.getCheckItemOptionIds() != null && !selectDatas.getCheckItemOptionIds().isEmpty()) {
            result = true;
        }
        return result;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same condition layout, whatever viewType is passed.
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.collect_vehicle_condition_sub, parent, false);
        return new ViewHolder(view);
    }

}
