package com.valrorio.app.car.auction;

import com.umeng.socialize.media.WBShareCallBackActivity;

/**
* 微信/微博/QQ（以及QQ空间等）平台用于处理分享完成后的回调类
* 所需调用的实现类集成的Activity，而且必须为以下固定值
* WXEntryActivity 用于微信
* WBShareActivity 用于微博
*/
public class WBShareActivity extends WBShareCallBackActivity {

}
