/*
 * Extends the Administrator role with system administration rights: full access to implementations
 * with two filtered base queries, extra configuration and process-version data actions, and the
 * Clarity module. The AdministratorRole constructor calls grantObjects and grantModules, so the
 * overrides here run inside super(name), before the rest of this constructor. The grantObjects
 * override adds MoveJobAction, which the superclass filter withholds from plain administrators.
 * Subclasses can replace grantModules again, as the design console variant does.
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
import com.jalvolio.model.metadata.AdfConfigurationVersion;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.OrderBy;
import com.jalvolio.system.Cluster;
import com.jalvolio.system.ClusterEvent;
import com.jalvolio.system.Node;
import com.jalvolio.ui.action.DeleteAction;
import com.jalvolio.ui.bpm.IncrementProcessVersionAction;
import com.jalvolio.ui.module.report.ClarityModule;

import java.util.ArrayList;
import java.util.List;

public class SystemAdministratorRole extends AdministratorRole
{
    public static final String  NAME = "System Administrator";

    public SystemAdministratorRole()
    {
        this(NAME);
    }

    public SystemAdministratorRole(String name)
    {
        super(name);

        // Edit all implementations
        grantCRUD(Implementation.DEFINITION);
        // Implementations are sorted first by the interface they implement and then by
        // description, so entries for one interface stay together.
        List<OrderBy>orderBy = new ArrayList<OrderBy>();
        orderBy.add(new OrderBy(Implementation.INTERFACE_IMPLEMENTED));
        orderBy.add(new OrderBy(Implementation.DESCRIPTION));
        ObjectQuery<Implementation> allImplementations = Implementation.select().orderBy(orderBy);
        allImplementations.setName(Message.ALL_IMPLEMENTATIONS);
        setRowLevelSecurity(allImplementations);

        // Add utilities query
        ObjectQuery<Implementation> utilities = Implementation.select()
                                              .where(Implementation.INTERFACE_IMPLEMENTED.containsIgnoreCase("utility"))
                                              .orderBy(Implementation.DESCRIPTION);
        // The case-insensitive contains match also picks up "reportUtility" rows, so a report
        // utility shows up both here and in the exact-match query below.
        utilities.setName(Message.UTILITIES);
        addBaseQuery(utilities);

        // Add report utilities query
        ObjectQuery<Implementation> reportUtilities = Implementation.select()
                                                    .where(Implementation.INTERFACE_IMPLEMENTED.isEqualTo("reportUtility"))
                                                    .orderBy(Implementation.DESCRIPTION);
        reportUtilities.setName(MessageAdministration.REPORT_UTILITIES);
        addBaseQuery(reportUtilities);

        // Grant additional data actions
        grantDataAction(new IncrementProcessVersionAction());
        grantDataAction(new DeleteAction(AdfConfigurationVersion.DEFINITION));
        grantDataAction(new BackupConfigurationAction());
        grantDataAction(new CompareConfigurationsAction());
        grantDataAction(new RestoreConfigurationAction());

        // Grant access to the cluster, its nodes and events
        grantReadUpdate(Cluster.DEFINITION);
        grantRead(ClusterEvent.DEFINITION);
        grantReadUpdate(Node.DEFINITION);
    }

    /**
     * Replaces the Administrator version, so the Table submodule is not revoked and
     * ImplementationSubModule is not granted here. The Reports module is granted too.
     */
    @Override
    protected void grantModules()
    {
        AdministrationModule admin = new AdministrationModule();
        grantModule(admin);
        setDefaultModule(admin);
        // Adds the report module, which the Administrator version of this method does not grant.
        grantModule(new ClarityModule());
    }

    @Override
    protected void grantObjects()
    {
        // Calling super first keeps every Administrator object grant. MoveJobAction is then added
        // directly, because shouldGrantToAdministrator filters it out of the per-object loop.
        super.grantObjects();
        grantDataAction(new MoveJobAction());
    }
}
