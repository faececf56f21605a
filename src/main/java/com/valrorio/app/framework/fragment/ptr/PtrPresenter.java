/*
 * Declares the two pull-to-refresh actions a presenter answers: refresh and load more.
 */
package com.valrorio.app.framework.fragment.ptr;

/**
 * <p>
 * 加载接口
 */
public interface PtrPresenter {
    void onRefresh();
    void onLoadMore();
}
