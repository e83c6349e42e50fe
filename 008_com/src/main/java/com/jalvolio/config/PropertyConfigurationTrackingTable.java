/*
 * Lists configuration tracking rows for the property table, with category, group and property name
 * columns placed before the value columns. The constructor stores the category and group, then
 * replaces the base class filter with one built from them and runs the default query. The query
 * keeps rows whose table is the property table and, when a category is given, whose property name
 * is among those the property manager returns for that category and optional group.
 */
package com.jalvolio.config;

import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.model.ConfigurationTracking;
import com.jalvolio.model.Property;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.OrderBy;
import com.jalvolio.or.SortDirection;
import com.jalvolio.or.expression.Expression;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A component that allows easy search of historic property configuration changes.
 */
public class PropertyConfigurationTrackingTable extends ConfigurationTrackingTable {
    private String _category;
    private String _group;

    /**
     * Creates a ConfigurationTrackingTable with a default query for historic
     * property values.
     */
    public PropertyConfigurationTrackingTable() {
        this(null, null);
    }

    /**
     * Creates a ConfigurationTrackingTable for historic property values
     *
     * @param category
     *            category to display values for.
     * @param group
     *            group to display values for.
     */
    public PropertyConfigurationTrackingTable(String category, String group) {
        _category = category;
        _group = group;
        // The base constructor already called createTrackingQuery while both fields were still
        // null, so the filter is rebuilt here to apply the category and group.
        setRowLevelSecurity(createTrackingQuery());
        executeDefaultQuery();
    }

    /**
     * Runs from the base constructor before the fields are assigned, so it must not depend on
     * them.
     */
    @Override
    protected void addAdditionalPreFieldColumns() {
        addColumn(ConfigurationTracking.PROPERTY_CATEGORY);
        addColumn(ConfigurationTracking.PROPERTY_GROUP);
        addColumn(ConfigurationTracking.FIELD, MessageAdministration.PROPERTY_NAME_STRING);
    }

    @Override
    protected ObjectQuery<ConfigurationTracking> createTrackingQuery() {
        String tableName = Property.DEFINITION.getTableMapping().toUpperCase();
        Expression where = ConfigurationTracking.TABLE.isEqualTo(tableName);
        // A null category leaves only the table filter, so every tracked property change is
        // listed.
        if (_category != null) {
            Message group = null;
            if (_group != null) {
                group = new Message(_group);
            }

            Collection<PropertyDefinition> propDefs =
                    PropertyManager.getInstance().getProperties(new Message(_category), group);
            List<String> propList = new ArrayList<String>();
            for (PropertyDefinition prop : propDefs) {
                propList.add(prop.getName());
            }

            where = where.and(ConfigurationTracking.PROP_NAME.isContainedIn(propList));
        }

        List<OrderBy> orderByList = new ArrayList<OrderBy>();
        orderByList.add(new OrderBy(ConfigurationTracking.DATE, SortDirection.DESCENDING));
        // Orders rows that share a date by descending ID, so their order stays fixed across pages.
        orderByList.add(new OrderBy(ConfigurationTracking.ID, SortDirection.DESCENDING));
        ObjectQuery<ConfigurationTracking> trackingQuery =
                ConfigurationTracking.select().where(where).orderBy(orderByList);

        return trackingQuery;
    }
}
