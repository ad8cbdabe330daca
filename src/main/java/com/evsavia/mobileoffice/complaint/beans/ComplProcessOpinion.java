package com.evsavia.mobileoffice.complaint.beans;

import java.util.List;

/**
 * 处理意见
 */
public class ComplProcessOpinion {
    private String clgc;//处理过程
    private String opreatertime;//处理时间
    private String username;//处理人
    private String content;//处理意见
    private String memo;//备注
    private List<FileListBean> file_list;//附件

    public String getClgc() {
        return clgc;
    }

    public void setClgc(String clgc) {
        this.clgc = clgc;
    }

    public String getOpreatertime() {
        return opreatertime;
    }

    public void setOpreatertime(String opreatertime) {
        this.opreatertime = opreatertime;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public List<FileListBean> getFile_list() {
        return file_list;
    }

    public void setFile_list(List<FileListBean> file_list) {
        this.file_list = file_list;
    }

    public static class FileListBean {
        private String filename;//文件名
        private String fileaddress;//文件地址

        public String getFilename() {
            return filename;
        }

        public void setFilename(String filename) {
            this.filename = filename;
        }

        public String getFileaddress() {
            return fileaddress;
        }

        public void setFileaddress(String fileaddress) {
            this.fileaddress = fileaddress;
        }
    }
}
