/*
 * Builds typed attribute paths over the Issue definition for queries. Each accessor creates a new
 * path whose left side is this object and whose last step is the named Issue attribute, and this
 * object is left unchanged. Plain values such as name or closedDate end the chain as an
 * AttributePath. References to other objects return the builder for that type so the path can go
 * on, e.g. new ProjectIssueAttributes().issue().raisedBy() yields the path issue then raisedBy.
 */
package com.jalvolio.model.pm.attributes;

import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.AttributePath;
import com.jalvolio.model.attributes.ApplicationAccountAttributes;
import com.jalvolio.model.mdm.attributes.ApplicationUserAttributes;
import com.jalvolio.model.pm.Issue;

/**
 * Typed path builder for Issue: each accessor appends one attribute to this path, so calls
 * chain from a root into nested paths.
 */
public class IssueAttributes extends AttributePath {
	/**
	 * No-argument form builds a root, so accessors called on it yield single-step paths that start
	 * at Issue.
	 */
	public IssueAttributes() {
	}

	/**
	 * Used by other builders' accessors to continue a path: left is the path so far, and attribute
	 * is the step that reached an Issue.
	 */
	public IssueAttributes(AttributePath left, Attribute attribute) {
		super(left, attribute);
	}

	/**
	 * Every call looks up the attribute by name in Issue.DEFINITION and returns a new object, so
	 * the names here must match the metadata for Issue.
	 */
	public AttributePath id() {
		return new AttributePath(this, Issue.DEFINITION.getAttribute("id"));
	}

	public AttributePath name() {
		return new AttributePath(this, Issue.DEFINITION.getAttribute("name"));
	}

	public AttributePath type() {
		return new AttributePath(this, Issue.DEFINITION.getAttribute("type"));
	}

	public AttributePath status() {
		return new AttributePath(this, Issue.DEFINITION.getAttribute("status"));
	}

	public AttributePath severity() {
		return new AttributePath(this, Issue.DEFINITION.getAttribute("severity"));
	}

	public AttributePath impact() {
		return new AttributePath(this, Issue.DEFINITION.getAttribute("impact"));
	}

	public AttributePath description() {
		return new AttributePath(this, Issue.DEFINITION.getAttribute("description"));
	}

	public AttributePath plannedMitigation() {
		return new AttributePath(this, Issue.DEFINITION.getAttribute("plannedMitigation"));
	}

	public AttributePath resolutionAction() {
		return new AttributePath(this, Issue.DEFINITION.getAttribute("resolutionAction"));
	}

	public AttributePath closedDate() {
		return new AttributePath(this, Issue.DEFINITION.getAttribute("closedDate"));
	}

	public ApplicationUserAttributes raisedBy() {
		return new ApplicationUserAttributes(this, Issue.DEFINITION.getAttribute("raisedBy"));
	}

	public ProgramAttributes program() {
		return new ProgramAttributes(this, Issue.DEFINITION.getAttribute("program"));
	}

	public ProjectAttributes project() {
		return new ProjectAttributes(this, Issue.DEFINITION.getAttribute("project"));
	}

	public MilestoneAttributes milestone() {
		return new MilestoneAttributes(this, Issue.DEFINITION.getAttribute("milestone"));
	}

	public TaskAttributes task() {
		return new TaskAttributes(this, Issue.DEFINITION.getAttribute("task"));
	}

	/**
	 * Returns the Party builder, so a path can continue into the fields of the linked parties.
	 */
	public PartyAttributes parties() {
		return new PartyAttributes(this, Issue.DEFINITION.getAttribute("parties"));
	}

	public ApplicationAccountAttributes ownerAccount() {
		return new ApplicationAccountAttributes(this, Issue.DEFINITION.getAttribute("ownerAccount"));
	}

	public AttributePath recordState() {
		return new AttributePath(this, Issue.DEFINITION.getAttribute("recordState"));
	}

	public ApplicationUserAttributes createdBy() {
		return new ApplicationUserAttributes(this, Issue.DEFINITION.getAttribute("createdBy"));
	}

	public AttributePath creationDate() {
		return new AttributePath(this, Issue.DEFINITION.getAttribute("creationDate"));
	}

	public AttributePath modificationDate() {
		return new AttributePath(this, Issue.DEFINITION.getAttribute("modificationDate"));
	}
}
