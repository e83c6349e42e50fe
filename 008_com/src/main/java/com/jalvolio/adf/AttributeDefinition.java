package com.jalvolio.adf;

import org.eclipse.emf.common.util.Enumerator;
import org.eclipse.emf.ecore.EClass;

/**
 * An attribute of a business object: its type, column mapping, labels and form settings. The
 * values of the enumerations are the ids the runtime classes decode
 * ({@link com.jalvolio.metadata.MappingType}, {@link com.jalvolio.metadata.ControlType},
 * {@link com.jalvolio.metadata.format.Format}, {@link com.jalvolio.metadata.FetchStrategy}).
 */
public class AttributeDefinition extends AdfObject
{
	AttributeDefinition(EClass eClass)
	{
		super(eClass);
	}

	public String getName()
	{
		return getString("name");
	}

	public Type getType()
	{
		// The reference is single, so this returns one Type, possibly a BusinessObjectDefinition,
		// or null.
		return (Type)get("type");
	}

	public boolean isCollection()
	{
		return getBoolean("collection");
	}

	public String getMapping()
	{
		return getString("mapping");
	}

	public Enumerator getMappingType()
	{
		// Unset gives Unmapped (0).
		return getEnumerator("mappingType");
	}

	public String getInverse()
	{
		return getString("inverse");
	}

	public boolean isPartOfKey()
	{
		return getBoolean("partOfKey");
	}

	public int getPartOfKeySequence()
	{
		// An int attribute the file leaves out reads as 0.
		return getInt("partOfKeySequence");
	}

	public int getSize()
	{
		return getInt("size");
	}

	public int getPrecision()
	{
		return getInt("precision");
	}

	public String getLabel()
	{
		return getString("label");
	}

	public String getColumnLabel()
	{
		return getString("columnLabel");
	}

	public String getDescription()
	{
		return getString("description");
	}

	public String getDefault()
	{
		return getString("default");
	}

	public Enumerator getControlType()
	{
		// Unset gives Default (0).
		return getEnumerator("controlType");
	}

	/**
	 * The value 0 means no format is given.
	 */
	public Enumerator getFormatType()
	{
		return getEnumerator("formatType");
	}

	public Enumerator getFetchStrategy()
	{
		// Unset gives Lazy (0).
		return getEnumerator("fetchStrategy");
	}

	/**
	 * The value is 0 when not given, 1 to show the attribute when editing all, 2 to hide it.
	 */
	public Enumerator getShowInEditAll()
	{
		// The values 0 to 2 are the EditAllSetting literals Default, Show and Hide.
		return getEnumerator("showInEditAll");
	}

	public boolean isRequired()
	{
		return getBoolean("required");
	}

	public boolean isEditable()
	{
		// This defaults to true when the file leaves it out, as do searchable and sortable; the
		// other booleans default to false.
		return getBoolean("editable");
	}

	public boolean isExternallyUpdatable()
	{
		return getBoolean("externallyUpdatable");
	}

	public boolean isSearchable()
	{
		return getBoolean("searchable");
	}

	public boolean isSortable()
	{
		return getBoolean("sortable");
	}

	public boolean isUnique()
	{
		return getBoolean("unique");
	}

	public boolean isMultiCustomerEnabled()
	{
		return getBoolean("multiCustomerEnabled");
	}

	public String getSearchByAttribute()
	{
		return getString("searchByAttribute");
	}

	public String getSortByAttribute()
	{
		return getString("sortByAttribute");
	}

	public String getCurrencyAttribute()
	{
		return getString("currencyAttribute");
	}

	public String getCurrencyDateAttribute()
	{
		return getString("currencyDateAttribute");
	}

	public String getValidationReferenceCategory()
	{
		return getString("validationReferenceCategory");
	}

	public String getValidationSQL()
	{
		return getString("validationSQL");
	}

	public String getValidationValues()
	{
		return getString("validationValues");
	}
}
