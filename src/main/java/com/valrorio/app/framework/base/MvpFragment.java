package com.valrorio.app.framework.base;

import com.valrorio.app.module.common.base.BaseFragment;

public abstract class MvpFragment<P extends IPresenter> extends BaseFragment implements IView {

    private P mPresenter;

    @Override
    protected void initData() {
        // The presenter is created and attached in initData. If createPresenter returns null,
        // getPresenter stays null.
        this.mPresenter = createPresenter();
        if (this.mPresenter != null) {
            this.mPresenter.attachView(this);
        }
    }

    protected abstract P createPresenter();

    protected P getPresenter() {
        return mPresenter;
    }

    @Override
    public void finish() {
        // Both finish and onDestroy detach. For AbsPresenter a second detach only sets the view to
        // null again.
        if (this.mPresenter != null) {
            this.mPresenter.detachView();
        }
        super.finish();
    }

    /** A removed page (as the home pager removes its pages) lets go of its presenter, so late answers skip it. */
    @Override
    public void onDestroy() {
        if (this.mPresenter != null) {
            this.mPresenter.detachView();
        }
        super.onDestroy();
    }
}
