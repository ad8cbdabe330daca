package com.evsavia.mobileoffice.reimbursement.beans;

import java.io.Serializable;
import java.util.List;

/**
 * 已完成的预约报销（分页）
 */
public class MyFinishedReimbursmentResponseBean implements Serializable {
	private List<MyReimbursmentBean> pageList;

	public List<MyReimbursmentBean> getPageList() {
		return pageList;
	}
}
