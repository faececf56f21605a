/*
 * Backs a ViewPager with a copied list, one View per item, each built by the subclass's getView.
 * instantiateItem builds the page, wires a click that reports the page's position and item, adds
 * the page to the container, and returns the view itself as the page key. isViewFromObject
 * compares that key by identity, and destroyItem removes it.
 */
package com.valrorio.appbase.famework.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * ViewPager适配器：每页一个View，子类创建页面
 */
public abstract class QuickPagerAdapterByView<T> extends PagerAdapter {

    public interface OnPageItemClickedListener<T> {
        void onItemClicked(int position, T data);
    }

    private List<T> mDatas = new ArrayList<T>();
    private OnPageItemClickedListener<T> mOnPageItemClickedListener;

    public void setDatas(List<T> datas) {
        // Storing a copy means later changes to the caller's list reach the pager only through
        // another setDatas call.
        mDatas = datas == null ? new ArrayList<T>() : new ArrayList<T>(datas);
        notifyDataSetChanged();
    }

    public void setOnPageItemClickedListener(OnPageItemClickedListener<T> listener) {
        mOnPageItemClickedListener = listener;
    }

    public T getItem(int position) {
        return position >= 0 && position < mDatas.size() ? mDatas.get(position) : null;
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // The position and item are captured when the page is built and stay fixed for that page's
        // click.
        final T data = getItem(position);
        View view = getView(position, data, container);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnPageItemClickedListener != null) {
                    mOnPageItemClickedListener.onItemClicked(position, data);
                }
            }
        });
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * Pages are rebuilt after setDatas.
     */
    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE makes the pager destroy and recreate every page on
        // notifyDataSetChanged. Without it, pages would keep the item captured when they were
        // built.
        return POSITION_NONE;
    }

    /**
     * Builds the page view for one item; it is added to the container by the caller.
     */
    protected abstract View getView(int position, T data, ViewGroup container);
}
