/*
 * Builds an ObjectQuery from the configured values for one query reference. The query is either
 * SQL-based or built from the business object definition. Each optional setting is applied only
 * when configured, while the default, row-level-security and allowed flags fall back to false.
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
 * <code>ObjectQueryFactory</code> is a concrete implementation of
 * <code>ConfigurableFactory</code> responsible for constructing
 * query objects.
 *
 */

public class ObjectQueryFactory
extends ConfigurableFactory
{
	/**
	 * Constructs a new <code>ObjectQueryFactory</code>.
	 *
	 * @param ref the query reference
	 */

	ObjectQueryFactory(String ref)
	{
		super("query", ref);
	}


	/**
	 * Constructs a new <code>ObjectQuery</code> from the configured values.
	 */

	public Configurable createInstance(Object parent)
	{
		ObjectQuery query = null;
		String type = (String)getValue(ObjectQuery.TYPE);
		String sql = (String)getValue(ObjectQuery.SQL);

		//Get the BOD associated with this query, if there is one.
		BusinessObjectDefinition bod = null;
		// A business object definition is taken only from refs with a dot after the first
		// character. For example "x" or ".x" give a null definition.
		if(getRef().indexOf(".") > 0) {
			bod = AdfConfiguredProperty.extractBusinessObjectDefinition(getRef());
		}

		// ObjectUtil.equals lets a null type go to the non-SQL branch.
		if(ObjectUtil.equals(type, "sql")) {
			// An SQL query with null or whitespace-only SQL fails at once with the ref in the
			// message.
			if(sql == null || sql.trim().length() == 0) {
				throw new RMRuntimeException("SQL query specifies no SQL (ref = " + getRef() + ")");
			}

			//Construct ObjectQuery and set the SQL and the BOD.
			query = new ObjectQuery(sql);
			query.setFrom(bod);
		}
		else {
			//Construct the ObjectQuery from the BOD.
			query = new ObjectQuery(bod);
		}

		query.setRef(getRef());
		Message name = (Message)getValue(ObjectQuery.NAME);
		query.setName(name);
		String owner = (String)getValue(ObjectQuery.OWNER);
		query.setOwner(owner);
		Expression where = (Expression)getValue(ObjectQuery.WHERE);
		// Where clause, columns, prompt configurations, order-by, page size and similar values are
		// set only when configured, so the query keeps its own defaults for missing ones.
		if(where != null) {
			query.setWhere(where);
		}
		// SQL is set whenever configured, including on queries of a non-"sql" type.
		if(sql != null) {
			query.setSQL(sql);
		}
		List<QueryColumn> columns = (List<QueryColumn>)getValue(ObjectQuery.COLUMNS);
		if(columns != null) {
			query.setColumns(columns);
		}
		List<PromptConfiguration> promptConfigs = (List<PromptConfiguration>)getValue(ObjectQuery.PROMPT_CONFIG);
		if(promptConfigs != null) {
			query.setPromptConfigurations(promptConfigs);
		}
		List<OrderBy> orderBy = (List<OrderBy>)getValue(ObjectQuery.ORDER_BY);
		if(orderBy != null) {
			query.setOrderBy(orderBy);
		}
		Integer pageSize = (Integer)getValue(ObjectQuery.PAGE_SIZE);
		if(pageSize != null) {
			query.setPageSize(pageSize);
		}

		boolean isDefault = false;
		// A missing default flag becomes false, and the same fallback is used for row-level
		// security and allowed below; a missing query-folder flag leaves the query unchanged.
		if((Boolean)getValue(ObjectQuery.DEFAULT) != null) {
			isDefault = (Boolean)getValue(ObjectQuery.DEFAULT);
		}
		query.setDefault(isDefault);

		if((Boolean)getValue(ObjectQuery.IS_QUERY_FOLDER) != null) {
			query.setIsQueryFolder((Boolean)getValue(ObjectQuery.IS_QUERY_FOLDER));
		}
		boolean required = false;
		if((Boolean)getValue(ObjectQuery.ROW_LEVEL_SECURITY) != null) {
			required = (Boolean)getValue(ObjectQuery.ROW_LEVEL_SECURITY);
		}
		query.setRowLevelSecurity(required);

		boolean allowed = false;
		if((Boolean)getValue(ObjectQuery.ALLOWED) != null) {
			allowed = (Boolean)getValue(ObjectQuery.ALLOWED);
		}
		query.setAllowed(allowed);

		Boolean showTotals = (Boolean)getValue(ObjectQuery.SHOW_TOTALS);
		if(showTotals != null) {
			query.setShowTotals(showTotals);
		}
		Boolean isDistinct = (Boolean)getValue(ObjectQuery.DISTINCT);
		if(isDistinct != null) {
			query.setDistinct(isDistinct);
		}
		
		Boolean showLogicaldeletes = (Boolean)getValue(ObjectQuery.SHOW_LOGICAL_DELETES);
		if(showLogicaldeletes != null) {
			query.setShowLogicalDeletes(showLogicaldeletes);
		}
		
		// Every query built from configuration is marked as not a base query.
		query.setBase(false);

		return query;
	}

}
