package com.jalvolio.adf;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

/**
 * The types of an application definition, built-in Java types and business objects alike.
 */
public class Types extends AdfObject
{
	Types(EClass eClass)
	{
		super(eClass);
	}

	public EList<Type> getTypes()
	{
		// The list is read from the "types" feature of the EClass given at construction.
		return getList("types");
	}
}
