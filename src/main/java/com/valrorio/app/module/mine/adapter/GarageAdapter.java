/*
 * Car list adapter for the garage that also acts as an IUserInfoView, so it can learn who is
 * signed in. The constructor creates a UserInfoPresenter, attaches itself and requests user info.
 * setUserInfo stores the result, and each row's DataGetter uses it to decide whether the owner may
 * start an auction. Loading, toast and login callbacks from the presenter are forwarded to the
 * fragment passed in. attachView and detachView are public and bind or release the presenter's
 * link to this adapter.
 */
package com.valrorio.app.module.mine.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.google.common.collect.Sets;
import com.valrorio.app.framework.fragment.UsualFragment;
import com.valrorio.app.module.mine.presenter.UserInfoPresenter;
import com.valrorio.app.module.mine.view.IUserInfoView;
import com.valrorio.app.module.usual.utils.CarListString;
import com.valrorio.app.modules.auction.data.response.mobile.MResCarDetailsData;
import com.valrorio.app.modules.auction.data.response.mobile.MResGarageCarListData;
import com.valrorio.app.modules.auction.data.response.mobile.MResUserInfoData;
import com.valrorio.app.util.PriceUtil;
import com.valrorio.app.util.RoleTypeHelper;
import com.valrorio.app.util.StringUtil;
import com.valrorio.app.util.ViewUtil;
import com.valrorio.app.widget.auction.CarInfoItem;
import com.valrorio.app.widget.auction.CarItemData;
import com.valrorio.app.widget.wheel.DataGetter;
import com.valrorio.appbase.famework.adapter.QuickAdapter;
import com.rallanex.app.auction.R;

import java.util.Set;

public class GarageAdapter extends QuickAdapter<MResGarageCarListData> implements IUserInfoView {
    /**
     * Created per adapter in the constructor and attached before the first request is sent.
     */
    private UserInfoPresenter mUserInfoPresenter;
    /**
     * May be null; each forwarded callback checks it first.
     */
    private UsualFragment mFragment;
    /**
     * Null until the user info request delivers through setUserInfo; while it is null, no row gets
     * the start auction button.
     */
    private MResUserInfoData mUserInfoData;
    /**
     * Receives the row's data when its start auction button is tapped; while it is null, taps do
     * nothing.
     */
    private OnOptionsClickListener mOptionsClickListener;

    public void setOnOptionsClickListener(OnOptionsClickListener l) {
        mOptionsClickListener = l;
    }

    public interface OnOptionsClickListener {
        void onOptionsClick(MResGarageCarListData carData);
    }

    public GarageAdapter(UsualFragment fragment) {
        mFragment = fragment;
        mUserInfoPresenter = new UserInfoPresenter();
        attachView();
        mUserInfoPresenter.getUserInfo(false);
    }

    @Override
    protected int getLayoutRes(int type) {
        return R.layout.index_car_list_item;
    }

    @Override
    protected void fillView(int position, View convertView, ViewGroup parent, final MResGarageCarListData data) {
        CarInfoItem<MResGarageCarListData> carItemView = (CarInfoItem) ViewUtil.getHolderView(convertView, R.id.index_car_list_item_view);
        carItemView.setDatasGetter(new DataGetter<MResGarageCarListData, CarItemData>() {
            @Override
            public CarItemData parseData(MResGarageCarListData dataParam) {
                MResCarDetailsData carDetails = dataParam.getCarDetails();
                CarItemData carItemData = new CarItemData();
                if(carDetails != null) {
                    carItemData.setImage(carDetails.getLogoUrl());
                    carItemData.setPlate(carDetails.getCarplateNumber());
                    carItemData.setEmission(carDetails.getEmissionStandardDesc());
                    // The title joins city and car name with "·"; without car details, the image,
                    // plate, emission and title stay unset.
                    carItemData.setCarTitle(StringUtil.getMergeText(carDetails.getCityName(), carDetails.getCarName(), "·"));
                }
                carItemData.setCarDesc(CarListString.getCarDec(dataParam));
                carItemData.setPriceDesc("底价");
                carItemData.setPrice(PriceUtil.formatDiv(dataParam.getMinPrice()));

                // Start time and screen name are joined with a space, so "10:00" and "A" give
                // "10:00 A"; the text becomes empty only when both are empty.
                String timeStr = String.format("%s %s", dataParam.getAuctionStartTime(), dataParam.getScreenName());
                if (TextUtils.isEmpty(dataParam.getAuctionStartTime()) && TextUtils.isEmpty(dataParam.getScreenName())) {
                    timeStr = "";
                }
                carItemData.setCompleteTimeDesc(timeStr);
                // Statuses 1, 2, 3 and 5 hide the price; 4 or any other status shows it, unless
                // the staff check below hides it anyway.
                Set<Integer> intKeys = Sets.newHashSet();
                intKeys.add(1);
                intKeys.add(2);
                intKeys.add(3);
                intKeys.add(5);
                carItemData.setHidePrice(intKeys.contains(dataParam.getCarStatus()));

                // 车店员隐藏价格
                if (RoleTypeHelper.isShopStaff() || RoleTypeHelper.isPlatformStaff()) {
                    carItemData.setHidePrice(true);
                }


                carItemData.setEditStatus(dataParam.getCarStatus());
                carItemData.setStatusName(CarListString.getGarageCarStatusName(dataParam));
                // An empty failure reason leaves the failed reason unset.
                if(!TextUtils.isEmpty(dataParam.getApplyFailedReason())) {
                    carItemData.setFailedReason(dataParam.getApplyFailedReason());
                }
                // Clears the button text and listener first, so a reused item view never keeps the
                // button from an earlier row.
                carItemData.setOptionDesc("");
                carItemView.setOptionClickListener(null);
                // 待编辑和编辑中不显示操作按钮
                if (dataParam.getCarStatus() == 2) {

                } else if ((dataParam.getCarStatus() == 3 || dataParam.getCarStatus() == 5)
                        && mUserInfoData != null
                        && RoleTypeHelper.isShopBoss()
                        && mUserInfoData.getUserId() == dataParam.getOwnUserId()
                        ) {
                    // 已经编辑成功时，判断当前登录用户是否为车主
                    carItemData.setOptionDesc("发起拍卖");
                    // The button goes only to status 3 or 5 rows whose owner id equals the user id
                    // of the logged-in shop boss; the tap reports the adapter's row data.
                    carItemView.setOptionClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mOptionsClickListener != null) {
                                mOptionsClickListener.onOptionsClick(data);
                            }
                        }
                    });
                }

                // 车店员隐藏按钮
                if (RoleTypeHelper.isShopStaff() || RoleTypeHelper.isPlatformStaff()) {
                    // Staff roles lose the button even when the branch above set it, because this
                    // check runs last.
                    carItemData.setOptionDesc("");
                    carItemView.setOptionClickListener(null);
                }
                return carItemData;
            }
        });
        carItemView.setData(data);
        carItemView.invalidate();
    }

    public void attachView() {
        // Registers this adapter as the presenter's view, so setUserInfo and the forwarded
        // callbacks receive its results.
        mUserInfoPresenter.attachView(this);
    }

    public void detachView() {
        mUserInfoPresenter.detachView();
    }

    @Override
    public void setUserInfo(MResUserInfoData userInfo) {
        // Rows already drawn keep their buttons until they are bound again; nothing here refreshes
        // the list.
        mUserInfoData = userInfo;
    }


    @Override
    public void showLoadingDialog() {
        if (mFragment != null) {
            mFragment.showLoadingDialog();
        }
    }


    @Override
    public void dismissLoadingDialog() {
        if (mFragment != null) {
            mFragment.dismissLoadingDialog();
        }
    }

    @Override
    public void showToast(String msg) {
        if (mFragment != null) {
            mFragment.showToast(msg);
        }
    }

    @Override
    public void onToLogin() {
        if (mFragment != null) {
            mFragment.onToLogin();
        }
    }

    @Override
    public UsualFragment getUsualFragment() {
        // Returns the fragment given to the constructor, which may be null.
        return mFragment;
    }
}
