/*
 * Lets the user accept the user agreement and privacy policy and then start login through
 * WXLoginPlug.loginWx(). isAgree holds the consent state. It drives both the checkbox icon and
 * whether the login button proceeds. Without consent, the button opens a confirm dialog instead.
 * onResume closes the screen once MyApplication reports a logged-in user.
 */
package com.gardatra.woodfish.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.zenterix.common.base.BaseActivity;
import com.zenterix.common.dialog.PublicTextDialog;
import com.zenterix.common.myinterface.PublicTextDialogInterface;
import com.gardatra.woodfish.MyApplication;
import com.gardatra.woodfish.R;
import com.gardatra.woodfish.utils.WXLoginPlug;

public class LoginActivity extends BaseActivity {

    private ImageView imgAgree;
    /**
     * Consent flag; it starts false on each new instance, so consent from an earlier visit is not
     * carried over.
     */
    private boolean isAgree=false;

    @Override
    protected int setLayout() {
        return R.layout.activity_login;
    }

    @Override
    protected void setView() {
        imgAgree=fvbi(R.id.img_agree);
    }

    @Override
    protected void setData() {

    }

    @Override
    protected void setClick() {
        fvbi(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        imgAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the flag and swaps the icon together, so the picture always matches
                // isAgree.
                if (isAgree){
                    imgAgree.setImageResource(R.drawable.icon_non_select);
                    isAgree=false;
                }else {
                    imgAgree.setImageResource(R.drawable.icon_is_select);
                    isAgree=true;
                }
            }
        });
        fvbi(R.id.tv_user).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toClass(AgreementActivity.class);
            }
        });
        fvbi(R.id.tv_privacy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toClass(PrivacyActivity.class);
            }
        });
        fvbi(R.id.btn_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Login starts only after consent; otherwise the dialog asks first.
                if (isAgree){
                    WXLoginPlug.loginWx();
                }else {
                    agreeDialog();
                }
            }
        });
    }

    private void agreeDialog() {
        new PublicTextDialog(mContext, "提示", "是否同意《用户协议》和《隐私政策》", new PublicTextDialogInterface() {
            @Override
            public void enterClick() {
                // Confirming only records consent and ticks the box; it does not start login, so
                // the user must tap the login button again.
                isAgree=true;
                imgAgree.setImageResource(R.drawable.icon_is_select);
            }

            @Override
            public void cancleClick() {

            }
        }).show();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Coming back here after the login flow closes this screen once MyApplication reports
        // logged in; a cancelled or failed login leaves it open.
        if (MyApplication.getInstance().getIsLogin())finish();
    }
}
