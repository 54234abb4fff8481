/*
 * A refund request form for one order. The order number and amount arrive as intent extras, and
 * the user types a reason and a phone number. Submit posts all of them with the token. setData
 * writes into tvAmount, so it must run after setView. Submit checks the fields in order and stops
 * at the first empty one with its own toast. On a response code of 0, it shows the returned refund
 * number and closes.
 */
package com.gardatra.woodfish.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zenterix.common.base.BaseActivity;
import com.zenterix.common.net.GenericsCallback;
import com.zenterix.common.net.HttpBuiler;
import com.zenterix.common.net.JsonGenericsSerializator;
import com.zenterix.common.util.ToastUtil;
import com.gardatra.woodfish.R;
import com.gardatra.woodfish.model.ApplyModel;
import com.gardatra.woodfish.net.url;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * @Description: 退款申请页面
 */
public class RefundActivity extends BaseActivity {
    private TextView tvAmount;
    private EditText tvPhone;
    private EditText tvReason;
    /**
     * Both values come from the launching intent's extras "order_sn" and "amount"; getStringExtra
     * returns null for a missing extra.
     */
    private String order_sn,amount;
    @Override
    protected void setView() {
        tvReason = fvbi(R.id.et_reason);
        tvAmount = fvbi(R.id.tv_amount);
        tvPhone = fvbi(R.id.et_phone);
    }

    @Override
    protected void setData() {
        Intent intent = getIntent();
        order_sn = intent.getStringExtra("order_sn");
        amount = intent.getStringExtra("amount");
        tvAmount.setText("退款金额："+amount);
    }

    @Override
    protected void setClick() {
        fvbi(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
             // 提交
                if (!tvAmount.getText().toString().isEmpty()){
                    if (!tvReason.getText().toString().isEmpty()){
                        if (!tvPhone.getText().toString().isEmpty()){
                            postRefund();
                        }else {
                            ToastUtil.showShortToast("联系方式不能为空哦~");
                        }
                    }else {
                        ToastUtil.showShortToast("请描述下退款的原因哦~");
                    }
                }else {
                    ToastUtil.showShortToast("请确定退款的金额哦~");
                }
            }
        });
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_refund;
    }

    private void postRefund(){
        Map<String, String> map = new HashMap<>();
        map.put("order_sn",order_sn);
        map.put("amount",amount+"");
        map.put("reason",tvReason.getText().toString());
        map.put("phone",tvPhone.getText().toString());
        // A fixed note is sent in the "extra" field with every request.
        map.put("extra","请尽快退款");
        HttpBuiler.postFormBuilder(url.payApply, token, map
        ,new GenericsCallback<ApplyModel>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                // An error only toasts the exception message and keeps the form open, so the user
                // can submit again.
                ToastUtil.showShortToast("退款申请提交失败"+e.getMessage());
            }

            @Override
            public void onResponse(ApplyModel response, int id) {
                // Only code 0 counts as success. Any other code leaves the page open with no
                // toast.
                if (response.getCode() == 0){
                    // The refund number is read from the response data, which this branch expects
                    // to be present on success.
                    ToastUtil.showShortToast("退款申请提交成功，订单号为"+response.getData().getRefund_sn());
                    finish();
                }
            }
        });
    }
}
