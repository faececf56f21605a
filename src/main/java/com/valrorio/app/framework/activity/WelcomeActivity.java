/*
 * Opens the welcome screen by showing a WelcomeFragment as this activity's content.
 */
package com.valrorio.app.framework.activity;

import android.os.Bundle;

import com.valrorio.app.module.home.ui.WelcomeFragment;

/**
 * 欢迎页面
 */
public class WelcomeActivity extends FrameActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFragment(new WelcomeFragment());
    }

}
