/*
 * Gives typed read access to one table column of an application definition; each getter looks up
 * its named feature on the object's EMF class.
 */
package com.jalvolio.adf;

import org.eclipse.emf.ecore.EClass;

/**
 * A column of a {@link TableDefinition}; <tt>references</tt> names the table a foreign key points
 * at.
 */
public class ColumnDefinition extends AdfObject
{
	ColumnDefinition(EClass eClass)
	{
		super(eClass);
	}

	public String getName()
	{
		return getString("name");
	}

	public ColumnType getType()
	{
		// The enumerator, which is its first literal when unset, carries a java.sql.Types code
		// that ColumnType.get maps back to a constant. For example, Types.VARCHAR gives
		// VARCHAR_LITERAL, and an unmatched code gives null.
		return ColumnType.get(getEnumerator("type").getValue());
	}

	public boolean isPartOfKey()
	{
		return getBoolean("partOfKey");
	}

	public int getPartOfKeyIndex()
	{
		return getInt("partOfKeyIndex");
	}

	public int getSize()
	{
		return getInt("size");
	}

	public int getPrecision()
	{
		return getInt("precision");
	}

	public boolean isNullable()
	{
		return getBoolean("nullable");
	}

	public String getDefault()
	{
		return getString("default");
	}

	public TableDefinition getReferences()
	{
		return (TableDefinition)get("references");
	}
}
