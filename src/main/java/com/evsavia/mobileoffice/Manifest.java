/*
 * Holds the app's custom permission names as string constants in a nested permission class, each
 * prefixed with the application package name.
 */
package com.evsavia.mobileoffice;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE="com.evsavia.mobileoffice.permission.JPUSH_MESSAGE";
    public static final String READ_ATTACHMENT="com.evsavia.mobileoffice.permission.READ_ATTACHMENT";
    public static final String READ_MESSAGES="com.evsavia.mobileoffice.permission.READ_MESSAGES";
    public static final String REMOTE_CONTROL="com.evsavia.mobileoffice.permission.REMOTE_CONTROL";
  }
}
