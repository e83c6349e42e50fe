/*
 * Extends ApplicationUser with the login data, preferences, and group, role and application lists
 * of a user who can sign in. The class is abstract and declares no XmlRootElement, so instances
 * always come from subclasses and no element name is given here. Lookups by key go through
 * ApplicationUserCriteria, and getAttributeIdentifiers adds the username to the identifiers the
 * superclass gathers.
 */
package com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type;

import com.ibm.emptoris.ssm.service.v10_1_0_0.PersistentField;
import com.ibm.emptoris.ssm.service.v10_1_0_0.PersistentType;
import com.ibm.emptoris.ssm.service.v10_1_0_0.criteria.ApplicationUserCriteria;
import com.ibm.emptoris.ssm.service.v10_1_0_0.criteria.BusinessObjectCriteria;
import com.ibm.emptoris.ssm.service.v10_1_0_0.type.converter.ApplicationUserConverter;
import com.ibm.emptoris.ssm.service.v10_1_0_0.type.key.CurrencyKey;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.key.ApplicationUserKey;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.key.GroupKey;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.key.RoleKey;
import com.jalvolio.exception.RMException;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * A user who can log in: the username, preferences, groups, roles and applications.
 */
@PersistentType(definitionClass = com.jalvolio.model.mdm.ApplicationUser.class, converterClass = ApplicationUserConverter.class)
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "User")
public abstract class User extends ApplicationUser {

	/**
	 * Read by getAttributeIdentifiers as one of the user's identifiers.
	 */
	protected String username;
	protected String userStatus;
	protected ApplicationUserKey manager;
	/**
	 * The annotation points this string at the dotted path timeZone.name rather than at a field
	 * named timeZone, so the XML carries only a name string for the time zone.
	 */
	@PersistentField(fieldName = "timeZone.name")
	protected String timeZone;
	/**
	 * Likewise mapped to the path language.name; the Java name languageName differs from the first
	 * segment of that path.
	 */
	@PersistentField(fieldName = "language.name")
	protected String languageName;
	protected String dateFormat;
	protected String numberFormat;
	/**
	 * A CurrencyKey from the shared key package, naming the currency by key only.
	 */
	protected CurrencyKey currencyPreference;
	protected String defaultModule;
	protected String landingApplication;
	/**
	 * A Boolean, so null means the preference was never given rather than turned off.
	 */
	protected Boolean sendEmailForInboxItem;
	/**
	 * All three lists are marked skipAutoAssign and use lazy getters. Groups and roles hold keys,
	 * while applications embed full SuiteApplication values that carry their own group and role
	 * keys.
	 */
	@PersistentField(skipAutoAssign = true)
	protected List<GroupKey> groups;
	@PersistentField(skipAutoAssign = true)
	protected List<RoleKey> roles;
	@PersistentField(skipAutoAssign = true)
	protected List<SuiteApplication> applications;

	public User() {
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getUserStatus() {
		return userStatus;
	}

	public void setUserStatus(String userStatus) {
		this.userStatus = userStatus;
	}

	public ApplicationUserKey getManager() {
		return manager;
	}

	public void setManager(ApplicationUserKey manager) {
		this.manager = manager;
	}

	public String getTimeZone() {
		return timeZone;
	}

	public void setTimeZone(String timeZone) {
		this.timeZone = timeZone;
	}

	public String getLanguageName() {
		return languageName;
	}

	public void setLanguageName(String languageName) {
		this.languageName = languageName;
	}

	public String getDateFormat() {
		return dateFormat;
	}

	public void setDateFormat(String dateFormat) {
		this.dateFormat = dateFormat;
	}

	public String getNumberFormat() {
		return numberFormat;
	}

	public void setNumberFormat(String numberFormat) {
		this.numberFormat = numberFormat;
	}

	public CurrencyKey getCurrencyPreference() {
		return currencyPreference;
	}

	public void setCurrencyPreference(CurrencyKey currencyPreference) {
		this.currencyPreference = currencyPreference;
	}

	public String getDefaultModule() {
		return defaultModule;
	}

	public void setDefaultModule(String defaultModule) {
		this.defaultModule = defaultModule;
	}

	public String getLandingApplication() {
		return landingApplication;
	}

	public void setLandingApplication(String landingApplication) {
		this.landingApplication = landingApplication;
	}

	public Boolean getSendEmailForInboxItem() {
		return sendEmailForInboxItem;
	}

	public void setSendEmailForInboxItem(Boolean sendEmailForInboxItem) {
		this.sendEmailForInboxItem = sendEmailForInboxItem;
	}

	/**
	 * Returns the live list, created on first use.
	 */
	public List<GroupKey> getGroups() {
		if (groups == null) {
			groups = new ArrayList<GroupKey>();
		}
		return groups;
	}

	public void setGroups(List<GroupKey> groups) {
		this.groups = groups;
	}

	/**
	 * Returns the live list, created on first use.
	 */
	public List<RoleKey> getRoles() {
		if (roles == null) {
			roles = new ArrayList<RoleKey>();
		}
		return roles;
	}

	public void setRoles(List<RoleKey> roles) {
		this.roles = roles;
	}

	/**
	 * Returns the live list, created on first use.
	 */
	public List<SuiteApplication> getApplications() {
		if (applications == null) {
			applications = new ArrayList<SuiteApplication>();
		}
		return applications;
	}

	/**
	 * Keeps the given list itself, not a copy. Null makes the next getApplications call start an
	 * empty list.
	 */
	public void setApplications(List<SuiteApplication> applications) {
		this.applications = applications;
	}

	/**
	 * A user passed as a key is identified by its username too, as a UserKey is.
	 */
	@Override
	public BusinessObjectCriteria getBusinessObjectCriteria() throws RMException {
		// Builds a new ApplicationUserCriteria from this user on each call, and an RMException
		// from its construction passes through to the caller.
		return new ApplicationUserCriteria(this);
	}

	@Override
	protected List<String> getAttributeIdentifiers() {
		// Starts from the identifiers gathered by ApplicationUser, appends the username entry, and
		// returns that same list. A subclass that overrides this method must call it in turn to
		// keep both sets of identifiers.
		List<String> identifiers = super.getAttributeIdentifiers();
		addAttributeIdentifier(identifiers, "username", username);
		return identifiers;
	}
}
