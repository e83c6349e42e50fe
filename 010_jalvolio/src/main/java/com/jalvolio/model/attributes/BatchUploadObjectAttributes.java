/*
 * Builds typed attribute paths over the BatchUploadObject model. Each accessor adds one hop to
 * this path, using an attribute looked up by name in BatchUploadObject.DEFINITION. The batchUpload
 * and createdBy accessors return typed subclasses, so a chain can continue through them. The other
 * fields return a plain AttributePath.
 */
package com.jalvolio.model.attributes;

import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.AttributePath;
import com.jalvolio.model.BatchUploadObject;

public class BatchUploadObjectAttributes extends AttributePath {
	public BatchUploadObjectAttributes() {
		super();
	}

	/**
	 * Extends an existing path; left is the chain so far, and right is the attribute that leads
	 * into this model.
	 */
	public BatchUploadObjectAttributes(AttributePath left, Attribute right) {
		super(left, right);
	}

	public AttributePath id() {
		return new AttributePath(this, BatchUploadObject.DEFINITION.getAttribute("id"));
	}

	/**
	 * Typed hop into BatchUploadAttributes, so fields of the parent upload can follow in the
	 * chain.
	 */
	public BatchUploadAttributes batchUpload() {
		return new BatchUploadAttributes(this, BatchUploadObject.DEFINITION.getAttribute("batchUpload"));
	}

	public AttributePath objectId() {
		return new AttributePath(this, BatchUploadObject.DEFINITION.getAttribute("objectId"));
	}

	public AttributePath status() {
		return new AttributePath(this, BatchUploadObject.DEFINITION.getAttribute("status"));
	}

	public AttributePath errorMessage() {
		return new AttributePath(this, BatchUploadObject.DEFINITION.getAttribute("errorMessage"));
	}

	public AttributePath creationDate() {
		return new AttributePath(this, BatchUploadObject.DEFINITION.getAttribute("creationDate"));
	}

	/**
	 * Typed hop into ApplicationUserAttributes.
	 */
	public ApplicationUserAttributes createdBy() {
		return new ApplicationUserAttributes(this, BatchUploadObject.DEFINITION.getAttribute("createdBy"));
	}
}
