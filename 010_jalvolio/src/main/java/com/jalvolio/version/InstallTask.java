/*
 * One described installation step whose doTask may fail with TaskException.
 */
package com.jalvolio.version;

import com.jalvolio.exception.TaskException;

public interface InstallTask {
	public String getDescription();
	public void doTask() throws TaskException;
}
