/*
 * Builds typed path steps over a TaskSupplier's fields: each accessor joins this path with the
 * attribute named in TaskSupplier.DEFINITION and returns a new path object. Entity fields return
 * their own attribute class so chaining can go on.
 */
package com.jalvolio.model.pm.attributes;

import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.AttributePath;
import com.jalvolio.model.mdm.attributes.ApplicationUserAttributes;
import com.jalvolio.model.mdm.attributes.SupplierAttributes;
import com.jalvolio.model.pm.TaskSupplier;

public class TaskSupplierAttributes extends AttributePath {
	public TaskSupplierAttributes() { };
	public TaskSupplierAttributes(AttributePath leftAttribute, Attribute rightAttribute) {
		super (leftAttribute, rightAttribute);
	}
	public AttributePath id() {
		return new AttributePath(this, TaskSupplier.DEFINITION.getAttribute("id"));
	}
	public SupplierAttributes supplier() {
		return new SupplierAttributes(this, TaskSupplier.DEFINITION.getAttribute("supplier"));
	}
	/**
	 * Returns TaskAttributes, the reverse of TaskAttributes.taskSuppliers(), so a path can step
	 * back to the task.
	 */
	public TaskAttributes task() {
		return new TaskAttributes(this, TaskSupplier.DEFINITION.getAttribute("task"));
	}
	public ApplicationUserAttributes createdBy() {
		return new ApplicationUserAttributes(this, TaskSupplier.DEFINITION.getAttribute("createdBy"));
	}
	public AttributePath creationDate() {
		return new AttributePath(this, TaskSupplier.DEFINITION.getAttribute("creationDate"));
	}

}
