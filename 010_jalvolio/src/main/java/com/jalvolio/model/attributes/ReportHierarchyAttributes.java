package com.jalvolio.model.attributes;

import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.AttributePath;
import com.jalvolio.model.ReportHierarchy;

/**
  * This class provides access to the ReportHierarchy Entity attributes.
  */
public class ReportHierarchyAttributes extends AttributePath {
	
	/**
	 * A no-argument instance is the root path for a ReportHierarchy record.
	 */
	public ReportHierarchyAttributes() {
		super();
	}
	
	/**
	 * Extends the path given as left by one attribute from ReportHierarchy.DEFINITION.
	 */
	public ReportHierarchyAttributes(AttributePath left, Attribute attribute) {
		super(left, attribute);
	}
	
	
	/**
	  * Record unique ID
	  */
	public AttributePath id() {
		return new AttributePath(this, ReportHierarchy.DEFINITION.getAttribute("id"));
	}
	
	
	/**
	  * Manager assigned to oversee the users records.
	  */
	public ApplicationUserAttributes manager() {
		// manager and report both return ApplicationUserAttributes, so either end of the relation
		// can be extended into user attributes.
		return new ApplicationUserAttributes(this, ReportHierarchy.DEFINITION.getAttribute("manager"));
	}
	
	
	/**
	  * Records owner, user who is a direct report to the manager.
	  */
	public ApplicationUserAttributes report() {
		return new ApplicationUserAttributes(this, ReportHierarchy.DEFINITION.getAttribute("report"));
	}
	
	
	/**
	  * Customer account record is owned by.
	  */
	public ApplicationAccountAttributes ownerAccount() {
		// Typed as ApplicationAccountAttributes so the owning account's attributes can be reached.
		return new ApplicationAccountAttributes(this, ReportHierarchy.DEFINITION.getAttribute("ownerAccount"));
	}
	
	
	/**
	  * Creation timestamp. 
	  */
	public AttributePath creationDate() {
		return new AttributePath(this, ReportHierarchy.DEFINITION.getAttribute("creationDate"));
	}
	
	
	/**
	  * Modification timestamp 
	  */
	public AttributePath modificationDate() {
		return new AttributePath(this, ReportHierarchy.DEFINITION.getAttribute("modificationDate"));
	}
	
	
	/**
	  * System Account User that created the record.
	  */
	public ApplicationUserAttributes createdBy() {
		return new ApplicationUserAttributes(this, ReportHierarchy.DEFINITION.getAttribute("createdBy"));
	}
	

}
