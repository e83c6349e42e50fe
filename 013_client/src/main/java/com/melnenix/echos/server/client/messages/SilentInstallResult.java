/*
 * Records the outcome of a silent install as named phases, each holding an ordered list of steps.
 * A caller opens a phase with addPhase, adds steps to the returned Phase, and passes each step's
 * result to trackStepSuccess for the overall flag. setStartTime must come before setEndTime, which
 * derives the elapsed seconds.
 */
package com.melnenix.echos.server.client.messages;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SilentInstallResult {
	/**
	 * Starts true, so a result with no tracked steps counts as success; trackStepSuccess can only
	 * lower it.
	 */
	private boolean success = true;
	private Date startTime = null;
	private Date endTime = null;
	private long elapsedTime = 0;
	private final List<Phase> phases = new ArrayList<Phase>();

	
	/**
	 * Returns the new phase so the caller can add steps to it; phases keep insertion order, and
	 * duplicate names are allowed.
	 */
	public Phase addPhase(String name) {
		Phase p = new Phase(name);		
		phases.add(p);
		return p;
	}
	
	public static class Phase {
		private final String name;
		private final List<InstallStep> steps = new ArrayList<InstallStep>();

		
		public Phase(String name) {
			this.name = name;
		}
		
		/**
		 * The step methods only append to this phase and never touch the outer success flag, so
		 * callers must also call trackStepSuccess.
		 */
		public void addStep(String name, boolean success) {
			steps.add(new InstallStep(name, success));
		}
		
		public void addModuleStep(String name, String moduleAction, boolean success, String application, String module, String version, String host) {
			steps.add(new ModuleInstallStep(name, moduleAction, success, application, module, version, host));
		}
		
		public void addTransmissionStep(String label, boolean isSuccess, String templateName, String version, String host) {
			steps.add(new TransmissionStep(label, isSuccess, templateName, version, host));
		}

		public void addValidationStep(String label, boolean isSuccess, String validationTarget, String host) {
			steps.add(new ValidationStep(label, isSuccess, validationTarget, host));
		}
		
	}

	/**
	 * Base step with a label and a pass flag; the subclasses add module, transmission or
	 * validation details.
	 */
	public static class InstallStep {
		private final String label;
		private final boolean success;

		public InstallStep(String step, boolean success) {
			this.label = step;
			this.success = success;
		}
		
		public String getLabel() {
			return label;
		}
		
		public boolean isSuccess() {
			return success;
		}
		
	}
	
	public static class ModuleInstallStep extends InstallStep {

		private final String application;
		private final String module;
		private final String version;
		private final String host;
		private final String moduleAction;

		public ModuleInstallStep(String label, String moduleAction, boolean success, String application, String module, String version, String host) {
			super(label, success);
			this.application = application;
			this.module = module;
			this.version = version;
			this.host = host;
			this.moduleAction = moduleAction;
		}		
	}
	
	public static class TransmissionStep extends InstallStep {

		private final String templateName;
		private final String version;
		private final String host;

		public TransmissionStep(String label, boolean success, String templateName, String version, String host) {
			super(label, success);
			this.templateName = templateName;
			this.version = version;
			this.host = host;
		}		
	}

	public static class ValidationStep extends InstallStep {

		private final String target;
		private final String host;

		public ValidationStep(String label, boolean success, String target, String host) {
			super(label, success);
			this.target = target;
			this.host = host;
		}		
	}

	public void trackStepSuccess(boolean isSuccess) {
		// The AND keeps the flag false once any step has failed, whatever comes later.
		this.success = this.success && isSuccess;
	}

	public long getElapsedTime() {
		return elapsedTime;
	}

	public Date getEndTime() {
		return endTime;
	}

	/**
	 * startTime must already be set. The millisecond difference is divided by 1000 with integer
	 * division, so times 90900 ms apart give an elapsed time of 90 seconds.
	 */
	public void setEndTime(Date endTime) {
		this.endTime = endTime;

		// elapsed time in seconds
		this.elapsedTime = (endTime.getTime() - startTime.getTime()) / 1000;
	}

	public Date getStartTime() {
		return startTime;
	}

	public void setStartTime(Date startTime) {
		this.startTime = startTime;
	}
	

}
