/*
 * Builds typed attribute paths over the Party definition for queries. Each accessor returns a new
 * path made of this path plus one Party attribute. Plain fields such as role or
 * notificationsEnabled end the path there. References return the target type's builder, including
 * AdfGroupAttributes from the metadata package for group.
 */
package com.jalvolio.model.pm.attributes;

import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.AttributePath;
import com.jalvolio.model.mdm.attributes.ApplicationUserAttributes;
import com.jalvolio.model.metadata.attributes.AdfGroupAttributes;
import com.jalvolio.model.pm.Party;

/**
 * Typed path builder for Party: each accessor appends one attribute to this path, so calls
 * chain from a root into nested paths.
 */
public class PartyAttributes extends AttributePath {
	/**
	 * Root path for Party; accessors on it give one-step paths.
	 */
	public PartyAttributes() {
	}

	/**
	 * Continuation form: left is the path that led to a Party, and attribute is the step that
	 * reached it.
	 */
	public PartyAttributes(AttributePath left, Attribute attribute) {
		super(left, attribute);
	}

	public AttributePath id() {
		return new AttributePath(this, Party.DEFINITION.getAttribute("id"));
	}

	public AttributePath name() {
		return new AttributePath(this, Party.DEFINITION.getAttribute("name"));
	}

	public AttributePath type() {
		return new AttributePath(this, Party.DEFINITION.getAttribute("type"));
	}

	public AttributePath role() {
		return new AttributePath(this, Party.DEFINITION.getAttribute("role"));
	}

	public AttributePath note() {
		return new AttributePath(this, Party.DEFINITION.getAttribute("note"));
	}

	public AttributePath notificationsEnabled() {
		return new AttributePath(this, Party.DEFINITION.getAttribute("notificationsEnabled"));
	}

	public AttributePath notificationCondition() {
		return new AttributePath(this, Party.DEFINITION.getAttribute("notificationCondition"));
	}

	/**
	 * Each call looks up the attribute by name in Party.DEFINITION and returns a new builder
	 * without changing this one.
	 */
	public ApplicationUserAttributes user() {
		return new ApplicationUserAttributes(this, Party.DEFINITION.getAttribute("user"));
	}

	public ProgramAttributes program() {
		return new ProgramAttributes(this, Party.DEFINITION.getAttribute("program"));
	}

	public ProjectAttributes project() {
		return new ProjectAttributes(this, Party.DEFINITION.getAttribute("project"));
	}

	public MilestoneAttributes milestone() {
		return new MilestoneAttributes(this, Party.DEFINITION.getAttribute("milestone"));
	}

	/**
	 * task and tasks are separate Party attributes that both return the Task builder, so the
	 * accessor chosen decides which attribute the path follows.
	 */
	public TaskAttributes task() {
		return new TaskAttributes(this, Party.DEFINITION.getAttribute("task"));
	}

	public ContractAttributes contract() {
		return new ContractAttributes(this, Party.DEFINITION.getAttribute("contract"));
	}

	/**
	 * SavingAttributes has a parties() accessor that leads back to this builder, so chains can
	 * loop, e.g. new PartyAttributes().saving().parties().saving(), for as long as the caller
	 * continues.
	 */
	public SavingAttributes saving() {
		return new SavingAttributes(this, Party.DEFINITION.getAttribute("saving"));
	}

	public TaskAttributes tasks() {
		return new TaskAttributes(this, Party.DEFINITION.getAttribute("tasks"));
	}

	public AttributePath recordState() {
		return new AttributePath(this, Party.DEFINITION.getAttribute("recordState"));
	}

	public ApplicationUserAttributes createdBy() {
		return new ApplicationUserAttributes(this, Party.DEFINITION.getAttribute("createdBy"));
	}

	public AttributePath creationDate() {
		return new AttributePath(this, Party.DEFINITION.getAttribute("creationDate"));
	}

	public AttributePath modificationDate() {
		return new AttributePath(this, Party.DEFINITION.getAttribute("modificationDate"));
	}

	public AdfGroupAttributes group() {
		return new AdfGroupAttributes(this, Party.DEFINITION.getAttribute("group"));
	}
}
