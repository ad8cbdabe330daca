/*
 * Carries a notice as an event code from the 1000 to 5000 constants and a content string,
 * optionally with a system code from the system-code constants and a to-do count. The three
 * constructors each add one more field to the previous one's. The fields have getters only, so an
 * event cannot change after construction.
 */
package com.evsavia.mobileoffice.event;

public class PublicEvent {

  /**
   * ANNOUNCEMENTDETAIL：公告详情
   * UPDATETODONUM：更新轮播图上面的待办事项的数目
   * UPDATENOTICENUM：更新轮播图上面的公告数目
   * TODOFUNCTIONREFRESH：刷新待办事项
   */


  public static final int ANNOUNCEMENTDETAIL = 1000;
  public static final int GETFUNCTIONLIST = 2000;
  public static final int UPDATETODONUM = 3000;
  public static final int UPDATENOTICENUM = 4000;
  public static final int TODOFUNCTIONREFRESH = 5000;

  //系统编号
  public static final int SYSCODE_NOTICE = 20000;
  public static final int SYSCODE_ITSM = 10001;
  public static final int SYSCODE_XZFW = 10002;
  public static final int SYSCODE_TRAVEL = 10003;
  public static final int SYSCODE_HTGL = 10004;
  public static final int SYSCODE_GWGL = 10005;
  public static final int SYSCODE_FKGL = 10006;
  public static final int SYSCODE_YGZZ = 10007;
  public static final int SYSCODE_JXSP = 10008;
  public static final int SYSCODE_YYSP = 10009;
  public static final int SYSCODE_TSSP = 10010;
  public static final int SYSCODE_JGBS = 10011;
  public static final int SYSCODE_WTSQ = 10012;
  public static final int SYSCODE_WDMK = 10013;
  public static final int SYSCODE_BXCX = 10014;

  private String mEventContent;
  private int eventNum;
  private int sysCode;
  private int todoNum;

  public String getmEventContent() {
    return mEventContent;
  }

  public int getEventNum() {
    return eventNum;
  }
  public PublicEvent(String mEventContent, int eventNum) {
    this.mEventContent = mEventContent;
    this.eventNum = eventNum;
  }

  public PublicEvent(String eventContent, int eventNum, int sysCode) {
    this.mEventContent = eventContent;
    this.eventNum = eventNum;
    this.sysCode = sysCode;
  }

  public int getSysCode() {
    return sysCode;
  }

  public int getTodoNum() {
    return todoNum;
  }

  public PublicEvent(String eventContent, int eventNum, int sysCode, int todoNum) {
    this.mEventContent = eventContent;
    this.eventNum = eventNum;
    this.sysCode = sysCode;
    this.todoNum = todoNum;
  }
}
