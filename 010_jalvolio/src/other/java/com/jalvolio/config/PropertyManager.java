/*
 * Central access to property definitions and group validators, and a start-up sync of definitions
 * tied to JVM system properties into the PROPERTY table. The single instance comes from
 * RegistryManager. Its constructor first lets the subclass register definitions, then scans
 * PropertyDefinition.s_propertiesByName. For each definition with a system property it inserts a
 * row or, on request, overwrites CURRENT_VALUE, and then sets the definition's editability. The
 * query methods filter the same shared map by category and group.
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
 * Manages Property objects.
 */
public abstract class PropertyManager {

    /**
     * Obtained from RegistryManager when this class is first initialized; getInstance just returns
     * it.
     */
    private static final PropertyManager s_instance = RegistryManager.getInstance().getPropertyManager();

    protected PropertyManager() {
        // Order matters: definitions must be registered before initSystemProperties scans the map,
        // or nothing would be synced. Both calls are overridable and run inside the constructor,
        // before any subclass field initializers.
        initPropertyDefinitions();
        initSystemProperties();
    }

    public static PropertyManager getInstance() {
        return s_instance;
    }

    public Collection<PropertyDefinition> getProperties() {
        return getProperties(null, null);
    }

    public Collection<PropertyDefinition> getProperties(Message category) {
        return getProperties(category, null);
    }

    /**
     * Compares category and group with Message.equals; a null argument matches every definition
     * for that criterion, so getProperties() returns them all.
     */
    public Collection<PropertyDefinition> getProperties(Message category, Message group) {
        ArrayList<PropertyDefinition> properties = new ArrayList<PropertyDefinition>();

        for(PropertyDefinition propDef : PropertyDefinition.s_propertiesByName.values()) {
            if((category == null || category.equals(propDef.getCategory())) &&
               (group == null || group.equals(propDef.getGroup()))) {
                properties.add(propDef);
            }
        }

        return properties;
    }

    /**
     * Get the validators matching the given category and group.
     * 
     * @param category can be null
     * @param group can be null
     */
    public List<PropertyGroupValidator> getValidators(Message category, Message group) {
        List<PropertyGroupValidator> validators = new ArrayList<PropertyGroupValidator>();

        // A validator is kept when its category matches or either category is null, and when its
        // group is null or equals a non-null group argument. So a null category argument matches
        // every category, but a null group argument matches only validators without a group. For
        // example, getValidators(c, null) skips a validator registered for c and a group g.
        for(PropertyGroupValidator validator : PropertyGroupValidator.getValidators()) {
            if(!((category == null || validator.getCategory() == null || category.equals(validator.getCategory())) &&
                 (validator.getGroup() == null || (group != null && group.equals(validator.getGroup()))))) {
                continue;
            }
            validators.add(validator);
        }

        return validators;
    }

    /**
     * Returns null for an unknown name, as Map.get does.
     */
    public PropertyDefinition getProperty(String name) {
        return PropertyDefinition.s_propertiesByName.get(name);
    }

    protected abstract void initPropertyDefinitions();

    /**
     * initSystemProperty repeats the hasSystemPropDefined check, so it can also be called directly
     * for a single definition.
     */
    protected void initSystemProperties() {
        for (PropertyDefinition propDef : PropertyDefinition.s_propertiesByName.values()) {
            if (propDef.hasSystemPropDefined()) {
                initSystemProperty(propDef);
            }
        }
    }

    protected void initSystemProperty(PropertyDefinition propDef) {
        if (propDef.hasSystemPropDefined()) {
            // A missing row is inserted with the system property's current value.
            if (!doesPropertyExist(propDef.getName())) {
                // If the system property is unset, SQL NULL is stored.
                addProperty(propDef, System.getProperty(propDef.getSystemPropName()));
            } else {
                // An existing row is left alone unless the definition asks for an override; then
                // only CURRENT_VALUE and DATE_UPDATED change, and ORIG_VALUE keeps the first
                // value.
                if (propDef.shouldOverrideWithSystemPropValue()) {
                    updateProperty(propDef, System.getProperty(propDef.getSystemPropName()));
                }
            }

            // Runs after the database sync on both paths, whether or not a row was written.
            propDef.setEditable(propDef.isEditableIfSystemPropValueSet());
        }
    }

    protected boolean doesPropertyExist(String propName) {
        // The name goes into a quoted literal with its quotes doubled by escape.
        String sql = "SELECT count(*) FROM property where prop_name = '" + escape(propName) + "'";

        int count = JDBCUtil.executeCount(sql);

        // Any count above zero, including duplicate rows, counts as existing.
        if (count == 0) {
            return false;
        }

        return true;
    }

    protected void addProperty(PropertyDefinition prop, String value) {
        DatabaseDialect dialect = DatabaseDialect.getDialect();
        // New row: configuration id '1', the same value in ORIG_VALUE and CURRENT_VALUE,
        // deprecated 'N', type 0, no min or max, required and editable 'N', and both timestamps
        // from the dialect's sysdate expression.
        String sql = "INSERT INTO PROPERTY (CONFIGURATION_ID,PROP_NAME,ORIG_VALUE,CURRENT_VALUE,DESCRIPTION,DEPRECATED, " +
                "TYPE, MIN, MAX, REQUIRED, EDITABLE, DATE_CREATED, DATE_UPDATED) VALUES ('1','" + escape(prop.getName()) + "'," +
                sqlValue(value) + "," + sqlValue(value) + ",'" + escape(prop.getDescription()) + "','N',0, NULL, NULL, 'N', 'N', " + dialect.getSysdate() +
                "," + dialect.getSysdate() + ")";

        try {
            JDBCUtil.executeInsert(sql);
        } catch (Throwable t) {
            throw new RMRuntimeException(t);
        }
    }

    protected void updateProperty(PropertyDefinition prop, String value) {
        DatabaseDialect dialect = DatabaseDialect.getDialect();
        String sql = "UPDATE PROPERTY SET CURRENT_VALUE = " + sqlValue(value) + ", DATE_UPDATED = " + dialect.getSysdate() +
                " WHERE prop_name = '" + escape(prop.getName()) + "'";

        try {
            JDBCUtil.executeUpdate(sql);
        } catch (Throwable t) {
            throw new RMRuntimeException(t);
        }
    }

    /**
     * Doubles single quotes so the text can sit inside an SQL string literal.
     */
    private static String escape(Object text) {
        // Any object goes through String.valueOf first; for example, it's becomes it''s.
        return String.valueOf(text).replace("'", "''");
    }

    /**
     * Renders a value as a quoted SQL string literal, or as SQL NULL when the value is null.
     */
    private static String sqlValue(String value) {
        // For example, null gives NULL and a'b gives 'a''b'.
        return value == null ? "NULL" : "'" + escape(value) + "'";
    }
}
