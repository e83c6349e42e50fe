package com.jalvolio.model;

import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.MetadataManager;
import com.jalvolio.model.attributes.ApplicationAccountAttributes;
import com.jalvolio.model.attributes.RegionAttributes;
import java.util.Date;

/**
 * A geographic region: a hierarchy whose type is "region", with the countries it holds.
 */
public class Region extends Hierarchy
{
	public static final BusinessObjectDefinition<Region> DEFINITION = (BusinessObjectDefinition<Region>)
		MetadataManager.getInstance().getType(Region.class.getName());
	private static final RegionAttributes ATTRIBUTES = new RegionAttributes();

	public static final Attribute NAME = DEFINITION.getAttribute("name");
	public static final Attribute TYPE = DEFINITION.getAttribute("type");
	public static final Attribute VSM_ID = DEFINITION.getAttribute("vsmId");
	public static final Attribute COUNTRIES = DEFINITION.getAttribute("countries");
	public static final Attribute RECORD_STATE = DEFINITION.getAttribute("recordState");

	private Long _id;

	protected Region()
	{
		super();
	}

	public Long getId()
	{
		return _id;
	}

	public void setId(Long id)
	{
		_id = id;
	}

	public void setType(String type)
	{
		setValue(TYPE, type, false);
	}

	public static ApplicationAccountAttributes ownerAccount()
	{
		return ATTRIBUTES.ownerAccount();
	}

	public void setCreationDate(Date creationDate)
	{
		setValue(DEFINITION.getAttribute("creationDate"), creationDate, false);
	}

	public void setModificationDate(Date modificationDate)
	{
		setValue(DEFINITION.getAttribute("modificationDate"), modificationDate, false);
	}

	public void setRecordState(Double recordState)
	{
		setValue(DEFINITION.getAttribute("recordState"), recordState, false);
	}

	public void setCreatedBy(ApplicationUser createdBy)
	{
		setValue(DEFINITION.getAttribute("createdBy"), createdBy, false);
	}

	public void setModifiedBy(ApplicationUser modifiedBy)
	{
		setValue(DEFINITION.getAttribute("modifiedBy"), modifiedBy, false);
	}
}
