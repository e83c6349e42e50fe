/*
 * Serializable data bean recording one tracking entry from a business process run. An entry holds
 * a severity level, a timestamp, a step number, a message, a stack trace and a user id, each read
 * and written through a plain getter and setter.
 */
package com.jalvolio.bpm;

import java.io.Serializable;
import java.util.Date;

/**
 * A data bean tracking information made during the course of an execution of a {@link BusinessProcess}.
 */
public class BusinessProcessTracking implements Serializable {

	private static final long serialVersionUID = 2522908562773113769L;

    /**
     * Severity levels run from least to most severe, 0 to 3; setLevel does not check that a value
     * is one of these.
     */
    public static final int LEVEL_DEBUG = 0;
    public static final int LEVEL_INFO = 1;
    public static final int LEVEL_WARN = 2;
    public static final int LEVEL_ERROR = 3;

    private int _level;
	private Date _date;
	private int _stepNum;
	private String _message;
	private String _stackTrace;
	private String _userId;
	
	
	public int getLevel() {
		return _level;
	}
	public void setLevel(int level) {
		this._level = level;
	}
	public Date getDate() {
		return _date;
	}
	public void setDate(Date date) {
		this._date = date;
	}
	public int getStepNum() {
		return _stepNum;
	}
	public void setStepNum(int stepNum) {
		this._stepNum = stepNum;
	}
	public String getMessage() {
		return _message;
	}
	public void setMessage(String message) {
		this._message = message;
	}
	public String getStackTrace() {
		return _stackTrace;
	}
	public void setStackTrace(String stackTrace) {
		this._stackTrace = stackTrace;
	}
	public String getUserId() {
		return _userId;
	}
	public void setUserId(String userId) {
		this._userId = userId;
	}
	
}
