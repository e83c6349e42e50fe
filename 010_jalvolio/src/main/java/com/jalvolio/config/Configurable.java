package com.jalvolio.config;

import com.jalvolio.or.PersistenceException;
import com.jalvolio.security.Group;

import java.io.Serializable;

/**
 * An object that has user-configurable properties 
 */
public interface Configurable extends Serializable, Comparable<Configurable>
{
	/**
	 * The configurable reference (e.g. group set ref or ACE ref)
	 */

	public void setRef(String ref);
	/**
	 * Used by ConfigurablePropertyMap to build lookup keys of the form ref.propertyName.
	 */
	public String getRef();

	/**
	 * @return the component type, which maps to a list of configurable properties
	 */

	public String getComponentType();

	/**
	 * Retrieves a configured value
	 */

	Object getValue(ConfigurableProperty property);
	/**
	 * Returns the value set directly on the configurable, without any group-level override.
	 */
	Object getUnconfiguredValue(ConfigurableProperty property);

	/**
	 * Sets a value for the given property
	 */

	void setValue(ConfigurableProperty property, Object value);

	/**
	 * A configurable can be set as a <i>base</i> configuration,
	 * which defines default values for use in other configurations.
	 */

	void setBase(boolean isBase);
	boolean isBase();

	/**
	 * The group is the one saving the configuration.
	 */
	void save(Group group) throws PersistenceException;

	/**
	 * Tracks the group that created this Configurable
	 */

	void setCreatedByGroupRef(String groupRef);
	String getCreatedByGroupRef();
}
