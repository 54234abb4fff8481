/*
 * Parses a JSON string with fastjson into the type a TypeReference describes, which keeps generic
 * arguments such as List<AudioRes> that a plain Class would lose.
 */
package com.zenterix.common.net;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

public class JsonUtil {
    public static <T> T fromJson(String json, TypeReference<T> typeReference) {
        return JSON.parseObject(json, typeReference);
    }
}
