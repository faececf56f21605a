/*
 * Two-tab page whose view is built in code: a row of equal-width tab labels, a divider line, and a
 * pager below filling the rest. The pager's two pages are child fragments held in a fixed array;
 * tab taps move the pager and page changes reselect the tab, so the selected label follows the
 * current page. It subscribes to an EventBus event that jumps back to the first tab, and forwards
 * its own visibility to the current page.
 */
package com.valrorio.app.module.choose;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrorio.app.module.choose.sub.ChooseAllFragment;
import com.valrorio.app.module.choose.sub.ChooseFocusFragment;
import com.valrorio.app.module.common.base.BaseFragment;
import com.valrorio.app.util.DpUtil;
import com.valrorio.app.util.event.UiEvent;
import com.rallanex.app.auction.R;

import org.greenrobot.eventbus.Subscribe;

/**
 * 首页的选车页：两个选项卡（全部车辆 / 关注车辆），下面是各自的子页面。
 * The code names no layout for this page, so its view is built here.
 */
public class ChooseMainFragment extends BaseFragment {

    private static final String[] TAB_TITLES = {"全部车辆", "关注车辆"};

    private Fragment[] mPageFragments = new Fragment[2];
    private TextView[] mTabs = new TextView[2];
    private ViewPager mViewPager;

    @Override
    public int getLayoutId() {
        // Returns 0 as no layout resource is used; onCreateView below supplies the view.
        return 0;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Context context = inflater.getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout tabBar = new LinearLayout(context);
        int pad = DpUtil.dp2px(context, 12);
        // The first matching state wins, so the selected state must come before the empty
        // catch-all; selected tabs show red, others dark text.
        ColorStateList tabColors = new ColorStateList(new int[][]{{android.R.attr.state_selected}, {}}, new int[]{
                context.getResources().getColor(R.color.text_red), context.getResources().getColor(R.color.text_black_2)});
        for (int i = 0; i < mTabs.length; i++) {
            TextView tab = new TextView(context);
            tab.setText(TAB_TITLES[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(0, pad, 0, pad);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            tab.setTextColor(tabColors);
            // Zero width with weight 1 gives each tab an equal share of the row.
            tabBar.addView(tab, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            mTabs[i] = tab;
        }
        root.addView(tabBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        View line = new View(context);
        line.setBackgroundColor(Color.LTGRAY);
        // The divider is 1 pixel tall, not 1 dp.
        root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        // The pager needs an id, as the child fragment manager adds the pages into it by id.
        mViewPager = new ViewPager(context);
        mViewPager.setId(R.id.view_pager);
        // Zero height with weight 1 lets the pager take all the height left under the tab bar and
        // line.
        root.addView(mViewPager, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        return root;
    }

    @Override
    protected void initData() {
        // The adapter's getItem returns these instances, so they must exist before the pager first
        // asks for a page; index 0 is all vehicles, 1 the followed ones.
        mPageFragments[0] = new ChooseAllFragment();
        mPageFragments[1] = new ChooseFocusFragment();
    }

    @Override
    protected void initView() {
        // Pages live in the child manager, scoped to this tab.
        mViewPager.setAdapter(new ChoosePageAdapter(getChildFragmentManager()));
        // The pager does not report its initial page through onPageSelected, so the first tab is
        // selected by hand.
        switchTab(0);
    }

    @Override
    protected void setEvent() {
        for (int i = 0; i < mTabs.length; i++) {
            final int index = i;
            mTabs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only moves the pager; the tab highlight changes through onPageSelected.
                    // Tapping the current tab changes nothing.
                    mViewPager.setCurrentItem(index);
                }
            });
        }
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                switchTab(position);
            }
        });
    }

    private void switchTab(int position) {
        for (int i = 0; i < mTabs.length; i++) {
            mTabs[i].setSelected(i == position);
        }
    }

    /**
     * Passes the tab's own visibility on to the shown page, which reloads when it becomes visible.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Guards against calls before the view exists, when mViewPager is still null.
        if (isVisibleToUser && mViewPager != null && mPageFragments[mViewPager.getCurrentItem()] != null) {
            mPageFragments[mViewPager.getCurrentItem()].setUserVisibleHint(true);
        }
    }

    @Subscribe
    public void onEvent(UiEvent.JumpeToChooseCarEvent event) {
        // 切换到全部车辆
        if (mViewPager != null) {
            mViewPager.setCurrentItem(0);
        }
    }

    private class ChoosePageAdapter extends FragmentPagerAdapter {

        ChoosePageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Positions run 0 to 1, matching the two array slots.
            return mPageFragments[position];
        }

        @Override
        public int getCount() {
            return mPageFragments.length;
        }
    }
}
