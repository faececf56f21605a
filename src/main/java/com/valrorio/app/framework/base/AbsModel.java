/*
 * Base class for models that keep the view operator given at construction and hand it to
 * subclasses through getOperator.
 */
package com.valrorio.app.framework.base;

import com.valrorio.app.framework.fragment.FragmentListener;

public abstract class AbsModel {

    private FragmentListener.UsualViewOperator mOperator;

    public AbsModel(FragmentListener.UsualViewOperator operator) {
        this.mOperator = operator;
    }

    protected FragmentListener.UsualViewOperator getOperator(){
        return mOperator;
    }
}
