/*
 * Hosts a three-page ViewPager of index, choose and mine fragments, switched by a bottom
 * RadioGroup. initData builds the page list and adapter, initView attaches that adapter to the
 * pager, and setEvent maps each checked radio id to a page index. initView reads the adapter
 * field, so initData has to run before it or the pager gets a null adapter.
 */
package com.valrorio.app.module.home.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.RadioGroup;

import com.valrorio.app.module.choose.ChooseMainFragment;
import com.valrorio.app.module.common.base.BaseFragment;
import com.valrorio.app.module.index.IndexMainFragment;
import com.valrorio.app.module.mine.MineMainFragment;
import com.rallanex.app.auction.R;

import java.util.ArrayList;
import java.util.List;

public class  HomeMainFragment2 extends BaseFragment {

    private ViewPager mPager;
    private RadioGroup mBottomTabs;

    //ViewPager适配器
    private HomePagerAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initData() {
        // The order of this list fixes the page indices used in the tab switch: 0 is index, 1 is
        // choose, 2 is mine.
        List<Fragment> fragments = new ArrayList<Fragment>();
        fragments.add(new IndexMainFragment());
        fragments.add(new ChooseMainFragment());
        fragments.add(new MineMainFragment());
        // The child fragment manager keeps the page fragments nested under this fragment instead
        // of under the activity.
        adapter = new HomePagerAdapter(getChildFragmentManager(), fragments);
    }

    @Override
    protected void initView() {
        mPager = (ViewPager) getViews(R.id.view_pager);
        mPager.setAdapter(adapter);

        mBottomTabs = (RadioGroup) getViews(R.id.main_bottom_radio_group);
    }

    @Override
    protected void setEvent() {
        mBottomTabs.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any other checked id falls to default and leaves the current page unchanged.
                switch (checkedId) {
                    case R.id.main_bottom_tab_index:
                        mPager.setCurrentItem(0);
                        break;
                    case R.id.main_bottom_tab_choose:
                        mPager.setCurrentItem(1);
                        break;
                    case R.id.main_bottom_tab_mine:
                        mPager.setCurrentItem(2);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Serves the prebuilt fragment list by position; getItem returns the stored instance and never
     * creates a new one.
     */
    private class HomePagerAdapter extends FragmentStatePagerAdapter {
        private List<Fragment> mFragments;

        public HomePagerAdapter(FragmentManager fm,
                                List<Fragment> fragments) {
            super(fm);
            this.mFragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            // A null list reports zero pages instead of throwing.
            return mFragments != null ? mFragments.size() : 0;
        }
    }

}
