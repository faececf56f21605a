/*
 * Hosts one page fragment per activity, filling the whole content area. A new activity
 * instantiates the fragment class named in its Intent; a recreated one picks up the fragment the
 * manager restored. Key presses, back and request results are passed on to the page, and the
 * animation helper and floating view helper are given the activity's start and end.
 */
package com.valrorio.app.framework.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;

import com.valrorio.app.framework.fragment.UsualFragment;
import com.valrorio.app.lib.util.AnimationHelper;
import com.valrorio.app.lib.view.FloatPostViewHelper;

/**
 * 承载所有界面的Activity：界面是一个Fragment，其类名由UsualFragment.startFrameActivity放在Intent中
 */
public class FrameActivity extends FragmentActivity {

    public static final String KEY_FRAGMENT_CLASS = "frame_fragment_class";

    private static final int CONTAINER_ID = android.R.id.content;

    private Fragment mFragment;
    private AnimationHelper mAnimationHelper = new AnimationHelper();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAnimationHelper.onActiviyCreated(getIntent());
        if (savedInstanceState != null) {
            // The fragment manager has restored the page already.
            mFragment = getSupportFragmentManager().findFragmentById(CONTAINER_ID);
        } else {
            String fragmentClass = getIntent().getStringExtra(KEY_FRAGMENT_CLASS);
            if (fragmentClass != null) {
                // With no class name in the Intent no page is added and mFragment stays null, so
                // keys, back and results fall through to the default handling.
                setFragment(Fragment.instantiate(this, fragmentClass));
            }
        }
        FloatPostViewHelper.getInstance().addToActivity(this, CONTAINER_ID);
    }

    protected void setFragment(Fragment fragment) {
        mFragment = fragment;
        // replace removes whatever sits in the content container first, so calling this again
        // swaps the page rather than stacking it.
        getSupportFragmentManager().beginTransaction().replace(CONTAINER_ID, fragment).commit();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (mFragment instanceof UsualFragment && ((UsualFragment) mFragment).onKeyDown(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        // Back closes through the page's finish(), so its clean-up runs.
        if (mFragment instanceof UsualFragment) {
            ((UsualFragment) mFragment).finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results of requests the fragment started reach it through super; others are handed on.
        if ((requestCode >> 16) == 0 && mFragment != null) {
            mFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish, so it also applies when a page closes through
        // UsualFragment.finish.
        mAnimationHelper.afterActivityFinished(this);
    }

    @Override
    protected void onDestroy() {
        FloatPostViewHelper.getInstance().removeFloatView(this, CONTAINER_ID);
        super.onDestroy();
    }
}
