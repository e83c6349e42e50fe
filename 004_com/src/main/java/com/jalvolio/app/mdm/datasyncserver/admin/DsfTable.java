/*
 * Builds the admin table of live data sync records. Each record's entity is shown by display name
 * in a computed, unsortable column, and non-null messages are shown as links. Besides viewing, two
 * data actions start recovery by invoking JMX operations on every SynchronizationRecoveryService
 * MBean found in the admin console registry. One action works on the selected records; the other
 * asks each service to recover everything. After either action a modal dialog reports whether any
 * service was found, and the table is refreshed.
 */
package com.jalvolio.app.mdm.datasyncserver.admin;

import com.melnenix.sync.service.SynchronizationRecoveryService;
import com.melnenix.util.aconsole.jmx.AdminConsoleJmxRegistry;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageVSM;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.CustomAttribute;
import com.jalvolio.model.mdm.DataSyncRecord;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.action.DataAction;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.ErrorDialog;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.ui.misc.BaseLabel;
import com.jalvolio.ui.table.BaseTable;
import com.jalvolio.ui.table.cell.DefaultTableCellProvider;
import com.jalvolio.util.ResourcePath;

import java.lang.management.ManagementFactory;
import java.util.Set;

import javax.management.MBeanServer;
import javax.management.ObjectName;

import nextapp.echo2.app.Component;
import nextapp.echo2.app.event.ActionEvent;

public class DsfTable extends DsfBaseTable {

    public DsfTable() {
        // The download code and the cell provider both find the entity column by this name.
        super(DataSyncRecord.DEFINITION, "dsfEntity");
        addColumn(DataSyncRecord.ID, MessageVSM.DATA_SYNC_ID);
        CustomAttribute entityAttr = addColumn(entityAttributeName, MessageVSM.DATA_SYNC_Entity);
        // Sorting is disabled on both the attribute and its column because the entity value is
        // computed per row.
        entityAttr.setSortable(false);
        getColumn(entityAttr).setSortable(false);

        addColumn(DataSyncRecord._ENTITY__ID);

        addColumn(DataSyncRecord._ENTITY__TYPE);

        addColumn(DataSyncRecord._TARGET__CLIENT);

        addColumn(DataSyncRecord._STATUS);

        addColumn(DataSyncRecord._RETRIES);

        addColumn(DataSyncRecord._CREATED);

        addColumn(DataSyncRecord._LAST__MODIFIED);
        addColumn(DataSyncRecord._MESSAGE);

        setCellProvider(new DataSyncRecordTableCellProvider(this));
        setActionBarVisible(true);
        removeDeleteAction();
        removeInsertAction();
        // Recover works on the selected rows, while RecoverAll ignores the selection.
        addDataAction(new Recover());
        addDataAction(new RecoverAll());
        setPageSize(25);
    }

    private class DataSyncRecordTableCellProvider extends DefaultTableCellProvider {

        private DataSyncRecordTableCellProvider(BaseTable table) {
            super(table);
        }

        @Override
        public Component createTableCell(BaseTable table, int row, Attribute attribute) {
            if (entityAttributeName.equals(attribute.getName())) {
                DataSyncRecord syncRecord = (DataSyncRecord) table.getObject(row);
                String objectId = syncRecord.getENTITY_ID();
                if (objectId != null) {

                    //get the dsf entity
                    Persistent pObject = null;
                    String entityName = "";
                    try {
                        // Any exception, including the NullPointerException from toDisplay on a
                        // null entity, leads to the raw-value label in the catch.
                        pObject = DataSourceSyncHelper.getInstance().getEntity(table, row);
                        entityName = pObject.toDisplay();
                    } catch (Exception e) {
                        return new BaseLabel(new Message((String) (table.getValueAt(row, attribute))));
                    }

                    return new EntityNameHyperlinkCell(table, row, attribute, entityName);
                } else {
                    return super.createTableCell(table, row, attribute);
                }
            } else if (DataSyncRecord._MESSAGE == attribute) {
                DataSyncRecord syncRecord = (DataSyncRecord) table.getObject(row);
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

    /**
     * Triggers the no-argument recoverAll operation on every registered recovery service. The
     * constructor taking a definition ignores that argument.
     */
    private final class RecoverAll extends DataAction {

        public RecoverAll() {
            super(MessageVSM.DATA_SYNC_RECOVER_ALL, MessageVSM.DATA_SYNC_RECOVER_ALL_DESCRIPTION, BaseImage.getImage(ResourcePath.IMAGE_ICON, "recur-on"), false, true);
        }

        public RecoverAll(BusinessObjectDefinition<? extends Persistent> bod) {
            super(MessageVSM.DATA_SYNC_RECOVER_ALL, MessageVSM.DATA_SYNC_RECOVER_ALL_DESCRIPTION, BaseImage.getImage(ResourcePath.IMAGE_ICON, "recur-on"), false, true);
        }

        public void actionPerformed(ActionEvent e) {
            boolean foundSyncRecoveryService = false;
            try {
                MBeanServer server = ManagementFactory.getPlatformMBeanServer();

                // With an empty result the loop does nothing, and the dialog below reports the
                // missing recovery service.
                Set<ObjectName> objectNames = AdminConsoleJmxRegistry.getInstance().lookupByType(SynchronizationRecoveryService.class);

                foundSyncRecoveryService = objectNames.size() > 0;

                for (ObjectName obj : objectNames) {
                    // recoverAll takes no parameters, so both the argument array and the signature
                    // array are null.
                    server.invoke(obj, "recoverAll", null, null);
                }
            } catch (Exception ex) {
                // Any failure shows an error dialog and returns without refreshing. Services
                // invoked before the failure have already been asked to recover.
                new ErrorDialog(ex).setVisible(true);
                return;
            }

            MessageDialog dialog = null;
            if (foundSyncRecoveryService) {
                dialog = new MessageDialog(MessageVSM.DATA_SYNC, MessageVSM.DATA_SYNC_RECOVER_ALL_INITIATED, Buttons.OK);
            } else {
                dialog = new MessageDialog(MessageVSM.DATA_SYNC, MessageVSM.DATA_SYNC_RECOVERY_SERVICE_MISSING, Buttons.OK);
            }
            dialog.setModal(true);
            dialog.setVisible(true);
            // Refreshed after the dialog so that status changes made by recovery can appear.
            getTable().refresh();
        }

        @Override
        public boolean isEnabled() {
            return true;
        }

        @Override
        public void setEnabled(boolean enabled) {
            super.setEnabled(true);
        }
    }

    /**
     * Asks every registered recovery service to recover each selected record, keyed by target
     * client, entity ID and entity type.
     */
    private final class Recover extends DataAction {

        public Recover() {
            super(MessageVSM.DATA_SYNC_RECOVER, MessageVSM.DATA_SYNC_RECOVER_DESCRIPTION, BaseImage.getImage(ResourcePath.IMAGE_ICON, "ok"), false, true);
        }

        public Recover(BusinessObjectDefinition<? extends Persistent> bod) {
            super(MessageVSM.DATA_SYNC_RECOVER, MessageVSM.DATA_SYNC_RECOVER_DESCRIPTION, BaseImage.getImage(ResourcePath.IMAGE_ICON, "ok"), false, true);
        }

        public void actionPerformed(ActionEvent e) {
            boolean foundSyncRecoveryService = false;
            try {
                MBeanServer server = ManagementFactory.getPlatformMBeanServer();

                Set<ObjectName> objectNames = AdminConsoleJmxRegistry.getInstance().lookupByType(SynchronizationRecoveryService.class);

                foundSyncRecoveryService = objectNames.size() > 0;

                // Makes one invoke per pair of selected record and service, so 3 selected records
                // and 2 services give 6 calls. Selected objects are cast to DataSyncRecord.
                for (Persistent p : getTable().getSelectedObjects()) {
                    DataSyncRecord dsr = (DataSyncRecord) p;
                    for (ObjectName obj : objectNames) {
                        server.invoke(obj, "recover", new Object[]{dsr.getTARGET_CLIENT(), dsr.getENTITY_ID(), dsr.getENTITY_TYPE()},
                                new String[]{String.class.getCanonicalName(), String.class.getCanonicalName(), String.class.getCanonicalName()});
                    }
                }
            } catch (Exception ex) {
                // A failure partway leaves earlier invocations already done and skips the refresh.
                new ErrorDialog(ex).setVisible(true);
                return;
            }

            MessageDialog dialog = null;
            if (foundSyncRecoveryService) {
                dialog = new MessageDialog(MessageVSM.DATA_SYNC, MessageVSM.DATA_SYNC_RECOVERY_INITIATED, Buttons.OK);
            } else {
                dialog = new MessageDialog(MessageVSM.DATA_SYNC, MessageVSM.DATA_SYNC_RECOVERY_SERVICE_MISSING, Buttons.OK);
            }
            dialog.setModal(true);
            dialog.setVisible(true);
            BaseTable table = getTable();
            table.clearSelectedColumn();
            // Refreshed after the dialog is shown, as in RecoverAll.
            table.refresh();
        }
    }
}
