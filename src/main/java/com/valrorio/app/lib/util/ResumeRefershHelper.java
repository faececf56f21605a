/*
 * Holds back a refresh requested while a Fragment is not resumed until the next onResume call.
 * tryRefresh runs the listener at once if the fragment is resumed and otherwise sets a pending
 * flag. The fragment must forward its own onResume here for that flag to be used.
 */
package com.valrorio.app.lib.util;

import android.support.v4.app.Fragment;

public class ResumeRefershHelper {

    public interface OnRefreshListener{
        public void onRefresh();
    }

    private Fragment mFragment;
    private boolean mNeedRefreshOnResume;
    private OnRefreshListener mOnRefreshListener;

    public ResumeRefershHelper(Fragment fragment){
        mFragment = fragment;
    }

    public OnRefreshListener getOnRefreshListener() {
        return mOnRefreshListener;
    }

    public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
        mOnRefreshListener = onRefreshListener;
    }

    //手动告知是否需要等onResume触发再更新
    public void tryRefresh(){

        if(mFragment != null){
            if(mFragment.isResumed()){
                if(mOnRefreshListener != null){
                    mOnRefreshListener.onRefresh();
                }
            }
            else{
                // Several requests while paused collapse into a single refresh.
                mNeedRefreshOnResume = true;
            }
        }

    }

    public void onResume(){
        if(mNeedRefreshOnResume){
            // Cleared before the listener runs, so with no listener set the pending request is
            // simply dropped.
            mNeedRefreshOnResume = false;
            if(mOnRefreshListener != null){
                mOnRefreshListener.onRefresh();
            }
        }
    }

}
