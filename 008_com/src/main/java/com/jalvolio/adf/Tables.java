package com.jalvolio.adf;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

/**
 * The tables of an application definition.
 */
public class Tables extends AdfObject
{
	Tables(EClass eClass)
	{
		super(eClass);
	}

	/**
	 * The list is read from the "tables" feature of the EClass given at construction.
	 */
	public EList<TableDefinition> getTables()
	{
		return getList("tables");
	}
}
