/*
 * Represents a built-in service account that must exist as an application user. The constructor
 * looks the user up by username and creates it when it is missing. Creation saves a contact and
 * the user, and links the user to an application account and a primary group. The account and
 * group are found by name, or created and committed when absent; both default to "System". The
 * constructor then records a UserId from the user's default account. Subclasses can override the
 * initial password and expiration date; static helpers check role membership and hash passwords
 * under the default provider.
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
import com.jalvolio.model.metadata.ApplicationUserGroup;
import com.jalvolio.or.NoSuchObjectException;
import com.jalvolio.or.ObjectList;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.security.auth.AuthenticationProvider;
import com.jalvolio.security.auth.AuthenticationProviderFactory;
import com.jalvolio.security.auth.DefaultAuthenticationProvider;

import java.util.Calendar;
import java.util.Date;
import java.util.UUID;

import org.springframework.transaction.annotation.Transactional;

public abstract class SystemUser {

	private static final Logger s_log = Logger.getLogger(SystemUser.class.getName());
	
	/**
	 * Set once by the constructor from the stored user, including the password value read at that
	 * time.
	 */
	private UserId _userId;
	private final String _firstName;
	private final String _lastName;
	private final String _appAcctName;
	private final String _appGroupName;

	protected SystemUser(String username, String firstName, String lastName) {
		this(username, firstName, lastName, "System", "System");
	}
	/**
	 * Any failure, including finding more than one user, is logged and rethrown as
	 * RMRuntimeException, so an instance exists only with a resolved user.
	 */
	protected SystemUser(String username, String firstName, String lastName, String appAcctName, String appGroupName) {
		_firstName = firstName;
		_lastName = lastName;
		_appAcctName = appAcctName;
		_appGroupName = appGroupName;
		
		try {
			ApplicationUser user = null;
			ObjectList users = ApplicationUser.select()
				.where(ApplicationUser.USERNAME.isEqualTo(username))
				.execute();
			if (users.size() == 1) {
				user = (ApplicationUser) users.get(0);
			} else if (users.size() > 1) {
				throw new RMRuntimeException("Found more than one user with username '" + username + "'!");
			} else {
				// Runs during construction, so overrides of getInitialPassword and
				// getInitialExpirationDate run before the subclass's own fields are initialized.
				user = createUser(username);
			}
			ApplicationAccount defaultAppAcct = user.getDefaultApplicationAccount();
			_userId = new UserId(defaultAppAcct.getId(), defaultAppAcct.getCompanyName(), user.getId(), user.getUsername(), user.getPassword());
		}
		catch (Throwable t) {
			s_log.error(t);
			throw new RMRuntimeException(t);
		}
	}

	public UserId getUserId() {
		return _userId;
	}
	
	/**
	 * Reloads the user by id on every call; a missing user becomes an RMRuntimeException.
	 */
	public ApplicationUser getUser() {
		try {
			return ApplicationUser.findByKey(_userId.getUserId());
		} catch (NoSuchObjectException e) {
			throw new RMRuntimeException(e);
		}
	}
	
	private ApplicationAccount getApplicationAccount() {
		return getApplicationAccount(_appAcctName);
	}

	/**
	 * Finds the account by company name or creates one. A new account is linked both ways to a new
	 * CustomerAccount and committed with workflows off. More than one match throws.
	 */
	protected static ApplicationAccount getApplicationAccount(String appAcctName) {
		ObjectList accounts = ApplicationAccount.select()
			.where(ApplicationAccount.COMPANY_NAME.isEqualTo(appAcctName))
			.execute();
		if (accounts.isEmpty()) {
			CustomerAccount customerAccount = CustomerAccount.DEFINITION.newInstance();
			customerAccount.setCompanyName(appAcctName);
			customerAccount.setRecordState(new Double(0));
						
			ApplicationAccount applicationAccount = ApplicationAccount.DEFINITION.newInstance();
			applicationAccount.setCompanyName(appAcctName);
			applicationAccount.setRecordState(new Double(0));
			applicationAccount.setCustomerAccount(customerAccount);
			
			customerAccount.setApplicationAccount(applicationAccount);
			
			try {
				applicationAccount.setWorkflowsEnabled(false);
				applicationAccount.commit();
			} catch (PersistenceException e) {
				throw new RMRuntimeException(e);
			}
			return applicationAccount;
		}
		else {
			if (accounts.size() > 1) {
				throw new RMRuntimeException("Found more than one application account named " + appAcctName + "!");
			}
			return (ApplicationAccount) accounts.get(0);
		}
	}
	
	/**
	 * Finds or creates the group named _appGroupName, using the same name as the short name. More
	 * than one match throws.
	 */
	private ApplicationGroup getApplicationGroup() {
		ObjectList groups = ApplicationGroup.select()
			.where(ApplicationGroup.GROUP_NAME.isEqualTo(_appGroupName))
			.execute();
		if (groups.isEmpty()) {
			ApplicationGroup applicationGroup = ApplicationGroup.DEFINITION.newInstance();
			applicationGroup.setGroupName(_appGroupName);
			applicationGroup.setRecordState(new Double(0));
			applicationGroup.setCreationDate(new Date());
			applicationGroup.setDefaultConfirmEmail("noone@company.example");
			applicationGroup.setGroupShortName(_appGroupName);
			applicationGroup.setModificationDate(new Date());
			
			try {
				applicationGroup.setWorkflowsEnabled(false);
				applicationGroup.commit();
			} catch (PersistenceException e) {
				throw new RMRuntimeException(e);
			}

			return applicationGroup;
		}
		else {
			if (groups.size() > 1) {
				throw new RMRuntimeException("Found more than one application group named " + _appGroupName + "!");
			}
			return (ApplicationGroup) groups.get(0);
		}
	}
	
	@Transactional(rollbackFor=Throwable.class)
	private ApplicationUser createUser(String username) throws PersistenceException {
		// Save order: the contact first, then the user that refers to it, then the link between
		// the user and the account.
		Contact contact = Contact.DEFINITION.newInstance();
		contact.setFirstName(_firstName);
		contact.setLastName(_lastName);
		contact.setRecordState(new Double(0));

		contact.setWorkflowsEnabled(false);
		contact.saveOrUpdate();
		
		ApplicationUser user = ApplicationUser.DEFINITION.newInstance();
		
		user.setUsername(username);
		user.setExpirationDate(getInitialExpirationDate());
		user.setDisplayName(_firstName + " " + _lastName);
		user.setRecordState(new Double(0));
		
		// This may create and commit the account as a side effect.
		ApplicationAccount defaultAppAcct = getApplicationAccount();		
		user.setDefaultApplicationAccount(defaultAppAcct);
		user.setPrimaryApplicationGroup(getApplicationGroup());
		user.setContact(contact);
		
		AuthenticationProvider ap = AuthenticationProviderFactory.getInstance().getAuthenticationProvider();
		if (ap instanceof DefaultAuthenticationProvider) {
			DefaultAuthenticationProvider dap = (DefaultAuthenticationProvider) ap;
			// Under the default provider the initial password is set from getInitialPassword. Other
			// providers leave it unset.
			dap.setPassword(user, getInitialPassword(username));
		}
		
		user.setWorkflowsEnabled(false);
		user.saveOrUpdate();
		
		ApplicationUserAccount appUserAcct = ApplicationUserAccount.DEFINITION.newInstance();

		appUserAcct.setUser(user);
		appUserAcct.setAccount(defaultAppAcct);
		// add this so the user's 'applicationUserAccounts' property is properly filled out
		user.addApplicationUserAccount(appUserAcct);
		
		appUserAcct.saveOrUpdate();

		return user;
	}
	
	/**
	 * Returns null when the configured provider is not the default provider.
	 */
	protected static String getHashedPassword(ApplicationUser user, String password) {
		AuthenticationProvider ap = AuthenticationProviderFactory.getInstance().getAuthenticationProvider();
		if (ap instanceof DefaultAuthenticationProvider) {
			DefaultAuthenticationProvider dap = (DefaultAuthenticationProvider) ap;
			return dap.getHashedPassword(user, password);
		}
		return null;
	}
	
	/**
	 * A random value, so nobody can log in as a system user by knowing its username.
	 */
	protected String getInitialPassword(String username) {
		return UUID.randomUUID().toString();
	}

	protected Date getInitialExpirationDate() {
		// The date is the current time plus ten years.
		Calendar cal = Calendar.getInstance();
		cal.add(Calendar.YEAR, 10);
		Date aLongLongTimeFromNow = cal.getTime();
		return aLongLongTimeFromNow;
	}

	/**
	 * Returns true when at least one user-group row links this username to the role ref.
	 */
	protected static boolean userHasRole(String role, String username) {
		ObjectList sysAdminRoles = ApplicationUserGroup.select()
				.where(ApplicationUserGroup.user().username().isEqualTo(username)
					.and(ApplicationUserGroup.GROUP_REF.isEqualTo(role)
				))
				.execute();
		if(sysAdminRoles.isEmpty()) {
			return false;
		} else {
			return true;
		}
	}
}
