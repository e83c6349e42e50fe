/*
 * Defines a base group tied to one application. Construction marks the group as base, records its
 * application, stores a fresh UUID and the description, external and remote id values as custom
 * values, and then grants roles. grantRoles reads the system-group flag, so that flag must be set
 * before initGroup runs. isViewable hides the group unless its application name is in the
 * installed-applications list.
 */
package com.jalvolio.app.security.group;

import com.jalvolio.app.gateway.role.InternalUserAdministratorRole;
import com.jalvolio.app.gateway.role.SystemAdministratorRole;
import com.jalvolio.app.security.role.AdministratorRole;
import com.jalvolio.config.property.system.SuiteApplicationDefinition;
import com.jalvolio.config.property.system.SuiteApplicationsProperty;
import com.jalvolio.security.Group;
import com.jalvolio.util.UuidUtil;

import java.util.List;

public class BaseApplicationGroup extends Group {

    /**
     * Read by grantRoles during construction; the five-argument constructor leaves it false.
     */
    private boolean isSystemGroup = false;

    public BaseApplicationGroup(String name, String desc, String external,String remote_id,String app, boolean isSystemGroup){
       super(name);
       // Assigned before initGroup because grantRoles, called from there, checks this flag.
       this.isSystemGroup = isSystemGroup;
       initGroup(desc,external,remote_id,app);
    }

    public BaseApplicationGroup(String name, String desc, String external,String remote_id,String app) {
       super(name);
       initGroup(desc,external,remote_id,app);

    }

    private void initGroup(String desc, String external, String remoteId, String app)
    {
        setBase(true);
        setApplications(app);

        // A new UUID is generated on each construction, so two groups built from the same
        // arguments still differ in this value.
        setCustomValue("UUID", UuidUtil.newUuid());
        setCustomValue("DESCRIPTION", desc);
        setCustomValue("EXTERNAL", external);
        setCustomValue("REMOTE_ID", remoteId);

        grantRoles();
    }
    /**
     * Grants the appropriate view and grant roles for system-maintained roles.
     */
    protected void grantRoles()
    {
        grantView(AdministratorRole.class);
        grantView(SystemAdministratorRole.class);
        grantGrant(AdministratorRole.class);
        grantGrant(SystemAdministratorRole.class);
        grantView(InternalUserAdministratorRole.class);
        // A system group gets view but not grant on the internal user administrator role; any
        // other group gets both.
        if(!isSystemGroup())
            grantGrant(InternalUserAdministratorRole.class);
    }

    @Override
    public boolean isViewable()
    {
       // If app is null or matches no installed application name, the flag stays false and the
       // group is hidden. An empty installed list hides every group of this type.
       String app = getApplications();
        boolean isAssociatedAppInstalled = false;
        List<SuiteApplicationDefinition> installedProducts = SuiteApplicationsProperty.getInstance().getInstalledApps();
        for (SuiteApplicationDefinition suiteApp: installedProducts) {
            if(suiteApp.getName().equals(app))
            {
               isAssociatedAppInstalled = true;
               break;
            }
        }
        if(!isAssociatedAppInstalled)  // hide group if it is not from installed app.
            return false;

        return super.isViewable();
    }

    public boolean isSystemGroup() {
        return isSystemGroup;
    }

    /**
     * Changing the flag after construction does not redo the grants already made by grantRoles.
     */
    protected void setSystemGroup(boolean isSystemGroup) {
        this.isSystemGroup = isSystemGroup;
    }

}
