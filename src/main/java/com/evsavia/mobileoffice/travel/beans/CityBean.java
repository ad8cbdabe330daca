package com.evsavia.mobileoffice.travel.beans;

import java.util.List;

/**
 * 城市列表：热门城市（逗号分隔）和全部城市
 */
public class CityBean {
    private String hotCity;
    private List<CityEntity> cityList;

    public String getHotCity() {
        return hotCity;
    }

    public List<CityEntity> getCityList() {
        return cityList;
    }
}
