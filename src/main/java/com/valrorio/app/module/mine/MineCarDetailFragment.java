/*
 * Screen showing one auction car's details, split across six helpers held in mDetailHelpers, one
 * per section: head, status, description, work, service and bottom. initData reads the car ID and
 * two flags from the intent into a CarDetailPresenter, builds the helpers and requests the
 * details. initView and setEvent forward to whichever helpers initData has already added.
 * setDetailData pushes a response to every helper and may scroll to the car info block. EventBus
 * subscriptions reload the car on login, city or auction status changes and pass live auction
 * notices to the presenter.
 */
package com.valrorio.app.module.mine;

import android.content.Context;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Vibrator;
import android.view.View;
import android.widget.ScrollView;

import butterknife.BindView;

import com.google.common.collect.Lists;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.valrorio.app.module.common.base.BaseFragment;
import com.valrorio.app.module.mine.carsubhelper.CarDetailAbsHelper;
import com.valrorio.app.module.mine.carsubhelper.CarDetailBottomHelper;
import com.valrorio.app.module.mine.carsubhelper.CarDetailDesHelper;
import com.valrorio.app.module.mine.carsubhelper.CarDetailHeadHelper;
import com.valrorio.app.module.mine.carsubhelper.CarDetailServiceHelper;
import com.valrorio.app.module.mine.carsubhelper.CarDetailStatusHelper;
import com.valrorio.app.module.mine.carsubhelper.CarDetailWorkHelper;
import com.valrorio.app.module.mine.presenter.CarDetailPresenter;
import com.valrorio.app.modules.auction.data.response.mobile.MPResAuctionAddPriceNoticeData;
import com.valrorio.app.modules.auction.data.response.mobile.MPResAuctionMatchingNoticeData;
import com.valrorio.app.modules.auction.data.response.mobile.MPResAuctionStartEndNoticeData;
import com.valrorio.app.modules.auction.data.response.mobile.MResCarAuctionInfoData;
import com.valrorio.app.modules.auction.data.response.mobile.MResCarDetailsData;
import com.valrorio.app.util.IntentUtil;
import com.valrorio.app.util.ViewUtil;
import com.valrorio.app.util.event.DataEvent;
import com.valrorio.app.widget.view.ChildScrollView;
import com.valrorio.app.widget.view.TitleView;
import com.valrorio.app.widget.view.ptrview.CustomPtrScrollView;
import com.rallanex.app.auction.R;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class MineCarDetailFragment extends BaseFragment {

    /**
     * Intent extra keys for the car ID, which defaults to 0, and two booleans that both default to
     * true when absent.
     */
    public static final String SCREEN_CAR_ID = "SCREEN_CAR_ID";
    public static final String FOR_ADDING_PRICE = "FOR_ADDING_PRICE";
    public static final String SHOW_FOLLOW = "SHOW_FOLLOW";

    @BindView(R.id.mine_car_detail_sroll_view)
    CustomPtrScrollView mPtrScrollView;

    /**
     * Every lifecycle and data call is forwarded to the helpers in the order they are added here.
     */
    private List<CarDetailAbsHelper> mDetailHelpers = Lists.newArrayList();
    private CarDetailPresenter mCarDetailPresenter;
    /**
     * Also kept as its own field, because onDestroy releases the status helper separately.
     */
    private CarDetailStatusHelper mStatusHelper;

    @Override
    public int getLayoutId() {
        return R.layout.mine_car_detail_fragment;
    }

    private CarDetailPresenter getPresenter(){
        return mCarDetailPresenter;
    }

    /**
     * Fails with a NullPointerException if called before initData has created the presenter.
     */
    private long getCarId() {
        return getPresenter().getScreenCarId();
    }

    @Override
    protected TitleView initTitleView() {
        return (TitleView) getViews(R.id.common_title);
    }


    @Override
    protected void initData() {
        mCarDetailPresenter = new CarDetailPresenter(this);

        IntentUtil intentUtil = new IntentUtil(getUsualFragment());
        // A missing car ID becomes 0 and is still stored and requested.
        long screenCarId = intentUtil.getLong(SCREEN_CAR_ID, 0);
        getPresenter().setScreenCarId(screenCarId);

        boolean forAddingPrice = intentUtil.getBoolean(FOR_ADDING_PRICE, true);
        getPresenter().setForAddingPrice(forAddingPrice);

        boolean showFollow = intentUtil.getBoolean(SHOW_FOLLOW, true);

        mDetailHelpers.add(new CarDetailHeadHelper(this, showFollow));
        // The assignment inside the add call puts the status helper both in the list and in the
        // field that onDestroy uses.
        mDetailHelpers.add(mStatusHelper = new CarDetailStatusHelper(this));
        mDetailHelpers.add(new CarDetailDesHelper(this));
        mDetailHelpers.add(new CarDetailWorkHelper(this));
        mDetailHelpers.add(new CarDetailServiceHelper(this));
        mDetailHelpers.add(new CarDetailBottomHelper(this));

        // Helpers get initData only after all six exist and after the presenter already holds the
        // car ID and the adding-price flag.
        for(CarDetailAbsHelper detailHelper : mDetailHelpers) {
            detailHelper.initData();
        }

        requestDetailData(getCarId());
    }

    /**
     * Login, city selection and auction status change events each reload the full detail for the
     * current car ID.
     */
    @Subscribe
    public void onEvent(final DataEvent.OnLoginEvent event) {
        requestDetailData(getCarId());
    }

    @Subscribe
    public void onEvent(final DataEvent.OnSelectedCityEvent event) {
        requestDetailData(getCarId());
    }

    @Subscribe
    public void onEvent(final DataEvent.OnAuctionStatusChangedEvent event) {
        requestDetailData(getCarId());
    }

    /**
     * Live auction notices go to the presenter unchanged, and any effect on the screen is decided
     * there.
     */
    @Subscribe
    public void onReceiveAddingPriceMsg(final MPResAuctionAddPriceNoticeData noticeData) {
        getPresenter().onReceiveAddingPriceMsg(noticeData);
    }

    @Subscribe
    public void onReceiveMatchingMsg(final MPResAuctionMatchingNoticeData noticeData) {
        getPresenter().onReceiveMatchingMsg(noticeData);
    }

    @Subscribe
    public void onReceiveStartEndMsg(final MPResAuctionStartEndNoticeData noticeData) {
        getPresenter().onReceiveStartEndMsg(noticeData);
    }


    @Override
    protected void initView() {
        for(CarDetailAbsHelper detailHelper : mDetailHelpers) {
            detailHelper.initView();
        }
    }

    @Override
    protected void setEvent() {
        for(CarDetailAbsHelper detailHelper : mDetailHelpers) {
            detailHelper.setEvent();
        }

        // Pull-down reloads the same car, and onRefreshComplete has to be called afterwards to
        // reset the pull-to-refresh indicator.
        mPtrScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                requestDetailData(getCarId());
            }
        });

        ViewUtil.setViewClickListener(getView(), R.id.mine_car_detail_back_up_btn, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              mPtrScrollView.getRefreshableView().fullScroll(ScrollView.FOCUS_UP);
            }
        });

        // The cast assumes the container's refreshable view is a ChildScrollView; any other type
        // throws a ClassCastException here.
        ChildScrollView childScrollView = (ChildScrollView) mPtrScrollView.getRefreshableView();
        childScrollView.setOnScrollChangedListener(new ChildScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                // The back-to-top button shows once the vertical scroll offset passes 20 dp, e.g.
                // more than 60 px on a screen with density 3.
                boolean visible = t > ViewUtil.dp2px(getContext(),20);
                ViewUtil.setViewVisible(getView(), R.id.mine_car_detail_back_up_btn, visible);
            }
        });
    }

    @Override
    public TitleView getTitleView() {
        return super.getTitleView();
    }

    /**
     * The status helper is released before the base teardown and the presenter after it. The
     * helper and the presenter may be null if initData never ran.
     */
    @Override
    public void onDestroy() {
        if(mStatusHelper != null) {
            mStatusHelper.onDestory();
        }
        super.onDestroy();
        if(mCarDetailPresenter != null) {
            mCarDetailPresenter.onDestory();
        }
    }

    public void setDetailData(MResCarDetailsData data, long receiveMills) {
        // Data that arrives after the view is gone, or a null response, is ignored.
        if(getView() == null || data == null) {
            return;
        }
        for(CarDetailAbsHelper detailHelper : mDetailHelpers) {
            detailHelper.setDetailsData(data, receiveMills);
        }

        MResCarAuctionInfoData auctionInfoData = data.getAuctionInfo();

        if(auctionInfoData != null) {
            // Auction statuses 1, 2 and 3 all scroll to the car info block; any other status, or a
            // missing auction info object, leaves the scroll position unchanged.
            boolean scrollToTop = false;
            if(auctionInfoData.getAuctionStatus() == 3) {
                scrollToTop = true;
            }
            if(auctionInfoData.getAuctionStatus() == 1) {
               scrollToTop = true;
            }
            if(auctionInfoData.getAuctionStatus() == 2) {
                scrollToTop = true;
            }
            if(scrollToTop) {
                // The block's Y position within its parent is used as the smooth-scroll target.
                float y = ViewUtil.getHolderView(getView(), R.id.mine_car_detail_car_info_layout).getY();
                mPtrScrollView.getRefreshableView().smoothScrollTo(0 , (int)y);
            }
        }
    }

    /**
     * Plays the default notification sound; any exception, including a null ringtone, is printed
     * and ignored.
     */
    public void startVioce() {
        try {
            Uri uri= RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            Ringtone rt= RingtoneManager.getRingtone(getContext(), uri);
            rt.play();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void startVibrate() {
        try {
            Vibrator vibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
            // Timings in milliseconds: wait 0, vibrate 400, pause 100, vibrate 400; the repeat
            // index of -1 plays the pattern once.
            long[] pattern = {0, 400, 100, 400}; // OFF/ON/OFF/ON...
            vibrator.vibrate(pattern, -1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onRefreshComplete() {
        mPtrScrollView.onRefreshComplete();
    }

    /**
     * Single path for every reload: the initial load, the EventBus events and pull-to-refresh all
     * come through here.
     */
    protected void requestDetailData(long carId) {
        getPresenter().requestDetailData(carId);
    }
}
