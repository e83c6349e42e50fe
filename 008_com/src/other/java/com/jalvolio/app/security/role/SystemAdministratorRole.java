/*
 * Defines the system administrator role by adding grants on top of AdministratorRole. The
 * constructor grants full CRUD on implementations and sets an ordered row-level security query
 * over them. It also adds utility base queries and grants configuration, process-version and
 * cluster permissions. grantModules grants the administration module and makes it the default, and
 * grantObjects extends the inherited object grants with job moving and branding queries.
 */
package com.jalvolio.app.security.role;

import com.jalvolio.app.admin.job.action.MoveJobAction;
import com.jalvolio.app.admin.system.BackupConfigurationAction;
import com.jalvolio.app.admin.system.CompareConfigurationsAction;
import com.jalvolio.app.admin.system.RestoreConfigurationAction;
import com.jalvolio.app.module.AdministrationModule;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.model.Implementation;
import com.jalvolio.model.branding.Branding;
import com.jalvolio.model.metadata.AdfConfigurationVersion;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.OrderBy;
import com.jalvolio.or.SortDirection;
import com.jalvolio.system.Cluster;
import com.jalvolio.system.ClusterEvent;
import com.jalvolio.system.Node;
import com.jalvolio.ui.action.DeleteAction;
import com.jalvolio.ui.bpm.IncrementProcessVersionAction;

import java.util.ArrayList;
import java.util.List;

/**
 * Represents a user role of system administrator.
 *
 */
public class SystemAdministratorRole extends AdministratorRole {

    /**
     * Name of the System Administrator Role.
     */
    public static final String NAME = "System Administrator";

    /**
     * Creates a new SystemAdministratorRole.
     */
    public SystemAdministratorRole() {
        // The no-argument form uses NAME; the other constructor applies the same grants under a
        // different role name.
        this(NAME);
    }

    /**
     * Creates a new SystemAdministratorRole instance.
     *
     * @param name The Role name.
     */
    public SystemAdministratorRole(String name) {
        super(name);

        grantCRUD(Implementation.DEFINITION);

        // Implementations are sorted first by implemented interface, then by description, and this
        // ordered query becomes the row-level security query.
        List<OrderBy> orderBy = new ArrayList<OrderBy>();
        orderBy.add(new OrderBy(Implementation.INTERFACE_IMPLEMENTED));
        orderBy.add(new OrderBy(Implementation.DESCRIPTION));
        ObjectQuery<Implementation> allImplementationQuery = Implementation.select().orderBy(orderBy);
        allImplementationQuery.setName(Message.ALL_IMPLEMENTATIONS);

        setRowLevelSecurity(allImplementationQuery);

        // Matches any interface name containing "utility" in any letter case, so "reportUtility"
        // rows appear here as well as in the report-utility query below.
        ObjectQuery<Implementation> allUtilitiesQuery = Implementation.select()
            .where(Implementation.INTERFACE_IMPLEMENTED.containsIgnoreCase("utility"))
            .orderBy(Implementation.DESCRIPTION);
        allUtilitiesQuery.setName(Message.UTILITIES);

        addBaseQuery(allUtilitiesQuery);

        // The variable is reused for the second query; the first was already passed to
        // addBaseQuery before this reassignment.
        allUtilitiesQuery = Implementation.select()
            .where(Implementation.INTERFACE_IMPLEMENTED.isEqualTo("reportUtility"))
            .orderBy(Implementation.DESCRIPTION);
        allUtilitiesQuery.setName(MessageAdministration.REPORT_UTILITIES);

        addBaseQuery(allUtilitiesQuery);

        grantDataAction(new IncrementProcessVersionAction());
        grantDataAction(new DeleteAction(AdfConfigurationVersion.DEFINITION));

        grantDataAction(new BackupConfigurationAction());
        grantDataAction(new CompareConfigurationsAction());
        grantDataAction(new RestoreConfigurationAction());

        // Cluster and node records can be read and updated, while cluster events are read only.
        grantReadUpdate(Cluster.DEFINITION);
        grantRead(ClusterEvent.DEFINITION);
        grantReadUpdate(Node.DEFINITION);
    }

    /**
     * @see com.jalvolio.security.Role#grantModules()
     */
    @Override
    protected void grantModules() {
        // The same instance is both granted and set as default, so the default module is one this
        // role has been granted.
        AdministrationModule administrationModule = new AdministrationModule();

        grantModule(administrationModule);
        setDefaultModule(administrationModule);
    }

    /**
     * @see com.jalvolio.security.Role#grantObjects()
     */
    @Override
    protected void grantObjects() {
        // Calls the superclass first so the inherited object grants stay in place, then adds the
        // job and branding grants.
        super.grantObjects();

        grantDataAction(new MoveJobAction());

        // Every branding query here sorts by ID ascending; this unfiltered one becomes the
        // row-level security query and is named from the branding definition's plural.
        ObjectQuery<Branding> allBrandingQuery = Branding.select().orderBy(Branding.ID, SortDirection.ASCENDING);
        allBrandingQuery.setName(Message.ALL_OBJECTS.args(Branding.DEFINITION.getPlural()));

        setRowLevelSecurity(allBrandingQuery);

        // The system-package and active filtered queries are each named with their field's form
        // label.
        ObjectQuery<Branding> systemPackageBrandingQuery = Branding.select().where(Branding.SYSTEM_PACKAGE.isTrue()).orderBy(Branding.ID, SortDirection.ASCENDING);
        systemPackageBrandingQuery.setName(Branding.SYSTEM_PACKAGE.getFormLabel());

        addBaseQuery(systemPackageBrandingQuery);

        ObjectQuery<Branding> activeBrandingQuery = Branding.select().where(Branding.ACTIVE.isTrue()).orderBy(Branding.ID, SortDirection.ASCENDING);
        activeBrandingQuery.setName(Branding.ACTIVE.getFormLabel());

        addBaseQuery(activeBrandingQuery);
    }
}
