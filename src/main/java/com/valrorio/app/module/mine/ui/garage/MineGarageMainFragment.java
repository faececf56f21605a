/*
 * Hosts a two-tab pager in which page 0 is the garage list without a title bar and page 1 is the
 * collected-car list. Tab clicks and swipes both change the ViewPager's current item, and the page
 * listener keeps the two check boxes in step with it, so the check boxes only show state and take
 * no input. The right image button in the title bar opens the screen for adding a new collected
 * car.
 */
package com.valrorio.app.module.mine.ui.garage;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.valrorio.app.module.common.base.BaseFragment;
import com.valrorio.app.util.ControlCheckBox;
import com.valrorio.app.util.FragmentJumpUtil;
import com.valrorio.app.widget.view.TitleView;
import com.rallanex.app.auction.R;

public class MineGarageMainFragment extends BaseFragment{

    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.ckb_label_1)
    ControlCheckBox mControlCheckBox1;
    @BindView(R.id.ckb_label_2)
    ControlCheckBox mControlCheckBox2;
    @BindView(R.id.layout_tab_left)
    View mTabLeft;
    @BindView(R.id.layout_tab_right)
    View mTabRight;

    private GaragePageAdapter mPageAdapter;
    /**
     * Has exactly two slots, filled once in initData. The adapter returns these same instances and
     * uses the array length as the page count.
     */
    private Fragment[] mPageFragments = new Fragment[2];

    @Override
    public int getLayoutId() {
        return R.layout.mine_carage_fragment2;
    }

    @Override
    protected TitleView initTitleView() {
        return getViews(R.id.common_title);
    }

    @Override
    protected void configTitleView(TitleView title) {
        super.configTitleView(title);
        title.setOnRightImageBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toAddNewCar();
            }
        });
        title.getRightImageBtn().setVisibility(View.VISIBLE);
    }

    private void toAddNewCar() {
        // 添加车辆
        FragmentJumpUtil.toAddNewCollectCar(this);
    }

    @Override
    protected void initData() {
        mPageFragments[0] = new MineGarageFragment2();
        mPageFragments[1] = new CarCollectedListFragment();
        // Uses the child fragment manager, so the page fragments are attached to this fragment's
        // own manager.
        mPageAdapter = new GaragePageAdapter(getChildFragmentManager());
        mViewPager.setAdapter(mPageAdapter);
    }

    @Override
    protected void initView() {
        // Touch selection is disabled here and clickability in setEvent, so the checked state
        // changes only through switchPage.
        mControlCheckBox1.setIsEnableTouchedClick(false);
        mControlCheckBox2.setIsEnableTouchedClick(false);
    }

    @Override
    protected void setEvent() {
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // NONE
            }

            @Override
            public void onPageSelected(int position) {
                switchPage(position); // 切换选项卡
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // NONE
            }
        });
        mTabLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tabs switch pages through the pager, so onPageSelected also updates the check
                // boxes.
                mViewPager.setCurrentItem(0);
            }
        });
        mTabRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mViewPager.setCurrentItem(1);
            }
        });
        mControlCheckBox1.setClickable(false);
        mControlCheckBox2.setClickable(false);
        mViewPager.setCurrentItem(0);
    }

    private void switchPage(int currentIndex) {
        // For the valid positions 0 and 1, exactly one box ends up checked.
        mControlCheckBox1.setChecked(currentIndex == 0);
        mControlCheckBox2.setChecked(currentIndex == 1);
    }

    private class GaragePageAdapter extends FragmentPagerAdapter{

        public GaragePageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only when no fragment is already attached for the
            // position, and it then receives the stored instance for index 0 or 1.
            return mPageFragments[position];
        }

        @Override
        public int getCount() {
            return mPageFragments.length;
        }
    }

}
