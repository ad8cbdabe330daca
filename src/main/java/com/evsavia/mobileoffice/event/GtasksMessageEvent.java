/*
 * Carries one notice as an int event code from this class's constants, plus either a text message
 * or an int value, depending on the constructor. The String constants are a separate set of status
 * codes, distinct in type from the int event codes, so they cannot be passed as eventType. Nothing
 * here checks that a code passed in is one of the constants.
 */
package com.evsavia.mobileoffice.event;

public class GtasksMessageEvent {


	/**-------------------GTASKS 待办事项SAP审批相关事件-----------------**/

	public static final int GTASKS_FINISH_STATUS_QUERY = 1001;//已完成

	public static final int GTASKS_WAITTING_CHECK_REFRESH = 1002;//待审核

	public static final int GTASKS_WAITTING_DEAL_REFRESH = 1003;//待处理

	public static final int MY_REIMBURSMENT_REFRESH = 1004;//我的报销

	public static final String GTASKS_SATUS_ALL = "10000000";//全部列表

	public static final String GTASKS_SATUS_HAS_DEAL = "10000010";//已处理

	public static final String GTASKS_SATUS_HAS_RESUME = "10000011";//已挂起

	public static final String GTASKS_SATUS_HAS_OVER = "10000012";//已超时

	public static final String GTASKS_SATUS_HAS_AUTHRI = "10000013";//待授权

	public static final String GTASKS_SATUS_HAS_CANCEL = "10000014";//已撤销

	/**-------------------GTASKS 待办事项非SAP相关事件-----------------**/

	public static final int SENDBATCHCHECKSUCCRESS = 1000;//批量审批通过后刷新待我审批列表

	public static final String GTASKS_SATUS_UN_REIMBURSEMENT="10000016";//待报销

	private String message;
	private int eventType;


	private int intType;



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
	/**
	 * Leaves intType at 0, so a receiver cannot tell an unset value from a real 0.
	 */
	public GtasksMessageEvent(String message, int eventType) {
		this.message = message;
		this.eventType = eventType;
	}
	/**
	 * Leaves message null; intType comes first and eventType second.
	 */
	public GtasksMessageEvent( int intType,int eventType) {
		this.intType = intType;
		this.eventType = eventType;
	}

	public int getIntType() {
		return intType;
	}

	public void setIntType(int intType) {
		this.intType = intType;
	}
}
