// Stand-in for com.zhy:okhttputils (see OkHttpUtils): a form POST, multipart when a file is added.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class PostFormBuilder extends OkHttpRequestBuilder<PostFormBuilder> {
    private final Map<String, String> params = new LinkedHashMap<>();
    private final MultipartBody.Builder files = new MultipartBody.Builder().setType(MultipartBody.FORM);
    private boolean hasFile;

    public PostFormBuilder params(Map<String, String> params) {
        if (params != null) {
            this.params.putAll(params);
        }
        return this;
    }

    public PostFormBuilder addFile(String name, String filename, File file) {
        // Files are sent as application/octet-stream here, whereas the library guesses each file's
        // type from its name.
        files.addFormDataPart(name, filename, RequestBody.create(MediaType.parse("application/octet-stream"), file));
        hasFile = true;
        return this;
    }

    @Override
    public RequestCall build() {
        RequestBody body;
        if (hasFile) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                files.addFormDataPart(entry.getKey(), entry.getValue());
            }
            body = files.build();
        } else {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                form.add(entry.getKey(), entry.getValue());
            }
            body = form.build();
        }
        request.post(body);
        return super.build();
    }
}
