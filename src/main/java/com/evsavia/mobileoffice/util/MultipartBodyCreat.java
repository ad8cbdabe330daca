package com.evsavia.mobileoffice.util;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 生成 multipart 请求的文本参数与文件
 */
public class MultipartBodyCreat {

    public static RequestBody convertToRequestBody(String param) {
        return RequestBody.create(MediaType.parse("text/plain"), param);
    }

    /**
     * 文件作为 "file" 表单项
     */
    public static MultipartBody.Part fileToMultipartBodyPart(File file) {
        RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        return MultipartBody.Part.createFormData("file", file.getName(), body);
    }
}
