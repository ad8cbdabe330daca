package com.evsavia.mobileoffice.itsm.beans;

/**
 * 业管服务台（选择项，同 TypeBean）
 */
public class YeguanHelpDeskBean extends TypeBean {
}
