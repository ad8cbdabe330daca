package com.evsavia.mobileoffice.event;

/**
 * 工单事件，eventType：1000 工单列表刷新
 */
public class WorkSheetMessageEvent {

	private String message;
	private int eventType;

	public WorkSheetMessageEvent(String message, int eventType) {
		this.message = message;
		this.eventType = eventType;
	}

	public int getEventType() {
		return eventType;
	}
}
