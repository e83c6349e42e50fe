/*
 * Gives typed read access to a persistent type's definition as loaded from an application
 * definition file. Each getter reads one named EMF feature through the AdfObject lookup, which
 * throws IllegalArgumentException if the object's class lacks that feature.
 */
package com.jalvolio.adf;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.Enumerator;
import org.eclipse.emf.ecore.EClass;

/**
 * A persistent type: its table, key generation, labels and attributes.
 */
public class BusinessObjectDefinition extends Type
{
	BusinessObjectDefinition(EClass eClass)
	{
		super(eClass);
	}

	public String getExtends()
	{
		// The parent type comes back as a plain name string and is not resolved to a definition
		// here.
		return getString("extends");
	}

	public String getTableMapping()
	{
		return getString("tableMapping");
	}

	public String getPlural()
	{
		return getString("plural");
	}

	public String getDescription()
	{
		return getString("description");
	}

	public String getIconName()
	{
		return getString("iconName");
	}

	public boolean isPhysicalDelete()
	{
		return getBoolean("physicalDelete");
	}

	/**
	 * The value is the id of a {@link com.jalvolio.metadata.CacheType}.
	 */
	public Enumerator getCacheType()
	{
		return getEnumerator("cacheType");
	}

	public SequenceGeneratorType getSequenceGeneratorType()
	{
		// An unset generator type reads as the first literal of its EMF enumeration. Its int value
		// is matched against the SequenceGeneratorType constants, and a value with no matching
		// constant gives null.
		return find(SequenceGeneratorType.values(), getEnumerator("sequenceGeneratorType").getValue());
	}

	public String getSequenceGeneratorValue()
	{
		return getString("sequenceGeneratorValue");
	}

	public String getSearchAttributes()
	{
		return getString("searchAttributes");
	}

	public String getSortByAttribute()
	{
		return getString("sortByAttribute");
	}

	/**
	 * Comma-separated attribute names.
	 */
	public String getEagerAttributes()
	{
		return getString("eagerAttributes");
	}

	/**
	 * Comma-separated attribute names.
	 */
	public String getUniqueColumns()
	{
		return getString("uniqueColumns");
	}

	public EList<AttributeDefinition> getAttributes()
	{
		return getList("attributes");
	}
}
