/*
 * Holds the app-wide state for the wooden-fish screens: the login flag, the signed-in user, the
 * auto-tap settings and the day and total merit counters that have not yet been saved. onCreate
 * publishes the single running instance so other classes can read and write these fields through
 * getInstance().
 */
package com.gardatra.woodfish;

import com.zenterix.common.JDApplication;
import com.gardatra.woodfish.model.user.UserInfo;
import com.gardatra.woodfish.utils.UIUtils;
import com.gardatra.woodfish.utils.WXLoginPlug;

public class MyApplication extends JDApplication {
    /**
     * Set only in onCreate, so getInstance() returns null until the application has been created.
     */
    private static MyApplication instance;

    /**
     * 注意：此点击为本地点击 未保存数据库的点击
     */
    private boolean autoClick = false;//自动点击
    private int autoMillis = 1000;//每次敲击间隔(毫秒)
    /**
     * Raised by callers when the wooden-fish view must redraw; nothing here clears it.
     */
    private boolean isChange = false;//用于刷新木鱼
    private boolean isLogin = false;//是否登录

    private int dayClick = 0;//今日功德
    /**
     * Counts taps not yet persisted, separate from any total held in userInfo.
     */
    private int sumClick = 0;//总功德（未保存的功德）

    public UserInfo userInfo;

    public static MyApplication getInstance() {
        return instance;
    }

    public boolean getIsLogin() {
        return isLogin;
    }

    public void setIsLogin(boolean isLogin) {
        this.isLogin = isLogin;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public boolean isChange() {
        return isChange;
    }

    public int getDayClick() {
        return dayClick;
    }

    public void setDayClick(int dayClick) {
        this.dayClick = dayClick;
    }

    public int getSumClick() {
        return sumClick;
    }

    public void setSumClick(int sumClick) {
        this.sumClick = sumClick;
    }

    public void setChange(boolean change) {
        isChange = change;
    }

    public int getAutoMillis() {
        return autoMillis;
    }

    public void setAutoMillis(int autoMillis) {
        this.autoMillis = autoMillis;
    }

    public boolean isAutoClick() {
        return autoClick;
    }

    public void setAutoClick(boolean autoClick) {
        this.autoClick = autoClick;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Assigned before the helper setup calls so that any code they trigger can already reach
        // getInstance().
        instance = this;
        UIUtils.initContext(this);
        WXLoginPlug.initWx(this);

    }

    private void afterAgree() {
    }

}
