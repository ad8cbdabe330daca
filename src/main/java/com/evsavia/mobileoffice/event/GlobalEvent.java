package com.evsavia.mobileoffice.event;

/**
 * 全局事件，eventType：2000 退出登录
 */
public class GlobalEvent {

	private String message;
	private int eventType;

	public GlobalEvent(String message, int eventType) {
		this.message = message;
		this.eventType = eventType;
	}

	public int getEventType() {
		return eventType;
	}
}
