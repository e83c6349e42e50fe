package com.jalvolio.adf;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.Enumerator;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;

/**
 * Base of the objects an application definition (<tt>.adf</tt>) file loads into. The values are
 * kept by EMF under the features of the object's class in {@link AdfPackage}; the subclasses add
 * the typed getters the metadata wrappers read.
 */
public class AdfObject extends DynamicEObjectImpl
{
	protected AdfObject(EClass eClass)
	{
		super(eClass);
	}

	private EStructuralFeature feature(String name)
	{
		EStructuralFeature feature = eClass().getEStructuralFeature(name);
		if (feature == null)
		{
			// An unknown name throws instead of returning null, so a misspelled feature name in a
			// getter fails on its first call.
			throw new IllegalArgumentException(eClass().getName() + " has no feature '" + name + "'");
		}
		return feature;
	}

	protected Object get(String name)
	{
		return eGet(feature(name));
	}

	protected String getString(String name)
	{
		return (String)get(name);
	}

	protected boolean getBoolean(String name)
	{
		// Unboxing assumes the feature is an EBoolean. A feature of another type throws
		// ClassCastException.
		return ((Boolean)get(name)).booleanValue();
	}

	protected int getInt(String name)
	{
		return ((Integer)get(name)).intValue();
	}

	@SuppressWarnings("unchecked")
	protected <T> EList<T> getList(String name)
	{
		return (EList<T>)get(name);
	}

	/**
	 * An enumeration value not set in the file is the first literal of its enumeration.
	 */
	protected Enumerator getEnumerator(String name)
	{
		EStructuralFeature feature = feature(name);
		Enumerator value = (Enumerator)eGet(feature);
		if (value == null)
		{
			// The first literal is the first pair passed to createEnum. For example, an unset
			// controlType gives Default (0).
			value = ((EEnum)feature.getEType()).getELiterals().get(0);
		}
		return value;
	}

	/**
	 * Returns the constant of the given value, or null if there is none.
	 */
	static <E extends Enumerator> E find(E[] values, int value)
	{
		for (E constant : values)
		{
			// The search is linear and the first constant with the value wins.
			if (constant.getValue() == value)
			{
				return constant;
			}
		}
		return null;
	}
}
