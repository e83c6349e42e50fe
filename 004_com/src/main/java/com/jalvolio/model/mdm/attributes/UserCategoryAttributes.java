/*
 * Builds paths over UserCategory's attributes, each looked up by name in UserCategory.DEFINITION.
 * The user and createdBy steps both continue into ApplicationUserAttributes, and category
 * continues into CategoryAttributes; the other steps are leaf paths.
 */
package com.jalvolio.model.mdm.attributes;

import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.AttributePath;
import com.jalvolio.model.mdm.UserCategory;

/**
 * Typed path builder for UserCategory: each accessor appends one attribute to this path, so calls
 * chain from a root into nested paths.
 */
public class UserCategoryAttributes extends AttributePath {
	public UserCategoryAttributes() {
	}

	public UserCategoryAttributes(AttributePath left, Attribute attribute) {
		super(left, attribute);
	}

	public AttributePath id() {
		return new AttributePath(this, UserCategory.DEFINITION.getAttribute("id"));
	}

	/**
	 * user and createdBy return the same builder type, so the attribute held in the path is the
	 * only thing that tells the two apart.
	 */
	public ApplicationUserAttributes user() {
		return new ApplicationUserAttributes(this, UserCategory.DEFINITION.getAttribute("user"));
	}

	public CategoryAttributes category() {
		return new CategoryAttributes(this, UserCategory.DEFINITION.getAttribute("category"));
	}

	public AttributePath type() {
		return new AttributePath(this, UserCategory.DEFINITION.getAttribute("type"));
	}

	public ApplicationUserAttributes createdBy() {
		return new ApplicationUserAttributes(this, UserCategory.DEFINITION.getAttribute("createdBy"));
	}

	public AttributePath creationDate() {
		return new AttributePath(this, UserCategory.DEFINITION.getAttribute("creationDate"));
	}

	public AttributePath modificationDate() {
		return new AttributePath(this, UserCategory.DEFINITION.getAttribute("modificationDate"));
	}
}
