/*
 * Fragment that shows one account manager's profile. initData reads the manager ID from the
 * launching intent, and requestManagerData fetches that manager's details from the server. The
 * listener callback stores a successful response in mManagerDetailsData and calls refreshUI, which
 * fills the avatar, name, city, phone and slogan views. Nothing is fetched or shown unless the
 * intent carries a positive ID.
 */
package com.valrorio.app.module.mine;

import android.content.Intent;

import com.valrorio.app.module.common.base.BaseFragment;
import com.valrorio.app.module.common.listener.ListenerAdapter;
import com.valrorio.app.module.common.listener.UsualDataBackListener;
import com.valrorio.app.modules.auction.data.response.mobile.MResAccountManagerDetailsData;
import com.valrorio.app.util.ViewUtil;
import com.valrorio.app.util.request.Request;
import com.valrorio.app.widget.view.TitleView;
import com.rallanex.app.auction.R;

public class MineAccountManagerFragment extends BaseFragment {

    /**
     * Intent extra key under which the caller passes the manager ID as a long.
     */
    public static final String MANAGER_USER_ID = "MANAGER_USER_ID";

    private MResAccountManagerDetailsData mManagerDetailsData;

    private long mManagerId;

    @Override
    public int getLayoutId() {
        return R.layout.mine_account_manager_fragment;
    }

    @Override
    protected TitleView initTitleView() {
        return (TitleView) getViews(R.id.common_title);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        if(intent != null ){
            // A missing extra reads as 0, which the next check treats as no manager, so no request
            // is sent and the views keep their layout contents.
            mManagerId = intent.getLongExtra(MANAGER_USER_ID, 0);
            if(mManagerId > 0) {
                requestManagerData();
            }
        }
    }

    @Override
    protected void setEvent() {

    }

    /**
     * Has no effect until a successful response has been stored, so an early call leaves the views
     * as they are.
     */
    private void refreshUI(){
        if(mManagerDetailsData != null) {
            ViewUtil.bindImage(getView(), R.id.mine_account_manager_item_icon, mManagerDetailsData.getHeadUrl(),
                    R.drawable.auction_homepage1_default_pic);
            ViewUtil.setText(getView(), R.id.mine_account_manager_item_name, mManagerDetailsData.getUserName());
            ViewUtil.setText(getView(), R.id.mine_account_manager_item_address, mManagerDetailsData.getCityName());
            ViewUtil.setText(getView(), R.id.mine_account_manager_item_phone, mManagerDetailsData.getPhone());
            ViewUtil.setText(getView(), R.id.mine_account_manager_item_des, mManagerDetailsData.getSlogan());
        }
    }

    private void requestManagerData() {
        // The ID is sent as a decimal string, e.g. 42 becomes "42", and the response body is
        // parsed into MResAccountManagerDetailsData.
        Request.getUserAccountManagerDetails(String.valueOf(mManagerId),
                ListenerAdapter.createObjectListener(MResAccountManagerDetailsData.class,
                        new UsualDataBackListener<MResAccountManagerDetailsData>(getUsualFragment()) {
                            @Override
                            protected void onComplete(boolean isSuccess, MResAccountManagerDetailsData data) {
                                // On failure the previously stored data is kept and the views are
                                // not refreshed.
                                if(isSuccess) {
                                    mManagerDetailsData = data;
                                    refreshUI();
                                }
                            }
                        }));
    }
}
