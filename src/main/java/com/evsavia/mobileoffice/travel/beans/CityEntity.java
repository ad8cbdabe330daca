package com.evsavia.mobileoffice.travel.beans;

import me.yokeyword.indexablerv.IndexableEntity;

/**
 * 城市，按城市名称建立索引
 */
public class CityEntity implements IndexableEntity {
    private String cityname;
    private String pinyin;

    public String getCityname() {
        return cityname;
    }

    public void setCityname(String cityname) {
        this.cityname = cityname;
    }

    @Override
    public String getFieldIndexBy() {
        return cityname;
    }

    @Override
    public void setFieldIndexBy(String indexField) {
        this.cityname = indexField;
    }

    @Override
    public void setFieldPinyinIndexBy(String pinyin) {
        this.pinyin = pinyin;
    }
}
