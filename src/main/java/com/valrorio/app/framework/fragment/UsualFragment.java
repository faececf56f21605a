/*
 * Base page fragment, hosted by FrameActivity. It registers with the default EventBus for its
 * lifetime when its class declares subscribers, shows one loading dialog at a time, and opens
 * other pages by sending a FrameActivity Intent that carries the page's class name. Results of
 * those requests come back to the starting fragment, and back and key presses reach it from the
 * host activity.
 */
package com.valrorio.app.framework.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.Toast;

import com.valrorio.app.framework.AppApplication;
import com.valrorio.app.framework.activity.FrameActivity;
import com.valrorio.app.lib.util.AnimationHelper;
import com.valrorio.app.util.FragmentJumpUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Method;

/**
 * 所有界面的基类，由FrameActivity承载；通过startFrameActivity打开新的界面
 */
public abstract class UsualFragment extends Fragment implements FragmentListener.UsualViewOperator {

    /**
     * 界面返回结果的监听
     */
    public interface OnActivityResultListener {
        void onActivityResult(int requestCode, int resultCode, Intent data);
    }

    private ProgressDialog mLoadingDialog;
    private AnimationHelper mAnimationHelper = new AnimationHelper();

    @LayoutRes
    public abstract int getLayoutId();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus refuses classes without @Subscribe methods, so only those register.
        if (hasSubscribeMethod() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // The dialog is closed before super.onDestroy so it does not stay attached to the activity
        // window after the page is gone.
        dismissLoadingDialog();
        super.onDestroy();
    }

    private boolean hasSubscribeMethod() {
        // Walks from the runtime class up through its superclasses, stopping before UsualFragment;
        // getDeclaredMethods also finds private methods. For example ChooseMainFragment declares
        // an @Subscribe onEvent, so it is registered.
        for (Class<?> c = getClass(); c != null && c != UsualFragment.class; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                if (method.isAnnotationPresent(Subscribe.class)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 所在Activity的Intent，未依附时为null
     */
    public Intent getIntent() {
        Activity activity = getActivity();
        return activity != null ? activity.getIntent() : null;
    }

    @Override
    public UsualFragment getUsualFragment() {
        return this;
    }

    /**
     * 关闭界面，子类在这里做清理
     */
    public void finish() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    /**
     * 按键事件，由FrameActivity转来；返回true表示已处理
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    /**
     * 设置界面返回结果的监听（BaseFragment保存并在onActivityResult中回调）
     */
    public void setResultListener(OnActivityResultListener listener) {
    }

    public void startFrameActivity(Class<? extends UsualFragment> fragmentClass) {
        // A request code of -1 asks for no result, so these overloads only open the page.
        startFrameActivityForResult(fragmentClass, null, -1);
    }

    public void startFrameActivity(Class<? extends UsualFragment> fragmentClass, Intent intent) {
        startFrameActivityForResult(fragmentClass, intent, -1);
    }

    public void startFrameActivityForResult(Class<? extends UsualFragment> fragmentClass, int requestCode) {
        startFrameActivityForResult(fragmentClass, null, requestCode);
    }

    /**
     * 在新的FrameActivity中打开fragmentClass界面，intent所带的数据由新界面的getIntent()取得
     */
    public void startFrameActivityForResult(Class<? extends UsualFragment> fragmentClass, Intent intent, int requestCode) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        // A caller-supplied Intent is used as it is, so its own extras reach the new page and
        // setClass replaces any target it named.
        Intent frameIntent = intent != null ? intent : new Intent();
        frameIntent.setClass(activity, FrameActivity.class);
        frameIntent.putExtra(FrameActivity.KEY_FRAGMENT_CLASS, fragmentClass.getName());
        // The animation helper is called on both sides of the start: with the Intent before it is
        // sent and with the current activity after.
        mAnimationHelper.beforeStartNewActivity(frameIntent);
        // Started from the fragment, so the result comes back to this fragment's onActivityResult.
        startActivityForResult(frameIntent, requestCode);
        mAnimationHelper.afterStartActivity(activity);
    }

    @Override
    public void showLoadingDialog() {
        Activity activity = getActivity();
        // Skips when detached, when the activity is closing, or when a dialog is already up, so
        // repeated calls show a single dialog.
        if (activity == null || activity.isFinishing() || (mLoadingDialog != null && mLoadingDialog.isShowing())) {
            return;
        }
        // The trailing arguments make it indeterminate and cancelable by back.
        mLoadingDialog = ProgressDialog.show(activity, null, "加载中...", true, true);
    }

    @Override
    public void dismissLoadingDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
        // Clearing the field even when the dialog was not showing lets the next showLoadingDialog
        // build a fresh one.
        mLoadingDialog = null;
    }

    @Override
    public void showToast(String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        // Falls back to the application context when the page is detached, so a late message still
        // shows.
        Context context = getActivity() != null ? getActivity() : AppApplication.getInstance();
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onToLogin() {
        FragmentJumpUtil.toLoginFragment(this);
    }
}
