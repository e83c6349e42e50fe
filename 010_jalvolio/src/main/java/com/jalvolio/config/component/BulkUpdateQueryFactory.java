/*
 * Builds a BulkUpdateQuery from the values configured for a "bulkQuery" component, reading each
 * one through getValue under the query's own property keys. The name and type are always copied,
 * even when null. The where and what expressions are set only when present, and the logical-delete
 * flag falls back to false.
 */
package com.jalvolio.config.component;

import com.jalvolio.app.admin.util.bulkupdate.BulkUpdateQuery;
import com.jalvolio.config.Configurable;
import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.expression.Expression;

/**
 * Used to create a BulkUpdateQuery
 */
public class BulkUpdateQueryFactory extends ConfigurableFactory {

	/**
	 * @param ref
	 */
	BulkUpdateQueryFactory(String ref) {
		super("bulkQuery", ref);
	}

	/**
	 * @see com.jalvolio.config.Factory#createInstance(java.lang.Object)
	 */
	public Configurable createInstance(Object parent) {
		BulkUpdateQuery query = new BulkUpdateQuery(getRef());
		
		Message name = (Message)getValue(BulkUpdateQuery.NAME);
		query.setName(name);
		
		BusinessObjectDefinition<? extends Persistent> bod =
			(BusinessObjectDefinition<? extends Persistent>)getValue(BulkUpdateQuery.TYPE);
		query.setType(bod);
		
		Expression where = (Expression)getValue(BulkUpdateQuery.WHERE);
		if (where != null) query.setWhere(where);
		
		Expression what = (Expression)getValue(BulkUpdateQuery.WHAT);
		if (what != null) query.setWhat(what);
		
		// A missing flag keeps the default false, so a null Boolean is never unboxed.
		boolean ignoreLogicalDeletes = false;
		if((Boolean)getValue(BulkUpdateQuery.IGNORE_LOGICAL_DELETES) !=
			null) {
			ignoreLogicalDeletes = 
				(Boolean)getValue(BulkUpdateQuery.IGNORE_LOGICAL_DELETES);			
		}
		query.setIgnoreLogicalDeletes(ignoreLogicalDeletes);
		
		return query;
	}

}
