package com.evsavia.mobileoffice.itsm.beans;

/**
 * 根本原因（选择项，同 TypeBean）
 */
public class RootCauseBean extends TypeBean {
}
