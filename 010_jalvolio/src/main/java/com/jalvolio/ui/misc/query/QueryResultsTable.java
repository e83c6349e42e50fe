/*
 * Lays out a paged table for object query results, with one column for each directly mapped
 * attribute of the first result's definition. The list must not be empty, which the results tab
 * checks before building it.
 */
package com.jalvolio.ui.misc.query;

import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.MappingType;
import com.jalvolio.or.ObjectList;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.table.BaseTable;

/**
 * This is the table that shows the results of a query.
 */
class QueryResultsTable extends BaseTable {
		
	QueryResultsTable(ObjectList objects, ObjectQuery query) {			
		setPagingBarVisible(true);
		setPageSize(BaseTable.PREFERENCE_DEFAULT_PAGE_SIZE.getInt());
		
		// Columns come only from the first object, so the other rows are shown under that object's
		// attributes.
		Persistent firstObject = (Persistent)objects.get(0);
		
		BusinessObjectDefinition<? extends Persistent> bod = firstObject.getDefinition();
		
		for (Attribute attribute : bod.getAttributes()) {
			if (attribute.getMappingType() == MappingType.DIRECT) {
				addColumn(attribute);
			}
		}
		
		setObjects(objects, query);
	}

}
