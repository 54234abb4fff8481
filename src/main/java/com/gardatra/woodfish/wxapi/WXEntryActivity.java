/*
 * Receives WeChat SDK callbacks for login and sharing. The activity hands its intent to the SDK,
 * which calls onReq or onResp. A successful login response starts a chain of three form posts:
 * exchange the auth code for a token, report the locally stored daily count, then fetch the user
 * profile. Each step starts the next from its callback, the token is stored in SPUtils and passed
 * along, and the activity finishes at the end of the chain or on failure. Share results and failed
 * responses end the activity at once.
 */
package com.gardatra.woodfish.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.google.gson.Gson;
import com.zenterix.common.net.GenericsCallback;
import com.zenterix.common.net.HttpBuiler;
import com.zenterix.common.net.JsonGenericsSerializator;
import com.zenterix.common.util.SPUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.gardatra.woodfish.MyApplication;
import com.gardatra.woodfish.model.login.LoginModel;
import com.zenterix.common.model.PublicData;
import com.gardatra.woodfish.model.user.UserInfoModel;
import com.gardatra.woodfish.myinterface.LoginInterface;
import com.gardatra.woodfish.net.url;
import com.gardatra.woodfish.utils.UIUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 微信登录
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI mWeixinAPI;
    private Handler handler;

    /**
     * Compared with resp.getType() to tell login responses from share responses.
     */
    private static final int RETURN_MSG_TYPE_LOGIN = 1; // 登录
    private static final int RETURN_MSG_TYPE_SHARE = 2; // 分享
    private LoginInterface loginInterface;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handler = new Handler();
        // The IWXAPI must exist before onNewIntent runs, because that method reuses it.
        mWeixinAPI = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        mWeixinAPI.handleIntent(getIntent(), this);

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the newest intent, and handleIntent then dispatches it
        // to onReq or onResp on this handler.
        setIntent(intent);
        mWeixinAPI.handleIntent(intent, this);
    }

    // 微信发送请求到第三方应用时，会回调到该方法
    @Override
    public void onReq(BaseReq req) {
        Log.e("-----", "onReq: " + req);
        // Requests that come from WeChat are only logged, and they close the activity.
        finish();
    }

    // 第三方应用发送到微信的请求处理后的响应结果，会回调到该方法
    @Override
    public void onResp(BaseResp resp) {
        Log.e("-----", "errStr: " + resp.errStr);
        Log.e("-----", "openId: " + resp.openId);
        Log.e("-----", "transaction: " + resp.transaction);
        Log.e("-----", "errCode: " + resp.errCode);
        Log.e("-----", "getType: " + resp.getType());
        Log.e("-----", "checkArgs: " + resp.checkArgs());
        // Every non-OK code, including denied auth and user cancel, falls into the default group.
        // There, type 2 shows a share-failed toast, any other type shows a login-failed toast, and
        // then the activity finishes.
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
            case BaseResp.ErrCode.ERR_USER_CANCEL:
            default:
                if (RETURN_MSG_TYPE_SHARE == resp.getType()) {
                    UIUtils.runOnUIToast("分享失败");
                } else {
                    UIUtils.runOnUIToast("登录失败");
                }
                finish();
                break;
            case BaseResp.ErrCode.ERR_OK:
                switch (resp.getType()) {
                    // A type 1 response is cast to SendAuth.Resp to read the authorization code.
                    // Login success does not finish the activity here; apiLogin's callbacks finish
                    // it later.
                    case RETURN_MSG_TYPE_LOGIN:
                        //拿到微信返回的code，交给后台登录
                        String code = ((SendAuth.Resp) resp).code;
                        apiLogin(code);
                        Log.e("--------", "code received");
                        break;
                    case RETURN_MSG_TYPE_SHARE:
                        UIUtils.runOnUIToast("微信分享成功");
                        finish();
                        break;
                }
                break;
        }
    }

    private void apiLogin(String code) {
        Map<String,String> params = new HashMap<>();
        params.put("code",code);

        // Posts the code with an empty token string. On success, the returned token is saved and
        // passed to postClickTimes; on failure, the error message is toasted and the activity
        // finishes.
        HttpBuiler.postFormBuilder(url.login,"", params,
                new GenericsCallback<LoginModel>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        UIUtils.runOnUIToast("登录失败" + e.getMessage());
                        Log.e("fail", "onError: " + e.getMessage());
                        finish();
                    }

                    @Override
                    public void onResponse(LoginModel response, int id) {
                        SPUtils.put("token",response.getData().getToken());
                        postClickTimes(response.getData().getToken());
                        Log.e("success", "onSuccess");
                    }
                });
    }

    //登录后上报本地记录的今日次数
    private void postClickTimes(String token) {
        // With no stored value, the default 0 is sent as "0".
        String today = SPUtils.get("today", 0).toString();
        Map<String,String> params = new HashMap<>();
        params.put("times",""+today);
        // Both outcomes continue to getUserInfo, so a failed count upload does not stop the login.
        HttpBuiler.postFormBuilder(url.updateDay, token,params,
                new GenericsCallback<PublicData>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("updateClick", "onError: "+e.getMessage());
                        getUserInfo(token);
                    }

                    @Override
                    public void onResponse(PublicData response, int id) {
                        getUserInfo(token);
                        Log.e("updateClick", "onSuccess: "+response.getMsg());
                    }
                });
    }

    private void getUserInfo(String token) {
        // Sends only the token, with no form parameters. On a network error, the saved token is
        // removed, a failure toast is shown and the activity finishes.
        HttpBuiler.postFormBuilder(url.userInfo,token,null,
                new GenericsCallback<UserInfoModel>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        UIUtils.runOnUIToast("微信登录失败");
                        SPUtils.remove("token");
                        finish();
                        Log.e("fail", "onError: " + e.getMessage());
                    }

                    @Override
                    public void onResponse(UserInfoModel response, int id) {
                        // When a user is present, it is saved as JSON under userinfo, its
                        // beat_times goes under sum, and it is set on the application with the
                        // logged-in flag. A missing user clears the token instead, and both
                        // branches then finish the activity.
                        if(response.getData().getUser()!=null){
                            SPUtils.put("userinfo",new Gson().toJson(response.getData().getUser()));
                            SPUtils.put("sum",response.getData().getUser().getBeat_times());
                            MyApplication.getInstance().setUserInfo(response.getData().getUser());
                            MyApplication.getInstance().setIsLogin(true);
                            UIUtils.runOnUIToast("微信登录成功");
                        }else {
                            SPUtils.remove("token");
                            UIUtils.runOnUIToast("微信登录失败");
                        }
                        finish();
                    }
                });
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
    private void getUserMesg(String access_token, String openid) {
        // Builds a GET to the WeChat userinfo endpoint with the access token and openid as query
        // parameters, and logs the raw response body.
        String get_userInfo_url = "https://api.weixin.qq.com/sns/userinfo?access_token=" + access_token + "&openid=" + openid;
        OkHttpUtils
                .get()
                .url(get_userInfo_url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }
                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("alldata","全部数据: "+response);
                    }
                });
    }

}
