/*
 * Groups a user's appointments into three separate lists of MyReimbursmentBean within one
 * response, each with its own getter and setter. The lists start null and are stored by reference,
 * so an empty category stays null unless the producer sets an empty list. Nothing prevents the
 * same bean from appearing in more than one list.
 */
package com.evsavia.mobileoffice.reimbursement.beans;

import java.io.Serializable;
import java.util.List;

public class MyWaittingReimbursmentResponseBean implements Serializable {
	private List<MyReimbursmentBean> appointmentTodayList;//今日预约
	private List<MyReimbursmentBean> appointmentNotTodayList;//非今日预约
	private List<MyReimbursmentBean> appointmentPlusNotApproveList;//加签待审核

	public List<MyReimbursmentBean> getAppointmentTodayList() {
		return appointmentTodayList;
	}

	public void setAppointmentTodayList(List<MyReimbursmentBean> appointmentTodayList) {
		this.appointmentTodayList = appointmentTodayList;
	}

	public List<MyReimbursmentBean> getAppointmentNotTodayList() {
		return appointmentNotTodayList;
	}

	public void setAppointmentNotTodayList(
			List<MyReimbursmentBean> appointmentNotTodayList) {
		this.appointmentNotTodayList = appointmentNotTodayList;
	}

	public List<MyReimbursmentBean> getAppointmentPlusNotApproveList() {
		return appointmentPlusNotApproveList;
	}

	public void setAppointmentPlusNotApproveList(
			List<MyReimbursmentBean> appointmentPlusNotApproveList) {
		this.appointmentPlusNotApproveList = appointmentPlusNotApproveList;
	}
	
	
}
