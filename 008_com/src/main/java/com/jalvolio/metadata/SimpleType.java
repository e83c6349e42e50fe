package com.jalvolio.metadata;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * A standard Java type an attribute can have. There is one instance per type, registered with the
 * MetadataManager before any metadata is loaded, so attributes of these types share the
 * constants and can be compared with them by identity.
 */
public class SimpleType extends Type
{
	/**
	 * The constructor adds to this list, so it must be declared before the constants. Otherwise it
	 * would still be null when they are built.
	 */
	private static final List<SimpleType> s_simpleTypes = new ArrayList<SimpleType>();

	public static final SimpleType BOOLEAN = new SimpleType(Boolean.class.getName());
	public static final SimpleType DATE = new SimpleType(Date.class.getName());
	public static final SimpleType DOUBLE = new SimpleType(Double.class.getName());
	public static final SimpleType FLOAT = new SimpleType(Float.class.getName());
	public static final SimpleType INTEGER = new SimpleType(Integer.class.getName());
	public static final SimpleType LIST = new SimpleType(List.class.getName());
	public static final SimpleType LONG = new SimpleType(Long.class.getName());
	public static final SimpleType OBJECT = new SimpleType(Object.class.getName());
	public static final SimpleType SERIALIZABLE = new SimpleType(Serializable.class.getName());
	public static final SimpleType STRING = new SimpleType(String.class.getName());

	private SimpleType(String className)
	{
		super(className);
		// The list keeps declaration order, BOOLEAN first and STRING last.
		s_simpleTypes.add(this);
	}

	static List<SimpleType> getSimpleTypes()
	{
		// Callers get a read-only view and cannot add types through it.
		return Collections.unmodifiableList(s_simpleTypes);
	}
}
