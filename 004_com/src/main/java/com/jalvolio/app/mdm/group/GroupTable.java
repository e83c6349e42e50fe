/*
 * Extends the admin group table. For groups it adds description, application and type columns
 * whose cells are built from the AdfGroup's custom values, and it sends a DELETE to the user-group
 * sync service after a group is deleted. Role tables keep the superclass columns, cell provider
 * and delete. CustomValueCellProvider recognises its columns by comparing attributes with the
 * public fields by identity, so those fields must keep the same objects that were passed to
 * addColumn.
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

//STATIC VARIABLES
    
    private static final Logger s_log = Logger.getLogger(GroupTable.class.getName());

//INSTANCE VARIABLES
    
    private boolean _isRole = false;
    
    /**
     * Column attribute for the DESCRIPTION custom value; it stays null in role tables, as does
     * _externalAttribute.
     */
    public Attribute _descriptionAttribute;
    
    public Attribute _externalAttribute;
    
//CONSTRUCTORS
    
    public GroupTable() {
        this(null, Group.GroupType.GROUP);
    }
    
    public GroupTable(Group.GroupType type) {
        this(null, type);
    }
    
    public GroupTable(GroupSubModuleRoot parent, Group.GroupType type){
        super(parent, type);

        _isRole = Group.GroupType.ROLE.equals(type);
        
        // Roles get no extra columns and keep the default cell provider.
        if (_isRole) return;
        
        _descriptionAttribute =  AdfGroup.DEFINITION.getAttribute("DESCRIPTION");
        addColumn(_descriptionAttribute);
        
        addColumn(AdfGroup.APPLICATIONS, MessageAdministration.APPLICATIONS);

        
        _externalAttribute = AdfGroup.DEFINITION.getAttribute("EXTERNAL");
        addColumn(_externalAttribute, Message.TYPE);
       
        // Cells for the three added columns come from this provider, and every other column falls
        // through to the default one.
        setCellProvider(new CustomValueCellProvider(this));
    }

//INSTANCE METHODS
    
    private class CustomValueCellProvider extends DefaultTableCellProvider {
        
        private CustomValueCellProvider(BaseTable table) {
            super(table);
        }

        public Component createTableCell(BaseTable table, int row, Attribute attribute) {
            
            Group         group         = (Group)table.getObject(row);
            AdfGroup      adfGroup      = group.getAdfGroup();
            
            if (attribute == _descriptionAttribute) {
                String description = (String)adfGroup.getCustomValue("DESCRIPTION");
                // Rendering the cell also copies the description onto the Group's own custom
                // values.
                group.setCustomValue("DESCRIPTION", description);
                return new TableCell(description, row, BaseAlignment.WEST, false);
            }
            else if (attribute == _externalAttribute) {
                // The stored code is mapped to translated text: "Y" to External, "N" to Internal,
                // and anything else, null included, to an empty cell. The Group's EXTERNAL custom
                // value then receives the text, not the code.
                String external = "";
                if("Y".equals(adfGroup.getCustomValue("EXTERNAL"))) {
                    external = MessageVSM.EXTERNAL.getTranslatedText();
                }
                if("N".equals(adfGroup.getCustomValue("EXTERNAL"))) {
                    external = MessageVSM.INTERNAL.getTranslatedText();
                }
                group.setCustomValue("EXTERNAL", external);
                return new TableCell(external, row, BaseAlignment.WEST, false);
            }
            else if (attribute == AdfGroup.APPLICATIONS) {
                // Application codes are shown by display name, as in GroupForm.
                String application = SuiteApplicationDefinition.getDisplayNameBasedOnCode(adfGroup.getApplications());
                return new TableCell(application, row, BaseAlignment.WEST, false);
            }
            else {
                return super.createTableCell(table, row, attribute);
            }
        }
    }
    
    /**
     * Roles are deleted by the superclass alone, with no sync.
     */
    public void doDelete() throws ValidationException, PersistenceException {
        if (_isRole) {
            super.doDelete();
            return;
        }
        
        Group group = (Group)getSelectedObject();
        // Base groups are skipped without deleting anything.
        if(group.isBase()) return;
        
        AdfGroup adfGroup = group.getAdfGroup();
        // The id and AdfGroup are taken before super.doDelete so the DELETE sync can still use
        // them. Generic groups are not synced, and a sync failure is only logged.
        String id = String.valueOf(adfGroup.getId());
        
        super.doDelete();
       
        // Invoke Sync Service
        if(!adfGroup.isGeneric()) {
			try {
				VSMDataSyncHelper.getInstance().getUserGroupSyncService().sync(id, adfGroup.getApplications(), SyncAction.DELETE);
			} catch (SynchronizationException e) {
				s_log.error("failed syncing group " + group.getName() + "(" + id + ")"+ e.getStackTrace());
			}
        }
    }
}
