// Stand-in for com.zhy:okhttputils (see OkHttpUtils): the common part of every request builder.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import okhttp3.Request;

/**
 * Has no id or tag setters, unlike the library's builder.
 */
public abstract class OkHttpRequestBuilder<T extends OkHttpRequestBuilder> {
    protected Request.Builder request = new Request.Builder();

    public T url(String url) {
        request.url(url);
        return (T) this;
    }

    public T addHeader(String key, String value) {
        request.addHeader(key, value);
        return (T) this;
    }

    public RequestCall build() {
        return new RequestCall(request.build());
    }
}
