/*
 * Holds a single global manager, fetched from the registry, that answers queries over the shared
 * PropertyDefinition registry and keeps the PROPERTY table in step with JVM system properties.
 * Construction first lets the subclass register definitions. It then walks every registered
 * definition and, for each one tied to a system property, inserts a missing row or overwrites the
 * current value when the definition asks for it. Rows are read and written with SQL text built by
 * hand, with single quotes doubled by escapeSql, and database failures on insert or update surface
 * as RMRuntimeException.
 */
package com.jalvolio.config;

import com.jalvolio.app.registry.RegistryManager;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.i18n.Message;
import com.jalvolio.jdbc.dialect.DatabaseDialect;
import com.jalvolio.util.JDBCUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Manages interaction with local properties based on property definitions.
 */
public abstract class PropertyManager {

	private static final PropertyManager s_instance =
					RegistryManager.getInstance().getPropertyManager();

	/**
	 * Order matters: initSystemProperties iterates the definitions that initPropertyDefinitions
	 * registers, so reversing the calls would leave nothing to initialize.
	 */
	protected PropertyManager() {
		initPropertyDefinitions();
		initSystemProperties();
	}

	/**
	 * Get an instance of this PropertyManager.
	 * @return The global PropertyManager instance.
	 */
	public static PropertyManager getInstance() {
		return s_instance;
	}

	public Collection<PropertyDefinition> getProperties() {
		return getProperties(null, null);
	}

	public Collection<PropertyDefinition> getProperties(final Message category) {
		return getProperties(category, null);
	}

	/**
	 * A null category or group matches anything, so getProperties(null, null) returns every
	 * registered definition; each call builds a fresh list.
	 */
	public Collection<PropertyDefinition> getProperties(final Message category, final Message group) {
		ArrayList<PropertyDefinition> properties = new ArrayList<PropertyDefinition>();
		for (PropertyDefinition propDef: PropertyDefinition.s_propertiesByName.values()) {
			if ((category == null || category.equals(propDef.getCategory())) &&
				(group == null || group.equals(propDef.getGroup()))) {
				properties.add(propDef);
			}
		}
		return properties;
	}

	public List<PropertyGroupValidator> getValidators(
			final Message category, final Message group) {
		List<PropertyGroupValidator> validators =
			new ArrayList<PropertyGroupValidator>();
		// Matching is not symmetric: a validator with no category or no group applies everywhere,
		// but one with a group is kept only when the caller passes that same group, so a null
		// group argument drops it.
		for (PropertyGroupValidator validator: PropertyGroupValidator.getValidators()) {
			if ((category == null || validator.getCategory() == null || category.equals(validator.getCategory())) &&
					(validator.getGroup() == null || (group != null && group.equals(validator.getGroup())))) {
				validators.add(validator);
			}
		}
		return validators;
	}

	public PropertyDefinition getProperty(final String name) {
		return PropertyDefinition.s_propertiesByName.get(name);
	}

	protected abstract void initPropertyDefinitions();

	/**
	 * Initialize every property definition that has a system property defined.
	 */
	protected void initSystemProperties() {
		for (PropertyDefinition propDef: PropertyDefinition.s_propertiesByName.values()) {
			if (propDef.hasSystemPropDefined()) {
				initSystemProperty(propDef);
			}
		}
	}

	/**
	 * Initializes a system property.
	 * @param propDef The property to initialize.
	 */
	protected void initSystemProperty(final PropertyDefinition propDef) {
		// When the row is absent the system value is inserted; when present it is overwritten only
		// if the definition asks for it. Editability is reset from the definition in both cases.
		if (propDef.hasSystemPropDefined()) {
			if (!doesPropertyExist(propDef.getName())) {
				addProperty(propDef, System.getProperty(propDef.getSystemPropName()));
			} else if (propDef.shouldOverrideWithSystemPropValue()) {
				updateProperty(propDef, System.getProperty(propDef.getSystemPropName()));
			}
			propDef.setEditable(propDef.isEditableIfSystemPropValueSet());
		}
	}

	/**
	 * Check if a property exists
	 * @param propName
	 * @return true if exists, false otherwise
	 */
	protected boolean doesPropertyExist(final String propName) {
		// Any count above zero, including several rows with the same name, counts as existing.
		String sql = new StringBuilder("SELECT count(*) FROM property where ").
			append("prop_name = '").append(escapeSql(propName)).
			append("'").toString();
		int count = JDBCUtil.executeCount(sql);
		if (count == 0) {
			return false;
		}
		return true;
	}

	/**
	 * Add a property
	 * @param prop - of type PropertyDefinition
	 * @param value - the default value
	 */
	protected void addProperty(final PropertyDefinition prop, final String value) {
		DatabaseDialect dialect = DatabaseDialect.getDialect();
		// Both the original and the current value start as the given value, under configuration id
		// 1, with fixed defaults and the dialect's current-time expression for both dates.
		String sql =  new StringBuilder().
			append("INSERT INTO PROPERTY (CONFIGURATION_ID,PROP_NAME,ORIG_VALUE,CURRENT_VALUE,").
			append("DESCRIPTION,DEPRECATED, TYPE, MIN, MAX, REQUIRED, EDITABLE, DATE_CREATED, DATE_UPDATED) ").
			append("VALUES ('1','").append(escapeSql(prop.getName())).append("','").
			append(escapeSql(value)).append("','").append(escapeSql(value)).append("','").append(escapeSql(prop.getDescription())).
			append("','N',0, NULL, NULL, 'N', 'N', ").append(dialect.getSysdate()).
			append(",").append(dialect.getSysdate()).append(")").toString();
		try {
			JDBCUtil.executeInsert(sql);
		} catch(Throwable t) {
			throw new RMRuntimeException(t);
		}

	}

	protected void updateProperty(final PropertyDefinition prop, final String value) {
		DatabaseDialect dialect = DatabaseDialect.getDialect();
		// Only CURRENT_VALUE and DATE_UPDATED change, so ORIG_VALUE keeps the value first
		// inserted; every row with that name is updated.
		String sql =  new StringBuilder().
			append("UPDATE PROPERTY SET CURRENT_VALUE = '").
			append(escapeSql(value)).append("', DATE_UPDATED = ").
			append(dialect.getSysdate()).append(" WHERE ").
			append("prop_name = '").append(escapeSql(prop.getName())).
			append("'").toString();
		try {
			JDBCUtil.executeUpdate(sql);
		} catch(Throwable t) {
			throw new RMRuntimeException(t);
		}
	}

	/**
	 * Escapes single quotes so the value can be embedded in a SQL string literal.
	 */
	private static String escapeSql(final Object value) {
		// For example it's becomes it''s; a null value becomes the text null through
		// String.valueOf.
		return String.valueOf(value).replace("'", "''");
	}

	/**
	 * Callback invoked after a set of properties has been updated.
	 * Does nothing by default.
	 */
	public void invokePostUpdateOnProps(final List<PropertyDefinition> updatedProps) {
	}
}
