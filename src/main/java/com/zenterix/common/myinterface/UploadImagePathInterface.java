/*
 * Callback reporting a path string on success, or a bare error.
 */
package com.zenterix.common.myinterface;

public interface UploadImagePathInterface {
    void onSucess(String path);

    void onError();
}
