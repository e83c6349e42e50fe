/*
 * Creates one shared PropertyDefinition object for each gateway setting and holds it in a static
 * final constant, drawn from the auth, mdm, programmanagement, sso and system property packages.
 * All of these objects are built by the class's static initializer, in declaration order, the
 * first time the class is initialized. GatewayPropertyManager.initPropertyDefinitions calls init
 * to force that step. GatewayPropertyManager.getProperties compares the DNB and EQUIFAX constants
 * against its result so it can drop them when their provider is not active.
 */
package com.jalvolio.app.gateway;

import com.jalvolio.config.PropertyDefinition;
import com.jalvolio.config.property.auth.AuthenticateExternalUsersProperty;
import com.jalvolio.config.property.auth.AuthenticateInternalUsersProperty;
import com.jalvolio.config.property.mdm.DNBDiscoveryEnabledProperty;
import com.jalvolio.config.property.mdm.DNBDiscoveryKeyProperty;
import com.jalvolio.config.property.mdm.DNBDiscoveryPasswordProperty;
import com.jalvolio.config.property.mdm.DNBDiscoveryURLProperty;
import com.jalvolio.config.property.mdm.DNBDiscoveryUsernameProperty;
import com.jalvolio.config.property.mdm.ECMExternalUserAccessEnabledProperty;
import com.jalvolio.config.property.mdm.EquifaxDiscoveryEnabledProperty;
import com.jalvolio.config.property.mdm.EquifaxDiscoveryPasswordProperty;
import com.jalvolio.config.property.mdm.EquifaxDiscoveryURLProperty;
import com.jalvolio.config.property.mdm.EquifaxDiscoveryUsernameProperty;
import com.jalvolio.config.property.mdm.HierarchyDefaultLanguageProperty;
import com.jalvolio.config.property.mdm.HierarchyLanguage1Property;
import com.jalvolio.config.property.mdm.HierarchyLanguage2Property;
import com.jalvolio.config.property.mdm.HierarchyLanguage3Property;
import com.jalvolio.config.property.mdm.HierarchyLanguage4Property;
import com.jalvolio.config.property.mdm.PropagateCompanyNameChangeToPrimarySuppliersProperty;
import com.jalvolio.config.property.mdm.SearchStopWordsProperty;
import com.jalvolio.config.property.mdm.SupplierCommonNameProperty;
import com.jalvolio.config.property.mdm.SupplierFuzzyMatchEditDistanceProperty;
import com.jalvolio.config.property.mdm.SupplierFuzzyMatchResultSampleSizeProperty;
import com.jalvolio.config.property.mdm.SupplierMinimumMatchingTermsProperty;
import com.jalvolio.config.property.mdm.SupplierScoreThresholdProperty;
import com.jalvolio.config.property.mdm.SupplierSelfRegistrationEnabledProperty;
import com.jalvolio.config.property.mdm.VSMIdentifierCategoryPrefixProperty;
import com.jalvolio.config.property.mdm.VSMIdentifierEnablePaddingProperty;
import com.jalvolio.config.property.mdm.VSMIdentifierGeneratorClassProperty;
import com.jalvolio.config.property.mdm.VSMIdentifierLengthProperty;
import com.jalvolio.config.property.mdm.VSMIdentifierRegionPrefixProperty;
import com.jalvolio.config.property.mdm.VSMIdentifierSupplierPrefixProperty;
import com.jalvolio.config.property.mdm.WebservicesEnableSupplierTrackingProperty;
import com.jalvolio.config.property.programmanagement.ProjectStatusChangedBodyProperty;
import com.jalvolio.config.property.programmanagement.ProjectStatusChangedSubjectProperty;
import com.jalvolio.config.property.programmanagement.RequestSubmittedMessageProperty;
import com.jalvolio.config.property.programmanagement.TaskDelayedBodyProperty;
import com.jalvolio.config.property.programmanagement.TaskDelayedSubjectProperty;
import com.jalvolio.config.property.programmanagement.TaskInJeopardyBodyForAssigneeProperty;
import com.jalvolio.config.property.programmanagement.TaskInJeopardySubjectForAssigneeProperty;
import com.jalvolio.config.property.programmanagement.TaskJeopardyGraceDaysProperty;
import com.jalvolio.config.property.programmanagement.TaskJeopardyZonePercentageProperty;
import com.jalvolio.config.property.programmanagement.TaskMaximumLeewayDaysProperty;
import com.jalvolio.config.property.programmanagement.TaskOffTrackBodyForAssigneeProperty;
import com.jalvolio.config.property.programmanagement.TaskOffTrackSubjectForAssigneeProperty;
import com.jalvolio.config.property.programmanagement.TaskReminderBodyProperty;
import com.jalvolio.config.property.programmanagement.TaskReminderSubjectProperty;
import com.jalvolio.config.property.programmanagement.TaskStartedBodyForAssigneeProperty;
import com.jalvolio.config.property.programmanagement.TaskStartedBodyForPartyProperty;
import com.jalvolio.config.property.programmanagement.TaskStartedSubjectForAssigneeProperty;
import com.jalvolio.config.property.programmanagement.TaskStartedSubjectForPartyProperty;
import com.jalvolio.config.property.programmanagement.TaskUpdateFrequencyProperty;
import com.jalvolio.config.property.programmanagement.TaskWorkDaysEndAtProperty;
import com.jalvolio.config.property.programmanagement.TaskWorkDaysProperty;
import com.jalvolio.config.property.programmanagement.TaskWorkDaysStartAtProperty;
import com.jalvolio.config.property.sso.SAML2IdPSignerCertificateUpdateErrorProperty;
import com.jalvolio.config.property.sso.SSMErrorURLProperty;
import com.jalvolio.config.property.sso.SSOLoginURLForExternalAuthProperty;
import com.jalvolio.config.property.sso.SSOLogoutURLForExternalAuthProperty;
import com.jalvolio.config.property.sso.SSOServerNameProperty;
import com.jalvolio.config.property.sso.SSOServerUrlPrefixProperty;
import com.jalvolio.config.property.sso.TermsOfUseEnableForExternalUserProperty;
import com.jalvolio.config.property.sso.TermsOfUseEnableForInternalUserProperty;
import com.jalvolio.config.property.sso.TermsOfUseShowEachtimeForExternalUserProperty;
import com.jalvolio.config.property.sso.TermsOfUseShowEachtimeForInternalUserProperty;
import com.jalvolio.config.property.system.InactivityTimeoutCountdownProperty;

/**
 * Has only static members, and every constant except one is package-private, so only code in
 * com.jalvolio.app.gateway, such as GatewayPropertyManager, can read them by name.
 */
public class GatewayPropertyDefinitions {
	/**
	 * Each field is a separate object of its own definition type. It is created exactly once and,
	 * being static final, never reassigned, so code that matches definitions by identity can rely
	 * on these exact instances.
	 */
	static final PropertyDefinition AUTHENTICATE_EXTERNAL_USERS = new AuthenticateExternalUsersProperty();
	static final PropertyDefinition AUTHENTICATE_INTERNAL_USERS = new AuthenticateInternalUsersProperty();
	
	/**
	 * GatewayPropertyManager.getProperties removes all five DNB constants whenever
	 * GatewayProperties.isDiscoveryProvider returns false for its first provider name. A new DNB
	 * setting added here also needs a matching remove call there, or it will still be listed.
	 */
	static final PropertyDefinition DNB_DISCOVERY_ENABLED = new DNBDiscoveryEnabledProperty();
	static final PropertyDefinition DNB_DISCOVERY_KEY = new DNBDiscoveryKeyProperty();
	static final PropertyDefinition DNB_DISCOVERY_PASSWORD = new DNBDiscoveryPasswordProperty();
	static final PropertyDefinition DNB_DISCOVERY_URL = new DNBDiscoveryURLProperty();
	static final PropertyDefinition DNB_DISCOVERY_USERNAME = new DNBDiscoveryUsernameProperty();
	
	/**
	 * Unlike the discovery groups, these two are never filtered by GatewayPropertyManager, so they
	 * stay in whatever result the superclass returns for their category and group.
	 */
	static final PropertyDefinition ECM_EXTERNAL_USER_ACCESS_ENABLED = new ECMExternalUserAccessEnabledProperty();
	static final PropertyDefinition ECM_SHARED_SECRET = new ECMSharedSecretProperty();
	
	/**
	 * Follows the DNB pattern with four constants and no key definition. GatewayPropertyManager
	 * drops exactly these four when its second provider check fails, so this list and those remove
	 * calls must be kept in step.
	 */
	static final PropertyDefinition EQUIFAX_DISCOVERY_ENABLED = new EquifaxDiscoveryEnabledProperty();
	static final PropertyDefinition EQUIFAX_DISCOVERY_PASSWORD = new EquifaxDiscoveryPasswordProperty();
	static final PropertyDefinition EQUIFAX_DISCOVERY_URL = new EquifaxDiscoveryURLProperty();
	static final PropertyDefinition EQUIFAX_DISCOVERY_USERNAME = new EquifaxDiscoveryUsernameProperty();
	
	/**
	 * The four numbered language settings and the default are independent definitions, and nothing
	 * in this class ties the default to one of the numbered ones.
	 */
	static final PropertyDefinition HIERARCHY_LANGUAGE_1 = new HierarchyLanguage1Property();
	static final PropertyDefinition HIERARCHY_LANGUAGE_2 = new HierarchyLanguage2Property();
	static final PropertyDefinition HIERARCHY_LANGUAGE_3 = new HierarchyLanguage3Property();
	static final PropertyDefinition HIERARCHY_LANGUAGE_4 = new HierarchyLanguage4Property();
	static final PropertyDefinition HIERARCHY_LANGUAGE_DEFAULT = new HierarchyDefaultLanguageProperty();
	
	/**
	 * The only definition taken from the system property package.
	 */
	static final PropertyDefinition INACTIVITY_TIMEOUT_COUNTDOWN = new InactivityTimeoutCountdownProperty();
	
	/**
	 * Subject and body definitions come in pairs, here and in the task group below. Each half of a
	 * pair is its own object, so removing one leaves its partner defined.
	 */
	static final PropertyDefinition PROJECT_STATUS_CHANGED_BODY = new ProjectStatusChangedBodyProperty();
	static final PropertyDefinition PROJECT_STATUS_CHANGED_SUBJECT = new ProjectStatusChangedSubjectProperty();
	/**
	 * These two come from the mdm package even though they sit among the project settings; their
	 * position only affects construction order.
	 */
	static final PropertyDefinition PROPAGATE_COMPANY_NAME_CHANGE_TO_PRIMARY_SUPPLIERS = new PropagateCompanyNameChangeToPrimarySuppliersProperty();
	static final PropertyDefinition WEBSERVICES_ENABLE_SUPPLIER_TRACKING = new WebservicesEnableSupplierTrackingProperty();
	static final PropertyDefinition REQUEST_SUBMITTED_MESSAGE = new RequestSubmittedMessageProperty();
	
	static final PropertyDefinition SEARCH_STOP_WORDS = new SearchStopWordsProperty();
	
	/**
	 * The only public constant. Reading it from another package initializes this class, which
	 * creates every other definition here as a side effect.
	 */
	public static final PropertyDefinition SAML2_IDP_SIGNER_CERTIFICATE_UPDATE_ERROR = new SAML2IdPSignerCertificateUpdateErrorProperty();
	/**
	 * The remaining sso definitions are package-private and are created in the same initialization
	 * pass as the public one above.
	 */
	static final PropertyDefinition SSM_ERROR_URL = new SSMErrorURLProperty();
	static final PropertyDefinition SSO_LOGIN_URL_FOR_EXTERNAL_AUTH = new SSOLoginURLForExternalAuthProperty();
	static final PropertyDefinition SSO_LOGOUT_URL_FOR_EXTERNAL_AUTH = new SSOLogoutURLForExternalAuthProperty();
	static final PropertyDefinition SSO_SERVER_NAME = new SSOServerNameProperty();
	static final PropertyDefinition SSO_SERVER_URL_PREFIX = new SSOServerUrlPrefixProperty();
	static final PropertyDefinition SSO_TERMS_OF_USE_ENABLE_FOR_EXTERNAL_USERS = new TermsOfUseEnableForExternalUserProperty();
	static final PropertyDefinition SSO_TERMS_OF_USE_ENABLE_FOR_INTERNAL_USERS = new TermsOfUseEnableForInternalUserProperty();
	static final PropertyDefinition SSO_TERMS_OF_USE_SHOW_EACHTIME_FOR_EXTERNAL_USERS = new TermsOfUseShowEachtimeForExternalUserProperty();
	static final PropertyDefinition SSO_TERMS_OF_USE_SHOW_EACHTIME_FOR_INTERNAL_USERS = new TermsOfUseShowEachtimeForInternalUserProperty();
	
	/**
	 * Supplier matching settings, none of which GatewayPropertyManager filters out.
	 */
	static final PropertyDefinition SUPPLIER_COMMON_NAME_MAPPING = new SupplierCommonNameProperty();
	static final PropertyDefinition SUPPLIER_FUZZY_MATCH_EDIT_DISTANCE = new SupplierFuzzyMatchEditDistanceProperty();
	static final PropertyDefinition SUPPLIER_FUZZY_MATCH_RESULT_SAMPLE_SIZE = new SupplierFuzzyMatchResultSampleSizeProperty();
	static final PropertyDefinition SUPPLIER_MINIMUM_MATCHING_TERMS = new SupplierMinimumMatchingTermsProperty();
	static final PropertyDefinition SUPPLIER_SCORE_THRESHOLD = new SupplierScoreThresholdProperty();
	static final PropertyDefinition SUPPLIER_SELF_REGISTRATION_ENABLED = new SupplierSelfRegistrationEnabledProperty();
	
	/**
	 * Constants in this group carry the TASK_ prefix and _PROPERTY suffix, except the three
	 * work-day settings at the end.
	 */
	static final PropertyDefinition TASK_DELAYED_BODY_PROPERTY = new TaskDelayedBodyProperty();
	static final PropertyDefinition TASK_DELAYED_SUBJECT_PROPERTY = new TaskDelayedSubjectProperty();
	static final PropertyDefinition TASK_IN_JEOPARDY_BODY_PROPERTY = new TaskInJeopardyBodyForAssigneeProperty();
	static final PropertyDefinition TASK_IN_JEOPARDY_SUBJECT_PROPERTY = new TaskInJeopardySubjectForAssigneeProperty();
	static final PropertyDefinition TASK_JEOPARDY_GRACE_DAYS_PROPERTY = new TaskJeopardyGraceDaysProperty();
	static final PropertyDefinition TASK_JEOPARDY_ZONE_PERCENTAGE_PROPERTY = new TaskJeopardyZonePercentageProperty();
	/**
	 * The field's name and its instance differ: it holds a TaskUpdateFrequencyProperty, and no
	 * leeway percentage type is imported, so code reading this field gets the update frequency
	 * definition.
	 */
	static final PropertyDefinition TASK_LEEWAY_PERCENTAGE_PROPERTY = new TaskUpdateFrequencyProperty();
	static final PropertyDefinition TASK_MAXIMUM_LEEWAY_DAYS_PROPERTY = new TaskMaximumLeewayDaysProperty();
	static final PropertyDefinition TASK_OFF_TRACK_BODY_PROPERTY = new TaskOffTrackBodyForAssigneeProperty();
	static final PropertyDefinition TASK_OFF_TRACK_SUBJECT_PROPERTY = new TaskOffTrackSubjectForAssigneeProperty();
	static final PropertyDefinition TASK_REMINDER_BODY_PROPERTY = new TaskReminderBodyProperty();
	static final PropertyDefinition TASK_REMINDER_SUBJECT_PROPERTY = new TaskReminderSubjectProperty();
	static final PropertyDefinition TASK_STARTED_BODY_FOR_ASSIGNEE_PROPERTY = new TaskStartedBodyForAssigneeProperty();
	static final PropertyDefinition TASK_STARTED_BODY_FOR_PARTY_PROPERTY = new TaskStartedBodyForPartyProperty();
	static final PropertyDefinition TASK_STARTED_SUBJECT_FOR_ASSIGNEE_PROPERTY = new TaskStartedSubjectForAssigneeProperty();
	static final PropertyDefinition TASK_STARTED_SUBJECT_FOR_PARTY_PROPERTY = new TaskStartedSubjectForPartyProperty();
	/**
	 * The work-day list and its start and end times are three separate definitions; this class
	 * does not compare the start and end values.
	 */
	static final PropertyDefinition TASK_WORK_DAYS = new TaskWorkDaysProperty();
	static final PropertyDefinition TASK_WORK_DAYS_END_AT = new TaskWorkDaysEndAtProperty();
	static final PropertyDefinition TASK_WORK_DAYS_START_AT = new TaskWorkDaysStartAtProperty();
	
	/**
	 * Identifier settings: a generator class, a length, a padding switch and three prefixes, each
	 * kept as its own definition.
	 */
	static final PropertyDefinition VSM_ID_CATEGORY_PREFIX = new VSMIdentifierCategoryPrefixProperty();
	static final PropertyDefinition VSM_ID_ENABLE_PADDING = new VSMIdentifierEnablePaddingProperty();
	static final PropertyDefinition VSM_ID_GENERATOR = new VSMIdentifierGeneratorClassProperty();
	static final PropertyDefinition VSM_ID_LENGTH = new VSMIdentifierLengthProperty();
	static final PropertyDefinition VSM_ID_REGION_PREFIX = new VSMIdentifierRegionPrefixProperty();
	static final PropertyDefinition VSM_ID_SUPPLIER_PREFIX = new VSMIdentifierSupplierPrefixProperty();

	// Empty on purpose: calling it loads the class, which creates all definitions above
	static void init() {
	}
}
