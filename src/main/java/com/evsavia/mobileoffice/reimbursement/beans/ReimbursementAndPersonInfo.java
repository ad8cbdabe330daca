package com.evsavia.mobileoffice.reimbursement.beans;

import com.google.gson.annotations.SerializedName;

/**
 * 预约人及其会计信息；"1"~"5" 为周一至周五的预约情况（"已满" 表示不可预约）
 */
public class ReimbursementAndPersonInfo {
    private String name;//姓名
    private String departmentName;//科室名称
    private String departmentCode;//科室编号
    private String institutionName;//机构名称
    private String institutionCode;//机构编号
    private String cellphone;//手机号码
    private String telephone;//电话号码
    private String accountantName;//会计姓名
    private String accountantCode;//会计编号
    private String sublicenseAccountantName;//转授权会计姓名
    private String sublicenseAccountantCode;//转授权会计编号
    private String invoicesTypeName;//票据种类，逗号分隔
    private String dataMessage;
    @SerializedName("1")
    private String _$1;
    @SerializedName("2")
    private String _$2;
    @SerializedName("3")
    private String _$3;
    @SerializedName("4")
    private String _$4;
    @SerializedName("5")
    private String _$5;

    public String getName() {
        return name;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public String getDepartmentCode() {
        return departmentCode;
    }

    public String getInstitutionName() {
        return institutionName;
    }

    public String getInstitutionCode() {
        return institutionCode;
    }

    public String getCellphone() {
        return cellphone;
    }

    public void setCellphone(String cellphone) {
        this.cellphone = cellphone;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getAccountantName() {
        return accountantName;
    }

    public String getAccountantCode() {
        return accountantCode;
    }

    public String getSublicenseAccountantName() {
        return sublicenseAccountantName;
    }

    public String getSublicenseAccountantCode() {
        return sublicenseAccountantCode;
    }

    public String getInvoicesTypeName() {
        return invoicesTypeName;
    }

    public String getDataMessage() {
        return dataMessage;
    }

    public String get_$1() {
        return _$1;
    }

    public String get_$2() {
        return _$2;
    }

    public String get_$3() {
        return _$3;
    }

    public String get_$4() {
        return _$4;
    }

    public String get_$5() {
        return _$5;
    }
}
