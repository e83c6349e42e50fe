/*
 * Removes the selected users of a user table from one group or role. setGroup must be called
 * first, or actionPerformed throws. A run first checks who may revoke the System Administrator
 * role and whether the selection holds an admin user, then asks for confirmation. After OK, it
 * deletes the membership rows. For a group (not a role), it moves users whose primary application
 * group was the group's application group to "Default". It writes one tracking record, commits,
 * and refreshes the table. A PersistenceException is shown in an error dialog.
 */
package com.jalvolio.app.admin.group;

import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.model.ApplicationGroup;
import com.jalvolio.model.ApplicationUser;
import com.jalvolio.model.ConfigurationTracking;
import com.jalvolio.model.metadata.AdfGroup;
import com.jalvolio.model.metadata.ApplicationUserGroup;
import com.jalvolio.or.ObjectList;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.security.Group;
import com.jalvolio.ui.ComponentFactory;
import com.jalvolio.ui.action.DataAction;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.BaseDialog;
import com.jalvolio.ui.dialog.DialogListener;
import com.jalvolio.ui.dialog.ErrorDialog;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.ui.table.BaseTable;
import com.jalvolio.ui.table.TableRowInterval;
import com.jalvolio.util.ResourcePath;

import java.util.ArrayList;
import java.util.List;

import nextapp.echo2.app.event.ActionEvent;

/**
 * Action responsible for removing users from a group or role
 */
public class RemoveUsersFromGroupAction extends DataAction {

    private AdfGroup _group;

    public RemoveUsersFromGroupAction() {
        super(ApplicationUser.DEFINITION, Message.REMOVE, Message.REMOVE_USER_S_FROM_THIS_GROUP_ROLE, BaseImage.getImage(ResourcePath.IMAGE_ICON, "remove"),
                true, false);
    }

    protected AdfGroup getGroup() {
        return _group;
    }

    /* package */ void setGroup(AdfGroup group) {
        // Sets the description to match a role or a group.
        _group = group;
        if (_group.isRole()) {
            setDescription(Message.REMOVE_USER_S_FROM_THIS_ROLE);
        } else {
            setDescription(Message.REMOVE_USER_S_FROM_THIS_GROUP);
        }
    }

    public void actionPerformed(ActionEvent event) {
        if (_group == null) {
            throw new RMRuntimeException();
        }

        // Applies only when the current user is not the admin user and the group ref is exactly
        // this role. The factory must allow granting to other system administrators, and the
        // current user must be a system administrator; otherwise an info dialog shows and nothing
        // is removed.
        if(!Application.getInstance().getApplicationUser().isAdminUser() && _group.getRef().equals("Roles.Root.System Administrator")){
            if(!ComponentFactory.getInstance().allowGrantSysAdminRoleToOtherSystemAdmins()){
                new MessageDialog(Message.INFO, MessageAdministration.ONLY_ADMIN_USER_CAN_REVOKE_SYSTEM_ADMINISTRATOR_ROLE, Buttons.OK).setVisible(true);
                return;
            }

            if(!Application.getInstance().isSystemAdministrator()){
                new MessageDialog(Message.INFO, MessageAdministration.ONLY_SYS_ADMIN_USER_CAN_REVOKE_SYSTEM_ADMINISTRATOR_ROLE, Buttons.OK).setVisible(true);
                return;
            }
        }

        // The word fills the confirmation message, e.g. "role" for a role.
        String roleGroup = "group";
        if (_group.isRole()) {
            roleGroup = "role";
        }

        // isSelectedUsersValid checks the group's name, while the check above uses its ref.
        if(!isSelectedUsersValid())
            return;

        // Ask the user to confirm removing the selected users from this role or group
        MessageDialog dialog = new MessageDialog(Message.REMOVE_USERS, Message.ARE_YOU_SURE_YOU_WANT_TO_REMOVE_THE_SELECTED_USERS_FROM_THIS_ROLEGROUP.args(roleGroup), Buttons.OK_CANCEL);

        dialog.addListener(new DialogListener() {
            public void dialogClosed(BaseDialog dialog) {

                if (!dialog.isCanceled()) {
                    // The selection is read when the dialog closes, so it reflects the table at
                    // that moment.
                    ArrayList<ApplicationUser> usersToRemove = getUsersToRemove();
                    doRemoveUsers(usersToRemove);
                }
            }

        });
        dialog.setVisible(true);
    }

    private boolean isSelectedUsersValid() {
        if(!"System Administrator".equals(_group.getName()))
            return true;

        // One admin user in the selection blocks the whole removal.
        for(ApplicationUser user : getUsersToRemove()){
            if(user.isAdminUser()){
                new MessageDialog(Message.INFO, MessageAdministration.SYSTEM_ADMIN_ROLE_CANT_BE_REVOKED_FROM_ADMIN, Buttons.OK).setVisible(true);
                return false;
            }
        }
        return true;
    }

    protected void doRemoveUsers(ArrayList<ApplicationUser> usersToRemove) {
        BaseTable table = getTable();
        // The table is refreshed only on success; on failure the error dialog shows and the table
        // is left as is.
        try {
            removeUsers(usersToRemove);
            table.refresh();
        } catch (PersistenceException e) {
            new ErrorDialog(e).setVisible(true);
        }
    }

    private ArrayList<ApplicationUser> getUsersToRemove() {
        BaseTable table = getTable();
        ArrayList<ApplicationUser> usersToRemove = new ArrayList<ApplicationUser>();
        for (TableRowInterval interval : table.getSelectionIntervals()) {
            int firstRow = interval.getFirstRow();
            int lastRow = interval.getLastRow();

            // Rows inside an interval are checked again with isSelected. For example, interval
            // 2..4 with row 3 deselected gives rows 2 and 4.
            for (int i = firstRow; i <= lastRow; i++) {
                if (table.isSelected(i)) {
                    usersToRemove.add((ApplicationUser) table.getObject(i));
                }
            }
        }
        return usersToRemove;
    }

    private void removeUsers(List<ApplicationUser> users) throws PersistenceException {

        String ref = _group.getRef();
        ArrayList<String> userIds = new ArrayList<String>();
        List<String> removedUserNamesList = new ArrayList<String>(); // for tracking
        for (ApplicationUser user : users) {
            userIds.add(user.getId());
            removedUserNamesList.add(user.getDisplayName());
        }

        // One query fetches every membership row for this group ref and these user ids, and each
        // row is then deleted.
        ObjectList<ApplicationUserGroup> appUserGroups =
                ApplicationUserGroup.select().where(ApplicationUserGroup.GROUP_REF.isEqualTo(ref)
                        .and(ApplicationUserGroup.user().id().isContainedIn(userIds))).execute();
        for (ApplicationUserGroup appUserGroup : appUserGroups) {
            appUserGroup.delete();
        }

        if (!_group.isRole()) {
            ApplicationGroup defaultAppGroup =
                    getDefaultApplicationGroup();
            if (defaultAppGroup != null) {
                // A group must have an application group here, since its id is read directly.
                String associatedAppGroupId = _group.getApplicationGroup().getId();
                for (ApplicationUser user : users) {
                    // Only users whose primary group was this group's application group are moved
                    // to "Default"; others keep theirs.
                    if (user.getPrimaryApplicationGroup() != null && user.getPrimaryApplicationGroup().getId().equals(associatedAppGroupId)) {
                        user.setPrimaryApplicationGroup(defaultAppGroup);
                        PersistenceService.getInstance().saveOrUpdate(user);
                    }
                }
            }
        }

        // Tracking is recorded against the parent form's Group, and only when at least one user
        // was passed.
        if (!removedUserNamesList.isEmpty()) {
            ConfigurationTracking configurationTracking =
                    ConfigurationTracking.createTrackingForGroupOrRoleUpdate(
                            ((Group) getTable().getParentForm().getObject()).getAdfGroup(),
                            MessageAdministration.USERS_REMOVED.getUnTranslatedText(), null, removedUserNamesList,
                            Message.ASSIGNED_USERS.getUnTranslatedText());
            PersistenceService.getInstance().saveOrUpdate(configurationTracking);
        }

        // A single commit at the end covers the deletions, user updates and tracking record.
        PersistenceService.getInstance().commit();
    }

    private ApplicationGroup getDefaultApplicationGroup() {
        // Returns the first group named "Default", or null when none exists, in which case no
        // primary group is changed.
        ObjectList<ApplicationGroup> appGroups = ApplicationGroup.select().where(ApplicationGroup.GROUP_NAME.isEqualTo("Default")).execute();
        if (!appGroups.isEmpty()) {
            return appGroups.get(0);
        }
        return null;
    }
}
