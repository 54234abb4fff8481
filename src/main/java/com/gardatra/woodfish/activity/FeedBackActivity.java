/*
 * Collects feedback text, a phone number and an email. On submit it requires the feedback and
 * phone fields to be non-empty, then shows a success toast and closes the screen; the email field
 * is bound but not read by submit.
 */
package com.gardatra.woodfish.activity;

import android.view.View;
import android.widget.EditText;

import com.zenterix.common.base.BaseActivity;
import com.zenterix.common.util.StatusBarUtil;
import com.zenterix.common.util.ToastUtil;
import com.gardatra.woodfish.R;

/**
 * 反馈类
 */

public class FeedBackActivity extends BaseActivity {
    private EditText edFeedBack;
    private EditText edPhone;
    private EditText edEmail;

    /**
     * 此处用于绑定view（控件）
     */
    @Override
    protected void setView() {
        StatusBarUtil.setLightStatusBar(getWindow(), false, true);
        edFeedBack = fvbi(R.id.et_feedback);
        edPhone = fvbi(R.id.et_phone);
        edEmail = fvbi(R.id.et_email);
    }

    /**
     * 此处用于传递数据并进行数据处理
     */
    @Override
    protected void setData() {

    }

    /**
     * 此处用于设置点击事件
     */
    @Override
    protected void setClick() {
        fvbi(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        fvbi(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in order, so with both fields empty only the feedback prompt appears.
                // isEmpty does not trim, so input made only of spaces passes.
                if (edFeedBack.getText().toString().isEmpty()) {
                    ToastUtil.showShortToast("请先输入反馈内容~");
                    return;
                }
                if (edPhone.getText().toString().isEmpty()) {
                    ToastUtil.showShortToast("请输入联系方式~");
                    return;
                }
                // Success is reported straight after the checks, with no request made in this
                // handler.
                ToastUtil.showShortToast("反馈成功");
                finish();
            }
        });
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_feedback;
    }
}
