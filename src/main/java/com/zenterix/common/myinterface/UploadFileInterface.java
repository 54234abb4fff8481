/*
 * Upload result callback: FileData on success, no details on failure.
 */
package com.zenterix.common.myinterface;

import com.zenterix.common.model.FileData;

public interface UploadFileInterface {
    void uploadSuccess(FileData fileData);

    void uploadError();
}
