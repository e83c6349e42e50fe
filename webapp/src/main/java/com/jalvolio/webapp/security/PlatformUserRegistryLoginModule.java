package com.jalvolio.webapp.security;

import com.jalvolio.model.ApplicationUser;
import com.jalvolio.security.AdminUser;
import com.jalvolio.security.UserId;
import com.jalvolio.security.auth.AuthenticationProviderFactory;
import com.jalvolio.ui.app.Application;

import java.security.Principal;
import java.util.Collections;
import java.util.Map;

import javax.security.auth.Subject;
import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.NameCallback;
import javax.security.auth.callback.PasswordCallback;
import javax.security.auth.login.AppConfigurationEntry;
import javax.security.auth.login.Configuration;
import javax.security.auth.login.FailedLoginException;
import javax.security.auth.login.LoginException;
import javax.security.auth.spi.LoginModule;

import org.apache.log4j.Logger;

/**
 * Stand-in for the application server's user registry behind container (form) login: a JAAS login
 * module that checks a user name and password against the platform's own users, as the platform's
 * login does (a headless application is signed in and disposed). Jetty's JAASLoginService uses it
 * (WEB-INF/jetty-env.xml) with {@link PlatformLoginConfiguration}; the signed-in user is the
 * request's principal (/security, /drill, the JEE single sign-on adapter). The password of a user's active
 * reset-password link signs the user in too (the link's sign-in, ResetAuthLinkFilter).
 */
public class PlatformUserRegistryLoginModule implements LoginModule {

	private static final Logger s_log = Logger.getLogger(PlatformUserRegistryLoginModule.class);

	private Subject _subject;
	private CallbackHandler _callbackHandler;
	private Principal _principal;

	public void initialize(Subject subject, CallbackHandler callbackHandler, Map<String, ?> sharedState, Map<String, ?> options) {
		_subject = subject;
		_callbackHandler = callbackHandler;
	}

	public boolean login() throws LoginException {
		NameCallback name = new NameCallback("username");
		PasswordCallback password = new PasswordCallback("password", false);
		try {
			_callbackHandler.handle(new Callback[] { name, password });
		} catch (Exception e) {
			// A failing handler gives a plain LoginException rather than FailedLoginException, so
			// it is not reported as wrong credentials.
			throw new LoginException(e.toString());
		}
		// A missing name or password fails the same way as a wrong one.
		if (name.getName() == null || password.getPassword() == null) {
			throw new FailedLoginException();
		}
		final String username = name.getName();
		UserId userId = new UserId();
		userId.setUsername(username);
		userId.setPassword(new String(password.getPassword()));
		Application app = null;
		try {
			// A reset-link password skips the normal login, so app stays null and nothing is
			// disposed for it. Anything isResetLink throws refuses the sign-in too.
			if (!isResetLink(username, userId.getPassword())) {
				app = Application.createInstance(userId, false, true);
			}
		} catch (Exception e) {
			s_log.info("login of " + username + " refused: " + e.getMessage());
			throw new FailedLoginException(e.getMessage());
		} finally {
			if (app != null) {
				app.dispose();
			}
			// This runs on every path: a normal login, the reset-link login and a refused one.
			Application.clearInstance();
		}
		// The principal is set only after a successful check. commit() adds it to the subject, and
		// abort() clears it.
		_principal = new Principal() {
			public String getName() {
				return username;
			}
		};
		return true;
	}

	/**
	 * Whether the password is the one of the user's active reset-password link (ResetAuthLinkFilter signs the
	 * user in with it): its hash is the user's reset hash, as ForgetUserNamePasswordDialog hashes it.
	 */
	private static boolean isResetLink(String username, String password) throws Exception {
		// The user is looked up as the admin user, because the user signing in is not
		// authenticated yet. That application is disposed even when the lookup throws.
		Application app = Application.createAuthenticatedInstance(AdminUser.getInstance());
		try {
			ApplicationUser user = ApplicationUser.findByUsername(username);
			// If the user's reset link is inactive, the password must pass the normal login
			// instead.
			return user.isResetPasswordLinkActive() && user.getResetHash().equals(AuthenticationProviderFactory.getInstance()
				.getAuthenticationProvider().getHashedPassword("SSM", password, (String) user.getValue("uuId")));
		} finally {
			app.dispose();
		}
	}

	public boolean commit() throws LoginException {
		// No principal means login() did not succeed or abort() cleared it, so this module adds
		// nothing to the subject.
		if (_principal == null) {
			return false;
		}
		_subject.getPrincipals().add(_principal);
		return true;
	}

	public boolean abort() throws LoginException {
		_principal = null;
		return true;
	}

	public boolean logout() throws LoginException {
		if (_principal != null) {
			_subject.getPrincipals().remove(_principal);
		}
		return true;
	}

	/**
	 * The JAAS configuration that names only this module, for any application name.
	 */
	public static class PlatformLoginConfiguration extends Configuration {
		public AppConfigurationEntry[] getAppConfigurationEntry(String name) {
			// The name is ignored. With this single REQUIRED module, its result is the whole
			// login's result.
			return new AppConfigurationEntry[] { new AppConfigurationEntry(PlatformUserRegistryLoginModule.class.getName(),
				AppConfigurationEntry.LoginModuleControlFlag.REQUIRED, Collections.<String, Object>emptyMap()) };
		}
	}
}
