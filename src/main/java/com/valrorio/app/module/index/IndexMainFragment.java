/*
 * Home screen that shows a banner carousel, a broadcast line, an auction countdown and counts of
 * matching and followed cars, all drawn from one MResHomeData. initData creates IndexPresenter,
 * which is asked for data at start, on resume, when the page becomes visible, on pull-to-refresh,
 * and on auction start/end notices while resumed. The presenter hands results back through
 * setHomeData, which stores them and redraws. Each entry tap first runs tryToLogin and only
 * navigates when it returns false. initData builds the banner adapter before initView binds it to
 * the pager and setEvent adds its click listener.
 */
package com.valrorio.app.module.index;

import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.valrorio.app.module.common.base.BaseFragment;
import com.valrorio.app.module.index.presenter.IndexPresenter;
import com.valrorio.app.module.index.view.TimeView;
import com.valrorio.app.modules.auction.data.response.mobile.MPResAuctionStartEndNoticeData;
import com.valrorio.app.modules.auction.data.response.mobile.MResHomeBannerData;
import com.valrorio.app.modules.auction.data.response.mobile.MResHomeData;
import com.valrorio.app.util.FragmentJumpUtil;
import com.valrorio.app.util.ViewUtil;
import com.valrorio.app.widget.view.TitleView;
import com.valrorio.app.widget.view.ptrview.CustomPtrScrollView;
import com.valrorio.appbase.famework.adapter.QuickPagerAdapter;
import com.valrorio.appbase.famework.adapter.QuickPagerAdapterByView;
import com.valrorio.appbase.famework.util.ListUtils;
import com.rallanex.app.auction.R;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class IndexMainFragment extends BaseFragment {

    @BindView(R.id.index_main_refresh)
    CustomPtrScrollView mRefreshView;
    @BindView(R.id.index_main_banner_view_pager)
    ViewPager mBannerPager;
    @BindView(R.id.index_main_banner_pager_indicator)
    CirclePageIndicator mPageIndicator;
    @BindView(R.id.index_main_broadcast_line)
    LinearLayout mBroadcastLayout;
    @BindView(R.id.idnex_main_broadcast_tv)
    TextView mBroadcastTv;
    @BindView(R.id.index_main_broadcast_more_text)
    TextView mBroadcastMoreTv;
    @BindView(R.id.index_main_time_view)
    TimeView mTimeView;
    @BindView(R.id.index_main_enter_auction_layout)
    RelativeLayout mAuctionLayout;
    @BindView(R.id.index_main_enter_match_layout)
    RelativeLayout mMatchLayout;
    @BindView(R.id.index_main_follow_layout)
    RelativeLayout mFollowLayout;

    @BindView(R.id.index_main_match_count)
    TextView mMatchCountText;
    @BindView(R.id.index_main_follow_count)
    TextView mFollowCountText;

    /**
     * Built in initData so that initView and setEvent can use it.
     */
    private BannerAdapter mBannerAdapter;

    private IndexPresenter mIndexPresenter;

    /**
     * Last non-null home data. It stays null until the first load succeeds, so handlers either
     * check it or pass it on as it is.
     */
    private MResHomeData mHomeData;

    @Override
    public int getLayoutId() {
        return R.layout.index_main_fragment;
    }

    @Override
    protected TitleView initTitleView() {
        return getViews(R.id.common_title);
    }

    @Override
    protected void initData() {
        // The presenter receives this fragment so it can call setHomeData with results. The first
        // request starts here, before initView has filled the views.
        mIndexPresenter = new IndexPresenter(this);
        mIndexPresenter.requestHomeData();
        mBannerAdapter = new BannerAdapter();
    }

    @Override
    protected void initView() {
        mBannerPager.setAdapter(mBannerAdapter);
        mPageIndicator.setViewPager(mBannerPager);

        // Status 0 and 0 seconds hold until home data arrives.
        mTimeView.setStatus(0);
        mTimeView.setTotalSeconds(0);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Guarded because the presenter only exists once initData has run.
        if(mIndexPresenter != null) {
            mIndexPresenter.requestHomeDataDelay();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(isVisibleToUser && mIndexPresenter != null) {
            mIndexPresenter.requestHomeDataDelay();
        }
    }

    @Subscribe
    public void onEvent(MPResAuctionStartEndNoticeData event) {
        // Start/end notices reload only while resumed. A page that is not resumed picks up changes
        // through onResume instead.
        if(isResumed() && mIndexPresenter != null) {
            mIndexPresenter.requestHomeData();
        }
    }

    @Override
    protected void setEvent() {
        mRefreshView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                mIndexPresenter.requestHomeData();
            }
        });
        mBannerAdapter.setOnPageItemClickedListener(new QuickPagerAdapterByView.OnPageItemClickedListener<MResHomeBannerData>() {
            @Override
            public void onItemClicked(int position, MResHomeBannerData data) {
                // A banner with an empty link does nothing on tap.
                if(!TextUtils.isEmpty(data.getContentUrl())) {
                    FragmentJumpUtil.toWeb(getUsualFragment(), "活动", data.getContentUrl());
                }
            }
        });
        mBroadcastLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If tryToLogin returns true, the login flow has taken over and navigation is
                // skipped. The same pattern guards every entry below.
                if(!FragmentJumpUtil.tryToLogin(getUsualFragment())) {
                    if (mHomeData != null) {
                        FragmentJumpUtil.toCarList(getUsualFragment(), String.valueOf(mHomeData.getLiveBroadcastScreenId()));
                    }
                }
            }
        });
        mAuctionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!FragmentJumpUtil.tryToLogin(getUsualFragment())) {
                    // mHomeData may still be null here. The presenter receives it as is.
                    mIndexPresenter.requestForCurrAuctionCar(mHomeData);
                }
            }
        });
        mMatchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!FragmentJumpUtil.tryToLogin(getUsualFragment())) {
                    FragmentJumpUtil.toMyMatching(getUsualFragment());
                }
            }
        });
        mFollowLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!FragmentJumpUtil.tryToLogin(getUsualFragment())) {
                    FragmentJumpUtil.toMyFollowCars(getUsualFragment());
                }
            }
        });
        mBroadcastMoreTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!FragmentJumpUtil.tryToLogin(getUsualFragment())) {
                    FragmentJumpUtil.toScreenList(getUsualFragment());
                }
            }
        });
    }

    public void setHomeData(MResHomeData homeData) {
        // A null result keeps the previous data on screen.
        if(homeData != null) {
            mHomeData = homeData;
            refreshHomeDataView();
        }

        // Runs for null results too, so the pull-to-refresh spinner always stops.
        mRefreshView.onRefreshComplete();
    }

    private void refreshHomeDataView() {
        if(mHomeData != null) {
            List<MResHomeBannerData> bannerDatas = mHomeData.getBannerList();
            // A null list is swapped for an empty one so the next check can add a placeholder to
            // it.
            if(bannerDatas == null) {
                bannerDatas = new ArrayList<>();
            }
            if(ListUtils.isEmpty(bannerDatas)) {
                // One blank banner keeps the pager and its indicator from being empty.
                bannerDatas.add(new MResHomeBannerData());
            }
            // 轮播图
            mBannerAdapter.setDatas(bannerDatas);
            // 广播
            mBroadcastTv.setText(mHomeData.getLiveBroadcastContent());
            // 倒计时
            if(mHomeData.getIsHaveAuction() == 1) {
                // Flag 1 means an auction exists: the countdown gets the duration and is shown.
                // Any other value hides it, while setStatus below runs in both cases.
                mTimeView.setTotalSeconds(mHomeData.getTimeduration());
                mTimeView.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the countdown's space in the layout.
                mTimeView.setVisibility(View.INVISIBLE);
            }
            // 设置状体
            mTimeView.setStatus(mHomeData.getAuctionStatus());
            // 撮合车辆数量
            mMatchCountText.setText(String.format("%s辆", mHomeData.getMatchNumber()));
            // 意向车辆数量
            mFollowCountText.setText(String.format("%s辆", mHomeData.getFollowNumber()));
        }
    }


    /**
     * Static, so it holds no reference to the fragment. Each page inflates the banner item layout
     * and binds its image by url.
     */
    private static class BannerAdapter extends QuickPagerAdapter<MResHomeBannerData> {

        @Override
        protected int getLayoutRes(int type) {
            return R.layout.index_main_banner_item;
        }

        @Override
        protected void fillView(int position, View convertView, ViewGroup parent, MResHomeBannerData data) {
            ViewUtil.bindImage(convertView, R.id.index_main_banner_img, data.getPngUrl(), R.drawable.auction_homepage1_banner);
        }
    }
}
