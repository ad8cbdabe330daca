package com.evsavia.mobileoffice.event;

/**
 * 通讯录事件，eventType：1000 刷新收藏，2000 刷新全部
 */
public class AddressContactEvent {

	private int eventType;

	public AddressContactEvent(int eventType) {
		this.eventType = eventType;
	}

	public int getEventType() {
		return eventType;
	}
}
