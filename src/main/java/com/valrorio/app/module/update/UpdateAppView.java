/*
 * View side of the update check: the usual view operations plus setUpdateCheckData for a result of
 * type T.
 */
package com.valrorio.app.module.update;

import com.valrorio.app.framework.fragment.FragmentListener;

public interface UpdateAppView<T> extends FragmentListener.UsualViewOperator {
    void setUpdateCheckData(T checkUpdate);
}
