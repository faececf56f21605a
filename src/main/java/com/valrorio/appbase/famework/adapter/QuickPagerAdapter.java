/*
 * Makes ViewPager pages from one layout. getView inflates getLayoutRes(0) and hands the unattached
 * view to fillView; the base class then wires its click and adds it to the pager.
 */
package com.valrorio.appbase.famework.adapter;

import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * ViewPager适配器：子类只给出页面布局并填充数据
 */
public abstract class QuickPagerAdapter<T> extends QuickPagerAdapterByView<T> {

    @Override
    protected View getView(int position, T data, ViewGroup container) {
        // The type is always 0. Passing false for attachToRoot keeps the container's layout params
        // without adding the view here.
        View view = LayoutInflater.from(container.getContext()).inflate(getLayoutRes(0), container, false);
        fillView(position, view, container, data);
        return view;
    }

    @LayoutRes
    protected abstract int getLayoutRes(int type);

    protected abstract void fillView(int position, View convertView, ViewGroup parent, T data);
}
