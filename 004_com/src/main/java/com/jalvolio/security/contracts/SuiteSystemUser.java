/*
 * Finds the stored application user for a username and brings its password hash, type, HR data,
 * status and UUID up to date. It then enables or disables the named suite application for that
 * user, adds any role groups the user lacks and commits. Subclasses reach this through the ECM and
 * SLM helpers, which differ only in the application name and in whether roles are passed.
 */
package com.jalvolio.security.contracts;

import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.model.mdm.ApplicationUser;
import com.jalvolio.model.metadata.ApplicationUserGroup;
import com.jalvolio.model.suiteapplication.SuiteApplication;
import com.jalvolio.or.ObjectList;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.util.JDBCUtil;

import java.util.ArrayList;
import java.util.List;

public abstract class SuiteSystemUser extends GatewaySystemUser {

	protected SuiteSystemUser(String username, String firstName, String lastName, String appAcctName, String appGroupName) {
		super(username, firstName, lastName, appAcctName, appGroupName);
	}

	protected static ApplicationUser initEcmApplicationUser(
			String username,
			String uuid,
			boolean accountStatus) throws PersistenceException {
		return initApplicationUser(username, uuid, accountStatus, "ECM");
	}

	/**
	 * Only this entry point supplies roles; the ECM path passes null, so no groups are touched.
	 */
	protected static ApplicationUser initSlmApplicationUser(
			String username,
			String uuid,
			boolean accountStatus,
			List<String> roles) throws PersistenceException {
		return initApplicationUser(username, uuid, accountStatus, "SLM", roles);
	}

	private static ApplicationUser initApplicationUser(
			String username,
			String uuid,
			boolean accountStatus,
			String application) throws PersistenceException {
		return initApplicationUser(username, uuid, accountStatus, application, null);
	}

	private static ApplicationUser initApplicationUser(
			String username,
			String uuid,
			boolean accountStatus,
			String application,
			List<String> roles) throws PersistenceException {

		ObjectList<com.jalvolio.model.ApplicationUser> users =
				ApplicationUser.select()
				.where(
						ApplicationUser.USERNAME.isEqualTo(username))
						.execute();

		// The username lookup must match a single row; two or more matches abort with a runtime
		// exception before anything is changed.
		if (users.size() > 1) {
			throw new RMRuntimeException("Found more than one user named " + username + "!");
		}

		ApplicationUser user = (ApplicationUser)users.get(0);

		String hashedPassword = getHashedPassword(user, username);
		// The password column is rewritten when it is blank, or when a hash was computed and
		// differs from the stored one. The raw SQL update goes around the model object, so refresh
		// reloads it before further edits.
		if(user.getPassword() == null || user.getPassword().trim().length() == 0 || ( hashedPassword != null && !hashedPassword.equals(user.getPassword()))){
			JDBCUtil.executeUpdate("update application_user set password = ? where username = ?", new Object[]{hashedPassword, username});
			user.refresh();
		}
		if(user.getType() == null){
			user.setType(ApplicationUser.UserType.Internal_User.name());
		}
		user.updateHrInfo();

		List<SuiteApplication> userSuiteapplication = user.getOrCreateSuiteApplications();
		// Only entries whose name equals the application, ignoring case, are touched, and each is
		// committed on its own; a failed commit is rethrown unchecked.
		for (SuiteApplication product : userSuiteapplication) {
			if (product.getName().equalsIgnoreCase(application)) {
				if(accountStatus){
					product.setEnabled(true);
				}else{
					product.setEnabled(false);
				}
				try {
					product.commit();
				} catch (PersistenceException e) {
					throw new RMRuntimeException(e);
				}
			}
		}
		
		// Status and UUID are filled only when absent, so existing values are kept.
		if(user.getUserStatus() == null){
			user.setUserStatus(ApplicationUser.SUSPENDED);
		}
		
		if(user.getUuId() == null){
			user.setUuId(uuid);
		}
		
		if (roles != null) {
			ArrayList<ApplicationUserGroup> groups = new ArrayList<>();
			for (String role : roles) {
				// Roles the user already holds are skipped, and the new groups are saved before
				// the user itself is committed.
				if (!userHasRole(role, username)) {
					ApplicationUserGroup appUserGroup = ApplicationUserGroup.DEFINITION.newInstance();
					appUserGroup.setGroupRef(role);
					appUserGroup.setUser(user);
					groups.add(appUserGroup);
				}
			}
			if (!groups.isEmpty()) {
				for (ApplicationUserGroup group : groups) {
					group.saveOrUpdate();
				}
			}
		}

		user.commit();

		return user;
	}
}
