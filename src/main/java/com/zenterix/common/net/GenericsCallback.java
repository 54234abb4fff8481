/*
 * Base for okhttp-utils callbacks that reads the response body as a string and either returns it
 * raw when T is String or converts it to T with the serializator given at construction.
 */
package com.zenterix.common.net;

import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;

public abstract class GenericsCallback<T> extends Callback<T> {
    IGenericsSerializator mGenericsSerializator;

    public GenericsCallback(IGenericsSerializator serializator) {
        mGenericsSerializator = serializator;
    }

    @Override
    public T parseNetworkResponse(Response response, int id) throws IOException {
        String string = response.body().string();
        Type genType = getClass().getGenericSuperclass();
        // T is read from the concrete subclass's declared superclass, so the subclass must extend
        // GenericsCallback with a plain class argument; a raw subclass or a generic argument like
        // List<Foo> fails the casts.
        Type type = ((ParameterizedType) genType).getActualTypeArguments()[0];
        if (type == String.class) {
            return (T) string;
        } else {
            return mGenericsSerializator.transform(string, (Class<T>) type);
        }
    }
}
