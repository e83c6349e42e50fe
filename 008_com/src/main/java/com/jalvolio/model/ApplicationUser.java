package com.jalvolio.model;

import com.jalvolio.app.security.group.DefaultGroup;
import com.jalvolio.app.security.role.DefaultRole;
import com.jalvolio.config.ApplicationProperties;
import com.jalvolio.config.Configurable;
import com.jalvolio.config.component.ConfigurableFactory;
import com.jalvolio.config.component.DataActionFactory;
import com.jalvolio.exception.RMException;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Language;
import com.jalvolio.i18n.LanguagePhrase;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.i18n.MessageCommon;
import com.jalvolio.i18n.TextManager;
import com.jalvolio.i18n.attributes.LanguageAttributes;
import com.jalvolio.inbox.InboxItem;
import com.jalvolio.log.Logger;
import com.jalvolio.mail.EmailAddress;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.MetadataManager;
import com.jalvolio.metadata.format.DateFormat;
import com.jalvolio.metadata.format.Format;
import com.jalvolio.metadata.format.NumberFormat;
import com.jalvolio.model.attributes.ApplicationAccountAttributes;
import com.jalvolio.model.attributes.ApplicationGroupAttributes;
import com.jalvolio.model.attributes.ApplicationUserAccountAttributes;
import com.jalvolio.model.attributes.ApplicationUserAttributes;
import com.jalvolio.model.attributes.BatchUploadAttributes;
import com.jalvolio.model.attributes.ContactAttributes;
import com.jalvolio.model.attributes.HrInfoAttributes;
import com.jalvolio.model.attributes.ReportHierarchyAttributes;
import com.jalvolio.model.attributes.TimeZoneAttributes;
import com.jalvolio.model.metadata.AdfGroup;
import com.jalvolio.model.metadata.ApplicationUserGroup;
import com.jalvolio.model.metadata.attributes.ApplicationUserGroupAttributes;
import com.jalvolio.or.AttributeList;
import com.jalvolio.or.AttributeOperator;
import com.jalvolio.or.AttributeQuery;
import com.jalvolio.or.NoSuchObjectException;
import com.jalvolio.or.ObjectList;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.QueryUtil;
import com.jalvolio.or.SortDirection;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.personalization.Preference;
import com.jalvolio.personalization.UserPreferences;
import com.jalvolio.personalization.general.SecurityAnswerPreference;
import com.jalvolio.personalization.general.SecurityQuestionPreference;
import com.jalvolio.personalization.general.SendEmailOnJobCompletionPreference;
import com.jalvolio.security.ComponentProperties;
import com.jalvolio.security.Group;
import com.jalvolio.security.GroupManager;
import com.jalvolio.security.PersonalGroup;
import com.jalvolio.security.Role;
import com.jalvolio.security.UserId;
import com.jalvolio.security.auth.AuthenticationProvider;
import com.jalvolio.security.auth.DefaultAuthenticationProvider;
import com.jalvolio.security.sso.ResetAuthLinkFilter;
import com.jalvolio.system.Node;
import com.jalvolio.ui.action.DataAction;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.module.Module;
import com.jalvolio.ui.module.table.TableSubModule;
import com.jalvolio.ui.servlet.RequestContext;
import com.jalvolio.ui.table.BaseTable;
import com.jalvolio.util.ObjectUtil;
import com.jalvolio.util.StringUtil;

import java.security.SecureRandom;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**                                        
 * Application user
 *
 */
public class ApplicationUser extends Persistent {

	/** Logger for this class */
	public static Logger s_log  = Logger.getLogger(ApplicationUser.class.getName());
	
    /** Message: Found more than one user named '{0}'! */
    public static final Message FOUND_MORE_THAN_ONE_USER_NAMED = new Message("Found more than one user named '{0}'!");

    /** Message: User '{0}' does not exist! */
    public static final Message USER_DOES_NOT_EXIST_OBJECTS = new Message("User '{0}' does not exist!");

	/** The administration login */
	public static final String ADMIN_APPLICATION_USER = "admin";
	
	/** This is the user created before the session is authenticated */
	public static final String SYSTEM_APPLICATION_USER = "System";
	public static final String UNASSIGNED_APPLICATION_USER = "Unassigned";
	
	/** The unit test application user */
	public static final String UNIT_TEST_APPLICATION_USER = "unit-test";
	
	public static final Preference SECURITY_QUESTION = new SecurityQuestionPreference();
	public static final Preference SECURITY_ANSWER   = new SecurityAnswerPreference();
	
    /** The user set for the current thread */
    private static final ThreadLocal s_instances = new ThreadLocal();
    
    /** Whether or not the user is in the middle of logging in */
    private boolean _loggingIn;
	
	/** 
	 * Transient list of FieldTracking objects for pending changes to  
	 * user preferences. 
	 */
	private List<FieldTracking> _trackingPreferences = null;
	


	/* BEGIN: Attributes */

	/** Metadata for this class */
	public static final BusinessObjectDefinition<ApplicationUser> DEFINITION = (BusinessObjectDefinition<ApplicationUser>) MetadataManager.getInstance().getType("com.jalvolio.model.ApplicationUser");

	/** Metadata for associations on this class */
	private static final ApplicationUserAttributes ATTRIBUTES = new ApplicationUserAttributes();

	public static final Attribute ID = DEFINITION.getAttribute("id");
	public static final Attribute COMPENSATION = DEFINITION.getAttribute("compensation");
	public static final Attribute CREATION_DATE = DEFINITION.getAttribute("creationDate");
	public static final Attribute DATE_FORMAT = DEFINITION.getAttribute("dateFormat");
	public static final Attribute DEFAULT_MODULE = DEFINITION.getAttribute("defaultModule");
	public static final Attribute DISPLAY_NAME = DEFINITION.getAttribute("displayName");
	public static final Attribute EMAIL_REPORTING = DEFINITION.getAttribute("emailReporting");
	public static final Attribute EXPIRATION_DATE = DEFINITION.getAttribute("expirationDate");
	public static final Attribute MODIFICATION_DATE = DEFINITION.getAttribute("modificationDate");
	public static final Attribute PASSWORD = DEFINITION.getAttribute("password");
	public static final Attribute RECORD_STATE = DEFINITION.getAttribute("recordState");
	public static final Attribute SUPERVISOR_CUID = DEFINITION.getAttribute("supervisorCuid");
	public static final Attribute USER_AUTHORIZATION = DEFINITION.getAttribute("userAuthorization");
	public static final Attribute USER_CHARACTERISTIC = DEFINITION.getAttribute("userCharacteristic");
	public static final Attribute USER_PROVIDERS = DEFINITION.getAttribute("userProviders");
	public static final Attribute USER_REPORTS = DEFINITION.getAttribute("userReports");
	public static final Attribute USER_SERVICES = DEFINITION.getAttribute("userServices");
	public static final Attribute USER_STATUS = DEFINITION.getAttribute("userStatus");
	public static final Attribute USERNAME =	DEFINITION.getAttribute("username");

	public static final String ACTIVE = Message.ACTIVE.getUnTranslatedText();
	public static final String SUSPENDED = MessageCommon.SUSPENDED_PROPERCASE.getUnTranslatedText();
	
	public static final Attribute CONTACT = DEFINITION.getAttribute("contact");
	
	private String _id;
	public static final Attribute DEFAULT_SCREEN_PARAMETERS = DEFINITION.getAttribute("defaultScreenParameters");
	public static final Attribute LAST_ACCESS_DATE = DEFINITION.getAttribute("lastAccessDate");
	public static final Attribute LOGIN_FAILED_ATTEMPTS_COUNT = DEFINITION.getAttribute("loginFailedAttemptsCount");
	public static final Attribute NUM_LIST_LINES =	DEFINITION.getAttribute("numListLines");
	public static final Attribute SORT_ORDER_LIST =	DEFINITION.getAttribute("sortOrderList");
	public static final Attribute STATUS_FRAME_REFRESH = DEFINITION.getAttribute("statusFrameRefresh");
	public static final Attribute USER_DISPLAY_PROFILE = DEFINITION.getAttribute("userDisplayProfile");
	public static final Attribute ADF_GROUP_ID =	DEFINITION.getAttribute("adfGroupId");
	public static final Attribute HR_STATUS = DEFINITION.getAttribute("hrStatus");
	public static final Attribute COST_CENTER = DEFINITION.getAttribute("costCenter");
	public static final Attribute HR_INFO = DEFINITION.getAttribute("hrInfo");
	public static final Attribute MANAGER = DEFINITION.getAttribute("manager");
	
	private transient String _newPassword = null;
	
	private String passwordForCommitNotification = null;
	
	public static final Attribute ADMIN_LOGGED_IN = DEFINITION.getAttribute("adminLoggedIn");
	public static final Attribute GRANTED_DATA_ACTIONS = DEFINITION.getAttribute("grantedDataActions");
	public static final Attribute GRANTED_ROLES = DEFINITION.getAttribute("grantedRoles");
	public static final Attribute DEFAULT_APPLICATION_ACCOUNT = DEFINITION.getAttribute("defaultApplicationAccount");
	public static final Attribute APPLICATION_USER_ACCOUNTS = DEFINITION.getAttribute("applicationUserAccounts");
	public static final Attribute GRANTED_GROUPS = DEFINITION.getAttribute("grantedGroups");
	public static final Attribute PRIMARY_APPLICATION_GROUP = DEFINITION.getAttribute("primaryApplicationGroup");
	public static final Attribute APPLICATION_USER_GROUPS = DEFINITION.getAttribute("applicationUserGroups");
	public static final Attribute CREATED_BY = DEFINITION.getAttribute("createdBy");
	public static final Attribute CDR_MANAGER_URL = DEFINITION.getAttribute("cdrManagerURL");
	public static final Attribute IS_SERVICE_REP = DEFINITION.getAttribute("isServiceRep");
	public static final Attribute SEE_CONTRACTS = DEFINITION.getAttribute("seeContracts");
	public static final Attribute SEE_GTE = DEFINITION.getAttribute("seeGte");
	public static final Attribute ROLES = DEFINITION.getAttribute("roles");
	public static final Attribute GROUPS = DEFINITION.getAttribute("groups");
	public static final Attribute CHANGE_PASSWORD_APPLICABLE = DEFINITION.getAttribute("changePasswordApplicable");
	public static final Attribute RESET_PASSWORD_APPLICABLE = DEFINITION.getAttribute("resetPasswordApplicable");
	public static final Attribute BATCH_UPLOAD = DEFINITION.getAttribute("batchUpload");
	public static final Attribute MANAGER2 = DEFINITION.getAttribute("manager2");
	public static final Attribute MANAGER3 = DEFINITION.getAttribute("manager3");
	public static final Attribute MANAGER4 = DEFINITION.getAttribute("manager4");
	public static final Attribute MANAGER5 = DEFINITION.getAttribute("manager5");
	public static final Attribute MANAGER6 = DEFINITION.getAttribute("manager6");
	public static final Attribute MANAGER7 = DEFINITION.getAttribute("manager7");
	public static final Attribute REPORT_HIERARCHIES = DEFINITION.getAttribute("reportHierarchies");
	public static final Attribute MANAGER_HIERARCHIES = DEFINITION.getAttribute("managerHierarchies");
	private transient UserPreferences _preferences;
	private transient PersonalGroup _personalGroup;
	public static final Attribute NUMBER_FORMAT = DEFINITION.getAttribute("numberFormat");
	public static final Attribute LANGUAGE = DEFINITION.getAttribute("language");
	public static final Attribute TIME_ZONE	= DEFINITION.getAttribute("timeZone");
	public static final Attribute MODIFIED_BY = DEFINITION.getAttribute("modifiedBy");
	public static final Attribute SECURITY_QUESTION_AND_ANSWER_APPLICABLE = DEFINITION.getAttribute("securityQuestionAndAnswerApplicable");
	public static final Attribute RESET_PASSWORD_UPON_REACTIVATION_APPLICABLE = DEFINITION.getAttribute("resetPasswordUponReactivationApplicable");
	public static final Attribute TEMPORARY_PASSWORD = DEFINITION.getAttribute("temporaryPassword");
	public static final Attribute ACTIVATE_USER_APPLICABLE = DEFINITION.getAttribute("activateUserApplicable");
	public static final Attribute SEND_EMAIL_ON_COMPLETION_STATUS = DEFINITION.getAttribute("sendEmailOnCompletionStatus");
	public static final Attribute CALCULATE_ROW_COUNTS_BESIDE_QUERY_FOLDERS = DEFINITION.getAttribute("calculateRowCountsBesideQueryFolders");
	public static final Attribute DEFAULT_PAGE_SIZE	= DEFINITION.getAttribute("defaultPageSize");
	public static final Attribute BLUE_ID = DEFINITION.getAttribute("blueId");
	public static final Attribute BLUE_ID_USERNAME = DEFINITION.getAttribute("blueIdUsername");
	public static final Attribute RESET_HASH = DEFINITION.getAttribute("resetHash");
	public static final Attribute RESET_TIME = DEFINITION.getAttribute("resetTime");
	public static final Attribute UU_ID = DEFINITION.getAttribute("uuId");
	/* END: Attributes */

	
	/*
	 * Default constructor
	 */
	protected ApplicationUser() {
        super();
    }
	
  	/**
	 * Get unique identifier of user.
	 * @return unique identifier.
	 */
	public String getId() {
		return _id;
	}

  	/**
	 * Set unique identifier of user.
	 * @param id unique identifier.
	 */
	public void setId(String id) {
		_id = id;
	}
	
	/** 
     * Get Compensation.  
     * @return Compensation   
     */  
    public Double getCompensation() {  
        return (Double)getValue(COMPENSATION, false);  
    }  
  
    /**  
     * Set Compensation.  
     * @param compensation The compensation  
     */  
    public void setCompensation(Double compensation) {  
        setValue(COMPENSATION, compensation, false);  
    }  
	
    /** 
     * Get Creation Date. 
     * @see com.jalvolio.model.ApplicationUser#setCreationDate 
     * @return Creation Date   
     */  
    public Date getCreationDate() {  
        return (Date)getValue(CREATION_DATE, false);  
    }  
  
    /**  
     * Set Creation Date. 
     * @see com.jalvolio.model.ApplicationUser#getCreationDate 
     * @param creationDate The creationDate  
     */  
    public void setCreationDate(Date creationDate) {  
        setValue(CREATION_DATE, creationDate, false);  
    }  
    
    /** 
     * Get Default Module. 
     * @see com.jalvolio.model.ApplicationUser#setDefaultModule(String) 
     * @return Default Module   
     */  
    public String getDefaultModule() {  
		Boolean defaultToMostRecent = (Boolean) getPreferences().getValue(Module.PREFERENCE_DEFAULT_MOST_RECENT);
		if (defaultToMostRecent != null && defaultToMostRecent)
			return Message.MOST_RECENT_MODULE.getUnTranslatedText();
		else
		    return (String) getPreferences().getValue(Module.PREFERENCE_DEFAULT);
    }  
  
    /**  
     * Set Default Module. 
     * @see com.jalvolio.model.ApplicationUser#getDefaultModule 
     * @param defaultModule The defaultModule  
     */  
    public void setDefaultModule(String defaultModule) {
    	// The old value is read before any write so the tracked change compares old with new. The
    	// change is recorded under PREFERENCE_DEFAULT even when "most recent" is chosen.
    	final String currentDefaultModule = getDefaultModule();
    	// The "most recent" keyword is matched without regard to case and sets only the flag,
    	// leaving the stored module as it was.
    	if (defaultModule != null && Message.MOST_RECENT_MODULE.getUnTranslatedText().equalsIgnoreCase(defaultModule)) {
    		getPersonalGroup().setValue(getPreferences(), Module.PREFERENCE_DEFAULT_MOST_RECENT, Boolean.TRUE);
    	} else {
    		getPersonalGroup().setValue(getPreferences(), Module.PREFERENCE_DEFAULT_MOST_RECENT, Boolean.FALSE);
    		getPersonalGroup().setValue(getPreferences(), Module.PREFERENCE_DEFAULT, defaultModule);
    	}

        if (!ObjectUtil.equals(currentDefaultModule, defaultModule))
            trackPreferenceChange(Module.PREFERENCE_DEFAULT, currentDefaultModule, defaultModule);
    }  
  
    /** 
     * Get Default Screen Parameters. 
     * @see com.jalvolio.model.ApplicationUser#setDefaultScreenParameters 
     * @return Default Screen Parameters   
     */  
    public String getDefaultScreenParameters() {  
        return (String)getValue(DEFAULT_SCREEN_PARAMETERS, false);  
    }  
  
    /**  
     * Set Default Screen Parameters. 
     * @see com.jalvolio.model.ApplicationUser#getDefaultScreenParameters 
     * @param defaultScreenParameters The defaultScreenParameters  
     */  
    public void setDefaultScreenParameters(String defaultScreenParameters) {  
        setValue(DEFAULT_SCREEN_PARAMETERS, defaultScreenParameters, false);  
    }  
    
    /** 
     * Get Display Name. 
     * @see com.jalvolio.model.ApplicationUser#setDisplayName 
     * @return Display Name   
     */  
    public String getDisplayName() {  
        return (String)getValue(DISPLAY_NAME, false);  
    }  
  
    /**  
     * Set Display Name. 
     * @see com.jalvolio.model.ApplicationUser#getDisplayName 
     * @param displayName The displayName  
     */  
    public void setDisplayName(String displayName) {  
        setValue(DISPLAY_NAME, displayName, false);  
    }  
    
    /** 
     * Get Email Reporting. 
     * @see com.jalvolio.model.ApplicationUser#setEmailReporting 
     * @return Email Reporting   
     */  
    public Double getEmailReporting() {  
        return (Double)getValue(EMAIL_REPORTING, false);  
    }  
  
    /**  
     * Set Email Reporting. 
     * @see com.jalvolio.model.ApplicationUser#getEmailReporting 
     * @param emailReporting The emailReporting  
     */  
    public void setEmailReporting(Double emailReporting) {  
        setValue(EMAIL_REPORTING, emailReporting, false);  
    }  
    
    /** 
     * Get Expiration Date. 
     * @see com.jalvolio.model.ApplicationUser#setExpirationDate 
     * @return Expiration Date   
     */  
    public Date getExpirationDate() {  
        return (Date)getValue(EXPIRATION_DATE, false);  
    }  
  
    /**  
     * Set Expiration Date. 
     * @see com.jalvolio.model.ApplicationUser#getExpirationDate 
     * @param expirationDate The expirationDate  
     */  
    public void setExpirationDate(Date expirationDate) {  
        setValue(EXPIRATION_DATE, expirationDate, false);  
    }
    
    /** 
     * Get Last Access Date. 
     * @see com.jalvolio.model.ApplicationUser#setLastAccessDate 
     * @return Last Access Date   
     */  
    public Date getLastAccessDate() {  
        return (Date)getValue(LAST_ACCESS_DATE, false);  
    }  
  
    /**  
     * Set Last Access Date. 
     * @see com.jalvolio.model.ApplicationUser#getLastAccessDate 
     * @param lastAccessDate The lastAccessDate  
     */  
    public void setLastAccessDate(Date lastAccessDate) {  
        setValue(LAST_ACCESS_DATE, lastAccessDate, false);  
    }
	
	/** 
     * Get Login Failed Attempts Count. 
     * @see com.jalvolio.model.ApplicationUser#setLoginFailedAttemptsCount 
     * @return Login Failed Attempts Count   
     */  
    public Double getLoginFailedAttemptsCount() {  
        return (Double)getValue(LOGIN_FAILED_ATTEMPTS_COUNT, false);  
    }  
  
    /**  
     * Set Login Failed Attempts Count. 
     * @see com.jalvolio.model.ApplicationUser#getLoginFailedAttemptsCount 
     * @param loginFailedAttemptsCount The loginFailedAttemptsCount  
     */  
    public void setLoginFailedAttemptsCount(Double loginFailedAttemptsCount) {  
        setValue(LOGIN_FAILED_ATTEMPTS_COUNT, loginFailedAttemptsCount, false);  
    }

    /** 
     * Get Modification Date. 
     * @see com.jalvolio.model.ApplicationUser#setModificationDate 
     * @return Modification Date   
     */  
    public Date getModificationDate() {  
        return (Date)getValue(MODIFICATION_DATE, false);  
    }
  
    /**  
     * Set Modification Date. 
     * @see com.jalvolio.model.ApplicationUser#getModificationDate 
     * @param modificationDate The modificationDate  
     */  
    public void setModificationDate(Date modificationDate) {  
        setValue(MODIFICATION_DATE, modificationDate, false);  
    }
	
	/** 
     * Get Num List Lines. 
     * @see com.jalvolio.model.ApplicationUser#setNumListLines 
     * @return Num List Lines   
     */  
    public Double getNumListLines() {  
        return (Double)getValue(NUM_LIST_LINES, false);  
    }  

    /**  
     * Set Num List Lines. 
     * @see com.jalvolio.model.ApplicationUser#getNumListLines 
     * @param numListLines The numListLines  
     */  
    public void setNumListLines(Double numListLines) {  
        setValue(NUM_LIST_LINES, numListLines, false);  
    }
	
	/** 
     * Get Password. 
     * @see com.jalvolio.model.ApplicationUser#setPassword 
     * @return Password   
     */  
    public String getPassword() {  
        return (String)getValue(PASSWORD, false);  
    }  
  
    /**  
     * Set Password. 
     * @see com.jalvolio.model.ApplicationUser#getPassword 
     * @param password The password  
     */  
    public void setPassword(String password) {  
        setValue(PASSWORD, password, false);  
    }  
    
    /** 
     * Get Record State. 
     * @see com.jalvolio.model.ApplicationUser#setRecordState 
     * @return Record State   
     */  
    public Double getRecordState() {  
        return (Double)getValue(RECORD_STATE, false);  
    }  
  
    /**  
     * Set Record State. 
     * @see com.jalvolio.model.ApplicationUser#getRecordState 
     * @param recordState The recordState  
     */  
    public void setRecordState(Double recordState) {  
        setValue(RECORD_STATE, recordState, false);  
    }  
    
    /** 
     * Get Sort Order List. 
     * @see com.jalvolio.model.ApplicationUser#setSortOrderList 
     * @return Sort Order List   
     */  
    public String getSortOrderList() {  
        return (String)getValue(SORT_ORDER_LIST, false);  
    }  

    /**  
     * Set Sort Order List. 
     * @see com.jalvolio.model.ApplicationUser#getSortOrderList 
     * @param sortOrderList The sortOrderList  
     */  
    public void setSortOrderList(String sortOrderList) {  
        setValue(SORT_ORDER_LIST, sortOrderList, false);  
    }
	
	/** 
     * Get Status Frame Refresh. 
     * @see com.jalvolio.model.ApplicationUser#setStatusFrameRefresh 
     * @return Status Frame Refresh   
     */  
    public Double getStatusFrameRefresh() {  
        return (Double)getValue(STATUS_FRAME_REFRESH, false);  
    }  
  
    /**  
     * Set Status Frame Refresh. 
     * @see com.jalvolio.model.ApplicationUser#getStatusFrameRefresh 
     * @param statusFrameRefresh The statusFrameRefresh  
     */  
    public void setStatusFrameRefresh(Double statusFrameRefresh) {  
        setValue(STATUS_FRAME_REFRESH, statusFrameRefresh, false);  
    }
	
	/** 
     * Get Supervisor Cuid. 
     * @see com.jalvolio.model.ApplicationUser#setSupervisorCuid 
     * @return Supervisor Cuid   
     */  
    public Double getSupervisorCuid() {  
        return (Double)getValue(SUPERVISOR_CUID, false);  
    }  
  
    /**  
     * Set Supervisor Cuid. 
     * @see com.jalvolio.model.ApplicationUser#getSupervisorCuid 
     * @param supervisorCuid The supervisorCuid  
     */  
    public void setSupervisorCuid(Double supervisorCuid) {  
        setValue(SUPERVISOR_CUID, supervisorCuid, false);  
    }
	
	/** 
     * Get User Authorization. 
     * @see com.jalvolio.model.ApplicationUser#setUserAuthorization 
     * @return User Authorization   
     */  
    public String getUserAuthorization() {  
        return (String)getValue(USER_AUTHORIZATION, false);  
    }  
  
    /**  
     * Set User Authorization. 
     * @see com.jalvolio.model.ApplicationUser#getUserAuthorization 
     * @param userAuthorization The userAuthorization  
     */  
    public void setUserAuthorization(String userAuthorization) {  
        setValue(USER_AUTHORIZATION, userAuthorization, false);  
    }
	
	/** 
     * Get User Characteristic. 
     * @see com.jalvolio.model.ApplicationUser#setUserCharacteristic 
     * @return User Characteristic   
     */  
    public String getUserCharacteristic() {  
        return (String)getValue(USER_CHARACTERISTIC, false);  
    }  
  
    /**  
     * Set User Characteristic. 
     * @see com.jalvolio.model.ApplicationUser#getUserCharacteristic 
     * @param userCharacteristic The userCharacteristic  
     */  
    public void setUserCharacteristic(String userCharacteristic) {  
        setValue(USER_CHARACTERISTIC, userCharacteristic, false);  
    }
    
    /** 
     * Get User Display Profile. 
     * @see com.jalvolio.model.ApplicationUser#setUserDisplayProfile 
     * @return User Display Profile   
     */  
    public String getUserDisplayProfile() {  
        return (String)getValue(USER_DISPLAY_PROFILE, false);  
    }  
  
    /**  
     * Set User Display Profile. 
     * @see com.jalvolio.model.ApplicationUser#getUserDisplayProfile 
     * @param userDisplayProfile The userDisplayProfile  
     */  
    public void setUserDisplayProfile(String userDisplayProfile) {  
        setValue(USER_DISPLAY_PROFILE, userDisplayProfile, false);  
    }
	
	/** 
     * Get User Providers. 
     * @see com.jalvolio.model.ApplicationUser#setUserProviders 
     * @return User Providers   
     */  
    public String getUserProviders() {  
        return (String)getValue(USER_PROVIDERS, false);  
    }  
  
    /**  
     * Set User Providers. 
     * @see com.jalvolio.model.ApplicationUser#getUserProviders 
     * @param userProviders The userProviders  
     */  
    public void setUserProviders(String userProviders) {  
        setValue(USER_PROVIDERS, userProviders, false);  
    }
	
	/** 
     * Get User Reports. 
     * @see com.jalvolio.model.ApplicationUser#setUserReports 
     * @return User Reports   
     */  
    public String getUserReports() {  
        return (String)getValue(USER_REPORTS, false);  
    }  
  
    /**  
     * Set User Reports. 
     * @see com.jalvolio.model.ApplicationUser#getUserReports 
     * @param userReports The userReports  
     */  
    public void setUserReports(String userReports) {  
        setValue(USER_REPORTS, userReports, false);  
    }
	
	/** 
     * Get User Services. 
     * @see com.jalvolio.model.ApplicationUser#setUserServices 
     * @return User Services   
     */  
    public String getUserServices() {  
        return (String)getValue(USER_SERVICES, false);  
    }  
  
    /**  
     * Set User Services. 
     * @see com.jalvolio.model.ApplicationUser#getUserServices 
     * @param userServices The userServices  
     */  
    public void setUserServices(String userServices) {  
        setValue(USER_SERVICES, userServices, false);  
    }
	
	/** 
     * Get User Status. 
     * @see com.jalvolio.model.ApplicationUser#setUserStatus 
     * @return User Status   
     */  
    public String getUserStatus() {  
        return (String)getValue(USER_STATUS, false);  
    }  
  
    /**  
     * Set User Status. 
     * @see com.jalvolio.model.ApplicationUser#getUserStatus 
     * @param userStatus The userStatus  
     */  
    public void setUserStatus(String userStatus) {  
        setValue(USER_STATUS, userStatus, false);  
    }
	
	/** 
     * Get UserName. 
     * @see com.jalvolio.model.ApplicationUser#setUsername 
     * @return UserName   
     */  
    public String getUsername() {  
        return (String)getValue(USERNAME, false);  
    }  
  
    /**  
     * Set UserName. 
     * @see com.jalvolio.model.ApplicationUser#getUsername 
     * @param username The userName  
     */  
    public void setUsername(String username) {  
        setValue(USERNAME, username, false);  
    }
    
	/** 
     * Find a user by its key.
     * @param id
     * @return instance
     * @throws NoSuchObjectException
     */
	public static ApplicationUser findByKey(String id) throws NoSuchObjectException {
		try {
			return (ApplicationUser) PersistenceService.getInstance().load(ApplicationUser.class, id);
		} catch (PersistenceException exception) {
			throw new NoSuchObjectException(DEFINITION, id);
		}
	}
	
	/**
    * Returns a string that is used for display to the user.
    */
    public String toDisplay()
    {
        return "" + getDisplayName();
    }
    
    /**  
     * Get a select query that returns instances of the specified attribute  
     * @param attribute  
     * @return the query  
     */  
    @SuppressWarnings("rawtypes")
	public static AttributeQuery select(Attribute attribute) {
        return new AttributeQuery(ApplicationUser.DEFINITION, attribute);
    }
    
    /**  
     * Not supported; always throws UnsupportedOperationException.  
     * @param userName  
     * @param password  
     * @return never returns  
     */  
    public static ApplicationUser createUserWithMinimumRoles(String userName, String password) {
    	throw new UnsupportedOperationException();
    }
    
    /** 
     * Suspend or deactivate the account 
     */
    public void setSuspended() {
        setUserStatus(SUSPENDED);
    }
    
	public boolean isSuspended() {
       // Admin is never reported as suspended, whatever the stored status.
       if (isAdminUser()) return false;
       return SUSPENDED.equals(getUserStatus());
    }
	
	public void disableLogin(boolean excessiveLoginFailures) throws PersistenceException {
        initUpdateWorkflowsToExecute();
        setSuspended();

        if (excessiveLoginFailures) {
            // A lockout email is sent only for excessive failures, and only when configured to be
            // sent.
            if (ApplicationProperties.shouldSendUserLockoutEmail()) {
                sendLockoutNotification();
            }
        }

        commit();
    }
	
	/** 
     * Suspend or deactivate the account with option to send email notification
     */
	public void suspend() throws PersistenceException {
        disableLogin(false);

        if (ApplicationProperties.shouldSendUserSuspensionEmail())
            sendSuspensionNotification();
    }
	
	/** 
     * Set the status of the account to active 
     */
    public void setActive() {
        setUserStatus(ACTIVE);
    }
    
	public boolean isActive() {
        return ACTIVE.equals(getUserStatus());
    }
	
	public void activate() throws RMException {
        setActive();
        // Reactivation restarts the failed-login count from zero.
        setLoginFailedAttemptsCount(new Double(0));
        // The expiration date is set to now. hasExpirationDatePassed() is true a moment later, so
        // hasPasswordExpired() reports true for a reactivated user unless that user is admin,
        // System or external.
        setExpirationDate(Calendar.getInstance().getTime());
        // Commit the status change before any password reset. The second commit below is what
        // fires beforeCommit and sends the reset confirmation.
        commit();

        if (isResetPasswordUponReactivationApplicable()) {
			// resetPassword() only records the new password; the commit that follows sends the
			// email.
			resetPassword();
			commit();
        } else if (ApplicationProperties.shouldSendUserActivationEmail())
            sendActivateNotification();
    }
	
	/** 
     * Get the text body of the forgot username email 
     */
	public String getForgetUsernameBodyText() {
        final Message body = MessageAdministration.FORGOT_USERNAME_BODY_TEXT;

        String toPhrase = LanguagePhrase.findPhraseTranslation(body, getLanguage(), getApplicationAccount());
        String translatedBody = null;
        // A customer- or language-specific phrase, when present, overrides the built-in message.
        // The phrase is filled with MessageFormat.
        if (toPhrase != null) {
        	translatedBody = MessageFormat.format(toPhrase, getUsername());
        } else {
        	translatedBody = body.args(getUsername()).getTranslatedText(this);
        }
        try {
        	// A failure to replace parameters leaves the text with its placeholders rather than
        	// failing.
        	translatedBody = StringUtil.replaceParameters(translatedBody, this, false, false, null, true);
        } catch (RMException e) {
        	// ignore
        }
        return translatedBody;
    }
	
	/** 
     * Get the text body of the forgot password email 
     * @param newPassword The new password that was set.
     */
	public String getForgetPasswordBodyText(String newPassword) {
		String passwordExpiration = null;
		// The expiration text is included only for temporary passwords, and it selects the message
		// variant that has an expiration slot.
		if (isTemporaryPassword()) {
			passwordExpiration = Format.DATE_WITH_TIME.getFormattedValue(getExpirationDate());
		}
		final Message body = passwordExpiration != null ? MessageAdministration.FORGOT_PASSWORD_BODY_EXPIRATION
				: MessageAdministration.FORGOT_PASSWORD_BODY;

        String toPhrase = LanguagePhrase.findPhraseTranslation(body, getLanguage(), getApplicationAccount());
        String translatedBody = null;
        if (toPhrase != null) {
        	translatedBody = MessageFormat.format(toPhrase, newPassword, passwordExpiration);
        } else {
        	translatedBody = body.args(newPassword, passwordExpiration).getTranslatedText(this);
        }
        try {
        	translatedBody = StringUtil.replaceParameters(translatedBody, this, false, false, null, true);
        } catch (RMException e) {
        	// ignore
        }
        
        return translatedBody;
    }
	
	public String getResetPasswordBodyText(String newPassword) {
		// Link expiry is resetTime plus RESET_PASSWORD_TIMEOUT minutes. For example, a timeout of
		// 30 adds 30*60*1000 = 1,800,000 ms. resetTime must be set before this is called.
		String linkExpiration = Format.DATE_WITH_TIME.getFormattedValue(new Date(getResetTime().getTime() + ApplicationProperties.RESET_PASSWORD_TIMEOUT * 60 * 1000));
		final Message body = MessageAdministration.RESET_PASSWORD_LINK_BODY;
		
		String toPhrase = LanguagePhrase.findPhraseTranslation(body, getLanguage(), getApplicationAccount());
        String translatedBody = null;
        if (toPhrase != null) {
        	translatedBody = MessageFormat.format(toPhrase, ApplicationProperties.RESET_PASSWORD_TIMEOUT, linkExpiration);
        } else {
        	translatedBody = body.args(ApplicationProperties.RESET_PASSWORD_TIMEOUT, linkExpiration).getTranslatedText(this);
        }
        try {
        	translatedBody = StringUtil.replaceParameters(translatedBody, this, false, false, null, true);
        } catch (RMException e) {
        	// ignore
        }

		// The reset link is the external URL + "/resetAuthLink?linkId=" + the value encoded from
		// the new password and this user's "uuId". Only the link label is XML-escaped.
		StringBuilder emailBody = new StringBuilder(translatedBody).append("<BR/><BR/>")
			.append("<A HREF=\"").append(Node.getInstance().getExternalAccessUrl())
			.append("/").append("resetAuthLink").append("?linkId=")
			.append(ResetAuthLinkFilter.encode(newPassword, (String)getValue("uuId")))
			.append("\">").append(StringUtil.forXML(MessageAdministration.CLICK_HERE_TO_RESET_PASSWORD.getTranslatedText(this)))
			.append("</A>");
		return emailBody.toString();
	}
	
	/** 
     * Does this represent the system administrator application user?. 
     */
    public boolean isAdminUser() {
        return ADMIN_APPLICATION_USER.equals(getUsername());
    }
    
    public boolean isSystemUser() {
    	return SYSTEM_APPLICATION_USER.equalsIgnoreCase(getUsername());
    }
    
    /**
     * 
     * @return true if this user is a system admin
     */
    public boolean isSystemAdministrator() {
        if (isAdminUser())
            return true;

        // Counts this user's explicit assignments to the system administrator role ref. Dynamic
        // membership is not consulted here.
        AttributeQuery query = new AttributeQuery(ApplicationUserGroup.DEFINITION, null, AttributeOperator.COUNT).
        		where(ApplicationUserGroup.user().id().isEqualTo(getId())
        				.and(ApplicationUserGroup.GROUP_REF.isEqualTo("Roles.Root.System Administrator")));

        int count = (Integer) query.execute().get(0);

        if (count > 0)
            return true;

        return false;
    }

	/**
     * Does this user have the relevant roles for the Design Console administration?
     * @return True if user can run the Design Console.
     */
    public boolean isDesignConsoleUser() {

        if (isAdminUser()) {
        	return true;
        }

        // Either design console role ref is enough.
        AttributeQuery query = new AttributeQuery(ApplicationUserGroup.DEFINITION, null, AttributeOperator.COUNT).
        		where(ApplicationUserGroup.user().id().isEqualTo(getId())
        			.and(ApplicationUserGroup.GROUP_REF.isEqualTo("Roles.Root.Design Console SQL Administrator")
        			.or(ApplicationUserGroup.GROUP_REF.isEqualTo("Roles.Root.Design Console System Administrator"))));

        int count = (Integer) query.execute().get(0);

        if (count > 0)
            return true;

        return false;

    }
    
    public boolean hasPasswordExpired() {
        // For admin, the password counts as expired only when admin has never logged in and the
        // expiration date has passed.
        if (isAdminUser()) {
        	if (getLastAccessDate() == null && hasExpirationDatePassed()) {
        		return true;
        	} else {    		
        		return false;
        	}
        }

        if (isSystemUser())
            return false;

        // A temporary password always counts as expired, even for external authentication. The
        // check runs before the external check.
        if (isTemporaryPassword())
            return true;

        if (isExternalAuthentication())
            return false;

        return hasExpirationDatePassed();
    }
    public boolean hasExpirationDatePassed() {
        // A missing expiration date counts as expired.
        if (getExpirationDate() == null)
        	return true;

        Calendar expirationDate = Calendar.getInstance();
        expirationDate.setTime(getExpirationDate());

        Calendar currentDate = Calendar.getInstance();

        // see if the expiration date has past
        if (expirationDate.before(currentDate)) {
            return true;
        }
        return false;
    }	
	
	public Contact getContact() {
        return (Contact)getValue(CONTACT, false);  
    }
	
	/** 
     * Set Contact. 
     * @param contact 
     */  
    public void setContact(Contact contact) {  
        setValue(CONTACT, contact, false);  
    }  
    
    public static ContactAttributes contact() {
    	return ATTRIBUTES.contact();
    }
	
	/** 
     *  
     * Get a list of the Group refs this user is associated with.  The default group 
	 * does not need to be explicitly assigned to the user for it to be included, and
	 * dynamic group membership is included as well.
	 * 
         * @return 
         *
	 */
    public List<String> getGroupRefs() {
		return  getGroupRefs(false);
    }
    
	public List<String> getGroupRefs(boolean ignoreCheckApplications) {
		
		//get excplicitly assigned groups
		ObjectList appUserGroups = ApplicationUserGroup.select().where(
				 ApplicationUserGroup.USER.isEqualTo(this))
		                 .orderBy(ApplicationUserGroup.GROUP_REF).execute();	
		List groupRefs = new ArrayList();	
		for (ApplicationUserGroup appUserGroup : (ObjectList<ApplicationUserGroup>)appUserGroups) {
            String ref = appUserGroup.getGroupRef();
            // skip roles in this method
            if (!ref.startsWith("Roles.")) {
            	Group group = GroupManager.getInstance().getGroup(ref);
            	if (group != null && (ignoreCheckApplications || group.isEnabledForApplication())) {
            		groupRefs.add(ref);
            	}
            }
        }

		
		// add the default group if it is not already included in the list
		final Group defaultGroup = DefaultGroup.getInstance();
		// The default group is always present, even without an explicit assignment.
		if (!groupRefs.contains(defaultGroup.getRef())) {
			groupRefs.add(defaultGroup.getRef());
		}

        // Now add the dynamic groups the user belongs to
        for (Group group : GroupManager.getInstance().getGroups()) {
            String ref = group.getRef();
            if (groupRefs.contains(ref)) // don't overwrite explicit assignments
                continue;
            if (!(ignoreCheckApplications || group.isEnabledForApplication()))  // skip if not enabled
                continue;
            // Dynamic membership is evaluated against this user for each group not already listed.
            if (group.isDynamicMember(this)) {
            	groupRefs.add(ref);
            }
        }

		return groupRefs;
					
		
	}
	
	/**
	 * The same method as getGroupRefs() (including dynamic group membership) but only
	 * selecting roles that the user has
	 * 
         * @return 
         *
	 */
	public List<String> getRoleRefs() {
		return getRoleRefs(false);
	}
	
	/**
	 * The same method as getGroupRefs() (including dynamic group membership) but only
	 * selecting roles that the user has
         * @param ignoreCheckApplications
         * @return 
	 */
	public List<String> getRoleRefs(boolean ignoreCheckApplications) {
		//get excplicitly assigned groups
		ObjectList appUserGroups = ApplicationUserGroup.select().where(
				 ApplicationUserGroup.USER.isEqualTo(this))
		                 .orderBy(ApplicationUserGroup.GROUP_REF).execute();	
		List roleRefs = new ArrayList();	
		for (ApplicationUserGroup appUserGroup : (ObjectList<ApplicationUserGroup>)appUserGroups) 
		{
            String ref = appUserGroup.getGroupRef();
    		// skip non-roles in this method
            if (ref.startsWith("Roles")) {
            	Role role = GroupManager.getInstance().getRole(ref);
            	if (role != null && (ignoreCheckApplications || role.isEnabledForApplication()))
            		roleRefs.add(ref);
            }
		}

		// add the default role if it is not already included in the list
        final Group defaultRole = DefaultRole.getInstance();
		// The default role is always present.
		if (!roleRefs.contains(defaultRole.getRef())) {
			roleRefs.add(defaultRole.getRef());
		}

        // Now add the dynamic roles the user belongs to
        for (Group group : GroupManager.getInstance().getRoles()) {
            String ref = group.getRef();
            if (roleRefs.contains(ref))
            	continue;// don't overwrite explicit assignments
            if (!(ignoreCheckApplications || group.isEnabledForApplication()))// skip if not enabled
            	continue;
            if (group.isDynamicMember(this)) {
            	roleRefs.add(ref);
            }
        }
		return roleRefs;
	}

	/** 
     *  
     * Get a list of the Group and Role refs this user is associated with.
	 * Returns all roles and groups, as well as the Default Group and Default Role ref
	 * 
         * @param ignoreCheckApps
         * @return 
         *
	 */
	public List<String> getGroupAndRoleRefs(boolean ignoreCheckApps)
	{
		List groupAndRoleRefs = new ArrayList();
		// Both lists already contain the defaults, so the checks below only guard against
		// duplicates.
		groupAndRoleRefs.addAll(getGroupRefs(ignoreCheckApps));
		groupAndRoleRefs.addAll(getRoleRefs(ignoreCheckApps));
		
		//Add Default Role
		if(!groupAndRoleRefs.contains(DefaultRole.getInstance().getRef())) 
			groupAndRoleRefs.add(DefaultRole.getInstance().getRef());
		
		//Add Default Group
		if(!groupAndRoleRefs.contains(DefaultGroup.getInstance().getRef())) 
			groupAndRoleRefs.add(DefaultGroup.getInstance().getRef());	
		
		return groupAndRoleRefs;
	}
	
  	/**
  	 * Get e-mail address of user.
  	 * @return e-mail address.
  	 */
  	@Transactional(rollbackFor = Throwable.class)
  	public String getEmail()
  	{
  		return  getContact() != null ? getContact().getEmail() : null;
  	}

  	/**
	 * Validate a delete before it happens.  
	 * @throws ValidationException
	 */
	public void validateDelete() throws ValidationException {
		String id = getId();
		// Users cannot delete their own account.
		if (Application.getInstance().getApplicationUser().getId().equals(id)) {
			throw new ValidationException(Message.YOU_CAN_NOT_DELETE_USER_OBJECTS.args(getUsername()));
		}
	}
	
	 /**
	  * Create an e-mail address given the data for this user.  The address
	  * that gets created will have the user's full name and e-mail set.  <b>Make Sure
	  * These Values Are Not Empty Before Attempting to Use this method</b>.  This
	  * method will throw an RMException if this user does not have an e-mail defined.
	  * This e-mail will be returned in an unsaved state so it can be inserted into
	  * the database, used as the 'from' or 'to' for another e-mail message, or 
	  * whatever.  
	  * 
	  * @return the email object.
	  * @throws RMException if this user does not have an e-mail address defined.
	  */
	 public EmailAddress createEmailAddress() throws RMException {
	    if (getEmail() == null) throw new RMException(Message.USER_DOES_NOT_HAVE_AN_EMAIL_ADDRESS_DEFINED);
	    EmailAddress emailAddress = EmailAddress.DEFINITION.newInstance();
	    emailAddress.setAddress(getEmail());
	    if (getDisplayName() != null)
	       emailAddress.setName(getDisplayName());
	    return emailAddress;
	 }


	/**
	 * Get Adf Group ID.
 	 * @return Adf Group ID.
 	 */
 	public Long getAdfGroupId()
 	{
 		// Exactly one AdfGroup must have both name and ref equal to the username. Zero or several
 		// matches throw.
 		ObjectList listAdfGroup = AdfGroup.select().where(AdfGroup.NAME.isEqualTo(this.getUsername()).and(AdfGroup.REF.isEqualTo(this.getUsername()))).execute();
 		if (listAdfGroup.isEmpty()) {
 			throw new RuntimeException("No adf group is found for name and ref =" + this.getUsername());
 		}
 		
 		if (listAdfGroup.size() != 1) {
 			throw new RuntimeException("More than one adf group is found with name and ref :" + this.getUsername()); 
 		}
 		
 		
 		return ((AdfGroup)listAdfGroup.get(0)).getId();
 	}

 	/**
	 * Set Adf Group ID.
	 *
	 * @param adfGroupId Adf Group ID.
	 */
	public void setAdfGroupId(final Long adfGroupId) {
		setValue(ADF_GROUP_ID, adfGroupId, false);
	}

	/** 
     * Get Hr Status. 
     * @see com.jalvolio.model.ApplicationUser#setHrStatus 
     * @return Hr Status   
     */  
    public String getHrStatus() {  
        return (String)getValue(HR_STATUS, false);  
    }  
  
	/**  
     * Set Hr Status. 
     * @see com.jalvolio.model.ApplicationUser#getHrStatus 
     * @param hrStatus Hr Status
     */  
    public void setHrStatus(String hrStatus) {  
        setValue(HR_STATUS, hrStatus, false);  
    }
	

	/** 
     * Get Cost Center. 
     * @see com.jalvolio.model.ApplicationUser#setCostCenter 
     * @return Cost Center   
     */  
    public String getCostCenter() {  
        return (String)getValue(COST_CENTER, false);  
    }  
  
	/**  
     * Set Cost Center. 
     * @see com.jalvolio.model.ApplicationUser#getCostCenter 
     * @param costCenter Cost Center
     */  
    public void setCostCenter(String costCenter) {  
        setValue(COST_CENTER, costCenter, false);  
    }


	/** 
     * Get Hr Info. 
     * @see com.jalvolio.model.ApplicationUser#setHrInfo 
     * @return Hr Info   
     */  
    public HrInfo getHrInfo() {  
        return (HrInfo)getValue(HR_INFO, false);  
    }  
  
	/**  
     * Set Hr Info. 
     * @see com.jalvolio.model.ApplicationUser#getHrInfo 
     * @param hrInfo Hr Info
     */  
    public void setHrInfo(HrInfo hrInfo) {  
        setValue(HR_INFO, hrInfo, false);  
    }
		
	 /**
	 * Get Manager.
	 * @return Manager.
	 */
	 public ApplicationUser getManager() {
	  return (ApplicationUser)getValue(MANAGER, false);
	 }
	   
	 /**
	   * Set Manager.
	   *
	   * @param manager Manager
	   */
	 public void setManager(ApplicationUser manager) {
	  setValue(MANAGER, manager, false);
	 }


	 /**
	   * Get Manager.
	   * @return Manager
	   */
	 public static ApplicationUserAttributes manager() {
	  return ATTRIBUTES.manager();
	 }
	 /**
	 * Get Hr Info.
	 * @return Hr Info.
	 */
	 public static HrInfoAttributes hrInfo() {
	  return ATTRIBUTES.hrInfo();
	 }
	 
	 public boolean isManagerOf(ApplicationUser user){
		 List reportIds = getReportIds(false);				
		if(reportIds != null && reportIds.contains(user.getId())){
			return true;
		} else {
			return false;
		}
	}
	
	public boolean isAManager(){
		List reportIds = getReportIds(false);
		if(reportIds != null && !reportIds.isEmpty()) {
			return true;
		} else {
			return false;
		}
	}

	 /**
	  * Get a list of this user's direct report ids.
	  *
	  * @param inclusive boolean indicating whether the manager's user id should be included in the result set.
	  * @deprecated use getReportIds(boolean, boolean)
	  * @return List of this user's direct report ids.
	  */
	 @Deprecated
	 public List<String> getDirectReportIds(boolean inclusive) {
			return getReportIds(inclusive, false);
	 }	 
	/**
	 * Get a list of this user's all report ids including indirect and direct report ids
	 * 
	 * @param inclusive boolean indicating whether the manager's report id should be included in the result set
	 * @deprecated use getReportIds(boolean, boolean)
	 * @return List of this user's all report ids
	 */
	@Deprecated
	public List<String> getReportIds(boolean inclusive) {	
		return getReportIds(inclusive, true);
	}
	
	@Deprecated
	public static void getReportIdsForID(String id, List<String> allReportIds) {
		initReportIds(id, allReportIds, false, true);
	}
	
	/**
	 * Get a list of this user's report ids
	 * 
	 * @param inclusive: boolean indicating whether the manager's report id should be included in the result set
	 * @param recursive: boolean indicating whether indirect and direct report ids should be included. 
	 * true:  indirect and direct report ids will be included.
	 * false:	only direct report ids will be included.
	 * @return List of this user's direct report ids or all report ids
	 */
	public List<String> getReportIds(boolean inclusive, boolean recursive){
		List reportIds = new ArrayList();
		initReportIds(getId(), reportIds, inclusive, recursive);
		return reportIds;
	}

	private static void initReportIds(String managerReportId, List<String> reportIds, boolean inclusive, boolean recursive) {
		// Only the top-level call can add the manager itself, because recursive calls pass
		// inclusive=false.
		if (inclusive && !reportIds.contains(managerReportId)) {
			reportIds.add(managerReportId);
		}

		// Only direct reports of managerReportId are selected here; deeper levels come from the
		// recursion.
		AttributeList list = select(ID).where(manager().id().isEqualTo(managerReportId)).execute();
	     
	      for (String reportId : (AttributeList<String>) list) {  
	         // Skipping ids already in the list keeps a cyclic manager chain from recursing
	         // forever. It also keeps each report listed once.
	         if (reportIds.contains(reportId)) {
	        	 s_log.warn("Current list of reports already contains report id " + reportId);
	         } else {
		         // A user recorded as their own manager is logged and skipped rather than added or
		         // recursed into.
		         if (reportId.equals(managerReportId)) {
		        	 s_log.warn("Report id " + reportId + " is equal to managerReportId " + managerReportId);
		         } else {
			         reportIds.add(reportId);
			         if (recursive) {
			        	 // Depth-first descent: indirect reports follow their direct manager in
			        	 // the list.
			        	 initReportIds(reportId, reportIds, false, true); //recursively find indirect
			         }
		         }		         
	         }
	      }     
	}

	/**************************************************************************/
	/* <p> getPassword(int n)returns randomly generated password              */
	/* @param n the number of characters in the password                      */
	/* @return randomly generated password of n characters                    */
	/**************************************************************************/
	public static String getPassword(int n) {
	      // Each character first picks a class with probability 1/3, then a member uniformly. Each
	      // digit therefore appears with probability 1/30 and each letter with 1/78. n = 0 gives
	      // an empty string; a negative n fails when the array is created.
	      SecureRandom random = new SecureRandom();
	      char [] pw = new char[n];
	      int c  = 'A';
	      int  r1 = 0;
	      for (int i=0; i < n; i++) {
	         r1 = random.nextInt(3);
	         switch(r1) {
	            case 0:  c = '0' +  random.nextInt(10); break;
	            case 1:  c = 'a' +  random.nextInt(26); break;
	            case 2:  c = 'A' +  random.nextInt(26); break;
	         }
	         pw[i] = (char)c;
	      }
        return new String(pw);
    }

	/**
     * Send a confirmation email notification
     * @param newPassword
     */
	@Transactional(propagation = Propagation.REQUIRED, rollbackFor = Throwable.class)
    private void sendPasswordResetConfirmationEmail(String newPassword) {
		try {
			String incomingUrl = getResetPasswordUrl();
			String displayName = getDisplayName();
			String username = getUsername();
	        
	        Message body = null;
	        // External users get only an activation note, never a password.
	        if (isExternalAuthentication()) { 
	            body = MessageAdministration.YOUR_USERNAME_ACTIVATED.args(incomingUrl, username);
	            createInboxItem(MessageAdministration.USER_ACTIVATED, body);
	        } else {
	        	String passwordExpiration = null;
	        	if (isTemporaryPassword()) {
	        		passwordExpiration = Format.DATE_WITH_TIME.getFormattedValue(getExpirationDate());
	        	}
	            // With separate mails, the username and the password go out as two inbox items.
	            if (ApplicationProperties.shouldSendSeparateMailForUsernameAndPassword()) {
	            	body = MessageAdministration.YOUR_PASSWORD_HAS_BEEN_RESET_MAIL_USERNAME.args(displayName, incomingUrl, username);
	            	createInboxItem(Message.RESET_PASSWORD, body);
	            	if (passwordExpiration != null) {
	            		body = MessageAdministration.YOUR_PASSWORD_HAS_BEEN_RESET_MAIL_PASSWORD_EXPIRATION.args(displayName, incomingUrl, newPassword, passwordExpiration);
	            	} else
	            		body = MessageAdministration.YOUR_PASSWORD_HAS_BEEN_RESET_MAIL_PASSWORD.args(displayName, incomingUrl, newPassword);
	                createInboxItem(Message.RESET_PASSWORD, body);
	            } else {
	            	if (passwordExpiration != null) {            		
	            		body = MessageAdministration.YOUR_PASSWORD_HAS_BEEN_RESET_AS_FOLLOWS_EXPIRATION.args(incomingUrl, username, newPassword, passwordExpiration);
	            	} else
	            		body = MessageAdministration.YOUR_PASSWORD_HAS_BEEN_RESET_AS_FOLLOWS.args(incomingUrl, username, newPassword);
	                createInboxItem(Message.RESET_PASSWORD, body);
	            }            
	        }
		} catch (Throwable t) {
			throw new RMRuntimeException(t);
		}
    }
	
	/** 
     * Send an activate notification email 
     */
	private void sendActivateNotification() {
		Message msg = null;
		// A user who has never logged in gets the "activated" message; others get "reactivated".
		if (getLastAccessDate() == null) {
			msg = MessageAdministration.USER_HAS_BEEN_ACTIVATED;
		} else {
			msg = Message.USER_HAS_BEEN_REACTIVATED;
		}
		
		createInboxItem(msg, msg);
	}
	
	/** 
     * Send a notification email informing the user that their account has been locked
     * out because of too many failed login attempts 
     */
	private void sendLockoutNotification() {
		createInboxItem(MessageAdministration.USER_LOCKOUT_SUBJECT, MessageAdministration.USER_LOCKOUT_BODY);
	}
	
	/** 
     * Send a notification email informing the user that their account has been suspended 
     */
	private void sendSuspensionNotification() {
		createInboxItem(MessageAdministration.USER_SUSPENSION_SUBJECT, MessageAdministration.USER_SUSPENSION_BODY);
	}
	
	/** 
     * Send an email that is formatted according to the given message
     * @param subjectMessage
     * @param bodyMessage
     */
	protected void createInboxItem(Message subjectMessage, Message bodyMessage) {
		try {
			InboxItem item = InboxItem.DEFINITION.newInstance();
			
			String subject = subjectMessage.getTranslatedText(this);
			subject = StringUtil.replaceParameters(subject, this, false, false, null, true);
			item.setSubject(subject);
			
			String body = bodyMessage.getTranslatedText(this);
			body = StringUtil.replaceParameters(body, this, false, false, null, true);
			item.setBody(body);
			
			// Every notification from this class is stored with type "password", sent from the
			// current application user to this user.
			item.setType("password");
			item.setFrom(Application.getInstance().getApplicationUser());
			item.setTo(this);
			item.doSaveOrUpdate();
		} catch (Throwable t) {
			throw new RMRuntimeException(t);
		}
	}
	
	public String getNewPassword() {
		return _newPassword;
	}
	
	public void clearNewPassword() {
		_newPassword = null;
	}

	/** 
     * Get a new random password. 
     * @return String the password value 
     */
	@Transactional(rollbackFor = Throwable.class)
	public String resetPasswordForUser() throws RMException {
		AuthenticationProvider ap = Application.getInstance().getAuthenticationProvider();
		// Only the default provider can generate a password; any other provider raises an error
		// naming its class.
		if (!(ap instanceof DefaultAuthenticationProvider)) {
			throw new RMException(Message.PASSWORD_COULD_NOT_BE_RESET_OBJECTS.args(ap.getClass().getName()));
		}
		DefaultAuthenticationProvider dap = (DefaultAuthenticationProvider)ap;
		_newPassword = dap.resetPassword(this);
		return _newPassword;
    }
	
	/** 
     * Reset the password; the notification email is sent before the next commit 
	 * @throws RMException 
     */
	@Transactional(rollbackFor = Throwable.class)
	public void resetPassword() throws RMException { 
		// The new password is only kept here. The confirmation email goes out from beforeCommit at
		// the next commit, which activate() calls straight after this.
		passwordForCommitNotification= resetPasswordForUser();		
	}
	
	@Override
	public void beforeCommit(boolean readOnly) {
		// The base commit hook runs first. The deferred reset email is then created in this same
		// commit cycle.
		super.beforeCommit(readOnly);
		// Send the notification deferred by resetPassword()
		if (passwordForCommitNotification != null) {
			// Copy the pending password and clear the field before sending, so any commit that
			// sending triggers does not find the field still set and send the confirmation a
			// second time.
			String pwrd =  passwordForCommitNotification;
			passwordForCommitNotification=null;
			sendPasswordResetConfirmationEmail(pwrd);
		}
	}

	/** Whether the current user is an administrator */
    @SuppressWarnings("unchecked")
    public Boolean isAdminLoggedIn() {
        return Application.getInstance().isAdministrator();
	}
	
	public void setAdminLoggedIn(Boolean adminLoggedIn) {
		setValue(ADMIN_LOGGED_IN, adminLoggedIn, false);
	}
    

	/**
	 * Get the Data Actions that this user is associated with.  This is calculated
	 * from the groups and roles that this user is associated with and whether
	 * they allow a data action.
     * 
     */
    @SuppressWarnings("unchecked")
	public List getGrantedDataActions() {
    	List grantedDataActions = new ArrayList();

        for (Group group : getGrantedGroupsAndRoles()) {
        	for (ComponentProperties cp: group.getComponentProperties()) {
        		Object value = cp.getValue(DataAction.ALLOWED);
        		addDataActionIfAllowed(grantedDataActions, cp.getRef(), value);
        	}
           for (ConfigurableFactory factory : group.getFactories()) {
                if (factory instanceof DataActionFactory) {
                    // Actions from factories are instantiated only to read their ref and the
                    // group's allowed flag.
                    Configurable action = factory.newInstance(null);
                    Object value = group.getValue(action, DataAction.ALLOWED);
                    addDataActionIfAllowed(grantedDataActions, action.getRef(), value);
                }
            }
        }
        return grantedDataActions;
    }

    private static void addDataActionIfAllowed(List<String> grantedDataActions, String ref, Object value) {
        // Only an explicit Boolean true grants the action; null or false does not. The name is the
        // text after the last dot, so "x.y.Edit" gives "Edit", and a ref without a dot is used
        // whole. Equal names coming from different groups are listed once.
        if (value != null && (Boolean)value) {
        	int index = ref.lastIndexOf(".");
        	String dataActionName = ref.substring(index + 1);
        	if (!grantedDataActions.contains(dataActionName)) {
        		grantedDataActions.add(dataActionName);
        	}
        }
    }

    public void setGrantedDataActions(List grantedDataActions) {
    	setValue(GRANTED_DATA_ACTIONS, grantedDataActions, false);
    }
    
    /**
	 * Get the names of the Roles that this user is associated with.  
	 * 
	 */
    @SuppressWarnings("unchecked")
	public List getGrantedRoles() {
    	List grantedRoleNames = new ArrayList();
        for (String ref : getRoleRefs()) {
        	Group role = GroupManager.getInstance().getRole(ref);
        	if (role != null) {
        		grantedRoleNames.add(role.getName());
        	}
        }
        return grantedRoleNames;
    }
    
    public void setGrantedRoles(List roles) {
		setValue(GRANTED_ROLES, roles, false);   	
    }

    /** 
     * Get Default Application Accounts. 
     * @see com.jalvolio.model.ApplicationUser#setDefaultApplicationAccount
     * @return Default Application Account
     */
    public ApplicationAccount getDefaultApplicationAccount() {
        return (ApplicationAccount)getValue(DEFAULT_APPLICATION_ACCOUNT, false);
    }

    /**
     * Set Default Application Account.
     * @param defaultApplicationAccount The default application account
     */
    public void setDefaultApplicationAccount(ApplicationAccount defaultApplicationAccount) {
        setValue(DEFAULT_APPLICATION_ACCOUNT, defaultApplicationAccount, false);
    }

    /**
     * Get Default Application Account.
     *
     * @return Default Application Account.
     */
    public static ApplicationAccountAttributes defaultApplicationAccount() {
        return ATTRIBUTES.defaultApplicationAccount();
    }

	/**
	 * 
	 * @return the number of Application Accounts that this user is associated with.
	 */
	public int getApplicationUserAccountCount() {
    	final Set companies = getApplicationUserAccounts();
        return companies.size();		
	}
	
	/**
	 * Add an Application User Account to this user.
	 *
	 * @param applicationUserAccount the account assignment to add
	 */
	public void addApplicationUserAccount(ApplicationUserAccount applicationUserAccount) {
		applicationUserAccount.setUser(this);
        // The user is set on the assignment even when the set already contains it.
        if (!getApplicationUserAccounts().contains(applicationUserAccount))
        	getApplicationUserAccounts().add(applicationUserAccount);
	}
	/** 
     * Remove Application User Account  
     */
	public void removeApplicationUserAccount(ApplicationUserAccount applicationUserAccount) {
		getApplicationUserAccounts().remove(applicationUserAccount);
	}

	/** 
     * Remove All Application  User Accounts
     */
	public void removeAllApplicationUserAccounts() {
		getApplicationUserAccounts().clear();
	}

    /**
     * Get Application User Account. 
     * @see com.jalvolio.model.ApplicationUserAccount#setUser
     * @return Application User Accounts
     */
    @SuppressWarnings("unchecked")
	public Set<ApplicationUserAccount> getApplicationUserAccounts() {
        return (Set<ApplicationUserAccount>)getValue(APPLICATION_USER_ACCOUNTS, false);
    }

	protected void setApplicationUserAccounts(Set<ApplicationUserAccount> applicationUserAccounts) {
        setValue(APPLICATION_USER_ACCOUNTS, applicationUserAccounts, false);
    }

    /**
     * Get Application User Account. 
     *
     * @return Application User Account.
     * @see com.jalvolio.model.ApplicationUserAccount#setUser
     */
    public static ApplicationUserAccountAttributes applicationUserAccounts() {
        return ATTRIBUTES.applicationUserAccounts();
    }
	
	/**
	 * Get all the ApplicationAccount's that this user is associated with.
	 * @return a list of all ApplicationAccount's that this user belongs to
	 */
    public final ObjectList<ApplicationAccount> getApplicationAccounts() {
    	List companyNamesToIgnore = new ArrayList();
    	companyNamesToIgnore.add(SYSTEM_APPLICATION_USER);
    	companyNamesToIgnore.add(UNIT_TEST_APPLICATION_USER);
    	// Only internal accounts are listed, and accounts whose company name is "System" or
    	// "unit-test" are excluded.
    	ObjectQuery query = ApplicationAccount.select().where(ApplicationAccount.ORDER_CLASS.isEqualTo(ApplicationAccount.ORDER_CLASS_INTERNAL).and(ApplicationAccount.COMPANY_NAME.isNotContainedIn(companyNamesToIgnore))).orderBy(ApplicationAccount.COMPANY_NAME);
		// A non-administrator sees only accounts they are assigned to, accounts they created, and
		// their default account.
		if (!isSystemAdministrator()) {
			Expression expr = ApplicationAccount.applicationUserAccounts().user().id().isEqualTo(getId());
		    expr = expr.or(ApplicationAccount.createdBy().id().isEqualTo(getId()));
			final ApplicationAccount defaultAppAcct = getDefaultApplicationAccount();
			if (defaultAppAcct != null) {			
				expr = expr.or(ApplicationAccount.ID.isEqualTo(defaultAppAcct.getId()));
			}
			query = query.and(expr);
		}
		// The dataset expression is turned off so the access filter above is the only restriction
		// applied.
		query.setApplyDatasetExpression(false);
		query.setDistinct(true);
		query.setOrderBy(ApplicationAccount.COMPANY_NAME, SortDirection.ASCENDING);
		return query.execute();
    }

    @Override
    public void delete() throws PersistenceException  {    	
    	Contact contact = null;
    	AttributeList contacts = select(CONTACT).where(ID.isEqualTo(getId())).execute();
		// A contact is deleted only when no other user references it. The HR info is always
		// deleted. Both are removed before the user.
		if (contacts != null && !contacts.isEmpty()) {
			contact = (Contact)contacts.get(0);
			//delete contact if no other users are referencing it
			ObjectList otherUsers = select().where(contact().isEqualTo(contact).and(ID.isNotEqualTo(getId()))).execute();
			if (otherUsers == null || otherUsers.isEmpty()) {
				contact.delete();
			}
		}
		AttributeList hrInfos = select(HR_INFO).where(ID.isEqualTo(getId())).execute();
		if(hrInfos != null && !hrInfos.isEmpty()){
			HrInfo hrInfo = (HrInfo)hrInfos.get(0);
			hrInfo.delete();			
		}
    	super.delete();
    }
    
    /**
     * Convenience getter for the first name of the contact
     *
     * @return first name
     */
    public String getFirstName() {
    	return getContact().getFirstName();
    }
    
    /**
     * Convenience getter for the last name of the contact
     *
     * @return last name
     */
    public String getLastName() {
    	return getContact().getLastName();
    }

	/**
	 * Get the names of the Groups that this user is associated with.
	 */
    @SuppressWarnings("unchecked")
	public List getGrantedGroups() {
    	List grantedGroupNames = new ArrayList();
        for (String ref : getGroupRefs()) {
        	Group group = GroupManager.getInstance().getGroup(ref);
        	if (group != null) {
        		grantedGroupNames.add(group.getName());
        	}
        }
        return grantedGroupNames;
    }
    
    /**
	 * Get the Groups that this user is associated with.  
	 */
    public List<Group> getGrantedGroupsList() {
    	List groups = new ArrayList();
        for (String ref : getGroupRefs()) {
        	Group group = GroupManager.getInstance().getGroup(ref);
        	if (group != null) {
        		groups.add(group);
        	}
        }
        return groups;
    }
    
    /**
	 * Get the Roles that this user is associated with.  
	 */
    public List<Group> getGrantedRolesList() {
    	List roles = new ArrayList();
        for (String ref : getRoleRefs()) {
        	Group group = GroupManager.getInstance().getRole(ref);
        	if (group != null) {
        		roles.add(group);
        	}
        }
        return roles;
    }

    private List<Group> getGrantedGroupsAndRoles() {
    	List groupsAndRoles = new ArrayList();
    	groupsAndRoles.addAll(getGrantedGroupsList());
    	groupsAndRoles.addAll(getGrantedRolesList());
        return groupsAndRoles;
    }

    public void setGrantedGroups(List groups) {
    	setValue(GRANTED_GROUPS, groups, false);
    }

	public ApplicationGroup getPrimaryApplicationGroup() {
        return (ApplicationGroup)getValue(PRIMARY_APPLICATION_GROUP, false);
    }

    public void setPrimaryApplicationGroup(ApplicationGroup primaryApplicationGroup) {
        setValue(PRIMARY_APPLICATION_GROUP, primaryApplicationGroup, false);
    }


    public static ApplicationGroupAttributes primaryApplicationGroup() {
        return ATTRIBUTES.primaryApplicationGroup();
    }

	public int getApplicationUserGroupCount() {
		final Set groups = getApplicationUserGroups();
        return groups.size();		
	}

	public void addApplicationUserGroup(ApplicationUserGroup applicationUserGroup) {
		applicationUserGroup.setUser(this);
        if (!getApplicationUserGroups().contains(applicationUserGroup))
        	getApplicationUserGroups().add(applicationUserGroup);
	}
	public void removeApplicationUserGroup(ApplicationUserGroup applicationUserGroup) {
		getApplicationUserGroups().remove(applicationUserGroup);
	}

	public void removeAllApplicationUserGroups() {
		getApplicationUserGroups().clear();
	}

	/**
     * Get Application User Group. 
     */
	@Transactional(rollbackFor = Throwable.class)
 	public Set<ApplicationUserGroup> getApplicationUserGroups() {
        return (Set<ApplicationUserGroup>)getValue(APPLICATION_USER_GROUPS, false);
    }

	protected void setApplicationUserGroups(Set<ApplicationUserGroup> applicationUserGroups) {
        setValue(APPLICATION_USER_GROUPS, applicationUserGroups, false);
    }

	/**
	 * Get Application User Group.
	 *
   	* @return Application User Group.
	*/
	public static ApplicationUserGroupAttributes applicationUserGroups() {
		return ATTRIBUTES.applicationUserGroups();
	}
    /** 
     * Get Created By. 
     * @see com.jalvolio.model.ApplicationUser#setCreatedBy 
     * @return Created By   
     */  
    public ApplicationUser getCreatedBy() {  
        return (ApplicationUser)getValue(CREATED_BY, false);  
    }  
  
    /**  
     * Set Created By. 
     * @see com.jalvolio.model.ApplicationUser#getCreatedBy 
     * @param createdBy The createdBy  
     */  
    public void setCreatedBy(ApplicationUser createdBy) {  
        setValue(CREATED_BY, createdBy, false);  
    }
	
	/**
	 * Get Application User.
	 *
	 * @return Application User.
	 */
	public static ApplicationUserAttributes createdBy() {
		return ATTRIBUTES.createdBy();
	}
	
	/**
	 * Get a user by their username.
	 * This is NOT case sensitive.
	 *
	 * @param username the username of the user we want to retrieve
	 * @return the ApplicationUser object
	 * @throws RMException if no user or more than one user is found
	 */
	public static ApplicationUser findByUsername(String username) throws RMException {
	    return findByUsername(username, true, false);
	}

	/**
	 * This method gets a user by the given username.
	 *
	 * @param username the username of the user we want to retrieve
	 * @param applyDatasetExpression false to ignore any dataset expression set for the current context
	 * @param ignoreDuplicates false to throw RMException if more than one user is found
	 * @return the ApplicationUser object
	 * @throws RMException if no user is found, or more than one user is found and duplicates are not ignored
	 */
	public static ApplicationUser findByUsername(String username, boolean applyDatasetExpression, boolean ignoreDuplicates) throws RMException {
		//TODO: should we look for whether user belongs to the current company
		ObjectQuery query = select().where(
	    		USERNAME.isEqualToIgnoreCase(username));
    	query.setApplyDatasetExpression(applyDatasetExpression);
    	// Usernames are matched without regard to case.
    	ObjectList users = query.execute();
    	if (users.isEmpty()) {
        	throw new RMException(USER_DOES_NOT_EXIST_OBJECTS.args(username));    	    	
        }
    	// With ignoreDuplicates set, the first of several matches is returned.
    	if (!ignoreDuplicates && users.size() > 1) {
        	throw new RMException(FOUND_MORE_THAN_ONE_USER_NAMED.args(username));
        }
        return (ApplicationUser) users.get(0);
	}
	
	/** 
     * Get Cdr Manager URL. 
     * @see com.jalvolio.model.ApplicationUser#setCdrManagerURL 
     * @return Cdr Manager URL   
     */  
    public String getCdrManagerURL() {  
        return (String)getValue(CDR_MANAGER_URL, false);  
    }  
  
    /**  
     * Set Cdr Manager URL. 
     * @see com.jalvolio.model.ApplicationUser#getCdrManagerURL 
     * @param cdrManagerURL The cdrManagerURL  
     */  
    public void setCdrManagerURL(String cdrManagerURL) {  
        setValue(CDR_MANAGER_URL, cdrManagerURL, false);  
    }
    
    /** 
     * Get Is Service Rep. 
     * @see com.jalvolio.model.ApplicationUser#setIsServiceRep 
     * @return Is Service Rep   
     */  
    public Boolean isIsServiceRep() {  
        return (Boolean)getValue(IS_SERVICE_REP, false);  
    }  
  
    /**  
     * Set Is Service Rep. 
     * @see com.jalvolio.model.ApplicationUser#isIsServiceRep 
     * @param isServiceRep The isServiceRep  
     */  
    public void setIsServiceRep(Boolean isServiceRep) {  
        setValue(IS_SERVICE_REP, isServiceRep, false);  
    }
    
    /** 
     * Get See Contracts. 
     * @see com.jalvolio.model.ApplicationUser#setSeeContracts 
     * @return See Contracts   
     */  
    public String getSeeContracts() {  
        return (String)getValue(SEE_CONTRACTS, false);  
    }  
  
    /**  
     * Set See Contracts. 
     * @see com.jalvolio.model.ApplicationUser#getSeeContracts 
     * @param seeContracts The seeContracts  
     */  
    public void setSeeContracts(String seeContracts) {  
        setValue(SEE_CONTRACTS, seeContracts, false);  
    }
    
    /** 
     * Get See Gte. 
     * @see com.jalvolio.model.ApplicationUser#setSeeGte 
     * @return See Gte   
     */  
    public String getSeeGte() {  
        return (String)getValue(SEE_GTE, false);  
    }  
  
    /**  
     * Set See Gte. 
     * @see com.jalvolio.model.ApplicationUser#getSeeGte 
     * @param seeGte The seeGte value  
     */  
    public void setSeeGte(String seeGte) {  
        setValue(SEE_GTE, seeGte, false);  
    }
    
    /** 
     * Get Roles. 
     * @see com.jalvolio.model.ApplicationUser#setRoles 
     * @return Roles
     */  
    public String getRoles() {  
        return (String)getValue(ROLES, false);  
    }  
  
    /**  
     * Set Roles. 
     * @see com.jalvolio.model.ApplicationUser#getRoles 
     * @param roles comma separated role names  
     */  
    public void setRoles(String roles) {  
		addApplicationUserGroupsByType(roles, "Roles.");
    }
    
    /**
	 * Update User Roles.

	 * @param roleRef The ref of the role to assign to the user.
         * @return boolean value on whether is updated or not
         * @throws PersistenceException
         *
	 */
	public boolean updateRoles(final String roleRef) throws PersistenceException
	{
		ObjectList roles = ApplicationUserGroup.select().where(ApplicationUserGroup.user().username().isEqualTo(this.getUsername()).and(ApplicationUserGroup.GROUP_REF.isEqualTo(roleRef))).execute();
		if (roles.isEmpty()) {
			// Assigns the role only when no assignment with this username and ref exists; returns
			// whether one was added.
			addApplicationUserGroup(addRoleToApplicationUserGroup(roleRef));
			return true;
		}
		else
			return false;		
	}
	
	private ApplicationUserGroup addRoleToApplicationUserGroup(String roleRef) {
		ApplicationUserGroup appUserGroup = ApplicationUserGroup.DEFINITION.newInstance();
		appUserGroup.setGroupRef(roleRef);
		appUserGroup.setUser(this);
		return appUserGroup;
	}
	
	private List<ApplicationUserGroup> getApplicationUserGroupsByType(String groupType) {
		List appUserGroups = new ArrayList();

        for(ApplicationUserGroup applicationUserGroup : getApplicationUserGroups())
        {
           	if(applicationUserGroup.getGroupRef().startsWith(groupType))
        		appUserGroups.add(applicationUserGroup);
        }

		return appUserGroups;
	}

	private List<String> getApplicationUserGroupRefsByType(String groupType) {
		List roles = new ArrayList();

        for(ApplicationUserGroup applicationUserGroup : getApplicationUserGroupsByType(groupType))
        	roles.add(applicationUserGroup.getGroupRef());

		return roles;
	}

	/**
	 * Comma-separated names become full refs. For example, "Admin, Sales" with type "Roles." gives
	 * "Roles.Root.Admin" and "Roles.Root.Sales", with surrounding spaces trimmed.
	 */
	private void addApplicationUserGroupsByType(String rolesString, String groupType) {
		final List roleNames = StringUtil.toList(rolesString, ",");
		final List<String> roleRefs = new ArrayList();

		for(String roleName : (List<String>)roleNames)
			roleRefs.add(groupType + "Root." + roleName.trim());

		List applicationUserGroupsToRemove = new ArrayList();
        // An existing assignment is removed only if exactly one AdfGroup has its ref, that group
        // has no applications, and the ref is not in the new list. Assignments tied to
        // applications are kept.
        for(ApplicationUserGroup applicationUserGroup : getApplicationUserGroupsByType(groupType))
        {
           	final String groupRef = applicationUserGroup.getGroupRef();
			final ObjectList groups = AdfGroup.select().where(AdfGroup.REF.isEqualTo(groupRef)).execute();
        	if (groups.size() == 1) {
        		final AdfGroup group = (AdfGroup)groups.get(0);
        		// remove groups without applications that are not in the new list
        		if (group.getApplications() == null && !roleRefs.contains(applicationUserGroup.getGroupRef())) {
                    applicationUserGroupsToRemove.add(applicationUserGroup);
        		}
        	}
        }
       
        // Removal happens after the scan so the assignment set is not changed while it is being
        // iterated.
        for(ApplicationUserGroup applicationUserGroupToRemove : (List<ApplicationUserGroup>)applicationUserGroupsToRemove) {
             removeApplicationUserGroup(applicationUserGroupToRemove);
        }	       		

        for(String roleRef : roleRefs) {
        	boolean exists = false;
    		// Existing refs are re-read after the removals. The comparison is case-sensitive,
    		// while the lookup below ignores case.
    		for(String groupRef : getApplicationUserGroupRefsByType(groupType)) {
    			if (groupRef.equals(roleRef)) {
    				exists = true;
    				break;
    			}
    		}	       		
    		if (!exists) {
				final ObjectList rolesList = AdfGroup.select().where(AdfGroup.REF.isEqualToIgnoreCase(roleRef)).execute();
            	if(!rolesList.isEmpty()) {
            		final AdfGroup role = (AdfGroup) rolesList.get(0);
                	// The stored ref takes the AdfGroup's own casing, not the casing of the input
                	// name.
                	final ApplicationUserGroup applicationUserGroup = addRoleToApplicationUserGroup(role.getRef());
        			addApplicationUserGroup(applicationUserGroup);            		
            	} else
             		s_log.warn("AdfGroup of type '" + groupType + "'" + " with ref '" + roleRef + "' not found. Cannot assign this role/group to user.");        				        			
        	}	       		
        }

	}	  

    /** 
     * Get Groups. 
     * @see com.jalvolio.model.ApplicationUser#setGroups
     * @return Groups 
     */  
    public String getGroups() {  
        return (String)getValue(GROUPS, false);  
    }  
  
    /**  
     * Set Groups. 
     * @see com.jalvolio.model.ApplicationUser#getGroups 
     * @param groups comma separated group names
     */  
    public void setGroups(String groups) {  
		addApplicationUserGroupsByType(groups, "Default.");
    }

    /**
     * 
     * Function used to produce a username based on other data of the person
     * 
     * @return String - constructed username
     */
    public String deriveUsername() 
    {		
	    // Assumes a contact with a non-empty first name. Example: "Jane" "Doe" tries "jdoe", then
	    // "janedoe", then "1jdoe", "2jdoe", and so on. Every candidate is cut to the configured
	    // maximum length.
	    String shortName = String.valueOf(getFirstName().substring(0,1)) + getLastName();
	    shortName = trimUsername(shortName);
	    if(!isUsernameInUse(getId(), shortName))
	    {
	    	//first construct normal username: first initial + last name 
			return shortName.toLowerCase();
	    }
	    
	    String fullName = getFirstName() + getLastName();
	    fullName = trimUsername(fullName);
	    if(!isUsernameInUse(getId(), fullName))
	    {
	    	//next construct normal username: first name + last name 
			return fullName.toLowerCase();
	    }
	    
	    //next construct username with numerical prefix. Start with 1
	    boolean uniqueUsernameFound = false;
	    int counter = 1;
	    // The counter is placed in front, so at the length limit trimming removes the end of the
	    // last name, not the number.
	    String username = trimUsername(counter + shortName);
	    while(!uniqueUsernameFound)
	    {
	    	if(!isUsernameInUse(getId(), username))
	    	{
	    		uniqueUsernameFound = true;
	    		break;
	    	}
	    	counter++;
	    	username = trimUsername(counter + shortName);
	    }

	    // Uniqueness is checked case-insensitively, and only the lowercase form is returned.
	    return username.toLowerCase();
	    
    }
    
    private String trimUsername(String username) {
        int maxLength = ApplicationProperties.getUserNameMaximumLength();
        // Longer names are cut to the first maxLength characters.
        if (username.length() > maxLength) {
			username = username.substring(0, maxLength);	
        }
		return username;
    }

    /**
     * Function used to test whether or not a string is being used as a username
     * 
     * @return boolean value whether the username is in use or not
     */
    public static boolean isUsernameInUse(String userId, String userName)
    {
    	AttributeQuery applicationUserQuery = null;
		if(userId != null)
		{
			// The user's own id is excluded, so keeping one's current name does not count as a
			// clash.
			applicationUserQuery = select(USERNAME).where(ApplicationUser.USERNAME.isEqualToIgnoreCase(userName)
					  .and(ApplicationUser.ID.isNotEqualTo(userId)));
		}
		else 
		{
			applicationUserQuery = select(USERNAME).where(ApplicationUser.USERNAME.isEqualToIgnoreCase(userName));
		}
		// Logically deleted users still hold their usernames.
		applicationUserQuery.setShowLogicalDeletes(true);
		AttributeList applicationUserList = applicationUserQuery.execute();
		
		if(!applicationUserList.isEmpty())
		{
			return true;
		}
    	
    	return false;
    }
    
    /** 
     * Get Change Password applicable. 
     * @see com.jalvolio.model.ApplicationUser#setChangePasswordApplicable 
     * @return Boolean   
     */
    public Boolean isChangePasswordApplicable() {
    	if (isExternalAuthentication()) {
    		return false;
		}
    	AuthenticationProvider ap = Application.getInstance().getAuthenticationProvider();
    	// Password change is offered only to the logged-in user for their own record, and only
    	// with the default provider.
    	if (ap instanceof DefaultAuthenticationProvider && Application.getInstance().getApplicationUser().getId().equals(getId())) {
    		return true;
    	}
    	return false;
    }

    /**  
     * Get Reset Password applicable. 
     * @see com.jalvolio.model.ApplicationUser#setResetPasswordApplicable 
     * @return Boolean  
     */  
    public Boolean isResetPasswordApplicable() {  
    	if (isExternalAuthentication()) {
    		return false;
    	}
    	AuthenticationProvider ap = Application.getInstance().getAuthenticationProvider();
    	// Admin's password can never be reset through this path.
    	if (ap instanceof DefaultAuthenticationProvider && !isAdminUser()) {
    		return true;
    	}
    	return false;
    }

    /**  
     * Set Change Password applicable. 
     * @see com.jalvolio.model.ApplicationUser#isChangePasswordApplicable 
     * @param changePasswordApplicable The changePasswordApplicable  
     */  
    public void setChangePasswordApplicable(Boolean changePasswordApplicable) {  
        setValue(CHANGE_PASSWORD_APPLICABLE, changePasswordApplicable, false);  
    }

    /**  
     * Set Reset Password applicable. 
     * @see com.jalvolio.model.ApplicationUser#isResetPasswordApplicable 
     * @param resetPasswordApplicable The resetPasswordApplicable  
     */  
    public void setResetPasswordApplicable(Boolean resetPasswordApplicable) {  
        setValue(RESET_PASSWORD_APPLICABLE, resetPasswordApplicable, false);  
    }
    
    /** 
     * Get Batch Upload. 
     * @see com.jalvolio.model.ApplicationUser#setBatchUpload 
     * @return Batch Upload   
     */  
    public BatchUpload getBatchUpload() {  
        return (BatchUpload)getValue(BATCH_UPLOAD, false);  
    }  
  
    /**  
     * Set Batch Upload. 
     * @see com.jalvolio.model.ApplicationUser#getBatchUpload 
     * @param batchUpload The batchUpload  
     */  
    public void setBatchUpload(BatchUpload batchUpload) {  
        setValue(BATCH_UPLOAD, batchUpload, false);  
    }
        
	/**
	 * Get Batch Upload.
	 *
	 * @return Batch Upload.
	 */
	public static BatchUploadAttributes batchUpload() {
		return ATTRIBUTES.batchUpload();
	}
	
	 /**
	   * Get a list of this user's direct and indirect report hr IDs.
	   *
	   * @param inclusive boolean indicating whether the manager's user id should be included in the result set.
	   * @return List of this user's report hr ids.
	   */
	 public List getReportHrIds(boolean inclusive) {
		 List reportUserIds = getReportIds(inclusive);
		 Expression where = QueryUtil.createInClause(ID, reportUserIds);
		 return select(hrInfo().hrId()).where(where).execute();
	 }
	 
	 public List getDirectReportHrIds(boolean inclusive) {
		 List reportUserIds = getDirectReportIds(inclusive);
		 Expression where = QueryUtil.createInClause(ID, reportUserIds);
		 return select(hrInfo().hrId()).where(where).execute();
	 }
	 
	 public void refresh() throws PersistenceException {
	        super.refresh();
	        Contact contact = getContact();
	        if (contact != null)
	            contact.refresh();	
	 }
	 
	 @SuppressWarnings("unchecked")
	public static List<ApplicationUser> findByEmail(String email) {
		 ObjectList users = select().where(contact().email().isEqualTo(email)).execute();
		 return users;
	}
	 
	 /**
  	 * Find a user by their username, given a company account entity
  	 *
  	 * @param aaId - the Application Account Id to apply to the query
  	 * @param username the username of the user we want to retrieve
  	 * @return the ApplicationUser object
  	 * @throws NoSuchObjectException if no user is found
  	 * @throws RMException if more than one user is found
  	 */
  	public static ApplicationUser findByCustomer(String aaId, String username) throws RMException {
  		Expression expr = USERNAME.isEqualToIgnoreCase(username);
  		
  		if (aaId != null) {
			// With an account id, the user must have it as default account or through an account
			// assignment. With null, any user with the name matches.
			Expression subExpr = defaultApplicationAccount().id().isEqualTo(aaId).or(applicationUserAccounts().account().id().isEqualTo(aaId));
  			expr = expr.and(subExpr);
  		}
  		ObjectQuery query = select().where(expr);
	    query.setApplyDatasetExpression(false);
		query.setDistinct(true);
  	    ObjectList users = query.execute();
  	    // No match raises NoSuchObjectException; more than one match raises RMException.
  	    if (users.isEmpty()) {
  	    	throw new NoSuchObjectException(DEFINITION, username);
  	    }
  	    if (users.size() > 1) {
  	    	throw new RMException(Message.MORE_THAN_ONE_USER_FOUND_WITH_USERNAME_OBJECTS.args(username));
  	    }
  	    return (ApplicationUser) users.get(0);
  	}
  	
  	/*
   	 * Function used to track the shared list changes of a user
   	 */
	public void createTrackingForUser(Message attributeLabel,
			List oldValuesList, List newValuesList)
			throws PersistenceException
	{
		createTrackingForUser(attributeLabel, oldValuesList, newValuesList, false);
	}
	
	/*
   	 * Function used to track the shared list changes of a user
   	 */
	public void createTrackingForUser(Message attributeLabel,
			List oldValuesList, List newValuesList, boolean shouldTranslateListValues)
			throws PersistenceException
	{
		// Both lists are sorted in place. Lists of equal size in which every new value is already
		// present count as unchanged, and nothing is tracked.
		if(newValuesList != null && oldValuesList != null)
		{
			Collections.sort(oldValuesList);
			Collections.sort(newValuesList);
			if(oldValuesList.size() != newValuesList.size()
					|| !oldValuesList.containsAll(newValuesList))
			{
				if(shouldTranslateListValues) {
					createUserCollectionsTracking(attributeLabel, StringUtil.getStringCSVFromList(oldValuesList, true),
							StringUtil.getStringCSVFromList(newValuesList, true));
				} else {
					createUserCollectionsTracking(attributeLabel, 
							StringUtil.removeExtraBrackets(oldValuesList.toString()),
							StringUtil.removeExtraBrackets(newValuesList.toString()));
				}
			}
		}
	}

	/*
  	 * Function used to track the shared list changes of a user
  	 */
	public void createUserCollectionsTracking(
			Message attributeLabel, String oldValues, String newValues) throws PersistenceException
	{
		FieldTracking tracking = FieldTracking.createTrackingForUpdate(this,
				attributeLabel, oldValues, newValues, Message.NONE);
		PersistenceService.getInstance().saveOrUpdate(tracking);
	}
	
	@SuppressWarnings("unused")
	public UserId getUserId() {
		return getUserId(getDefaultApplicationAccount().getId());
	}

	   
	/*
  	 * creates a UserId with the given application account
  	 */
	public UserId getUserId(String aaId) {
		String companyName = null;
		if (aaId != null) {
			try {
				companyName = ApplicationAccount.findByKey(aaId).getCompanyName();
			} catch (NoSuchObjectException e) {
				s_log.error(e);
			}
		}
		return new UserId(aaId, companyName, getId(), getUsername(), getPassword());
	}
	
	/**
	 * Create or update the hr info object from this user's data.
	 */
	public void updateHrInfo(){
		HrInfo hrInfo = getHrInfo();
		if(hrInfo == null){
			hrInfo = HrInfo.DEFINITION.newInstance();
			hrInfo.setUser(this);
			setHrInfo(hrInfo);
		}
		hrInfo.setFirstName(this.getFirstName());
		hrInfo.setLastName(this.getLastName());
		hrInfo.setEmailAddress(this.getEmail());
		hrInfo.setHandle(this.getUsername());
		hrInfo.setHrStatus(this.getHrStatus());
		hrInfo.setEmployeeName(this.getDisplayName());
		
		Contact contact = getContact();
		if (contact != null) {
			hrInfo.setHomeAddressStreet1(contact.getAddressLine1());
			hrInfo.setHomeAddressStreet2(contact.getAddressLine2());
			hrInfo.setHomeAddressCity(contact.getCity());
			hrInfo.setHomeAddressState(contact.getState());
			hrInfo.setHomeAddressCountry(contact.getCountry());
			hrInfo.setHomeAddressZip(contact.getPostalCode());
			hrInfo.setPhone(contact.getPhone());
		}
		
		ApplicationUser manager = this.getManager();
		if(manager !=null && manager.getHrInfo() != null){
			hrInfo.setManager(manager.getHrInfo());
			hrInfo.setMgrEmailAddress(manager.getEmail());
			hrInfo.setMgrFirstName(manager.getFirstName());
			hrInfo.setMgrLastName(manager.getLastName());
		}
	}
	
	/**
	 * Prepares a new notification URL that may be specific to this user
	 * @param url
	 * @return
	 */
	public String prepareNotificationUrl(String url) {
		return url;
	}
	
	/**
	 * Derive the customer-specific Url for the current User
	 * @return
	 */
    public String getResetPasswordUrl() {
        String incomingUrl = null;
		if (ApplicationProperties.MULTI_CUSTOMER_ENABLED) {
			final RequestContext ctx = RequestContext.getInstance();
			ApplicationAccount customer = getDefaultApplicationAccount();
	        if (ctx != null) {
				if (incomingUrl == null) {
					customer = Application.getInstance().getApplicationAccount();
					incomingUrl = ctx.deriveUrl(customer);
			    }
			    // URL order: derived from the current account, then from the acting user's default
			    // account, then the request URL, then the node URL. Only the last applies without
			    // multi-customer mode or a request.
			    if (incomingUrl == null) {
					customer = Application.getInstance().getApplicationUser().getDefaultApplicationAccount();
					incomingUrl = ctx.deriveUrl(customer);
			    }
			    if (incomingUrl == null) {
					incomingUrl = ctx.getUrl();
				}
			}
        }
        if (incomingUrl == null) {
        	incomingUrl = Node.getInstance().getApplicationUrl();
        }
        return prepareNotificationUrl(incomingUrl);
    }

    
    /** 
     * Getter for manager2 
     *
     * @return ApplicationUser 
     */  
    public ApplicationUser getManager2() {  
        return (ApplicationUser)getValue(MANAGER2, false);  
    }  
  
    /**  
     * Setter for manager2 
     *
     * @param manager2 manager2 value  
     */  
    public void setManager2(ApplicationUser manager2) {  
        setValue(MANAGER2, manager2, false);  
    }
    
    /** 
     * Getter for manager3 
     *
     * @return ApplicationUser 
     */  
    public ApplicationUser getManager3() {  
        return (ApplicationUser)getValue(MANAGER3, false);  
    }  
  
    /**  
     * Setter for manager3 
     *
     * @param manager3 manager3 value  
     */  
    public void setManager3(ApplicationUser manager3) {  
        setValue(MANAGER3, manager3, false);  
    }
    
    /** 
     * Getter for manager4 
     *
     * @return ApplicationUser 
     */  
    public ApplicationUser getManager4() {  
        return (ApplicationUser)getValue(MANAGER4, false);  
    }  
  
    /**  
     * Setter for manager4 
     *
     * @param manager4 manager4 value  
     */  
    public void setManager4(ApplicationUser manager4) {  
        setValue(MANAGER4, manager4, false);  
    }
    
    /** 
     * Getter for manager5 
     *
     * @return ApplicationUser 
     */  
    public ApplicationUser getManager5() {  
        return (ApplicationUser)getValue(MANAGER5, false);  
    }  
  
    /**  
     * Setter for manager5 
     *
     * @param manager5 manager5 value  
     */  
    public void setManager5(ApplicationUser manager5) {  
        setValue(MANAGER5, manager5, false);  
    }
    
    /** 
     * Getter for manager6 
     *
     * @return ApplicationUser 
     */  
    public ApplicationUser getManager6() {  
        return (ApplicationUser)getValue(MANAGER6, false);  
    }  
  
    /**  
     * Setter for manager6 
     *
     * @param manager6 manager6 value  
     */  
    public void setManager6(ApplicationUser manager6) {  
        setValue(MANAGER6, manager6, false);  
    }
    
    /** 
     * Getter for manager7 
     *
     * @return ApplicationUser 
     */  
    public ApplicationUser getManager7() {  
        return (ApplicationUser)getValue(MANAGER7, false);  
    }  
  
    /**  
     * Setter for manager7 
     *
     * @param manager7 manager7 value  
     */  
    public void setManager7(ApplicationUser manager7) {  
        setValue(MANAGER7, manager7, false);  
    }

	/**
	 * Getter for manager2.
	 *
	 * @return ApplicationUser object of manager2.
	 */
	public static ApplicationUserAttributes manager2() {
		return ATTRIBUTES.manager2();
	}

	/**
	 * Getter for manager3.
	 *
	 * @return ApplicationUser object of manager3.
	 */
	public static ApplicationUserAttributes manager3() {
		return ATTRIBUTES.manager3();
	}

	/**
	 * Getter for manager4.
	 *
	 * @return ApplicationUser object of manager4.
	 */
	public static ApplicationUserAttributes manager4() {
		return ATTRIBUTES.manager4();
	}

	/**
	 * Getter for manager5.
	 *
	 * @return ApplicationUser object of manager5.
	 */
	public static ApplicationUserAttributes manager5() {
		return ATTRIBUTES.manager5();
	}

	/**
	 * Getter for manager6.
	 *
	 * @return ApplicationUser object of manager6.
	 */
	public static ApplicationUserAttributes manager6() {
		return ATTRIBUTES.manager6();
	}

	/**
	 * Getter for manager7.
	 *
	 * @return ApplicationUser object of manager7.
	 */
	public static ApplicationUserAttributes manager7() {
		return ATTRIBUTES.manager7();
	}
	
	public static Object getInstance()
    {
        Object user = (ApplicationUser) s_instances.get();
		// Falls back to the application's user when nothing is bound to this thread.
		if (user == null && Application.getInstance() != null)
			user = Application.getInstance().getApplicationUser();
		return user;
    }

	public static void setInstance(ApplicationUser user)
    {
        // Each thread may hold one user at a time; clearInstance() must run before another
        // setInstance().
        if (s_instances.get() != null)
            throw new RMRuntimeException("ApplicationUser instance already set!");
        s_instances.set(user);
    }
	
    public static void clearInstance()
    {
        s_instances.set(null);
    }
    
    public boolean hasRoles() {
    	for (String roleRef : getRoleRefs()) {
    		// The default role alone does not count as having roles.
    		if (!roleRef.equals("Roles.Root.Default")) {
    			return true;
    		}
    	}
    	return false;
    }

	/**
	 * Get the count of report hierarchy associated with the Application User.
	 * @return int - number of Report Hierarchy associated with Application User.
	 */
    public int getReportHierarchyCount() {  
        return getReportHierarchies().size();  
    }  
  
    /**
	 * Add a report hierarchy to the Application User.
	 * @param reportHierarchy The Report Hierarchy to associate with the Application User.
	 */
    public void addReportHierarchy(ReportHierarchy reportHierarchy) {  
        reportHierarchy.setReport(this);  
        if (!getReportHierarchies().contains(reportHierarchy))  
            getReportHierarchies().add(reportHierarchy);  
    }  
  
    /**
 	 * Delete the Report Hierarchy associated with the Application User.
 	 * @param reportHierarchy The report hierarchy to delete from the Application User
 	 */
    public void removeReportHierarchy(ReportHierarchy reportHierarchy) {  
        getReportHierarchies().remove(reportHierarchy);          
    }  
  
    /**
 	 * Delete all the Report Hierarchies associated with the Application User.
 	 */
    public void removeAllReportHierarchies() {  
        getReportHierarchies().clear();          
    }  
  
    /**
 	 * Get a unique list of Report Hierarchies for this Application User 
 	 * @return list of Report Hierarchies for Application User
 	 */
    public Set<ReportHierarchy> getReportHierarchies() {  
        return (Set<ReportHierarchy>)getValue(REPORT_HIERARCHIES, false);  
    }  
  
    protected void setReportHierarchies(Set<ReportHierarchy> reportHierarchies) {  
        setValue(REPORT_HIERARCHIES, reportHierarchies, false);  
    }
    
    /**
	 * Get the count of manager hierarchy associated with the Application User.
	 * @return int - number of Manager Hierarchy associated with Application User.
	 */
    public int getManagerHierarchyCount() {  
        return getManagerHierarchies().size();  
    }  
  
    /**
	 * Add a manager hierarchy to the Application User.
	 * @param managerHierarchy The Manager Hierarchy to associate with the Application User.
	 */
    public void addManagerHierarchy(ReportHierarchy managerHierarchy) {  
        managerHierarchy.setManager(this);  
        if (!getManagerHierarchies().contains(managerHierarchy))  
            getManagerHierarchies().add(managerHierarchy);  
    }  
  
    /**
 	 * Delete the Manager Hierarchy associated with the Application User.
 	 * @param managerHierarchy The manager hierarchy to delete from the Application User
 	 */
    public void removeManagerHierarchy(ReportHierarchy managerHierarchy) {  
        getManagerHierarchies().remove(managerHierarchy);          
    }  
  
    /**
 	 * Delete all the Manager Hierarchies associated with the Application User.
 	 */
    public void removeAllManagerHierarchies() {  
        getManagerHierarchies().clear();          
    }  
  
    /**
 	 * Get a unique list of Manager Hierarchies for this Application User 
 	 * @return list of Manager Hierarchies for Application User
 	 */
    public Set<ReportHierarchy> getManagerHierarchies() {  
        return (Set<ReportHierarchy>)getValue(MANAGER_HIERARCHIES, false);  
    }  
  
    protected void setManagerHierarchies(Set<ReportHierarchy> managerHierarchies) {  
        setValue(MANAGER_HIERARCHIES, managerHierarchies, false);  
    }
    
    /** 
     * Getter for report hierarchies 
     * @return ReportHierarchyAttributes  
     */  
    public static ReportHierarchyAttributes reportHierarchies() {  
        return ATTRIBUTES.reportHierarchies();  
    }
    
    /** 
     * Getter for manager hierarchies 
     * @return ReportHierarchyAttributes  
     */  
    public static ReportHierarchyAttributes managerHierarchies() {  
        return ATTRIBUTES.managerHierarchies();  
    }

	/**
     * Create a query that selects one or more instances of a persistent type
     * @return query instance 
     */
    public static ObjectQuery<ApplicationUser> select() {
        return new ObjectQuery<ApplicationUser>
        		(DEFINITION);
    }
    
    /**
	 * This flag indicates whether or not the user is in the middle of logging in.  It is
	 * used to determine what state various actions should take.
	 *
	 * @param loggingIn whether or not we are in the middle of logging in
	 */
	public void setLoggingIn(boolean loggingIn) {
		_loggingIn = loggingIn;
	}

	/**
	 * Get the login state.  See {@link #setLoggingIn(boolean)} for what this means.
	 *
	 * @return the login state
	 */
	public boolean isLoggingIn() {
		return _loggingIn;
	}
    
    protected UserPreferences getPreferences() {
    	if (_preferences == null) {
    		_preferences = UserPreferences.getInstance(this);
    	}
    	return _preferences;
    }

    protected PersonalGroup getPersonalGroup() {
    	if (_personalGroup == null) {
    		_personalGroup = PersonalGroup.getInstance(this, true);
    	}
    	return _personalGroup;
    }
    
    public void commitPreferences() {
    	if (_personalGroup != null) {
    		/*
    		 * Save the pending preference tracking entries explicitly.
    		 */
    		if (_trackingPreferences != null) {
    			// Pending tracking rows are saved before the personal group is committed. A save
    			// failure is rethrown unchecked, and the group is then not committed.
    			Iterator it = _trackingPreferences.iterator();
    			
    			while (it.hasNext())
    				try {
						PersistenceService.getInstance().saveOrUpdate((Persistent) it.next());
					} catch (PersistenceException e) {
						throw new RMRuntimeException(e);
					}
    		}
			// Commit the personal group
			_personalGroup.commit();
    	}
    	
    	// The caches are cleared even when nothing was committed, so the next read reloads the
    	// preferences.
    	_trackingPreferences = null;
    	_preferences = null;
    	_personalGroup = null;
    }
    
    /**
	 * Gets the preferred display date format string.
	 *
	 * @return date format string
	 */
	public String getDateFormat() {
		String format = getPreferences().getString(DateFormat.DATE_FORMAT_PREFERENCE_DEFAULT);
		if (format == null) {
			// Used when no date format preference is set.
			format = "MM/DD/YYYY";
		}
		return format;
	}
	
	/**
	 * Sets the preferred display date format string.
	 *
	 * @param dateFormat date format string
	 */
	public void setDateFormat(String dateFormat) {
		trackPreferenceChange(DateFormat.DATE_FORMAT_PREFERENCE_DEFAULT, getDateFormat(), dateFormat);
		getPersonalGroup().setValue(getPreferences(), DateFormat.DATE_FORMAT_PREFERENCE_DEFAULT, dateFormat);
	}

	/**
	 * Gets the preferred display number format string.
	 *
	 * @return number format string
	 */
	public String getNumberFormat() {
		String format = getPreferences().getString(NumberFormat.NUMBER_FORMAT_PREFERENCE_DEFAULT);
		if (format == null) {
			// Used when no number format preference is set.
			format = "#,###.##";
		}
		return format;
	}
	
	/**
	 * Sets the preferred display number format string.
	 *
	 * @param numberFormat number format string
	 */
	public void setNumberFormat(String numberFormat) {
		trackPreferenceChange(NumberFormat.NUMBER_FORMAT_PREFERENCE_DEFAULT, getNumberFormat(), numberFormat);
		getPersonalGroup().setValue(getPreferences(), NumberFormat.NUMBER_FORMAT_PREFERENCE_DEFAULT, numberFormat);
	}
	
	/**
	 * Get the java locale to use for this user
	 * @return
	 */
	private Locale getLocale() {
		Language language = (Language)getPreferences().getValue(Language.PREFERENCE_DEFAULT);
		if (language == null) {
			return Locale.getDefault();
		}
		return language.getLocale();
	}

	/**
	 * Get the text manager for the current language and customer
	 * @return 
	 */
	public TextManager getTextManager() {
		ApplicationAccount customer = getDefaultApplicationAccount();
		return TextManager.getInstance(getLocale(), customer);
	}
	
	/**
	 * Gets the preference at the user level for Time Zone.
	 *
	 * @return time zone
	 */
	public TimeZone getTimeZone() {
		// Returns null for an unsaved user; otherwise returns the preference or the "Europe/London
		// (UTC)" default.
		if (getId() == null) {
			return null;
		}
		TimeZone timeZone = (TimeZone) getPreferences().getValue(TimeZone.TIME_ZONE_PREFERENCE);
		if (timeZone == null) {
			timeZone = getDefaultTimeZone();
		}
		return timeZone;
	}
	
	private TimeZone getDefaultTimeZone() {
		return TimeZone.valueOf("Europe/London (UTC)");
	}
	
		
	public java.util.TimeZone getJavaTimeZone() {
		TimeZone tz = getTimeZone();
		if (tz != null) {
			java.util.TimeZone jvmzone = java.util.TimeZone.getTimeZone(tz.toDisplay());
			return jvmzone;
		} else
			return null;
	}
	
	public Language getDefaultLanguage() {
		final Locale defaultLocale = Locale.getDefault();
		// Falls back to US English when the JVM locale has no matching language.
		Language language = Language.findByCodes(defaultLocale.getLanguage(), defaultLocale.getCountry());
		if (language == null) {
			language = Language.findByCodes("en", "US");
		}
		return language;
	}

	/**
	 * Gets the preference at the user level for Language
	 *
	 * @return Language
	 */
	@SuppressWarnings("static-access")
	public Language getLanguage() {
		if (getId() == null) {
			return null;
		}
		Language language = (Language) getPreferences().getValue(Language.PREFERENCE_DEFAULT);
		if (language == null) {
			language = getDefaultLanguage();
		}
		return language;
	}

	/**
	 * Sets the preference at the user level for Language.
	 *
	 * @param language The language preference to set for the user
	 */
	public void setLanguage(Language language) {
		trackPreferenceChange(Language.PREFERENCE_DEFAULT, getLanguage(), language);
		getPersonalGroup().setValue(getPreferences(), Language.PREFERENCE_DEFAULT, language);
	}

        /**
    	 * Gets the current Language
    	 *
         * @return Language
    	 */
	public static LanguageAttributes language() {  
        return ATTRIBUTES.language();  
    }
    
    /**
     * Much like refresh(), this method refetches the ApplicationUser and its contact
     * to ensure the values retrieved by this instance are not stale.
     * 
     */
    @Override
    public Persistent refetch() throws PersistenceException {
    	ApplicationUser user = (ApplicationUser) super.refetch();
    	if (user.getContact() != null) {
    		user.getContact().refetch();
    	}
    	return user;
    }
    
    /**
	 * Sets the preference at the user level for Time Zone.
	 *
	 * @param timeZone The time zone preference to set for the user
	 */
	public void setTimeZone(TimeZone timeZone) {
		trackPreferenceChange(TimeZone.TIME_ZONE_PREFERENCE, getTimeZone(), timeZone);
		getPersonalGroup().setValue(getPreferences(), TimeZone.TIME_ZONE_PREFERENCE, timeZone);
	}

        /**
    	 * Get a key to a Time Zone generic utility object
    	 *
         * @return access to the Time Zone class
    	 */
	public static TimeZoneAttributes timeZone() {  
        return ATTRIBUTES.timeZone();  
    }
    /** 
     * Get Modified By. 
     * @see com.jalvolio.model.ApplicationUser#setModifiedBy 
     * @return Modified By   
     */  
    public ApplicationUser getModifiedBy() {  
        return (ApplicationUser)getValue(MODIFIED_BY, false);  
    }  
  
    /**  
     * Set Modified By. 
     * @see com.jalvolio.model.ApplicationUser#getModifiedBy 
     * @param modifiedBy The modifiedBy  
     */  
    public void setModifiedBy(ApplicationUser modifiedBy) {  
        setValue(MODIFIED_BY, modifiedBy, false);  
    }
    
    /**
	 * Get Modified By.
	 *
	 * @return Modified By.
	 */
	public static ApplicationUserAttributes modifiedBy() {
		return ATTRIBUTES.modifiedBy();
	}
	
	/** 
     * Get Security Question And Answer Applicable. 
     * @see com.jalvolio.model.ApplicationUser#setSecurityQuestionAndAnswerApplicable 
     * @return Security Question And Answer Applicable   
     */  
    public Boolean isSecurityQuestionAndAnswerApplicable() {  
    	if (isAdminUser())
			return Boolean.FALSE;
		if (isExternalAuthentication())
			return false;
		return ApplicationProperties.isUserSecurityQuestionAnswerEnabled(); 

    }  
  
    /**  
     * Set Security Question And Answer Applicable. 
     * @see com.jalvolio.model.ApplicationUser#isSecurityQuestionAndAnswerApplicable 
     * @param securityQuestionAndAnswerApplicable The securityQuestionAndAnswerApplicable  
     */  
    public void setSecurityQuestionAndAnswerApplicable(Boolean securityQuestionAndAnswerApplicable) {  
        setValue(SECURITY_QUESTION_AND_ANSWER_APPLICABLE, securityQuestionAndAnswerApplicable, false);  
    }
    
    /** 
     * Get Reset Password Upon Reactivation Applicable. 
     * @see com.jalvolio.model.ApplicationUser#setResetPasswordUponReactivationApplicable 
     * @return Resets Password   
     */  
    public Boolean isResetPasswordUponReactivationApplicable() {
    	if (isExternalAuthentication()) {
    		return Boolean.FALSE;
    	}
    	AuthenticationProvider ap = Application.getInstance().getAuthenticationProvider();
    	
    	// Reset on reactivation applies only with the default provider, and only when there is no
    	// password, the password is temporary, or the property asks for it for non-admin users.
    	if (ap instanceof DefaultAuthenticationProvider &&
    			(getPassword() == null
    			|| isTemporaryPassword()
    			|| (!isAdminUser() && ApplicationProperties.shouldResetPasswordUponReactivation()))) {
    		return Boolean.TRUE;
    	}
    	return Boolean.FALSE;
    }

    /**  
     * Set Reset Password Upon Reactivation Applicable. 
     * @see com.jalvolio.model.ApplicationUser#isResetPasswordUponReactivationApplicable
     * @param resetPasswordUponReactivationApplicable The resetPasswordUponReactivationApplicable  
     */  
    public void setResetPasswordUponReactivationApplicable(Boolean resetPasswordUponReactivationApplicable) {  
        setValue(RESET_PASSWORD_UPON_REACTIVATION_APPLICABLE, resetPasswordUponReactivationApplicable, false);  
    }
    
    public boolean isUsernameEditable() {
    	//if usernames are not editable, return false
		if (!ApplicationProperties.isUsernameEditable()) {
			return false;
		}
		//do not make username editable for certain system users
		if (ADMIN_APPLICATION_USER.equalsIgnoreCase(getUsername())
				|| SYSTEM_APPLICATION_USER.equalsIgnoreCase(getUsername())
				|| "workflow".equalsIgnoreCase(getUsername())) {
			return false;
		}
		return true;
    }
    
    /** 
     * Get Temporary Password. 
     * @see com.jalvolio.model.ApplicationUser#setTemporaryPassword 
     * @return Temporary Password   
     */  
    public Boolean isTemporaryPassword() {  
        return (Boolean)getValue(TEMPORARY_PASSWORD, false);  
    }  
  
    /**  
     * Set Temporary Password. 
     * @see com.jalvolio.model.ApplicationUser#isTemporaryPassword 
     * @param temporaryPassword The temporaryPassword  
     */  
    public void setTemporaryPassword(Boolean temporaryPassword) {  
        setValue(TEMPORARY_PASSWORD, temporaryPassword, false);  
    }
    
    /** 
     * Get Activate User. 
     * @see com.jalvolio.model.ApplicationUser#setActivateUserApplicable
     * @return Activate User   
     */  
    public Boolean isActivateUserApplicable() {
    // Currently always activate user
    	return true;
    }  
  
    /**  
     * Set Activate User. 
     * @see com.jalvolio.model.ApplicationUser#isActivateUserApplicable 
     * @param activateUserApplicable The activate user  
     */  
    public void setActivateUserApplicable(Boolean activateUserApplicable) {  
        setValue(ACTIVATE_USER_APPLICABLE, activateUserApplicable, false);  
    }    
    
    /**
     * Is this an externally authenticated user?
     */
    public boolean isExternalAuthentication() {
        return false; 
    }
    
    /*
   	 * Record a pending tracking entry for a changed user preference
   	 */
	public void trackPreferenceChange(Preference preference, Object oldValue, Object newValue)
	{
		// Changes are tracked only for users that already have an id and are saved. Equal values
		// and the most-recent flag are never tracked.
		if (getId()!=null && isSaved()) {
			if (!ObjectUtil.equals(oldValue, newValue)) {
				if (preference != Module.PREFERENCE_DEFAULT_MOST_RECENT) {
					FieldTracking fieldTracking = createTrackingForUserPreferenceChange(preference, oldValue, newValue);
					if (_trackingPreferences == null) {
						_trackingPreferences = new ArrayList<FieldTracking>();
					}
					_trackingPreferences.add(fieldTracking);
				}
			}
		}
	}
	
	/*
	 * Create the tracking entry for a changed user preference
	 */
	public FieldTracking createTrackingForUserPreferenceChange(Preference preference, Object oldValue, Object newValue)
	{
		FieldTracking fieldTracking = FieldTracking.createTrackingForUpdate(this,
			preference.getLabel(), oldValue, newValue, MessageAdministration.PREFERENCES_CHANGED);
		return fieldTracking;
	}
	
	public void commit() throws PersistenceException
	{
		PersistenceService.getInstance().saveOrUpdate(this);
		PersistenceService.getInstance().commit();
	}
	
    public boolean equals(Object o) {
		if (!(o instanceof ApplicationUser)) {
			return super.equals(o);
		} else {
			// Two users are equal when their ids are equal; a user not saved yet only to itself.
			return getId() == null ? this == o : getId().equals(((ApplicationUser)o).getId());
		}
	}

	public int hashCode() {
		return super.hashCode();
	}
	
    /**
     * Gets the preference at the user level for Send Email on Job Completion.
     *
     * @return send email on job completion
     */
    public String getSendEmailOnCompletionStatus() {
        if (getId() == null) {
            return null;
        }
        return (String) getPreferences().getValue(InboxItem.PREFERENCE_SEND_EMAIL_ON_JOB_COMPLETION);
    }

    /**
     * Sets the preference at the user level for Send Email on Job Completion.
     *
     * @param sendEmailOnCompletionStatus for reportable completion event
     */
    public void setSendEmailOnCompletionStatus(String sendEmailOnCompletionStatus) {
    	Message sendEmailOnCompletionStatusMessage = sendEmailOnCompletionStatus != null ? SendEmailOnJobCompletionPreference.getDisplayMessage(sendEmailOnCompletionStatus) : null;
    	Message currentSendEmailOnCompletionStatusMessage = getSendEmailOnCompletionStatus() != null ? SendEmailOnJobCompletionPreference.getDisplayMessage(getSendEmailOnCompletionStatus()) : null; 
        trackPreferenceChange(InboxItem.PREFERENCE_SEND_EMAIL_ON_JOB_COMPLETION, currentSendEmailOnCompletionStatusMessage, sendEmailOnCompletionStatusMessage);
        getPersonalGroup().setValue(getPreferences(), InboxItem.PREFERENCE_SEND_EMAIL_ON_JOB_COMPLETION, sendEmailOnCompletionStatus);
    }

	/**
     * Gets the preference at user level to determine whether the row counts should be calculated for all query folders 
     * in portal.
     *
     * @return true if all row counts are to be calculated; false if only row count of the selected query folder is required.
     */
    public Boolean getCalculateRowCountsBesideQueryFolders() {
        if (getId() == null) {
            return null;
        }
        return (Boolean) getPreferences().getValue(TableSubModule.PREFERENCE_EXECUTE_ROW_COUNTS);
    }

    /**
     * Sets the preference at the user level to determine whether the row counts should be calculated for all query folders.
     *
     * @param calculateRowCountsBesideQueryFolders true if all row counts are to be calculated; false if only row count of the selected query folder is required.
     */
    public void setCalculateRowCountsBesideQueryFolders(Boolean calculateRowCountsBesideQueryFolders) {
    	Message calculateRowCountsBesideQueryFoldersMessage = calculateRowCountsBesideQueryFolders != null ? StringUtil.createLabel(new Message(calculateRowCountsBesideQueryFolders.toString())) : null;
    	Message currentCalculateRowCountsMessage = getCalculateRowCountsBesideQueryFolders() != null ? StringUtil.createLabel(new Message(getCalculateRowCountsBesideQueryFolders().toString())) : null; 
        trackPreferenceChange(TableSubModule.PREFERENCE_EXECUTE_ROW_COUNTS, currentCalculateRowCountsMessage, calculateRowCountsBesideQueryFoldersMessage);
        getPersonalGroup().setValue(getPreferences(), TableSubModule.PREFERENCE_EXECUTE_ROW_COUNTS, calculateRowCountsBesideQueryFolders);
    }
    
    /**
     * Gets the preference at the user level for Default Page Size for a table
     *
     * @return default page size
     */
    public Integer getDefaultPageSize() {
        if (getId() == null) {
            return null;
        }
        return (Integer) getPreferences().getValue(BaseTable.PREFERENCE_DEFAULT_PAGE_SIZE);
    }

    /**
     * Sets the preference at the user level for Default Page Size for a table
     *
     * @param defaultPageSize for a table
     */
    public void setDefaultPageSize(final Integer defaultPageSize) {
        trackPreferenceChange(BaseTable.PREFERENCE_DEFAULT_PAGE_SIZE, getDefaultPageSize(), defaultPageSize);
        getPersonalGroup().setValue(getPreferences(), BaseTable.PREFERENCE_DEFAULT_PAGE_SIZE, defaultPageSize);
    }

    /**
     * Get Calculate Row Counts Beside Query Folders. 
     * @see com.jalvolio.model.ApplicationUser#setCalculateRowCountsBesideQueryFolders
     * @return Calculate Row Counts Beside Query Folders   
     */
    public Boolean isCalculateRowCountsBesideQueryFolders() {
		return getCalculateRowCountsBesideQueryFolders();
    }
    
	/**
	  * @return the blueId
	  */
	public String getBlueId() {
		return (String)getValue(BLUE_ID, false);
	}
	/**
	  * @param blueId the blueId to set
	  */
	public void setBlueId(String blueId) {
		setValue(BLUE_ID, blueId, false);
	}
	/**
	  * @return the blueIdUsername
	  */
	public String getBlueIdUsername() {
		return (String)getValue(BLUE_ID_USERNAME, false);
	}
	/**
	  * @param blueIdUsername the blueIdUsername to set
	  */
	public void setBlueIdUsername(String blueIdUsername) {
		setValue(BLUE_ID_USERNAME, blueIdUsername, false);
	}

	/**
	 * @return the resetHash
	 */
	public String getResetHash() {
		return (String) getValue(RESET_HASH, false);
	}

	/**
	 * @param resetHash the resetHash to set
	 */
	public void setResetHash(String resetHash) {
		setValue(RESET_HASH, resetHash, false);
	}

	/**
	 * @param uuId the uuId the reset-password link names this user by
	 */
	public void setUuId(String uuId) {
		setValue(UU_ID, uuId, false);
	}

	/**
	 * @return the resetTime
	 */
	public Date getResetTime() {
		return (Date) getValue(RESET_TIME, false);
	}

	/**
	 * @param resetTime the resetTime to set
	 */
	public void setResetTime(Date resetTime) {
		setValue(RESET_TIME, resetTime, false);
	}

	public boolean isResetPasswordLinkActive() {
		String resetHash = getResetHash();
		Date resetTime = getResetTime();
		// A link is active only with a non-empty hash, a set time, and a current time strictly
		// before resetTime + timeout minutes. At exactly the expiry millisecond the link is
		// already inactive.
		if (StringUtil.isEmptyString(resetHash) || resetTime == null ||
				System.currentTimeMillis() >= resetTime.getTime() + ApplicationProperties.RESET_PASSWORD_TIMEOUT * 60 * 1000) {
			return false;
		}

		return true;
	}

}
