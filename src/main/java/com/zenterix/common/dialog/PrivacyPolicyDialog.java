/*
 * Shows a privacy consent dialog whose message text holds two tappable titles that open agreement
 * and privacy screens through the host activity. The submit button reports consent through
 * PrivacyPolicyInterface and then closes. The disagree button closes the dialog and finishes the
 * host activity. The Context passed in must be a BaseActivity, because both the disagree handler
 * and the tappable spans cast it to one.
 */
package com.zenterix.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.zenterix.common.R;
import com.zenterix.common.base.BaseActivity;
import com.zenterix.common.myinterface.PrivacyPolicyInterface;

/**
 * 隐私政策弹窗
 */
public class PrivacyPolicyDialog extends Dialog {
    private Context context;
    private String userUrl,privacyUrl;
    public PrivacyPolicyDialog(Context context, final PrivacyPolicyInterface privacyPolicyInterface) {
        super(context, R.style.mydialog);
        this.userUrl=userUrl;
        this.privacyUrl=privacyUrl;
        this.context=context;
        setContentView(R.layout.dialog_privacy_policy_layout);
        initPrivacyTv((TextView) findViewById(R.id.tv_message));
        findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                privacyPolicyInterface.onPrivacyPolicy();
                dismiss();
            }
        });
        findViewById(R.id.tv_disagree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                ((BaseActivity)context).finish();
            }
        });
    }
    private void initPrivacyTv(TextView tvPrivacy) {
        // Adds 8 px of extra space between lines and keeps the spacing multiplier at 1.
        tvPrivacy.setLineSpacing(8, 1);
        // Without LinkMovementMethod, the ClickableSpans appended below would be drawn but would
        // never receive taps.
        tvPrivacy.setMovementMethod(LinkMovementMethod.getInstance());
        // setText must come first, because each later append adds to the end; the order of these
        // calls is the order of the text on screen.
        tvPrivacy.setText("您点击“同意“即表示您已阅读并同意\n");
        tvPrivacy.append(generateSpan("《用户协议》", userUrl));
        tvPrivacy.append("以及");
        tvPrivacy.append(generateSpan("《隐私政策》", privacyUrl));
        tvPrivacy.append("\n我们依据最新的法律，向您说明此软件的隐私政策，在使用此软件时，我们可能够会对您的部分个人信息进行收集、使用和共享，特向您推送本提示。请您阅读并充分理解相关条款。\n\n我们承诺： \n保我们会严格按照《网络安全法》、《信息网络传播保护条例》等保护您的个人信息;如果未经您的授权．我们不会使用您的个人信息用于您未授权的其他途径或目的。");

    }
    private SpannableString generateSpan(String name, final String url) {
        SpannableString tvSpan = new SpannableString(name);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // The target is chosen from the span's own text: a name containing 《隐私政策》 opens
                // the privacy screen, and any other name opens the agreement screen.
                if(name.contains("《隐私政策》")){
                    ((BaseActivity) context).toCalss("com.gardatra.woodfish.activity.PrivacyActivity");
                }else {
                    ((BaseActivity) context).toCalss("com.gardatra.woodfish.activity.AgreementActivity");
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                try {
                    ds.setColor(0xff3973ff);
                    ds.setUnderlineText(false);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        };
        // The span covers the whole name, and EXCLUSIVE_EXCLUSIVE keeps text appended next to it
        // from becoming part of the link.
        tvSpan.setSpan(clickableSpan, 0, name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return tvSpan;
    }
}
