/*
 * Registers a user-made copy of a table. The entry stores the cloned class name under CLONE_OF and
 * marks itself and the tables it creates as non-base, each table carrying the entry's ref.
 */
package com.jalvolio.ui.app;

import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.ui.table.BaseTable;
import com.jalvolio.ui.table.CustomTable;
import com.jalvolio.util.ClassUtil;

public class CustomTableRegistryEntry extends TableRegistryEntry {

    public CustomTableRegistryEntry(BusinessObjectDefinition<? extends Persistent> bod, String ref, String cloneOfClassName,
                                    Expression selectionExpression, String name, String columnOrder) {
        super(bod, ref, selectionExpression, name, null, columnOrder);
        setString(CLONE_OF, cloneOfClassName);
        setBase(false);
    }

    @Override
    public BaseTable createTable() {
        BaseTable table = null;
        // When the clone source is CustomTable itself, a CustomTable is built directly for the
        // entry's BOD; any other class name goes through the superclass's table creation.
        if (getString(CLONE_OF).equals(CustomTable.class.getName())) {
            table = new CustomTable(getBusinessObjectDefinition());
        }
        else {
            table = super.createTable();
        }
        // Both branches end here, so every table from this entry gets the entry's ref and is
        // marked non-base.
        table.setRef(getRef());
        table.setBase(false);
        return table;
    }

    @Override
    public String toString() {
        return ClassUtil.getSimpleName(getRef());
    }
}
