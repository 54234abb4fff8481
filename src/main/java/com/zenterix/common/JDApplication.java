/*
 * Stores the running Application in a static field during onCreate, so SPUtils and ToastUtil can
 * get a Context without one being passed in; getInstance returns null until onCreate has run.
 */
package com.zenterix.common;

import android.app.Application;

public class JDApplication extends Application {
    private static JDApplication instance;

    public static JDApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    /**
     * 同意隐私政策后的初始化
     */
    public void afterInit() {
    }
}
