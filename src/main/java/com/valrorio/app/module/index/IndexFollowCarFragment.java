/*
 * Hosts a ChooseFocusFragment in the content container and opens IndexChooseCarFragment when a
 * JumpeToChooseCarEvent arrives. initView places the child and keeps it in mFocusFragment. onStart
 * later marks that child visible to the user after a short delay. The delayed call only reaches
 * the child once initView has run.
 */
package com.valrorio.app.module.index;

import android.support.v4.app.FragmentTransaction;

import com.valrorio.app.module.choose.sub.ChooseFocusFragment;
import com.valrorio.app.module.common.base.BaseFragment;
import com.valrorio.app.util.event.UiEvent;
import com.valrorio.app.widget.view.TitleView;
import com.rallanex.app.auction.R;

import org.greenrobot.eventbus.Subscribe;

public class IndexFollowCarFragment extends BaseFragment {

    private ChooseFocusFragment mFocusFragment;

    @Override
    public int getLayoutId() {
        return R.layout.index_follow_car_fragment;
    }

    @Override
    protected TitleView initTitleView() {
        return getViews(R.id.common_title);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        mFocusFragment = new ChooseFocusFragment();
        // Tagging with the simple class name lets the child be looked up by tag later. replace
        // drops whatever already sits in the content container.
        ft.replace(R.id.content, mFocusFragment, mFocusFragment.getClass().getSimpleName());
        // commitAllowingStateLoss lets the transaction run even after state has been saved, at the
        // cost of the change not being restored with that state.
        ft.commitAllowingStateLoss();
    }

    @Override
    protected void setEvent() {

    }

    @Subscribe
    public void onEvent(UiEvent.JumpeToChooseCarEvent event) {
        startFrameActivity(IndexChooseCarFragment.class);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The 100 ms delay runs the visibility hint after the child transaction committed in
        // initView has had time to run, rather than in the same pass.
        getView().postDelayed(new Runnable() {
            @Override
            public void run() {
                if(mFocusFragment != null) {
                    mFocusFragment.setUserVisibleHint(true);
                }
            }
        }, 100);
    }
}
