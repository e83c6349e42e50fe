package com.jalvolio.security;

import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.log.Logger;
import com.jalvolio.model.ApplicationAccount;
import com.jalvolio.ui.app.Application;

import java.io.Serializable;

/**
 * This class is intended, at least under normal circumstances (SIB), to hold some essential
 * information identifying the currently logged in user, so our business logic knows who is
 * currently invoking its methods. The fields of this class can be filled in one of two ways: If
 * the application is being used via the GUI, the {@link #getInstance()} method will construct a
 * UserId object, populate it with information from the Application object, and return it.
 * Application-less environments can set this information via calls to
 * {@link #setInstance(UserId)} before doing anything that depends on the UserId.
 *
 * @see com.jalvolio.security.auth.AuthenticationProvider
 */
public class UserId implements Serializable
{
    private static final Logger s_log = Logger.getLogger(UserId.class.getName());

    /**
     * One UserId per thread; setInstance() binds it for the current thread only.
     */
    private static final ThreadLocal s_instances = new ThreadLocal();

    private String _aaId;
    private String _companyName;
    private String _userId;
    private String _username;
    private String _password;

    public UserId()
    {
    }

    public UserId(String aaId, String companyName, String userId, String username, String password)
    {
        _aaId = aaId;
        _companyName = companyName;
        _userId = userId;
        _username = username;
        _password = password;
    }

    /**
     *
     * @return current ApplicationAccount Id.
     */
    public String getApplicationAccountId()
    {
        return _aaId;
    }

    /**
     *
     * @return current ApplicationAccount company name.
     */
    public String getApplicationAccountName()
    {
        return _companyName;
    }

    public String getUserId()
    {
    	return _userId;
    }



    public void setUserId(String userId)
    {
    	_userId = userId;
    }

    public String getUsername()
    {
        return _username;
    }

    /**
     * @return the password used to login CURRENTLY; this may be the hashed password when
     *         no unhashed one is available.
     */
    public String getPassword()
    {
        return _password;
    }

    /**
     * Sets the username to use, clearing any previously set user id.
     *
     * @param username the username
     */
    public void setUsername(String username)
    {
        // The stored id belongs to the old username, so it is cleared to avoid pairing a new name
        // with a stale id.
        _userId = null; // resets this if it had been set
        _username = username;
    }

    /**
     * Sets the password for the current username
     *
     * @param password the password
     */
    public void setPassword(String password)
    {
        _password = password;
    }

    /**
     * For applications using RM runtime, this method will construct a UserId for you from any active
     * Application object. For other use-contexts (Application-less), a UserId must be set explicitly
     * via a call to {@link #setInstance(UserId)} before any calls to this method are made.
     *
     * @return the UserId for the current user.
     */
    public static UserId getInstance()
    {
        UserId userId = (UserId) s_instances.get();
        // With nothing set for this thread, a new UserId is built from the logged-in Application
        // on every call and is not cached.
        if (userId == null)
        {
            Application app = Application.getInstance();
            if (app == null) throw new RMRuntimeException(); // an app must exist and be logged in
            if (!app.isLoggedIn()) throw new RMRuntimeException();

            String aaId = app.getApplicationAccountId();
            String companyName = app.getApplicationAccountName();

            // With no current account selected, the user's default account is used and a warning
            // is logged.
            if (aaId == null)
            {
                ApplicationAccount defaultAppAcct = app.getApplicationUser().getDefaultApplicationAccount();
                aaId = defaultAppAcct.getId();
                companyName = defaultAppAcct.getCompanyName();
                s_log.warn("Using user's default application account id (" + aaId + ") since there is no \"current\" application account set");
            }

            String password = app.getUnhashedPassword();
            // Falls back to the hashed password when no plain one is held; getPassword() may then
            // return a hash.
            if (password == null) password = app.getHashedPassword();

            userId = new UserId(
                aaId,
                companyName,
                app.getUserId(),
                app.getUsername(),
                password);
        }

        return userId;
    }

    /**
     * For use-contexts where the RM runtime does not depend on an Application/APL, this method
     * allows you to set the value returned via {@link #getInstance()}. DO NOT call this method
     * explicitly as part of your coding; it is for internal use and if you think you need to use
     * this, most likely the code you are writing should be providing its own AuthenticationProvider.
     * See <code>com.jalvolio.security.auth.AuthenticationProvider</code> for more info.
     *
     * @param userId - The current UserId to be returned by future calls to {@link #getInstance()}
     *
     * @throws RMRuntimeException if the UserId cannot be set because one has already been set.
     */
    public static void setInstance(UserId userId)
    {
        // Refuses to overwrite; call clearInstance() first. Passing null leaves the thread unset.
        if (s_instances.get() != null) throw new RMRuntimeException("UserId instance already set!");
        s_instances.set(userId);
    }

    /**
     * Resets the active instance allowing a new UserId to be set later.
     */
    public static void clearInstance()
    {
        s_instances.set(null);
    }

    /**
     * The password and company name are left out of this text.
     */
    public String toString()
    {
        StringBuffer sb = new StringBuffer();
        sb.append("UserId(");
        sb.append("aaId=").append(_aaId);
        sb.append(", userId=").append(_userId);
        sb.append(", username=").append(_username);
        sb.append(")");
        return sb.toString();
    }
}
