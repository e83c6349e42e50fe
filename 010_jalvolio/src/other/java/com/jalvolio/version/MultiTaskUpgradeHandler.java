/*
 * Base for upgrade handlers built from an ordered list of tasks between two versions. Subclasses
 * register tasks with addTask, and doUpgrade runs them in that order. Deciding whether to run
 * before persistence initialization is left to subclasses.
 */
package com.jalvolio.version;

import com.jalvolio.exception.TaskException;
import com.jalvolio.exception.UpgradeException;
import com.jalvolio.log.Logger;

import java.util.ArrayList;

import nextapp.echo2.app.Component;

public abstract class MultiTaskUpgradeHandler implements UpgradeHandler {
	
	private static final Logger s_log = Logger.getLogger(MultiTaskUpgradeHandler.class.getName());

	private Version _fromVersion;
	private Version _toVersion;

	private ArrayList<UpgradeTask> _tasks = new ArrayList<UpgradeTask>();
	
	protected MultiTaskUpgradeHandler(Version fromVersion, Version toVersion) {
		_fromVersion = fromVersion;
		_toVersion = toVersion;
	}
	
	protected void addTask(UpgradeTask task) {
		_tasks.add(task);
	}

	public Version getFromVersion() {
		return _fromVersion;
	}

	public Version getToVersion() {
		return _toVersion;
	}
	
	public Component createContent() {
		return null;
	}
	
	public String getDescription() {
		StringBuffer description = new StringBuffer();
		int counter = 1;
		// Numbers tasks from 1 on separate lines, e.g. "1. Create table X" then "2. Drop table Y".
		for (UpgradeTask task : _tasks) {
			if (description.length() > 0) {
				description.append("\n");
			}
			description.append(counter + ". " + task.getDescription());
			counter++;
		}
		return description.toString();
	}
	
	public void doUpgrade() throws UpgradeException {
		// Stops at the first failing task and wraps its exception; tasks that already ran are not
		// undone.
		for (UpgradeTask task : _tasks) {
			try {
				if (s_log.isDebugEnabled()==true) {
					s_log.debug("Executing task " + task + "...");
				}
				task.doTask();
			} catch (TaskException e) {
				throw new UpgradeException(e);
			}
		}
		
		if (s_log.isDebugEnabled()==true) {
			s_log.debug("upgrade successful");
		}
	}
}
