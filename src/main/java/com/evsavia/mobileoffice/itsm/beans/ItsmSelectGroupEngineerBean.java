package com.evsavia.mobileoffice.itsm.beans;

/**
 * 处理组工程师（选择项，同 TypeBean）
 */
public class ItsmSelectGroupEngineerBean extends TypeBean {
}
