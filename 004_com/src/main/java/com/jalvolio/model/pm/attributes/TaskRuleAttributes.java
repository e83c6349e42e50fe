/*
 * Builds typed attribute paths over the TaskRule definition for queries; each accessor returns a
 * new path that extends this one by one TaskRule attribute. taskCondition and milestoneCondition
 * are plain values that end a path. relatedTask, relatedMilestone and task continue into the Task
 * and Milestone builders.
 */
package com.jalvolio.model.pm.attributes;

import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.AttributePath;
import com.jalvolio.model.mdm.attributes.ApplicationUserAttributes;
import com.jalvolio.model.pm.TaskRule;

/**
 * Typed path builder for TaskRule: each accessor appends one attribute to this path, so calls
 * chain from a root into nested paths.
 */
public class TaskRuleAttributes extends AttributePath {
	public TaskRuleAttributes() {
	}

	/**
	 * Continuation form: left is the path that reached a TaskRule through attribute.
	 */
	public TaskRuleAttributes(AttributePath left, Attribute attribute) {
		super(left, attribute);
	}

	public AttributePath id() {
		return new AttributePath(this, TaskRule.DEFINITION.getAttribute("id"));
	}

	/**
	 * Each call looks up the attribute by name in TaskRule.DEFINITION and creates a new object,
	 * leaving this builder unchanged.
	 */
	public AttributePath name() {
		return new AttributePath(this, TaskRule.DEFINITION.getAttribute("name"));
	}

	public AttributePath description() {
		return new AttributePath(this, TaskRule.DEFINITION.getAttribute("description"));
	}

	public AttributePath type() {
		return new AttributePath(this, TaskRule.DEFINITION.getAttribute("type"));
	}

	public AttributePath status() {
		return new AttributePath(this, TaskRule.DEFINITION.getAttribute("status"));
	}

	public AttributePath taskCondition() {
		return new AttributePath(this, TaskRule.DEFINITION.getAttribute("taskCondition"));
	}

	public AttributePath milestoneCondition() {
		return new AttributePath(this, TaskRule.DEFINITION.getAttribute("milestoneCondition"));
	}

	/**
	 * relatedTask and task are distinct attributes that both return the Task builder, so the
	 * accessor chosen decides which of the two references the path follows.
	 */
	public TaskAttributes relatedTask() {
		return new TaskAttributes(this, TaskRule.DEFINITION.getAttribute("relatedTask"));
	}

	public MilestoneAttributes relatedMilestone() {
		return new MilestoneAttributes(this, TaskRule.DEFINITION.getAttribute("relatedMilestone"));
	}

	public TaskAttributes task() {
		return new TaskAttributes(this, TaskRule.DEFINITION.getAttribute("task"));
	}

	public AttributePath recordState() {
		return new AttributePath(this, TaskRule.DEFINITION.getAttribute("recordState"));
	}

	public ApplicationUserAttributes createdBy() {
		return new ApplicationUserAttributes(this, TaskRule.DEFINITION.getAttribute("createdBy"));
	}

	public AttributePath creationDate() {
		return new AttributePath(this, TaskRule.DEFINITION.getAttribute("creationDate"));
	}

	public AttributePath modificationDate() {
		return new AttributePath(this, TaskRule.DEFINITION.getAttribute("modificationDate"));
	}
}
