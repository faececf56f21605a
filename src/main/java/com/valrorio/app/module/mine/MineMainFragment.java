/*
 * Shows the user's profile tab: name, avatar, the counts of garage, bought and sold cars, an
 * unread-message dot, and shortcuts to settings, rules, help and a customer service call. The
 * local login state from the LoginModel singleton and the phone number and service time from the
 * AppConfig singleton are drawn by refreshUI. UserInfoPresenter fetches fuller user data and hands
 * it back through setUserInfo, which fills the views and ends the pull-to-refresh. refreshUI runs
 * when the views are first set up, after a login event, and after a login-invalid event. Taps on
 * user-specific entries go through checkLoginAndToNext, which sends users who are not logged in to
 * the login screen.
 */
package com.valrorio.app.module.mine;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;

import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.valrorio.app.framework.base.MvpFragment;
import com.valrorio.app.framework.fragment.UsualFragment;
import com.valrorio.app.module.config.business.AppConfig;
import com.valrorio.app.module.login.LoginFragment;
import com.valrorio.app.module.login.data.UserLoginData;
import com.valrorio.app.module.login.model.LoginModel;
import com.valrorio.app.module.mine.presenter.UserInfoPresenter;
import com.valrorio.app.module.mine.ui.garage.MineGarageMainFragment;
import com.valrorio.app.module.mine.view.IUserInfoView;
import com.valrorio.app.modules.auction.data.response.mobile.MResUserInfoData;
import com.valrorio.app.util.FragmentJumpUtil;
import com.valrorio.app.util.ViewUtil;
import com.valrorio.app.util.event.DataEvent;
import com.valrorio.app.widget.view.TitleView;
import com.valrorio.app.widget.view.lineview.LineViewHelper;
import com.valrorio.app.widget.view.ptrview.CustomPtrScrollView;
import com.rallanex.app.auction.R;

import org.greenrobot.eventbus.Subscribe;

public class MineMainFragment extends MvpFragment<UserInfoPresenter> implements IUserInfoView
{

    @Override
    public int getLayoutId()
    {
        return R.layout.mine_main_fragment;
    }

    @Override
    protected TitleView initTitleView()
    {
        return getViews(R.id.common_title);
    }

    @Override
    protected void initData()
    {
        super.initData();
        // Asks the shared config to load. refreshUI reads the phone number and the service time
        // from this same AppConfig instance.
        AppConfig.getInstace().requestConfig();
    }

    @Override
    protected UserInfoPresenter createPresenter()
    {
        return new UserInfoPresenter();
    }

    @Override
    protected void initView()
    {
        // The three option rows share the inner id mine_car_button, so the outer row id is what
        // picks the right button. The same lookup pattern finds the tv_car_count label of each
        // row.
        Button mBtnMyCars = getViews(R.id.mine_opts_my_cars, R.id.mine_car_button);
        mBtnMyCars.setText("我的车库");
        mBtnMyCars.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.auction_mine_garage1, 0, 0);
        Button mBtnBuyRec = getViews(R.id.mine_opts_buy_records, R.id.mine_car_button);
        mBtnBuyRec.setText("买车记录");
        mBtnBuyRec.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.auction_mine_garage2, 0, 0);
        Button mBtnSellRec = getViews(R.id.mine_opts_sell_records, R.id.mine_car_button);
        mBtnSellRec.setText("卖车记录");
        mBtnSellRec.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.auction_mine_garage3, 0, 0);
        refreshUI();
    }

    /**
     * Redraws from local state only. A missing login shows the logged-out placeholders. A stored
     * login shows the saved user name at once and requests the full user info, which arrives later
     * in setUserInfo.
     */
    private void refreshUI()
    {
        UserLoginData loginData = LoginModel.getInstance().getUserLogin();
        if (loginData == null)
        {
            unLogin();
        }
        else
        {
            login(loginData);
            getPresenter().getUserInfo(true);
        }

        // The service phone row is filled only when a number is configured. Otherwise the row
        // keeps whatever the layout shows.
        if (!TextUtils.isEmpty(AppConfig.getInstace().getPhone()))
        {
            LineViewHelper.setValue(getView(), R.id.mine_lnv_opts_services, AppConfig.getInstace().getPhone());
        }
        String serviceTime = String.format("注：服务时间为%s", AppConfig.getInstace().getServiceTime());
        ViewUtil.setText(getView(), R.id.mine_serivce_time_text, serviceTime);
    }

    private void unLogin()
    {
        // The same views serve every user, so logging out must reset each counter to "0" and
        // restore the default avatar. Without this, values from the previous user would stay on
        // screen.
        setViewText("0", R.id.mine_opts_my_cars, R.id.tv_car_count);
        setViewText("0", R.id.mine_opts_buy_records, R.id.tv_car_count);
        setViewText("0", R.id.mine_opts_sell_records, R.id.tv_car_count);
        setViewText("点击登录",R.id.tv_name);
        Glide.with(getUsualFragment()).load(R.drawable.auction_mine_head_portrait1).into((ImageView) getViews(R.id.mine_img_icon));
    }

    private void login(UserLoginData loginData)
    {
        // Only the name is known locally. The avatar, the counts and the message dot wait for
        // setUserInfo.
        setViewText(loginData.getUserName(), R.id.tv_name);
    }

    @Override
    protected void setEvent()
    {
        // A pull starts a fresh fetch. setUserInfo later calls onRefreshComplete to stop the
        // indicator.
        CustomPtrScrollView ptrScrollView = getViews(R.id.mine_main_ptr);
        ptrScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>()
        {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView)
            {
                getPresenter().getUserInfo(true);
            }
        });
        getViews(R.id.mine_opts_my_cars, R.id.mine_car_button).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                checkLoginAndToNext(MineGarageMainFragment.class);
            }
        });

        getViews(R.id.mine_opts_buy_records, R.id.mine_car_button).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                checkLoginAndToNext(MineBuyCarRecordFragment.class);
            }
        });

        getViews(R.id.mine_opts_sell_records, R.id.mine_car_button).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                checkLoginAndToNext(MineSellCarRecordFragment.class);
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser)
    {
        super.setUserVisibleHint(isVisibleToUser);
        // The presenter null check covers visibility changes that arrive before the presenter
        // exists. Each time the tab becomes visible, the user info is fetched again.
        if (isVisibleToUser && getPresenter() != null)
        {
            getPresenter().getUserInfo(true);
        }
    }

    @OnClick(R.id.mine_layout_info_bg)
    public void onInfoBackgroundOnClick()
    {
        // Passing null makes the tap only a login check: a user who is not logged in goes to the
        // login screen, and a logged-in user stays here.
        checkLoginAndToNext(null);
    }

    /**
     * A user who is not logged in always goes to LoginFragment, whatever class is passed. A
     * logged-in user opens clazz when it is non-null, and nothing happens when it is null. The
     * login test here is LoginModel.isLogin(), while refreshUI tests whether getUserLogin() is
     * null.
     */
    private void checkLoginAndToNext(Class<? extends UsualFragment> clazz)
    {
        if (!isLogin())
        {
            toLogin();
        }
        else if (clazz != null)
        {
            startFrameActivity(clazz);
        }
    }

    private boolean isLogin()
    {
        return LoginModel.getInstance().isLogin();
    }

    private void toLogin()
    {
        startFrameActivity(LoginFragment.class);
    }

    @OnClick(R.id.mine_img_msg)
    public void onMsgClick()
    {
        checkLoginAndToNext(MineNotifyCenterFragment.class);
    }

    @OnClick(R.id.mine_opts_setting)
    public void onOptionsSetClick()
    {
        FragmentJumpUtil.toSettingFragment(getUsualFragment());
    }

    @OnClick(R.id.mine_lnv_opts_rule)
    public void onOptionsRuleClick()
    {
        FragmentJumpUtil.toWebList(getUsualFragment(), 1, 0, "交易规则");
    }

    @OnClick(R.id.mine_lnv_opts_problems)
    public void onOptionsProblemsClick()
    {
        FragmentJumpUtil.toWebList(getUsualFragment(), 2, 0, "必脉学堂");
    }

    @OnClick(R.id.mine_lnv_opts_services)
    public void onOptionsServiceCallClick()
    {
        // With no configured phone number, the tap does nothing.
        if (!TextUtils.isEmpty(AppConfig.getInstace().getPhone()))
        {
            FragmentJumpUtil.toCalling(getUsualFragment(), AppConfig.getInstace().getPhone());
        }
    }

    @Subscribe
    public void onEvent(DataEvent.OnLoginEvent event)
    {
        // The fetch starts first. refreshUI then redraws from the new login state.
        if (getPresenter() != null)
        {
            getPresenter().getUserInfo(true);
        }
        refreshUI();
    }

    @Subscribe
    public void onEvent(DataEvent.OnLoginInvaildEvent event)
    {
        // Clears the presenter's user info, then redraws from LoginModel's current login state.
        getPresenter().clearUserInfo();
        refreshUI();
    }

    @Override
    public void setUserInfo(MResUserInfoData userInfo)
    {
        // A null result leaves the views as they are, but the refresh indicator is still stopped
        // below. The avatar falls back to the default image when loading the URL fails.
        if (userInfo != null)
        {
            Glide.with(getUsualFragment()).load(userInfo.getHeadUrl()).error(R.drawable.auction_mine_head_portrait1).into((ImageView) getViews(R.id.mine_img_icon));
            setViewText(userInfo.getUserName(), R.id.tv_name);
            // The counts are turned into strings by concatenating them with "", so a count of 5
            // shows "5".
            setViewText("" + userInfo.getGarageCarCount(), R.id.mine_opts_my_cars, R.id.tv_car_count);
            setViewText("" + userInfo.getBuyCarCount(), R.id.mine_opts_buy_records, R.id.tv_car_count);
            setViewText("" + userInfo.getSellerCarCount(), R.id.mine_opts_sell_records, R.id.tv_car_count);

            // The dot shows only for a positive unread count: 3 shows it, and 0 hides it.
            setViewVisiable(userInfo.getUnReadMessageCount() > 0, R.id.mine_img_tip);
        }

        // This runs for null data too, so a failed or empty fetch does not leave the pull spinner
        // running.
        CustomPtrScrollView ptrScrollView = getViews(R.id.mine_main_ptr);
        ptrScrollView.onRefreshComplete();
    }
}
