/*
 * Starts a web application that signs users in through single sign-on and builds its main window
 * from the outcome. init first makes sure a global persistence service exists, then authenticates
 * the session user. It reuses a user already logged in through another application instance in the
 * same session, or else passes the request's server, URI and port to the configured SSO adapter.
 * If authentication fails, init logs the error and shows a window with the SSO failure message
 * instead of throwing. A failed commit of the user's last access date is rethrown as a runtime
 * exception. Most other Application hooks are empty or return fixed values.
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
    super("Sample Suite");
    setCode(CODE);
  }
  
  @Override
  public Window init()
  {
    setServerDelayMessage("Please wait...");
    
    // The global instance is only set when none exists yet, so an instance installed earlier by
    // another application is kept.
    if (PersistenceService.getInstance() == null)
      PersistenceService.setInstance(getPersistenceService());
    
    initApplicationAccount();
    
    // Stays null when either exception is caught below, which sends control to the failure window.
    ApplicationUser user = null;
    Map parameterMap = getContext().getInitialRequestParameterMap();

    try
    {
      user = authenticate(getContext());
    }
    catch(AuthenticationException e)
    {
      s_log.error(e);
    }
    catch(PersistenceException e)
    {
      s_log.error(e);
    }
    
    if (user == null)
    {
      _win = new DrillApplicationWindow(MessageAdministration.SSO_AUTHENTICATION_FAILED);
    }
    else
    {
      // The last access date is committed before setLoggedIn, so a session is only marked logged
      // in once that commit succeeds.
      user.setLastAccessDate(new Date());
      
      try
      {
        user.commit();
        
        setLoggedIn(user.getUserId(getApplicationAccountId()));

        _win = new DrillApplicationWindow(parameterMap);
      }
      catch(PersistenceException e)
      {
        throw new RMRuntimeException(e);
      }
    }
    
    // Runs in both branches, so the SSO failure window is also localized from the cookie.
    initLocaleByCookie(parameterMap);

    return _win;
  }
  
  /**
   * Resolves the user from an existing logged-in instance in the session when there is one, and
   * otherwise from the SSO adapter; any throwable the adapter raises comes back as an
   * AuthenticationException.
   */
  private static ApplicationUser authenticate(ContainerContext ctx) throws AuthenticationException, PersistenceException
  {
    for(Application app : SessionManager.getInstance().getApplicationInstances(ctx.getSession()))
    {
      // The first logged-in instance found wins, and its user is reloaded by key rather than
      // shared.
      if (app.isLoggedIn())
      {
        s_log.debug("found existing authenticated application instance associated with this session so authenticating user as " + app.getUsername());
        return ApplicationUser.findByKey(app.getUserId());
      }
    }

    Map parameterMap = ctx.getInitialRequestParameterMap();
    
    RequestContext appCtx = RequestContext.getInstance();

    String uri = ctx.getServletUri();
    String server = appCtx.getServer();
    s_log.debug("incoming domain name = " + server);
    int port = appCtx.getPort();
    
    // Adds the request's origin to the parameters handed to the SSO adapter.
    parameterMap.put("server", server);
    parameterMap.put("uri", uri);
    parameterMap.put("port", new Integer(port));
    
    SSOAdapter ssoAdapter = ApplicationProperties.getSSOAdapter();
    s_log.debug("Sending SSO authentication request to: " + ssoAdapter.getClass().getName());
    
    try
    {
      return ssoAdapter.authenticateRequest(parameterMap);
    }
    catch(AuthenticationException e)
    {
      throw e;
    }
    catch(Throwable t)
    {
      // Wraps anything else, runtime errors included, so init's AuthenticationException handler
      // logs it rather than letting it escape.
      throw new AuthenticationException(t);
    }
  }

  @Override
  protected boolean isSSOEnabled()
  {
    return true;
  }
  
  @Override
  public void reloadLanguages()
  {
  }

  @Override
  public void reloadFavorites()
  {
  }

  @Override
  public List<BusinessObjectDefinition<? extends Persistent>> getTopLevelBusinessObjects()
  {
    return new ArrayList<BusinessObjectDefinition<? extends Persistent>>();
  }

  @Override
  public String getVersion()
  {
    return "1.0.0";
  }

  /**
   * init builds the window itself, so this login-dialog entry point is unsupported.
   */
  @Override
  public boolean initUI(Window win, BaseDialog loginDialog)
  {
    throw new UnsupportedOperationException();
  }
}
