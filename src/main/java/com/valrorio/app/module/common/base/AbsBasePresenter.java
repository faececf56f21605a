/*
 * Base for view helpers that keep a UsualViewOperator received at construction and expose it to
 * subclasses through a final getter that may return null.
 */
package com.valrorio.app.module.common.base;

import android.support.annotation.Nullable;

import com.valrorio.app.framework.fragment.FragmentListener;

/**
 * 某些View层的辅助类，如ListView，ListPage，里面会涉及到很多异步事务，
 * 由于这些View层的辅助类是解耦于Acivity和Fragment的，在结构上算是Presenter的一种
 *
 */
public abstract class AbsBasePresenter {
    protected FragmentListener.UsualViewOperator mOperator;

    public AbsBasePresenter(FragmentListener.UsualViewOperator operator) {
        mOperator = operator;
    }

    @Nullable
    protected final FragmentListener.UsualViewOperator getUsualOperator() {
        return mOperator;
    }
}
