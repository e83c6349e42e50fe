/*
 * Represents one setting of a configuration as a stored record. The two key parts, configuration
 * id and property name, sit in plain fields, while every other value passes through the inherited
 * setValue and getValue under attributes from DEFINITION. The dates, min, max and type accessors
 * look their attribute up by name on each call. select starts an ObjectQuery over the definition.
 */
package com.jalvolio.model;

import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.MetadataManager;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.Persistent;
import java.util.Date;

/**
 * A named setting value within a configuration; the configuration id and the name are the key.
 */
public class Property extends Persistent
{
	public static final BusinessObjectDefinition<Property> DEFINITION = (BusinessObjectDefinition<Property>)
		MetadataManager.getInstance().getType(Property.class.getName());

	/**
	 * CONFIGURATION_ID and PROP_NAME name the key attributes in the metadata, yet the key
	 * accessors below use the plain fields instead of these constants.
	 */
	public static final Attribute CONFIGURATION_ID = DEFINITION.getAttribute("configurationId");
	public static final Attribute PROP_NAME = DEFINITION.getAttribute("propName");
	public static final Attribute CURRENT_VALUE = DEFINITION.getAttribute("currentValue");
	public static final Attribute ORIG_VALUE = DEFINITION.getAttribute("origValue");
	public static final Attribute DESCRIPTION = DEFINITION.getAttribute("description");
	public static final Attribute DEPRECATED = DEFINITION.getAttribute("deprecated");
	public static final Attribute EDITABLE = DEFINITION.getAttribute("editable");
	public static final Attribute REQUIRED = DEFINITION.getAttribute("required");

	/**
	 * Together with _propName this forms the record's key; neither field is written by setValue.
	 */
	private Long _configurationId;
	private String _propName;

	protected Property()
	{
		super();
	}

	public Long getConfigurationId()
	{
		return _configurationId;
	}

	public void setConfigurationId(Long configurationId)
	{
		_configurationId = configurationId;
	}

	public String getPropName()
	{
		return _propName;
	}

	public void setPropName(String propName)
	{
		_propName = propName;
	}

	/**
	 * The current value is stored as a String, as are min and max, while getType returns an
	 * Integer.
	 */
	public String getCurrentValue()
	{
		return (String)getValue(CURRENT_VALUE, false);
	}

	public void setCurrentValue(String currentValue)
	{
		setValue(CURRENT_VALUE, currentValue, false);
	}

	/**
	 * The original value, like the three flags below, can be set but has no typed getter here.
	 */
	public void setOrigValue(String origValue)
	{
		setValue(ORIG_VALUE, origValue, false);
	}

	public void setDeprecated(Boolean deprecated)
	{
		setValue(DEPRECATED, deprecated, false);
	}

	public void setEditable(Boolean editable)
	{
		setValue(EDITABLE, editable, false);
	}

	public void setRequired(Boolean required)
	{
		setValue(REQUIRED, required, false);
	}

	/**
	 * Reads the name from the key field rather than from an attribute.
	 */
	@Override
	public String toDisplay()
	{
		return getPropName();
	}

	public static ObjectQuery<Property> select()
	{
		return new ObjectQuery<Property>(DEFINITION);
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

	/**
	 * dateCreated and dateUpdated are attributes separate from the creationDate and
	 * modificationDate set above, each with its own name in the metadata.
	 */
	public Date getDateCreated()
	{
		return (Date)getValue(DEFINITION.getAttribute("dateCreated"), false);
	}

	public void setDateCreated(Date dateCreated)
	{
		setValue(DEFINITION.getAttribute("dateCreated"), dateCreated, false);
	}

	public Date getDateUpdated()
	{
		return (Date)getValue(DEFINITION.getAttribute("dateUpdated"), false);
	}

	public void setDateUpdated(Date dateUpdated)
	{
		setValue(DEFINITION.getAttribute("dateUpdated"), dateUpdated, false);
	}

	public String getMax()
	{
		return (String)getValue(DEFINITION.getAttribute("max"), false);
	}

	public void setMax(String max)
	{
		setValue(DEFINITION.getAttribute("max"), max, false);
	}

	public String getMin()
	{
		return (String)getValue(DEFINITION.getAttribute("min"), false);
	}

	public void setMin(String min)
	{
		setValue(DEFINITION.getAttribute("min"), min, false);
	}

	/**
	 * The type code is cast to Integer, so the value stored under "type" must be an Integer or
	 * null.
	 */
	public Integer getType()
	{
		return (Integer)getValue(DEFINITION.getAttribute("type"), false);
	}

	public void setType(Integer type)
	{
		setValue(DEFINITION.getAttribute("type"), type, false);
	}
}
