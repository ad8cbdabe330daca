/*
 * Carries a refresh, query or save notice as one of four int codes, plus either a message or a
 * name with a start and an end time string. Each constructor fills only its own fields and leaves
 * the rest null, so a receiver should read only the fields that match the event type it received.
 */
package com.evsavia.mobileoffice.event;

public class ComplaintEvent {
  public static final int refresh = 1000;
  public static final int YIBAN = 2000;
  public static final int QUERYBYCONDITION = 3000;
  public static final int SAVE = 4000;

  private String message;
  private int eventType;

  private String comlaintName;

  private String strartDealTime;

  private String endDealTime;

  public String getMessage() {
    return message;
  }

  public void setMessage(String message) {
    this.message = message;
  }

  public int getEventType() {
    return eventType;
  }

  public void setEventType(int eventType) {
    this.eventType = eventType;
  }

  public String getComlaintName() {
    return comlaintName;
  }

  public void setComlaintName(String comlaintName) {
    this.comlaintName = comlaintName;
  }

  public String getStrartDealTime() {
    return strartDealTime;
  }

  public void setStrartDealTime(String strartDealTime) {
    this.strartDealTime = strartDealTime;
  }

  public String getEndDealTime() {
    return endDealTime;
  }

  public void setEndDealTime(String endDealTime) {
    this.endDealTime = endDealTime;
  }

  /**
   * Used with the four-field form; message stays null here.
   */
  public ComplaintEvent(int eventType, String comlaintName, String strartDealTime, String endDealTime) {
    this.eventType = eventType;
    this.comlaintName = comlaintName;
    this.strartDealTime = strartDealTime;
    this.endDealTime = endDealTime;
  }

  /**
   * Leaves the name and both time strings null.
   */
  public ComplaintEvent(String message, int eventType) {
    this.message = message;
    this.eventType = eventType;
  }
}
