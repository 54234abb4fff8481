/*
 * Tracks open activities in a stack so they can be finished together. addActivity pushes an
 * activity, finishActivity removes and finishes one, and finishAllActivity or appExit finish every
 * tracked activity and empty the stack. The singleton is created lazily on the first getInstance
 * call.
 */
package com.zenterix.common.manager;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Stack;

/**
 * Activity栈管理
 */
public class AppManager {
    private static AppManager instance;
    private final Stack<Activity> activityStack = new Stack<>();

    public static AppManager getInstance() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void finishActivity(Activity activity) {
        if (activity != null) {
            activityStack.remove(activity);
            // Skips finish for an activity that is already closing.
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    public void finishAllActivity() {
        // Iterates over a copy because finishActivity removes from activityStack, and changing the
        // stack while iterating it would throw ConcurrentModificationException.
        for (Activity activity : new ArrayList<>(activityStack)) {
            finishActivity(activity);
        }
        activityStack.clear();
    }

    public void appExit() {
        finishAllActivity();
    }
}
