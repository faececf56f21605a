/*
 * Keeps one attached view; getView returns null before attachView or after detachView, so callers
 * must check it.
 */
package com.valrorio.app.framework.base;

public class AbsPresenter<T extends IView> implements IPresenter<T> {

    private T mIView;

    @Override
    public void attachView(T view) {
        this.mIView = view;
    }

    @Override
    public void detachView() {
        this.mIView = null;
    }

    @Override
    public T getView() {
        return mIView;
    }
}
