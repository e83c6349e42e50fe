package com.jalvolio.app.security.role.pm;

import com.jalvolio.app.gateway.role.InternalUserAdministratorRole;
import com.jalvolio.app.mdm.request.RequestSubModule;
import com.jalvolio.app.module.RequestManagementModule;
import com.jalvolio.app.security.role.AdministratorRole;
import com.jalvolio.i18n.Message;
import com.jalvolio.model.mdm.Request;
import com.jalvolio.model.mdm.Supplier;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.SortDirection;
import com.jalvolio.or.expression.RuntimeParameter;
import com.jalvolio.security.Role;

/**
 * Role of the users who submit requests to the request management application: they create
 * requests and see the ones they created, and read the master suppliers a request can name.
 */
public class RequestOriginatorRole extends Role {

    /** The name of this role. */
    public static final String NAME = "Request Originator";

    /** Instantiate the Role. */
    public RequestOriginatorRole() {
        // The public constructor always uses NAME; the protected one takes another name.
        this(NAME);
    }

    /**
     * Protected so that RequestManagerRole can reuse this setup under its own role name. The grant
     * methods are called from here, so an override runs before the subclass's own field
     * initializers.
     */
    protected RequestOriginatorRole(String name) {
        super(name);
        // A base role, not one for external users.
        setBase(true);
        setCustomValue("EXTERNAL", "N");

        // Both administrator roles can see this role and grant it to users.
        grantView(InternalUserAdministratorRole.class);
        grantGrant(InternalUserAdministratorRole.class);
        grantView(AdministratorRole.class);
        grantGrant(AdministratorRole.class);

        RequestManagementModule module = new RequestManagementModule();
        grantModule(module);
        setDefaultModule(module);
        // Users land on the request list of the request management module.
        setDefaultSubModule(new RequestSubModule(module));
        setDefaultApplications("PGM");

        grantRequests();
        grantSuppliers();
        grantReports();
    }

    /**
     * Requests can be created and read; the user sees the requests he created, newest first.
     */
    protected void grantRequests() {
        // There is no update or delete, so a submitted request cannot be changed or removed
        // through this role.
        grantCreateRead(Request.DEFINITION);

        // The creator is compared with the current user parameter, and CREATION_DATE descending
        // puts the newest first.
        ObjectQuery<Request> myRequests = Request.select().where(Request.CREATED_BY.isEqualTo(RuntimeParameter.USER))
                .orderBy(Request.CREATION_DATE, SortDirection.DESCENDING);
        myRequests.setName(Message.ALL_OBJECTS.args(Request.DEFINITION.getPlural()));
        setRowLevelSecurity(myRequests);
    }

    /**
     * Suppliers are read only, and only those of the data source named "Master" are visible.
     */
    protected void grantSuppliers() {
        grantRead(Supplier.DEFINITION);

        // Only suppliers whose data source is named "Master" are visible, sorted by legal name.
        ObjectQuery<Supplier> masterSuppliers = Supplier.select().where(Supplier.dataSource().name().isEqualTo("Master"))
                .orderBy(Supplier.LEGAL_NAME);
        masterSuppliers.setName(Message.ALL_OBJECTS.args(Supplier.DEFINITION.getPlural()));
        setRowLevelSecurity(masterSuppliers);
    }

    /**
     * Request originators get no reports; RequestManagerRole grants the program management
     * reports.
     */
    protected void grantReports() {
    }
}
