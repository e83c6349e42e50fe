package com.jalvolio.model.attributes;

import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.AttributePath;
import com.jalvolio.model.State;

/**
  * This class provides access to the State Entity attributes.
  */
public class StateAttributes extends AttributePath {
	
	/**
	 * A no-argument instance is the root path for a State record.
	 */
	public StateAttributes() {
		super();
	}
	
	/**
	 * Extends the path given as left by one attribute from State.DEFINITION.
	 */
	public StateAttributes(AttributePath left, Attribute attribute) {
		super(left, attribute);
	}
	
	
	/**
	  * Record unique ID 
	  */
	public AttributePath id() {
		return new AttributePath(this, State.DEFINITION.getAttribute("id"));
	}
	
	
	/**
	  * Collection of cities in the state.
	  */
	public CityAttributes cities() {
		// Returns CityAttributes so the path can continue into each city's attributes.
		return new CityAttributes(this, State.DEFINITION.getAttribute("cities"));
	}
	
	
	/**
	  * Country that the state is a part of.
	  */
	public CountryAttributes country() {
		// Returns CountryAttributes, so a path can go from a state to its country and on from
		// there.
		return new CountryAttributes(this, State.DEFINITION.getAttribute("country"));
	}
	
	
	/**
	  * Name of the state.
	  */
	public AttributePath name() {
		return new AttributePath(this, State.DEFINITION.getAttribute("name"));
	}
	
	
	/**
	  * Short name of the state or province.
	  */
	public AttributePath shortName() {
		return new AttributePath(this, State.DEFINITION.getAttribute("shortName"));
	}
	
	
	/**
	  * System Account User that created the record.
	  */
	public ApplicationUserAttributes createdBy() {
		return new ApplicationUserAttributes(this, State.DEFINITION.getAttribute("createdBy"));
	}
	
	
	/**
	  * Creation timestamp. 
	  */
	public AttributePath creationDate() {
		return new AttributePath(this, State.DEFINITION.getAttribute("creationDate"));
	}
	
	
	/**
	  * Modification timestamp 
	  */
	public AttributePath modificationDate() {
		return new AttributePath(this, State.DEFINITION.getAttribute("modificationDate"));
	}
	
	
	/**
	  * Status of this record.
	  */
	public AttributePath recordState() {
		return new AttributePath(this, State.DEFINITION.getAttribute("recordState"));
	}
	

}
