/*
 * Lets a presenter replace or append list items and read the current item count, on top of the
 * shared view operations.
 */
package com.valrorio.app.framework.fragment.ptr;

import com.valrorio.app.framework.fragment.FragmentListener;

import java.util.List;

/**
 * <p>
 * 显示接口
 */
public interface PtrView<T> extends FragmentListener.UsualViewOperator {
    void setListDatas(List<T> result);
    void addListDatas(List<T> result);
    int getListSize();
}
