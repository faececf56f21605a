/*
 * Binds rows of type 3 to a voice-to-text view that shows the row's MBImageValueData name as the
 * remark, uses mExtra as the hint, and writes each transcription straight back into that name.
 */
package com.valrorio.app.module.collect.adpater;

import com.valrorio.app.module.collect.entity.CheckData;
import com.valrorio.app.modules.auction.data.base.mobile.MBImageValueData;
import com.valrorio.app.widget.view.VoiceTransToTextView;
import com.rallanex.app.auction.R;
import com.zhy.adapter.abslistview.ViewHolder;
import com.zhy.adapter.abslistview.base.ItemViewDelegate;

/**
 * 备注
 */
public class ItemRemark implements ItemViewDelegate<CheckData> {
    /**
     * Set by VehicleCheckAdapter3.setEditable and applied to the view on every bind, even when
     * mData is not image data.
     */
    boolean isEditable = true;
    @Override
    public int getItemViewLayoutId() {
        return R.layout.collect_vehicle_check_item_content;
    }

    @Override
    public boolean isForViewType(CheckData item, int position) {
        return item.mType == 3;
    }

    @Override
    public void convert(ViewHolder holder, CheckData data, int position) {
        // 说明
        VoiceTransToTextView transToTextView = (VoiceTransToTextView) holder.getView(R.id.convertView);
        if(data.mData instanceof MBImageValueData){

            final MBImageValueData collectData = (MBImageValueData) data.mData;

            transToTextView.setContent(collectData.getName());
            // The hint is set only when mExtra is a CharSequence; otherwise the view keeps
            // whatever hint it already had.
            if(data.mExtra != null && data.mExtra instanceof CharSequence){
                transToTextView.setHint((CharSequence) data.mExtra);
            }

            transToTextView.setTransTextListener(new VoiceTransToTextView.TransTextListener() {
                @Override
                public void setTransResult(String content) {
                    // The model is updated on every transcription, so reading the adapter's data
                    // later includes the remark without a separate save step.
                    collectData.setName(content);
                }
            });
        }
        transToTextView.setEnabled(isEditable);
    }
}
