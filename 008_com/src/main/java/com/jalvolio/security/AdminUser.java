/*
 * Singleton system user for the built-in administrator, set up once when the class initializes.
 * The static block builds the instance through SystemUser. It then makes sure the stored admin
 * record has a password, a default application account with its link row, and the System
 * Administrator role, and saves the record. A persistence failure there is rethrown unchecked,
 * which fails class initialization before getInstance can be used.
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

import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

public class AdminUser extends SystemUser  
{

    static class InitApplicationUserUtil
    {
        private InitApplicationUserUtil()
        {
        }

        // Ensures the persistent admin user has a password, a default account and the administrator role
        @Transactional(propagation = Propagation.REQUIRED, rollbackFor = Throwable.class)
        private ApplicationUser initApplicationUser() throws PersistenceException
        {
            // More than one row named admin aborts setup, otherwise the first row is used.
            ObjectList users = ApplicationUser.select().where(ApplicationUser.USERNAME.isEqualTo(USERNAME)).execute();
            if (users.size() > 1)
            {
                throw new RMRuntimeException("Found more than one user named admin!");
            }
            ApplicationUser user = (ApplicationUser) users.get(0);
            String hashedPassword = getHashedPassword(user, USERNAME);
            // The hash is written only when the stored password is blank and a hash was produced.
            // The update runs as plain SQL outside the mapping layer, so refresh reloads the
            // object to reflect the changed row.
            if ((user.getPassword() == null || user.getPassword().trim().length() == 0) && hashedPassword != null)
            {
                JDBCUtil.executeUpdate("update application_user set password = '" + hashedPassword
                        + "' where username = '" + USERNAME + "'");
                user.refresh();
            }
            // A missing default account, or one whose id is AA-admin in any letter case, is
            // replaced by the account for Application.NAME. The change is committed, and the
            // account is linked to the user through a new ApplicationUserAccount row.
            if (user.getDefaultApplicationAccount() == null
                    || user.getDefaultApplicationAccount().getId().equalsIgnoreCase("AA-admin"))
            {
                ApplicationAccount appAcct = getApplicationAccount(Application.NAME);
                user.setDefaultApplicationAccount(appAcct);
                user.commit();
                ApplicationUserAccount appUserAcct = ApplicationUserAccount.DEFINITION.newInstance();
                appUserAcct.setUser(user);
                appUserAcct.setAccount(appAcct);
                user.addApplicationUserAccount(appUserAcct);
                appUserAcct.saveOrUpdate();
            }
            // Membership is added only when userHasRole reports it missing, so later runs do not
            // add it again.
            if (!userHasRole("Roles.Root.System Administrator", USERNAME))
            {
                ApplicationUserGroup appUserGroup = ApplicationUserGroup.DEFINITION.newInstance();
                appUserGroup.setGroupRef("Roles.Root.System Administrator");
                appUserGroup.setUser(user);
                appUserGroup.saveOrUpdate();
            }
            user.saveOrUpdate();
            return user;
        }
    }

    private static AdminUser s_instance;

    /**
     * Compile-time constants are inlined where used, so the order of static initialization does
     * not affect them.
     */
    private static final String USERNAME = "admin";
    private static final String FIRSTNAME = "System";
    private static final String LASTNAME = "Administrator";
    
    static
    {
        try
        {
            s_instance = new AdminUser();
            new InitApplicationUserUtil().initApplicationUser();
        }
        catch (PersistenceException pe)
        {
            throw new RMRuntimeException(pe);
        }
    }
    
    private AdminUser() 
    { 
        super(USERNAME, FIRSTNAME, LASTNAME, Application.NAME, Application.NAME); 
    }

    public static AdminUser getInstance()
    {
        return s_instance;
    }
    
    /**
     * A null password is ignored and the current one is kept.
     */
    public void resetPassword(String password)
    {
        if (password != null)
        {
            this.getUserId().setPassword(password);
        }
    }

    /**
     * The built-in administrator starts with its username as password; the password is already
     * expired (see getInitialExpirationDate), so it must be changed at the first login.
     */
    @Override
    protected String getInitialPassword(String username)
    {
        return username;
    }

    @Override
    protected Date getInitialExpirationDate()
    {
        // Calendar.getInstance() holds the current time, so the result equals the moment of the
        // call.
        Calendar cal = Calendar.getInstance();
        Date currentDate = cal.getTime();
        return currentDate;
    }
    
}
