/*
 * Runs the seller-side status screen for a car being matched, showing the total, the match result
 * and the match commission. The base helper reads the visibility flags set in beforeInitView.
 * setEvent ties each trial price change in the add-price layout back to reloadUI, which reapplies
 * the countdown, step and minimum from the latest auction info. The refuse and sell buttons each
 * open a confirmation dialog and send their request only after the user confirms. The price shown
 * and sent is the larger of the quoted price and the layout's price; the commission for that price
 * is subtracted to give the total.
 */
package com.valrorio.app.module.mine.carsubhelper.status.matching;

import android.view.View;
import android.view.ViewGroup;

import com.valrorio.app.module.config.business.AppConfig;
import com.valrorio.app.module.mine.MineCarDetailFragment;
import com.valrorio.app.module.mine.carsubhelper.status.base.CarStatusAbsShowHelper;
import com.valrorio.app.module.mine.view.OperaAddPriceLayout;
import com.valrorio.app.module.mine.view.OperaTimeDownLayout;
import com.valrorio.app.module.mine.view.PriceLayout;
import com.valrorio.app.module.mine.view.StyleFactory;
import com.valrorio.app.modules.auction.data.response.mobile.MResCarAuctionInfoData;
import com.valrorio.app.modules.auction.data.response.mobile.MResCarAuctionMatchConfigData;
import com.valrorio.app.util.CommissionUtil;
import com.valrorio.app.util.request.Request;
import com.valrorio.app.widget.dialog.SelfAlertDialog;
import com.rallanex.app.auction.R;

import java.util.List;
import java.util.Locale;

/**
 * 卖家正在撮合的 老板端（不可修改价格的）
 */
public class CsSellerBossMatchingNoChangeHelper extends CarStatusAbsShowHelper {

	public CsSellerBossMatchingNoChangeHelper(MineCarDetailFragment fragment, int roleType) {
		super(fragment, roleType);
	}

	@Override
	public void initData() {
	}

	@Override
	protected void beforeInitView() {
		setShowTime(false);
		setShowOpera(true);
		setShowLine(true);
		setShowPriceLayout(true);
		setShowTip(false);
		setSelectAddr(false);
		setTitileCountDown(false);
		setTipText("");
	}

	@Override
	public void initView() {
		super.initView();

		// Only the delta text is hidden; the step itself is still set on the layout in reloadUI.
		getAddPriceLayout().showDeltaText(false);
	}

	@Override
	public void setEvent() {
		super.setEvent();

		// Every trial price change reruns reloadUI, so the step and minimum are applied again
		// after each change.
		getAddPriceLayout().setTryPriceListener(new OperaAddPriceLayout.OnPriceChangeListener() {
			@Override
			public void onPriceChange(double oldPrice, double newPrice) {
				reloadUI();
			}
		});

		setOnclickListener(R.id.mine_car_detail_opera_refuse_btn, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 拒绝交易
				SelfAlertDialog dialog = new SelfAlertDialog();
				// requestRefuse runs only from the confirm button; closing the dialog any other
				// way sends nothing.
				dialog.setText("确定要拒绝此交易吗？拒绝后车辆将流拍！");
				dialog.setSureClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						requestRefuse();
					}
				});
				dialog.show(getUsualFragment().getChildFragmentManager(), "拒绝成交对话框");
			}
		});

		setOnclickListener(R.id.mine_car_detail_opera_change_btn, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The price is captured once, when the dialog opens, so the request sends exactly
				// the figure in the prompt. For example, 123456 becomes 12.3456 after dividing by
				// 10000 and is shown as "12.35万".
				final double currPrice = getCurrPrice();
				String tipStr = String.format(Locale.getDefault(), "确定要以%.2f万出售此车吗？", currPrice / 10000);

				SelfAlertDialog dialog = new SelfAlertDialog();
				dialog.setText(tipStr);
				dialog.setSureClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						requestModifyPrice(currPrice);
					}
				});
				dialog.show(getUsualFragment().getChildFragmentManager(), "修改底价对话框");
			}
		});
	}

	@Override
	protected void reloadUI() {
		super.reloadUI();

		// Returns early when the view is not valid or there is no auction info, so the opera
		// layouts below are never touched in those cases.
		if (!isViewVaild()) {
			return;
		}

		MResCarAuctionInfoData auctionInfoData = getAuctionInfo();
		if (auctionInfoData == null) {
			return;
		}

		getCountDownLayout().setRestTime(getRestMills());
		getAddPriceLayout().setDelta(getStepPrice());
		// The quoted price becomes the layout's minimum; getCurrPrice also takes the maximum with
		// it.
		getAddPriceLayout().setMinPrice(auctionInfoData.getQuotedPrice());
	}

	@Override
	protected String getStatusTitle() {
		return "正在撮合";
	}

	@Override
	protected String getStatusTitleTime() {
		return null;
	}

	@Override
	protected int getOperaLayoutId() {
		return R.layout.mine_car_detail_status_opera_seller_matching_no_change_price;
	}

	@Override
	protected void initOperaLayout(ViewGroup parent) {
	}

	@Override
	protected void initPriceTitles(PriceLayout priceView) {
		priceView.addLine("总价", StyleFactory.priceTotal);
		priceView.addLine("撮合结果", StyleFactory.priceHighLight);
		priceView.addLine("撮合佣金", StyleFactory.priceNormal);
	}

	@Override
	protected void fillPrice(PriceLayout priceView) {
		MResCarAuctionInfoData auctionInfoData = getAuctionInfo();

		double currPrice = getCurrPrice();
		// For example, a current price of 100000 with a commission of 2000 shows 98000 as the
		// total and 100000 as the match result.
		double commission = getCommission(auctionInfoData.getMatchCommissionConfigs(), currPrice);
		double total = currPrice - commission;

		priceView.setValue("总价", formatPriceDiv(total));
		priceView.setValue("撮合结果", formatPriceDiv(currPrice));
		priceView.setValue("撮合佣金", formatPriceDivLess(commission));
	}

	/**
	 * The commission comes from CommissionUtil, using the auction's match commission configs and
	 * the current price.
	 */
	private double getCommission(List<MResCarAuctionMatchConfigData> matchConfigDatas, double currPrice) {
		return CommissionUtil.getCommission(matchConfigDatas, currPrice);
	}

	@Override
	protected String getAddrKey() {
		return null;
	}

	private OperaTimeDownLayout getCountDownLayout() {
		return ((OperaTimeDownLayout) getOperaChildView(R.id.mine_car_detail_opera_rest_time_layout));
	}

	private OperaAddPriceLayout getAddPriceLayout() {
		return ((OperaAddPriceLayout) getOperaChildView(R.id.mine_car_detail_opera_add_layout));
	}

	private double getCurrPrice() {
		MResCarAuctionInfoData auctionInfoData = getAuctionInfo();
		// With no auction info the quoted price counts as 0, so the layout's price wins. With a
		// quoted price of 80000 and a layout price of 75000, the result is 80000.
		return Math.max(auctionInfoData != null ? auctionInfoData.getQuotedPrice() : 0, getAddPriceLayout().getShowPrice());
	}

	private void requestRefuse() {
		MResCarAuctionInfoData auctionInfoData = getAuctionInfo();
		if (auctionInfoData != null) {
			// The numeric ids are turned into strings by concatenation, because the request
			// methods take string parameters.
			String screenId = auctionInfoData.getScreenId() + "";
			String auctionCarId = auctionInfoData.getAuctionCarId() + "";
			Request.getAuctionSellerRefuseMatch(screenId, auctionCarId, createNullListener());
		}
	}

	private void requestModifyPrice(double price) {
		MResCarAuctionInfoData auctionInfoData = getAuctionInfo();
		if (auctionInfoData != null) {
			String screenId = auctionInfoData.getScreenId() + "";
			String auctionCarId = auctionInfoData.getAuctionCarId() + "";
			// Concatenation uses Java's double-to-string form, so a price of 100000 is sent as
			// "100000.0".
			String priceStr = price + "";
			Request.getAuctionModifyPrice(screenId, auctionCarId, priceStr, createNullListener());
		}
	}

	private double getStepPrice() {
		// Uses the auction's own step when auction info exists, and otherwise falls back to the
		// app-wide delta price from AppConfig.
		return getAuctionInfo() != null ? getAuctionInfo().getStepPrice() : AppConfig.getInstace().getDeltaPrice();
	}
}
