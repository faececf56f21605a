/*
 * Holds the process's Application in a static field, set in onCreate before the launch routine
 * runs, so getInstance returns null until then.
 */
package com.valrorio.app.framework;

import android.app.Application;

/**
 * 应用的Application，启动时初始化程序（见LaunchUtil）
 */
public class AppApplication extends Application {

    private static AppApplication sInstance;

    public static AppApplication getInstance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        LaunchUtil.onAppLaunch(this);
    }
}
