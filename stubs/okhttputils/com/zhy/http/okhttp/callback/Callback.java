// Stand-in for com.zhy:okhttputils (see OkHttpUtils): turns a response into T, then answers.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Has no onBefore, onAfter or inProgress hooks, unlike the library's Callback.
 */
public abstract class Callback<T> {
    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);
}
