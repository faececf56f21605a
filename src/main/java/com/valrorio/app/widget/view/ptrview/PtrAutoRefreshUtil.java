/*
 * Puts a pull-to-refresh view into its refreshing state from code, once its header has a size.
 * setAutoRefresh refreshes at once if the header size is positive. Otherwise it starts a thread
 * that polls the size; when the size becomes positive, the thread posts the refresh to the view,
 * and it gives up after a time limit.
 */
package com.valrorio.app.widget.view.ptrview;

import android.os.SystemClock;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * 自动刷新的工具类。
 * <p>表头尚未布局时无法直接设置为刷新状态，因此启动一个线程去等待，测量PTR布局。
 */
public class PtrAutoRefreshUtil {

    /**
     * 自动刷新的工具类，支持所有的PullToRefreshBase的自动刷新。
     * @param ptrViewInterface ptrViewInterface
     */
    public static void setAutoRefresh(IAutoRefresh ptrViewInterface) {
        if (ptrViewInterface.getHeaderSize() > 0) {
            setRefreshNow(ptrViewInterface);
        } else {
            AutoRefreshThread thread = new AutoRefreshThread(ptrViewInterface);
            thread.start();
        }
    }

    // 当前为上拉模式时，临时切换模式，使刷新从头部开始，之后恢复原模式
    private static void setRefreshNow(IAutoRefresh ptrViewInterface) {
        // When the current mode is pull-from-end, a mode that includes the start side is set
        // first: old BOTH becomes PULL_FROM_START, any other becomes BOTH. The old mode is
        // restored right after setRefreshing.
        boolean needResetMode = ptrViewInterface.getView().getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_END;
        if (needResetMode) {
            PullToRefreshBase.Mode oldMode = ptrViewInterface.getView().getMode();
            PullToRefreshBase.Mode tempMode = PullToRefreshBase.Mode.BOTH == oldMode ? PullToRefreshBase.Mode.PULL_FROM_START : PullToRefreshBase.Mode.BOTH;
            ptrViewInterface.getView().setMode(tempMode);
            ptrViewInterface.getView().setRefreshing();
            ptrViewInterface.getView().setMode(oldMode);
        } else {
            ptrViewInterface.getView().setRefreshing();
        }
    }

    private static class AutoRefreshThread extends Thread {

        private long mEveryWaitMills = 10;
        private long mWaitedMills;
        /**
         * Polls every 10 ms. The check is strictly greater than, so it gives up after 501 sleeps,
         * about 5010 ms.
         */
        private long mMaxWaitMills = 5000;
        private IAutoRefresh mPtrViewInterface;

        AutoRefreshThread(IAutoRefresh ptrViewInterface) {
            super("测量pullToRefreshHeader");
            mPtrViewInterface = ptrViewInterface;
        }

        @Override
        public void run() {
            while (mPtrViewInterface.getHeaderSize() <= 0) {
                SystemClock.sleep(mEveryWaitMills);
                mWaitedMills += mEveryWaitMills;

                // 如果等待一定时间，还是没有生成布局，则不刷新
                if (mWaitedMills > mMaxWaitMills) {
                    // On timeout the view is left unrefreshed, and the caller is not told.
                    return;
                }
            }
            // 表头高度大于0，说明已经布局，可以开始刷新了
            refresh();
        }

        private void refresh() {
            // The polling runs off the UI thread, so the change to the view is posted to the view
            // instead.
            mPtrViewInterface.getView().post(new Runnable() {
                @Override
                public void run() {
                    setRefreshNow(mPtrViewInterface);
                }
            });
        }
    }

    public interface IAutoRefresh {
        int getHeaderSize();

        PullToRefreshBase<?> getView();
    }

}
