/*
 * Pairs a success flag with a text that holds either the result value or an error message.
 */
package com.selvetec.dhj.util;

public class ResultSystemBean {
    Boolean success;
    String logdata;

    public Boolean getaBoolean() { return success; }

    public void setaBoolean(Boolean success) { this.success = success;}

    public String getLogdata() { return logdata; }

    public void setLogdata(String logdata) { this.logdata = logdata; }



}
