/*
 * Declares an empty type with no fields or methods of its own.
 */
package com.evsavia.mobileoffice.itsm.beans;

public class ServiceWorkInfoBean {
}
