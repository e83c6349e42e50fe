/*
 * Changes the admin group table for this module: for plain groups it adds description,
 * applications and internal/external type columns, shown through a custom cell provider, and it
 * pushes deletions to the user-group sync service. Role tables skip all of these additions and
 * keep the base table's columns, cells and delete logic.
 */
package com.jalvolio.app.mdm.group;

import com.melnenix.sync.common.SyncAction;
import com.melnenix.sync.service.SynchronizationException;
import com.jalvolio.app.admin.group.GroupSubModuleRoot;
import com.jalvolio.app.mdm.datasyncserver.VSMDataSyncHelper;
import com.jalvolio.config.property.system.SuiteApplicationDefinition;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.i18n.MessageVSM;
import com.jalvolio.log.Logger;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.model.metadata.AdfGroup;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.security.Group;
import com.jalvolio.ui.misc.BaseAlignment;
import com.jalvolio.ui.table.BaseTable;
import com.jalvolio.ui.table.cell.DefaultTableCellProvider;
import com.jalvolio.ui.table.cell.TableCell;

import nextapp.echo2.app.Component;

public class GroupTable extends com.jalvolio.app.admin.group.GroupTable {
	private final static Logger s_log = Logger.getLogger(GroupTable.class.getName());
	private boolean _isRole = false;
	public Attribute _descriptionAttribute;
	public Attribute _externalAttribute;
	
	public GroupTable() {
        this(null, Group.GroupType.GROUP);
    }

    public GroupTable(Group.GroupType type) {
        this(null, type);
    }

    public GroupTable(GroupSubModuleRoot parent, Group.GroupType type) {
        super(parent, type);
        // For roles, the constructor returns early, so both attribute fields stay null and no
        // custom cell provider is installed.
        _isRole = (Group.GroupType.ROLE.equals(type));
        if (_isRole) return;
        
        _descriptionAttribute = AdfGroup.DEFINITION.getAttribute("DESCRIPTION");
        addColumn(_descriptionAttribute);
        addColumn(AdfGroup.APPLICATIONS, MessageAdministration.APPLICATIONS);
        _externalAttribute = AdfGroup.DEFINITION.getAttribute("EXTERNAL");
        addColumn(_externalAttribute, Message.TYPE);
        setCellProvider(new CustomValueCellProvider(this));
    }

    private class CustomValueCellProvider extends DefaultTableCellProvider {
        private CustomValueCellProvider(BaseTable table) {
            super(table);
        }

        @Override
        public Component createTableCell(BaseTable table, int row, Attribute attribute) {
            Group group = (Group) table.getObject(row);
            AdfGroup adfGroup = group.getAdfGroup();
            // Attributes are compared by identity with the instances that the constructor fetched
            // and added as columns.
            if (attribute == _descriptionAttribute) {
                String description = (String)adfGroup.getCustomValue("DESCRIPTION");
                // The value read from the AdfGroup is also stored on the Group, so each rendered
                // row keeps its description on the Group as well.
                group.setCustomValue("DESCRIPTION", description);
                return new TableCell(description, row, BaseAlignment.WEST, true);
            } else if (attribute == _externalAttribute) {
            	String external = "";
                // "Y" shows the external label and "N" the internal one; any other value, null
                // included, shows an empty string, which is also what gets stored on the Group.
                if ("Y".equals(adfGroup.getCustomValue("EXTERNAL"))) {
                	external = MessageVSM.EXTERNAL_0.getTranslatedText();
                }
                if ("N".equals(adfGroup.getCustomValue("EXTERNAL"))) {
                	external = MessageVSM.INTERNAL.getTranslatedText();
                }
                group.setCustomValue("EXTERNAL", external);
                return new TableCell(external, row, BaseAlignment.WEST, true);
            }  else if (attribute == AdfGroup.APPLICATIONS) {
                // The stored application code is turned into its display name for the cell.
                String application = SuiteApplicationDefinition.getDisplayNameBasedOnCode(adfGroup.getApplications());
                return new TableCell(application, row, BaseAlignment.WEST, true);
            } else {
                return super.createTableCell(table, row, attribute);
            }
        }
    }

    @Override
    public void doDelete() throws ValidationException, PersistenceException {
        if (_isRole) {
            super.doDelete();
            return;
        }
        Group group = (Group) getSelectedObject();
        // Base groups are never deleted; the method returns quietly with no error.
        if (group.isBase()) return;
        AdfGroup adfGroup = group.getAdfGroup();
        // The id and the AdfGroup are taken before super.doDelete, so the sync call below still
        // has the deleted group's id and application codes.
        String id = String.valueOf(adfGroup.getId());
        super.doDelete();
        // Only non-generic groups are synced as deletions.
        if (!adfGroup.isGeneric()) {
            try {
                VSMDataSyncHelper.getInstance().getUserGroupSyncService().sync(id, adfGroup.getApplications(), SyncAction.DELETE);
            } catch (SynchronizationException e) {
                s_log.error("failed syncing group " + group.getName() + "(" + id + ")" + e.getStackTrace());
            }
        }
    }

}
