/*
 * Turns a server response wrapped in ResultBase into its data payload and handles status codes on
 * the way. Code 200 returns the data. Code 403 shows the server message and starts a login screen
 * through the stored Context. Code 500 and other codes show or forward an error message and return
 * null, so callers get null for every non-200 result.
 */
package com.zenterix.common.net;

import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.TypeReference;
import com.zenterix.common.util.ToastUtil;

import java.lang.reflect.Type;
import java.util.function.Consumer;

/**
 * 自定义结果转换
 */
public class ConvertUtil<T> {
    private Context context;
    /**
     * Fills in T when a JSON string is parsed; with the one-argument constructor the payload stays
     * a plain Object.
     */
    private Type type = Object.class;

    public ConvertUtil(Context context) {
        this.context = context;
    }

    public ConvertUtil(Context context, Type type) {
        this.context = context;
        this.type = type;
    }

    public T convert(String response) {
        // The error consumer here does nothing, so messages for codes other than 200, 403 and 500
        // are dropped without any feedback.
        return convert(response, new Consumer<String>() {
            @Override
            public void accept(String errorMsg) {

            }
        });
    }

    public T convert(ResultBase<T> resultBase) {
        T result = null;
        if (resultBase.getCode() == 403) {
            // 登录过期重新登录
            ToastUtil.showShortToast(resultBase.getMsg());
            toLogin();
        } else if (resultBase.getCode() == 200) {
            result = resultBase.getData();
        } else {
            if (resultBase.getCode() == 500) {
                // Unlike the string overload, a 500 shows the server's message when one is present
                // and falls back to the fixed text only when that message is null or empty.
                if (resultBase.getMsg() == null || resultBase.getMsg().isEmpty()) {
                    ToastUtil.showShortToast("服务器内部错误");
                } else {
                    ToastUtil.showShortToast(resultBase.getMsg());
                }

            } else {
                ToastUtil.showShortToast(resultBase.getMsg());
            }

        }
        return result;
    }

    public T convert(String response, Consumer<String> errorFunction) {
        T result = null;
        ResultBase<T> resultBase = JsonUtil.fromJson(response, new TypeReference<ResultBase<T>>(type) {
        });

        if (resultBase.getCode() == 403) {
            // 登录过期重新登录
            ToastUtil.showShortToast(resultBase.getMsg());
            toLogin();
        } else if (resultBase.getCode() == 200) {
            result = resultBase.getData();
        } else {
            if (resultBase.getCode() == 500) {
                ToastUtil.showShortToast("服务器内部错误");
            } else {
                errorFunction.accept(resultBase.getMsg());
            }
        }
        return result;
    }

    private void toLogin() {
        Intent intent = new Intent();
        intent.setClassName(context, "com.zenterix.huipinpu.activity.LoginActivity");
        context.startActivity(intent);
    }
}
