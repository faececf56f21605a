/*
 * Lazily created single config holder; init receives a context but does nothing with it.
 */
package com.valrorio.app.module.db;

import android.content.Context;

/**
 * 本地配置数据，启动时初始化
 */
public class ConfigModel {

    private static ConfigModel mInstance;

    /**
     * Creates the instance on the first call and returns that same instance afterwards.
     */
    public static ConfigModel getInstace() {
        if (mInstance == null) {
            mInstance = new ConfigModel();
        }
        return mInstance;
    }

    public void init(Context context) {
    }
}
