/*
 * Finds or creates the database user behind a built-in, non-interactive account, and captures its
 * identity as a UserId when the object is constructed. The constructor looks the user up by
 * username. When none exists, createUser makes a contact, the user, and a record linking the user
 * to its default application account. It also creates that account and the primary application
 * group by name if they are missing. Each lookup accepts at most one match and throws on more.
 * Subclasses can change the initial password and expiration date through the two protected hooks,
 * and getUser reloads the stored user on every call.
 */
package com.jalvolio.security;

import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.log.Logger;
import com.jalvolio.model.ApplicationAccount;
import com.jalvolio.model.ApplicationGroup;
import com.jalvolio.model.ApplicationUser;
import com.jalvolio.model.ApplicationUserAccount;
import com.jalvolio.model.Contact;
import com.jalvolio.model.CustomerAccount;
import com.jalvolio.or.NoSuchObjectException;
import com.jalvolio.or.ObjectList;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.security.auth.AuthenticationProvider;
import com.jalvolio.security.auth.AuthenticationProviderFactory;
import com.jalvolio.security.auth.DefaultAuthenticationProvider;

import java.util.Calendar;
import java.util.Date;
import java.util.UUID;

/**
 * Handles the behind the scenes work for registering / initializing a system user (such as
 * MockApplication or OCI) when UserId needs to be set and AuthenticationProvider needs to work.
 */
public abstract class SystemUser
{
    private static final Logger s_log = Logger.getLogger(SystemUser.class.getName());

    /**
     * Set once by the constructor from the user's default application account and stored password;
     * getUser looks the user up by the id held here.
     */
    private UserId _userId;

    private String _firstName;
    private String _lastName;
    private String _appAcctName;
    private String _appGroupName;

    /**
     * Uses System as both the application account name and the application group name.
     */
    protected SystemUser(String username, String firstName, String lastName)
    {
        this(username, firstName, lastName, "System", "System");
    }

    /**
     * appAcctName and appGroupName pick, by exact name, the account and group that a newly created
     * user is attached to.
     */
    protected SystemUser(String username, String firstName, String lastName, String appAcctName, String appGroupName)
    {
        // These four fields must be assigned before the lookup below, because createUser and the
        // account and group helpers read them when the user is missing.
        _firstName = firstName;
        _lastName = lastName;
        _appAcctName = appAcctName;
        _appGroupName = appGroupName;

        try
        {
            ApplicationUser user = null;

            ObjectList<ApplicationUser> users = ApplicationUser.select()
                .where(ApplicationUser.USERNAME.isEqualTo(username))
                .execute();

            // Exactly one match is reused, zero matches trigger creation, and two or more are an
            // error; that error is caught below and wrapped a second time.
            if (users.size() == 1) user = users.get(0);
            else if (users.size() > 1) throw new RMRuntimeException("Found more than one user with username '" + username + "'!");
            else user = createUser(username);

            // The password handed to UserId is whatever the stored user record returns, not the
            // value getInitialPassword produced.
            ApplicationAccount defaultAppAcct = user.getDefaultApplicationAccount();
            _userId = new UserId(defaultAppAcct.getId(), defaultAppAcct.getCompanyName(), user.getId(), user.getUsername(), user.getPassword());
        }
        catch (Throwable t)
        {
            // Any failure, including a persistence error while creating records, is logged and
            // rethrown unchecked, so construction fails rather than leaving _userId null.
            s_log.error(t);
            throw new RMRuntimeException(t);
        }
    }

    public UserId getUserId()
    {
        return _userId;
    }

    public ApplicationUser getUser()
    {
        try
        {
            // Reads the record again on each call instead of caching it; a user that no longer
            // exists surfaces as an RMRuntimeException.
            return ApplicationUser.findByKey(_userId.getUserId());
        }
        catch (NoSuchObjectException e)
        {
            throw new RMRuntimeException(e);
        }
    }

    private ApplicationAccount getApplicationAccount()
    {
        return getApplicationAccount(_appAcctName);
    }

    /**
     * Finds the account whose company name equals appAcctName, creating it when absent; being
     * static and protected, subclasses can also call it with other names.
     */
    protected static ApplicationAccount getApplicationAccount(String appAcctName)
    {
        ObjectList<ApplicationAccount> accounts = ApplicationAccount.select()
            .where(ApplicationAccount.COMPANY_NAME.isEqualTo(appAcctName))
            .execute();

        if (accounts.isEmpty())
        {
            // A new application account is paired with a new customer account; both get the same
            // company name and are linked to each other before the commit below.
            CustomerAccount customerAccount = (CustomerAccount) CustomerAccount.DEFINITION.newInstance();
            customerAccount.setCompanyName(appAcctName);
            // need to initialize state since EnabledAuditable doesn't do it for us
            customerAccount.setRecordState(new Double(0));

            ApplicationAccount applicationAccount = (ApplicationAccount) ApplicationAccount.DEFINITION.newInstance();
            applicationAccount.setCompanyName(appAcctName);
            // need to initialize state since EnabledAuditable doesn't do it for us
            applicationAccount.setRecordState(new Double(0));

            applicationAccount.setCustomerAccount(customerAccount);
            customerAccount.setApplicationAccount(applicationAccount);

            try
            {
                // Workflows are turned off before committing, as they are for the contact and user
                // built in createUser.
                applicationAccount.setWorkflowsEnabled(false);
                applicationAccount.commit();
                return applicationAccount;
            }
            catch (PersistenceException e)
            {
                throw new RMRuntimeException(e);
            }
        }
        else if (accounts.size() > 1)
        {
           // Two accounts with the same company name make the choice ambiguous, so the method
           // refuses to pick one.
           throw new RMRuntimeException("Found more than one application account named " + appAcctName + "!");
        }

        return accounts.get(0);
    }

    private ApplicationGroup getApplicationGroup()
    {
        // Same find-or-create rule as the account lookup, keyed on group name instead of company
        // name.
        ObjectList<ApplicationGroup> groups = ApplicationGroup.select()
            .where(ApplicationGroup.GROUP_NAME.isEqualTo(_appGroupName))
            .execute();

        if (groups.isEmpty())
        {
            ApplicationGroup applicationGroup = (ApplicationGroup) ApplicationGroup.DEFINITION.newInstance();
            applicationGroup.setGroupName(_appGroupName);
            // need to initialize state since EnabledAuditable doesn't do it for us
            applicationGroup.setRecordState(new Double(0));
            // Creation and modification dates both start at the current time, and the short name
            // below is the full group name.
            applicationGroup.setCreationDate(new Date());
            applicationGroup.setDefaultConfirmEmail("noone@mail.example");
            applicationGroup.setGroupShortName(_appGroupName);
            applicationGroup.setModificationDate(new Date());

            try
            {
                applicationGroup.setWorkflowsEnabled(false);
                applicationGroup.commit();
                return applicationGroup;
            }
            catch (PersistenceException e)
            {
                throw new RMRuntimeException(e);
            }
        }
        else if (groups.size() > 1)
        {
            throw new RMRuntimeException("Found more than one application group named " + _appGroupName + "!");
        }

        return groups.get(0);
    }

    private ApplicationUser createUser(String username) throws PersistenceException
    {
        // The contact is committed on its own before the user is built and attached to it.
        Contact contact = (Contact) Contact.DEFINITION.newInstance();
        contact.setFirstName(_firstName);
        contact.setLastName(_lastName);
        contact.setRecordState(new Double(0));
        contact.setWorkflowsEnabled(false);
        contact.commit();

        ApplicationUser user = (ApplicationUser) ApplicationUser.DEFINITION.newInstance();
        user.setUsername(username);
        user.setExpirationDate(getInitialExpirationDate());
        user.setDisplayName(_firstName + " " + _lastName);
        user.setRecordState(new Double(0));

        // This call and getApplicationGroup below may each create and commit their record before
        // the user itself is committed.
        ApplicationAccount defaultAppAcct = getApplicationAccount();
        user.setDefaultApplicationAccount(defaultAppAcct);

        user.setPrimaryApplicationGroup(getApplicationGroup());
        user.setContact(contact);

        AuthenticationProvider ap = AuthenticationProviderFactory.getInstance().getAuthenticationProvider();
        if (ap instanceof DefaultAuthenticationProvider)
        {
            DefaultAuthenticationProvider dap = (DefaultAuthenticationProvider) ap;
            // Under the default provider the initial password is set from getInitialPassword; other
            // providers leave it unset here.
            dap.setPassword(user, getInitialPassword(username));
        }

        user.setWorkflowsEnabled(false);
        user.commit();

        // The record tying the user to its default account is created only after the user is
        // committed, and is added to the user before its own commit.
        ApplicationUserAccount appUserAcct = (ApplicationUserAccount) ApplicationUserAccount.DEFINITION.newInstance();
        appUserAcct.setUser(user);
        appUserAcct.setAccount(defaultAppAcct);

        user.addApplicationUserAccount(appUserAcct);
        appUserAcct.commit();

        return user;
    }

    /**
     * Returns the hash of the given password for the given user, or null if the default
     * authentication provider is not in use.
     */
    protected static String getHashedPassword(ApplicationUser user, String password)
    {
        AuthenticationProvider ap = AuthenticationProviderFactory.getInstance().getAuthenticationProvider();
        if (ap instanceof DefaultAuthenticationProvider)
        {
            DefaultAuthenticationProvider dap = (DefaultAuthenticationProvider) ap;
            return dap.getHashedPassword(user, password);
        }
        return null;
    }

    /**
     * A random value, so nobody can log in as a system user by knowing its username.
     */
    protected String getInitialPassword(String username)
    {
        // Called only from createUser, so it affects newly created users, not ones already found
        // by username.
        return UUID.randomUUID().toString();
    }

    // let users log in for 10 years (so it should never be a problem).
    protected Date getInitialExpirationDate()
    {
        Calendar cal = Calendar.getInstance();
        // Field 1 is Calendar.YEAR, so this moves the current date and time ahead by ten years.
        cal.add(1, 10);
        Date aLongLongTimeFromNow = cal.getTime();
        return aLongLongTimeFromNow;
    }
}
