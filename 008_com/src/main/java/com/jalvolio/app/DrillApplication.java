/*
 * Builds the first window of a session for a user signed on through single sign-on. init sets the
 * global persistence service if none exists and initializes the application account. It then
 * authenticates the user in one of two ways: it reuses the user of a logged-in application in the
 * same HTTP session, or it sends the request parameters, plus server, URI and port, to the
 * configured SSO adapter. On success it stamps and commits the user's last access date, records
 * the login and opens the window with the request parameters. On failure it opens the window with
 * an SSO failure message.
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
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import nextapp.echo2.app.Window;
import nextapp.echo2.webcontainer.ContainerContext;

public class DrillApplication extends Application {

	private static final Logger s_log = Logger.getLogger(DrillApplication.class
			.getName());

	public static final String CODE = "drill";

	public DrillApplication() {
		super("Contoso");
		setCode(CODE);
	}

	@Override
	public Window init() {
		setServerDelayMessage("Please wait...");

		// A persistence service set earlier is kept; this application's own service is installed
		// only when none exists yet.
		if (PersistenceService.getInstance() == null) {
			PersistenceService.setInstance(this.getPersistenceService());
		}
		// The account must be ready before the login step below, which reads the application
		// account id.
		initApplicationAccount(); // init applicationAccount
		ApplicationUser user = null;
		Map parameterMap = getContext().getInitialRequestParameterMap();
		// Authentication and persistence failures are only logged and leave user null, so init
		// still returns a window, the failure one.
		try {
			user = authenticate(getContext());
		} catch (AuthenticationException e) {
			DrillApplication.s_log.error(e);
		} catch (PersistenceException e) {
			DrillApplication.s_log.error(e);
		}
		if (user == null) {
			_win = new DrillApplicationWindow(
					MessageAdministration.SSO_AUTHENTICATION_FAILED);
		} else {
			user.setLastAccessDate(new Date());
			try {
				// The access date is committed before the login is recorded; a failed commit is
				// rethrown unchecked, so no window is built.
				user.commit();
				setLoggedIn(user.getUserId(getApplicationAccountId()));
				_win = new DrillApplicationWindow(parameterMap);
			} catch (PersistenceException e) {
				throw new RMRuntimeException(e);
			}
		}
		// Runs for both the success and the failure window.
		initLocaleByCookie(parameterMap);
		return _win;
	}

	/**
	 * Returns the session's user, first from an already logged-in sibling application and
	 * otherwise from the SSO adapter; it may return null.
	 */
	private static ApplicationUser authenticate(ContainerContext ctx)
			throws AuthenticationException, PersistenceException {
		// if there is an application instance associated with this session,
		// authenticate as that user
		Collection apps = SessionManager.getInstance().getApplicationInstances(
				ctx.getSession());
		// The first logged-in instance found wins; its user is reloaded by id rather than passed
		// through the adapter.
		for (Iterator i = apps.iterator(); i.hasNext();) {
			Application app = (Application) i.next();
			if (app.isLoggedIn()) {
				s_log
						.debug("found existing authenticated application instance associated with "
								+ "this session so authenticating user as "
								+ app.getUsername());
				return ApplicationUser.findByKey(app.getUserId());
			}
		}

		Map parameterMap = ctx.getInitialRequestParameterMap();
		RequestContext appCxt = RequestContext.getInstance();
		String uri = ctx.getServletUri();
		String server = appCxt.getServer();
		s_log.debug("incoming domain name = " + server);
		int port = appCxt.getPort();

		// The adapter receives the host, servlet URI and port next to the request parameters; the
		// port is boxed because the map holds objects.
		parameterMap.put("server", server);
		parameterMap.put("uri", uri);
		parameterMap.put("port", new Integer(port));

		SSOAdapter ssoAdapter = ApplicationProperties.getSSOAdapter();
		s_log.debug("Sending SSO authentication request to: "
				+ ssoAdapter.getClass().getName());
		try {
			return ssoAdapter.authenticateRequest(parameterMap);
		} catch (AuthenticationException e) {
			throw e;
		} catch (Throwable t) {
			// wrap all other exceptions in an AuthenticationException
			throw new AuthenticationException(t);
		}
	}

	@Override
	public void reloadLanguages() {
	}

	@Override
	public void reloadFavorites() {
	}

	@Override
	public List<BusinessObjectDefinition<? extends Persistent>> getTopLevelBusinessObjects() {
		// A new empty list on each call, so this application offers no top-level business objects.
		return new ArrayList<BusinessObjectDefinition<? extends Persistent>>();
	}

	@Override
	protected boolean isSSOEnabled() {
		// turn on SSO support
		return true;
	}

	@Override
	public boolean isLoggedInViaSSO() {
		// its user is signed on by the SSO adapter, so the session that signed him on is kept
		return true;
	}

	@Override
	public String getVersion() {
		return "1.0.0";
	}

	@Override
	public List<BusinessObjectDefinition<? extends Persistent>> getReportableBusinessObjects() {
		// Returns null, not an empty list, so callers must check for null.
		return null;
	}

	@Override
	public boolean initUI(Window win, BaseDialog loginDialog) {
		// Any call throws, because this application builds its window in init rather than through
		// a login dialog.
		throw new UnsupportedOperationException();
	}
}
