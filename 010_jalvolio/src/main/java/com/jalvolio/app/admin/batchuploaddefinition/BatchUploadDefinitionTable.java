/*
 * Lists batch upload definitions by name, object simple name and definition type. A search on the
 * simple name becomes a contains match on the stored full class name. The type cell shows the
 * processor's display name in place of the stored class name.
 */
package com.jalvolio.app.admin.batchuploaddefinition;

import com.jalvolio.batch.BatchProcessorManager;
import com.jalvolio.exception.RMException;
import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.model.BatchUploadDefinition;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.or.expression.Operator;
import com.jalvolio.ui.table.BaseTable;
import com.jalvolio.ui.table.cell.DefaultTableCellProvider;
import com.jalvolio.ui.table.cell.TableCell;
import com.jalvolio.util.StringUtil;

import nextapp.echo2.app.Component;

/**
 * Table for BatchUploadDefinition objects.
 */
public class BatchUploadDefinitionTable extends BaseTable {
    public BatchUploadDefinitionTable() {
        super(BatchUploadDefinition.DEFINITION);
        addColumn(BatchUploadDefinition.DEFINITION_NAME,true);
        addColumn(BatchUploadDefinition.OBJECT_SIMPLE_NAME);
        addColumn(BatchUploadDefinition.DEFINITION_TYPE);
        
        setCellProvider(new MyTableCellProvider(this));
    }

    /**
     * For the simple-name column the operator is ignored and spaces are stripped, so "Batch
     * Upload" searches for class names containing "BatchUpload"; the value must be non-null
     * because toString is called on it.
     */
    public Expression getSearchExpression(Attribute attribute, Operator operator,  Object value) throws RMException {
        if (attribute.equals(BatchUploadDefinition.OBJECT_SIMPLE_NAME)) {
            String searchValue = StringUtil.replace((value.toString()), " ", "");
            return BatchUploadDefinition.OBJECT_CLASS_NAME.contains(searchValue);
        } else {
            return super.getSearchExpression(attribute, operator, value);
        }
    }

    private static final class MyTableCellProvider extends DefaultTableCellProvider {

        private MyTableCellProvider(BaseTable table) {
            super(table);
        }

         public Component createTableCell(BaseTable table, int row, Attribute attribute) {
            Component cell = super.createTableCell(table, row, attribute);
            // Only TableCell components are relabelled, and only in the definition-type column;
            // any other component returned by the default provider passes through unchanged.
            if (attribute == BatchUploadDefinition.DEFINITION_TYPE && (cell instanceof TableCell)) {
                BatchUploadDefinition batchDefn = (BatchUploadDefinition) table.getObject(row);
                String className = batchDefn.getDefinitionType();
                Message name = BatchProcessorManager.getInstance().getName(className);
                // When the manager has no name registered for the class, the raw class name is
                // shown instead.
                if (name==null) {
                    name = new Message(className);
                }
                ((TableCell) cell).setText(name.getTranslatedText());
            }
            return cell;
         }

    }

}
