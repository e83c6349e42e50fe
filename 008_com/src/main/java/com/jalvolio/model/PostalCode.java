/*
 * Maps a postal code record onto the inherited attribute store. The id sits in a plain field, and
 * the audit values are written through setValue under attributes looked up by name. toDisplay
 * reads the code straight from the POSTAL_CODE attribute.
 */
package com.jalvolio.model;

import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.MetadataManager;
import com.jalvolio.or.Persistent;
import java.util.Date;

/**
 * A postal code of a city.
 */
public class PostalCode extends Persistent
{
	public static final BusinessObjectDefinition<PostalCode> DEFINITION = (BusinessObjectDefinition<PostalCode>)
		MetadataManager.getInstance().getType(PostalCode.class.getName());

	public static final Attribute POSTAL_CODE = DEFINITION.getAttribute("postalCode");
	public static final Attribute TEXT = DEFINITION.getAttribute("text");
	public static final Attribute CITY = DEFINITION.getAttribute("city");

	private Long _id;

	protected PostalCode()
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

	/**
	 * Reads the attribute directly because the class has no getter for the code. TEXT and CITY are
	 * reachable only through their constants.
	 */
	@Override
	public String toDisplay()
	{
		return (String)getValue(POSTAL_CODE, false);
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
}
