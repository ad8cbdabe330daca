package com.evsavia.mobileoffice.event;

import com.evsavia.mobileoffice.modle.ScheduleBean;

/**
 * 日程事件，type：1 新增，2 修改，3 删除
 */
public class ScheduleEvent {

	private int type;
	private ScheduleBean bean;

	public ScheduleEvent(int type, ScheduleBean bean) {
		this.type = type;
		this.bean = bean;
	}

	public int getType() {
		return type;
	}

	public ScheduleBean getBean() {
		return bean;
	}
}
