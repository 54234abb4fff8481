/*
 * Generic holder for a server reply of the form {code, msg, data}. T is the payload type, and each
 * field has a getter and a setter.
 */
package com.zenterix.common.net;

/**
 * 接口返回 {code, msg, data}
 */
public class ResultBase<T> {
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(T data) {
        this.data = data;
    }
}
