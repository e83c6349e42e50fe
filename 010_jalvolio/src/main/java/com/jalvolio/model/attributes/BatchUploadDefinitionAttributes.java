/*
 * Builds typed attribute paths over the BatchUploadDefinition model. Each accessor creates a new
 * path, with this object as the left side and, as the right side, the attribute found by name in
 * BatchUploadDefinition.DEFINITION. The returned object is not stored, so every call yields a
 * fresh path and this object stays unchanged. References to other entities (owner account,
 * creator, uploads, column definitions, data source) return their typed Attributes classes, so a
 * chain can keep going. The other fields return a plain AttributePath.
 */
package com.jalvolio.model.attributes;

import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.AttributePath;
import com.jalvolio.model.BatchUploadDefinition;

public class BatchUploadDefinitionAttributes extends AttributePath {
	/**
	 * Root of a chain; accessors called on this object give paths of one hop.
	 */
	public BatchUploadDefinitionAttributes() {
		super();
	}

	/**
	 * BatchUploadColumnDefinitionAttributes.batchUploadDefinition() calls this to extend a path
	 * that came from a column definition.
	 */
	public BatchUploadDefinitionAttributes(AttributePath left, Attribute right) {
		super(left, right);
	}

	public AttributePath id() {
		// Only this accessor and the others here decide which model's DEFINITION resolves a name;
		// where the chain came from has no effect on it.
		return new AttributePath(this, BatchUploadDefinition.DEFINITION.getAttribute("id"));
	}

	public AttributePath definitionName() {
		return new AttributePath(this, BatchUploadDefinition.DEFINITION.getAttribute("definitionName"));
	}

	public AttributePath definitionType() {
		return new AttributePath(this, BatchUploadDefinition.DEFINITION.getAttribute("definitionType"));
	}

	public AttributePath objectClassName() {
		return new AttributePath(this, BatchUploadDefinition.DEFINITION.getAttribute("objectClassName"));
	}

	public AttributePath skipRequiredFieldsValidation() {
		return new AttributePath(this, BatchUploadDefinition.DEFINITION.getAttribute("skipRequiredFieldsValidation"));
	}

	public AttributePath positional() {
		return new AttributePath(this, BatchUploadDefinition.DEFINITION.getAttribute("positional"));
	}

	/**
	 * Typed hop into ApplicationAccountAttributes, so fields of the owner account can be chained.
	 */
	public ApplicationAccountAttributes ownerAccount() {
		return new ApplicationAccountAttributes(this, BatchUploadDefinition.DEFINITION.getAttribute("ownerAccount"));
	}

	public AttributePath creationDate() {
		return new AttributePath(this, BatchUploadDefinition.DEFINITION.getAttribute("creationDate"));
	}

	public AttributePath modificationDate() {
		return new AttributePath(this, BatchUploadDefinition.DEFINITION.getAttribute("modificationDate"));
	}

	public ApplicationUserAttributes createdBy() {
		return new ApplicationUserAttributes(this, BatchUploadDefinition.DEFINITION.getAttribute("createdBy"));
	}

	public AttributePath recordState() {
		return new AttributePath(this, BatchUploadDefinition.DEFINITION.getAttribute("recordState"));
	}

	/**
	 * Typed as BatchUploadAttributes, so a chain can continue into batch upload fields.
	 */
	public BatchUploadAttributes batchUploads() {
		return new BatchUploadAttributes(this, BatchUploadDefinition.DEFINITION.getAttribute("batchUploads"));
	}

	/**
	 * Example: new BatchUploadDefinitionAttributes().columnDefinitions().columnPosition() gives
	 * two hops. The first, "columnDefinitions", is resolved here. The second, "columnPosition", is
	 * resolved in BatchUploadColumnDefinition.DEFINITION.
	 */
	public BatchUploadColumnDefinitionAttributes columnDefinitions() {
		return new BatchUploadColumnDefinitionAttributes(this,
				BatchUploadDefinition.DEFINITION.getAttribute("columnDefinitions"));
	}

	public AttributePath objectSimpleName() {
		return new AttributePath(this, BatchUploadDefinition.DEFINITION.getAttribute("objectSimpleName"));
	}

	public AttributePath objectPluralName() {
		return new AttributePath(this, BatchUploadDefinition.DEFINITION.getAttribute("objectPluralName"));
	}

	public AttributePath autoCreateParentEntities() {
		return new AttributePath(this, BatchUploadDefinition.DEFINITION.getAttribute("autoCreateParentEntities"));
	}

	public AttributePath description() {
		return new AttributePath(this, BatchUploadDefinition.DEFINITION.getAttribute("description"));
	}

	public AttributePath additionalParameters() {
		return new AttributePath(this, BatchUploadDefinition.DEFINITION.getAttribute("additionalParameters"));
	}

	public AttributePath skipTopRows() {
		return new AttributePath(this, BatchUploadDefinition.DEFINITION.getAttribute("skipTopRows"));
	}

	/**
	 * Plain path; the string must match the attribute name exactly, including case.
	 */
	public AttributePath fixedWidth() {
		return new AttributePath(this, BatchUploadDefinition.DEFINITION.getAttribute("fixedWidth"));
	}

	/**
	 * Typed hop into DataSourceAttributes; this is the last accessor in the class.
	 */
	public DataSourceAttributes dataSource() {
		return new DataSourceAttributes(this, BatchUploadDefinition.DEFINITION.getAttribute("dataSource"));
	}
}
