/*
 * Keeps a ViewPager and a RadioGroup of tabs in step, with an optional slide indicator under the
 * tabs. The ViewGetter must be set before createViews: its radio ids fix the page count and order,
 * and its getView builds each page when the adapter instantiates it. createViews must run before
 * the index and view getters or setCurrIndex. Tab checks and page swipes both go through
 * switchToTab, which moves the other control and then notifies the optional
 * OnCheckedChangeListener.
 */
package com.valrorio.app.lib.util;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import java.util.ArrayList;
import java.util.List;

//使ViewPager与RadioGroup的配合相对简单一点
//主要得配合ViewGetter与OnCheckedChangeListener使用
public class ViewFlipHelper {

    /**
     * getRadioIds is read once per createViews; getView receives a radio id, not a position.
     */
    public interface ViewGetter{
        public View getView(int checkedId);
        public int[] getRadioIds();
    }

    /**
     * mView stays null until the adapter instantiates that page.
     */
    private static class ViewInfo{
        public View mView;
        public int mRadioId;

        public ViewInfo(View view, int radioId){
            mView = view;
            mRadioId = radioId;
        }
    }

    private Activity mActivity;
    private ViewPager mViewPager;
    private RadioGroup mTabGroup;
    /**
     * A list position is both the pager position and the tab order.
     */
    private List<ViewInfo> mAllChildViewInfos = new ArrayList<>();
    private ViewGetter mViewGetter;
    private RadioGroup.OnCheckedChangeListener mOnCheckedChangeListener;

    private View mSlideView;    //滑动块元素
    private int mSlideWidth;   //滑动块宽度
    private int mRadioGroupId;    //单选数据元素Id
    private int mViewPagerLayoutId; //ViewPager元素Id
    private int mSlideViewId;   //滑动块元素Id
    private int mInitIndex = 0; // 初始化位置，默认是0

    /**
     * Held while switchToTab runs, so the callbacks fired by its own check and setCurrentItem
     * calls return without re-entering it.
     */
    private boolean mPagerLock; //ViewPager更新锁
    /**
     * Becomes -1 if switchToTab receives an id that is not among the radio ids.
     */
    private int mCurrIndex; //当前页

    //radioGroupId: 单选组布局Id
    //pagerLayoutId: ViewPager布局Id
    public ViewFlipHelper(Activity activity, int pagerLayoutId, int radioGroupId, int slideViewId, int defaultIndex){
        mActivity = activity;
        mViewPagerLayoutId = pagerLayoutId;
        mRadioGroupId = radioGroupId;
        mSlideViewId = slideViewId;
        this.mInitIndex = defaultIndex;
    }

    public void setViewGetter(ViewGetter viewGetter){
        mViewGetter = viewGetter;
    }

    public void setOnCheckedChangeListener(RadioGroup.OnCheckedChangeListener l){
        mOnCheckedChangeListener = l;
    }

    public void createViews(){
        initView();
        setEvent();
    }

    /**
     * position indexes the radio-id list, and the pager moves with animation.
     */
    public void setCurrIndex(int position) {
        switchToTab(mAllChildViewInfos.get(position).mRadioId, true);
    }

    /**
     * Read from the pager, whereas getCurrView and getCurrRadioId use mCurrIndex.
     */
    public int getCurrIndex(){
        return mViewPager.getCurrentItem();
    }

    public View getCurrView(){
        return mAllChildViewInfos.get(mCurrIndex).mView;
    }

    public int getCurrRadioId(){
        return mAllChildViewInfos.get(mCurrIndex).mRadioId;
    }

    //初始化内容
    private void initView() {
        mAllChildViewInfos = new ArrayList<ViewInfo>();
        if (mViewGetter != null) {
            int[] radioIds = mViewGetter.getRadioIds();
            for (int radioId : radioIds) {
                mAllChildViewInfos.add(new ViewInfo(null, radioId));
            }
        }
        final int tabCount = mAllChildViewInfos.size();

        //如果tab有滑块
        if (mSlideViewId != 0) {
            mSlideView = mActivity.findViewById(mSlideViewId);
            if ((mSlideView != null && tabCount > 0)) {
                //计算屏幕尺寸
                DisplayMetrics dm = new DisplayMetrics();
                mActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
                int screenWith = dm.widthPixels;

                // Each tab gets an equal share of the screen width: 1080 px over 3 tabs gives 360
                // px, and integer division drops any remainder.
                mSlideWidth = (screenWith / tabCount);
                mSlideView.getLayoutParams().width = mSlideWidth;
            }
        }

        //资源获取
        PagerAdapter viewPagerAdapter = null;
        mViewPager = (ViewPager) mActivity.findViewById(mViewPagerLayoutId);
        //适配
        viewPagerAdapter = new ViewAdapter();
        if (viewPagerAdapter != null) {
            mViewPager.setAdapter(viewPagerAdapter);
        }
        //设置缓存
        if (tabCount > 0) {
            // With tabCount pages kept on each side of the current one, every page is kept once it
            // is created.
            mViewPager.setOffscreenPageLimit(tabCount);
        }
        //初始化位置
        mViewPager.setCurrentItem(mInitIndex);
        // Read back from the pager rather than copied from mInitIndex, because ViewPager clamps an
        // out-of-range item into its page range.
        mCurrIndex = mViewPager.getCurrentItem();
        //初始化选中
        mTabGroup = (RadioGroup) mActivity.findViewById(mRadioGroupId);
        if (mAllChildViewInfos.size() > 0) {
            // Checked before setEvent registers the listener, so this first check does not go
            // through switchToTab.
            mTabGroup.check(mAllChildViewInfos.get(mCurrIndex).mRadioId);
        }
    }

    //设置tab与ViewPager的事件
    private void setEvent(){
        //tab点击
        mTabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switchToTab(checkedId, true);
            }
        });

        //viewpager滑动
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int pos) {

                // Ignores a position beyond the radio-id list.
                if (mAllChildViewInfos != null && pos < mAllChildViewInfos.size()) {

                    switchToTab(mAllChildViewInfos.get(pos).mRadioId, true);

                }

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (mSlideView != null) {
                    // 随页面滑动移动滑动块
                    float value = mSlideWidth * (position + positionOffset);
                    mSlideView.setTranslationX(value);

                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private class ViewAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return mAllChildViewInfos.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            // Each page is keyed by its own View, since instantiateItem returns it.
            return (view == obj);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ViewInfo viewInfo = mAllChildViewInfos.get(position);
            if (mViewGetter != null){
                // getView runs on every instantiation and replaces the stored view.
                viewInfo.mView = mViewGetter.getView(viewInfo.mRadioId);
            }
            // A null page view is not added, and null becomes that page's key.
            if(viewInfo.mView != null) {
                container.addView(viewInfo.mView, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
            }
            return viewInfo.mView;
        }
    }

    /**
     * Linear search that returns the first matching position, or -1 when the id is absent.
     */
    private int getCheckedIndex(int checkedId){
        for(int i = 0 ; i < mAllChildViewInfos.size() ; i++){
            if(checkedId == mAllChildViewInfos.get(i).mRadioId){
                return i;
            }
        }
        return -1;
    }

    //切换tab，同时会更新ViewPager，俩者会同步
    private void switchToTab(int checkedId, boolean needScroll){
        if (!mPagerLock) {
            mPagerLock = true;

            mTabGroup.check(checkedId);

            mCurrIndex = getCheckedIndex(checkedId);
            // An unknown id leaves the pager where it is.
            if (mCurrIndex >= 0 && mCurrIndex < mAllChildViewInfos.size()) {
                mViewPager.setCurrentItem(mCurrIndex, needScroll);
            }

            if (mOnCheckedChangeListener != null) {
                // Notified on every switch, including a switch to the tab already selected.
                mOnCheckedChangeListener.onCheckedChanged(mTabGroup, checkedId);
            }

            mPagerLock = false;
        }
    }

}
