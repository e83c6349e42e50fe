package com.jalvolio.model.attributes;

import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.AttributePath;
import com.jalvolio.model.Region;

/**
  * This class provides access to the Region Entity attributes.
  */
public class RegionAttributes extends AttributePath {
	
	/**
	 * A no-argument instance is the root of a path. Every accessor below appends one attribute to
	 * it.
	 */
	public RegionAttributes() {
		super();
	}
	
	/**
	 * Extends the path given as left by one attribute. Accessors use this to return a
	 * RegionAttributes whenever the attribute leads to another region, so the chain can keep
	 * going.
	 */
	public RegionAttributes(AttributePath left, Attribute attribute) {
		super(left, attribute);
	}
	
	
	/**
	  * Key identifier 
	  */
	public AttributePath id() {
		// The lookup is by name in Region.DEFINITION. A name that differs from the defined
		// attribute is not caught here at compile time.
		return new AttributePath(this, Region.DEFINITION.getAttribute("id"));
	}
	
	
	/**
	  * Collection of all Child Regions assigned to this region.
	  */
	public RegionAttributes children() {
		// Returns RegionAttributes, not a plain AttributePath, so the path can go on into the
		// child region's attributes. For example, children().name() reaches the names of the
		// children.
		return new RegionAttributes(this, Region.DEFINITION.getAttribute("children"));
	}
	
	
	/**
	  * Code used by the system to identify the region.
	  */
	public AttributePath code() {
		return new AttributePath(this, Region.DEFINITION.getAttribute("code"));
	}
	
	
	/**
	  * System Account User that created the record.
	  */
	public ApplicationUserAttributes createdBy() {
		// The creating user is typed as ApplicationUserAttributes, so the path can be extended
		// into that user's attributes.
		return new ApplicationUserAttributes(this, Region.DEFINITION.getAttribute("createdBy"));
	}
	
	
	/**
	  * Creation timestamp. 
	  */
	public AttributePath creationDate() {
		return new AttributePath(this, Region.DEFINITION.getAttribute("creationDate"));
	}
	
	
	/**
	  * Countries of this Region.
	  */
	public CountryAttributes countries() {
		return new CountryAttributes(this, Region.DEFINITION.getAttribute("countries"));
	}
	
	
	/**
	  * Data source the region was imported from.
	  */
	public DataSourceAttributes dataSource() {
		return new DataSourceAttributes(this, Region.DEFINITION.getAttribute("dataSource"));
	}
	
	
	/**
	  * Generic description of the region.
	  */
	public AttributePath description() {
		return new AttributePath(this, Region.DEFINITION.getAttribute("description"));
	}
	
	
	/**
	  * When a region is a duplicate record, the region it duplicates.
	  */
	public RegionAttributes duplicateOf() {
		// duplicateOf, duplicates, masterRecord and sourceRecords all lead back to Region. Because
		// of that, each returns RegionAttributes and can be chained again.
		return new RegionAttributes(this, Region.DEFINITION.getAttribute("duplicateOf"));
	}
	
	
	/**
	  * Collection of duplicate entries of this region.
	  */
	public RegionAttributes duplicates() {
		return new RegionAttributes(this, Region.DEFINITION.getAttribute("duplicates"));
	}
	
	
	/**
	  * Ending IP of the region's IP range.
	  */
	public AttributePath endingIp() {
		return new AttributePath(this, Region.DEFINITION.getAttribute("endingIp"));
	}
	
	
	/**
	  * Latitude of the region.
	  */
	public AttributePath latitude() {
		return new AttributePath(this, Region.DEFINITION.getAttribute("latitude"));
	}
	
	
	/**
	  * Level in the Hierarchy.
	  */
	public AttributePath level() {
		// level is a plain value path. level1 to level10 below are region paths, so they can be
		// navigated further.
		return new AttributePath(this, Region.DEFINITION.getAttribute("level"));
	}
	
	
	/**
	  * The 1st region in the chain of command.
	  */
	public RegionAttributes level1() {
		// level1 to level10 differ only in the attribute name. Adding or renaming a level means
		// changing both the method and the string looked up in Region.DEFINITION.
		return new RegionAttributes(this, Region.DEFINITION.getAttribute("level1"));
	}
	
	
	/**
	  * The 2nd region in the chain of command.
	  */
	public RegionAttributes level2() {
		return new RegionAttributes(this, Region.DEFINITION.getAttribute("level2"));
	}
	
	
	/**
	  * The 3rd region in the chain of command.
	  */
	public RegionAttributes level3() {
		return new RegionAttributes(this, Region.DEFINITION.getAttribute("level3"));
	}
	
	
	/**
	  * The 4th region in the chain of command.
	  */
	public RegionAttributes level4() {
		return new RegionAttributes(this, Region.DEFINITION.getAttribute("level4"));
	}
	
	
	/**
	  * The 5th region in the chain of command.
	  */
	public RegionAttributes level5() {
		return new RegionAttributes(this, Region.DEFINITION.getAttribute("level5"));
	}
	
	
	/**
	  * The 6th region in the chain of command.
	  */
	public RegionAttributes level6() {
		return new RegionAttributes(this, Region.DEFINITION.getAttribute("level6"));
	}
	
	
	/**
	  * The 7th region in the chain of command.
	  */
	public RegionAttributes level7() {
		return new RegionAttributes(this, Region.DEFINITION.getAttribute("level7"));
	}
	
	
	/**
	  * The 8th region in the chain of command.
	  */
	public RegionAttributes level8() {
		return new RegionAttributes(this, Region.DEFINITION.getAttribute("level8"));
	}
	
	
	/**
	  * The 9th region in the chain of command.
	  */
	public RegionAttributes level9() {
		return new RegionAttributes(this, Region.DEFINITION.getAttribute("level9"));
	}
	
	
	/**
	  * The 10th region in the chain of command.
	  */
	public RegionAttributes level10() {
		return new RegionAttributes(this, Region.DEFINITION.getAttribute("level10"));
	}
	
	
	/**
	  * Longitude of the region.
	  */
	public AttributePath longitude() {
		return new AttributePath(this, Region.DEFINITION.getAttribute("longitude"));
	}
	
	
	/**
	  * When region is a duplicate record, this field points to the source record that is the source of truth.
	  */
	public RegionAttributes masterRecord() {
		return new RegionAttributes(this, Region.DEFINITION.getAttribute("masterRecord"));
	}
	
	
	/**
	  * Modification timestamp 
	  */
	public AttributePath modificationDate() {
		return new AttributePath(this, Region.DEFINITION.getAttribute("modificationDate"));
	}
	
	
	/**
	  * System Account User that last modified the record.
	  */
	public ApplicationUserAttributes modifiedBy() {
		return new ApplicationUserAttributes(this, Region.DEFINITION.getAttribute("modifiedBy"));
	}
	
	
	/**
	  * Name of the Region.
	  */
	public AttributePath name() {
		return new AttributePath(this, Region.DEFINITION.getAttribute("name"));
	}
	
	
	/**
	  * Customer that owns this Region.
	  */
	public ApplicationAccountAttributes ownerAccount() {
		// The owning account is typed as ApplicationAccountAttributes so it can be extended
		// further.
		return new ApplicationAccountAttributes(this, Region.DEFINITION.getAttribute("ownerAccount"));
	}
	
	
	/**
	  * Region that this region is a part of or belongs/is assigned to.
	  */
	public RegionAttributes parent() {
		// parent and children both lead to Region, so a path can go up and down the hierarchy. For
		// example, parent().parent() reaches the grandparent.
		return new RegionAttributes(this, Region.DEFINITION.getAttribute("parent"));
	}
	
	
	/**
	  * Status of this record.
	  */
	public AttributePath recordState() {
		return new AttributePath(this, Region.DEFINITION.getAttribute("recordState"));
	}
	
	
	/**
	  * Source records of this region.
	  */
	public RegionAttributes sourceRecords() {
		return new RegionAttributes(this, Region.DEFINITION.getAttribute("sourceRecords"));
	}
	
	
	/**
	  * The status of the region.
	  */
	public AttributePath status() {
		return new AttributePath(this, Region.DEFINITION.getAttribute("status"));
	}
	
	
	/**
	  * Time Zone
	  */
	public AttributePath timeZone() {
		return new AttributePath(this, Region.DEFINITION.getAttribute("timeZone"));
	}
	
	
	/**
	  * Starting IP of the region's IP range.
	  */
	public AttributePath startingIp() {
		return new AttributePath(this, Region.DEFINITION.getAttribute("startingIp"));
	}
	
	
	/**
	  * User Defined Type of the region.
	  */
	public AttributePath type() {
		return new AttributePath(this, Region.DEFINITION.getAttribute("type"));
	}
	
	
	/**
	 * Like the other plain accessors, this appends the vsmId attribute from Region.DEFINITION and
	 * ends the typed chain.
	 */
	public AttributePath vsmId() {
		return new AttributePath(this, Region.DEFINITION.getAttribute("vsmId"));
	}
	

}
