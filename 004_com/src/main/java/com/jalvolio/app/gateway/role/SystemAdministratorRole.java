/*
 * Builds the gateway's System Administrator role on top of the security module's role of the same
 * simple name. The constructor marks the group as a base group, registers a named query of
 * matching-algorithm implementations, sets row-level security to all organizations, and grants or
 * revokes sub-modules, CRUD on organizations and terms of use, and paired user data actions. The
 * grantObjects override runs the inherited grants first, then sets row-level security to a query
 * over all application users and contacts and adds ten named, filtered user queries whose
 * conditions come from InternalUserAdministratorRole. The shouldGrantToAdministrator override
 * filters the data actions the inherited code offers, holding back EnableShowLoginAction.
 */
package com.jalvolio.app.gateway.role;

import com.jalvolio.app.applicationaccount.ApplicationAccountSubModule;
import com.jalvolio.app.gateway.org.OrganizationSubModule;
import com.jalvolio.app.gateway.tou.TermsOfUseSubModule;
import com.jalvolio.app.mdm.user.AddCategoriesToUserAction;
import com.jalvolio.app.mdm.user.AddChildOrgsToUserAction;
import com.jalvolio.app.mdm.user.RemoveCategoriesFromUserAction;
import com.jalvolio.app.mdm.user.RemoveChildOrgsFromUserAction;
import com.jalvolio.app.module.DsfMonitorModule;
import com.jalvolio.app.module.GatewayAdministrationModule;
import com.jalvolio.app.user.EnableShowLoginAction;
import com.jalvolio.i18n.MessageVSM;
import com.jalvolio.model.ApplicationUser;
import com.jalvolio.model.Implementation;
import com.jalvolio.model.org.Organization;
import com.jalvolio.model.tou.TermsOfUse;
import com.jalvolio.model.tou.TermsOfUseContent;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.SortDirection;
import com.jalvolio.ui.action.DataAction;

/**
 * The parent shares this simple name, so it is written fully qualified here.
 */
public class SystemAdministratorRole extends com.jalvolio.app.security.role.SystemAdministratorRole {
    public static final String NAME = "System Administrator";

    public SystemAdministratorRole() {
        initGroup("N");

        // Implementations are matched on the fully qualified interface name as a string, so
        // renaming or moving that interface leaves this list empty without any compile error.
        ObjectQuery<Implementation> matchingAlgorithms = 
            Implementation.select()
                          .where(Implementation.INTERFACE_IMPLEMENTED.isEqualTo("com.jalvolio.app.mdm.matching.MatchingAlgorithm"))
                          .orderBy(Implementation.NAME);
        
        matchingAlgorithms.setName(MessageVSM.MATCHING_ALGORITHMS);
        addBaseQuery(matchingAlgorithms);

        // One module instance is passed to every sub-module granted below, so they all share the
        // same parent.
        GatewayAdministrationModule admin = new GatewayAdministrationModule();
        
        // Override the default applications access for a System Administrator
        grantSubModule(new OrganizationSubModule(admin));
        revokeSubModule(new ApplicationAccountSubModule(admin));
        grantSubModule(new DsfMonitorModule(admin));
        
        // No where clause, so every organization falls inside this role's row-level scope, sorted
        // by name.
        ObjectQuery<Organization> rlsOrg = Organization.select().orderBy(Organization.NAME);
        rlsOrg.setName(MessageVSM.ALL_ORGANIZATIONS);
        setRowLevelSecurity(rlsOrg);
        
        grantCRUD(Organization.DEFINITION);
        
        // User data actions are granted in add/remove pairs, so anything this role attaches to a
        // user it can also detach.
        grantDataAction(new AddChildOrgsToUserAction());
        grantDataAction(new RemoveChildOrgsFromUserAction());
        
        grantDataAction(new AddCategoriesToUserAction());
        grantDataAction(new RemoveCategoriesFromUserAction());
        
        grantCRUD(TermsOfUse.DEFINITION);
        
        grantCRUD(TermsOfUseContent.DEFINITION);
        
        // add Terms of Use sub module
        grantSubModule(new TermsOfUseSubModule(admin));
    }

    /**
     * Flags the group as a base group and stores the given value under the EXTERNAL custom key;
     * the constructor passes "N".
     */
    private void initGroup(String external) {
        setBase(true);
        setCustomValue("EXTERNAL", external);
    }

    @Override
    protected boolean shouldGrantToAdministrator(DataAction dataAction) {
        // This action is withheld whatever the inherited rule would decide; every other action
        // falls through to the superclass.
        if (dataAction instanceof EnableShowLoginAction) {
            return false;
        }
        else {
            return super.shouldGrantToAdministrator(dataAction);
        }
    }

    @Override
    protected void grantObjects() {
        // Inherited grants go first, so the queries added below sit on top of them.
        super.grantObjects();

        // No filter: every user and contact, sorted ascending by display name.
        ObjectQuery<ApplicationUser> allUsersAndContacts = com.jalvolio.model.mdm.ApplicationUser.select().orderBy(com.jalvolio.model.mdm.ApplicationUser.DISPLAY_NAME, SortDirection.ASCENDING);

        allUsersAndContacts.setName(MessageVSM.ALL_USERS_AND_CONTACTS);
        setRowLevelSecurity(allUsersAndContacts);

        // Each filtered query below takes its where clause from a static expression on
        // InternalUserAdministratorRole, so editing an expression there changes the matching list
        // here as well; all share the ascending display-name sort.
        ObjectQuery<ApplicationUser> allUsers = com.jalvolio.model.mdm.ApplicationUser.select().where(InternalUserAdministratorRole.userExpr).orderBy(com.jalvolio.model.mdm.ApplicationUser.DISPLAY_NAME, SortDirection.ASCENDING);
        allUsers.setName(MessageVSM.ALL_USERS);
        addBaseQuery(allUsers);

        ObjectQuery<ApplicationUser> allContacts = com.jalvolio.model.mdm.ApplicationUser.select().where(InternalUserAdministratorRole.contactExpr).orderBy(com.jalvolio.model.mdm.ApplicationUser.DISPLAY_NAME, SortDirection.ASCENDING);
        allContacts.setName(MessageVSM.ALL_CONTACTS);
        addBaseQuery(allContacts);

        ObjectQuery<ApplicationUser> internalUsersAndContacts = com.jalvolio.model.mdm.ApplicationUser.select().where(InternalUserAdministratorRole.internalExpr).orderBy(com.jalvolio.model.mdm.ApplicationUser.DISPLAY_NAME, SortDirection.ASCENDING);
        internalUsersAndContacts.setName(MessageVSM.INTERNAL_USERS_AND_CONTACTS);
        addBaseQuery(internalUsersAndContacts);

        ObjectQuery<ApplicationUser> internalUsers = com.jalvolio.model.mdm.ApplicationUser.select().where(InternalUserAdministratorRole.internalUserExpr).orderBy(com.jalvolio.model.mdm.ApplicationUser.DISPLAY_NAME, SortDirection.ASCENDING);
        internalUsers.setName(MessageVSM.INTERNAL_USERS);
        addBaseQuery(internalUsers);

        ObjectQuery<ApplicationUser> internalContacts = com.jalvolio.model.mdm.ApplicationUser.select().where(InternalUserAdministratorRole.internalContactExpr).orderBy(com.jalvolio.model.mdm.ApplicationUser.DISPLAY_NAME, SortDirection.ASCENDING);
        internalContacts.setName(MessageVSM.INTERNAL_CONTACTS);
        addBaseQuery(internalContacts);

        ObjectQuery<ApplicationUser> externalUsersAndContacts = com.jalvolio.model.mdm.ApplicationUser.select().where(InternalUserAdministratorRole.externalExpr).orderBy(com.jalvolio.model.mdm.ApplicationUser.DISPLAY_NAME, SortDirection.ASCENDING);
        externalUsersAndContacts.setName(MessageVSM.EXTERNAL_USERS_AND_CONTACTS);
        addBaseQuery(externalUsersAndContacts);

        ObjectQuery<ApplicationUser> externalUsers = com.jalvolio.model.mdm.ApplicationUser.select().where(InternalUserAdministratorRole.externalUserExpr).orderBy(com.jalvolio.model.mdm.ApplicationUser.DISPLAY_NAME, SortDirection.ASCENDING);
        externalUsers.setName(MessageVSM.EXTERNAL_USERS);
        addBaseQuery(externalUsers);

        ObjectQuery<ApplicationUser> externalContacts = com.jalvolio.model.mdm.ApplicationUser.select().where(InternalUserAdministratorRole.externalContactExpr).orderBy(com.jalvolio.model.mdm.ApplicationUser.DISPLAY_NAME, SortDirection.ASCENDING);
        externalContacts.setName(MessageVSM.EXTERNAL_CONTACTS);
        addBaseQuery(externalContacts);

        ObjectQuery<ApplicationUser> uaffiliatedContacts = com.jalvolio.model.mdm.ApplicationUser.select().where(InternalUserAdministratorRole.unaffiliatedContactExpr).orderBy(com.jalvolio.model.mdm.ApplicationUser.DISPLAY_NAME, SortDirection.ASCENDING);
        uaffiliatedContacts.setName(MessageVSM.UNAFFILIATED_CONTACTS);
        addBaseQuery(uaffiliatedContacts);

        ObjectQuery<ApplicationUser> suspendedUsersAndContacts = com.jalvolio.model.mdm.ApplicationUser.select().where(InternalUserAdministratorRole.suspendedExpr).orderBy(com.jalvolio.model.mdm.ApplicationUser.DISPLAY_NAME, SortDirection.ASCENDING);
        suspendedUsersAndContacts.setName(MessageVSM.SUSPENDED_USERS_AND_CONTACTS);
        addBaseQuery(suspendedUsersAndContacts);
    }
}
