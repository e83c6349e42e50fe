package com.jalvolio.model.attributes;

import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.AttributePath;
import com.jalvolio.model.TimeZone;

/**
  * This class provides access to the TimeZone Entity attributes.
  */
public class TimeZoneAttributes extends AttributePath {
	
	/**
	 * A no-argument instance is the root path for a TimeZone record.
	 */
	public TimeZoneAttributes() {
		super();
	}
	
	/**
	 * Extends the path given as left by one attribute from TimeZone.DEFINITION.
	 */
	public TimeZoneAttributes(AttributePath left, Attribute attribute) {
		super(left, attribute);
	}
	
	
	/**
	  * Record unique ID
	  */
	public AttributePath id() {
		return new AttributePath(this, TimeZone.DEFINITION.getAttribute("id"));
	}
	
	
	/**
	  * Name of the time zone.
	  */
	public AttributePath name() {
		return new AttributePath(this, TimeZone.DEFINITION.getAttribute("name"));
	}
	
	
	/**
	  * Region that the timezone is a part of.
	  */
	public AttributePath region() {
		// region is typed as a plain AttributePath, so no region attributes can be chained after
		// it from here.
		return new AttributePath(this, TimeZone.DEFINITION.getAttribute("region"));
	}
	
	
	/**
	  * UTC offset of the time zone.
	  */
	public AttributePath utcOffset() {
		return new AttributePath(this, TimeZone.DEFINITION.getAttribute("utcOffset"));
	}
	

}
