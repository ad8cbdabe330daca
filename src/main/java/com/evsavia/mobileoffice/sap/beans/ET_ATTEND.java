package com.evsavia.mobileoffice.sap.beans;

/**
 * 考勤明细表（ET_ATTEND）的一行，字段同 ES_ATTEND
 */
public class ET_ATTEND extends ES_ATTEND {
}
