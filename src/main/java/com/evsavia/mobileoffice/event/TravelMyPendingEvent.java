/*
 * Holds one string set at construction; the class itself, not any code, identifies this event.
 */
package com.evsavia.mobileoffice.event;

public class TravelMyPendingEvent {
  private String mTypeOfDatas;

  public TravelMyPendingEvent(String mTypeOfDatas) {
    this.mTypeOfDatas = mTypeOfDatas;
  }

  public String getmTypeOfDatas() {
    return mTypeOfDatas;
  }

  public void setmTypeOfDatas(String mTypeOfDatas) {
    this.mTypeOfDatas = mTypeOfDatas;
  }
}
