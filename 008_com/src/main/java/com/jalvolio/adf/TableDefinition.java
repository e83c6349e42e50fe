/*
 * Gives typed read access to a database table of an application definition: its name, key
 * sequence, indexes and columns.
 */
package com.jalvolio.adf;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

/**
 * A database table: its columns, key sequence and indexes.
 */
public class TableDefinition extends AdfObject
{
	TableDefinition(EClass eClass)
	{
		super(eClass);
	}

	public String getName()
	{
		return getString("name");
	}

	public String getSequenceName()
	{
		return getString("sequenceName");
	}

	public int getSequenceIncrementBy()
	{
		return getInt("sequenceIncrementBy");
	}

	public String getIndexes()
	{
		return getString("indexes");
	}

	public EList<ColumnDefinition> getColumns()
	{
		// The list comes from getList through an unchecked cast, so its elements are taken to be
		// ColumnDefinition objects.
		return getList("columns");
	}
}
