/*
 * Builds typed attribute paths over the BatchUploadColumnDefinition model, so callers name its
 * fields as a chain of hops checked by the compiler. Each accessor wraps this path, as the left
 * side, together with an attribute looked up by its string name in
 * BatchUploadColumnDefinition.DEFINITION, and returns a new path one hop longer. Accessors that
 * lead to related entities return that entity's own Attributes subclass, so a chain can go on.
 * Scalar fields return a plain AttributePath, which ends the chain.
 */
package com.jalvolio.model.attributes;

import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.AttributePath;
import com.jalvolio.model.BatchUploadColumnDefinition;

public class BatchUploadColumnDefinitionAttributes extends AttributePath {
	/**
	 * Starting point for a chain; nothing is passed to AttributePath, so for example new
	 * BatchUploadColumnDefinitionAttributes().columnLabel() is a path of one hop.
	 */
	public BatchUploadColumnDefinitionAttributes() {
		super();
	}

	/**
	 * BatchUploadDefinitionAttributes.columnDefinitions() calls this to continue a chain: left is
	 * the path built so far, and right is the attribute that leads into this model.
	 */
	public BatchUploadColumnDefinitionAttributes(AttributePath left, Attribute right) {
		super(left, right);
	}

	public AttributePath id() {
		// The lookup is by string, so if the attribute is renamed in
		// BatchUploadColumnDefinition.DEFINITION the compiler will not flag this literal; every
		// accessor here shares that rule.
		return new AttributePath(this, BatchUploadColumnDefinition.DEFINITION.getAttribute("id"));
	}

	/**
	 * Typed hop into BatchUploadDefinition fields; that class's columnDefinitions() leads back
	 * here, so chains can go back and forth, with each call adding one more hop.
	 */
	public BatchUploadDefinitionAttributes batchUploadDefinition() {
		return new BatchUploadDefinitionAttributes(this,
				BatchUploadColumnDefinition.DEFINITION.getAttribute("batchUploadDefinition"));
	}

	public AttributePath attributeName() {
		return new AttributePath(this, BatchUploadColumnDefinition.DEFINITION.getAttribute("attributeName"));
	}

	public AttributePath columnLabel() {
		return new AttributePath(this, BatchUploadColumnDefinition.DEFINITION.getAttribute("columnLabel"));
	}

	public AttributePath columnPosition() {
		return new AttributePath(this, BatchUploadColumnDefinition.DEFINITION.getAttribute("columnPosition"));
	}

	public AttributePath columnUsage() {
		return new AttributePath(this, BatchUploadColumnDefinition.DEFINITION.getAttribute("columnUsage"));
	}

	public AttributePath creationDate() {
		return new AttributePath(this, BatchUploadColumnDefinition.DEFINITION.getAttribute("creationDate"));
	}

	public AttributePath modificationDate() {
		return new AttributePath(this, BatchUploadColumnDefinition.DEFINITION.getAttribute("modificationDate"));
	}

	/**
	 * Typed hop into ApplicationUserAttributes, so user fields can be chained after createdBy.
	 */
	public ApplicationUserAttributes createdBy() {
		return new ApplicationUserAttributes(this, BatchUploadColumnDefinition.DEFINITION.getAttribute("createdBy"));
	}

	public AttributePath columnWidth() {
		return new AttributePath(this, BatchUploadColumnDefinition.DEFINITION.getAttribute("columnWidth"));
	}

	public AttributePath defaultValue() {
		return new AttributePath(this, BatchUploadColumnDefinition.DEFINITION.getAttribute("defaultValue"));
	}
}
