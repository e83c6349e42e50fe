/*
 * Builds attribute paths that start at or pass through Category, for use in queries on that type.
 * Each accessor looks up its attribute by name in Category's definition and returns a new path
 * with this builder on its left. Plain fields end a chain with an AttributePath, while references
 * to other types return that type's builder so the chain can continue. For example,
 * parent().parent().code() walks two levels up the category tree.
 */
package com.jalvolio.model.mdm.attributes;

import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.AttributePath;
import com.jalvolio.model.attributes.ApplicationAccountAttributes;
import com.jalvolio.model.attributes.DataSourceAttributes;
import com.jalvolio.model.mdm.Category;

/**
 * Typed path builder for Category: each accessor appends one attribute to this path, so calls
 * chain from a root into nested paths.
 */
public class CategoryAttributes extends AttributePath {
	/**
	 * Root builder with nothing to its left; the first accessor called on it yields a one-step
	 * path.
	 */
	public CategoryAttributes() {
	}

	/**
	 * Used when another builder reaches Category through one of its own attributes. left is the
	 * path so far, and attribute is the step into Category.
	 */
	public CategoryAttributes(AttributePath left, Attribute attribute) {
		super(left, attribute);
	}

	/**
	 * The name passed to getAttribute must match an attribute in Category's definition. It is
	 * looked up on every call, not cached.
	 */
	public AttributePath id() {
		return new AttributePath(this, Category.DEFINITION.getAttribute("id"));
	}

	public AttributePath name() {
		return new AttributePath(this, Category.DEFINITION.getAttribute("name"));
	}

	public AttributePath code() {
		return new AttributePath(this, Category.DEFINITION.getAttribute("code"));
	}

	public AttributePath description() {
		return new AttributePath(this, Category.DEFINITION.getAttribute("description"));
	}

	public AttributePath keywords() {
		return new AttributePath(this, Category.DEFINITION.getAttribute("keywords"));
	}

	public AttributePath nameLang1() {
		return new AttributePath(this, Category.DEFINITION.getAttribute("nameLang1"));
	}

	public AttributePath nameLang2() {
		return new AttributePath(this, Category.DEFINITION.getAttribute("nameLang2"));
	}

	public AttributePath nameLang3() {
		return new AttributePath(this, Category.DEFINITION.getAttribute("nameLang3"));
	}

	public AttributePath nameLang4() {
		return new AttributePath(this, Category.DEFINITION.getAttribute("nameLang4"));
	}

	public AttributePath descriptionLang1() {
		return new AttributePath(this, Category.DEFINITION.getAttribute("descriptionLang1"));
	}

	public AttributePath descriptionLang2() {
		return new AttributePath(this, Category.DEFINITION.getAttribute("descriptionLang2"));
	}

	public AttributePath descriptionLang3() {
		return new AttributePath(this, Category.DEFINITION.getAttribute("descriptionLang3"));
	}

	public AttributePath descriptionLang4() {
		return new AttributePath(this, Category.DEFINITION.getAttribute("descriptionLang4"));
	}

	public AttributePath keywordsLang1() {
		return new AttributePath(this, Category.DEFINITION.getAttribute("keywordsLang1"));
	}

	public AttributePath keywordsLang2() {
		return new AttributePath(this, Category.DEFINITION.getAttribute("keywordsLang2"));
	}

	public AttributePath keywordsLang3() {
		return new AttributePath(this, Category.DEFINITION.getAttribute("keywordsLang3"));
	}

	public AttributePath keywordsLang4() {
		return new AttributePath(this, Category.DEFINITION.getAttribute("keywordsLang4"));
	}

	/**
	 * Returns the DataSource builder from another package, so the chain can go on into data source
	 * fields.
	 */
	public DataSourceAttributes dataSource() {
		return new DataSourceAttributes(this, Category.DEFINITION.getAttribute("dataSource"));
	}

	/**
	 * Returns a CategoryAttributes, so parent steps can repeat to any depth.
	 */
	public CategoryAttributes parent() {
		return new CategoryAttributes(this, Category.DEFINITION.getAttribute("parent"));
	}

	/**
	 * Returns the same builder type as parent, so paths can also go down the tree.
	 */
	public CategoryAttributes children() {
		return new CategoryAttributes(this, Category.DEFINITION.getAttribute("children"));
	}

	public AttributePath level() {
		return new AttributePath(this, Category.DEFINITION.getAttribute("level"));
	}

	/**
	 * Goes from a category to its master record and keeps the Category builder, so the master's
	 * own fields can follow.
	 */
	public CategoryAttributes masterRecord() {
		return new CategoryAttributes(this, Category.DEFINITION.getAttribute("masterRecord"));
	}

	/**
	 * Same builder type as masterRecord, so a path can go from master to source records and back.
	 */
	public CategoryAttributes sourceRecords() {
		return new CategoryAttributes(this, Category.DEFINITION.getAttribute("sourceRecords"));
	}

	public AttributePath status() {
		return new AttributePath(this, Category.DEFINITION.getAttribute("status"));
	}

	public AttributePath recordState() {
		return new AttributePath(this, Category.DEFINITION.getAttribute("recordState"));
	}

	public AttributePath vsmId() {
		return new AttributePath(this, Category.DEFINITION.getAttribute("vsmId"));
	}

	public AttributePath type() {
		return new AttributePath(this, Category.DEFINITION.getAttribute("type"));
	}

	/**
	 * Steps into the user assignment rows for this category, whose builder is in this package.
	 */
	public UserCategoryAttributes categoryUsers() {
		return new UserCategoryAttributes(this, Category.DEFINITION.getAttribute("categoryUsers"));
	}

	public ApplicationAccountAttributes ownerAccount() {
		return new ApplicationAccountAttributes(this, Category.DEFINITION.getAttribute("ownerAccount"));
	}

	/**
	 * ApplicationUserAttributes has no import, so it resolves to the class of that name in this
	 * package.
	 */
	public ApplicationUserAttributes createdBy() {
		return new ApplicationUserAttributes(this, Category.DEFINITION.getAttribute("createdBy"));
	}

	public AttributePath creationDate() {
		return new AttributePath(this, Category.DEFINITION.getAttribute("creationDate"));
	}

	public AttributePath modificationDate() {
		return new AttributePath(this, Category.DEFINITION.getAttribute("modificationDate"));
	}
}
