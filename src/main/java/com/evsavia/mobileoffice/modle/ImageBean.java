package com.evsavia.mobileoffice.modle;

/**
 * 首页轮播图：id 为对应功能模块的 id，imagead 为图片文件名
 */
public class ImageBean {

    private int id;
    private String imagead;

    public int getId() {
        return id;
    }

    public String getImagead() {
        return imagead;
    }
}
