/*
 * Holds one appointment for a user's own reimbursement list as serializable String properties with
 * plain getters and setters. MyWaittingReimbursmentResponseBean groups instances of it into three
 * lists. Apart from isCancel, which starts as "0", every field starts null and is stored exactly
 * as given, with no checks or derived values. The field names match BookDetailBean's, all as
 * String, plus isCancel. Values can therefore be copied between the two property by property
 * without conversion, and such a copy leaves isCancel at "0".
 */
package com.evsavia.mobileoffice.reimbursement.beans;

import java.io.Serializable;

/**
 * Serializable with no custom writeObject or readObject, so default serialization writes every
 * field, isCancel included.
 */
public class MyReimbursmentBean implements Serializable {
	/**
	 * Text here, as in BookDetailBean, but an int in GtasksBean.GtasksItemBean, so moving an id
	 * between them needs Integer.parseInt one way and String.valueOf the other.
	 */
	private String appointmentReimbursementId;
	private String appointmentCode;//预约单号
	private String appointmentInstitution;//报销机构
	private String appointmentDepartment;//报销科室
	private String departmentName;//报销科室名称
	private String institutionName;//报销机构名称
	private String appointmentCellphone;//手机号码
	private String appointmentTelephone;//电话号码
	private String invoicesType;//票据种类
	private String dealDuration;//办理时长
	private String accountantName;//会计姓名
	private String appointmentDuration;//预约时长
	private String plustecken;//是否加签
	private String plusteckenTime;//加签时间
	private String plusteckenReason;//加签原因
	private String state;//预约状态
	private String comment;//备注
	private String appointmentUserId;//用户id
	private String accountantPersonId;//会计ID
	/**
	 * Stored as text, so sorting entries by it as strings puts "10" before "9"; parse it first
	 * when numeric order matters.
	 */
	private String rowNumber;//第几行数据
	private String showTime;//页面显示时间
	private String showDealTime;//页面显示办理时间
	private String showStartTime;//开始显示时间
	private String showEndTime;//结束显示时间
	private String showPlusTime;//加签显示时间
	private String appointmentName;//预约人姓名
	private String queuState;//排队状态（待顺延/已叫号）
	/**
	 * Independent of appointmentCode, although both carry the same comment.
	 */
	private String appointmentReimbursementCode;//预约单号
	/**
	 * This field and createTime exist here and in BookDetailBean but not in GtasksItemBean, so
	 * their values are lost when converting to that item type.
	 */
	private String accountantPersonListOrder;//会计所在主界面列表位置
	private String createTime;//创建时间
	/**
	 * Accepts any string; the 0 and 1 in the comment are not enforced.
	 */
	private String checked;//队列里是否被选中,0，1
	private String column1;
	private String column2;
	private String sysName;//外系统名称
	private String sysId;   //外系统编号
	/**
	 * The only field with an initial value: a bean that never gets setIsCancel called reports "0"
	 * rather than null, including one filled by copying the shared properties from BookDetailBean.
	 * Calling setIsCancel(null) replaces the default with null.
	 */
	private String isCancel = "0"; //预约的单子是否允许取消的依据

	public String getAppointmentReimbursementId() {
		return appointmentReimbursementId;
	}
	public void setAppointmentReimbursementId(String appointmentReimbursementId) {
		this.appointmentReimbursementId = appointmentReimbursementId;
	}
	public String getAppointmentUserId() {
		return appointmentUserId;
	}
	public void setAppointmentUserId(String appointmentUserId) {
		this.appointmentUserId = appointmentUserId;
	}
	/**
	 * Accessors are grouped differently from the fields above; property names, not declaration
	 * order, are what bind them.
	 */
	public String getRowNumber() {
		return rowNumber;
	}
	public void setRowNumber(String rowNumber) {
		this.rowNumber = rowNumber;
	}
	public String getAppointmentCode() {
		return appointmentCode;
	}
	public void setAppointmentCode(String appointmentCode) {
		this.appointmentCode = appointmentCode;
	}
	public String getAppointmentInstitution() {
		return appointmentInstitution;
	}
	public void setAppointmentInstitution(String appointmentInstitution) {
		this.appointmentInstitution = appointmentInstitution;
	}
	public String getAppointmentDepartment() {
		return appointmentDepartment;
	}
	public void setAppointmentDepartment(String appointmentDepartment) {
		this.appointmentDepartment = appointmentDepartment;
	}
	public String getAppointmentTelephone() {
		return appointmentTelephone;
	}
	public void setAppointmentTelephone(String appointmentTelephone) {
		this.appointmentTelephone = appointmentTelephone;
	}
	public String getInvoicesType() {
		return invoicesType;
	}
	public void setInvoicesType(String invoicesType) {
		this.invoicesType = invoicesType;
	}
	public String getDealDuration() {
		return dealDuration;
	}
	public void setDealDuration(String dealDuration) {
		this.dealDuration = dealDuration;
	}
	public String getAccountantName() {
		return accountantName;
	}
	public void setAccountantName(String accountantName) {
		this.accountantName = accountantName;
	}
	public String getAppointmentDuration() {
		return appointmentDuration;
	}
	public void setAppointmentDuration(String appointmentDuration) {
		this.appointmentDuration = appointmentDuration;
	}
	public String getPlustecken() {
		return plustecken;
	}
	public void setPlustecken(String plustecken) {
		this.plustecken = plustecken;
	}
	public String getState() {
		return state;
	}
	public void setState(String state) {
		this.state = state;
	}
	public String getAccountantPersonId() {
		return accountantPersonId;
	}
	public void setAccountantPersonId(String accountantPersonId) {
		this.accountantPersonId = accountantPersonId;
	}
	public String getShowTime() {
		return showTime;
	}
	public void setShowTime(String showTime) {
		this.showTime = showTime;
	}
	public String getShowDealTime() {
		return showDealTime;
	}
	public void setShowDealTime(String showDealTime) {
		this.showDealTime = showDealTime;
	}

	public String getAppointmentName() {
		return appointmentName;
	}
	public void setAppointmentName(String appointmentName) {
		this.appointmentName = appointmentName;
	}
	public String getQueuState() {
		return queuState;
	}
	public void setQueuState(String queuState) {
		this.queuState = queuState;
	}
	public String getAppointmentReimbursementCode() {
		return appointmentReimbursementCode;
	}
	public void setAppointmentReimbursementCode(String appointmentReimbursementCode) {
		this.appointmentReimbursementCode = appointmentReimbursementCode;
	}
	public String getAccountantPersonListOrder() {
		return accountantPersonListOrder;
	}
	public void setAccountantPersonListOrder(String accountantPersonListOrder) {
		this.accountantPersonListOrder = accountantPersonListOrder;
	}
	public String getCreateTime() {
		return createTime;
	}
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getChecked() {
		return checked;
	}

	public void setChecked(String checked) {
		this.checked = checked;
	}

	public String getDepartmentName() {
		return departmentName;
	}

	public void setDepartmentName(String departmentName) {
		this.departmentName = departmentName;
	}

	public String getInstitutionName() {
		return institutionName;
	}

	public void setInstitutionName(String institutionName) {
		this.institutionName = institutionName;
	}

	public String getAppointmentCellphone() {
		return appointmentCellphone;
	}

	public void setAppointmentCellphone(String appointmentCellphone) {
		this.appointmentCellphone = appointmentCellphone;
	}

	public String getPlusteckenTime() {
		return plusteckenTime;
	}

	public void setPlusteckenTime(String plusteckenTime) {
		this.plusteckenTime = plusteckenTime;
	}

	public String getPlusteckenReason() {
		return plusteckenReason;
	}

	public void setPlusteckenReason(String plusteckenReason) {
		this.plusteckenReason = plusteckenReason;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public String getShowStartTime() {
		return showStartTime;
	}

	public void setShowStartTime(String showStartTime) {
		this.showStartTime = showStartTime;
	}

	public String getShowEndTime() {
		return showEndTime;
	}

	public void setShowEndTime(String showEndTime) {
		this.showEndTime = showEndTime;
	}

	public String getShowPlusTime() {
		return showPlusTime;
	}

	public void setShowPlusTime(String showPlusTime) {
		this.showPlusTime = showPlusTime;
	}

	public String getColumn1() {
		return column1;
	}

	public void setColumn1(String column1) {
		this.column1 = column1;
	}

	public String getColumn2() {
		return column2;
	}

	public void setColumn2(String column2) {
		this.column2 = column2;
	}

	public String getSysId() {
		return sysId;
	}

	public void setSysId(String sysId) {
		this.sysId = sysId;
	}

	public String getSysName() {
		return sysName;
	}

	public void setSysName(String sysName) {
		this.sysName = sysName;
	}

	/**
	 * Returns "0" until setIsCancel is called. Because the type is String rather than boolean, the
	 * JavaBean property this getter defines is named isCancel, not cancel.
	 */
	public String getIsCancel() {
		return isCancel;
	}

	public void setIsCancel(String isCancel) {
		this.isCancel = isCancel;
	}
}
