package com.jalvolio.app.mdm.user;

import com.ibm.melnenix.unittest.framework.AbstractTest;
import com.jalvolio.ui.form.control.AddRemoveControl;
import com.jalvolio.exception.RMException;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.security.Group;
import com.jalvolio.security.GroupManager;
import com.jalvolio.model.mdm.ApplicationUser;
import com.jalvolio.model.org.Organization;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.form.FormMode;

import java.util.ArrayList;
import java.util.List;

/**
 * An administrator gives an internal user a role on the user's Roles tab (a user of type None is
 * offered none; the Groups tab is not saved with no primary group), and makes an organization and
 * a child organization in the organization form.
 */
public class GatewayRolesAndOrganizationsTest extends AbstractTest {

    /** The Roles (or Groups) tab as the user form opens it. */
    private static class RolesTab extends GatewayAssociatedGroupsTab {
        /**
         * createRelatedContent builds the tab's chooser for this user and group type, as the user
         * form does.
         */
        RolesTab(ApplicationUser user, Group.GroupType type) {
            super(type);
            createRelatedContent(user);
        }

        AddRemoveControl control() {
            return getControl();
        }

        void clearPrimaryGroup() {
            // Clears the tab's primary group choice to reach the save refusal.
            _primaryGroup.setValue(null);
        }
    }

    @Override
    public void doSetup() throws RMException {
    }

    @Override
    public void doTearDown() throws RMException {
    }

    /**
     * The user is built and committed directly, not through a form. A null type stands for a user
     * of type None.
     */
    private static ApplicationUser user(String name, String type) throws Exception {
        ApplicationUser user = (ApplicationUser) ApplicationUser.DEFINITION.newInstance();
        user.setUsername(name);
        user.setDisplayName(name);
        user.setType(type);
        user.setUserStatus(ApplicationUser.ACTIVE);
        // the default group, as the user form gives it
        for (Group group : GroupManager.getInstance().getGroups()) {
            if (group.isDefault()) {
                user.setPrimaryApplicationGroup(group.getAdfGroup().getApplicationGroup());
                break;
            }
        }
        user.commit();
        return user;
    }

    private static Organization organization(String code, Organization parent) throws Exception {
        BaseForm form = Organization.DEFINITION.createForm(Organization.DEFINITION.newInstance());
        form.setMode(FormMode.EDIT);
        form.getControl(Organization.CODE).setValue(code);
        form.getControl(Organization.NAME).setValue(code);
        form.getControl(Organization.PARENT).setValue(parent);
        form.saveChanges();
        // The organization is read back by code; get(0) throws if the save wrote nothing.
        ObjectQuery<Organization> query = Organization.select().where(Organization.CODE.isEqualTo(code));
        List<Organization> found = query.execute();
        return found.get(0);
    }

    public void testRolesAndOrganizations() throws Exception {
        // The stamp keeps user names and organization codes unique across runs.
        String stamp = String.valueOf(System.currentTimeMillis());
        // a user of type None is offered no roles
        RolesTab none = new RolesTab(user("none" + stamp, null), Group.GroupType.ROLE);
        assertEquals(0, none.control().getChooseFrom().getRowCount());

        ApplicationUser internal = user("int" + stamp, ApplicationUser.UserType.Internal_User.name());
        RolesTab roles = new RolesTab(internal, Group.GroupType.ROLE);
        assertTrue(roles.control().getChooseFrom().getRowCount() > 0);
        // The first offered role is chosen and saved as the only assigned role.
        Persistent role = roles.control().getChooseFrom().getObject(0);
        List<Persistent> assigned = new ArrayList<Persistent>();
        assigned.add(role);
        roles.control().setControlValue(assigned);
        roles.saveChanges();
        // Refresh so the role check reads the stored user, not the copy held before the tab saved.
        internal.refresh();
        assertTrue(internal.getRoleRefs(false).contains(((Group) role).getRef()));

        Organization top = organization("ORG" + stamp, null);
        Organization child = organization("SUB" + stamp, top);
        assertEquals(top, child.getParent());

        // the Groups tab is not saved with its primary group cleared
        RolesTab groups = new RolesTab(internal, Group.GroupType.GROUP);
        groups.clearPrimaryGroup();
        try {
            groups.saveChanges();
            fail("The groups were saved without a primary group");
        } catch (ValidationException e) {
            // The refusal must carry exactly this reason.
            assertEquals(Message.NO_PRIMARY_GROUP_CHOSEN, e.getReason());
        }
    }
}
