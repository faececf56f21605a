/*
 * Base presenter for pull-to-refresh lists: it keeps the list view passed to the constructor and
 * gives empty refresh and load-more handlers, so subclasses override only the ones they need.
 */
package com.valrorio.app.module.mine.presenter;

import com.valrorio.app.framework.fragment.ptr.PtrPresenter;
import com.valrorio.app.framework.fragment.ptr.PtrView;

/**
 * Description:
 *      下拉刷新、上拉加载Presenter的基类，包含常用功能，子类可不实现父类的所有方法
 */
public class AbsPtrPresenter<T> implements PtrPresenter {

    private PtrView<T> mPtrView;
    protected int pageNumber  = 1;    // 页码
    protected int pageSize    = 20;   // 每页显示数

    /**
     * The view is held for the presenter's lifetime and is what getPtrView returns to subclasses.
     */
    public AbsPtrPresenter(PtrView<T> view) {
        this.mPtrView = view;
    }

    protected PtrView<T> getPtrView() {
        return mPtrView;
    }

    @Override
    public void onRefresh() {}

    @Override
    public void onLoadMore() {}
}
