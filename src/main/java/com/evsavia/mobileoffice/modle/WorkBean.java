package com.evsavia.mobileoffice.modle;

/**
 * 工作台功能模块
 */
public class WorkBean {

    private int moduleId;
    private String moduleIcon;
    private String moduleName;
    private String name;
    private String systemAdmin;
    private int needToDoNumber;

    public int getModuleId() {
        return moduleId;
    }

    public String getModuleIcon() {
        return moduleIcon;
    }

    public String getModuleName() {
        return moduleName;
    }

    public String getName() {
        return name;
    }

    public String getSystemAdmin() {
        return systemAdmin;
    }

    public int getNeedToDoNumber() {
        return needToDoNumber;
    }

    public void setNeedToDoNumber(int needToDoNumber) {
        this.needToDoNumber = needToDoNumber;
    }
}
