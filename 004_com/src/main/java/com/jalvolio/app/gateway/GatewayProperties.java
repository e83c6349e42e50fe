/*
 * Serves gateway configuration from two sources: JVM system properties read once into static
 * fields when the class is initialized, and dataset values fetched on every call through the
 * inherited getDataset* helpers. Several getters turn an absent value into a built-in default:
 * task work days, work-day bounds, jeopardy grace days, jeopardy zone, leeway percentage and
 * maximum leeway days. Stored passwords and shared secrets pass through TEA decrypt before they
 * are returned. Discovery flags for each provider are gated first by the
 * supplier.discoveryProviders system property. reassignConstants refreshes the one mutable static
 * that is not taken from a system property.
 */
package com.jalvolio.app.gateway;

import com.jalvolio.config.ApplicationProperties;
import com.jalvolio.util.TEA;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

public class GatewayProperties extends ApplicationProperties {

    public static final String PROGRAM_MANAGEMENT = "Program Management";
    public static final String STRATEGIC_SUPPLY_MANAGEMENT = "Strategic Supply Management";
    /**
     * Fields from here through OAUTH_CLIENT_SECRET read a system property only once, at class
     * initialization. A property missing at that moment leaves the field null, and a later
     * System.setProperty call is not seen, because no code shown here assigns these fields again.
     */
    public static String CAS_SERVER_NAME = System.getProperty("jalvolio.casServerName");
    public static String CAS_SERVER_URL_PREFIX = System.getProperty("jalvolio.casServerUrlPrefix");
    public static String ECM_URL = System.getProperty("melnenix.appserver.ecmUrl");
    public static String ESP_URL = System.getProperty("melnenix.appserver.espUrl");
    public static String SLM_QUALIFY_URL = System.getProperty("slm.qualifyUrl");
    public static String SLM_URL = System.getProperty("melnenix.appserver.slmUrl");
    /**
     * isDiscoveryProvider does a substring search on this raw string, so the separator between
     * provider names does not matter to it.
     */
    public static String DISOVERY_PROVIDER = System.getProperty("supplier.discoveryProviders");
    public static String DEFAULT_LANGUAGE = System.getProperty("default.language");
    public static String SSM_WEB_URL = System.getProperty("ssm.web.url");
    public static String SLM_WEB_URL = System.getProperty("slm.web.url");
    public static String ESP_WEB_URL = System.getProperty("esp.web.url");
    public static String ECM_WEB_URL = System.getProperty("ecm.web.url");
    public static String SPEND_WEB_URL = System.getProperty("spend.web.url");
    /**
     * isSupplierSelfRegistrationEnabled reads the dataset flag of the same name rather than this
     * field, and no method shown here reads or writes this field.
     */
    public static boolean SUPPLIER_SELF_REGISTRATION_ENABLED = false;
    public static String INDEX_SERVER_URL = System.getProperty("ssm.indexserver.url");
    public static String INDEX_SERVER_HOME = System.getProperty("ssm.indexserver.home");
    public static String OAUTH_PROVIDER_NAME = System.getProperty("oauth.provider.name");
    public static String SSM_SAML_SIGNER_CERT_ALIAS = System.getProperty("ssm.saml.signerCertAlias");
    public static String SSM_SAML_TRUSTSTORE_PATH = System.getProperty("ssm.saml.truststore.path");
    public static String SSM_SAML_TRUSTSTORE_PASSWORD = System.getProperty("ssm.saml.truststore.password");
    public static String SSM_SAML_WS_SECURITY_KEYSTORE_PATH = System.getProperty("ssm.saml.wsSecurity.keystore.path");
    public static String SSM_SAML_WS_SECURITY_KEYSTORE_PASSWORD = System.getProperty("ssm.saml.wsSecurity.keystore.password");
    /**
     * The client id comes from the installation.label property, not from an oauth-prefixed key.
     */
    public static String OAUTH_CLIENT_ID = System.getProperty("installation.label");
    /**
     * Kept in stored form; getOAuthClientSecret decrypts it on each call.
     */
    public static String OAUTH_CLIENT_SECRET = System.getProperty("oauth.client.secret");
    public static String SOURCE_OAUTH_PROVIDER_NAME = System.getProperty("source.oauth.provider.name");
    /**
     * Holds 0 until reassignConstants copies in the configured value;
     * getSupplierMinimumMatchingTerms ignores this field and queries the dataset directly.
     */
    public static int SUPPLIER_MINIMUM_MATCHING_TERMS = 0;

    /**
     * Both constructors are package-private, so instances can be created only inside this package;
     * each delegates straight to ApplicationProperties.
     */
    GatewayProperties() {
        super();
    }

    GatewayProperties(String aaId) {
        super(aaId);
    }

    public static String getSearchStopWords() {
        return getDatasetString(GatewayPropertyDefinitions.SEARCH_STOP_WORDS);
    }
    
    public static String getSupplierCommonNameMappings() {
        return getDatasetString(GatewayPropertyDefinitions.SUPPLIER_COMMON_NAME_MAPPING);
    }
    
    public static int getSupplierMinimumMatchingTerms() {
        return getDatasetInteger(GatewayPropertyDefinitions.SUPPLIER_MINIMUM_MATCHING_TERMS);

    }
    
    public static int getSupplierScoreThreshold() {
        return getDatasetInteger(GatewayPropertyDefinitions.SUPPLIER_SCORE_THRESHOLD);

    }
    
    public static int getSupplierFuzzyMatchEditDistance() {
        return getDatasetInteger(GatewayPropertyDefinitions.SUPPLIER_FUZZY_MATCH_EDIT_DISTANCE);

    }
    
    public static int getSupplierFuzzyMatchResultSampleSize() {
        return getDatasetInteger(GatewayPropertyDefinitions.SUPPLIER_FUZZY_MATCH_RESULT_SAMPLE_SIZE);

    }
    
    /**
     * Two-step gate: the discovery provider list must contain "D&B" before the dataset flag is
     * consulted at all. With the system property unset, the result is false whatever the dataset
     * flag holds.
     */
    public static boolean isDiscoveryEnabledForDNB() {
        if(isDiscoveryProvider("D&B")){
            return getDatasetBoolean(GatewayPropertyDefinitions.DNB_DISCOVERY_ENABLED);
        }
        else{
            return false;
        }
    }

    public static String getDNBDiscoveryURL() {
        return getDatasetString(GatewayPropertyDefinitions.DNB_DISCOVERY_URL);
    }
    
    public static String getDNBDiscoveryKey() {
        return getDatasetString(GatewayPropertyDefinitions.DNB_DISCOVERY_KEY);
    }

    public static String getDNBDiscoveryUsername() {
        return getDatasetString(GatewayPropertyDefinitions.DNB_DISCOVERY_USERNAME);
    }

    /**
     * A non-null stored value is passed through TEA decrypt before it is returned. A null value
     * skips decryption and comes back as null, so callers must handle null.
     */
    public static String getDNBDiscoveryPassword() {
        String password = getDatasetString(GatewayPropertyDefinitions.DNB_DISCOVERY_PASSWORD);
        if (password != null) {
            password = TEA.getInstance().decrypt(password);
        }
        return password;
    }

    /**
     * Same gate as the D&B check, keyed on the "Equifax" substring of the provider list.
     */
    public static boolean isDiscoveryEnabledForEquifax() {
        if(isDiscoveryProvider("Equifax")){
            return getDatasetBoolean(GatewayPropertyDefinitions.EQUIFAX_DISCOVERY_ENABLED);
        }
        else{
            return false;
        }
    }

    public static String getEquifaxDiscoveryURL() {
        return getDatasetString(GatewayPropertyDefinitions.EQUIFAX_DISCOVERY_URL);
    }

    public static String getEquifaxDiscoveryUsername() {
        return getDatasetString(GatewayPropertyDefinitions.EQUIFAX_DISCOVERY_USERNAME);
    }

    /**
     * Decrypts the same way as the D&B password; null passes through unchanged.
     */
    public static String getEquifaxDiscoveryPassword() {
        String password = getDatasetString(GatewayPropertyDefinitions.EQUIFAX_DISCOVERY_PASSWORD);
        if (password != null) {
            password = TEA.getInstance().decrypt(password);
        }
        return password;
    }

    public static boolean isPropagateCompanyNameChangeToPrimarySuppliersProperty() {
        return getDatasetBoolean(GatewayPropertyDefinitions.PROPAGATE_COMPANY_NAME_CHANGE_TO_PRIMARY_SUPPLIERS);
    }
    
    public static boolean isSupplierFieldTrackingEnabledForWebservices() {
        return getDatasetBoolean(GatewayPropertyDefinitions.WEBSERVICES_ENABLE_SUPPLIER_TRACKING);
    }

    public static String getRequestSubmittedMessage() {
        return getDatasetString(GatewayPropertyDefinitions.REQUEST_SUBMITTED_MESSAGE);
    }

    public static String getSSMErrorURL() {
        return getDatasetString(GatewayPropertyDefinitions.SSM_ERROR_URL);
    }
    
    public static String getSSOLoginURLForExternalAuth(){
        return getDatasetString(GatewayPropertyDefinitions.SSO_LOGIN_URL_FOR_EXTERNAL_AUTH);
    }
    
    public static String getSSOLogoutURLForExternalAuth(){
        return getDatasetString(GatewayPropertyDefinitions.SSO_LOGOUT_URL_FOR_EXTERNAL_AUTH);
    }

    public static String getTaskDelayedBody() {
        return getDatasetString(GatewayPropertyDefinitions.TASK_DELAYED_BODY_PROPERTY);
    }

    public static String getTaskDelayedSubject() {
        return getDatasetString(GatewayPropertyDefinitions.TASK_DELAYED_SUBJECT_PROPERTY);
    }

    public static String getTaskReminderBody() {
        return getDatasetString(GatewayPropertyDefinitions.TASK_REMINDER_BODY_PROPERTY);
    }
    
    public static String getTaskReminderSubject() {
        return getDatasetString(GatewayPropertyDefinitions.TASK_REMINDER_SUBJECT_PROPERTY);
    }
    
    public static String getTaskStartedBodyForAssignee() {
        return getDatasetString(GatewayPropertyDefinitions.TASK_STARTED_BODY_FOR_ASSIGNEE_PROPERTY);
    }

    public static String getTaskStartedSubjectForAssignee() {
        return getDatasetString(GatewayPropertyDefinitions.TASK_STARTED_SUBJECT_FOR_ASSIGNEE_PROPERTY);
    }
    
    public static String getTaskStartedBodyForParty() {
        return getDatasetString(GatewayPropertyDefinitions.TASK_STARTED_BODY_FOR_PARTY_PROPERTY);
    }

    public static String getTaskStartedSubjectForParty() {
        return getDatasetString(GatewayPropertyDefinitions.TASK_STARTED_SUBJECT_FOR_PARTY_PROPERTY);
    }
    
    public static String getTaskOffTrackBody() {
        return getDatasetString(GatewayPropertyDefinitions.TASK_OFF_TRACK_BODY_PROPERTY);
    }

    public static String getTaskOffTrackSubject() {
        return getDatasetString(GatewayPropertyDefinitions.TASK_OFF_TRACK_SUBJECT_PROPERTY);
    }
    
    public static String getTaskInJeopardyBody() {
        return getDatasetString(GatewayPropertyDefinitions.TASK_IN_JEOPARDY_BODY_PROPERTY);
    }

    public static String getTaskInJeopardySubject() {
        return getDatasetString(GatewayPropertyDefinitions.TASK_IN_JEOPARDY_SUBJECT_PROPERTY);
    }

    /**
     * Parses a comma-separated list of day numbers into a fresh list on each call, so callers may
     * change the returned list without affecting later calls.
     */
    public static List<Integer> getTaskWorkDays() {
        List<Integer> workDaysList = new ArrayList<Integer>();
        String workDays = getDatasetString(GatewayPropertyDefinitions.TASK_WORK_DAYS);
        // A null, empty or whitespace-only value falls back to the default list, which yields [2,
        // 3, 4, 5, 6].
        if (workDays == null || workDays.trim().length() == 0) {
            // Calendar day numbers, Monday through Friday
            workDays = "2,3,4,5,6";
        }
        // StringTokenizer skips empty tokens, so "2,,3," yields [2, 3]. Each token goes to
        // Integer.parseInt untrimmed, so "2, 3" throws NumberFormatException on " 3".
        StringTokenizer st = new StringTokenizer(workDays, ",");
        while (st.hasMoreTokens()) {
            workDaysList.add(Integer.parseInt(st.nextToken()));
        }
        return workDaysList;
    }

    /**
     * A null dataset value becomes 480 (8 × 60); the Long is auto-unboxed on return.
     */
    public static long getTaskWorkDaysStartAt() {
        Long workDaysStartAt = getDatasetLong(GatewayPropertyDefinitions.TASK_WORK_DAYS_START_AT);
        if (workDaysStartAt == null)
            workDaysStartAt = 8 * 60L;
        return workDaysStartAt;
    }

    /**
     * A null dataset value becomes 1020 (17 × 60), so the default span from start to end is 540.
     */
    public static long getTaskWorkDaysEndAt() {
        Long workDaysEndAt = getDatasetLong(GatewayPropertyDefinitions.TASK_WORK_DAYS_END_AT);
        if (workDaysEndAt == null)
            workDaysEndAt = 17 * 60L;
        return workDaysEndAt;
    }

    /**
     * Reads a boxed Integer so that null can be detected and replaced with 2 before unboxing.
     */
    public static int getTaskJeopardyGraceDays() {
        Integer jeopardyGraceDays = getDatasetInteger(GatewayPropertyDefinitions.TASK_JEOPARDY_GRACE_DAYS_PROPERTY);
        if (jeopardyGraceDays == null)
            jeopardyGraceDays = 2;
        return jeopardyGraceDays;
    }
    
    /**
     * Same null check; the default is 20.
     */
    public static int getTaskJeopardyZonePercentage() {
        Integer jeopardyZonePercentage = getDatasetInteger(GatewayPropertyDefinitions.TASK_JEOPARDY_ZONE_PERCENTAGE_PROPERTY);
        if (jeopardyZonePercentage == null)
            jeopardyZonePercentage = 20;
        return jeopardyZonePercentage;
    }
    
    /**
     * Same null check; the default is 30.
     */
    public static int getTaskLeewayPercentage() {
        Integer leewayPercentage = getDatasetInteger(GatewayPropertyDefinitions.TASK_LEEWAY_PERCENTAGE_PROPERTY);
        if (leewayPercentage == null)
            leewayPercentage = 30;
        return leewayPercentage;
    }
    
    /**
     * Same null check; the default is 5.
     */
    public static int getTaskMaximumLeewayDays() {
        Integer maximumLeewayDays = getDatasetInteger(GatewayPropertyDefinitions.TASK_MAXIMUM_LEEWAY_DAYS_PROPERTY);
        if (maximumLeewayDays == null)
            maximumLeewayDays = 5;
        return maximumLeewayDays;
    }
    
    public static String getVSMIdCategoryPrefix() {
        return getDatasetString(GatewayPropertyDefinitions.VSM_ID_CATEGORY_PREFIX);
    }
    
    public static boolean getVSMIdEnablePadding() {
        return getDatasetBoolean(GatewayPropertyDefinitions.VSM_ID_ENABLE_PADDING);
    }
    
    public static String getVSMIdGenerator() {
        return getDatasetString(GatewayPropertyDefinitions.VSM_ID_GENERATOR);
    }
    
    public static String getVSMIdRegionPrefix() {
        return getDatasetString(GatewayPropertyDefinitions.VSM_ID_REGION_PREFIX);
    }
    
    /**
     * Unlike the task getters, this returns the boxed Integer, so a null from the dataset reaches
     * the caller unchanged with no default applied.
     */
    public static Integer getVSMIdLength() {
        return getDatasetInteger(GatewayPropertyDefinitions.VSM_ID_LENGTH);
    }
    
    public static String getVSMIdSupplierPrefix() {
        return getDatasetString(GatewayPropertyDefinitions.VSM_ID_SUPPLIER_PREFIX);
    }
    
    public static String getProjectStatusChangedBody() {
        return getDatasetString(GatewayPropertyDefinitions.PROJECT_STATUS_CHANGED_BODY);
    }
    
    public static String getProjectStatusChangedSubject() {
        return getDatasetString(GatewayPropertyDefinitions.PROJECT_STATUS_CHANGED_SUBJECT);
    }

    public static String getServerName() {
        return getDatasetString(GatewayPropertyDefinitions.SSO_SERVER_NAME);
    }

    public static String getServerUrlPrefix() {
        return getDatasetString(GatewayPropertyDefinitions.SSO_SERVER_URL_PREFIX);
    }

    public static String getHierarchyDefaultLanguage() {
        return getDatasetString(GatewayPropertyDefinitions.HIERARCHY_LANGUAGE_DEFAULT);
    }

    public static String getHierarchyLanguage1() {
        return getDatasetString(GatewayPropertyDefinitions.HIERARCHY_LANGUAGE_1);
    }

    public static String getHierarchyLanguage2() {
        return getDatasetString(GatewayPropertyDefinitions.HIERARCHY_LANGUAGE_2);
    }

    public static String getHierarchyLanguage3() {
        return getDatasetString(GatewayPropertyDefinitions.HIERARCHY_LANGUAGE_3);
    }

    public static String getHierarchyLanguage4() {
        return getDatasetString(GatewayPropertyDefinitions.HIERARCHY_LANGUAGE_4);
    }

    /**
     * Uses String.contains, not an exact match on list entries. With the property "D&B,Equifax",
     * both "D&B" and "Equifax" return true, and so would any substring such as "Equi". A null
     * property always gives false.
     */
    public static boolean isDiscoveryProvider(String providerName) {
        if (DISOVERY_PROVIDER != null) {
            return DISOVERY_PROVIDER.contains(providerName);
        }
        return false;
    }

    public static boolean shouldAuthenticateExternalUsers() {
        return getDatasetBoolean(GatewayPropertyDefinitions.AUTHENTICATE_EXTERNAL_USERS);
    }
    
    public static boolean shouldAuthenticateInternalUsers() {
        return getDatasetBoolean(GatewayPropertyDefinitions.AUTHENTICATE_INTERNAL_USERS);
    }
    
    /**
     * Answers from the dataset flag only; the static field of the same name plays no part.
     */
    public static boolean isSupplierSelfRegistrationEnabled() {
        return getDatasetBoolean(GatewayPropertyDefinitions.SUPPLIER_SELF_REGISTRATION_ENABLED);
    }
    
    /**
     * Same decrypt-if-non-null pattern as the provider passwords.
     */
    public static String getECMSharedSecret() {
        String password = getDatasetString(GatewayPropertyDefinitions.ECM_SHARED_SECRET);
        if (password != null) {
            password = TEA.getInstance().decrypt(password);
        }
        return password;
    }

    /**
     * Returned as a primitive int through getDatasetInteger, with no default supplied here.
     */
    public static int getInactivityTimeoutCountdown() {
        return getDatasetInteger(GatewayPropertyDefinitions.INACTIVITY_TIMEOUT_COUNTDOWN);
    }
    
    public static boolean isECMAccessEnabledForExternalUsers() {
        return getDatasetBoolean(GatewayPropertyDefinitions.ECM_EXTERNAL_USER_ACCESS_ENABLED);
    }
    
    public static boolean isTermsOfUseEnabledForExternalUser() {
        return getDatasetBoolean(GatewayPropertyDefinitions.SSO_TERMS_OF_USE_ENABLE_FOR_EXTERNAL_USERS);
    }
    
    public static boolean isTermsOfUseEnabledForInternalUser() {
        return getDatasetBoolean(GatewayPropertyDefinitions.SSO_TERMS_OF_USE_ENABLE_FOR_INTERNAL_USERS);
    }
    
    public static boolean isShowEachtimeTermsOfUseForExternalUser() {
        return getDatasetBoolean(GatewayPropertyDefinitions.SSO_TERMS_OF_USE_SHOW_EACHTIME_FOR_EXTERNAL_USERS);
    }
    
    public static boolean isShowEachtimeTermsOfUseForInternalUser() {
        return getDatasetBoolean(GatewayPropertyDefinitions.SSO_TERMS_OF_USE_SHOW_EACHTIME_FOR_INTERNAL_USERS);
    }
    
    /**
     * Builds INDEX_SERVER_HOME/collection1/conf using the platform separator. For example,
     * "/opt/idx" gives /opt/idx/collection1/conf. If the property is unset, Java string
     * concatenation produces the relative path null/collection1/conf.
     */
    public static File getSolrConfDirectory() {
        String sep = File.separator;
        String confDir = INDEX_SERVER_HOME + sep + "collection1";
        return new File(confDir, "conf");
    }

    /**
     * Decrypts the value taken from the system property, not a dataset value. Null stays null, and
     * each call decrypts the stored form anew.
     */
    public static String getOAuthClientSecret() {
        String secret = OAUTH_CLIENT_SECRET;
        if (secret != null) {
            secret = TEA.getInstance().decrypt(secret);
        }
        return secret;
    }

    /**
     * Calls the parent first so that its constants are refreshed before this subclass adds its
     * own.
     */
    @Override
    protected void reassignConstants() {
        super.reassignConstants();

        // Uses getInteger rather than getDatasetInteger, so the static field may come from a
        // different lookup than getSupplierMinimumMatchingTerms uses.
        SUPPLIER_MINIMUM_MATCHING_TERMS = getInteger(GatewayPropertyDefinitions.SUPPLIER_MINIMUM_MATCHING_TERMS);
    }
}
