/*
 * Base class for a filter popup that a CheckBox opens and closes below an anchor view. The
 * constructor builds a full-size PopupWindow from the layout id that getContentId returns, then
 * passes the inflated view to initWindowContent. Subclasses override these two hooks, and because
 * the hooks run inside the base constructor, a subclass's own field initializers run only
 * afterwards. Checking the box shows the window and unchecking it dismisses it, while every
 * dismissal unchecks the box, so the two stay in step. The base also keeps a list of data items
 * and the listener that subclasses call with the chosen items.
 */
package com.valrorio.app.module.choose.sub.filterwindow;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.PopupWindow;

import com.valrorio.app.framework.fragment.UsualFragment;
import com.rallanex.app.auction.R;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 筛选PopWindow基类
 */

public class FilterWindow<D> {

    /** 所在fragment */
    private UsualFragment mFragment;
    /** 触发弹窗的View */
    protected CheckBox mEventView;
    /** 显示window对齐的view */
    protected View mAnchorView;

    /** window容器 */
    protected PopupWindow mWindow;
    /** 窗口内容view */
    private View mContent;
    /** 回调 */
    public FilterWindowSelectListener<D> mSelectListener;

    /** 数据 */
    private List<D> mDatas = new ArrayList<>();

    public FilterWindow(UsualFragment fragment, CheckBox eventView, View anchorView) {
        this.mFragment = fragment;
        this.mEventView = eventView;
        this.mAnchorView = anchorView;

        initWindow();

        // By the time onClick runs, the CheckBox has already toggled, so isChecked gives the new
        // state: checked shows the window, unchecked dismisses it.
        mEventView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mEventView.isChecked()) {
                    showWindow(mAnchorView);
                } else {
                    mWindow.dismiss();
                }
            }
        });

        // Dismissal from any path, such as a touch outside or the back key, clears the box, so the
        // next tap checks it again and reopens the window.
        mWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mEventView.setChecked(false);
            }
        });
    }

    public void setFilterWindowSelectListener(FilterWindowSelectListener<D> listener) {
        this.mSelectListener = listener;
    }

    public FilterWindowSelectListener<D> getSelectListener() {
        return mSelectListener;
    }

    protected void initWindow() {
        mContent = getContentView();
        mWindow = new PopupWindow(mContent, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Outside touches, a background drawable and focus together let the window close on a
        // touch outside it or on the back key.
        mWindow.setOutsideTouchable(true);
        mWindow.setBackgroundDrawable(mFragment.getResources().getDrawable(R.drawable.drawable_bg_gray));
        mWindow.setTouchable(true);
        mWindow.setFocusable(true);
        mWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Runs after mWindow is set, so listeners that subclasses build here can dismiss the
        // window.
        initWindowContent(mContent);
    }

    private View getContentView() {
        View view = View.inflate(mFragment.getContext(), getContentId(), null);
        return view;
    }

    /**
     * 获取窗口内容布局资源ID
     * @return 内容布局ID
     */
    @LayoutRes
    protected int getContentId() {
        return 0;
    }

    /**
     * 初始化window 内容项
     * @param content view
     */
    protected void initWindowContent(View content) {}

    /**
     * 显示window.
     * @param anchorView 对齐的view
     */
    protected void showWindow(View anchorView) {
        mWindow.showAsDropDown(anchorView);
    }

    protected Context getContext() {
        return mFragment.getContext();
    }

    public boolean isShowing() {
        return mWindow.isShowing();
    }

    protected List<String> testData(int count) {
        List<String> result = new ArrayList<>();

        for (int i=0; i<count; i++) {
            result.add("item：" + i);
        }

        return result;
    }

    public List<D> getDatas() {
        return mDatas;
    }

    public void setDatas(List<D> datas) {
        mDatas.clear();
        addDatas(datas);
    }

    public void addDatas(List<D> datas) {
        if (datas == null || datas.isEmpty()) {
            return;
        }
        mDatas.addAll(datas);
    }

    /**
     * 回调
     */
    public static interface FilterWindowSelectListener<D> {

        void onSelect(List<D> selects);
    }
}
