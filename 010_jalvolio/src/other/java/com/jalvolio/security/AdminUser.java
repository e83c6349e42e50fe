/*
 * Provides the single built-in administrator and makes sure its database records exist when the
 * class is first loaded. The static instance is created first; then the static block runs
 * initApplicationUser, which fills in a missing password, sets the default application account and
 * grants the System Administrator role. Each step first checks the stored state, so records are
 * not duplicated on later startups.
 */
package com.jalvolio.security;

import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.model.ApplicationAccount;
import com.jalvolio.model.ApplicationUser;
import com.jalvolio.model.ApplicationUserAccount;
import com.jalvolio.model.metadata.ApplicationUserGroup;
import com.jalvolio.or.ObjectList;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.ui.app.Application;
import com.jalvolio.util.JDBCUtil;

import java.util.Calendar;
import java.util.Date;

/** AdminUser represents the System Administrator.  The class provides
 * methods to initialize the user when the system first comes up as well
 * as methods that can operate against this user.
 */
public class AdminUser extends SystemUser {

    /**
     * Initialized before the static block below, because static initializers run in text order. A
     * failure in that block surfaces as ExceptionInInitializerError on first use of the class.
     */
    private static AdminUser s_instance = new AdminUser();
    private static final String USERNAME = "admin";
    
    static {
        try {
            initApplicationUser();
        } catch (PersistenceException e) {
            throw new RMRuntimeException(e);
        }
    }
    
    private AdminUser() {
        super(USERNAME, "System", "Administrator", Application.NAME, Application.NAME);
    }

    public static AdminUser getInstance() {
        return s_instance;
    }
    
    private static ApplicationUser initApplicationUser() throws PersistenceException {
        ObjectList<ApplicationUser> users = ApplicationUser.select().where(ApplicationUser.USERNAME.isEqualTo(USERNAME)).execute();
        // Two or more stored users with this username stop initialization.
        if (users.size() > 1) {
            throw new RMRuntimeException("Found more than one user named " + USERNAME + "!");
        }
        
        ApplicationUser user = users.get(0);
        
        String hashedPassword = getHashedPassword(user, USERNAME);
        
        if (user.getPassword() == null || user.getPassword().trim().length() == 0) {
            if (hashedPassword != null) {
                // Writes the hash directly with SQL; refresh then reloads the user so its
                // in-memory password matches the row.
                JDBCUtil.executeUpdate("update application_user set password = '" + hashedPassword + "' where username = '" + USERNAME + "'");
                user.refresh();
            }
        } 
        
        // An account id of AA-admin, compared ignoring case, is replaced as if no default account
        // were set. The user is committed before the link record that references it.
        if (user.getDefaultApplicationAccount() == null || user.getDefaultApplicationAccount().getId().equalsIgnoreCase("AA-" + USERNAME)) {
            ApplicationAccount appAcct = getApplicationAccount(Application.NAME);        
            user.setDefaultApplicationAccount(appAcct);
            user.commit();
            
            ApplicationUserAccount appUserAcct = (ApplicationUserAccount)ApplicationUserAccount.DEFINITION.newInstance();
            appUserAcct.setUser(user);
            appUserAcct.setAccount(appAcct);        
            user.addApplicationUserAccount(appUserAcct);
            appUserAcct.commit();
        }
        
        // Looks for the user's System Administrator role link and creates it only when it is
        // absent.
        ObjectList<ApplicationUserGroup> sysAdminRoles = ApplicationUserGroup.select().where(ApplicationUserGroup.user().username().isEqualTo(USERNAME).and(ApplicationUserGroup.GROUP_REF.isEqualTo("Roles.Root.System Administrator"))).execute();
        if (sysAdminRoles.isEmpty()) {
            // assign proper role
            ApplicationUserGroup appUserGroup = (ApplicationUserGroup)ApplicationUserGroup.DEFINITION.newInstance();
            appUserGroup.setGroupRef("Roles.Root.System Administrator");
            appUserGroup.setUser(user);
            appUserGroup.commit();
        }        
        
        user.commit();
        return user;
    }

    public void resetPassword(String hashedPassword) {
       // A null hash is ignored; the value is stored as given, without hashing here.
       if(hashedPassword != null) {
            getUserId().setPassword(hashedPassword);
       }
    }

    /**
     * The built-in administrator starts with its username as password; the password is already
     * expired (see getInitialExpirationDate), so it must be changed at the first login.
     */
    @Override
    protected String getInitialPassword(String username) {
        return username;
    }

    @Override
    protected Date getInitialExpirationDate() {
         Calendar cal = Calendar.getInstance();
         Date currentDate = cal.getTime();
         return currentDate;
    }

}
