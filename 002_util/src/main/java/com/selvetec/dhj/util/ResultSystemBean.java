/*
 * Carries the outcome of one check: a success flag, a message or the compared text, and the
 * computed fingerprint.
 */
package com.selvetec.dhj.util;

public class ResultSystemBean {
	
	Boolean success;
	String logdata; //function 輸出訊號
	String uuid;

	public Boolean getaBoolean() {
		return success;
	}

	public void setaBoolean(Boolean success) {
		this.success = success;
	}

	public String getLogdata() {
		return logdata;
	}

	public void setLogdata(String logdata) {
		this.logdata = logdata;
	}

	public String getUuid() {
		return uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}
	
}
