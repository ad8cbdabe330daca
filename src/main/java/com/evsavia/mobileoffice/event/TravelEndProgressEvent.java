/*
 * Wraps a single string in its own class so receivers tell the event apart by type alone.
 */
package com.evsavia.mobileoffice.event;

public class TravelEndProgressEvent {
  private String mTypeOfDatas;

  public TravelEndProgressEvent(String mTypeOfDatas) {
    this.mTypeOfDatas = mTypeOfDatas;
  }

  public String getmTypeOfDatas() {
    return mTypeOfDatas;
  }

  public void setmTypeOfDatas(String mTypeOfDatas) {
    this.mTypeOfDatas = mTypeOfDatas;
  }
}
