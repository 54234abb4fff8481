/*
 * Wraps the WeChat SDK for sign-in and payment through one shared static IWXAPI. initWx must run
 * before loginWx or payWx, because it creates and registers the api that both send their requests
 * through. Until then the field is null.
 */
package com.gardatra.woodfish.utils;

import android.content.Context;

import com.gardatra.woodfish.model.pay.PayData;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信登录与支付
 */
public class WXLoginPlug {
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";
    private static IWXAPI api;

    public static void initWx(Context context) {
        api = WXAPIFactory.createWXAPI(context, APP_ID, true);
        api.registerApp(APP_ID);
    }

    public static void loginWx() {
        SendAuth.Req req = new SendAuth.Req();
        // The snsapi_userinfo scope asks WeChat for an auth code that allows reading the user's
        // profile. The state string is returned with WeChat's answer.
        req.scope = "snsapi_userinfo";
        req.state = "woodfish_login";
        api.sendReq(req);
    }

    /**
     * Copies each PayData field one to one into the matching PayReq field, then sends the request.
     */
    public static void payWx(PayData payData) {
        PayReq req = new PayReq();
        req.appId = payData.getAppid();
        req.partnerId = payData.getPartnerid();
        req.prepayId = payData.getPrepayid();
        req.packageValue = payData.getPackageValue();
        req.nonceStr = payData.getNoncestr();
        req.timeStamp = payData.getTimestamp();
        req.sign = payData.getSign();
        api.sendReq(req);
    }
}
