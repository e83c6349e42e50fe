/*
 * Application that signs a browser session in and builds its drill window. init reuses the login
 * of any other logged-in application in the same session. Otherwise it passes the initial request
 * parameters, extended with server, URI and port, to the configured SSO adapter. A failed sign-in
 * is logged and yields a window showing the SSO failure message. A successful one updates the
 * user's last access date, commits it, logs the user in and builds the window from the request
 * parameters.
 */
package com.jalvolio.app;

import com.jalvolio.app.drill.DrillApplicationWindow;
import com.jalvolio.config.ApplicationProperties;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.log.Logger;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.model.ApplicationUser;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.or.Persistent;
import com.jalvolio.security.auth.AuthenticationException;
import com.jalvolio.security.sso.SSOAdapter;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.dialog.BaseDialog;
import com.jalvolio.ui.servlet.RequestContext;
import com.jalvolio.ui.servlet.SessionManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import nextapp.echo2.app.Window;
import nextapp.echo2.webcontainer.ContainerContext;

public class DrillApplication extends Application
{
    private static final Logger s_log = Logger.getLogger(DrillApplication.class.getName());
    
    public static final String CODE = "drill";

    public DrillApplication()
    {
        super("Melnenix");
        
        setCode(CODE);
    }

    /**
     * Does basic login logic, creates the window and returns it.
     */
    public Window init()
    {
        setServerDelayMessage("Please wait...");
        
        // Keeps any persistence service already installed and fills in this application's own only
        // when none is set.
        if (PersistenceService.getInstance() == null)
        {
            PersistenceService.setInstance(getPersistenceService());
        }
        
        initApplicationAccount();
        
        ApplicationUser user = null;
        
        Map parameterMap = getContext().getInitialRequestParameterMap();
        
        // Authentication and persistence failures are logged, not thrown, leaving user null so
        // that the failure window is built.
        try
        {
            user = authenticate(getContext());
        }
        catch (AuthenticationException x)
        {
            s_log.error(x);
        }
        catch (PersistenceException x)
        {
            s_log.error(x);
        }
        
        if (user == null)
        {
            _win = new DrillApplicationWindow(MessageAdministration.SSO_AUTHENTICATION_FAILED);
        }
        else
        {
            // The last access date is set and committed before the login is recorded; a commit
            // failure is rethrown unchecked and no window is built.
            user.setLastAccessDate(new Date());
            
            try
            {
                user.commit();
                setLoggedIn(user.getUserId(getApplicationAccountId()));
                _win = new DrillApplicationWindow(parameterMap);
            }
            catch (PersistenceException x)
            {
                throw new RMRuntimeException(x);
            }
        }
        
        // Runs on both the success path and the failure path.
        initLocaleByCookie(parameterMap);
        
        return _win;
    }

    /**
     * Returns the user of the first logged-in application in this session, or else asks the SSO
     * adapter. Any exception from the adapter call other than AuthenticationException is wrapped
     * in one, so callers see only AuthenticationException or PersistenceException from these
     * steps.
     */
    private static ApplicationUser authenticate(ContainerContext ctx) throws AuthenticationException, PersistenceException
    {
        // If another application in this session is already logged in, authenticate as the same user.
        
        for (Application app : SessionManager.getInstance().getApplicationInstances(ctx.getSession()))
        {
            // The first logged-in application found wins, and its user is reloaded by key.
            if (app.isLoggedIn())
            {
                s_log.debug("found existing authenticated application instance associated with this session so authenticating user as " + app.getUsername());
                return ApplicationUser.findByKey(app.getUserId());
            }
        }
        
        // Tell the SSO Adapter which parameters to check...
        Map parameterMap = ctx.getInitialRequestParameterMap();
        
        RequestContext appCtx = RequestContext.getInstance();
        String uri = ctx.getServletUri();
        String server = appCtx.getServer();
        
        s_log.debug("incoming domain name = " + server);
        
        int port = appCtx.getPort();

        // These entries are added to the initial request parameter map itself before it goes to
        // the adapter, and the port is stored as an Integer rather than a string.
        parameterMap.put("server", server);
        parameterMap.put("uri", uri);
        parameterMap.put("port", new Integer(port)); // Integer

        // Load the SSO adapter...
        SSOAdapter ssoAdapter = ApplicationProperties.getSSOAdapter();
        
        // Authenticate with SSO...
        s_log.debug("Sending SSO authentication request to: " + ssoAdapter.getClass().getName());
        
        try
        {
            return ssoAdapter.authenticateRequest(parameterMap);
        }
        catch (AuthenticationException x)
        {
            throw x;
        }
        catch (Throwable x)
        {
            throw new AuthenticationException(x);
        }
    }

    protected boolean isSSOEnabled()
    {
        return true;
    }

    public void reloadLanguages()
    {
    }

    public void reloadFavorites()
    {
    }

    public boolean initUI(Window win, BaseDialog loginDlg)
    {
        throw new UnsupportedOperationException();
    }

    /**
     * Returns a new empty list on each call, so callers get no top-level objects and can change
     * the list without side effects.
     */
    public List<BusinessObjectDefinition<? extends Persistent>> getTopLevelBusinessObjects()
    {
        return new ArrayList<BusinessObjectDefinition<? extends Persistent>>();
    }

    public List<BusinessObjectDefinition<? extends Persistent>> getReportableBusinessObjects()
    {
        // Returns null rather than an empty list.
        return null;
    }

    public String getVersion()
    {
        return "1.0.0";
    }
}
