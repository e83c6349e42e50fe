/*
 * Shows a group's security settings for one business object, on top of the row-level security form
 * it extends. The constructor adds a permissions table unless security is hidden for the object.
 * It adds a new-data action unless the object is the group definition itself. Change detection and
 * tracking collection merge the superclass results with those of the permissions table and of each
 * configurable table on the form. Reverting first asks for confirmation in a dialog.
 */
package com.jalvolio.app.admin.group;

import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.model.ConfigurationTracking;
import com.jalvolio.model.metadata.AdfGroup;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.Persistent;
import com.jalvolio.security.Group;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.BaseDialog;
import com.jalvolio.ui.dialog.DialogListener;
import com.jalvolio.ui.dialog.ErrorDialog;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.form.group.ControlGroup;
import com.jalvolio.ui.form.group.TableControlGroup;
import com.jalvolio.ui.table.BaseTable;

import java.util.List;

public class SecurityForm extends RowLevelSecurityForm {
	
    /**
     * Stays null when security is hidden or the permissions table has no rows, so each later use
     * checks it first.
     */
    private ControlGroup _permissions;
    private BusinessObjectDefinition<? extends Persistent> _bod;
    /**
     * Null when security is hidden; isChangeFound then counts only the superclass changes.
     */
    private PermissionsTable _permissionsTable;
    
    public SecurityForm(ConfigurableTreeNode node, Group group, BusinessObjectDefinition<? extends Persistent> bod) {
        super(node, group, bod);
        
        // Assigned before doViewSelected runs below, so the null check in that method passes for a
        // real definition.
        _bod = bod;
        
        if (!BusinessObjectNode.shouldHideSecurity(bod)) {
            _permissionsTable = new PermissionsTable(node, group, bod);
            // An empty permissions table gets no control group at all, rather than an empty one.
            if (_permissionsTable.getTotalRowCount() > 0) {
                _permissions = addConfigurableTable(_permissionsTable);
            }
            // Applies the current view selection straight away, so the new group's visibility
            // matches the form's state.
            doViewSelected(isViewSelected());
        }
        
        // Compares by identity: only the group definition instance itself is left without the
        // new-data action.
        if (bod != AdfGroup.DEFINITION) {
            addStandardDataAction(new NewDataActionAction(this, node, group, bod));
        }
    }
    
    @Override
	protected void initOrigValuesMapForTracking() {
		super.initOrigValuesMapForTracking();
	}

	@Override
	protected boolean isChangeFound() {
		boolean changesFoundFlag = false;
    	if (_permissionsTable != null) {
    		changesFoundFlag = _permissionsTable.isChangesFound();
		}
		return (super.isChangeFound() || changesFoundFlag); 
	}
	
	@Override
	protected List<ConfigurationTracking> getTrackingsForUpdateConfiguration() {
		// The comment is pushed to the query form before the superclass builds its list, so those
		// entries carry it too.
		getQueryForm().setConfigurationCommentForTracking(getConfigurationCommentForTracking());
		List<ConfigurationTracking> confTrackingsList = super.getTrackingsForUpdateConfiguration();
		
		for (ControlGroup controlGroup : getControlGroups()) {
			if(controlGroup instanceof TableControlGroup) {
				BaseTable baseTable = ((TableControlGroup) controlGroup).getTable();
				if(baseTable instanceof ConfigurableTable) {
					ConfigurableTable configurableTable = (ConfigurableTable) baseTable;
					
					//set the COMMENT field for all the changes in the Tracking List
					configurableTable.setConfigurationCommentForTracking(getConfigurationCommentForTracking());
					// Appends to the list returned by the superclass, which becomes the combined
					// result.
					confTrackingsList.addAll(configurableTable.getTrackingsForUpdateConfiguration());
				}
			}
		}
		return confTrackingsList;
	}

    @Override
    protected String getComponentTypeIconName() {
        return "security";
    }
    
    @Override
    protected void doViewSelected(boolean selected) {
        super.doViewSelected(selected);
        // For the group definition, or while no definition is set, visibility is left as the
        // superclass set it.
        if (_bod == null || _bod.equals(AdfGroup.DEFINITION)) {
            return;
        }
        // no permissions group is added when security is hidden or there are no permission rows
        if (_permissions == null) {
            return;
        }
        if (selected) {
            _permissions.setVisible(true);
        } else {
            _permissions.setVisible(false);
        }
    }

    @Override
    protected void doRevertPrompt() {
        MessageDialog dialog = new MessageDialog(Message.REVERT_SECURITY, 
                Message.THIS_WILL_REVERT_THE_SECURITY_OF_THIS_BUSINESS_OBJECT_BACK_TO_ITS_BASE_CONFIGURATION, 
                Buttons.OK_CANCEL);
        dialog.addListener(new DialogListener() {
            @Override
            public void dialogClosed(BaseDialog d) {
                // Cancel closes the dialog without reverting.
                if (!d.isCanceled()) {
                    try {
                        doRevertRecursively();
                    } catch (PersistenceException e) {
                        // A persistence failure is reported in an error dialog instead of leaving
                        // the listener as an exception.
                        new ErrorDialog(e).setVisible(true);
                        return;
                    }
                }
            }
        });
        dialog.setVisible(true);
    }
}
