/*
 * Account settings screen with two rows, logout and unregister, each of which asks for
 * confirmation in a PublicTextDialog before sending a logout request. On a success code the stored
 * token and user info are removed and the shared login state in MyApplication is reset, so other
 * screens see the user as signed out. A failed call or non-zero code only shows a toast and leaves
 * all state untouched.
 */
package com.gardatra.woodfish.activity;

import android.view.View;

import com.zenterix.common.base.BaseActivity;
import com.zenterix.common.dialog.PublicTextDialog;
import com.zenterix.common.myinterface.PublicTextDialogInterface;
import com.zenterix.common.net.GenericsCallback;
import com.zenterix.common.net.HttpBuiler;
import com.zenterix.common.net.JsonGenericsSerializator;
import com.zenterix.common.util.SPUtils;
import com.zenterix.common.util.ToastUtil;
import com.gardatra.woodfish.MyApplication;
import com.gardatra.woodfish.R;
import com.zenterix.common.model.PublicData;
import com.gardatra.woodfish.net.url;
import com.gardatra.woodfish.utils.UIUtils;

import okhttp3.Call;

public class AccountActivity extends BaseActivity {
    @Override
    protected int setLayout() {
        return R.layout.activity_account;
    }

    @Override
    protected void setView() {
        setBack();
        setTitle("账号设置");
        // ARGB colour: the leading FF makes the light-grey title bar fully opaque.
        setTitleBg(0xFFF9F9F9);
    }

    @Override
    protected void setData() {

    }

    @Override
    protected void setClick() {

        fvbi(R.id.ll_unregister).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                unregisterDialog();
            }
        });

        fvbi(R.id.ll_logout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tipDialog();
            }
        });
        
    }

    private void apiLogout() {
        // Sends an empty body; the request relies on the token inherited from BaseActivity to
        // identify the session.
        HttpBuiler.postStringBuilder(url.loginOut, token).content("").build().execute(
            new GenericsCallback<PublicData>(new JsonGenericsSerializator()) {
                @Override
                public void onError(Call call, Exception e, int id) {
                    // Transport failure: the local login state is kept, so the user stays signed
                    // in.
                    ToastUtil.showShortToast("退出失败" + e.getMessage());
                }

                @Override
                public void onResponse(PublicData bean, int id) {
                    // Only code 0 counts as success; any other value keeps the session and shows
                    // the server's message.
                    if (bean.getCode() == 0) {
                        UIUtils.runOnUIToast("已退出");
                        // Clearing both saved keys and the in-memory flags together keeps later
                        // launches and the current process consistent.
                        SPUtils.remove("token");
                        SPUtils.remove("userinfo");
                        MyApplication.getInstance().setIsLogin(false);
                        MyApplication.getInstance().setUserInfo(null);
                    } else {
                        UIUtils.runOnUIToast("退出失败" + bean.getMsg());
                    }
                }
            });
    }

    //退出账号
    private void tipDialog(){
        PublicTextDialog tipDialog=new PublicTextDialog(mContext, "提示", "是否退出当前帐号", new PublicTextDialogInterface() {
            @Override
            public void enterClick() {
                apiLogout();
            }

            @Override
            public void cancleClick() {

            }
        });
        // Cancelling does nothing; only the confirm button triggers the request.
        tipDialog.show();
    }

    //注销账号
    private void unregisterDialog(){
        PublicTextDialog unregisterDialog=new PublicTextDialog(mContext, "提示", "是否注销当前账号", new PublicTextDialogInterface() {
            @Override
            public void enterClick() {
                // Confirming calls apiLogout, the same request sent by the logout row.
                apiLogout();
            }

            @Override
            public void cancleClick() {

            }
        });
        unregisterDialog.show();
    }
}
