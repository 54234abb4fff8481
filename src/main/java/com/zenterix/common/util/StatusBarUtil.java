/*
 * Adjusts an activity window's status bar. transparencyBar lets content draw under a transparent
 * bar, setStatusBarColor paints the bar a solid color, and setLightStatusBar sets the dark-text
 * and full-screen layout flags. transparencyBar and setLightStatusBar each overwrite the decor
 * view's flags whole, so whichever runs last decides them.
 */
package com.zenterix.common.util;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏工具
 */
public class StatusBarUtil {
    public static void transparencyBar(Activity activity) {
        Window window = activity.getWindow();
        // A translucent status bar ignores setStatusBarColor, so this flag has to be cleared
        // first.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        // The status bar color is applied only while FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    public static void setStatusBarColor(Activity activity, int color) {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    public static void setLightStatusBar(Activity activity, boolean dark, boolean fullScreen) {
        setLightStatusBar(activity.getWindow(), dark, fullScreen);
    }

    // dark: 状态栏使用深色文字; fullScreen: 内容延伸到状态栏下
    public static void setLightStatusBar(Window window, boolean dark, boolean fullScreen) {
        // For example, dark true with fullScreen false gives only SYSTEM_UI_FLAG_LIGHT_STATUS_BAR,
        // while both false gives 0, which clears the light-bar and layout flags.
        int flags = fullScreen ? View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE : 0;
        if (dark) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        window.getDecorView().setSystemUiVisibility(flags);
    }
}
