/*
 * List adapter that binds each MResCarListData row to a CarInfoItem and forwards follow toggles to
 * a presenter. On each bind it installs a DataGetter that builds a CarItemData with the starting
 * price by default, then lets an optional ICarDataWrapper rewrite fields for the current list.
 * Follow requests need attachView first. The presenter then reports back through the
 * ICarFollowCarView methods here, which refresh the list, notify the follow listener, and pass
 * dialogs, toasts and login to the operator when one was given.
 */
package com.valrorio.app.module.usual.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.androidquery.AQuery;
import com.valrorio.app.framework.fragment.FragmentListener;
import com.valrorio.app.framework.fragment.UsualFragment;
import com.valrorio.app.module.usual.presenter.CarFollowCarPresenterImpl;
import com.valrorio.app.module.usual.presenter.ICarFollowCarPresenter;
import com.valrorio.app.module.usual.utils.CarListString;
import com.valrorio.app.module.usual.view.ICarFollowCarView;
import com.valrorio.app.modules.auction.data.response.mobile.MResCarListData;
import com.valrorio.app.util.PriceUtil;
import com.valrorio.app.util.StringUtil;
import com.valrorio.app.widget.auction.CarInfoItem;
import com.valrorio.app.widget.auction.CarItemData;
import com.valrorio.app.widget.wheel.DataGetter;
import com.valrorio.appbase.famework.adapter.QuickAdapter;
import com.rallanex.app.auction.R;

/**
 * ********************************************************************************
 * <p/>
 * 展示车辆的适配器
 * 对应index_car_list_item.xml这个布局文件
 * </p>
 * ********************************************************************************
 */
public class CarListAdapter extends QuickAdapter<MResCarListData> implements ICarFollowCarView {

    /**
     * 关注车辆发生了变化
     */
    public static interface CarFollowChangedListener {
        void carFollowChanged();
    }

    /**
     * Null until attachView, so follow toggles made before that are dropped.
     */
    private ICarFollowCarPresenter mFollowCarPresenter;
    /**
     * Null when built with the no-argument constructor; then the view-operation callbacks below do
     * nothing and getUsualFragment returns null.
     */
    private FragmentListener.UsualViewOperator mOperator;

    /**
     * 采用回调函数的方式传出关注新车辆的回调和取消关注
     */
    private CarFollowChangedListener mCarFollowChangedListener;

    public void setCarFollowChangedListener(CarFollowChangedListener listener){
        mCarFollowChangedListener = listener;
    }

    /**对列表项数据进行二次加工*/
    private ICarDataWrapper<MResCarListData> mCarDataWrapper;

    public void setCarDataWrapper(ICarDataWrapper<MResCarListData> decorator) {
        mCarDataWrapper = decorator;
    }

    public CarListAdapter() {
    }

    public CarListAdapter(FragmentListener.UsualViewOperator operator){
        mOperator = operator;
    }

    @Override
    protected int getLayoutRes(int type) {
        return R.layout.index_car_list_item;
    }

    @Override
    protected void fillView(int position, View convertView, ViewGroup parent, final MResCarListData data) {
        // The view with this id in the row layout is taken to be a CarInfoItem; the cast fails
        // otherwise.
        final CarInfoItem carItemView = (CarInfoItem) new AQuery(convertView).id(R.id.index_car_list_item_view).getView();

        // The getter reads mCarDataWrapper when it runs, not when it is installed, so changing the
        // wrapper affects items parsed afterwards.
        carItemView.setDatasGetter(new DataGetter<MResCarListData, CarItemData>() {
            @Override
            public CarItemData parseData(MResCarListData data) {
                final CarItemData carItemData = new CarItemData();
                carItemData.setImage(data.getCarIcon());// 车辆图片

                // 车牌
                carItemData.setPlate(CarListString.getPlateTitle(data.getCarPlateNumber()));
                carItemData.setEmission(data.getEmissionStandardDec()); // 排放标准

                carItemData.setCarTitle(StringUtil.getMergeText(data.getCityName(), data.getCarName(), "·"));
                carItemData.setCarDesc(CarListString.getCarDec(data));

                // 起拍价
                carItemData.setPrice(PriceUtil.formatDiv(data.getStartingPrice()));
                carItemData.setPriceDesc("起拍价");

                carItemData.setCollectFlag(data.getUserIsFollow());// 关注标识
                carItemData.setAuctionStatus(data.getAuctionStatus());

                carItemData.setStatusName(CarListString.getGarageCarStatusName(data));

                // 包装（对需要数据进行重新的计算）
                if (mCarDataWrapper != null) {
                    // Runs last so the wrapper sees every field set above and can overwrite any of
                    // them.
                    mCarDataWrapper.wrapCarData(data, carItemData);
                }
                return carItemData;
            }
        });

        // 设置数据
        carItemView.setData(data);

        // 点击关注事件
        carItemView.setCollectBtnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Sends the row bound in this call together with the new checked state; nothing is
                // sent before attachView.
                if (mFollowCarPresenter != null)
                    mFollowCarPresenter.followCar(data, isChecked);
            }
        });

        carItemView.invalidate();
    }

    // 关注车辆请求 相关
    public void attachView() {
        // Each call creates a fresh presenter attached to this adapter as its view.
        mFollowCarPresenter = new CarFollowCarPresenterImpl();
        mFollowCarPresenter.attachView(this);
    }

    /**
     * Does nothing if attachView was never called.
     */
    public void detachView(){
        if(mFollowCarPresenter != null)
            mFollowCarPresenter.detachView();
    }

    @Override
    public void changeFollowSuccess(MResCarListData carItemData) {
        //重新刷新
        notifyDataSetChanged();
        //关注新增或减少
        if (mCarFollowChangedListener != null) {
            mCarFollowChangedListener.carFollowChanged();
        }
    }

    @Override
    public void changeFollowFailure() {
        // Rebinds every row, so each item is rebuilt from its data, follow flag included.
        notifyDataSetChanged();
    }

    @Override
    public void showLoadingDialog() {
        if(mOperator != null)
            mOperator.showLoadingDialog();
    }

    @Override
    public void dismissLoadingDialog() {
        if(mOperator != null)
            mOperator.dismissLoadingDialog();
    }

    @Override
    public void showToast(String message) {
        if(mOperator != null)
            mOperator.showToast(message);
    }

    @Override
    public void onToLogin() {
        if(mOperator != null)
            mOperator.onToLogin();
    }

    @Override
    public UsualFragment getUsualFragment() {
        return mOperator != null ? mOperator.getUsualFragment() : null;
    }

}
