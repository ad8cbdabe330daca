package com.evsavia.mobileoffice.modle;

/**
 * 相册目录
 */
public class FolderBean {

    private String dir;

    public String getDir() {
        return dir;
    }

    public void setDir(String dir) {
        this.dir = dir;
    }
}
