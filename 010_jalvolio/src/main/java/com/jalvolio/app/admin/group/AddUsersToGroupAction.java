/*
 * Lets an administrator add users to a group or role. The action first checks who may grant the
 * system administrator role, then opens a multi-select user picker, and on confirmation links each
 * chosen user to the group. setGroup must be called before the action fires, because
 * actionPerformed throws when no group is set; setGroup also picks the description that becomes
 * the picker's title. New links are saved through the shared PersistenceService and committed
 * once, after which the owning table is refreshed.
 */
package com.jalvolio.app.admin.group;

import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.model.ApplicationUser;
import com.jalvolio.model.metadata.AdfGroup;
import com.jalvolio.model.metadata.ApplicationUserGroup;
import com.jalvolio.or.ObjectList;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.ui.ComponentFactory;
import com.jalvolio.ui.action.DataAction;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.BaseDialog;
import com.jalvolio.ui.dialog.DialogListener;
import com.jalvolio.ui.dialog.ErrorDialog;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.form.control.PopupListDialog;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.ui.table.BaseTable;
import com.jalvolio.util.ResourcePath;

import java.util.ArrayList;
import java.util.List;

import nextapp.echo2.app.event.ActionEvent;

public class AddUsersToGroupAction extends DataAction {

	/**
	 * Group or role that users are added to; it stays null until setGroup is called.
	 */
	private AdfGroup _group;
	
    public AddUsersToGroupAction()
    {
        super(ApplicationUser.DEFINITION, Message.ADD.append("..."), 
              Message.ADD_USERS_TO_THIS_ROLE_GROUP, 
              BaseImage.getImage(ResourcePath.IMAGE_ICON, "add"), true, false);
    }

    void setGroup(AdfGroup group)
    {
        _group = group;
        
        // Roles and plain groups get different descriptions, and getDescription later supplies the
        // picker dialog's title.
        if (_group.isRole()) {
            setDescription(Message.ADD_USERS_TO_THIS_ROLE);
        } else {
            setDescription(Message.ADD_USERS_TO_THIS_GROUP);
        }
    }

    protected AdfGroup getGroup()
    {
        return _group;
    }

    /**
     * Overridable hook for the table shown in the picker; by default it lists users with the
     * ApplicationUser default table.
     */
    protected BaseTable createTable()
    {
        return ApplicationUser.DEFINITION.createDefaultTable();
    }
    
    @Override
    public void actionPerformed(ActionEvent e) {
        // Without a group there is nothing to associate, so the action fails at once instead of
        // opening the picker.
        if (_group == null)
        {
            throw new RMRuntimeException();
        }

        // Only the system administrator role reference gets extra checks, and only when the
        // current user is not the admin user. Such a user gets through only if the component
        // factory allows granting the role to other system administrators and the user is a system
        // administrator. Otherwise an info message explains the refusal and no picker opens.
        if (!Application.getInstance().getApplicationUser().isAdminUser() &&
                 _group.getRef().equals("Roles.Root.System Administrator"))
        {
            if (!ComponentFactory.getInstance().allowGrantSysAdminRoleToOtherSystemAdmins())
            {
                new MessageDialog(Message.INFO,
                                  MessageAdministration.ONLY_ADMIN_USER_CAN_GRANT_SYSTEM_ADMINISTRATOR_ROLE,
                                  Buttons.OK).setVisible(true);
                return;
             }

            if (!Application.getInstance().isSystemAdministrator())
            {
                new MessageDialog(Message.INFO,
                                  MessageAdministration.ONLY_SYS_ADMIN_USER_CAN_GRANT_SYSTEM_ADMINISTRATOR_ROLE,
                                  Buttons.OK).setVisible(true);
                return;
            }
        }

        BaseTable table = createTable();
        PopupListDialog dialog = new PopupListDialog(getDescription(), table);
        // Clearing keeps the dialog open, and multi-select lets several users come back as one
        // list.
        dialog.setCloseOnClear(false);
        dialog.setMultiSelectMode(true);
        dialog.addListener(new DialogListener() {
            
            public void dialogClosed(BaseDialog d) {
                // A canceled dialog or a null selection changes nothing.
                if (!d.isCanceled()) {
                    List users = (List) ((PopupListDialog) d).getValueSelected();
                    if (users != null) {
                        try {
                            associateUsers(users);
                            getTable().refresh(); // refresh so that selections are updated with assigned users
                        }
                        catch (PersistenceException e2) {
                            // On a persistence failure the error is shown and the table is not
                            // refreshed.
                            new ErrorDialog(e2).setVisible(true);
                            return;
                        }
                    }
                }
            }
        });

        dialog.setVisible(true);
    }

    /**
     * Links each user to the group by creating an ApplicationUserGroup row, skipping users who
     * already have one. A single query fetches the existing links for all chosen user ids. For
     * example, picking three users where one is already linked saves two new rows. A user with no
     * primary application group also gets this group's application group as primary. All changes
     * are committed in one call at the end, and a failure propagates before that commit.
     */
    protected void associateUsers(List<ApplicationUser> users) throws PersistenceException
    {
        PersistenceService ps = PersistenceService.getInstance();
        String ref = _group.getRef();
        ArrayList<String> userIds = new ArrayList<String>();
        for (ApplicationUser user : users) {
        	userIds.add(user.getId());
        }
        
        ObjectList<ApplicationUserGroup> existingAppUserGroups = ApplicationUserGroup.select().where(ApplicationUserGroup.GROUP_REF.isEqualTo(ref)
				                                   .and(ApplicationUserGroup.user().id().isContainedIn(userIds))).execute();
        
        for(ApplicationUser user : users)
        {
        	boolean alreadyAssociated = false;
			// Linear scan of the pre-fetched links; the cost grows with the number of selected
			// users times the number of existing links.
			for (ApplicationUserGroup existingAppUserGroup : existingAppUserGroups) {
				if (existingAppUserGroup.getUser().getId().equals(user.getId())) {
					alreadyAssociated = true;
					break;
				}
			}
        	
			if (!alreadyAssociated) {
				ApplicationUserGroup appUserGroup = ApplicationUserGroup.DEFINITION.newInstance();
				appUserGroup.setGroupRef(ref);
				appUserGroup.setUser(user);
				ps.saveOrUpdate(appUserGroup);
				
				if (user.getPrimaryApplicationGroup() == null)
	            {
	                user.setPrimaryApplicationGroup(_group.getApplicationGroup());
	                ps.saveOrUpdate(user);
	            }
			}
        }

        ps.commit();
    }

    @Override
    public void resetState() {
        // A reset always leaves this action enabled.
        setEnabled(true);
    }
}
