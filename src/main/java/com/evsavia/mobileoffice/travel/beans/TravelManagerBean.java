package com.evsavia.mobileoffice.travel.beans;

/**
 * 差旅管理首页的功能入口
 */
public class TravelManagerBean {
    private int id;//图标资源ID
    private String name;//名称
    private int number;//待办数量
    private boolean canClick;//是否可以点击

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public boolean isCanClick() {
        return canClick;
    }

    public void setCanClick(boolean canClick) {
        this.canClick = canClick;
    }
}
