/*
 * Implements a single sign-on user registry on top of the base registry, backed by the
 * application's user and suite-application tables. It checks passwords and suspension, locks users
 * out, and writes an audit event for each outcome. It maps groups to the GATEWAY pseudo group plus
 * the installed suite applications, and decides the post-login redirect (terms of use, maintenance
 * window, password change). It also resolves a user's language and landing application from
 * group-configured properties. Most lookups go through the base getUserInfo row, whose fixed
 * columns are read by index, with any requested extra columns starting at index 8 in request
 * order.
 */
package com.melnenix.framework.sso;

import com.melnenix.audit.SimpleUserAuditEvent;
import com.melnenix.audit.UserAuditEvent;
import com.melnenix.audit.UserAuditEventStatus;
import com.melnenix.audit.UserAuditEventType;
import com.melnenix.sync.service.SynchronizationException;
import com.jalvolio.app.admin.audit.UserAuditEventService;
import com.jalvolio.app.gateway.GatewayProperties;
import com.jalvolio.app.gateway.tou.TOUContentUtil;
import com.jalvolio.app.mdm.datasyncserver.VSMDataSyncHelper;
import com.jalvolio.app.util.LMWContentUtil;
import com.jalvolio.config.ApplicationProperties;
import com.jalvolio.config.property.system.SuiteApplicationDefinition;
import com.jalvolio.config.property.system.SuiteApplicationsProperty;
import com.jalvolio.exception.RMException;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.i18n.Language;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.i18n.MessageVSM;
import com.jalvolio.jdbc.ResultSet;
import com.jalvolio.jdbc.Row;
import com.jalvolio.jdbc.SequenceManager;
import com.jalvolio.jdbc.dialect.DatabaseDialect;
import com.jalvolio.log.Logger;
import com.jalvolio.model.ApplicationAccount;
import com.jalvolio.model.FieldTracking;
import com.jalvolio.model.mdm.ApplicationUser;
import com.jalvolio.model.metadata.AdfGroup;
import com.jalvolio.model.suiteapplication.SuiteApplication;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.security.AdminUser;
import com.jalvolio.security.auth.AuthenticationProviderFactory;
import com.jalvolio.security.auth.SSMAuthenticationProvider;
import com.jalvolio.security.sso.UserRegistryImpl;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.servlet.RequestContext;
import com.jalvolio.util.JDBCUtil;
import com.jalvolio.util.StringUtil;

import java.sql.Timestamp;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class SSMUserRegistryImpl extends UserRegistryImpl {

	/**
	 * Name of the pseudo group that every non-suspended user and the admin belong to; it is never
	 * looked up among the installed suite applications.
	 */
	public static final String GATEWAY = "GATEWAY";
	public static final String SSM = "SSM";
	private static final Logger s_log = Logger.getLogger(SSMUserRegistryImpl.class.getName());

	/**
	 * Makes sure a PersistenceService singleton exists before any registry call, creating and
	 * registering one only when none is set yet.
	 */
	public SSMUserRegistryImpl() {

		// Ensure PersistenceService is initialized.
		PersistenceService ps = PersistenceService.getInstance();
		if (ps == null) {
			ps = new PersistenceService();
			PersistenceService.setInstance(ps);
		}
	}
	

	/**
	 * Closes the shared PersistenceService instance that the constructor may have created, so call
	 * this only when the registry is no longer used.
	 */
	public void disposeApplicationInstance() {
		PersistenceService.closeInstance();
	}
	
	/**
	 * Uses the same fixed company name that the user SQL in getUsersForGroup and getArgs binds as
	 * its first parameter.
	 */
	protected ApplicationAccount constructApplicationAccount() {
		return constructApplicationAccount("Melnenix");
	}
	
	/**
	 * Whether a token alone is sufficient to authenticate the user.
	 * 
	 * @param userId
	 * @param isExternalUser
	 * @return true if user can authenticate using token alone and false otherwise
	 */
	public boolean canAuthenticate(String userId, boolean isExternalUser) {
		return ApplicationUser.canAuthenticate(userId, isExternalUser);
	}
	
	/**
	 * Returns "OK" on success or a reason string on failure, and writes one USER_AUTH audit event
	 * either way, SUCCESS or DENIED with the reason as its comment.
	 */
	public String checkPassword(String username, String password) {
		String ret = verifyUserPassword(username, password);
		if("OK".equals(ret)){
			UserAuditEvent auditEvent = new SimpleUserAuditEvent(UserAuditEventType.USER_AUTH, UserAuditEventStatus.SUCCESS, username);
			UserAuditEventService.getInstance().writeToAuditEventLog(auditEvent);
		}
		else{
			UserAuditEvent auditEvent = new SimpleUserAuditEvent(UserAuditEventType.USER_AUTH, UserAuditEventStatus.DENIED, username);
			auditEvent.setComment(ret);
			UserAuditEventService.getInstance().writeToAuditEventLog(auditEvent);
		}
		return ret;
	}

    /**
     * Verifies whether the password that is entered matches with the one in the database corresponding to the current user
     * 
     * @param username
     * @param password
     * @return String 
     */
	private String verifyUserPassword(String username, String password) {
		// Empty checks run before any database lookup, so blank input never touches the user table
		// or the failure counter.
		if (StringUtil.isEmptyString(username))
			return "EMPTY USERNAME";

		if (StringUtil.isEmptyString(password))
			return "EMPTY PASSWORD";

		// Requests type, uuid and password_source as extra columns, so they are read below at
		// indices 8, 9 and 10; zero or several matches both give the generic invalid message.
		ResultSet rs = getUserInfo(username, new String[] { "type", "uuid", "password_source" });
		if (rs.getRowCount() != 1)
			return "INVALID USERNAME/PASSWORD";

		Row row = rs.getRow(0);
		String userId = row.getString(0);
		String displayName = row.getString(1);
		// Indices 0 to 6 are the base columns: id, display name, status, temporary flag, stored
		// hash, expiration date and last access date.
		boolean isSuspended = ApplicationUser.SUSPENDED.equals(row.getString(2));
		boolean isTemporaryPassword = "Y".equals(row.getString(3));
		String dbPassword = row.getString(4);
		Date expirationDate = row.getDate(5);
		//row index starts with 0
		int loginFailedAttemptsCount = row.getInt(7);
		
		// Index 8 holds the first extra column requested above, which is the user type.
		boolean isExternalUser = ApplicationUser.UserType.External_User.name().equals(row.getString(8));

		String uuid = row.getString(9);
		String passwordSource = row.getString(10);
		
		// One timestamp is used both for the temporary password expiry check and for the failure
		// record, so both agree.
		Date now = new Date();

		//user is not allowed to authenticate when suspended
		//admin user can bypass
		if("admin".equalsIgnoreCase(username) || canAuthenticate(userId, isExternalUser)) {
			//user status is suspended
			if(isSuspended) {
				// The admin skips the canAuthenticate check but is still refused when suspended;
				// any other user must pass canAuthenticate first.
				return "ACCOUNT_SUSPENDED";
			}
		}
		else {
			// Users who may not authenticate through this registry get the untranslated disabled
			// message, before their password is ever checked.
			return MessageVSM.AUTHENTICATION_FOR_THIS_USER_IS_DISABLED.getUnTranslatedText();
		}

		// A temporary password with no expiration date counts as expired, so a temporary password
		// only works while a future expiration date is set.
		if (isTemporaryPassword && (expirationDate == null || expirationDate.before(now))) {
			return MessageAdministration.TEMPORARY_PASSWORD_EXPIRED.getUnTranslatedText();
		}

		// The cast assumes the configured provider is the SSM one; the stored hash is compared
		// against the entered password hashed with the user's password source and uuid.
		SSMAuthenticationProvider authProvider = (SSMAuthenticationProvider)AuthenticationProviderFactory.getInstance().getAuthenticationProvider();
		String enteredPasswordHashed = authProvider.getHashedPassword(passwordSource, password, uuid);

		// A null stored hash never matches, so a user without a password always fails here and
		// gets a failure recorded.
		if (dbPassword != null && dbPassword.equals(enteredPasswordHashed)) {
			return "OK";
		}
		else {
			// Hands the current failed count and the configured maximum to the base class, which
			// records the failure; only this wrong-password branch counts toward lockout.
			persistLoginFailure(userId, username, displayName, loginFailedAttemptsCount, GatewayProperties.getNumberOfLoginFailedAttempts(), now);
			return "INVALID USERNAME/PASSWORD";
		}
	}
	
	/**
	 * Overrides the base lockout hook: first tries the application-level suspension, which also
	 * writes field tracking, and on RMException falls back to the base SQL update followed by a
	 * user sync.
	 */
	@Override
	protected void lockoutUser(String userId, String username, String displayName, int loginFailedAttemptsCount, Date now) {		
		//calls application method to suspend user and creates field tracking entries
		try{
			lockoutUser(username);
		}catch(RMException  exc){
			//In case of a persistence error, fall back to SQL update
			super.lockoutUser(userId, username, displayName, loginFailedAttemptsCount, now);
			
			// sync the user
			try {
				// The sync runs only on the fallback path; a sync failure is logged and does not
				// stop the audit event below.
				VSMDataSyncHelper.getInstance().getUserSyncService().sync(userId);
			} catch (SynchronizationException e) {
				s_log.error("failed syncing user " + displayName+"("+userId+")"+ e.getStackTrace());
			}
		}
		
		//write audit
		UserAuditEvent auditEvent = new SimpleUserAuditEvent(UserAuditEventType.USER_SUSPENDED, UserAuditEventStatus.SUCCESS,
				username);
		// The USER_SUSPENDED audit is written after whichever suspension path ran.
		auditEvent.getEventData().put("eventComments", MessageAdministration.AUDIT_USER_SUSPENDED.getUnTranslatedText());
		UserAuditEventService.getInstance().writeToAuditEventLog(auditEvent);
	}
	
	/**
	 * Suspends the user through the application model as the admin user and records an ACTIVE to
	 * SUSPENDED field tracking entry whose message includes the configured failed-attempt limit.
	 */
	public void lockoutUser(String username) throws RMException {
		// get application instance
		Application _appInstance = null;
		// The finally block disposes the temporary application instance even when the lookup,
		// disable or commit throws.
		try{
			_appInstance  = Application.createAuthenticatedInstance(AdminUser.getInstance());
			ApplicationUser user = (ApplicationUser) ApplicationUser.findByCustomer(_appInstance.getApplicationAccountId(), username);
			
			user.disableLogin(true);
			//Record the status change in field tracking
			FieldTracking tracking = FieldTracking.createTrackingForUpdate(user, ApplicationUser.USER_STATUS, ApplicationUser.ACTIVE, ApplicationUser.SUSPENDED,MessageAdministration.USER_LOCKED_OUT.args(new Object[] { user.getDisplayName(), ApplicationProperties.getNumberOfLoginFailedAttempts() }));
			tracking.commit();
		}finally{
			if( _appInstance!=null)
				_appInstance.dispose();	
		}
	}

	/**
	 * Turns a DN such as "uid=jdoe,o=corp" into "jdoe" by taking the text between "uid=" and the
	 * last comma; any other id, or one with no comma after the prefix, goes to the base class.
	 */
	@Override
	public String getUserSecurityName(String userId) {
		if (userId.startsWith("uid=")) {
			// DN, retrieve the username
			int comma = userId.lastIndexOf(",");
			if (comma > 0) {
				return userId.substring(4, comma);
			}
		}
		
		return super.getUserSecurityName(userId);
	}

    
	/**
	 * GATEWAY maps to a fixed message; any other name must match an installed suite application,
	 * otherwise a RuntimeException wrapping an RMException is thrown.
	 */
	public String getGroupDisplayName(String groupName) {
		if (GATEWAY.equals(groupName)) {
			return MessageVSM.VIRTUAL_SUPPLIER_MASTER.getUnTranslatedText();	
		}
		List<SuiteApplicationDefinition> installedApps = SuiteApplicationsProperty.getInstance().getInstalledApps();
		for (SuiteApplicationDefinition app : installedApps) {
			if (app.getName().equals(groupName)) {
				return app.getDisplayName().getUnTranslatedText();
			}
		}
		throw new RuntimeException(new RMException(Message.NO_OBJECT_FOUND.args(new Object[]{SuiteApplication.DEFINITION.getName()})));
	}

	/**
	 * Unlike the lookup methods around it, an unknown group gives false here instead of an
	 * exception.
	 */
	public boolean isValidGroup(String groupName) {
		if (GATEWAY.equals(groupName))
			return true;

		List<String> installedAppNames = SuiteApplicationsProperty.getInstance().getInstalledAppNames();
		for (String appName : installedAppNames) {
			if (appName.equals(groupName))
				return true;
		}
		return false;
	}

	/**
	 * Group ids equal group names: GATEWAY and installed application names are returned unchanged,
	 * and anything else throws.
	 */
	public String getUniqueGroupId(String groupName) {
		if (GATEWAY.equals(groupName))
			return GATEWAY;

		List<String> installedAppNames = SuiteApplicationsProperty.getInstance().getInstalledAppNames();
		for (String appName : installedAppNames) {
			if (appName.equals(groupName)) {
				return groupName;
			}
		}
		throw new RuntimeException(new RMException(Message.NO_OBJECT_FOUND.args(new Object[]{SuiteApplication.DEFINITION.getName()})));
	}

	/**
	 * Same identity mapping as getUniqueGroupId, applied from id back to security name.
	 */
	public String getGroupSecurityName(String groupId) {
		if (GATEWAY.equals(groupId))
			return GATEWAY;

		List<String> installedAppNames = SuiteApplicationsProperty.getInstance().getInstalledAppNames();
		for (String appName : installedAppNames) {
			if (appName.equals(groupId)) {
				return groupId;
			}
		}
		throw new RuntimeException(new RMException(Message.NO_OBJECT_FOUND.args(new Object[]{SuiteApplication.DEFINITION.getName()})));
	}

	/**
	 * The pattern and limit arguments are not applied; the result is always GATEWAY followed by
	 * every installed application, with more set to false.
	 */
	public Result getGroups(String pattern, int limit) {
		List<String> appNames = new ArrayList<String>();
		appNames.add(GATEWAY);
		List<String> installedAppNames = SuiteApplicationsProperty.getInstance().getInstalledAppNames();
		for (String appName : installedAppNames) {
			appNames.add(appName);
		}
		return new Result(appNames, false);
	}

	/**
	 * The admin gets GATEWAY plus every installed application even when suspended; a suspended
	 * non-admin gets an empty list; everyone else gets GATEWAY plus their enabled applications
	 * that are installed.
	 */
	public List<String> getGroupsForUser(String username) {
		boolean isAdmin = "admin".equalsIgnoreCase(username);
		// Only type is requested as an extra column, so it is read at index 8 below.
		ResultSet rs = getUserInfo(username, new String[] {"type"});
		if (rs.getRowCount() != 1)
			throw new RuntimeException("username [" + username + "] not found");

		Row row = rs.getRow(0);
		String userId = row.getString(0);
		boolean isSuspended = ApplicationUser.SUSPENDED.equals(row.getString(2));
		boolean isExternalUser = ApplicationUser.UserType.External_User.name().equals(row.getString(8));

		List<String> ret = new ArrayList<String>();
		// The empty list for a suspended user is what makes getSuiteAppURLs return only the fixed
		// extra URLs for that user.
		if (!isAdmin && isSuspended) {
			return ret;
		}

		// add default group for access to application
		ret.add(GATEWAY);

		List<String> installedAppNames = SuiteApplicationsProperty.getInstance().getInstalledAppNames();
		if (isAdmin) {
			// admin user has access to all installed apps
			for (String appName : installedAppNames) {
				ret.add(appName);
			}
		}
		else {
			// check for registered suite apps for user
			for (String appName : getEnabledSuiteApps(userId)) {
				// ECM is dropped for external users unless ECM access is enabled for them; enabled
				// applications that are no longer installed are skipped.
				if (installedAppNames.contains(appName) && 
						!("ECM".equals(appName) && isExternalUser && (!GatewayProperties.isECMAccessEnabledForExternalUsers()))) {
					ret.add(appName);
				}
			}
		}
		
		return ret;
	}

	/**
	 * Lists active usernames of the fixed company that are the admin, internal or external users,
	 * restricted for a suite application group to users with that application enabled; GATEWAY
	 * means no application filter.
	 */
	public Result getUsersForGroup(String groupName, int limit) {
		boolean isSuiteApp = !GATEWAY.equals(groupName);
		List<String> args;

		StringBuffer sql = new StringBuffer();
		sql.append("SELECT u.username FROM application_account a, application_user u");
		if (isSuiteApp) 
			sql.append(", suite_application s");
		// The OR group admits the admin by case-insensitive name and every internal or external
		// user; its bind order has to match the args list built below.
		sql.append(
			" WHERE a.company_name = ? AND a.record_state = 0 AND u.aa_id = a.aa_id AND u.record_state = 0 AND u.user_status = ? AND ").append(
				"(UPPER(u.username) = UPPER(").append(DatabaseDialect.getDialect().getRightParameter(ApplicationUser.USERNAME, "?", "?", true)).append("  ) ").append( // admin user
				"  OR u.type = ? ").append( // internal users
				"  OR u.type = ? ").append( // external users
			") ");
		// The extra join and name filter are appended only for suite application groups, matching
		// the conditional last argument.
		if (isSuiteApp) 
			sql.append("AND s.au_id = u.au_id AND s.is_enabled = 1 AND s.name = ? ");
		sql.append("ORDER BY u.username ASC");
		
		// Bind order: company name, ACTIVE status, admin name, internal type, external type, then
		// the group name for suite applications only.
		args = new ArrayList<String>();
		args.add("Melnenix");
		args.add(ApplicationUser.ACTIVE);
		args.add("admin");
		args.add(ApplicationUser.UserType.Internal_User.name());
		args.add(ApplicationUser.UserType.External_User.name());

		if (isSuiteApp) 
			args.add(groupName);

		Object[] argsArray = args.toArray();
	
		boolean more = false;
		String sqlString = null;
		// With a positive limit a count query sets the more flag first; for example limit 50 with
		// 73 matches returns 50 names with more true, while a limit of zero or less returns every
		// row with more false.
		if (limit > 0) {
			int count = 0;
			String countSql = "SELECT COUNT(*) FROM (" + sql.toString() + ")";
			ResultSet crs = JDBCUtil.executeQuery(countSql, argsArray);
			if (crs.getRowCount() == 1) {
				Row row = crs.getRow(0);
				count = row.getInt(0);
			}
			more = count > limit;
			// ROWNUM caps the ordered subquery, so the first limit usernames in ascending order
			// are kept.
			sqlString = "SELECT username FROM (" + sql.toString() + ") WHERE ROWNUM <= " + limit;
		}
		else {
			sqlString = sql.toString();
		}
		ResultSet rs = JDBCUtil.executeQuery(sqlString, argsArray);
		int count = rs.getRowCount();
		List<String> ret = new ArrayList<String>();
		for (int i = 0; i < count; i ++) {
			Row row = rs.getRow(i);
			ret.add(row.getString(0));
		}
		return new Result(ret, more);
	}
	
	/**
	 * Returns the next page a user must visit after login, or null when nothing is pending; the
	 * checks run in order: suspension, terms of use, maintenance window, then password expiry.
	 */
	public String getPostLoginWorkflowRedirectUrl(String username) {

		// The four extra columns land at indices 8 to 11: type, acceptance flag, last accepted
		// terms id and password source.
		ResultSet rs = getUserInfo(username, new String[]{
				"type",
				"tou_accepted",
				"last_accepted_tou_id",
				"password_source"
			 });


		if (rs.getRowCount() != 1)
			throw new RuntimeException("username [" + username + "] not found");

		Row row = rs.getRow(0);
		String userId = row.getString(0);
		boolean isSuspended = ApplicationUser.SUSPENDED.equals(row.getString(2));
		boolean isTemporaryPassword = "Y".equals(row.getString(3));
		Date expirationDate = row.getDate(5);
		Date lastAccessDate = row.getDate(6);
		boolean isExternalUser = ApplicationUser.UserType.External_User.name().equals(row.getString(8));

		boolean isTouAccepted = (row.getInt(9) != 0);
		int lastAcceptedTouId = row.getInt(10);
		String passwordSource = row.getString(11);

		
		// A suspended user is audited as a DENIED login and sent to the SSO error URL, even when
		// no request context is available.
		if(isSuspended) {
			UserAuditEvent auditEvent = new SimpleUserAuditEvent(UserAuditEventType.USER_LOGIN, UserAuditEventStatus.DENIED, username);
			auditEvent.getEventData().put("registryType", "SSM_USER_REGISTRY");
			auditEvent.setComment("ACCOUNT_SUSPENDED");
			UserAuditEventService.getInstance().writeToAuditEventLog(auditEvent);
			return ApplicationProperties.getSSOErrorURLValue();
		}

		boolean showTouPage = false;
		boolean forceTouReaccept = false;

		// determine if TOU page is required
		if (isExternalUser && GatewayProperties.isTermsOfUseEnabledForExternalUser())
			showTouPage = TOUContentUtil.getActiveTermsOfUseContent(true);
		else if (! isExternalUser && GatewayProperties.isTermsOfUseEnabledForInternalUser())
			showTouPage = TOUContentUtil.getActiveTermsOfUseContent(false);
		
		// Re-acceptance is considered only when a terms page is active and the user accepted some
		// earlier version, that is, when the stored id is positive.
		if (showTouPage &&  lastAcceptedTouId > 0) {
			// previously accepted, check if re-accept is required
			//if expires
			forceTouReaccept = TOUContentUtil.isTouExpired(lastAcceptedTouId);
			if (!forceTouReaccept)
				forceTouReaccept = TOUContentUtil.isReacceptTouRequired(userId, lastAcceptedTouId);
		}

		// TOU page or change password page are shown only when a request context is available
		RequestContext appCtx = RequestContext.getInstance();
		// Without a request context only the suspension check above can produce a URL, so the
		// method returns null.
		if (appCtx != null) {
			boolean touPrompted = false;
			boolean touActionPerformed = true;
			// tou_prompted set with tou_action_performed "false" means the prompt was shown but
			// not answered, so it is shown again; tou_prompted set with no action attribute is
			// treated as never prompted.
			if (appCtx.getRequest().getSession().getAttribute("tou_prompted")!=null){
				touPrompted = true;
				Object tap = appCtx.getRequest().getSession().getAttribute("tou_action_performed");
				if (tap == null)
					touPrompted = false;
				else
					touActionPerformed = "true".equals(tap);
			}

			// Even when a prompt is pending, the page is returned only if the terms are
			// unaccepted, must be re-accepted, or are configured to show on every sign-in for this
			// kind of user.
			if ((showTouPage && !touPrompted) || !touActionPerformed) {
				if ( !isTouAccepted ||                                                         // TOU is NOT accepted yet
						forceTouReaccept  ||                                               // force the TOU, past the accepted date
						(isExternalUser && GatewayProperties.isShowEachtimeTermsOfUseForExternalUser()) ||     // show login page with TOU on each sign-in for external
						(!isExternalUser && GatewayProperties.isShowEachtimeTermsOfUseForInternalUser())) {    // show login page with TOU on each sign-in for internal    
					// Marks the prompt as shown but unanswered; the session attribute pair is read
					// back on the next call to decide whether to prompt again.
					appCtx.getRequest().getSession().setAttribute("tou_prompted", "true");
					appCtx.getRequest().getSession().setAttribute("tou_action_performed", "false");
					return SuiteApplicationDefinition.SSM_CONTEXT_ROOT + "/tou_prompt.jsp";
				}
			}
			
			//to keep the tou_prompt.jsp page convention, the same is used for LiteMaintenanceWindow
			boolean showLMWindow = LMWContentUtil.shouldShowMaintenanceWindow(getUserLanguage(username));
			// The maintenance window uses the same prompted and action-performed pair of session
			// attributes and the same page as the terms of use.
			boolean lmwPrompted = false;
			boolean lmwActionPerformed = true;
			if (appCtx.getRequest().getSession().getAttribute("lmw_prompted")!=null){
				lmwPrompted = true;
				Object lap = appCtx.getRequest().getSession().getAttribute("lmw_action_performed");
				if (lap == null)
					lmwPrompted = false;
				else
					lmwActionPerformed = "true".equals(lap);
			}
			if ((showLMWindow && !lmwPrompted) || !lmwActionPerformed) {
				appCtx.getRequest().getSession().setAttribute("lmw_prompted", "true");
				appCtx.getRequest().getSession().setAttribute("lmw_action_performed", "false");
				return SuiteApplicationDefinition.SSM_CONTEXT_ROOT + "/tou_prompt.jsp";
			}
			// Checked last, so a pending terms or maintenance prompt always comes before the
			// password change page.
			if (hasPasswordExpired(userId, username, lastAccessDate, expirationDate, isExternalUser, passwordSource, isTemporaryPassword)) {
				// The ssm.showLegacyUI system property chooses between the legacy security target
				// and the change password page.
				return SuiteApplicationDefinition.SSM_CONTEXT_ROOT + 
				(Boolean.getBoolean("ssm.showLegacyUI") ? "/security?target=passwordExpired": "/changePassword.jsp");
			}
		}

		return null;
	}
	
	/**
	 * A null expiration date counts as passed; the admin must change only on first access, System
	 * never, and users who cannot authenticate here never.
	 */
	protected boolean hasPasswordExpired(String userId, String username, Date lastAccessDate, 
			Date expirationDate, boolean isExternalUser, String passwordSource, boolean isTemporaryPassword) {
		
		boolean hasExpirationDatePassed = expirationDate == null || expirationDate.before(new Date());
		
		// Example: an admin with no last access date and a null expiration date gets true; the
		// same admin after one login gets false.
		if("admin".equalsIgnoreCase(username)) {
			//admin user must change the password only on first access
			if(lastAccessDate == null && hasExpirationDatePassed) {
				return true;
			}
			return false;
		}
		else if("System".equalsIgnoreCase(username))
			return false;
		
		// For users who can authenticate here, a password source other than "SSM" gives true
		// before the temporary or date checks run.
		if(!canAuthenticate(userId, isExternalUser)) {
			return false;
		}

		//not admin user
		if (!"SSM".equals(passwordSource))
			return true;
		
		if (isTemporaryPassword) {
			//user with a temporary password is forced to set a new password
			// (checked before the generic expiration)
			return true;
		}
		
		// For an SSM-sourced permanent password the result depends only on the expiration date.
		return hasExpirationDatePassed;
	}
	
	/**
	 * Finishes a successful login by passing the last access and expiration dates and the current
	 * time to the base persistLoginSuccess; an unknown username throws.
	 */
	public void setPostLoginWorkflowComplete(String username) {
		
		// No extra columns are needed because only base columns 0, 5 and 6 are read.
		ResultSet rs = getUserInfo(username, null);
		
		if (rs.getRowCount() != 1) {
			throw new RuntimeException("username [" + username + "] not found");
		}

		Row row = rs.getRow(0);
		String userId = row.getString(0);
		Date expirationDate = row.getDate(5);
		Date lastAccessDate = row.getDate(6);			
		
		//update last accessed date time and number of login count / attempts 
		Date now = new Date();
		persistLoginSuccess(userId, username, lastAccessDate, expirationDate, now);
	}
	
	/*
	 * Writes a login audit event in addition to the base access tracking.
	 */
	@Override
	protected void trackUserAccess(String userId, String username, Date now) {
		
		// Base tracking runs first and the USER_LOGIN success audit second, so a failure in the
		// base tracking means no audit event is written.
		super.trackUserAccess(userId, username, now);
		
		//write audit
		SimpleUserAuditEvent auditEvent = new SimpleUserAuditEvent(UserAuditEventType.USER_LOGIN, UserAuditEventStatus.SUCCESS, username);
		UserAuditEventService.getInstance().writeToAuditEventLog(auditEvent);
	}
	
	/**
	 * Returns names of the user's enabled suite applications; rows are read from last to first, so
	 * the list is in reverse of the query's row order.
	 */
	private List<String> getEnabledSuiteApps(String userId) {
		List<String> ret = new ArrayList<String>();
		ResultSet rs = JDBCUtil.executeQuery("SELECT name FROM suite_application WHERE au_id = ? AND is_enabled = 1", new Object[] {userId});
		int i = rs.getRowCount();
		while (i-- > 0) {
			Row row = rs.getRow(i);
			ret.add(row.getString(0));
		}
		return ret;
	}

	/**
	 * Returns the DefaultLanguagePreference of the user's group when it is set and non-empty,
	 * otherwise the JVM default locale as language_country, falling back to en_US when that locale
	 * has no Language.
	 */
	public String getUserLanguage(String username) {

		ResultSet rs = getUserInfo(username, null);
		
		String languagePreference = null;
		if (rs.getRowCount() != 1)
			throw new RuntimeException("username [" + username + "] not found");

		String userId = rs.getRow(0).getString(0);
		// A null group id skips the group preference lookup and goes straight to the locale
		// fallback.
		Integer groupId = getUserGroupId(userId, username);
		// get language preference of the user's group
		if (groupId != null) {
			rs = JDBCUtil.executeQuery(
					"SELECT current_value FROM adf_configured_property WHERE group_id = ? AND prop_name = ?", 
					new Object[] {groupId, "DefaultLanguagePreference"});
			// Only a single matching property row counts; an empty value falls through to the
			// default locale.
			if(rs.getRowCount()==1){
				languagePreference = rs.getRow(0).getString(0);
				if(!StringUtil.isEmptyString(languagePreference))
					return languagePreference;
			}
		}
			
		// fallback to system default
		Locale defaultLocale = Locale.getDefault();
		Language language = Language.findByCodes(defaultLocale.getLanguage(), defaultLocale.getCountry());
		if(language==null){
			s_log.warn("No language was found for the default locale " + defaultLocale);
			language = Language.findByCodes("en", "US");
		}
		// Example: a default locale of fr_FR with a matching Language gives "fr_FR".
		String defaultLanguage = language.getLanguageCode() + "_" + language.getCountryCode();
		return defaultLanguage;
	}

	/**
	 * Returns the group-configured landing application when the user may use it, otherwise null.
	 */
	public String getLandingApplication(String username) {

		ResultSet rs = getUserInfo(username, new String[] {"type"});

		if (rs.getRowCount() != 1)
			throw new RuntimeException("username [" + username + "] not found");

		Row row = rs.getRow(0);

		String userId = row.getString(0);
		boolean isExternalUser = ApplicationUser.UserType.External_User.name().equals(row.getString(8));

		Integer groupId = getUserGroupId(userId, username);
		// The group id is bound even when getUserGroupId found no group.
		rs = JDBCUtil.executeQuery(
				"SELECT current_value FROM adf_configured_property WHERE group_id = ? AND prop_name = ?", 
				new Object[] {groupId, "LandingApplicationPreference"});
		if (rs.getRowCount() == 1) {
			// check that apps are enabled and that user is authorized
			String appName = rs.getRow(0).getString(0);
			// By operator precedence, "VSM" is accepted on its own, while any other name must be
			// both installed and enabled for the user.
			if ("VSM".equals(appName) ||
					SuiteApplicationsProperty.getInstance().isAppInstalled(appName) &&
					getEnabledSuiteApps(userId).contains(appName)) {
				// The same ECM rule as in getGroupsForUser applies: external users get no ECM
				// landing page unless ECM access is enabled for them.
				if ("ECM".equals(appName) && isExternalUser && (!GatewayProperties.isECMAccessEnabledForExternalUsers())) {
					return null;
				}
				return appName;
			}
		}
		return null;
	}

	//true when the user cannot authenticate through this registry
	public boolean isExternalAuth(String username) {		
		// The admin always authenticates here and is returned early without a database lookup.
		if("admin".equalsIgnoreCase(username))
			return false;
		
		ResultSet rs = getUserInfo(username, new String[] {"type"});
		// An unknown username is audited as a DENIED login with USER_NOT_FOUND before the
		// exception is thrown.
		if (rs.getRowCount() != 1) {
			//write audit
			UserAuditEvent auditEvent = new SimpleUserAuditEvent(UserAuditEventType.USER_LOGIN, UserAuditEventStatus.DENIED, username);
			auditEvent.getEventData().put("registryType", "SSM_USER_REGISTRY");
			auditEvent.setComment("USER_NOT_FOUND");
			UserAuditEventService.getInstance().writeToAuditEventLog(auditEvent);
			throw new RuntimeException("username [" + username + "] not found");
		}

		Row row = rs.getRow(0);
		String userId = row.getString(0);
		boolean isExternalUser = ApplicationUser.UserType.External_User.name().equals(row.getString(8));
		return (!canAuthenticate(userId, isExternalUser));
	}

	public String[] getSuiteAppURLs() {
		return getSuiteAppURLs(null);
	}

	/**
	 * Builds the base URLs of the user's suite applications, or of every installed one when the
	 * username is null or cannot be resolved, then adds the configured extra web URL and the
	 * gateway URL last.
	 */
	public String[] getSuiteAppURLs(String username) {
		List<String> groups = null;
		if (username != null) {
			// Any RuntimeException from the group lookup, including an unknown username, leaves
			// groups null and triggers the all-installed fallback.
			try {
				groups = getGroupsForUser(username);
			}
			catch (RuntimeException e) {
				// user may not exist, fall back to all installed suite apps
			}
		}
		List<String> urls = new ArrayList<String>();
		if (groups != null) {
			for (String group: groups) {
				// GATEWAY and PGM groups never get a base URL of their own.
				if (GATEWAY.equals(group))
					// gateway default group is always included
					continue;
				if("PGM".equals(group))
					continue;
				else
					urls.add(SuiteApplicationDefinition.getBaseUrl(group));
			}
		}
		else {
			List<String> installedAppNames = SuiteApplicationsProperty.getInstance().getInstalledAppNames();
			for (String appName: installedAppNames) {
				if (!"PGM".equals(appName))
					urls.add(SuiteApplicationDefinition.getBaseUrl(appName));
			}
		}
		// Cognos URL
		String cognosWebUrl = System.getProperty("cognos.web.url", "#");
		// The property default of "#" means not configured, so only a customised value is added.
		if (!"#".equals(cognosWebUrl)) {
			// add the URL entry only if the value is being customized from the default value 
			urls.add(cognosWebUrl);
		}
		
		//add gateway url as well
		urls.add(GatewayProperties.SSM_WEB_URL);
		return urls.toArray(new String[0]);
	}

	/**
	 * Stores the user's answer to the active terms of use, writes a field tracking row by hand,
	 * records the accepted terms id on acceptance, and audits SUCCESS or DENIED.
	 */
	public void setTouAccepted(String username, boolean accept) throws RMRuntimeException {

		// Extra columns type and tou_accepted land at indices 8 and 9.
		ResultSet rs = getUserInfo(username, new String[] {"type", "tou_accepted"});

		if (rs.getRowCount() != 1)
			throw new RuntimeException("username [" + username + "] not found");

		Row row = rs.getRow(0);
		String userId = row.getString(0);
		boolean isExternalUser = ApplicationUser.UserType.External_User.name().equals(row.getString(8));
		// The previous flag is read before the update so the tracking row can show the old and new
		// values.
		Boolean oldAcceptance = (row.getInt(9) != 0);
		Integer touId = TOUContentUtil.getActiveTermsOfUseContentId(isExternalUser);
		Date now = new Date();
		String description = accept ? MessageVSM.TERMS_OF_USE_ACCEPTED_ON.args(new Object[] {now}).getUnTranslatedText() : 
			MessageVSM.TERMS_OF_USE_DECLINE_ON.args(new Object[] {now}).getUnTranslatedText();
		
		// The acceptance flag, terms id and timestamp are written whether the user accepts or
		// declines; a decline stores 0 with the current active id.
		JDBCUtil.executeUpdate( 
				"UPDATE application_user SET tou_accepted = ?, last_accepted_tou_id = ?, tou_accepted_date = ? WHERE au_id = ?",
				new int[] {Types.INTEGER, Types.INTEGER, Types.TIMESTAMP, Types.VARCHAR},
				new Object[] {(accept ? 1 : 0), touId, new Timestamp(now.getTime()), userId});
		
		HashMap<String, Object> valueMap = new HashMap<String, Object>();
		// The tracking id comes from the FIELD_TRACKING_SEQ sequence because the row is inserted
		// directly instead of through the model.
		long fieldTrackingId = SequenceManager.getInstance().getNextSequence("FIELD_TRACKING_SEQ");	
		valueMap.put("FIELD_TRACKING_ID", fieldTrackingId);
		valueMap.put("CREATION_DATE", now);
		valueMap.put("DESCRIPTION", description);
		valueMap.put("FIELD_NAME", ApplicationUser.TOU_ACCEPTED.getFormLabel().getUnTranslatedText());
		valueMap.put("FIELD_NEW_VALUE", Boolean.valueOf(accept).toString());
		valueMap.put("FIELD_OLD_VALUE", oldAcceptance.toString());
		valueMap.put("TABLE_NAME", "APPLICATION_USER");
		valueMap.put("TABLE_ID", userId);
		valueMap.put("TIMESTAMP", now);
		valueMap.put("TRACKING_CATEGORY", "edit");
		valueMap.put("TRACKING_TYPE", "edit");
		valueMap.put("USER_ID", userId);
		JDBCUtil.executeInsert("FIELD_TRACKING", valueMap);
		// The per-user terms record is created or updated only on acceptance.
		if (accept) {
			s_log.debug("User [" + username + "] accepted TOU");
			TOUContentUtil.createOrUpdateUserTou(userId, touId);
		}
		
		//write audit
		UserAuditEvent auditEvent = null;
		if(accept){
			auditEvent = new SimpleUserAuditEvent(UserAuditEventType.USER_TERMS_OF_USE, UserAuditEventStatus.SUCCESS,
					username);
		}
		else{
			auditEvent = new SimpleUserAuditEvent(UserAuditEventType.USER_TERMS_OF_USE, UserAuditEventStatus.DENIED,
					username);
		}
			
		UserAuditEventService.getInstance().writeToAuditEventLog(auditEvent);
	}

	/** 
	 * Returns the URL for the active Terms of Use content for the given user and language.
	 * @param username
	 * @param languageCode
	 * @return String - URL for the active Terms of Use.
	 */
	public String getActiveTermsOfUseUrl(String username, String languageCode) {
		return TOUContentUtil.getActiveTermsOfUseUrl("Melnenix", username, languageCode);
	}

	/** 
	 * Returns the HTML contents of the active Terms of Use page for the given user and language.
	 * @param username
	 * @param languageCode
	 * @return String - HTML contents of the active Terms of Use page.
	 */
	public String getActiveTermsOfUseHtml(String username, String languageCode) {
		return TOUContentUtil.getActiveTermsOfUseHtml("Melnenix", username, languageCode);
	}
	
	public String getLiteMaintenanceWindowHtml(String languageCode) {
		return LMWContentUtil.getMaintenanceWindowHtml(languageCode);
	}
	
	/**
	 * Constant predicates let getSQLForUsers switch user types on or off without changing the
	 * number of bind parameters.
	 */
	final String SQL_TRUE =  "(1 = 1)";
	final String SQL_FALSE = "(1 <> 1)";
	
	/**
	 * Selects usernames of the fixed company that are the admin, internal or external users when
	 * those are set to authenticate, or members of any group whose configured property enables the
	 * show login action.
	 */
	protected StringBuffer getSQLForUsers() {
		// Example: with internal users disabled the internal branch becomes "(1 <> 1) AND u.type =
		// ?", which matches nothing while still consuming its parameter.
		String authIntUsers = GatewayProperties.shouldAuthenticateInternalUsers() ? SQL_TRUE : SQL_FALSE;
		String authExtUsers = GatewayProperties.shouldAuthenticateExternalUsers() ? SQL_TRUE : SQL_FALSE;
		StringBuffer sql = new StringBuffer(
			"SELECT u.username FROM application_account a, application_user u WHERE a.company_name = ? AND a.record_state = 0 AND u.aa_id = a.aa_id AND u.record_state = 0 AND ").append( 
				"(UPPER(u.username) = UPPER(").append(DatabaseDialect.getDialect().getRightParameter(ApplicationUser.USERNAME, "?", "?", true)).append("  ) ").append( // admin user
			"  OR (").append(authIntUsers).append(" AND u.type = ?) ").append( // internal users, when enabled
			"  OR (").append(authExtUsers).append(" AND u.type = ?) ").append( // external users, when enabled
			"  OR EXISTS ( ").append(
					"    SELECT * ").append(
					"    FROM application_user_group ").append(
					"    WHERE au_id = u.au_id ").append(
					"    AND group_ref IN ( ").append(
					"      SELECT DISTINCT ref ").append(
					"      FROM adf_group ").append(
					"      WHERE group_id IN ( ").append(
					"        SELECT DISTINCT group_id ").append(
					"        FROM adf_configured_property ").append(
					"        WHERE ref = 'ApplicationUser.EnableShowLoginAction' ").append(
					"        AND current_value = 'true' ").append(
					"      ) ").append(
					"    ) ").append(
					"  ) ").append(
			")");
		return sql;
	}
	
	/**
	 * Bind values in placeholder order for getSQLForUsers: company name, admin name, internal
	 * type, external type.
	 */
	protected List<String> getArgs() {
		List<String> args = new ArrayList<String>();
		args.add("Melnenix");
		args.add("admin");
		args.add(ApplicationUser.UserType.Internal_User.name());
		args.add(ApplicationUser.UserType.External_User.name());	
		return args;
	}
	
	public boolean isSupplierSelfRegistrationEnabled(){
		return GatewayProperties.isSupplierSelfRegistrationEnabled();
	}
	
	/**
	 * Returns the highest group id among the user's own active groups, otherwise the highest
	 * active group whose ref matches the username without regard to case, otherwise null.
	 */
	private Integer getUserGroupId(String userId, String username) {
		Integer groupId = null;
		ResultSet rs = JDBCUtil.executeQuery(
				"SELECT group_id FROM adf_group WHERE au_id = ? AND record_state = 0 ORDER BY group_id DESC", 
				new Object[] {userId});
		
		// check for groups assigned to the user
		if (rs.getRowCount() > 0) {
			// The descending order makes row 0 the largest group id, so a user in several groups
			// resolves to the newest one.
			groupId = rs.getRow(0).getInt(0);
		}
		else {
			// fall back to username for custom SSM configured groups
			rs = JDBCUtil.executeQuery( 
				"SELECT group_id FROM adf_group WHERE UPPER(ref) = UPPER(" + DatabaseDialect.getDialect().getRightParameter(AdfGroup.REF, "?", "?", true) + ") " +
				"AND record_state = 0 " +
				"ORDER BY group_id DESC", new Object[] {username});
			// This fallback serves groups configured under a ref equal to the username when the
			// user has no group of its own.
			if (rs.getRowCount() > 0) {
				groupId = rs.getRow(0).getInt(0);
			}
		}
		return groupId;
	}	
	
}
