/*
 * Reuses the Umeng WeChat callback activity, with no changes, under this app's wxapi package.
 */
package com.rallanex.app.auction.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
