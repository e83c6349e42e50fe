/*
 * Builds typed, chainable path steps over a Task's fields for attribute-path expressions. Each
 * accessor pairs this object, as the left side, with the attribute looked up by name in
 * Task.DEFINITION, as the right side, and returns a new path object on each call. Plain fields
 * come back as AttributePath, which ends the chain. References to other entities come back as that
 * entity's own attribute class, so further steps can be added. Each string must match an attribute
 * name defined for Task.
 */
package com.jalvolio.model.pm.attributes;

import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.AttributePath;
import com.jalvolio.model.attributes.ApplicationAccountAttributes;
import com.jalvolio.model.mdm.attributes.ApplicationUserAttributes;
import com.jalvolio.model.mdm.attributes.RequestAttributes;
import com.jalvolio.model.pm.Task;

public class TaskAttributes extends AttributePath {
	/**
	 * Gives a path with no left side passed in, so its state comes from AttributePath's
	 * no-argument constructor.
	 */
	public TaskAttributes() { };
	/**
	 * Adds one step to an existing path: leftAttribute is the route so far and rightAttribute is
	 * the attribute it reaches, as TaskSupplierAttributes.task() does.
	 */
	public TaskAttributes(AttributePath leftAttribute, Attribute rightAttribute) {
		super (leftAttribute, rightAttribute);
	}
	/**
	 * Terminal step: the returned AttributePath has no Task-specific accessors, so nothing
	 * Task-typed can be chained after id.
	 */
	public AttributePath id() {
		return new AttributePath(this, Task.DEFINITION.getAttribute("id"));
	}
	public AttributePath actualDuration() {
		return new AttributePath(this, Task.DEFINITION.getAttribute("actualDuration"));
	}
	public AttributePath actualDurationDescription() {
		return new AttributePath(this, Task.DEFINITION.getAttribute("actualDurationDescription"));
	}
	public AttributePath actualEndDate() {
		return new AttributePath(this, Task.DEFINITION.getAttribute("actualEndDate"));
	}
	public AttributePath actualStartDate() {
		return new AttributePath(this, Task.DEFINITION.getAttribute("actualStartDate"));
	}
	/**
	 * Entity step: returning PartyAttributes lets a caller follow with any PartyAttributes
	 * accessor, giving a path two attributes deep from this one.
	 */
	public PartyAttributes assignedParty() {
		return new PartyAttributes(this, Task.DEFINITION.getAttribute("assignedParty"));
	}
	/**
	 * The same ApplicationUserAttributes type also backs createdBy and owner, so the attribute
	 * name alone decides which user reference the path follows.
	 */
	public ApplicationUserAttributes assignedUser() {
		return new ApplicationUserAttributes(this, Task.DEFINITION.getAttribute("assignedUser"));
	}
	public ContractAttributes contract() {
		return new ContractAttributes(this, Task.DEFINITION.getAttribute("contract"));
	}
	/**
	 * Singular contract and plural contracts both yield ContractAttributes, so they offer the same
	 * next steps and differ only in the Task attribute they name.
	 */
	public ContractAttributes contracts() {
		return new ContractAttributes(this, Task.DEFINITION.getAttribute("contracts"));
	}
	public AttributePath contractLink() {
		return new AttributePath(this, Task.DEFINITION.getAttribute("contractLink"));
	}
	public ApplicationUserAttributes createdBy() {
		return new ApplicationUserAttributes(this, Task.DEFINITION.getAttribute("createdBy"));
	}
	public AttributePath creationDate() {
		return new AttributePath(this, Task.DEFINITION.getAttribute("creationDate"));
	}
	public AttributePath description() {
		return new AttributePath(this, Task.DEFINITION.getAttribute("description"));
	}
	public AttributePath duration() {
		return new AttributePath(this, Task.DEFINITION.getAttribute("duration"));
	}
	public AttributePath durationUnits() {
		return new AttributePath(this, Task.DEFINITION.getAttribute("durationUnits"));
	}
	public AttributePath allowDelete() {
		return new AttributePath(this, Task.DEFINITION.getAttribute("allowDelete"));
	}
	public IssueAttributes issues() {
		return new IssueAttributes(this, Task.DEFINITION.getAttribute("issues"));
	}
	public AttributePath incompleteSavingsCount() {
		return new AttributePath(this, Task.DEFINITION.getAttribute("incompleteSavingsCount"));
	}
	public AttributePath lastVisitedDate() {
		return new AttributePath(this, Task.DEFINITION.getAttribute("lastVisitedDate"));
	}
	public MilestoneAttributes milestone() {
		return new MilestoneAttributes(this, Task.DEFINITION.getAttribute("milestone"));
	}
	public AttributePath modificationDate() {
		return new AttributePath(this, Task.DEFINITION.getAttribute("modificationDate"));
	}
	public AttributePath name() {
		return new AttributePath(this, Task.DEFINITION.getAttribute("name"));
	}
	public AttributePath offTrackDate() {
		return new AttributePath(this, Task.DEFINITION.getAttribute("offTrackDate"));
	}
	public ApplicationUserAttributes owner() {
		return new ApplicationUserAttributes(this, Task.DEFINITION.getAttribute("owner"));
	}
	/**
	 * Unlike the user accessors, this one returns ApplicationAccountAttributes from the
	 * model.attributes package rather than the mdm package.
	 */
	public ApplicationAccountAttributes ownerAccount() {
		return new ApplicationAccountAttributes(this, Task.DEFINITION.getAttribute("ownerAccount"));
	}
	public PartyAttributes parties() {
		return new PartyAttributes(this, Task.DEFINITION.getAttribute("parties"));
	}
	public AttributePath percentComplete() {
		return new AttributePath(this, Task.DEFINITION.getAttribute("percentComplete"));
	}
	/**
	 * Example: new TaskAttributes().project() builds a ProjectAttributes whose left side is the
	 * task path and whose right side is the attribute named project.
	 */
	public ProjectAttributes project() {
		return new ProjectAttributes(this, Task.DEFINITION.getAttribute("project"));
	}
	public AttributePath projectedEndDate() {
		return new AttributePath(this, Task.DEFINITION.getAttribute("projectedEndDate"));
	}
	public AttributePath projectedStartDate() {
		return new AttributePath(this, Task.DEFINITION.getAttribute("projectedStartDate"));
	}
	public AttributePath recordState() {
		return new AttributePath(this, Task.DEFINITION.getAttribute("recordState"));
	}
	public AttributePath reminderDays() {
		return new AttributePath(this, Task.DEFINITION.getAttribute("reminderDays"));
	}
	public AttributePath reminderSentCount() {
		return new AttributePath(this, Task.DEFINITION.getAttribute("reminderSentCount"));
	}
	public RequestAttributes request() {
		return new RequestAttributes(this, Task.DEFINITION.getAttribute("request"));
	}
	/**
	 * request and requests likewise share RequestAttributes and differ only in the looked-up name.
	 */
	public RequestAttributes requests() {
		return new RequestAttributes(this, Task.DEFINITION.getAttribute("requests"));
	}
	public TaskRuleAttributes rules() {
		return new TaskRuleAttributes(this, Task.DEFINITION.getAttribute("rules"));
	}
	public SavingAttributes saving() {
		return new SavingAttributes(this, Task.DEFINITION.getAttribute("saving"));
	}
	public SavingAttributes savings() {
		return new SavingAttributes(this, Task.DEFINITION.getAttribute("savings"));
	}
	public AttributePath scheduledEndDate() {
		return new AttributePath(this, Task.DEFINITION.getAttribute("scheduledEndDate"));
	}
	public AttributePath scheduledStartDate() {
		return new AttributePath(this, Task.DEFINITION.getAttribute("scheduledStartDate"));
	}
	public AttributePath sourcingEventCode() {
		return new AttributePath(this, Task.DEFINITION.getAttribute("sourcingEventCode"));
	}
	public AttributePath sourcingLink() {
		return new AttributePath(this, Task.DEFINITION.getAttribute("sourcingLink"));
	}
	public AttributePath status() {
		return new AttributePath(this, Task.DEFINITION.getAttribute("status"));
	}
	/**
	 * Leads into TaskSupplierAttributes, whose task() returns TaskAttributes again, so a chain can
	 * go from task to supplier link and back, with each hop adding a level.
	 */
	public TaskSupplierAttributes taskSuppliers() {
		return new TaskSupplierAttributes(this, Task.DEFINITION.getAttribute("taskSuppliers"));
	}
	public AttributePath type() {
		return new AttributePath(this, Task.DEFINITION.getAttribute("type"));
	}
	/**
	 * Returns a plain AttributePath, so as with other non-entity fields the chain ends here.
	 */
	public AttributePath systemTriggeredWorkflow() {
		return new AttributePath(this, Task.DEFINITION.getAttribute("systemTriggeredWorkflow"));
	}

}
