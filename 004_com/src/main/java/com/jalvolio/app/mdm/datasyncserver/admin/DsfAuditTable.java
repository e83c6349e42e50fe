/*
 * Builds the read-only admin table of data sync audit records. It adds a computed entity column
 * that shows the display name of the entity each record points to. Its cell provider resolves that
 * entity through DataSourceSyncHelper and renders it as a link. A non-null message is shown as a
 * message link, and all other cells fall back to default rendering. Insert and delete are removed,
 * so rows can only be viewed and paged.
 */
package com.jalvolio.app.mdm.datasyncserver.admin;

import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageVSM;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.CustomAttribute;
import com.jalvolio.model.mdm.DataSyncAuditRecord;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.misc.BaseLabel;
import com.jalvolio.ui.table.BaseTable;
import com.jalvolio.ui.table.cell.DefaultTableCellProvider;

import nextapp.echo2.app.Component;

public class DsfAuditTable extends DsfBaseTable {

    public DsfAuditTable() {
        // The cell provider and the base class's download code find the entity column by this
        // attribute name.
        super(DataSyncAuditRecord.DEFINITION, "dsfAuditEntity");
        addColumn(DataSyncAuditRecord.ID, MessageVSM.DATA_SYNC_ID);
        CustomAttribute entityAttr = addColumn(entityAttributeName, MessageVSM.DATA_SYNC_Entity);
        // The entity column is computed per row from the record's type and ID, so sorting is
        // switched off on both the attribute and its table column.
        entityAttr.setSortable(false);
        getColumn(entityAttr).setSortable(false);

        addColumn(DataSyncAuditRecord._ENTITY__ID);

        addColumn(DataSyncAuditRecord._ENTITY__TYPE);

        addColumn(DataSyncAuditRecord._TARGET__CLIENT);

        addColumn(DataSyncAuditRecord._STATUS);

        addColumn(DataSyncAuditRecord._RETRIES);

        addColumn(DataSyncAuditRecord._CREATED);

        addColumn(DataSyncAuditRecord._LAST__MODIFIED);
        addColumn(DataSyncAuditRecord._MESSAGE);

        setCellProvider(new DataSyncAuditRecordTableCellProvider(this));
        setActionBarVisible(true);
        removeDeleteAction();
        removeInsertAction();
        setPageSize(25);
    }

    private class DataSyncAuditRecordTableCellProvider extends DefaultTableCellProvider {

        private DataSyncAuditRecordTableCellProvider(BaseTable table) {
            super(table);
        }

        @Override
        public Component createTableCell(BaseTable table, int row, Attribute attribute) {
            // Matched by name, because the entity column is a custom attribute created in the
            // constructor; the message column below is matched by identity instead.
            if (entityAttributeName.equals(attribute.getName())) {
                DataSyncAuditRecord syncRecord = (DataSyncAuditRecord) table.getObject(row);
                String objectId = syncRecord.getENTITY_ID();
                // Rows without an entity ID skip the lookup and render with the default cell.
                if (objectId != null) {

                    //get the dsf entity
                    Persistent pObject = null;
                    String entityName = "";
                    try {
                        // Any failure falls into the catch below: an unknown type, a failed
                        // lookup, a parse error, or a null result whose toDisplay call throws.
                        pObject = DataSourceSyncHelper.getInstance().getEntity(table, row);
                        entityName = pObject.toDisplay();
                    } catch (Exception e) {
                        // The fallback shows the cell's raw table value as plain text.
                        return new BaseLabel(new Message((String) (table.getValueAt(row, attribute))));
                    }

                    return new EntityNameHyperlinkCell(table, row, attribute, entityName);
                } else {
                    return super.createTableCell(table, row, attribute);
                }
            } else if (DataSyncAuditRecord._MESSAGE == attribute) {
                DataSyncAuditRecord syncRecord = (DataSyncAuditRecord) table.getObject(row);
                String message = syncRecord.getMESSAGE();
                if (message != null) {
                    return new MessageHyperlinkCell(table, row, attribute);
                } else {
                    return super.createTableCell(table, row, attribute);
                }
            }

            return super.createTableCell(table, row, attribute);
        }
    }
}
