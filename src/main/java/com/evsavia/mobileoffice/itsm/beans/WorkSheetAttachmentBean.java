package com.evsavia.mobileoffice.itsm.beans;

/**
 * 工单附件
 */
public class WorkSheetAttachmentBean {
    private String id;//附件ID
    private String originalName;//文件名
    private String fileSize;//文件大小（字节）
    private String createdate;//上传时间
    private String filePath;//文件路径

    public String getId() {
        return id;
    }

    public String getOriginalName() {
        return originalName;
    }

    public String getFileSize() {
        return fileSize;
    }

    public String getCreatedate() {
        return createdate;
    }

    public String getFilePath() {
        return filePath;
    }
}
