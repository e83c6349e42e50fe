/*
 * Persistent report record: the id lives in a plain field, while every other value is read and
 * written through the attributes of the metadata definition with getValue and setValue.
 */
package com.jalvolio.model;

import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.MetadataManager;
import com.jalvolio.or.Persistent;
import java.util.Date;

/**
 * A stored report record.
 */
public class Report extends Persistent
{
	/**
	 * This is looked up by class name when the class loads, and must stay above NAME because
	 * static fields initialize in textual order and NAME reads it.
	 */
	public static final BusinessObjectDefinition<Report> DEFINITION = (BusinessObjectDefinition<Report>)
		MetadataManager.getInstance().getType(Report.class.getName());

	public static final Attribute NAME = DEFINITION.getAttribute("name");

	private Long _id;

	protected Report()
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

	@Override
	public String toDisplay()
	{
		return (String)getValue(NAME, false);
	}

	public void setRecordState(Double recordState)
	{
		// Each setter looks up its attribute by name on every call.
		setValue(DEFINITION.getAttribute("recordState"), recordState, false);
	}

	public void setCreationDate(Date creationDate)
	{
		setValue(DEFINITION.getAttribute("creationDate"), creationDate, false);
	}

	public void setModificationDate(Date modificationDate)
	{
		setValue(DEFINITION.getAttribute("modificationDate"), modificationDate, false);
	}

	public void setCreatedBy(ApplicationUser createdBy)
	{
		setValue(DEFINITION.getAttribute("createdBy"), createdBy, false);
	}
}
