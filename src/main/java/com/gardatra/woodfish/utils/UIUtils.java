/*
 * Keeps a static context so short toasts can be shown without passing one; initContext must run
 * before runOnUIToast.
 */
package com.gardatra.woodfish.utils;

import android.content.Context;
import android.widget.Toast;

public class UIUtils {

    private static Context mContext;

    public static void initContext(Context context)
    {
        mContext = context;
    }

    public static void runOnUIToast(String msg)
    {
        Toast.makeText(mContext,msg, Toast.LENGTH_SHORT).show();
    }

}
