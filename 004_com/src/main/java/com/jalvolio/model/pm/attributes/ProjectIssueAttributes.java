/*
 * Builds typed attribute paths over the ProjectIssue link definition; each accessor returns a new
 * path that extends this one by a single ProjectIssue attribute.
 */
package com.jalvolio.model.pm.attributes;

import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.AttributePath;
import com.jalvolio.model.mdm.attributes.ApplicationUserAttributes;
import com.jalvolio.model.pm.ProjectIssue;

/**
 * Typed path builder for ProjectIssue: each accessor appends one attribute to this path, so calls
 * chain from a root into nested paths.
 */
public class ProjectIssueAttributes extends AttributePath {
	public ProjectIssueAttributes() {
	}

	/**
	 * Used when another builder reaches a ProjectIssue: left is the path so far.
	 */
	public ProjectIssueAttributes(AttributePath left, Attribute attribute) {
		super(left, attribute);
	}

	public AttributePath id() {
		return new AttributePath(this, ProjectIssue.DEFINITION.getAttribute("id"));
	}

	public ProjectAttributes project() {
		return new ProjectAttributes(this, ProjectIssue.DEFINITION.getAttribute("project"));
	}

	/**
	 * Returns the Issue builder so a path can step into the linked issue, e.g. new
	 * ProjectIssueAttributes().issue().severity() gives the path issue then severity.
	 */
	public IssueAttributes issue() {
		return new IssueAttributes(this, ProjectIssue.DEFINITION.getAttribute("issue"));
	}

	public ApplicationUserAttributes createdBy() {
		return new ApplicationUserAttributes(this, ProjectIssue.DEFINITION.getAttribute("createdBy"));
	}

	public AttributePath creationDate() {
		return new AttributePath(this, ProjectIssue.DEFINITION.getAttribute("creationDate"));
	}

	public AttributePath modificationDate() {
		return new AttributePath(this, ProjectIssue.DEFINITION.getAttribute("modificationDate"));
	}
}
