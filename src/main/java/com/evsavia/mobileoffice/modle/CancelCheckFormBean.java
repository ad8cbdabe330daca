package com.evsavia.mobileoffice.modle;

/**
 * 销假审批表单：与事假销假审批表单（含审批记录 CheckRecord）相同
 */
public class CancelCheckFormBean extends ShijiaCancelCheckFormBean {
}
