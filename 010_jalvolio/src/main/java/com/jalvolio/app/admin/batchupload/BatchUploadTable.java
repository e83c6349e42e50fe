/*
 * Lists batch uploads in a table with their id, target object, definition name, row counts,
 * creation date and status. A search on the object simple name column becomes a contains match on
 * the definition's object class name, with spaces removed from the typed value. Every other column
 * keeps the base table's search.
 */
package com.jalvolio.app.admin.batchupload;

import com.jalvolio.exception.RMException;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.model.BatchUpload;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.or.expression.Operator;
import com.jalvolio.ui.table.BaseTable;
import com.jalvolio.util.StringUtil;

public class BatchUploadTable extends BaseTable {
    /**
     * Table constructor.
     */
    public BatchUploadTable() {
        super(BatchUpload.DEFINITION);
        
		
		addColumn(BatchUpload.ID, true);
		addColumn(BatchUpload.uploadDefinition().objectSimpleName());
		addColumn(BatchUpload.uploadDefinition().definitionName());
		addColumn(BatchUpload.INSERTS_COUNT);
		addColumn(BatchUpload.UPDATES_COUNT);
		addColumn(BatchUpload.SKIPPED_COUNT);
		addColumn(BatchUpload.INSERT_ERRORS_COUNT);
		addColumn(BatchUpload.UPDATE_ERRORS_COUNT);
		addColumn(BatchUpload.CREATION_DATE);
        addColumn(BatchUpload.STATUS);

    }
		
	@Override
	public Expression getSearchExpression(Attribute attribute, Operator operator, Object value) throws RMException {
		
		if (attribute.equals(BatchUpload.uploadDefinition().objectSimpleName())) {
			
			// For example, typing "Work Order" searches for class names containing "WorkOrder".
			String str = StringUtil.replace(value.toString(), " ", "");
			return BatchUpload.uploadDefinition().objectClassName().contains(str);
	
		} else {
			return super.getSearchExpression(attribute, operator, value);
			}
		}
  
}
