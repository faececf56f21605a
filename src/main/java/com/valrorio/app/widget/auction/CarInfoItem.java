/*
 * List row view that shows one auction car. The owner supplies a raw item of type T and a
 * DataGetter that converts it to CarItemData; each invalidate() call reconverts the item and
 * rebinds the inflated layout. Binding sets texts, hides views whose text is empty, loads the car
 * image with Glide and picks a status style that colors the status label and the time text. The
 * option listener is attached at bind time, so it must be set before invalidate(), while the
 * collect listener is read at click time. Nothing from the data is shown until setData and
 * setDatasGetter have both been called and the view invalidated.
 */
package com.valrorio.app.widget.auction;

import android.content.Context;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.valrorio.app.widget.wheel.DataGetter;
import com.rallanex.app.auction.R;

/**
 * 竞拍列表Item布局
 */
public class CarInfoItem<T> extends LinearLayout {

    // 视图的数据获取：
    private DataGetter<T, CarItemData> mGetter;
    private T mData;
    /**
     * Last converted result, replaced on every refresh and only passed on to showCarInfo.
     */
    private CarItemData mCarData;

    public void setDatasGetter(DataGetter<T, CarItemData> getter) {
        mGetter = getter;
    }

    /**
     * Only stores the item; call invalidate() afterwards to show it.
     */
    public void setData(T data) {
        this.mData = data;
    }

    public T getData() {
        return mData;
    }


    // 事件处理：
    private View.OnClickListener mOptionClickListener;
    /**
     * Receives collect checkbox clicks, reported as a checked-change event with the new state; see
     * showCarInfo.
     */
    private CompoundButton.OnCheckedChangeListener mCollectBtnCheckedChange;

    public void setOptionClickListener(View.OnClickListener listener) {
        mOptionClickListener = listener;
    }

    public void setCollectBtnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        mCollectBtnCheckedChange = listener;
    }


    // 构造方法：
    public CarInfoItem(Context context) {
        this(context, null);
    }

    public CarInfoItem(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CarInfoItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Inflates the row layout with this view as parent, so later findViewById calls search it.
        View.inflate(getContext(), R.layout.auction_car_item_view, this);
    }

    /**
     * Hooks rebinding into invalidate(), so every redraw request also reconverts and rebinds the
     * data.
     */
    @Override
    public void invalidate() {
        super.invalidate();
        refreshUI();
    }

    private void refreshUI() {
        // Skips binding while either the data or the converter is missing, which includes any call
        // made during construction.
        if (mData == null || mGetter == null) {
            return;
        }

        // Conversion runs on every refresh; a null result leaves the current views unchanged.
        mCarData = mGetter.parseData(mData);
        showCarInfo(mCarData);
    }

    private void showCarInfo(CarItemData carData) {
        if (carData != null) {
            // 1、车牌号：
            setViewText(carData.getPlate(), R.id.index_car_list_item_head);

            // 2、车图片：
            Glide.with(getContext()).load(carData.getImage())
                    .placeholder(R.drawable.auction_homepage1_default_pic5)
                    .error(R.drawable.auction_homepage1_default_pic5)
                    .into((ImageView)getViews(R.id.index_car_list_item_icon));

            // 3、架次
            setViewText(carData.getEmission(), R.id.index_car_list_item_emission);
            // Each optional field follows the same rule: a null or empty string hides the view as
            // GONE so it takes no space; otherwise the view is shown.
            setViewVisiable(!TextUtils.isEmpty(carData.getEmission()), R.id.index_car_list_item_emission);

            // 4、车描述：
            setViewText(carData.getCarTitle(), R.id.index_car_list_item_title);
            setViewText(carData.getCarDesc(), R.id.index_car_list_item_des);

            // 5、失败原因：
            setViewText(carData.getFailedReason(), R.id.index_car_list_item_fail_reason);
            setViewVisiable(!TextUtils.isEmpty(carData.getFailedReason()), R.id.index_car_list_item_fail_reason);

            // 6、车价格信息：
            setViewText(carData.getPrice(), R.id.index_car_list_item_price);
            setViewText(carData.getPriceDesc(), R.id.index_car_list_item_price_desc);
            setViewVisiable(!TextUtils.isEmpty(carData.getPriceDesc()), R.id.index_car_list_item_price_desc);
            // Only isHidePrice drives the price layout's visibility here, so each refresh
            // overrides any earlier setPriceLayoutVisible call.
            setViewVisiable(!carData.isHidePrice(), R.id.index_car_list_item_price_layout);

            // 7、车主描述：
            setViewText(carData.getOwnerDesc(), R.id.index_car_list_item_tv_desc);
            setViewVisiable(!TextUtils.isEmpty(carData.getOwnerDesc()), R.id.index_car_list_item_tv_desc);

            // 7、操作按钮：
            setViewText(carData.getOptionDesc(), R.id.index_car_list_item_btn_edit);
            setViewVisiable(!TextUtils.isEmpty(carData.getOptionDesc()), R.id.index_car_list_item_btn_edit);
            // Reads the field now, so a listener set later takes effect only after the next
            // invalidate().
            getViews(R.id.index_car_list_item_btn_edit).setOnClickListener(mOptionClickListener);

            final CheckBox ckbCollect = getViews(R.id.index_car_list_item_ckb_collect);
            setViewVisiable(!TextUtils.isEmpty(carData.getCollectFlag()), R.id.index_car_list_item_ckb_collect);
            // Only the exact string "1" checks the box; null or any other value unchecks it.
            if ("1".equals(carData.getCollectFlag())) {
                ckbCollect.setChecked(true);
            } else {
                ckbCollect.setChecked(false);
            }
            // A click listener rather than a checked-change listener, so the setChecked calls
            // above don't fire the callback. CompoundButton toggles before click listeners run, so
            // isChecked() gives the new state.
            ckbCollect.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mCollectBtnCheckedChange != null) {
                        mCollectBtnCheckedChange.onCheckedChanged(ckbCollect, ckbCollect.isChecked());
                    }
                }
            });

            // 8、定时信息：
            setViewText(carData.getCompleteTimeDesc(), R.id.index_car_list_item_time_desc);
            setViewVisiable(!TextUtils.isEmpty(carData.getCompleteTimeDesc()), R.id.index_car_list_item_time_desc);

            // 9、状态处理：
            showCarStatus(carData);
        }
    }

    /**
     * 车辆信息状态处理：
     */
    private void showCarStatus(CarItemData carData) {
        if (carData == null) return;
        AbsStatusStyle statusStyle = carData.getStatusStyle();
        // A style stored on the data wins; otherwise one is derived from the status codes. With
        // neither, the label keeps what it showed before.
        if (statusStyle == null) {
            statusStyle = getStatusStyle(carData);
        }
        if (statusStyle == null) return;
        // Writes the status name into the style object, which may be the instance held by
        // CarItemData, then displays it.
        statusStyle.setStatusDesc(carData.getStatusName());
        setViewText(statusStyle.getStatusDesc(), R.id.index_car_list_item_progress);
        setTextColor(R.id.index_car_list_item_progress, statusStyle.getStatusColor());
        setViewBackground(R.id.index_car_list_item_progress, statusStyle.getStatusBackground());
        // The time text takes the same color as the status label.
        setTextColor(R.id.index_car_list_item_time_desc, statusStyle.getStatusColor());
    }

    /**
     * 按竞拍状态取风格，编辑状态有值时以编辑状态为准
     */
    private AbsStatusStyle getStatusStyle(CarItemData carData) {
        AbsStatusStyle statusStyle = null;

        // The auction status gives a first choice; codes outside 1-6 leave it null.
        switch (carData.getAuctionStatus()) {
            case 1:
                statusStyle = new GreenStyle();
                break;
            case 2:
                statusStyle = new OrangeStyle();
                break;
            case 3:
                statusStyle = new DefaultStyle();
                break;
            case 4:
                statusStyle = new GreenStyle();
                break;
            case 5:
                statusStyle = new OrangeStyle();
                break;
            case 6:
                statusStyle = new GrayStyle();
                break;
        }

        // An edit status of 1-6 replaces that choice. Example: auction 2 with edit 3 goes Orange,
        // then Red; auction 6 with edit 0 stays Gray; both 0 returns null.
        switch (carData.getEditStatus()) {
            case 1:
                statusStyle = new GreenStyle();
                break;
            case 2:
                statusStyle = new RedStyle();
                break;
            case 3:
                statusStyle = new RedStyle();
                break;
            case 4:
                statusStyle = new RedStyle();
                break;
            case 5:
                statusStyle = new RedStyle();
                break;
            case 6:
                statusStyle = new GreenStyle();
                break;
        }

        return statusStyle;
    }



    // View处理：
    private void setViewText(CharSequence text, @IdRes int id) {
        // Each of these setters ignores ids not found in the layout.
        TextView tv = getViews(id);
        if (tv != null)
            tv.setText(text);
    }

    private void setTextColor(@IdRes int id, @ColorRes int colorResId) {
        TextView v = getViews(id);
        if (v != null)
            v.setTextColor(getResources().getColor(colorResId));
    }

    private void setViewBackground(@IdRes int id, @DrawableRes int drawableRes) {
        View v = getViews(id);
        if (v != null)
            v.setBackgroundResource(drawableRes);
    }

    private void setViewVisiable(boolean visiable, @IdRes int id) {
        View view = getViews(id);
        if (view != null)
            view.setVisibility(visiable ? View.VISIBLE : View.GONE);
    }

    /**
     * Unchecked cast: the caller's target type must match the view class in the layout, or the
     * assignment throws ClassCastException.
     */
    private <T extends View> T getViews(@IdRes int id) {
        return (T) findViewById(id);
    }


    // 外部扩展功能：
    public void setPriceLayoutVisible(boolean visible) {
        // Has no null check, so the id must exist in the inflated layout; the next refresh resets
        // this from isHidePrice.
        getViews(R.id.index_car_list_item_price_layout).setVisibility(visible?VISIBLE:GONE);
    }

    public void setStatusLayoutVisible(boolean visible) {
        // Refresh never touches the status layout, so this setting lasts across rebinds.
        getViews(R.id.index_car_list_item_status_layout).setVisibility(visible?VISIBLE:GONE);
    }

}
