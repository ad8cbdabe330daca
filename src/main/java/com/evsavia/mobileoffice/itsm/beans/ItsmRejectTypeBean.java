package com.evsavia.mobileoffice.itsm.beans;

/**
 * 退回类型（选择项，同 TypeBean）
 */
public class ItsmRejectTypeBean extends TypeBean {
}
