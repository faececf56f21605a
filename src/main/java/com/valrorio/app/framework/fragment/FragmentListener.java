/*
 * Declares the common page actions (loading dialog, toast, login jump) and access to the hosting
 * fragment, which UsualFragment implements.
 */
package com.valrorio.app.framework.fragment;

/**
 * Fragment与界面操作者之间的接口
 */
public interface FragmentListener {

    /**
     * 界面的通用操作：加载框、提示、跳转登录，及取得所在的Fragment
     */
    public interface UsualViewOperator {
        void showLoadingDialog();

        void dismissLoadingDialog();

        void showToast(String msg);

        void onToLogin();

        UsualFragment getUsualFragment();
    }
}
