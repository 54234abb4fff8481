/*
 * Builds every server endpoint address as a static string made of one base address plus a fixed
 * path. Each path field is set once, when the class is initialized, by appending its path to
 * headUrl.
 */
package com.gardatra.woodfish.net;

/**
 * The path fields are static but not final, so code can reassign any of them at run time.
 */
public class url {

    public static final String headUrl = System.getProperty("woodfish.server", "https://api.example");

    //用户协议 User agreement
    public  static String userUrl = headUrl + "/index/Config/agreement";
    //隐私政策 Privacy policy
    public  static String privacyUrl = headUrl + "/index/Config/privacy";

    //检查更新
    public static String appUpdate = headUrl + "/index/Config/upgrade";

    //获取商品总表
    public static String goods = headUrl + "/index/Config/rechargeConfig";


    //获取微信用户个人信息
    public static String userInfo = headUrl + "/index/User/index";
    //微信登录
    public static String login = headUrl + "/index/Login/doLogin";
    //退出登录
    public static String loginOut = headUrl + "/index/Login/logOut";

    //获取充值记录
    public static String payHistory = headUrl + "/index/Recharge/list";
    //申请退款
    public static String payApply = headUrl + "/index/Refund/doRefund";

    //获取微信支付参数
    public static String WXPay = headUrl + "/index/Recharge/doRecharge";

    //更新活动点击数据
    public static String updateActivity = headUrl + "/index/Beat/updateActivity";
    //新领取每日修行
    public static String updateDay = headUrl + "/index/Beat/updateDaily";

    //每日修行点击事件
    public static String dayClick = headUrl + "/index/Beat/daily";

    //活动修行点击事件
    public static String activityClick = headUrl + "/index/Beat/activity";

    //累计点击榜排名
    public static String getSumRank = headUrl + "/index/Beat/timesRank";
    //新活动修行榜
    public static String getActivityRank = headUrl + "/index/Beat/timesRankActivity";

    //获皮肤
    public static String getSkin = headUrl + "/index/Config/skin";
    //背景图getBackground
    public static String getBack = headUrl + "/index/Config/background";
    //背景音
    public static String getBackAudio = headUrl + "/index/Config/bgm";


    //获取赠送排行
    public static String getGiveRank = headUrl + "/index/Recharge/rank";
}
