/*
 * Shows short toasts with the application context from JDApplication, either at the default
 * position or centered; both methods need JDApplication.onCreate to have run.
 */
package com.zenterix.common.util;

import android.view.Gravity;
import android.widget.Toast;

import com.zenterix.common.JDApplication;

public class ToastUtil {
    public static void showShortToast(String msg) {
        Toast.makeText(JDApplication.getInstance(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void showShortToastCenter(String msg) {
        Toast toast = Toast.makeText(JDApplication.getInstance(), msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
