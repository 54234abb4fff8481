package com.zenterix.common.model;

import com.zenterix.common.net.ResultBase;

/**
 * 上传文件接口返回
 */
public class FileEntity extends ResultBase<FileData> {
}
