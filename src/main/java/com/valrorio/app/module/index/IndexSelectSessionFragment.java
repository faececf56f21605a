/*
 * Shows auction screenings as a stack of SessionView rows and opens the car list for the screening
 * the user taps. The list is fetched on every resume, on each pull-to-refresh, and when an
 * MPResAuctionStartEndNoticeData event arrives while the fragment is resumed. Each fetch goes
 * through requestScreenList, and a successful response rebuilds every row from scratch in
 * refreshUI. The pull-to-refresh state is ended after every response, whether or not it succeeded.
 */
package com.valrorio.app.module.index;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.BindView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.valrorio.app.module.common.base.BaseFragment;
import com.valrorio.app.module.common.listener.ListenerAdapter;
import com.valrorio.app.module.common.listener.UsualDataBackListener;
import com.valrorio.app.module.index.view.SessionView;
import com.valrorio.app.modules.auction.data.response.mobile.MPResAuctionStartEndNoticeData;
import com.valrorio.app.modules.auction.data.response.mobile.MResAuctionScreeningsData;
import com.valrorio.app.modules.auction.data.response.mobile.MResAuctionSingleScreeningsData;
import com.valrorio.appbase.famework.util.ListUtils;
import com.valrorio.app.util.FragmentJumpUtil;
import com.valrorio.app.util.request.Request;
import com.valrorio.app.widget.view.TitleView;
import com.valrorio.app.widget.view.ptrview.CustomPtrScrollView;
import com.rallanex.app.auction.R;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * Description: 选场次Fragment
 */

public class IndexSelectSessionFragment extends BaseFragment {

    public static final String SESSION_ID = "SessionId";
    
    @BindView(R.id.common_title)
    TitleView mTitleView;
    @BindView(R.id.index_select_session_content_layout)
    LinearLayout mSessionLayout;
    @BindView(R.id.index_select_session_sv)
    CustomPtrScrollView mPtrScrollView;
    @BindView(R.id.index_select_session_empty_view)
    View mEmptyView;

    @Override
    public int getLayoutId() {
        return R.layout.index_select_session_fragment;
    }

    @Override
    protected TitleView initTitleView() {
        return (TitleView) getViews(R.id.common_title);
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void setEvent() {
        mPtrScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // A pull-to-refresh runs the same full reload as onResume, so the whole screening
                // list is fetched again rather than a single page.
                requestScreenList();
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        requestScreenList();
    }

    /**
     * Only the arrival of the event matters, not its content. The isResumed check keeps a fragment
     * that is not in the foreground from reloading, and onResume reloads anyway when it comes
     * back.
     */
    @Subscribe
    public void onEvent(MPResAuctionStartEndNoticeData event) {
        if (isResumed()) {
            requestScreenList();
        }
    }

    private void refreshUI(final List<MResAuctionScreeningsData> list){
        // getContext is null once the fragment is detached, so a response that arrives after that
        // is dropped and builds no views.
        if(getContext() != null){
            // Old rows are removed first so that a reload replaces the list instead of appending
            // to it. A null or empty list leaves the layout empty and shows the empty view.
            mSessionLayout.removeAllViews();
            if(!ListUtils.isEmpty(list)){
                mEmptyView.setVisibility(View.GONE);
                for(MResAuctionScreeningsData data : list){
                    SessionView sessionView = new SessionView(getContext());
                    sessionView.setData(data);
                    sessionView.setListener(new SessionView.OnSessionClick() {
                        @Override
                        public void onClicked(MResAuctionSingleScreeningsData mResAuctionSingleScreeningsData) {
                            // The id comes from the single screening passed to the click, not from
                            // the outer data, and is turned into a string for the jump.
                            FragmentJumpUtil.toCarList(getUsualFragment(), String.valueOf(mResAuctionSingleScreeningsData.getSreeningsId()));
                        }
                    });
                    mSessionLayout.addView(sessionView);
                }
            }
            else {
                mEmptyView.setVisibility(View.VISIBLE);
            }
        }
    }

    private void requestScreenList(){
        Request.getAuctionScreenList(ListenerAdapter
                .createArrayListener(MResAuctionScreeningsData.class, new UsualDataBackListener<List<MResAuctionScreeningsData>>(this) {
                    @Override
                    protected void onComplete(boolean isSuccess, List<MResAuctionScreeningsData> t) {
                        // On failure or a null body the current rows stay as they were. The
                        // refresh is still completed below, so the spinner does not keep running.
                        if(isSuccess && t != null){
                            refreshUI(t);
                        }
                        mPtrScrollView.onRefreshComplete();
                    }
                }));
    }

}
