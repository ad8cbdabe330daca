/*
 * Holds a type label and two counts, all as text, so a count like "3" needs parsing before
 * arithmetic.
 */
package com.evsavia.mobileoffice.reimbursement.beans;

public class TicketTypeBean {
	/**
	 * Package-private fields, so classes in this package can read or write them directly,
	 * bypassing the accessors.
	 */
	String type;
	String numTicket;
	String numAccessory;

	public String getNumTicket() {
		return numTicket;
	}

	public void setNumTicket(String numTicket) {
		this.numTicket = numTicket;
	}

	public String getNumAccessory() {
		return numAccessory;
	}

	public void setNumAccessory(String numAccessory) {
		this.numAccessory = numAccessory;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

}
