package com.jalvolio.model.attributes;

import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.AttributePath;
import com.jalvolio.model.Report;

/**
  * This class provides access to the Report Entity attributes.
  */
public class ReportAttributes extends AttributePath {
	
	/**
	 * A no-argument instance is the root path for a Report. The accessors below extend it.
	 */
	public ReportAttributes() {
		super();
	}
	
	/**
	 * Extends the path given as left by one attribute, so a report path can begin inside another
	 * entity's path.
	 */
	public ReportAttributes(AttributePath left, Attribute attribute) {
		super(left, attribute);
	}
	
	
	/**
	  * Record identifier.
	  */
	public AttributePath id() {
		// Every accessor looks its attribute up by name in Report.DEFINITION. A misspelled name is
		// only found when the definition is queried.
		return new AttributePath(this, Report.DEFINITION.getAttribute("id"));
	}
	
	
	/**
	  * Application Account identifier
	  */
	public AttributePath aaId() {
		// aaId and agId are plain value paths rather than typed entity paths, so nothing can be
		// chained after them.
		return new AttributePath(this, Report.DEFINITION.getAttribute("aaId"));
	}
	
	
	/**
	  * Author of the record.
	  */
	public AttributePath author() {
		return new AttributePath(this, Report.DEFINITION.getAttribute("author"));
	}
	
	
	/**
	  * Application Group identifier
	  */
	public AttributePath agId() {
		return new AttributePath(this, Report.DEFINITION.getAttribute("agId"));
	}
	
	
	/**
	  * System Account User that created the record.
	  */
	public ApplicationUserAttributes createdBy() {
		// Only createdBy returns a typed path here. It can be extended into the creating user's
		// attributes.
		return new ApplicationUserAttributes(this, Report.DEFINITION.getAttribute("createdBy"));
	}
	
	
	/**
	  * Description provided for the record.
	  */
	public AttributePath description() {
		return new AttributePath(this, Report.DEFINITION.getAttribute("description"));
	}
	
	
	/**
	  * Name of the module within the application that this report is serving.
	  */
	public AttributePath moduleName() {
		return new AttributePath(this, Report.DEFINITION.getAttribute("moduleName"));
	}
	
	
	/**
	  * Name of the report.
	  */
	public AttributePath name() {
		return new AttributePath(this, Report.DEFINITION.getAttribute("name"));
	}
	
	
	/**
	  * State of the record.
	  */
	public AttributePath recordState() {
		return new AttributePath(this, Report.DEFINITION.getAttribute("recordState"));
	}
	
	
	/**
	  * Schedule of the report.
	  */
	public AttributePath schedule() {
		return new AttributePath(this, Report.DEFINITION.getAttribute("schedule"));
	}
	
	
	/**
	  * Type of report template.
	  */
	public AttributePath type() {
		return new AttributePath(this, Report.DEFINITION.getAttribute("type"));
	}
	
	
	/**
	  * Flag indicating if report source file was uploaded.
	  */
	public AttributePath uploaded() {
		return new AttributePath(this, Report.DEFINITION.getAttribute("uploaded"));
	}
	
	
	/**
	  * System created record timestamp.
	  */
	public AttributePath creationDate() {
		return new AttributePath(this, Report.DEFINITION.getAttribute("creationDate"));
	}
	
	
	/**
	  * System modified record timestamp.
	  */
	public AttributePath modificationDate() {
		return new AttributePath(this, Report.DEFINITION.getAttribute("modificationDate"));
	}
	

}
