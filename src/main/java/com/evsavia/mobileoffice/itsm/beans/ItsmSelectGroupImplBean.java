package com.evsavia.mobileoffice.itsm.beans;

/**
 * 处理组（选择项，同 TypeBean）
 */
public class ItsmSelectGroupImplBean extends TypeBean {
}
