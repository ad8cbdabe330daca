/*
 * Holds one flash news item as six strings: a link target, an id, a description, a date and two
 * image references, with getters and setters that store them unchanged. It implements
 * Serializable, so an instance can be written through Java object serialization, and every field
 * is a String, which is itself serializable.
 */
package com.evsavia.mobileoffice.modle;

import java.io.Serializable;

public class NewsFlashBean implements Serializable {

    private String skipHref;//跳转链接
    private String flashId;//id
    private String flashDescription;//描述
    /**
     * The date is raw text, so sorting items by it depends on the format the source supplies.
     */
    private String date;//时间
    /**
     * bigImage and smallImage are independent, so setting one never fills the other, and code
     * showing a thumbnail must handle a null smallImage.
     */
    private String bigImage;//原图
    private String smallImage;//缩图

    public String getSkipHref() {
        return skipHref;
    }

    public void setSkipHref(String skipHref) {
        this.skipHref = skipHref;
    }

    public String getFlashId() {
        return flashId;
    }

    public void setFlashId(String flashId) {
        this.flashId = flashId;
    }

    public String getFlashDescription() {
        return flashDescription;
    }

    public void setFlashDescription(String flashDescription) {
        this.flashDescription = flashDescription;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getBigImage() {
        return bigImage;
    }

    public void setBigImage(String bigImage) {
        this.bigImage = bigImage;
    }

    public String getSmallImage() {
        return smallImage;
    }

    public void setSmallImage(String smallImage) {
        this.smallImage = smallImage;
    }
}
