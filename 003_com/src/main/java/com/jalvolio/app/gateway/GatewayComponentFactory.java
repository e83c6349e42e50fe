/*
 * Supplies Gateway-specific pieces to the shared UI framework by overriding ComponentFactory
 * hooks. It provides the branding form helper, the Gateway content pane, preference and group
 * forms, the group membership actions and the attribute tree factory. It also adds Gateway
 * attribute managers for five Category and Region attributes, the SSM forgot-username notification
 * and the suite mail-session JNDI name. Every factory method returns a fresh object on each call.
 * The boolean hooks turn off group authorization and allow system admins to grant the sys-admin
 * role to each other.
 */
package com.jalvolio.app.gateway;

import com.jalvolio.app.PGMApplication;
import com.jalvolio.app.gateway.branding.BrandingFormHelper;
import com.jalvolio.app.mdm.group.AddUsersToGroupAction;
import com.jalvolio.app.mdm.group.CreateNewGroupForm;
import com.jalvolio.app.mdm.group.GroupForm;
import com.jalvolio.app.mdm.group.GroupTable;
import com.jalvolio.app.mdm.group.RemoveUsersFromGroupAction;
import com.jalvolio.app.mdm.user.GatewayAssociatedGroupsControl;
import com.jalvolio.config.GatewayAppServerContextProperties;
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
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.app.ApplicationContentPane;
import com.jalvolio.ui.dialog.preferences.PreferenceCategoryForm;
import com.jalvolio.ui.dialog.preferences.PreferencesForm;
import com.jalvolio.ui.misc.expression.AttributeSelectionMode;
import com.jalvolio.ui.misc.expression.AttributeTreeNodeChildFactory;
import com.jalvolio.ui.misc.expression.GatewayAttributeTreeNodeChildFactory;
import com.jalvolio.ui.module.Module;

import java.util.List;

class GatewayComponentFactory extends ComponentFactory {

    @Override
    public String getProductName() {
        // A PGMApplication shows the fixed PGM browser title. Every other application keeps the
        // inherited product name.
        if (Application.getInstance() instanceof PGMApplication) {
            return GatewayAppServerContextProperties.DEFAULT_BROWSER_TITLE_PGM;
        } else {
            return super.getProductName();
        }
    }

    @Override
    public BrandingFormHelper createBrandingFormHelper() {
        return new BrandingFormHelper();
    }

    public ApplicationContentPane createApplicationContentPane(List<Module> modules) {
        return new GatewayApplicationContentPane(modules);
    }

    @Override
    public PreferencesForm createPreferencesForm() {
        return new PreferencesForm();
    }

    @Override
    public PreferenceCategoryForm createPreferenceCategoryForm(Module module, List<Preference> preferences) {
        // A new form is created for each module and list of preferences passed in.
        return new PreferenceCategoryForm(module, preferences, null);
    }

    @Override
    public CreateNewGroupForm createNewGroupForm(Group.GroupType type) {
        return new CreateNewGroupForm(type);
    }

    @Override
    public GroupTable createGroupTable(Group.GroupType type) {
        return new GroupTable(type);
    }

    @Override
    public GroupForm createGroupFrom(Group.GroupType type) {
        return new GroupForm(type);
    }

    @Override
    public GatewayAssociatedGroupsControl createAssociatedGroupsControl(Group.GroupType type, ApplicationUser user) {
        return new GatewayAssociatedGroupsControl(type, user);
    }

    @Override
    public AttributeManager createAttributeManager(AttributeDefinition attribute) {
        // Attributes are compared by identity. Only these five definitions get a
        // GatewayAttributeManager; all other attributes fall back to the inherited manager.
        if (attribute == Category.NAME || attribute == Category.DESCRIPTION || attribute == Category.KEYWORDS
                || attribute == Region.NAME || attribute == Region.DESCRIPTION) {
            return new GatewayAttributeManager(attribute);
        } else {
            return super.createAttributeManager(attribute);
        }
    }

    @Override
    public AddUsersToGroupAction createAddUsersToGroupAction() {
        // Both group-membership actions are created through ApplicationUser.DEFINITION, so they
        // are data actions tied to application users.
        return ApplicationUser.DEFINITION.createDataAction(AddUsersToGroupAction.class);
    }

    @Override
    public RemoveUsersFromGroupAction createRemoveUsersFromGroupAction() {
        return ApplicationUser.DEFINITION.createDataAction(RemoveUsersFromGroupAction.class);
    }

    public void addDrillToActions() {
        // Registers EditOptionsAction as the Gateway's drill-to action.
        addDrillToAction(EditOptionsAction.class);
    }

    public boolean allowGroupAuthorization() {
        // Returning false disables group-based authorization in the Gateway.
        return false;
    }

    public boolean allowGrantSysAdminRoleToOtherSystemAdmins() {
        // Returning true lets one system administrator grant the system-admin role to another.
        return true;
    }

    @Override
    public AttributeTreeNodeChildFactory createAttributeTreeNodeChildFactory(AttributeSelectionMode mode) {
        return new GatewayAttributeTreeNodeChildFactory(mode);
    }

    public ForgotUsernameNotificationProperty getForgotUsernameNotificationProperty() {
        // The SSM variant of the forgot-username notification property is returned, created new on
        // each call.
        return new SSMForgotUsernameNotificationProperty();
    }

    public String getJNDINameForMailSession() {
        // Mail is looked up under this fixed JNDI name.
        return "SSMSuiteMailSession";
    }

}
