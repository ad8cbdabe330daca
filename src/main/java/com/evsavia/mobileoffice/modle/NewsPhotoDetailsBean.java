package com.evsavia.mobileoffice.modle;

/**
 * 图片新闻详情中的一张图片
 */
public class NewsPhotoDetailsBean {

    private String id;
    private String description;
    private String details;
    private String photoUrl;

    public void setId(String id) {
        this.id = id;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }
}
