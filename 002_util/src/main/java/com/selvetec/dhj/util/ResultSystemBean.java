package com.selvetec.dhj.util;

public class ResultSystemBean {
	
	/**
	 * Null until set. logdata carries the hash, the file content or an error message, depending on
	 * the step.
	 */
	Boolean aBoolean;
	String logdata; //function 輸出訊號
	String uuid;

	public Boolean getaBoolean() {
		return aBoolean;
	}

	public void setaBoolean(Boolean aBoolean) {
		this.aBoolean = aBoolean;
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
