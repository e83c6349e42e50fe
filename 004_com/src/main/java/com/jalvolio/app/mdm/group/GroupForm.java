/*
 * Extends the admin group form with custom values kept on the group's AdfGroup: an
 * internal/external type, a description, a remote id and a UUID. setObject loads the AdfGroup,
 * gives a group its UUID and fills the controls through refreshCustomValues. saveChanges writes
 * the controls back before the superclass saves, then refreshes them and sends an UPDATE to the
 * user-group sync service. Cloning and deleting send CREATE and DELETE the same way, skipping
 * generic groups. Roles share the form but get no UUID when loaded, hide the description and send
 * no sync on save or delete.
 */
package com.jalvolio.app.mdm.group;

import com.melnenix.sync.common.SyncAction;
import com.melnenix.sync.service.SynchronizationException;
import com.jalvolio.app.mdm.datasyncserver.VSMDataSyncHelper;
import com.jalvolio.config.property.system.SuiteApplicationDefinition;
import com.jalvolio.config.property.system.SuiteApplicationRegistry;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageVSM;
import com.jalvolio.log.Logger;
import com.jalvolio.model.metadata.AdfGroup;
import com.jalvolio.or.ObjectList;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.Persistent;
import com.jalvolio.security.Group;
import com.jalvolio.ui.dialog.BaseDialog;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.form.control.SelectControl;
import com.jalvolio.ui.form.control.TextAreaControl;
import com.jalvolio.ui.form.control.TextFieldControl;
import com.jalvolio.ui.form.group.ControlGroup;
import com.jalvolio.util.Mode;
import com.jalvolio.util.UuidUtil;

import java.util.ArrayList;
import java.util.List;

public class GroupForm extends com.jalvolio.app.admin.group.GroupForm {
  
//STATIC VARIABLES
    
    private static final Logger s_log = Logger.getLogger(GroupForm.class.getName());
    
//INSTANCE VARIABLES
    
    private boolean _isRole = false;
    
    /**
     * The AdfGroup behind the edited Group; it is null until setObject runs, which is why
     * updateApplicationsControl checks it.
     */
    private AdfGroup _group;
    
    private FormControl _description;

    private FormControl _external;
    
    /**
     * UUID read from or added to the group in setObject; it stays null for roles.
     */
    private String _uuid;

    /**
     * Created in createApplicationsControl; setObject and saveChanges expect that override to have
     * run before them.
     */
    private SelectControl _enabledApplicationsCtrl;
    
    private FormControl _remoteIdCtrl;
    
//CONSTRUCTORS  
      
    public GroupForm() {
        this(Group.GroupType.GROUP);
    }
      
    public GroupForm(Group.GroupType type) {
        
        super(type);

        _isRole = Group.GroupType.ROLE.equals(type);

        ControlGroup general = getGroup(Message.GENERAL);

        // The type is read-only once a stored EXTERNAL custom value exists; refreshCustomValues
        // sets its value and makes it editable only when none is stored.
        _external = getExternalField();
        _external.setEditable(false);
        general.addControl(_external);

        _description = getDescriptionField();
        general.addControl(_description);
        
        // Hidden until refreshCustomValues finds a stored REMOTE_ID, and then shown read-only.
        _remoteIdCtrl = new TextFieldControl(MessageVSM.REMOTE_ID, true, 50);
        _remoteIdCtrl.setVisible(false);
        general.addControl(_remoteIdCtrl);
        
        // Roles keep only the type control in view, and saveChanges writes no description or
        // remote id for them.
        if (_isRole) {
            _description.setVisible(false);
            _remoteIdCtrl.setVisible(false);
        }
    }

    protected static TextAreaControl getDescriptionField() {
        return new TextAreaControl(Message.DESCRIPTION, false, 256);
    }

    /**
     * The option codes "N" and "Y" are what saveChanges stores as the EXTERNAL custom value, and
     * GroupTable turns them back into text.
     */
    protected static SelectControl getExternalField() {
        SelectControl ctrl = new SelectControl(Message.TYPE, true);
        ctrl.addOption("N", MessageVSM.INTERNAL);
        ctrl.addOption("Y", MessageVSM.EXTERNAL);
        return ctrl; 
    }

    public void setObject(Persistent object) {
        super.setObject(object);

        _group = ((Group)object).getAdfGroup();
        // The group stores an application code; the control shows its display name read-only, and
        // saveChanges reverses this for roles.
        String appName = SuiteApplicationDefinition.getDisplayNameBasedOnCode(_group.getApplications());
        _enabledApplicationsCtrl.setValue(appName);
        _enabledApplicationsCtrl.setEditable(false);
        
        // A missing UUID is generated and set on the AdfGroup as soon as the group is loaded,
        // before the user saves anything.
        if (!_isRole) {
            // Check and Set UUID
            _uuid = (String) _group.getCustomValue("UUID");
            if (_uuid == null) {
                _uuid = UuidUtil.newUuid();
                _group.setCustomValue("UUID", _uuid);
            }
        }
        
        // Runs last because it reads every custom value from _group, which is only set above.
        refreshCustomValues();
    }
    
    protected FormControl createApplicationsControl(Group.GroupType type) {
        _enabledApplicationsCtrl = new SelectControl(MessageVSM.APPLICATION, false, true);
        return _enabledApplicationsCtrl;
    }
    
    /**
     * Does nothing until setObject has set _group; after that it shows the group's application
     * name read-only.
     */
    protected void updateApplicationsControl(FormControl enabledApplicationsCtrl) {
        if (_group != null) {
            String appName = SuiteApplicationDefinition.getDisplayNameBasedOnCode(_group.getApplications());
            enabledApplicationsCtrl.setValue(appName);
            enabledApplicationsCtrl.setEditable(false);
        }
    }
    
	protected void setApplication(Group group) throws PersistenceException {
	}
	
    public void saveChanges() throws ValidationException, PersistenceException {
    	
        if (_isRole) {
            // Replace the application display name by its code when one is known
            String applicationName = (String) _enabledApplicationsCtrl.getValue();
            String applicationCode = SuiteApplicationRegistry.getInstance()
                    .getSuiteAppCodeByName(applicationName);
            // A display name that the registry knows is swapped for its code; an unknown name
            // stays as it is.
            if (applicationCode != null) {
                _enabledApplicationsCtrl.setValue(applicationCode);
            }
        }

        // Runs after the name-to-code swap and before any custom value is written, so a missing
        // type aborts the save with the AdfGroup unchanged.
        validateControls();
        
        // EXTERNAL is stored for roles too, while description and remote id are stored only for
        // groups.
        _group.setCustomValue("EXTERNAL", _external.getValue());
        
        if (!_isRole) {
            _group.setCustomValue("DESCRIPTION", _description.getValue());
            _group.setCustomValue("REMOTE_ID", _remoteIdCtrl.getValue());
        }
        
        super.saveChanges();
        
        // Refreshing after the save locks the type control, now that EXTERNAL is stored, and shows
        // any stored remote id.
        refreshCustomValues();

        // The sync is reached only if super.saveChanges returns; if it throws, nothing is sent.
        if (!_isRole) {
            syncGroup(_group, SyncAction.UPDATE);
        }
        
    }

    /**
     * Generic groups are never synced. A SynchronizationException is only logged, so a failed sync
     * does not fail the save, clone or delete that called this.
     */
    private void syncGroup(AdfGroup adfGroup, SyncAction action) {
        if (!adfGroup.isGeneric()) {
        		try {
        			VSMDataSyncHelper.getInstance().getUserGroupSyncService().sync(adfGroup.getId().toString(), adfGroup.getApplications(), action);
        		} catch (SynchronizationException e) {
        			s_log.error("failed syncing group " + adfGroup.getName() + "(" + getId() + ")"+ e.getStackTrace());
        		}
        }
    }

    protected void doCloneGroup(AdfGroup newGroup) {
        super.doCloneGroup(newGroup);
        
        // There is no role check here: every non-generic clone is announced with CREATE once the
        // superclass has cloned it.
        syncGroup(newGroup, SyncAction.CREATE);
    }

    
    private void refreshCustomValues() {
        _description.setValue(_group.getCustomValue("DESCRIPTION"));
        _external.setValue(_group.getCustomValue("EXTERNAL"));
        _external.setEditable(_group.getCustomValue("EXTERNAL") == null);
        
        String remoteId = (String) _group.getCustomValue("REMOTE_ID");
        // With a stored remote id the control is shown read-only; without one it stays hidden.
        if (remoteId != null){
	    		_remoteIdCtrl.setValue(remoteId);
	    		_remoteIdCtrl.setEditable(false);
	    		_remoteIdCtrl.setVisible(true);
    		}else{
    			_remoteIdCtrl.setVisible(false);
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

        Group group = (Group)getObject();
        // Base groups are left in place, and nothing is deleted or synced.
        if(group.isBase()) return;
        // The id and AdfGroup are read before super.doDelete, so the DELETE sync uses the values
        // the group had before removal.
        String id = String.valueOf(_group.getId());
        AdfGroup adfGroup = ((Group)getObject()).getAdfGroup();
        super.doDelete();

        if(!adfGroup.isGeneric()) {
			try {
				VSMDataSyncHelper.getInstance().getUserGroupSyncService().sync(id, adfGroup.getApplications(), SyncAction.DELETE);
			} catch (SynchronizationException e) {
				s_log.error("failed syncing group " + _group.getName() + "(" + id + ")"+ e.getStackTrace());
			}
        }
    }

    public void validateControls() throws ValidationException {
        String isExternal = (String)_external.getValue();
        // A missing type is accepted only in design mode for a design console role; in every other
        // case this throws before the superclass checks run.
        if(isExternal == null && (!Mode.isDesign() || !isDesignConsoleRole())) {
            throw new ValidationException(MessageVSM.EXTERNAL_REQUIRED);
        }
        
        super.validateControls();
    }

    protected BaseDialog constructCloneGroupDialog() {
        Group group = (Group)getObject();
        boolean isSourcing = false;
        
		// A group whose application code is ESP, in any letter case, counts as sourcing;
		// validateNewGroup and applyChanges use the same test to read the remote id from the
		// dialog.
		if ("ESP".equalsIgnoreCase(group.getApplications())) {
			isSourcing = true;
		}
		
        CloneGroupDialog dialog = new CloneGroupDialog(group.getTypeName(), isSourcing, group.isRole());
        
        return dialog;
    }

    protected void validateNewGroup(BaseDialog dialog) throws ValidationException {
        String newGroupName = ((CloneGroupDialog)dialog).getGroupName();
        super.validateNewGroupName(newGroupName, true);
        
		if ("ESP".equalsIgnoreCase(_group.getApplications())) {
			String newRemoteId = ((CloneGroupDialog)dialog).getRemoteId();
			validateRemoteId(newRemoteId);
		}
    }
    
    protected void validateRemoteId(String newRemoteId) throws ValidationException {
      List<Message> errors = new ArrayList<Message>();
    
      // Null or whitespace-only ids count as missing. Each failure throws with a one-message list,
      // so at most one error is reported.
      if (newRemoteId != null && !newRemoteId.trim().equals("")) {
	    	if (!isRemoteIdUnique(_group.getApplications(), newRemoteId)) {
        	errors.add(MessageVSM.REMOTE_ID_HAS_TO_BE_UNIQUE);
        	throw new ValidationException(errors);
		    }
	    } else {
	    		errors.add(MessageVSM.REMOTE_ID_IS_REQUIRED_FOR_APP_GROUP.args(Message.BLANK));
        throw new ValidationException(errors);
	    }
    }
    
    /**
     * Scans every stored REMOTE_ID of the application's groups. remoteId must be non-null, which
     * validateRemoteId ensures, and null entries never match.
     */
    protected boolean isRemoteIdUnique(String app, String remoteId) {
      List<String> remoteIdsList = getGroupsCustomValueList(app, "REMOTE_ID");
    
      for(String id : remoteIdsList) {
          if (remoteId.equals(id)) {
              return false;
          }
      }
      
      return true;
  }
	
	 /**
	  * Selects the application's groups whose REF starts with Default.Root., including logically
	  * deleted ones, so a value held by a deleted group still counts as used. The list has one
	  * entry per group, with null where the attribute is unset.
	  */
	 protected List<String> getGroupsCustomValueList(String app, String customAttribute) {
      List<String> valuesList = new ArrayList<String>();
      
      ObjectQuery<AdfGroup> query = 
			AdfGroup.DEFINITION.select().where(AdfGroup.APPLICATIONS.isEqualTo(app)
			    .and(AdfGroup.REF.startsWith("Default.Root.")));
			query.setShowLogicalDeletes(true);
      ObjectList<AdfGroup> adfGroupList = query.execute();
      
      for (AdfGroup group : adfGroupList) {
        valuesList.add((String) group.getCustomValue(customAttribute));
      }
      
      return valuesList;
  }
	
    /**
     * The clone takes its name from the dialog and its description and type from the source group.
     * The remote id is copied only for ESP groups, and only when the dialog returned one.
     */
    protected void applyChanges(BaseDialog dialog, AdfGroup newGroup) {
        String newGroupName = ((CloneGroupDialog)dialog).getGroupName();

        newGroup.setName(newGroupName);
        newGroup.setCustomValue("DESCRIPTION", _group.getCustomValue("DESCRIPTION"));
        newGroup.setCustomValue("EXTERNAL", _group.getCustomValue("EXTERNAL"));
        
        if ("ESP".equalsIgnoreCase(_group.getApplications())) {
            String newRemoteId = ((CloneGroupDialog)dialog).getRemoteId();
            
            if(newRemoteId != null){
	            	newGroup.setCustomValue("REMOTE_ID", newRemoteId);
	          }
        }
        
        // A UUID already on the clone is kept; otherwise a new one is generated.
        String uuid = (String)newGroup.getCustomValue("UUID");
        if (uuid == null) {
            uuid = UuidUtil.newUuid();
            newGroup.setCustomValue("UUID", uuid);
        }
    }
}
