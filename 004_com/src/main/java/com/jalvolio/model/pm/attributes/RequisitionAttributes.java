package com.jalvolio.model.pm.attributes;

import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.AttributePath;
import com.jalvolio.model.mdm.attributes.ApplicationUserAttributes;
import com.jalvolio.model.pm.Requisition;

/**
 * Typed path builder for Requisition: each accessor appends one attribute to this path, so calls
 * chain from a root into nested paths.
 */
public class RequisitionAttributes extends AttributePath {
	/**
	 * Root path at Requisition. The other constructor appends one attribute to an existing path.
	 */
	public RequisitionAttributes() {
	}

	public RequisitionAttributes(AttributePath left, Attribute attribute) {
		super(left, attribute);
	}

	/**
	 * Each call returns a new path and leaves this one unchanged.
	 */
	public AttributePath id() {
		return new AttributePath(this, Requisition.DEFINITION.getAttribute("id"));
	}

	public ApplicationUserAttributes createdBy() {
		return new ApplicationUserAttributes(this, Requisition.DEFINITION.getAttribute("createdBy"));
	}

	public AttributePath creationDate() {
		return new AttributePath(this, Requisition.DEFINITION.getAttribute("creationDate"));
	}

	public AttributePath modificationDate() {
		return new AttributePath(this, Requisition.DEFINITION.getAttribute("modificationDate"));
	}
}
