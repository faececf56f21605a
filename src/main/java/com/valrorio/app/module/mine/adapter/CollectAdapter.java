/*
 * List adapter for collected cars. Each row is a CarInfoItem fed through a DataGetter that turns a
 * LocalCarListAddCarData into CarItemData. The edit status picks the status style, status text and
 * option button label through three switches, and prices are always hidden. Taps on the option
 * button pass the row's data to the listener set by setOptionBtnClickListener, if one is set.
 */
package com.valrorio.app.module.mine.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.valrorio.app.module.collect.entity.LocalCarListAddCarData;
import com.valrorio.app.widget.auction.AbsStatusStyle;
import com.valrorio.app.widget.auction.CarInfoItem;
import com.valrorio.app.widget.auction.CarItemData;
import com.valrorio.app.widget.auction.GrayStyle;
import com.valrorio.app.widget.auction.GreenStyle;
import com.valrorio.app.widget.auction.RedStyle;
import com.valrorio.app.widget.wheel.DataGetter;
import com.valrorio.appbase.famework.adapter.QuickAdapter;
import com.rallanex.app.auction.R;

public class CollectAdapter extends QuickAdapter<LocalCarListAddCarData> {

    /**
     * Optional; while it is null, taps on the option button do nothing.
     */
    private CollectAdapter.OnOptionBtnClickListener mOptionBtnClickListener;

    public void setOptionBtnClickListener(CollectAdapter.OnOptionBtnClickListener optionBtnClickListener) {
        mOptionBtnClickListener = optionBtnClickListener;
    }

    public interface OnOptionBtnClickListener {
        void onOptionsBtnClick(LocalCarListAddCarData data);
    }

    public CollectAdapter() {
    }

    @Override
    protected int getLayoutRes(int type) {
        return R.layout.index_car_list_item;
    }

    @Override
    protected void fillView(int position, View convertView, ViewGroup parent, final LocalCarListAddCarData data) {
        CarInfoItem<LocalCarListAddCarData> item = (CarInfoItem<LocalCarListAddCarData>) convertView.findViewById(R.id.index_car_list_item_view);
        item.setDatasGetter(new DataGetter<LocalCarListAddCarData, CarItemData>() {
            @Override
            public CarItemData parseData(LocalCarListAddCarData data) {
                CarItemData carItemData = new CarItemData();
                carItemData.setImage(data.getCarIcon());
                carItemData.setEmission(data.getEmissionStandardDec());
                carItemData.setPlate(data.getCarPlateNumber());
                carItemData.setCarTitle(data.getCarName());
                // One status drives style, label and button text together; for example, status 1
                // gives the gray style, "edit rejected" and an "apply for edit" button.
                carItemData.setStatusStyle(getStatusStyle(data.getEditStatus()));
                carItemData.setStatusName(getStatusDesc(data.getEditStatus()));// 编辑状态描述
                carItemData.setOptionDesc(getOptionBtnDesc(data.getEditStatus()));// 操作按钮描述
                // An empty or null reason becomes a single space instead of empty text.
                carItemData.setFailedReason(TextUtils.isEmpty(data.getInvaildDesc()) ? " " : data.getInvaildDesc());
                carItemData.setCarDesc(data.getLastModifyDate());
                carItemData.setHidePrice(true);
                return carItemData;
            }
        });
        item.setOptionClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so setting it after rows are bound still
                // takes effect.
                if (mOptionBtnClickListener != null) {
                    mOptionBtnClickListener.onOptionsBtnClick(data);
                }
            }
        });
        // The getter and the option listener must be set before invalidate, which binds them.
        item.setData(data);
        item.invalidate();
    }

    /**
     * Maps 3 to green, 2 and 4 to red and 1 to gray; any other status returns null.
     */
    private AbsStatusStyle getStatusStyle(int status) {
        AbsStatusStyle result = null;
        switch (status) {
            case 3:
                result = new GreenStyle();
                break;
            case 2:
            case 4:
                result = new RedStyle();
                break;
            case 1:
                result = new GrayStyle();
                break;
        }
        return result;
    }

    /**
     * Labels are 1 edit rejected, 2 data editing, 4 data collection and 3 edit complete; other
     * statuses give null.
     */
    private String getStatusDesc(int status) {
        String result = null;
        switch (status) {
            case 1:
                result = "编辑驳回";
                break;
            case 2:
                result = "数据编辑";
                break;
            case 4:
                result = "数据采集";
                break;
            case 3:
                result = "编辑完成";
                break;
        }
        return result;
    }

    /**
     * Only statuses 4 and 1 get the "apply for edit" label; every other status returns null, so
     * status 3 has no button text.
     */
    private String getOptionBtnDesc(int stats) {
        String result = null;
        switch (stats) {
            case 4:
            case 1:
                result = "申请编辑";
                break;
        }
        return result;
    }
}
