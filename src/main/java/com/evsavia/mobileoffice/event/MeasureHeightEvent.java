/*
 * Wraps one measured height in an event object; the constructor sets it and setMeasureHeight can
 * replace it.
 */
package com.evsavia.mobileoffice.event;

public class MeasureHeightEvent {
  private int measureHeight;

  public int getMeasureHeight() {
    return measureHeight;
  }

  public void setMeasureHeight(int measureHeight) {
    this.measureHeight = measureHeight;
  }

  public MeasureHeightEvent(int measureHeight) {
    this.measureHeight = measureHeight;
  }
}
