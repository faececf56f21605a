/*
 * Passes a request's callbacks on to an OnDataBackListener. Start and progress go straight
 * through. A successful result has its data parsed into one object of the given class or into a
 * list of it, and the parse result goes to onSuccess. A null result, an unsuccessful result or one
 * that fails to parse goes to onFailed instead.
 */
package com.valrorio.app.module.common.listener;

import com.valrorio.app.lib.net.NetData;
import com.valrorio.app.lib.net.Post;
import com.valrorio.app.util.ParseUtil;

import java.util.List;

/**
 * 把Post的请求结果转为OnDataBackListener的回调：成功时把data解析为对象或列表
 */
public class ListenerAdapter<T> implements Post.FullListener {

    private Class<?> mClass;
    private boolean mIsArray;
    private OnDataBackListener<T> mListener;

    /**
     * Private so that objects are made only through the two factories, which tie the array flag to
     * the listener's type argument; that keeps the unchecked cast in onResult matching what was
     * parsed.
     */
    private ListenerAdapter(Class<?> cls, boolean isArray, OnDataBackListener<T> l) {
        mClass = cls;
        mIsArray = isArray;
        mListener = l;
    }

    /** data解析为cls对象（Void.class表示不解析） */
    public static <T> ListenerAdapter<T> createObjectListener(Class<T> cls, OnDataBackListener<T> l) {
        return new ListenerAdapter<T>(cls, false, l);
    }

    /** data解析为cls的列表 */
    public static <T> ListenerAdapter<List<T>> createArrayListener(Class<T> cls, OnDataBackListener<List<T>> l) {
        return new ListenerAdapter<List<T>>(cls, true, l);
    }

    @Override
    public void onStart() {
        if (mListener != null) {
            mListener.onStart();
        }
    }

    @Override
    public void onProgress(long current, long total) {
        if (mListener != null) {
            mListener.onProgress(current, total);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onResult(NetData data) {
        // With no listener there is no one to tell, so nothing is parsed.
        if (mListener == null) {
            return;
        }
        if (data == null || !data.isSuccess()) {
            mListener.onFailed(data);
            return;
        }
        Object result;
        try {
            if (mIsArray) {
                result = ParseUtil.parseArray(data.getData(), mClass);
            } else {
                // Void.class skips parsing, so onSuccess receives null, for requests where only
                // success matters.
                result = mClass == Void.class ? null : ParseUtil.parseObject(data.getData(), mClass);
            }
        } catch (Exception e) {
            e.printStackTrace();
            mListener.onFailed(data);
            return;
        }
        mListener.onSuccess((T) result);
    }
}
