package com.jalvolio.model.mdm;

import com.ibm.melnenix.ssm.indexserver.EnterpriseSolrSearchServer;
import com.jalvolio.app.gateway.GatewayProperties;
import com.jalvolio.app.mdm.datasyncserver.VSMDataSyncHelper;
import com.jalvolio.config.property.system.SuiteApplicationDefinition;
import com.jalvolio.config.property.system.SuiteApplicationsProperty;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageVSM;
import com.jalvolio.log.Logger;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.MetadataManager;
import com.jalvolio.model.FieldTracking;
import com.jalvolio.model.mdm.attributes.ApplicationUserAttributes;
import com.jalvolio.model.mdm.attributes.CurrencyAttributes;
import com.jalvolio.model.mdm.attributes.SupplierAttributes;
import com.jalvolio.model.org.Organization;
import com.jalvolio.model.org.attributes.OrganizationAttributes;
import com.jalvolio.model.suiteapplication.SuiteApplication;
import com.jalvolio.model.suiteapplication.attributes.SuiteApplicationAttributes;
import com.jalvolio.or.AttributeQuery;
import com.jalvolio.or.NoSuchObjectException;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.or.Persistent;
import com.jalvolio.util.UuidUtil;
import com.melnenix.sync.service.SynchronizationException;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;

/**
 * A gateway user: the platform user with its type (internal or external user or contact, or unaffiliated
 * contact), its organization (internal) or supplier (external) and the suite applications enabled for it.
 */
public class ApplicationUser extends com.jalvolio.model.ApplicationUser {
	private static final Logger s_log = Logger.getLogger(ApplicationUser.class.getName());

	/** User status of a suspended contact */
	public static final String INACTIVE = Message.INACTIVE.getUnTranslatedText();

	/**
	 * Kinds of gateway users: users log in, contacts do not; internal ones belong to an
	 * organization, external ones to a supplier, and unaffiliated contacts (Contact) to neither.
	 */
	public enum UserType {
		Internal_User, External_User, Internal_Contact, External_Contact, Contact
	}

	/**
	 * The gateway type of the ApplicationUser, typed as the platform type it extends.
	 */
	public static final BusinessObjectDefinition<com.jalvolio.model.ApplicationUser> DEFINITION = (BusinessObjectDefinition<com.jalvolio.model.ApplicationUser>) MetadataManager
			.getInstance().getType("com.jalvolio.model.mdm.ApplicationUser");
	private static final ApplicationUserAttributes ATTRIBUTES = new ApplicationUserAttributes();
	public static final Attribute TYPE = DEFINITION.getAttribute("type");
	public static final Attribute UU_ID = DEFINITION.getAttribute("uuId");
	public static final Attribute SUPPLIER = DEFINITION.getAttribute("supplier");
	public static final Attribute ORGANIZATION = DEFINITION.getAttribute("organization");
	public static final Attribute APPLICATIONS = DEFINITION.getAttribute("applications");
	public static final Attribute USER_CHILD_ORGS = DEFINITION.getAttribute("userChildOrgs");
	public static final Attribute USER_CATEGORIES = DEFINITION.getAttribute("userCategories");
	public static final Attribute ECM_SYSTEM_USER = DEFINITION.getAttribute("ecmSystemUser");
	public static final Attribute EXTERNAL_SOURCE_ID = DEFINITION.getAttribute("externalSourceId");
	public static final Attribute EXTERNAL_SOURCE_NAME = DEFINITION.getAttribute("externalSourceName");
	public static final Attribute HASHED_PASSWORD = DEFINITION.getAttribute("hashedPassword");
	public static final Attribute USER_IDENTIFIER = DEFINITION.getAttribute("userIdentifier");
	public static final Attribute LANDING_APPLICATION = DEFINITION.getAttribute("landingApplication");
	public static final Attribute LINKED_CHILD_ORGS = DEFINITION.getAttribute("linkedChildOrgs");
	public static final Attribute LINKED_CATEGORIES = DEFINITION.getAttribute("linkedCategories");
	public static final Attribute CURRENCY_PREFERENCE = DEFINITION.getAttribute("currencyPreference");
	public static final Attribute SEND_EMAIL_FOR_INBOX_ITEM = DEFINITION.getAttribute("sendEmailForInboxItem");
	public static final Attribute UPLOAD_STATUS = DEFINITION.getAttribute("uploadStatus");
	public static final Attribute PASSWORD_SOURCE = DEFINITION.getAttribute("passwordSource");
	public static final Attribute TOU_ACCEPTED = DEFINITION.getAttribute("touAccepted");
	public static final Attribute TOU_ACCEPTED_DATE = DEFINITION.getAttribute("touAcceptedDate");
	public static final Attribute LAST_ACCEPTED_TOU_ID = DEFINITION.getAttribute("lastAcceptedTouId");

	protected ApplicationUser() {
		super();
	}

	public String getType() {
		return (String) getValue(TYPE, false);
	}

	public void setType(String type) {
		setValue(TYPE, type, false);
	}

	public String getUuId() {
		return (String) getValue(UU_ID, false);
	}

	public void setUuId(String uuId) {
		setValue(UU_ID, uuId, false);
	}

	public Supplier getSupplier() {
		return (Supplier) getValue(SUPPLIER, false);
	}

	public void setSupplier(Supplier supplier) {
		setValue(SUPPLIER, supplier, false);
	}

	public static SupplierAttributes supplier() {
		return ATTRIBUTES.supplier();
	}

	public Organization getOrganization() {
		return (Organization) getValue(ORGANIZATION, false);
	}

	public void setOrganization(Organization organization) {
		setValue(ORGANIZATION, organization, false);
	}

	public static OrganizationAttributes organization() {
		return ATTRIBUTES.organization();
	}

	public Set<SuiteApplication> getApplications() {
		return (Set<SuiteApplication>) getValue(APPLICATIONS, false);
	}

	protected void setApplications(Set<SuiteApplication> applications) {
		setValue(APPLICATIONS, applications, false);
	}

	public static SuiteApplicationAttributes applications() {
		return ATTRIBUTES.applications();
	}

	public Set<UserChildOrg> getUserChildOrgs() {
		return (Set<UserChildOrg>) getValue(USER_CHILD_ORGS, false);
	}

	protected void setUserChildOrgs(Set<UserChildOrg> userChildOrgs) {
		setValue(USER_CHILD_ORGS, userChildOrgs, false);
	}

	public Set<UserCategory> getUserCategories() {
		return (Set<UserCategory>) getValue(USER_CATEGORIES, false);
	}

	protected void setUserCategories(Set<UserCategory> userCategories) {
		setValue(USER_CATEGORIES, userCategories, false);
	}

	public void setEcmSystemUser(Boolean ecmSystemUser) {
		setValue(ECM_SYSTEM_USER, ecmSystemUser, false);
	}

	public String getExternalSourceId() {
		return (String) getValue(EXTERNAL_SOURCE_ID, false);
	}

	public void setExternalSourceId(String externalSourceId) {
		setValue(EXTERNAL_SOURCE_ID, externalSourceId, false);
	}

	public String getExternalSourceName() {
		return (String) getValue(EXTERNAL_SOURCE_NAME, false);
	}

	public void setExternalSourceName(String externalSourceName) {
		setValue(EXTERNAL_SOURCE_NAME, externalSourceName, false);
	}

	public String getHashedPassword() {
		return (String) getValue(HASHED_PASSWORD, false);
	}

	public void setHashedPassword(String hashedPassword) {
		setValue(HASHED_PASSWORD, hashedPassword, false);
	}

	public String getUserIdentifier() {
		return (String) getValue(USER_IDENTIFIER, false);
	}

	public void setUserIdentifier(String userIdentifier) {
		setValue(USER_IDENTIFIER, userIdentifier, false);
	}

	public String getLandingApplication() {
		return (String) getValue(LANDING_APPLICATION, false);
	}

	public void setLandingApplication(String landingApplication) {
		setValue(LANDING_APPLICATION, landingApplication, false);
	}

	public Currency getCurrencyPreference() {
		return (Currency) getValue(CURRENCY_PREFERENCE, false);
	}

	public void setCurrencyPreference(Currency currencyPreference) {
		setValue(CURRENCY_PREFERENCE, currencyPreference, false);
	}

	public static CurrencyAttributes currencyPreference() {
		return ATTRIBUTES.currencyPreference();
	}

	public Boolean getSendEmailForInboxItem() {
		return (Boolean) getValue(SEND_EMAIL_FOR_INBOX_ITEM, false);
	}

	public void setSendEmailForInboxItem(Boolean sendEmailForInboxItem) {
		setValue(SEND_EMAIL_FOR_INBOX_ITEM, sendEmailForInboxItem, false);
	}

	public String getUploadStatus() {
		return (String) getValue(UPLOAD_STATUS, false);
	}

	public void setUploadStatus(String uploadStatus) {
		setValue(UPLOAD_STATUS, uploadStatus, false);
	}

	public String getPasswordSource() {
		return (String) getValue(PASSWORD_SOURCE, false);
	}

	public void setPasswordSource(String passwordSource) {
		setValue(PASSWORD_SOURCE, passwordSource, false);
	}

	public Boolean isTouAccepted() {
		return (Boolean) getValue(TOU_ACCEPTED, false);
	}

	public void setTouAccepted(Boolean touAccepted) {
		setValue(TOU_ACCEPTED, touAccepted, false);
	}

	public Date getTouAcceptedDate() {
		return (Date) getValue(TOU_ACCEPTED_DATE, false);
	}

	public void setTouAcceptedDate(Date touAcceptedDate) {
		setValue(TOU_ACCEPTED_DATE, touAcceptedDate, false);
	}

	public Long getLastAcceptedTouId() {
		return (Long) getValue(LAST_ACCEPTED_TOU_ID, false);
	}

	public void setLastAcceptedTouId(Long lastAcceptedTouId) {
		setValue(LAST_ACCEPTED_TOU_ID, lastAcceptedTouId, false);
	}

	public static ObjectQuery<com.jalvolio.model.ApplicationUser> select() {
		return new ObjectQuery<com.jalvolio.model.ApplicationUser>(DEFINITION);
	}

	public static AttributeQuery select(Attribute attribute) {
		return new AttributeQuery(DEFINITION, attribute);
	}

	/**
	 * The gateway user with the id, loaded as the platform's findByKey does. Throws
	 * NoSuchObjectException when it cannot be loaded.
	 */
	public static ApplicationUser findByKey(String id) throws NoSuchObjectException {
		try {
			return (ApplicationUser) PersistenceService.getInstance().load(ApplicationUser.class, id);
		} catch (PersistenceException exception) {
			// Any persistence failure comes out as NoSuchObjectException for this id; the new
			// exception is built without the original one as cause.
			throw new NoSuchObjectException(DEFINITION, id);
		}
	}

	/**
	 * The user type named type (ignoring case), or null.
	 */
	public static UserType getUserTypeEnum(String type) {
		if (type != null) {
			for (UserType userType : UserType.values()) {
				// The name is trimmed and case is ignored: " internal_user " gives Internal_User.
				// A null or unmatched name gives null.
				if (userType.name().equalsIgnoreCase(type.trim())) {
					return userType;
				}
			}
		}
		return null;
	}

	private boolean isType(UserType userType) {
		// This is an exact, case-sensitive match on the stored name. A null or unknown type
		// matches nothing, so every isX test returns false for it.
		return userType.name().equals(getType());
	}

	public boolean isInternalUser() {
		return isType(UserType.Internal_User);
	}

	public boolean isExternalUser() {
		return isType(UserType.External_User);
	}

	public boolean isInternalContact() {
		return isType(UserType.Internal_Contact);
	}

	public boolean isExternalContact() {
		return isType(UserType.External_Contact);
	}

	public boolean isUnaffiliatedContact() {
		return isType(UserType.Contact);
	}

	/**
	 * True for users (who log in), internal or external.
	 */
	public boolean isUserType() {
		return isInternalUser() || isExternalUser();
	}

	/**
	 * True for contacts of any kind.
	 */
	public boolean isContactType() {
		return isInternalContact() || isExternalContact() || isUnaffiliatedContact();
	}

	/**
	 * True for internal users and contacts.
	 */
	public boolean isInternal() {
		return isInternalUser() || isInternalContact();
	}

	/**
	 * True for external users and contacts.
	 */
	public boolean isExternal() {
		return isExternalUser() || isExternalContact();
	}

	public boolean isEcmSystemUser() {
		return Boolean.TRUE.equals(getValue(ECM_SYSTEM_USER, false));
	}

	/**
	 * True for the system users the suite applications log in with.
	 */
	public boolean isSuiteSystemUser() {
		return isEcmSystemUser();
	}

	public boolean isInternalUserAdministrator() {
		// The role name must match a granted role exactly.
		return getGrantedRoles().contains("Internal User Administrator");
	}

	/**
	 * The admin user has every data action; other users those of their groups and roles.
	 */
	private boolean isDataActionGranted(String dataActionName) {
		// The admin check comes first, so the admin user passes without having the action granted.
		return isAdminUser() || getGrantedDataActions().contains(dataActionName);
	}

	public boolean canCreateInternalUsers() {
		return isDataActionGranted("CreateInternalUserAction");
	}

	public boolean canCreateExternalUsers() {
		return isDataActionGranted("CreateExternalUserAction");
	}

	public boolean canCreateInternalContacts() {
		return isDataActionGranted("CreateInternalContactAction");
	}

	public boolean canCreateExternalContacts() {
		return isDataActionGranted("CreateExternalContactAction");
	}

	/**
	 * Whether this user may create unaffiliated contacts.
	 */
	public boolean canCreateContacts() {
		return isDataActionGranted("CreateContactAction");
	}

	/**
	 * Whether this user may administer user: create users of its kind (internal or external).
	 */
	public boolean canAdministerUsers(ApplicationUser user) {
		if (user.isInternalUser()) {
			return canCreateInternalUsers();
		}
		if (user.isExternalUser()) {
			return canCreateExternalUsers();
		}
		// Contacts and untyped users give false here; contacts are handled by
		// canAdministerContacts.
		return false;
	}

	/**
	 * Whether this user may administer the contact user.
	 */
	public boolean canAdministerContacts(ApplicationUser user) {
		return user.isContactType() && isDataActionGranted("AdministerContactsAction");
	}

	/**
	 * Whether this user may manage the applications of user that are not enabled for this user.
	 */
	public boolean canManageOtherApplications(ApplicationUser user) {
		return isDataActionGranted("ManageAllApplicationsAction");
	}

	public boolean canCreateEditTaskRule() {
		return isDataActionGranted("AddReplaceTaskRuleAction");
	}

	/**
	 * The duration fields of saved tasks are edited by program and project managers.
	 */
	public boolean canEditTaskDurationFields() {
		List roles = getGrantedRoles();
		// The admin user passes without any of the three roles.
		return isAdminUser() || roles.contains("Program Administrator") || roles.contains("Program Manager")
				|| roles.contains("Project Manager");
	}

	/**
	 * Whether this user signs in with a password the gateway's user registry checks (the
	 * authentication properties for internal and external users).
	 */
	public boolean canAuthenticate() {
		// External users and external contacts follow the external property. Everyone else
		// (internal users and contacts, unaffiliated contacts and users with no type) follows the
		// internal property.
		return isExternal() ? GatewayProperties.shouldAuthenticateExternalUsers() : GatewayProperties
				.shouldAuthenticateInternalUsers();
	}

	/**
	 * Whether the user with id userId (an external one when isExternalUser) signs in with a password
	 * the gateway checks.
	 */
	public static boolean canAuthenticate(String userId, boolean isExternalUser) {
		// Three outcomes. An unknown id gives false whatever the properties say. A stored gateway
		// user goes by its own type. A null id, or a platform user that is not of the gateway
		// type, goes by the isExternalUser flag.
		if (userId != null) {
			try {
				com.jalvolio.model.ApplicationUser user = com.jalvolio.model.ApplicationUser.findByKey(userId);
				if (user instanceof ApplicationUser) {
					return ((ApplicationUser) user).canAuthenticate();
				}
			} catch (NoSuchObjectException e) {
				return false;
			}
		}
		return isExternalUser ? GatewayProperties.shouldAuthenticateExternalUsers() : GatewayProperties
				.shouldAuthenticateInternalUsers();
	}

	/**
	 * How the user authenticates: its password source.
	 */
	public String getAuthType() {
		return getPasswordSource();
	}

	/**
	 * A contact has no login to disable: suspending it makes it inactive, the status its suspend
	 * and unsuspend actions go by. Other users are suspended.
	 */
	@Override
	public void suspend() throws PersistenceException {
		// Contacts are not passed to the platform suspend. Their status becomes INACTIVE and the
		// change is committed right here, while other users are suspended by the superclass.
		if (!isContactType()) {
			super.suspend();
			return;
		}
		setUserStatus(INACTIVE);
		commit();
	}

	/**
	 * False once the user was suspended (or, for a contact, made inactive).
	 */
	public boolean hasNeverBeenSuspended() {
		String status = getUserStatus();
		// A contact made inactive counts as suspended here too, since both statuses are checked.
		return !SUSPENDED.equals(status) && !INACTIVE.equals(status);
	}

	/**
	 * A suspended user, or a user of a discontinued supplier, gets no application data.
	 */
	public boolean isDisabledForApplications() {
		Supplier supplier = getSupplier();
		// The user's own status is checked first. A user without a supplier can only be disabled
		// by that status.
		return isSuspended() || INACTIVE.equals(getUserStatus()) || (supplier != null && supplier.isDiscontinued());
	}

	/**
	 * Whether the suite application named suiteAppName is enabled for this user.
	 */
	public boolean isSuiteAppEnabled(String suiteAppName) {
		SuiteApplication suiteApp = getSuiteApplication(suiteAppName);
		// An application whose enabled flag is null counts as not enabled.
		return suiteApp != null && Boolean.TRUE.equals(suiteApp.isEnabled());
	}

	/**
	 * The user's suite application named name, or null.
	 */
	public SuiteApplication getSuiteApplication(String name) {
		for (SuiteApplication suiteApp : getApplications()) {
			// Names are compared ignoring case and the first match wins. Applications without a
			// name are skipped.
			if (suiteApp.getName() != null && suiteApp.getName().equalsIgnoreCase(name)) {
				return suiteApp;
			}
		}
		return null;
	}

	public void removeAllApplications() {
		getApplications().clear();
	}

	/**
	 * The user's suite applications, one for each installed application; the missing ones are
	 * created (disabled) and added to the user, not saved.
	 */
	public List<SuiteApplication> getOrCreateSuiteApplications() {
		List<SuiteApplication> suiteApps = new ArrayList<SuiteApplication>();
		for (SuiteApplicationDefinition definition : SuiteApplicationsProperty.getInstance().getInstalledApps()) {
			SuiteApplication suiteApp = getSuiteApplication(definition.getName());
			// The lookup ignores case, so calling this method again finds the applications added
			// earlier and does not create them twice. New ones start disabled.
			if (suiteApp == null) {
				suiteApp = SuiteApplication.DEFINITION.newInstance();
				suiteApp.setName(definition.getName());
				suiteApp.setUser(this);
				suiteApp.setEnabled(Boolean.FALSE);
				getApplications().add(suiteApp);
			}
			suiteApps.add(suiteApp);
		}
		return suiteApps;
	}

	/**
	 * Creates the missing suite applications and gives each the user's supplier record of its data
	 * source.
	 */
	public void addOrUpdateSuiteApplications() {
		addOrUpdateSuiteApplications(getSupplier());
	}

	/**
	 * Creates the missing suite applications and gives each the supplier record of its data source:
	 * the primary source record of supplier when it is a master record, else supplier itself for
	 * the application of its data source. The applications are saved, not committed.
	 */
	public void addOrUpdateSuiteApplications(Supplier supplier) {
		for (SuiteApplication suiteApp : getOrCreateSuiteApplications()) {
			if (supplier != null) {
				Supplier appSupplier = null;
				// A master supplier passes each application the primary source record of the data
				// source named like the application, when there is one. A non-master supplier is
				// given only to the application named like its own data source. Applications with
				// no match keep the supplier they already had; it is not cleared.
				if (supplier.isMaster()) {
					DataSource dataSource = DataSource.findByName(suiteApp.getName());
					if (dataSource != null) {
						appSupplier = supplier.getPrimarySourceRecord(dataSource);
					}
				} else if (supplier.getDataSource() != null && suiteApp.getName().equalsIgnoreCase(supplier.getDataSource().getName())) {
					appSupplier = supplier;
				}
				if (appSupplier != null) {
					suiteApp.setSupplier(appSupplier);
				}
			}
			// The applications of an unsaved user are only attached here, not saved. A save
			// failure is rethrown unchecked, so the remaining applications are left unsaved.
			if (isSaved()) {
				try {
					PersistenceService.getInstance().saveOrUpdate(suiteApp);
				} catch (PersistenceException e) {
					throw new RMRuntimeException(e);
				}
			}
		}
	}

	/**
	 * Gives a new user a UUID and, for a contact without one, its UUID as user name.
	 */
	public void setUuidAndContactUserName(boolean isContact) {
		// An existing UUID is kept. The user name is filled only for a contact that has none, so
		// it equals the UUID only when both were set here.
		if (getUuId() == null) {
			setUuId(UuidUtil.newUuid());
		}
		if (isContact && getUsername() == null) {
			setUsername(getUuId());
		}
	}

	public boolean isLinkedToCatagory(Category category) {
		for (UserCategory userCategory : getUserCategories()) {
			if (userCategory.getCategory() != null && userCategory.getCategory().equals(category)) {
				return true;
			}
		}
		return false;
	}

	public boolean isLinkedToChildOrg(Organization organization) {
		return getUserChildOrgsAsList().contains(organization);
	}

	/**
	 * The organizations the user is linked to as child organizations.
	 */
	public List<Organization> getUserChildOrgsAsList() {
		List<Organization> organizations = new ArrayList<Organization>();
		for (UserChildOrg userChildOrg : getUserChildOrgs()) {
			// Null child organizations and repeats are dropped. The list keeps the order in which
			// each organization is first seen.
			if (userChildOrg.getChildOrg() != null && !organizations.contains(userChildOrg.getChildOrg())) {
				organizations.add(userChildOrg.getChildOrg());
			}
		}
		return organizations;
	}

	/**
	 * Query of the organizations the user is linked to as child organizations.
	 */
	public ObjectQuery<Organization> getUserChildOrgsQuery() {
		List<Long> ids = new ArrayList<Long>();
		for (Organization organization : getUserChildOrgsAsList()) {
			ids.add(organization.getId());
		}
		// With no linked organizations, the query asks for a null id instead of an empty id list.
		if (ids.isEmpty()) {
			return Organization.select().where(Organization.ID.isNull());
		}
		return Organization.select().where(Organization.ID.isContainedIn(ids));
	}

	/**
	 * Records (saved, not committed) that the user was suspended because its supplier was
	 * discontinued.
	 */
	public void createTrackingForDiscontinuedSupplierUserOrContact() throws PersistenceException {
		Message description = isContactType() ? MessageVSM.CONTACT_HAS_BEEN_SUSPENDED_BECAUSE_SUPPLIER_DEACTIVATED
				: MessageVSM.USER_HAS_BEEN_SUSPENDED_BECAUSE_SUPPLIER_DEACTIVATED;
		// The tracking records a change from ACTIVE to the current status, so the status must
		// already have been changed before this call.
		FieldTracking tracking = FieldTracking.createTrackingForUpdate(this, USER_STATUS, ACTIVE, getUserStatus(), description);
		PersistenceService.getInstance().saveOrUpdate(tracking);
	}

	/**
	 * Sends the user to the synchronization clients; a failure is logged.
	 */
	public void sync() {
		try {
			VSMDataSyncHelper.getInstance().getUserSyncService().sync(getId());
		} catch (SynchronizationException e) {
			// A failure is only logged and not rethrown, so the caller goes on as if the sync had
			// run.
			s_log.error("Failed to synchronize user " + getUsername(), e);
		}
	}

	/**
	 * The user's document is added to or replaced in the search index, as the gateway's other
	 * searchable objects do (see Project), or removed from it when the user is deleted.
	 */
	@Override
	protected void createIndexBuilderJob(boolean delete) {
		EnterpriseSolrSearchServer.getInstance().updateDocument(this, delete);
	}

	/**
	 * The user's contact details.
	 */
	@Override
	public Contact getContact() {
		return (Contact) super.getContact();
	}

	/**
	 * Records that a value was added to (oldValue null) or replaced in one of the user's lists.
	 * Saved, not committed.
	 */
	public void createTrackingForUser(Message attributeLabel, Persistent oldValue, Persistent newValue) throws PersistenceException {
		// A null value is recorded as empty text, so an addition shows as a change from "" to the
		// new value.
		createUserCollectionsTracking(attributeLabel, oldValue == null ? "" : oldValue.toDisplay(),
				newValue == null ? "" : newValue.toDisplay());
	}
}
