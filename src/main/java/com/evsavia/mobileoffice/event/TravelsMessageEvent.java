/*
 * Carries a notice as an int event code from this class's constants plus either a message string
 * or an int value, chosen by the constructor. The field not passed keeps its default, null or 0.
 */
package com.evsavia.mobileoffice.event;

public class TravelsMessageEvent {

	public static final int TRAVELS_LIST_REFRESH = 1000;//出差申请列表刷新
	public static final int TRAVELS_CONFIRM_LIST_REFRESH = 1100;//出差确认列表刷新

	public static final int TRAVELS_DETAIL_REFRESH = 1300;//出差详情刷新

	public static final int QUERY_BY_TRAVELS_NUM = 1100;//出差订单号查询

	public static final int QUERY_BY_TRAVELS_KEYWORD = 1200;//出差关键字查询

	public static final int CLOSE_TRAVELS_DETAIL = 1400;//出差详情页返回刷新列表并关闭详情页

	public static final int CLOSE_TRAVELS_CONFIRM_DETAIL = 1500;//出差确认详情页返回刷新列表并关闭详情页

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
	 * intType stays 0 here.
	 */
	public TravelsMessageEvent(String message, int eventType) {
		this.message = message;
		this.eventType = eventType;
	}
	/**
	 * message stays null here; intType comes first and eventType second, the same order as the
	 * other constructor's string and code.
	 */
	public TravelsMessageEvent( int intType,int eventType) {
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
