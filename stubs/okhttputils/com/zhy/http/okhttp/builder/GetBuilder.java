// Stand-in for com.zhy:okhttputils (see OkHttpUtils): a GET request.
package com.zhy.http.okhttp.builder;

/**
 * Takes no query params, unlike the library's GetBuilder.
 */
public class GetBuilder extends OkHttpRequestBuilder<GetBuilder> {
}
