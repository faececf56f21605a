/*
 * Wraps a RecyclerView item view and remembers each child view found by resource id in a
 * per-holder map, so later lookups skip the search through the view tree. Holders are built with
 * the constructor or the static factory, and findViewById is the only method that reads or fills
 * the cache.
 */
package com.valrorio.app.util.adapter;

import android.support.annotation.IdRes;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

/**
 * RecyclerView支持库的ViewHolder
 */
public class ViewHolder extends RecyclerView.ViewHolder {

    public final View itemView;

    // 控件缓存
    private Map<Integer, View> mViewCache;

    /**
     * 构造方法
     *
     * @param itemView
     */
    public ViewHolder(View itemView) {
        super(itemView);

        this.itemView = itemView;
        mViewCache = new HashMap<>();
    }

    /**
     * 静态创建方法
     *
     * @param itemView
     * @return
     */
    public static ViewHolder createViewHolder(View itemView) {

        return new ViewHolder(itemView);
    }

    /**
     * 查找子控件
     *
     * @param resId
     * @param <T>
     * @return
     */
    public <T extends View> T findViewById(@IdRes int resId) {

        T view;

        // 查询缓存
        if (mViewCache.containsKey(resId)) {
            view = (T) mViewCache.get(resId);
        } else {
            view = (T) itemView.findViewById(resId);
            // A null result is cached too, because containsKey is true for a stored null, so later
            // calls for that id return null without searching again.
            mViewCache.put(resId, view);
        }

        return view;
    }
}
