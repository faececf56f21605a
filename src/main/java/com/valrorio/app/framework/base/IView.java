/*
 * Views get the common UsualViewOperator operations through this type.
 */
package com.valrorio.app.framework.base;

import com.valrorio.app.framework.fragment.FragmentListener;

public interface IView extends FragmentListener.UsualViewOperator {

}
