/*
 * Builds typed attribute paths over the ProjectRegion link definition. Every accessor returns a
 * new path made of this one plus a single ProjectRegion attribute, and this one is left unchanged.
 */
package com.jalvolio.model.pm.attributes;

import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.AttributePath;
import com.jalvolio.model.mdm.attributes.ApplicationUserAttributes;
import com.jalvolio.model.mdm.attributes.RegionAttributes;
import com.jalvolio.model.pm.ProjectRegion;

/**
 * Typed path builder for ProjectRegion: each accessor appends one attribute to this path, so calls
 * chain from a root into nested paths.
 */
public class ProjectRegionAttributes extends AttributePath {
	public ProjectRegionAttributes() {
	}

	/**
	 * Continuation constructor: left holds the steps before the ProjectRegion, and attribute is
	 * the step that reached it.
	 */
	public ProjectRegionAttributes(AttributePath left, Attribute attribute) {
		super(left, attribute);
	}

	public AttributePath id() {
		return new AttributePath(this, ProjectRegion.DEFINITION.getAttribute("id"));
	}

	public ProjectAttributes project() {
		return new ProjectAttributes(this, ProjectRegion.DEFINITION.getAttribute("project"));
	}

	/**
	 * region continues into the Region builder from the mdm attributes package, while project
	 * continues into the project-management Project builder.
	 */
	public RegionAttributes region() {
		return new RegionAttributes(this, ProjectRegion.DEFINITION.getAttribute("region"));
	}

	public ApplicationUserAttributes createdBy() {
		return new ApplicationUserAttributes(this, ProjectRegion.DEFINITION.getAttribute("createdBy"));
	}

	public AttributePath creationDate() {
		return new AttributePath(this, ProjectRegion.DEFINITION.getAttribute("creationDate"));
	}

	public AttributePath modificationDate() {
		return new AttributePath(this, ProjectRegion.DEFINITION.getAttribute("modificationDate"));
	}
}
