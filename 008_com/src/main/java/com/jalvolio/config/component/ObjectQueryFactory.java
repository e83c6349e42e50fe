/*
 * Builds an ObjectQuery from the configured values that the base factory holds under the "query"
 * component type and this factory's ref. createInstance first picks a constructor. A "sql" type
 * needs non-blank SQL text and gets the business object definition set afterwards as its from. Any
 * other type is built around that definition directly. It then copies each configured value onto
 * the query, skipping most absent ones so the query's own defaults stand, and marks the result as
 * not a base query.
 */
package com.jalvolio.config.component;

import com.jalvolio.config.Configurable;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.model.metadata.AdfConfiguredProperty;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.OrderBy;
import com.jalvolio.or.PromptConfiguration;
import com.jalvolio.or.QueryColumn;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.util.ObjectUtil;

import java.util.List;

/**
 * Factory to create instances of {@linkplain ObjectQuery}s.
 * <p/>
 */
public class ObjectQueryFactory extends ConfigurableFactory {

    ObjectQueryFactory (String ref) {

        super("query", ref);

    }

    public Configurable createInstance (Object parent) {

        ObjectQuery query = null;

        String type = (String) getValue(ObjectQuery.TYPE);
        String sql = (String) getValue(ObjectQuery.SQL);

        BusinessObjectDefinition bod = null;
        // The definition is read from the ref only when the ref holds a dot after its first
        // character: "Customer.open" has its dot at 8 and is parsed, while "open" (-1) or ".open"
        // (0) leave bod null.
        if (getRef().indexOf(".") > 0) {
            bod = AdfConfiguredProperty.extractBusinessObjectDefinition(getRef());
        }

        if (ObjectUtil.equals(type, "sql")) {

            // Null, empty or whitespace-only SQL on a "sql" query fails at once with the ref in
            // the message, before any query object exists.
            if (sql == null || sql.trim().length() == 0) {
                throw new RMRuntimeException("SQL query specifies no SQL (ref = " + getRef() + ")");
            }

            query = new ObjectQuery
            (sql);
            query.setFrom(bod);

        } else {

            query = new ObjectQuery
            (bod);

        }

        query.setRef(getRef());

        Message name = (Message) getValue(ObjectQuery.NAME);
        query.setName(name);

        String owner = (String) getValue(ObjectQuery.OWNER);
        query.setOwner(owner);

        Expression where = (Expression) getValue(ObjectQuery.WHERE);
        if (where != null) {
            query.setWhere(where);
        }

        if (sql != null) {
            query.setSQL(sql);
        }

        List<QueryColumn> columns = (List<QueryColumn>) getValue(ObjectQuery.COLUMNS);
        if (columns != null) {
            query.setColumns(columns);
        }
        
        List<PromptConfiguration> promptConfigs = (List<PromptConfiguration>) getValue(ObjectQuery.PROMPT_CONFIG);
        if (promptConfigs != null) {
            query.setPromptConfigurations(promptConfigs);
        }

        List<OrderBy> orderBy = (List<OrderBy>) getValue(ObjectQuery.ORDER_BY);
        if (orderBy != null) {
            query.setOrderBy(orderBy);
        }

        Integer pageSize = (Integer) getValue(ObjectQuery.PAGE_SIZE);
        if (pageSize != null) {
            query.setPageSize(pageSize);
        }

        // Default, row-level security and allowed are always written and fall back to false when
        // unset; getValue is called a second time to read the value once it is known to be
        // non-null.
        boolean isDefault = false;
        if ((Boolean) getValue(ObjectQuery.DEFAULT) != null) {
            isDefault = (Boolean) getValue(ObjectQuery.DEFAULT);
        }
        query.setDefault(isDefault);

        // This folder flag and the three flags further down are written only when configured, so
        // otherwise the query keeps the value it was constructed with.
        if ((Boolean) getValue(ObjectQuery.IS_QUERY_FOLDER) != null) {
            query.setIsQueryFolder((Boolean) getValue(ObjectQuery.IS_QUERY_FOLDER));
        }

        boolean required = false;
        if ((Boolean) getValue(ObjectQuery.ROW_LEVEL_SECURITY) != null) {
            required = (Boolean) getValue(ObjectQuery.ROW_LEVEL_SECURITY);
        }
        query.setRowLevelSecurity(required);

        boolean allowed = false;
        if ((Boolean) getValue(ObjectQuery.ALLOWED) != null) {
            allowed = (Boolean) getValue(ObjectQuery.ALLOWED);
        }
        query.setAllowed(allowed);

        Boolean showTotals = (Boolean) getValue(ObjectQuery.SHOW_TOTALS);
        if (showTotals != null) {
            query.setShowTotals(showTotals);
        }

        Boolean isDistinct = (Boolean) getValue(ObjectQuery.DISTINCT);
        if (isDistinct != null) {
            query.setDistinct(isDistinct);
        }

        Boolean showLogicaldeletes = (Boolean) getValue(ObjectQuery.SHOW_LOGICAL_DELETES);
        if (showLogicaldeletes != null) {
            query.setShowLogicalDeletes(showLogicaldeletes);
        }

        // Every query built here is flagged as not base, whatever the configuration holds.
        query.setBase(false);

        return query;

    }

}
