package com.valrorio.app.util;

import com.valrorio.app.framework.fragment.UsualFragment;
import com.valrorio.app.module.login.LoginFragment;

/**
 * 打开登录界面. 登录界面打开期间 (LoginFragment.isLogin) 不再重复打开, 避免多个请求同时要求登录时弹出多个登录界面.
 */
public class LoginJumpHelper {

    public static void toLoginApp(UsualFragment fragment) {
        toLoginApp(fragment, false);
    }

    /**
     * showSplash 由调用者原样传入; 登录界面不读取任何参数, 所以两种方式打开的是同一个界面.
     */
    public static void toLoginApp(UsualFragment fragment, boolean showSplash) {
        if (fragment == null || fragment.getActivity() == null || LoginFragment.isLogin) {
            return;
        }
        // LoginFragment.finish/onDestroy 会把标志复位
        LoginFragment.isLogin = true;
        fragment.startFrameActivity(LoginFragment.class);
    }
}
