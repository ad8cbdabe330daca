package com.evsavia.mobileoffice.event;

/**
 * 打开工作页的功能（功能详情页“进入”），moduleId 为功能id
 */
public class WorkFunctionEvent {

	private int moduleId;

	public WorkFunctionEvent(int moduleId) {
		this.moduleId = moduleId;
	}

	public int getModuleId() {
		return moduleId;
	}
}
