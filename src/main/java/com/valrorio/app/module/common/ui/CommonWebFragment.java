/*
 * Shows a web page inside the app. handleIntentData reads the title and the address. initView sets
 * the title, turns on JavaScript and DOM storage, keeps link navigation in this view and loads the
 * address when there is one. The back key steps through the page history before leaving, and the
 * WebView is destroyed together with the fragment's view.
 */
package com.valrorio.app.module.common.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.valrorio.app.module.common.base.BaseFragment;
import com.valrorio.app.widget.view.TitleView;
import com.rallanex.app.auction.R;

/**
 * 公用网页界面: 标题和地址由 Intent 传入 (FragmentJumpUtil.toWeb), 在应用内的 WebView 中显示.
 */
public class CommonWebFragment extends BaseFragment {

    public static final String INTENT_EXTRA_TITLE = "INTENT_EXTRA_TITLE";
    public static final String INTENT_EXTRA_URL = "INTENT_EXTRA_URL";

    /**
     * Both stay null when no intent arrives; the title is then set to null and no page loads.
     */
    private String mTitle, mUrl;

    private WebView mWebView;

    @Override
    public int getLayoutId() {
        return R.layout.common_web_fragment;
    }

    @Override
    protected TitleView initTitleView() {
        return getViews(R.id.common_title);
    }

    @Override
    protected void handleIntentData(Intent intent) {
        if (intent != null) {
            mTitle = intent.getStringExtra(INTENT_EXTRA_TITLE);
            mUrl = intent.getStringExtra(INTENT_EXTRA_URL);
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        getTitleView().setTitleText(mTitle);
        mWebView = getViews(R.id.common_web_view);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        // 页面内的链接仍在本界面中打开
        mWebView.setWebViewClient(new WebViewClient());
        // A missing or empty address leaves the page blank instead of loading anything.
        if (!TextUtils.isEmpty(mUrl)) {
            mWebView.loadUrl(mUrl);
        }
    }

    @Override
    protected void setEvent() {
    }

    /** 返回键先在网页历史中后退 */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handled only while the page has history; otherwise the base fragment handles the
        // key as usual.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroyView() {
        // Destroyed before super to release the WebView; setting it to null afterwards makes
        // onKeyDown skip it and keeps it from being destroyed twice.
        if (mWebView != null) {
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroyView();
    }
}
