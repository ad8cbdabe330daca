/*
 * Empty class with no fields or methods, so its instances carry no data.
 */
package com.evsavia.mobileoffice.modle;

public class CancelWaitCheckListBean {
}
