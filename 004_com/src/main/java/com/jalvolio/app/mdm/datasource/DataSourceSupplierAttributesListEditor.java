/*
 * Edits a list of Supplier attributes. Its add action opens a popup tree limited to the identifier
 * and name attributes, and it appends the chosen attribute as a new table row once the dialog
 * closes without being cancelled.
 */
package com.jalvolio.app.mdm.datasource;

import com.jalvolio.config.component.AttributeListEditor;
import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.model.mdm.Supplier;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.BaseDialog;
import com.jalvolio.ui.dialog.DialogListener;
import com.jalvolio.ui.form.control.PopupTreeDialog;
import com.jalvolio.ui.misc.expression.AttributeTree;
import com.jalvolio.ui.table.BaseTable;
import com.jalvolio.ui.table.BaseTableRow;

public class DataSourceSupplierAttributesListEditor extends AttributeListEditor {

    public DataSourceSupplierAttributesListEditor(String columnName) {
        super(Supplier.DEFINITION, columnName);
    }

    /**
     * Opens a tree of Supplier id and name attributes and adds the selected attribute as a new row.
     */
    protected void doAdd(final BaseTable table) {
        // Passing true makes the child factory show only its short id and name list at the top
        // level.
        AttributeTree tree = new AttributeTree(Supplier.DEFINITION, new DataSourceSupplierAttributeTreeNodeChildFactory(true));
        PopupTreeDialog popupTreeDialog = new PopupTreeDialog(Message.ADD_ATTRIBUTE, Buttons.CANCEL, tree, null, true);
        popupTreeDialog.addListener(new DialogListener() {

            public void dialogClosed(BaseDialog dialog) {
                // A cancelled dialog adds nothing; otherwise the selected value is cast to
                // Attribute and added as a row holding that one value.
                if (!dialog.isCanceled()) {
                    Attribute attribute = (Attribute)((PopupTreeDialog)dialog).getValueSelected();
                    BaseTableRow row = new BaseTableRow(table);
                    row.addValue(attribute);
                    table.addRow(row);
                }
            }
        });
        popupTreeDialog.setVisible(true);
    }
}
