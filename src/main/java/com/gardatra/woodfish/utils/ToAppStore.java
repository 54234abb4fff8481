package com.gardatra.woodfish.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

public class ToAppStore {
    /**
     * These constants are store-app package names meant for the marketPkg argument.
     */
    public static String XiaomiMarket = "com.xiaomi.market";

    public static String HuaWeiMarket = "com.huawei.appmarket";

    public static String Market360 = "com.qihoo.appstore";

    public static String QQMarket = "com.tencent.android.qqdownloader";

    public static String BaiduMarket = "com.baidu.appsearch";

    public static void launchAppDetail(Activity activity,String appPkg, String marketPkg) {
        try {
            // A null or empty app package returns quietly without starting anything.
            if (TextUtils.isEmpty(appPkg)) {
                return;
            }

            Uri uri = Uri.parse("market://details?id=" + appPkg);//id为包名
            Intent intent = new Intent(Intent.ACTION_VIEW,uri);
            if(!TextUtils.isEmpty(marketPkg)){
                intent.setPackage(marketPkg);
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
