/*
 * Builds typed attribute paths over the Objective definition: each accessor returns a new path
 * that extends this one by one Objective attribute. Scalar fields end as an AttributePath, while
 * program, project and createdBy return the builders of those types so the path can continue.
 */
package com.jalvolio.model.pm.attributes;

import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.AttributePath;
import com.jalvolio.model.mdm.attributes.ApplicationUserAttributes;
import com.jalvolio.model.pm.Objective;

/**
 * Typed path builder for Objective: each accessor appends one attribute to this path, so calls
 * chain from a root into nested paths.
 */
public class ObjectiveAttributes extends AttributePath {
	/**
	 * Root form: paths built from it start at Objective.
	 */
	public ObjectiveAttributes() {
	}

	/**
	 * Form used when another builder's accessor reaches an Objective through attribute, with left
	 * as the path so far.
	 */
	public ObjectiveAttributes(AttributePath left, Attribute attribute) {
		super(left, attribute);
	}

	public AttributePath id() {
		return new AttributePath(this, Objective.DEFINITION.getAttribute("id"));
	}

	public AttributePath name() {
		return new AttributePath(this, Objective.DEFINITION.getAttribute("name"));
	}

	public AttributePath type() {
		return new AttributePath(this, Objective.DEFINITION.getAttribute("type"));
	}

	public AttributePath description() {
		return new AttributePath(this, Objective.DEFINITION.getAttribute("description"));
	}

	public AttributePath priority() {
		return new AttributePath(this, Objective.DEFINITION.getAttribute("priority"));
	}

	/**
	 * Each call looks up its attribute name in Objective.DEFINITION and creates a new object, and
	 * this builder is not modified.
	 */
	public ProgramAttributes program() {
		return new ProgramAttributes(this, Objective.DEFINITION.getAttribute("program"));
	}

	public ProjectAttributes project() {
		return new ProjectAttributes(this, Objective.DEFINITION.getAttribute("project"));
	}

	public AttributePath recordState() {
		return new AttributePath(this, Objective.DEFINITION.getAttribute("recordState"));
	}

	public ApplicationUserAttributes createdBy() {
		return new ApplicationUserAttributes(this, Objective.DEFINITION.getAttribute("createdBy"));
	}

	public AttributePath creationDate() {
		return new AttributePath(this, Objective.DEFINITION.getAttribute("creationDate"));
	}

	public AttributePath modificationDate() {
		return new AttributePath(this, Objective.DEFINITION.getAttribute("modificationDate"));
	}
}
