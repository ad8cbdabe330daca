package com.evsavia.mobileoffice.modle;

import java.io.Serializable;

/**
 * 工作页的一个功能（模块）：id、图标地址、名称、所属系统、系统管理员和待办数量
 */
public class WorkBean implements Serializable {

    private int moduleId;
    private String moduleIcon;
    private String moduleName;
    private String name;
    private String systemAdmin;
    private int needToDoNumber;

    public int getModuleId() {
        return moduleId;
    }

    public void setModuleId(int moduleId) {
        this.moduleId = moduleId;
    }

    public String getModuleIcon() {
        return moduleIcon;
    }

    public void setModuleIcon(String moduleIcon) {
        this.moduleIcon = moduleIcon;
    }

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSystemAdmin() {
        return systemAdmin;
    }

    public void setSystemAdmin(String systemAdmin) {
        this.systemAdmin = systemAdmin;
    }

    public int getNeedToDoNumber() {
        return needToDoNumber;
    }

    public void setNeedToDoNumber(int needToDoNumber) {
        this.needToDoNumber = needToDoNumber;
    }
}
