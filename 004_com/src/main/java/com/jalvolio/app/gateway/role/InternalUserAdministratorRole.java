package com.jalvolio.app.gateway.role;

import com.jalvolio.app.mdm.user.ContactSuspendAction;
import com.jalvolio.app.mdm.user.ContactUnsuspendAction;
import com.jalvolio.app.mdm.user.ConvertContactToUserAction;
import com.jalvolio.app.mdm.user.CreateInternalContactAction;
import com.jalvolio.app.mdm.user.CreateInternalUserAction;
import com.jalvolio.app.module.GatewayAdministrationModule;
import com.jalvolio.app.user.ApplicationUserSubModule;
import com.jalvolio.i18n.MessageVSM;
import com.jalvolio.model.mdm.ApplicationUser;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.SortDirection;
import com.jalvolio.or.expression.Expression;

import java.util.ArrayList;
import java.util.List;

/**
 * Role that administers the internal users and contacts: it creates them, suspends and
 * reactivates contacts and turns contacts into users, in the users sub-module of the gateway
 * administration module. It also holds the user filters the administration roles share, one per
 * kind of user.
 */
public class InternalUserAdministratorRole extends InternalUserRole {

    /** The name of this role. */
    public static final String NAME = "Internal User Administrator";

    /** Users, internal or external. */
    public static final Expression userExpr = ApplicationUser.TYPE.isContainedIn(names(
            ApplicationUser.UserType.Internal_User, ApplicationUser.UserType.External_User));

    /** Contacts, internal, external or unaffiliated. */
    public static final Expression contactExpr = ApplicationUser.TYPE.isContainedIn(names(
            ApplicationUser.UserType.Internal_Contact, ApplicationUser.UserType.External_Contact,
            ApplicationUser.UserType.Contact));

    /** Internal users and contacts. */
    public static final Expression internalExpr = ApplicationUser.TYPE.isContainedIn(names(
            ApplicationUser.UserType.Internal_User, ApplicationUser.UserType.Internal_Contact));

    /**
     * Internal users only, without internal contacts.
     */
    public static final Expression internalUserExpr =
            ApplicationUser.TYPE.isEqualTo(ApplicationUser.UserType.Internal_User.name());

    /**
     * Internal contacts only, without internal users.
     */
    public static final Expression internalContactExpr =
            ApplicationUser.TYPE.isEqualTo(ApplicationUser.UserType.Internal_Contact.name());

    /** External users and contacts. */
    public static final Expression externalExpr = ApplicationUser.TYPE.isContainedIn(names(
            ApplicationUser.UserType.External_User, ApplicationUser.UserType.External_Contact));

    /**
     * External users only, without external contacts.
     */
    public static final Expression externalUserExpr =
            ApplicationUser.TYPE.isEqualTo(ApplicationUser.UserType.External_User.name());

    /**
     * External contacts only, without external users.
     */
    public static final Expression externalContactExpr =
            ApplicationUser.TYPE.isEqualTo(ApplicationUser.UserType.External_Contact.name());

    /** Contacts tied to no supplier or organization. */
    public static final Expression unaffiliatedContactExpr =
            ApplicationUser.TYPE.isEqualTo(ApplicationUser.UserType.Contact.name());

    /** Suspended users and contacts; a suspended contact is inactive. */
    public static final Expression suspendedExpr = ApplicationUser.USER_STATUS.isContainedIn(names(
            ApplicationUser.SUSPENDED, ApplicationUser.INACTIVE));

    /**
     * super(NAME) already runs grantOrganizations and this class's grantUsers before the grants
     * below. Static fields such as internalExpr are already set by then, but instance fields would
     * not be.
     */
    public InternalUserAdministratorRole() {
        super(NAME);

        // Create, read and update on users; this role grants no delete.
        grantCreateReadUpdate(ApplicationUser.DEFINITION);

        grantDataAction(new CreateInternalUserAction());
        grantDataAction(new CreateInternalContactAction());
        grantDataAction(new ContactSuspendAction());
        grantDataAction(new ContactUnsuspendAction());
        grantDataAction(new ConvertContactToUserAction());

        GatewayAdministrationModule admin = new GatewayAdministrationModule();
        grantModule(admin, false);
        // The users sub-module is granted and also made the default, so the role opens on the user
        // list of the administration module.
        grantSubModule(new ApplicationUserSubModule(admin));
        setDefaultModule(admin);
        setDefaultSubModule(new ApplicationUserSubModule(admin));
    }

    /**
     * All internal users and contacts, with one list per kind and one of the suspended ones.
     */
    @Override
    protected void grantUsers() {
        // The base grants run first. The filter set below has the same where clause and order as
        // the base role's, but its own name.
        super.grantUsers();

        ObjectQuery<com.jalvolio.model.ApplicationUser> internalUsersAndContacts = ApplicationUser.select().where(internalExpr)
                .orderBy(ApplicationUser.DISPLAY_NAME, SortDirection.ASCENDING);
        internalUsersAndContacts.setName(MessageVSM.INTERNAL_USERS_AND_CONTACTS);
        setRowLevelSecurity(internalUsersAndContacts);

        ObjectQuery<com.jalvolio.model.ApplicationUser> internalUsers = ApplicationUser.select().where(internalUserExpr)
                .orderBy(ApplicationUser.DISPLAY_NAME, SortDirection.ASCENDING);
        internalUsers.setName(MessageVSM.INTERNAL_USERS);
        // Each base query adds one named list: internal users, internal contacts, and suspended
        // internal users and contacts.
        addBaseQuery(internalUsers);

        ObjectQuery<com.jalvolio.model.ApplicationUser> internalContacts = ApplicationUser.select().where(internalContactExpr)
                .orderBy(ApplicationUser.DISPLAY_NAME, SortDirection.ASCENDING);
        internalContacts.setName(MessageVSM.INTERNAL_CONTACTS);
        addBaseQuery(internalContacts);

        // Only internal users and contacts are listed as suspended; suspended external users or
        // contacts are not.
        ObjectQuery<com.jalvolio.model.ApplicationUser> suspended = ApplicationUser.select().where(internalExpr.and(suspendedExpr))
                .orderBy(ApplicationUser.DISPLAY_NAME, SortDirection.ASCENDING);
        suspended.setName(MessageVSM.SUSPENDED_USERS_AND_CONTACTS);
        addBaseQuery(suspended);
    }

    /**
     * The role is assigned explicitly; internal users are not members by default.
     */
    @Override
    public boolean isDynamicMember(com.jalvolio.model.ApplicationUser user) {
        // Overrides the base role, which makes every internal user a member; here no user is a
        // member without being assigned.
        return false;
    }

    /**
     * Enum values become their constant names and anything else becomes String.valueOf, so null
     * becomes "null". For example, Internal_User becomes "Internal_User", the form the TYPE column
     * is compared with.
     */
    private static List<String> names(Object... values) {
        List<String> names = new ArrayList<String>();
        for (Object value : values) {
            names.add(value instanceof Enum ? ((Enum<?>) value).name() : String.valueOf(value));
        }
        return names;
    }
}
