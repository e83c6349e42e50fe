package com.jalvolio.model.attributes;

import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.AttributePath;
import com.jalvolio.model.Version;

/**
  * This class provides access to the Version Entity attributes.
  */
public class VersionAttributes extends AttributePath {
	
	/**
	 * A no-argument instance is the root path for a Version record.
	 */
	public VersionAttributes() {
		super();
	}
	
	/**
	 * Extends the path given as left by one attribute from Version.DEFINITION.
	 */
	public VersionAttributes(AttributePath left, Attribute attribute) {
		super(left, attribute);
	}
	
	
	/**
	  * Subsystem identifier string.
	  */
	public AttributePath subsystem() {
		// There is no id accessor, so paths on Version start from attributes such as subsystem.
		return new AttributePath(this, Version.DEFINITION.getAttribute("subsystem"));
	}
	
	
	/**
	  * Major version of this artifact
	  */
	public AttributePath major() {
		// major, minor, maintenance and patchLevel are separate attributes, each a plain value
		// path looked up by its own name.
		return new AttributePath(this, Version.DEFINITION.getAttribute("major"));
	}
	
	
	/**
	  * Minor version of this artifact
	  */
	public AttributePath minor() {
		return new AttributePath(this, Version.DEFINITION.getAttribute("minor"));
	}
	
	
	/**
	  * Maintenance version of this Artifact
	  */
	public AttributePath maintenance() {
		return new AttributePath(this, Version.DEFINITION.getAttribute("maintenance"));
	}
	
	
	/**
	  * Flag indicating whether the version/build is a development build.
	  */
	public AttributePath devBuild() {
		return new AttributePath(this, Version.DEFINITION.getAttribute("devBuild"));
	}
	
	
	/**
	  * Build identifier of the deployed artifact.
	  */
	public AttributePath built() {
		return new AttributePath(this, Version.DEFINITION.getAttribute("built"));
	}
	
	
	/**
	  * Timestamp for when the record was created by the system.
	  */
	public AttributePath creationDate() {
		return new AttributePath(this, Version.DEFINITION.getAttribute("creationDate"));
	}
	
	
	/**
	  * Timestamp for when the system made the last update to the record.
	  */
	public AttributePath modificationDate() {
		return new AttributePath(this, Version.DEFINITION.getAttribute("modificationDate"));
	}
	
	
	/**
	  * System Account User that created the record.
	  */
	public ApplicationUserAttributes createdBy() {
		// Only createdBy is typed. It can be extended into the creating user's attributes.
		return new ApplicationUserAttributes(this, Version.DEFINITION.getAttribute("createdBy"));
	}
	
	
	/**
	  * Patch Level of an Artifacts Release.
	  */
	public AttributePath patchLevel() {
		return new AttributePath(this, Version.DEFINITION.getAttribute("patchLevel"));
	}
	

}
