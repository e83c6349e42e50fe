package com.jalvolio.app.gateway.role;

import com.jalvolio.i18n.Message;
import com.jalvolio.model.ApplicationUser;
import com.jalvolio.model.mdm.OrganizationAddress;
import com.jalvolio.model.org.Organization;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.SortDirection;
import com.jalvolio.security.Role;

/**
 * Role of every internal user of the gateway: internal users are members without being assigned
 * it. It lets them read the organizations (business units) with their addresses and the internal
 * users and contacts. The gateway's internal roles build on it; they are assigned explicitly and
 * may withdraw these grants.
 */
public class InternalUserRole extends Role {

    /** The name of this role. */
    public static final String NAME = "Internal User";

    public InternalUserRole() {
        this(NAME);
    }

    /**
     * The grant methods are called from here, so an override runs before the subclass's own field
     * initializers.
     */
    protected InternalUserRole(String name) {
        super(name);
        // A base role, not one for external users.
        setBase(true);
        setCustomValue("EXTERNAL", "N");

        // Organizations are granted first, then users. Both run from the constructor, so an
        // override cannot rely on its own class's instance fields.
        grantOrganizations();
        grantUsers();
    }

    protected void grantOrganizations() {
        grantRead(Organization.DEFINITION);
        grantRead(OrganizationAddress.DEFINITION);

        // All organizations sorted by name, with no filter, so every member sees every
        // organization.
        ObjectQuery<Organization> allOrganizations = Organization.select().orderBy(Organization.NAME);
        allOrganizations.setName(Message.ALL_OBJECTS.args(Organization.DEFINITION.getPlural()));
        setRowLevelSecurity(allOrganizations);
    }

    /**
     * Internal users and contacts can be read, sorted by display name.
     */
    protected void grantUsers() {
        grantRead(com.jalvolio.model.mdm.ApplicationUser.DEFINITION);

        // Uses the administrator role's internalExpr, so members see internal users and contacts
        // only, not external ones.
        ObjectQuery<ApplicationUser> internalUsersAndContacts = com.jalvolio.model.mdm.ApplicationUser.select()
                .where(InternalUserAdministratorRole.internalExpr)
                .orderBy(com.jalvolio.model.mdm.ApplicationUser.DISPLAY_NAME, SortDirection.ASCENDING);
        internalUsersAndContacts.setName(Message.ALL_USERS);
        setRowLevelSecurity(internalUsersAndContacts);
    }

    /**
     * Every internal user is a member.
     */
    @Override
    public boolean isDynamicMember(ApplicationUser user) {
        // Compares the stored type with the enum constant's name; a null type means the user is
        // not a member.
        return com.jalvolio.model.mdm.ApplicationUser.UserType.Internal_User.name()
                .equals(user.getValue(com.jalvolio.model.mdm.ApplicationUser.TYPE));
    }
}
