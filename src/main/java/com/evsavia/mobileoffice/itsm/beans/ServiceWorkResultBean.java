/*
 * Declares an empty type, so its instances carry no state at all.
 */
package com.evsavia.mobileoffice.itsm.beans;

public class ServiceWorkResultBean {
}
