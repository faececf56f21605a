/*
 * Contract for presenters that attach, detach and expose their view.
 */
package com.valrorio.app.framework.base;

public interface IPresenter<V extends IView> {

    void attachView(V view);

    void detachView();

    V getView();
}
