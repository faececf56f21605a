/*
 * Turns websocket pushes for price additions, matching, and auction round start or end into
 * EventBus events. init registers one listener per push tag, and each listener parses the payload
 * into its notice class. A successful message is posted on the default EventBus as that object, so
 * subscribers pick the message kind by its class. Nothing is registered until init is called.
 */
package com.valrorio.app.module.mine.model;

import com.valrorio.app.modules.auction.data.response.mobile.MPResAuctionAddPriceNoticeData;
import com.valrorio.app.modules.auction.data.response.mobile.MPResAuctionMatchingNoticeData;
import com.valrorio.app.modules.auction.data.response.mobile.MPResAuctionStartEndNoticeData;
import com.valrorio.app.util.websocket.WebSocketHelper;
import com.valrorio.app.util.websocket.WebSocketMessageListener;

import org.greenrobot.eventbus.EventBus;

/**
 * 拍卖后通知(websocket)相关数据模型
 */
public class AuctionSocketModel {

	/**
	 * Created eagerly when the class loads; getInstace always returns this one instance.
	 */
	private static AuctionSocketModel mAuctionSocketModel = new AuctionSocketModel();

	public static AuctionSocketModel getInstace() {
		return mAuctionSocketModel;
	}

	private AuctionSocketModel() { }

	public void init() {

		/*更新/监听价格变更消息推送回调*/
		WebSocketHelper.getInstance().addObjListener("auctionAddPriceBroadcast",
				MPResAuctionAddPriceNoticeData.class,
				new WebSocketMessageListener<MPResAuctionAddPriceNoticeData>() {
					@Override
					public void onMessage(String pushTag, MPResAuctionAddPriceNoticeData data, int errCode, String msg) {
						// Only error code 0 with non-null data is posted; error messages and empty
						// payloads are dropped without notice. The two listeners below follow the
						// same rule.
						if (errCode == 0) {
							if (data != null) {
								EventBus.getDefault().post(data);
							}
						}
					}
				});

		/*监听撮合消息*/
		WebSocketHelper.getInstance().addObjListener("auctionMatchingBroadcast",
				MPResAuctionMatchingNoticeData.class,
				new WebSocketMessageListener<MPResAuctionMatchingNoticeData>() {
					@Override
					public void onMessage(String pushTag, MPResAuctionMatchingNoticeData data, int errCode, String msg) {
						if (errCode == 0) {
							if (data != null) {
								EventBus.getDefault().post(data);
							}
						}
					}
				});

		/*监听一轮拍卖结束/一轮拍卖开始消息*/
		WebSocketHelper.getInstance().addObjListener("auctionStartEndBroadcast",
				MPResAuctionStartEndNoticeData.class,
				new WebSocketMessageListener<MPResAuctionStartEndNoticeData>() {
					@Override
					public void onMessage(String pushTag, MPResAuctionStartEndNoticeData data, int errCode, String msg) {
						if (errCode == 0) {
							if (data != null) {
								EventBus.getDefault().post(data);
							}
						}
					}
				});
	}
}
