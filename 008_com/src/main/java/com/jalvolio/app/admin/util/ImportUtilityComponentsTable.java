/*
 * Lists component descriptions offered for import, one row per description, with a selection
 * column and multi-select so several can be picked. Each row keeps its ComponentDescription, so
 * getComponentDescription can map a selected row number back to the component. Row values are the
 * name, the capitalised and translated type, a NEW/UPDATE status, and either the dependencies or a
 * note.
 */
package com.jalvolio.app.admin.util;

import com.jalvolio.config.importexport.Importable;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.i18n.MessageCommon;
import com.jalvolio.i18n.MessageReport;
import com.jalvolio.ui.table.BaseTable;
import com.jalvolio.ui.table.BaseTableRow;

import java.util.ArrayList;
import java.util.List;

class ImportUtilityComponentsTable extends BaseTable {
    private static final class ComponentsTableRow extends BaseTableRow {
        /**
         * Kept on the row so a selected row can be turned back into the component to import.
         */
        private ComponentDescription _componentDesc;

        private ComponentsTableRow(BaseTable table, ComponentDescription componentDesc) {
            super(table);

            _componentDesc = componentDesc;

            addValue(_componentDesc.getName());

            StringBuffer type = new StringBuffer(_componentDesc.getType());
            // Requires a non-empty type, since charAt(0) fails on an empty buffer; "report"
            // becomes "Report" before translation.
            type.setCharAt(0, Character.toUpperCase(type.charAt(0)));
            addValue(new Message(type.toString()).getTranslatedText());

            // Status is NEW unless the description says the component already exists, in which
            // case it is UPDATE.
            Message status = Message.NEW;
            if (!_componentDesc.isNew()) {
                status = MessageCommon.UPDATE;
            }
            addValue(status);

            // Importable components show their dependencies. Other components show the
            // BeanShell-disabled note when isImplPropFound is true, and N/A otherwise.
            if (componentDesc instanceof Importable) {
                addValue(((Importable) componentDesc).getDependencies());
            }
            // non-importable components: note when the BeanShell import would be needed
            else {
                if (componentDesc.isImplPropFound()) {
                    addValue(MessageAdministration.IMPORT_OF_COMPONENTS_WITH_BEANSHELL_IS_DISABLED);
                }
                else {
                    addValue(Message.N_A);
                }
            }
        }

        public ComponentDescription getComponentDesc() {
            return _componentDesc;
        }
    }

    /**
     * Default ctor.
     */
    ImportUtilityComponentsTable() {
        addColumn(MessageReport.COMPONENT);
        addColumn(Message.TYPE);
        addColumn(Message.STATUS);
        addColumn(MessageReport.DEPENDENCIES);

        setActionBarVisible(false);
        setQueriesVisible(false);
        setQuickSearchVisible(false);
        setAdvanceSearchLinkVisible(false);
        setSearchVisible(false);
        // The selection column plus multi-select mode let the user choose several components at
        // once.
        setRowSelectionColumnVisible(true);
        setMultiSelectMode(true);
    }

    /**
     * Populate the table with content.
     * 
     * @param content the collection of component descriptions to populate the table with
     */
    void setContent(List<ComponentDescription> content) {

        // create a row for each component
        ArrayList<ComponentsTableRow> rows = new ArrayList<ComponentsTableRow>();
        // Rows follow the input list's order; an empty list yields an empty table.
        for (ComponentDescription componentDesc : content) {
            rows.add(new ComponentsTableRow(this, componentDesc));
        }
        setRows(rows);
    }

    ComponentDescription getComponentDescription(int rowNumber) {
        // The cast holds for rows created by setContent, which only builds ComponentsTableRow
        // instances.
        ComponentsTableRow row = (ComponentsTableRow) getRow(rowNumber);
        return row.getComponentDesc();
    }

}
