package com.jalvolio.adf;

import org.eclipse.emf.ecore.EClass;

/**
 * A type named by its Java class, e.g. <tt>&lt;types className="java.lang.String"/&gt;</tt>.
 */
public class Type extends AdfObject
{
	Type(EClass eClass)
	{
		super(eClass);
	}

	/**
	 * Read from the "className" feature; a missing value comes back as getString returns it.
	 */
	public String getClassName()
	{
		return getString("className");
	}

	public String getName()
	{
		return getString("name");
	}
}
