/*
 * Parses the response string as JSON into the requested class, using one Gson instance per
 * serializator.
 */
package com.zenterix.common.net;

import com.google.gson.Gson;

public class JsonGenericsSerializator implements IGenericsSerializator {
    Gson mGson = new Gson();

    @Override
    public <T> T transform(String response, Class<T> classOfT) {
        return mGson.fromJson(response, classOfT);
    }
}
