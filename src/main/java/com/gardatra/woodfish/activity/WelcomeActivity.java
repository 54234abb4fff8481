/*
 * A launch screen that decides where the user goes after startup. With a saved token it sends two
 * independent requests. One loads the user profile into the application singleton and preferences;
 * the other fetches today's click count and chooses the next screen. Without a token it goes
 * straight to MainActivity. Only the daily-click request drives navigation, so the profile request
 * may still be running when the next screen opens.
 */
package com.gardatra.woodfish.activity;

import android.util.Log;

import com.google.gson.Gson;
import com.zenterix.common.activity.LaunchActivity;
import com.zenterix.common.net.GenericsCallback;
import com.zenterix.common.net.HttpBuiler;
import com.zenterix.common.net.JsonGenericsSerializator;
import com.zenterix.common.util.SPUtils;
import com.zenterix.common.util.StatusBarUtil;
import com.gardatra.woodfish.MyApplication;
import com.gardatra.woodfish.R;
import com.gardatra.woodfish.model.day.DailyClickModel;
import com.gardatra.woodfish.model.user.UserInfoModel;
import com.gardatra.woodfish.net.url;
import com.gardatra.woodfish.utils.UIUtils;

import java.util.HashMap;

import okhttp3.Call;

/**
 * 起始页
 */
public class WelcomeActivity extends LaunchActivity {

    @Override
    protected void setView() {
        StatusBarUtil.setLightStatusBar(getWindow(), false, true);
    }

    @Override
    protected void setData() {
        // An empty token means no saved login, so both requests are skipped.
        if (!token.isEmpty()) {
            getDayClick();
            getUserInfo();
        } else {
            launch(MainActivity.class);
        }
    }

    @Override
    protected void setClick() {

    }

    private void getUserInfo() {
        // The profile is kept in memory and also saved as Gson JSON under userinfo, and its
        // beat_times goes under sum. A failed request is ignored, so earlier saved values stay as
        // they were.
        HttpBuiler.postFormBuilder(url.userInfo, token, new HashMap<>(), new GenericsCallback<UserInfoModel>(new JsonGenericsSerializator()) {
            @Override
            public void onResponse(UserInfoModel response, int id) {
                if (response.getData() != null) {
                    MyApplication.getInstance().setUserInfo(response.getData().getUser());
                    SPUtils.put("userinfo", new Gson().toJson(response.getData().getUser()));
                    SPUtils.put("sum", response.getData().getUser().getBeat_times());
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {

            }
        });
    }

    private void getDayClick() {
        HashMap<String, String> params = new HashMap<>();
        HttpBuiler.postFormBuilder(url.dayClick, token, params, new GenericsCallback<DailyClickModel>(new JsonGenericsSerializator()) {

            // A network failure still continues to MainActivity, leaving the day count unset.
            @Override
            public void onError(Call call, Exception e, int id) {
                toClass(MainActivity.class);
                finish();
                Log.e("fail", "onError: " + e.getMessage());
            }

            @Override
            public void onResponse(DailyClickModel response, int id) {
                // If the data or its beat record is missing, code -999 sends the user to
                // LoginActivity with a toast. Any other code counts today as zero clicks and
                // continues to MainActivity.
                if (response.getData() == null || response.getData().getUserBeat() == null) {
                    //-999为未登录令牌过期状态
                    if (response.getCode() == -999) {
                        UIUtils.runOnUIToast("登录状态异常，请重新登录");
                        toClass(LoginActivity.class);
                    } else {
                        MyApplication.getInstance().setDayClick(0);
                        toClass(MainActivity.class);
                    }

                } else {
                    MyApplication.getInstance().setDayClick(response.getData().getUserBeat().getTimes());
                    toClass(MainActivity.class);
                }
                // finish runs in every branch, so pressing back from the next screen never returns
                // to this launch screen.
                finish();
                Log.e("success", "onSuccess: " + response.getData());
            }
        });
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_welcome;
    }
}
