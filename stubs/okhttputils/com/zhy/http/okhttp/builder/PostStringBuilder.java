// Stand-in for com.zhy:okhttputils (see OkHttpUtils): a POST of one string body.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class PostStringBuilder extends OkHttpRequestBuilder<PostStringBuilder> {
    private MediaType mediaType = MediaType.parse("text/plain;charset=utf-8");
    /**
     * Content starts empty here, while the library throws when content is null.
     */
    private String content = "";

    public PostStringBuilder mediaType(MediaType mediaType) {
        this.mediaType = mediaType;
        return this;
    }

    public PostStringBuilder content(String content) {
        this.content = content;
        return this;
    }

    @Override
    public RequestCall build() {
        request.post(RequestBody.create(mediaType, content));
        return super.build();
    }
}
