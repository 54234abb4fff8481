/*
 * Static helpers that create okhttp-utils requests for JSON, form, file, GET and DELETE calls,
 * each sending the token unchanged as the Authorization header. Methods returning a builder leave
 * building and executing to the caller. The form and file methods build and execute at once with
 * the given callback.
 */
package com.zenterix.common.net;

import com.zenterix.common.ro.FileRo;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.OtherRequestBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.builder.PostStringBuilder;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class HttpBuiler {
    /**
     * 普通提交
     *
     * @param url
     * @param token
     * @return
     */
    public static PostStringBuilder postStringBuilder(String url, String token) {
        // The caller still supplies the JSON text with content(...) before calling build and
        // execute.
        return OkHttpUtils.postString()
                .url(url)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .addHeader("Authorization", token);
    }

    /**
     * Unlike postStringBuilder, this sets the JSON body from jsonStr here, so the returned builder
     * is ready to build.
     */
    public static OtherRequestBuilder putStringBuilder(String url, String token, String jsonStr) {
        return OkHttpUtils.put()
                .url(url)
                .requestBody(RequestBody.create(
                        MediaType.parse("application/json; charset=utf-8"),
                        jsonStr))
                .addHeader("Authorization", token);
    }

    /**
     * 表单提交请求
     *
     * @param url
     * @param token
     */
    public static void postFormBuilder(String url, String token, Map<String, String> map, GenericsCallback callback) {
        // Builds and executes the request immediately, and the result arrives only through the
        // callback.
        OkHttpUtils.post()
                .url(url)
                .params(map)
                .addHeader("Authorization", token)
                .build()
                .execute(callback);
    }

    /**
     * delete 请求参数可变公共方法
     *
     * @param path   接口名字
     * @param params 请求参数
     * @return
     */
    public static OtherRequestBuilder deleteBuilder(String path, Map<String, Object> params, String token) {
        // Builds the query string by hand. For {id=5, type=2} the URL becomes path?id=5&type=2,
        // following the map's iteration order, and an empty map leaves just path?.
        String httpUrl = path + "?";
        int i = 1;
        for (Map.Entry<String, Object> item : params.entrySet()) {
            if (i == 1) {
                httpUrl = httpUrl + item.getKey() + "=" + item.getValue();
            } else {
                httpUrl = httpUrl + "&" + item.getKey() + "=" + item.getValue();
            }
            i++;
        }
        return OkHttpUtils.delete()
                .url(httpUrl)
                .addHeader("Authorization", token);
    }

    /**
     * 普通get请求
     *
     * @param url
     * @return
     */
    public static GetBuilder getBuilder(String url, String token) {
        return OkHttpUtils.get()
                .url(url)
                .addHeader("Authorization", token);
    }

    /**
     * 带参数的get请求
     *
     * @param url
     * @param map
     * @return
     */
    public static GetBuilder getBuilder(String url, Map<String, Object> map, String token) {
        // Uses the same query building as deleteBuilder, joining each value by its toString text.
        String httpUrl = url + "?";
        int i = 1;
        for (Map.Entry<String, Object> item : map.entrySet()) {
            if (i == 1) {
                httpUrl = httpUrl + item.getKey() + "=" + item.getValue();
            } else {
                httpUrl = httpUrl + "&" + item.getKey() + "=" + item.getValue();
            }
            i++;
        }
        return OkHttpUtils.get()
                .url(httpUrl)
                .addHeader("Authorization", token);
    }


    /**
     * 文件提交请求
     *
     * @param url
     * @param token
     */
    public static void postFileFormBuilder(String url, String token, Map<String, String> map, FileRo fileRo, GenericsCallback callback) {
        // The multipart part uses fileRo's key as the field name and the file's own name as the
        // filename; the 100000 ms timeouts apply only to this call.
        OkHttpUtils.post()
                .url(url)
                .params(map)
                .addHeader("Authorization", token)
                .addFile(fileRo.getKey(), fileRo.getFile().getName(), fileRo.getFile())
                .build()
                .connTimeOut(100000)
                .readTimeOut(100000)
                .writeTimeOut(100000)
                .execute(callback);
    }
}
