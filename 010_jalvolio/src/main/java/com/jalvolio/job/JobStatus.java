package com.jalvolio.job;

/**
 * Each status has a fixed integer code, which is what the job status attribute stores and queries
 * compare against.
 */
public enum JobStatus {
	
	/**
	 * UNDEFINED uses -1 so that valid states start at zero.
	 */
	UNDEFINED(-1, "Undefined"),
	
	SCHEDULED(0, "Scheduled"),
	
	WAITING(1, "Waiting"),
	
	RUNNING(2, "Running"),
	
	COMPLETED_SUCCESSFULLY(3, "Completed Successfully"),
	
	ABORT_REQUESTED(4, "Abort Requested"),
	
	ABORTED(5, "Aborted"),
	
	FAILED(6, "Failed");
	
	private int _code;
	private String _name;
	
	/**
	 * Instantiates a new Status object.
	 * @param code - The code that identifies the status.
	 * @param name - The name of the status
	 */
	JobStatus(int code, String name) {
		_code = code;
		_name = name;
	}
	
	/**
	 * Returns the code that identifies this status object.
	 * @return The code of this status.
	 */
	public int getCode() {
		return _code;
	}
	
	
	public String toString() {
		return _name;
	}
}
