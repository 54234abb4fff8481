/*
 * Receives WeChat SDK callbacks after a payment. The intent is handed to the SDK, which calls
 * onResp. For pay responses, the result code is logged, a success also refreshes the user record
 * from the server, and the activity finishes. Other response types are not acted on.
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
import com.zenterix.common.util.ToastUtil;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.gardatra.woodfish.MyApplication;
import com.gardatra.woodfish.model.user.UserInfoModel;
import com.gardatra.woodfish.net.url;

import java.util.HashMap;

import okhttp3.Call;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI mWeixinAPI;
    private Handler handler;

    private static final int RETURN_MSG_TYPE_LOGIN = 1; // 登录
    private static final int RETURN_MSG_TYPE_SHARE = 2; // 分享

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handler = new Handler();
        // Created before the first intent is handled; onNewIntent reuses this instance for later
        // intents.
        mWeixinAPI = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        mWeixinAPI.handleIntent(getIntent(), this);

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent before dispatch, so getIntent reflects the newest callback.
        setIntent(intent);
        mWeixinAPI.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {
        // Only pay responses are handled. finish runs for every pay result, including codes the
        // switch does not list.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    initMember();
                    Log.d("paySuccess", "onResp: resp.errCode = 0   支付成功" );
                    break;
                case BaseResp.ErrCode.ERR_COMM:
                    Log.d("payError", "onResp: resp.errCode = -1  支付错误" );
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    Log.d("payCancel", "onResp: resp.errCode = -2  用户取消" );
                    break;
            }
            finish();
        }
    }

    private void initMember(){
        // Uses the token saved at login, or an empty string when none is stored, and posts an
        // empty parameter map.
        String token = (String) SPUtils.get("token", "");
        HttpBuiler.postFormBuilder(url.userInfo, token, new HashMap<>(),
                new GenericsCallback<UserInfoModel>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.showShortToast("获取会员信息失败" + e.getMessage());
                    }

                    @Override
                    public void onResponse(UserInfoModel response, int id) {
                        // The profile is stored only when data is present; on error, a toast shows
                        // the exception message.
                        if(response.getData()!=null){
                            MyApplication.getInstance().setUserInfo(response.getData().getUser());
                            SPUtils.put("userinfo",new Gson().toJson(response.getData().getUser()));
                        }
                    }
                });
    }

}
