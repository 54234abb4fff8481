package com.zenterix.common.model;

/**
 * 上传文件返回的数据
 */
public class FileData {
}
