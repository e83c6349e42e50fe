/*
 * Serves the password-related pages: expired or reset passwords and forgotten usernames or
 * passwords. init follows the same startup as DrillApplication, but it identifies the user from
 * the container's user principal instead of SSO. If the account is not yet set, it uses the user's
 * own account, or else the administrator's. The "language" parameter sets the locale, and the
 * "target" parameter picks one dialog, which opens inside a SecurityApplicationWindow. Without a
 * target, init queues a redirect to login.jsp and marks the application disposed. initUI later
 * shows a success message after a password change.
 */
package com.jalvolio.app;

import com.jalvolio.app.drill.SecurityApplicationWindow;
import com.jalvolio.exception.RMException;
import com.jalvolio.i18n.Language;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.log.Logger;
import com.jalvolio.model.ApplicationUser;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.security.AdminUser;
import com.jalvolio.security.sso.UserRegistryImpl;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.BaseDialog;
import com.jalvolio.ui.dialog.ChangePasswordDialog;
import com.jalvolio.ui.dialog.DialogListener;
import com.jalvolio.ui.dialog.ForgetUserNamePasswordDialog;
import com.jalvolio.ui.dialog.ForgetUserNamePasswordEnum;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.servlet.RequestContext;

import java.util.Locale;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import nextapp.echo2.app.Window;
import nextapp.echo2.webcontainer.command.BrowserRedirectCommand;

public class SecurityApplication extends DrillApplication{
	private static final Logger s_log = Logger
			.getLogger(SecurityApplication.class.getName());

	@Override
	public Window init() {
		setServerDelayMessage("Please wait...");
		// initialize the persistence service
		if (PersistenceService.getInstance() == null) {
			PersistenceService.setInstance(this.getPersistenceService());
		}
		initApplicationAccount(); // init applicationAccount
		
		// The principal exists only when the servlet container has already authenticated the
		// request.
		HttpServletRequest request = RequestContext.getInstance().getRequest(); // request
		String username = null;;
		ApplicationUser user = null;
		if (request.getUserPrincipal() != null) {
			username = request.getUserPrincipal().getName();
			// The container name is filtered by UserRegistryImpl before the lookup within the
			// current application account.
			username = UserRegistryImpl.getFilteredUserName(username);
			try {
				user = ApplicationUser.findByCustomer(
						getApplicationAccountId(), username);
			} catch (RMException e) {
				// A failed lookup is only logged, so the user stays null and is handled like an
				// unknown user.
				s_log.error(e);
			}
		}

		// Runs only when no account is set, so an account set earlier is kept.
		if (getApplicationAccount() == null) {
			// we get applicationAccount from here if user exists
			if (user != null) {
				setApplicationAccount(user.getApplicationAccount(), false);
			} else {
				// regard the administrator's account as the default application
				// account when user is not figured out.
				setApplicationAccount(
						AdminUser.getInstance().getUser()
								.getApplicationAccount(), false);
			}
		}
		Map parameterMap = getContext().getInitialRequestParameterMap();
		// Applies the language parameter before any dialog is created and keeps its value for the
		// window.
		String lang = setLocaleCookie(parameterMap);

		BaseDialog dia = null;
		String target = null;
		if (parameterMap.containsKey("target")) {
			String[] targetParam = (String[]) parameterMap
					.get("target");
			// Only the first value of a repeated target parameter is used.
			target = targetParam[0];

			// Password dialogs need a known user. With user null, "passwordExpired" falls to the
			// else branch, matches neither forgot target and gets the unsupported-target message.
			if (user != null
					&& ("passwordExpired"
							.equals(target) || "resetPassword"
							.equals(target))) { // password expired or password
												// reset, and user valid
				int dialogType = 0;
				// The outer condition guarantees one of the two matches, so the dialog type is
				// always 1 for an expired password or 2 for a reset.
				if ("passwordExpired"
						.equals(target)) {
					dialogType = 1;
				} else if ("resetPassword"
						.equals(target)) {
					dialogType = 2;
				}

				Language l = user.getLanguage();
				// The user's stored language overrides any locale taken from the language
				// parameter.
				setLocale(new Locale(l.getLanguageCode(), l.getCountryCode()));

				dia = new ChangePasswordDialog(user,
						Message.CHANGE_YOUR_PASSWORD, dialogType);

				// Sets the user id so the dialog can act for this user, without recording a login.
				setUserId(user.getId());

			} else {
				Message title = null;
				ForgetUserNamePasswordEnum remindWhat = null;
				if ("forgotUsername".equals(target)) {
					remindWhat = ForgetUserNamePasswordEnum.FORGET_USERNAME;
					title = MessageAdministration.FORGOT_USERNAME;
				} else if ("forgotPassword"
						.equals(target)) {
					remindWhat = ForgetUserNamePasswordEnum.FORGET_PASSWORD;
					title = MessageAdministration.FORGOT_PASSWORD;
				}

				if (remindWhat == null) { // unsupported target
					dia = new MessageDialog(
							MessageAdministration.UNSUPPORTED_TARGET,
							Message.INVALID_PARAMETERS_SPECIFIED, Buttons.OK);
				} else if (AdminUser.getInstance().getUser().getEmail() == null) {
					dia = new MessageDialog(title,
							MessageAdministration.FEATURE_NOT_AVAILABLE,
							Buttons.OK);
				} else {
					dia = new ForgetUserNamePasswordDialog(title, remindWhat);
				}
			}
		}

		if (dia != null) { // show note or password related dialogs
			_win = new SecurityApplicationWindow(dia, target, lang);
			return _win;

		} else { // no security related dialog, redirect to the login page
			// Reached when there is no target parameter, so no dialog was chosen.
			_win = createApplicationWindow();

			BrowserRedirectCommand redirect = new BrowserRedirectCommand(
					"login.jsp");
			// The redirect is queued before the application is marked disposed.
			Application.getInstance().enqueueCommand(redirect);
			Application.getInstance().setDisposed(true);
			return _win;
		}
	}

	/**
	 * Returns the first "language" value, or an empty string when there is none. The locale
	 * changes only for a non-empty value.
	 */
	protected String setLocaleCookie(final Map parameterMap){
		String lang = "";
		if (parameterMap
				.containsKey("language")) {
			String[] locale = (String[]) parameterMap
					.get("language");
			lang = locale[0];
		}
		if (lang.length() > 0) { // set the locale from the language parameter.
			Locale l = Language
					.getLocaleFromString(lang);
			setLocale(l, false);
		}
		return lang;
	}
	
	@Override
	public boolean initUI(Window win, BaseDialog dia) {
		// After a password change, shows a confirmation message; closing that message also closes
		// the change-password dialog.
		if (dia instanceof ChangePasswordDialog) {
			MessageDialog md = new MessageDialog(
					Message.PASSWORD_CHANGED,
					Message.YOUR_PASSWORD_HAS_BEEN_SUCCESSFULLY_CHANGED,
					Buttons.OK);
			md.addListener(new DialogListener() {
				public void dialogClosed(BaseDialog bd) {
					dia.close();
				}
			});
			md.setVisible(true);
			return true;
		}
		// Returns true for any dialog, whether or not a message was shown.
		return true;
	}
}
