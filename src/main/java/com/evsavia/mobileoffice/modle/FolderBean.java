package com.evsavia.mobileoffice.modle;

/**
 * 相册中的一个图片文件夹：路径、第一张图片、图片数量
 */
public class FolderBean {
    /**
     * 文件夹路径
     */
    private String dir;
    /**
     * 第一张图片的路径
     */
    private String firstImgPath;
    /**
     * 文件夹名称
     */
    private String name;
    /**
     * 图片数量
     */
    private int count;

    public String getDir() {
        return dir;
    }

    /**
     * 同时取路径的最后一段作为文件夹名称
     */
    public void setDir(String dir) {
        this.dir = dir;
        this.name = dir.substring(dir.lastIndexOf("/") + 1);
    }

    public String getFirstImgPath() {
        return firstImgPath;
    }

    public void setFirstImgPath(String firstImgPath) {
        this.firstImgPath = firstImgPath;
    }

    public String getName() {
        return name;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
