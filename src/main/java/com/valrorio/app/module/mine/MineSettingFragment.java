/*
 * Settings screen for the signed-in user. It shows voice and vibration switches, the cache size,
 * the app version and a logout button, and sends taps on each row to the presenter or to other
 * screens. initData asks the SettingPresenter to request settings. initView and each login event
 * call refreshUI, which reads whatever settings the presenter holds and fills the views. Most
 * account rows act only when FragmentJumpUtil.tryToLogin returns false. Logout goes through the
 * presenter, then the screen is refreshed and closed.
 */
package com.valrorio.app.module.mine;

import android.text.TextUtils;
import android.view.View;

import com.valrorio.app.framework.base.IView;
import com.valrorio.app.framework.base.MvpFragment;
import com.valrorio.app.framework.data.ApplicationData;
import com.valrorio.app.lib.util.PhoneInfo;
import com.valrorio.app.module.config.business.AppConfig;
import com.valrorio.app.module.login.model.LoginModel;
import com.valrorio.app.module.mine.presenter.SettingPresenter;
import com.valrorio.app.modules.auction.data.response.mobile.MResUserSettingData;
import com.valrorio.app.util.CheckUpdateUtil;
import com.valrorio.app.util.FragmentJumpUtil;
import com.valrorio.app.util.ViewUtil;
import com.valrorio.app.util.event.DataEvent;
import com.valrorio.app.widget.dialog.SelfAlertDialog;
import com.valrorio.app.widget.view.TitleView;
import com.valrorio.app.widget.view.lineview.LineViewHelper;
import com.rallanex.app.auction.R;

import org.greenrobot.eventbus.Subscribe;

public class MineSettingFragment extends MvpFragment<SettingPresenter> implements IView {

    @Override
    public int getLayoutId() {
        return R.layout.mine_setting_fragment;
    }

    @Override
    protected TitleView initTitleView() {
        return getViews(R.id.common_title);
    }

    @Override
    protected void initData() {
        super.initData();
        // refreshUI reads the presenter's copy through getSetting and leaves every row untouched
        // while that returns null.
        getPresenter().requestSetting();
    }

    @Override
    protected SettingPresenter createPresenter() {
        return new SettingPresenter();
    }

    @Override
    protected void initView() {
        refreshUI();
    }

    @Subscribe
    public void onEvent(DataEvent.OnLoginEvent event) {
        refreshUI();
    }

    public void refreshUI() {
        // getView is null before the view is created or after it is destroyed, so an event can
        // arrive when there are no views to update.
        if (getView() == null) {
            return;
        }
        MResUserSettingData settingData = getPresenter().getSetting();
        // When no settings are held, no row changes, including the logout button's visibility.
        if (settingData != null) {
            // A value of 1 checks the box; 0 or any other value leaves it unchecked.
            setChecked(R.id.mine_voice_checkbox, settingData.getIsOpenVoice() == 1 ? true : false);
            setChecked(R.id.mine_vibration_checkbox, settingData.getIsOpenVibration() == 1 ? true : false);
            LineViewHelper.setValue(getView(), R.id.mine_clear_cache_line, getPresenter().getCacheFilesSize());
            LineViewHelper.setValue(getView(), R.id.mine_update_line, PhoneInfo.getAndroidVersionname());
            boolean isLogin = ApplicationData.getInstance().isLogin();
            // The logout button shows only while logged in, so the refreshUI call after a logout
            // hides it.
            ViewUtil.setViewVisible(getView(), R.id.mine_logout_btn, isLogin);
        }
    }

    /**
     * Returns true only when a login user exists and has a non-empty phone; otherwise it toasts
     * "Phone number not obtained, please retry" and returns false.
     */
    private boolean checkPhone() {
        boolean isVaild = false;
        if (LoginModel.getInstance().getUserLogin() != null && !TextUtils.isEmpty(LoginModel.getInstance().getUserLogin().getPhone())) {
            isVaild = true;
        }
        if (!isVaild) {
            ViewUtil.showShortToast(getContext(), "未获取到手机号，请重试！");
        }
        return isVaild;
    }

    @Override
    protected void setEvent() {
        setClickListener(R.id.mine_password_line, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each account row acts only when tryToLogin returns false; a true result ends the
                // click here.
                if (!FragmentJumpUtil.tryToLogin(getUsualFragment())) {
                    FragmentJumpUtil.toFindPassword(getUsualFragment(), true);
                }
            }
        });
        setClickListener(R.id.mine_change_phone_line, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!FragmentJumpUtil.tryToLogin(getUsualFragment())) {
                    FragmentJumpUtil.toChagnePhone(getUsualFragment());
                }
            }
        });
        setClickListener(R.id.mine_push_line, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!FragmentJumpUtil.tryToLogin(getUsualFragment())) {
                    FragmentJumpUtil.toPushConfig(getUsualFragment());
                }
            }
        });
        setClickListener(R.id.mine_voice_line, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!FragmentJumpUtil.tryToLogin(getUsualFragment())) {
                    // performClick flips the box first, so isChecked then reads the new state and
                    // the presenter receives that value; swapping the two lines would send the old
                    // state. Vibration works the same way.
                    getViews(R.id.mine_voice_checkbox).performClick();
                    getPresenter().setVoice(isChecked(R.id.mine_voice_checkbox));
                }
            }
        });
        setClickListener(R.id.mine_vibration_line, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!FragmentJumpUtil.tryToLogin(getUsualFragment())) {
                    getViews(R.id.mine_vibration_checkbox).performClick();
                    getPresenter().setVibration(isChecked(R.id.mine_vibration_checkbox));
                }
            }
        });
        setClickListener(R.id.mine_clear_cache_line, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cache is cleared only from the dialog's confirm button ("Clear the cache?");
                // no listener is set on cancel.
                SelfAlertDialog dialog = new SelfAlertDialog();
                dialog.setText("确定要清除缓存？");
                dialog.setSureText("确认");
                dialog.setCancelText("取消");
                dialog.setSureClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getPresenter().clearCacheFiles();
                    }
                });
                dialog.show(getChildFragmentManager(), "dialog");
            }
        });
        setClickListener(R.id.mine_update_line, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Update checks skip the login gate, as does the about page below.
                CheckUpdateUtil.getInstance(getContext()).checkUpdateApp(getUsualFragment());
            }
        });
        setClickListener(R.id.mine_about_line, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String aboutUrl = AppConfig.getInstace().getAboutUrl();
                // Opens a web page titled "About us" at the URL held by AppConfig.
                FragmentJumpUtil.toWeb(getUsualFragment(), "关于我们", aboutUrl);
            }
        });
        setClickListener(R.id.mine_logout_btn, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logout runs first so refreshUI reads the state that logout leaves, and finish
                // then closes this screen.
                getPresenter().logout();
                refreshUI();
                finish();
            }
        });
    }
}
