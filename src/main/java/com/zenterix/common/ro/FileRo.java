/*
 * Pairs a multipart form field name with the file to upload under it, as
 * HttpBuiler.postFileFormBuilder takes it.
 */
package com.zenterix.common.ro;

import java.io.File;

/**
 * 上传文件参数：表单字段名与文件
 */
public class FileRo {
    private String key;
    private File file;

    public FileRo(String key, File file) {
        this.key = key;
        this.file = file;
    }

    public String getKey() {
        return key;
    }

    public File getFile() {
        return file;
    }
}
