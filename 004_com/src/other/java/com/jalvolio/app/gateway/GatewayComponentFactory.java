/*
 * Supplies the gateway-specific pieces for the shared component factory. Most overrides return
 * plain base forms, tables and actions, while the content pane, associated-groups control,
 * attribute tree child factory and selected attribute managers use gateway subclasses. Boolean
 * overrides fix the group-authorization and sysadmin-grant policies, and the remaining methods
 * supply the forgot-username notification property and the mail session name.
 */
package com.jalvolio.app.gateway;

import com.jalvolio.app.mdm.group.AddUsersToGroupAction;
import com.jalvolio.app.mdm.group.CreateNewGroupForm;
import com.jalvolio.app.mdm.group.GroupForm;
import com.jalvolio.app.mdm.group.GroupTable;
import com.jalvolio.app.mdm.group.RemoveUsersFromGroupAction;
import com.jalvolio.app.mdm.user.GatewayAssociatedGroupsControl;
import com.jalvolio.config.property.notification.ForgotUsernameNotificationProperty;
import com.jalvolio.config.property.notification.SSMForgotUsernameNotificationProperty;
import com.jalvolio.metadata.AttributeDefinition;
import com.jalvolio.metadata.AttributeManager;
import com.jalvolio.model.ApplicationUser;
import com.jalvolio.model.mdm.Category;
import com.jalvolio.model.mdm.Region;
import com.jalvolio.personalization.Preference;
import com.jalvolio.security.Group;
import com.jalvolio.ui.ComponentFactory;
import com.jalvolio.ui.action.EditOptionsAction;
import com.jalvolio.ui.app.ApplicationContentPane;
import com.jalvolio.ui.dialog.preferences.mdm.PreferenceCategoryForm;
import com.jalvolio.ui.dialog.preferences.mdm.PreferencesForm;
import com.jalvolio.ui.misc.expression.AttributeSelectionMode;
import com.jalvolio.ui.misc.expression.AttributeTreeNodeChildFactory;
import com.jalvolio.ui.misc.expression.GatewayAttributeTreeNodeChildFactory;
import com.jalvolio.ui.module.Module;

import java.util.List;

/**
 * An overridden <code>ComponentFactory</code>.
 */
class GatewayComponentFactory extends ComponentFactory {

    public ApplicationContentPane createApplicationContentPane(List<Module> modules) {
        return new GatewayApplicationContentPane(modules);
    }

    @Override
    public PreferencesForm createPreferencesForm() {
        return new PreferencesForm();
    }

    @Override
    public PreferenceCategoryForm createPreferenceCategoryForm(Module module,
            List<Preference> preferences) {
        // The form is created with null as its third constructor argument.
        return new PreferenceCategoryForm(module, preferences, null);
    }

    @Override
    public CreateNewGroupForm createNewGroupForm(Group.GroupType groupType) {
        return new CreateNewGroupForm(groupType);
    }

    @Override
    public GroupTable createGroupTable(Group.GroupType groupType) {
        return new GroupTable(groupType);
    }

    @Override
    public GroupForm createGroupFrom(Group.GroupType groupType) {
        return new GroupForm(groupType);
    }

    @Override
    public GatewayAssociatedGroupsControl createAssociatedGroupsControl(Group.GroupType groupType,
            ApplicationUser user) {
        return new GatewayAssociatedGroupsControl(groupType, user);
    }

    @Override
    public AttributeManager createAttributeManager(AttributeDefinition attribute) {
        // Attributes are matched by reference identity against the five category and region
        // definitions. Only those five get a GatewayAttributeManager, and any other attribute,
        // including null, goes to the inherited factory.
        if(attribute == Category.NAME
           || attribute == Category.DESCRIPTION 
           || attribute == Category.KEYWORDS 
           || attribute == Region.NAME 
           || attribute == Region.DESCRIPTION) {
            return new GatewayAttributeManager(attribute);
        }
        else {
            return super.createAttributeManager(attribute);
        }
    }

    @Override
    public AddUsersToGroupAction createAddUsersToGroupAction() {
        // The action is created through the user data definition using its class, and the result
        // is cast to the expected action type.
        return (AddUsersToGroupAction)ApplicationUser.DEFINITION.createDataAction(AddUsersToGroupAction.class);
    }

    @Override
    public RemoveUsersFromGroupAction createRemoveUsersFromGroupAction() {
        return (RemoveUsersFromGroupAction)ApplicationUser.DEFINITION.createDataAction(RemoveUsersFromGroupAction.class);
    }

    public void addDrillToActions() {
        // Only the edit-options action is registered as a drill-to action here.
        addDrillToAction(EditOptionsAction.class);
    }

    /**
     * Returns false, turning off group-based authorization for this factory.
     */
    public boolean allowGroupAuthorization() {
        return false;
    }

    /**
     * Returns true, so a system administrator may grant the sysadmin role to other system
     * administrators.
     */
    public boolean allowGrantSysAdminRoleToOtherSystemAdmins() {
        return true;
    }

    @Override
    public AttributeTreeNodeChildFactory createAttributeTreeNodeChildFactory(
            AttributeSelectionMode selMode) {
        // The given selection mode is passed unchanged to the gateway tree-node child factory.
        return new GatewayAttributeTreeNodeChildFactory(selMode);
    }

    public ForgotUsernameNotificationProperty getForgotUsernameNotificationProperty() {
        // A new SSM notification property instance is returned on every call.
        return new SSMForgotUsernameNotificationProperty();
    }

    public String getJNDINameForMailSession(){
        // Mail is looked up through this fixed JNDI name for the suite mail session.
        return "SSMSuiteMailSession";
    }

}
