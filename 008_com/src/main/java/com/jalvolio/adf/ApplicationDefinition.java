package com.jalvolio.adf;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

/**
 * Root of an application definition file: one {@link Types} holding the types and one
 * {@link Tables} holding the tables.
 */
public class ApplicationDefinition extends AdfObject
{
	ApplicationDefinition(EClass eClass)
	{
		super(eClass);
	}

	public String getName()
	{
		return getString("name");
	}

	public EList<Types> getTypes()
	{
		// Containment references are unbounded, so the one Types element arrives as a one-element
		// list.
		return getList("types");
	}

	public EList<Tables> getTables()
	{
		return getList("tables");
	}
}
