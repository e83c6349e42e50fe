/*
 * Loads the name/value rows of one configuration from the PROPERTY table into this map, and, for
 * configuration 1 only, copies the most-read values into the static fields. A constructor sets the
 * configuration id first and then calls reloadProperties, which clears the map, refills it and,
 * for configuration 1, calls reassignConstants. The static fields therefore keep their initial
 * values until the default instance has loaded, and they change again only when reload runs. The
 * static dataset getters do not touch these fields or any instance: each call asks the current
 * Dataset afresh. reload ties the two together by reloading the default instance, then the
 * dataset, then broadcasting.
 */
package com.jalvolio.config;

import com.jalvolio.app.registry.RegistryManager;
import com.jalvolio.config.property.log.LogSQLProperty;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.file.FileManager;
import com.jalvolio.jdbc.ResultSet;
import com.jalvolio.jdbc.Row;
import com.jalvolio.log.Logger;
import com.jalvolio.model.ApplicationAccount;
import com.jalvolio.model.Dataset;
import com.jalvolio.model.Property;
import com.jalvolio.or.NoSuchObjectException;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.security.sso.SSOAdapter;
import com.jalvolio.system.event.EventType;
import com.jalvolio.util.JDBCUtil;
import com.jalvolio.util.StringUtil;
import com.jalvolio.util.TEA;
import com.melnenix.audit.UserAuditEventType;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The values of the application properties of one configuration, read from the PROPERTY table
 * (configuration 1 holds the system-wide values; an application account's own values sit under its
 * own configuration id).
 * <p>
 * The system-wide values the platform reads most are also kept in the static fields below; the
 * default instance (the one the registries create at start-up) assigns them each time it loads,
 * and {@link #reload()} loads it again. The static getters read through the current
 * {@link Dataset}, so an application account's own value wins over the system-wide one, which wins
 * over the definition's default.
 */
public class ApplicationProperties extends RMProperties<String>
{
    /**
     * Shared by reload, which logs at debug level, and getPrimaryCustomer, which logs a missing
     * account as a warning.
     */
    private static final Logger s_log = Logger.getLogger(ApplicationProperties.class.getName());

    /** Name of a property that turns on caching of translated message texts. */
    private static final String CACHE_TRANSLATIONS_PROPERTY = "LOTS.language.CACHE_TRANSLATIONS";
    /** Name of a property that turns on the dashboards of sub modules. */
    private static final String SUBMODULE_DASHBOARDS_PROPERTY = "LOTS.client.SUBMODULE_DASHBOARDS_ENABLED";
    /** Name of a property holding the REST servlet's error response; [error] is replaced. */
    private static final String REST_ERROR_RESPONSE_PROPERTY = "LOTS.server.REST_SERVLET_ERROR_RESPONSE";
    /** Name of a property holding the REST servlet's information response; [info] is replaced. */
    private static final String REST_INFO_RESPONSE_PROPERTY = "LOTS.server.REST_SERVLET_INFO_RESPONSE";
    /** Name of a property holding the class of the job that builds the search index. */
    private static final String INDEX_BUILDER_JOB_PROPERTY = "LOTS.search.INDEX_BUILDER_JOB_CLASS_NAME";
    /** Name of a property that makes add/remove list buttons follow the list selections. */
    private static final String LISTEN_TO_LIST_PROPERTY = "LOTS.client.LISTEN_TO_LIST";
    /** Name of a property holding how many runs of a report its average run time is taken over. */
    private static final String RECORDS_FOR_AVERAGE_PROPERTY = "LOTS.enterprise.RECORDS_FOR_AVERAGE_RUNNING_TIME";
    /** Name of a property that makes report subscriptions send their attachments zipped. */
    private static final String COMPRESS_SUBSCRIPTION_ATTACHMENTS_PROPERTY = "LOTS.enterprise.COMPRESS_SUBSCRIPTION_ATTACHMENTS";

    /**
     * Each static field below holds its initial value only until the default instance loads. After
     * that, reassignConstants sets it from the configuration 1 row, or from the definition's
     * default when no row exists, even where that default differs from the initial value here.
     */
    public static boolean MULTI_CUSTOMER_ENABLED = false;
    public static boolean ALLOW_MULTI_CUSTOMER_URL_FOR_ALL = false;
    public static boolean SESSION_FAILOVER_ENABLED = false;
    public static boolean IS_CLARITY_ENABLED = false;
    public static boolean SHOULD_TRANSLATE = false;
    public static boolean CAN_CACHE_TRANSLATIONS = false;
    public static boolean SUBMODULE_DASHBOARDS_ENABLED = false;
    public static boolean GENERATE_RENDER_IDS = false;
    public static boolean ENABLE_RESPONSE_TIME_STORAGE = false;
    public static boolean EXTERNAL_AUTHENTICATION_FOR_USERS = false;
    /** Session timeout in seconds */
    public static int MAX_INACTIVE_INTERVAL = 3600;
    /** Lifetime of a temporary password in minutes; 0 means passwords are not temporary */
    public static int TEMPORARY_PASSWORD_MINUTES = 0;
    /** Lifetime of a reset password link in minutes */
    public static int RESET_PASSWORD_TIMEOUT = 10;
    /** Id of the user who is the technical support contact, or null */
    public static String TECH_SUPPORT_USER_ID = null;
    /**
     * String fields read through getString may become null or empty after loading when neither a
     * row nor a default supplies a value.
     */
    public static String MAIL_HOST = "";
    public static String ALTERNATE_MAIL_HOST = "";
    public static int MAIL_CONNECTION_TIMEOUT = 60000;
    public static int MAIL_SOCKET_IO_TIMEOUT = 60000;
    /**
     * Integer thresholds read through getInt become 0, not their initial value, when both the row
     * and the default are empty.
     */
    public static int JOB_REPORT_THRESHOLD = 50000;
    public static int INTERACTIVE_REPORT_THRESHOLD = 25000;
    public static int REPORT_COLUMN_THRESHOLD = 25;
    public static int DOWNLOAD_THRESHOLD = 300;
    public static int SQL_QUERY_DOWNLOAD_LIMIT = 10000;
    /**
     * Becomes 0 when the property is empty, because getInt maps a missing value to 0.
     */
    public static int JOB_THREAD_COUNT = 0;
    /**
     * Unlike the int fields, these percentile thresholds use getInteger, so they become null when
     * neither row nor default gives a value; readers must allow for null.
     */
    public static Integer PERCENTILE_THRESHOLD_FIRST = Integer.valueOf(50);
    public static Integer PERCENTILE_THRESHOLD_SECOND = Integer.valueOf(75);
    public static Integer PERCENTILE_THRESHOLD_THIRD = Integer.valueOf(90);
    public static Integer PERCENTILE_THRESHOLD_FOURTH = Integer.valueOf(95);
    /** Comma separated class names of the custom jobs of the job server */
    public static String JOB_SERVER_CUSTOM_JOBS = null;
    /**
     * The initial value here is also passed as the explicit default in reassignConstants, because
     * this property has no PropertyDefinition to supply one.
     */
    public static String INDEX_BUILDER_JOB_CLASS_NAME = "com.jalvolio.search.IndexBuilderJob";
    /**
     * Starts with the same text that reassignConstants passes as its default, so the value stays
     * the same until a row overrides it.
     */
    public static String REST_SERVLET_ERROR_RESPONSE = "<response><error>[error]</error></response>";
    public static String REST_SERVLET_INFO_REPONSE = "<response><info>[info]</info></response>";
    public static String GPG_EXECUTABLE_PATH = "";
    /**
     * Boolean values become false after loading for any text other than "true" in any case,
     * including a missing value.
     */
    public static boolean LOG_TO_FILE = true;
    public static boolean LOG_TO_CONSOLE = true;
    /** The server types SQL is logged on, see {@link LogSQLProperty} */
    public static String LOG_SQL_STRING = null;
    /** Whether SQL is logged on this server */
    public static boolean LOG_SQL = false;
    /**
     * Replaced on load by the definition's value or default; it keeps this initial text only
     * before the first load.
     */
    public static String LOG_FORMAT = "<%d{ISO8601}> <%20.20c> <%-5p> <%11.11t> <%m>%n";
    /** Size of a log file in kilobytes */
    public static int LOG_FILE_SIZE = 10240;
    public static int NUM_LOG_FILES = 10;
    public static String LOG4J_PROPERTIES = "";
    /**
     * The authentication and LDAP values below are copied as raw strings; only the comparator is
     * normalised, with empty becoming null.
     */
    public static String AUTHENTICATION_STRATEGY = "COMPARE_PASSWORDS";
    public static String AUTHENTICATION_SALT = null;
    public static String AUTHENTICATION_HASHING_ALGORITHM = "HmacSHA1";
    /** Null when no comparator class is set (the property's empty default). */
    public static String AUTHENTICATION_PASSWORD_COMPARATOR = null;
    public static String AUTHENTICATION_PASSWORD_ATTRIBUTE = "password";
    public static String AUTHENTICATION_PROVIDER_URL = null;
    public static String AUTHENTICATION_CHANGE_PASSWORD_TARGET = "MIDDLE";
    public static String LDAP_USER_ROOT = null;
    public static String LDAP_USERNAME_ATTRIBUTE = null;
    public static String LDAP_USER_IDENTIFIER_ATTRIBUTE = null;
    public static String LDAP_USER_IDENTIFIER_VALUE = null;
    public static boolean LDAP_SEARCH_RECURSIVELY = false;
    public static String SSO_SAML_ASSERTION_PARAM_NAME = null;
    public static String UDP_PROVIDER = null;
    public static String UDP_ATTRIBUTE_MAP = null;
    public static String UDP_DISABLED_FIELDS = null;
    public static String UDP_HIDDEN_FIELDS = null;
    public static String UDP_USER_DETAIL_MESSAGE = null;
    public static boolean UDP_UPDATE_UPON_LOGIN = false;
    public static String ATTACHMENTS_ANTI_VIRUS_SERVER_NAME = null;
    /**
     * Replaced on load through getInt, so an empty port setting yields 0, not 3310.
     */
    public static int ATTACHMENTS_ANTI_VIRUS_SERVER_PORT = 3310;
    public static String ATTACHMENTS_ALLOWED_FILE_EXT = null;
    /** The allowed MIME types of attachments, or "all" */
    public static List<String> ATTACHMENTS_ALLOWED_MIME_TYPES = new ArrayList<String>();

    /** The configuration whose rows this instance holds */
    private long _configurationId;

    /**
     * The system-wide properties (configuration 1).
     */
    public ApplicationProperties()
    {
        // The id must be set before reloadProperties runs, because that method queries by it and
        // decides from it whether to assign the static fields.
        _configurationId = 1L;
        reloadProperties();
    }

    /**
     * The properties an application account holds of its own: the configuration of the account is
     * the number its id ends with.
     */
    public ApplicationProperties(String aaId)
    {
        // getConfigurationId throws for an id without trailing digits, so such an instance is
        // never created and no rows are read.
        _configurationId = getConfigurationId(aaId);
        reloadProperties();
    }

    /**
     * Takes the run of digits at the end of the id. For "AA42", start steps back from 4 past '2'
     * and '4' to 2, so substring(2) is "42" and the result is 42. An all-digit id like "7" yields
     * 7. A null id fails on length(). A digit run too long for a long makes parseLong throw
     * NumberFormatException.
     */
    public static long getConfigurationId(String aaId)
    {
        int start = aaId.length();
        // Walks back one character at a time while the character before start is a digit; start
        // ends at the first digit of the trailing run.
        while (start > 0 && Character.isDigit(aaId.charAt(start - 1))) {
            start--;
        }
        // start is unchanged only when the last character is not a digit, or when the id is empty;
        // both cases mean there is no configuration number.
        if (start == aaId.length()) {
            throw new RMRuntimeException("No configuration for application account " + aaId);
        }
        return Long.parseLong(aaId.substring(start));
    }

    /**
     * The system-wide properties, as created by the registries at start-up.
     */
    public static ApplicationProperties getDefaultInstance()
    {
        return RegistryManager.getInstance().getProperties();
    }

    /**
     * The properties of an application account, created by the registry that supplies them, or
     * read as plain properties.
     */
    public static ApplicationProperties createInstance(String aaId)
    {
        // A registry may supply its own instance for the account; a null answer falls back to
        // reading that account's configuration rows directly.
        ApplicationProperties props = RegistryManager.getInstance().createProperties(aaId);
        if (props == null) {
            props = new ApplicationProperties(aaId);
        }
        return props;
    }

    /**
     * Reads this configuration's rows again. The system-wide instance then assigns the static
     * values.
     */
    public synchronized void reloadProperties()
    {
        // Clearing first means names whose rows were deleted since the last load disappear, and do
        // not keep their old values. Because the method is synchronized, two reloads of the same
        // instance cannot interleave their clear and fill steps.
        clear();
        ResultSet rs = JDBCUtil.executeQuery("SELECT PROP_NAME, CURRENT_VALUE FROM PROPERTY WHERE CONFIGURATION_ID = ?",
            Long.valueOf(_configurationId));
        // Every row of this configuration becomes one entry, keyed by PROP_NAME, with
        // CURRENT_VALUE as the value (possibly null).
        for (int i = 0; i < rs.getRowCount(); i++) {
            Row row = rs.getRow(i);
            setProperty(row.getString(0), row.getString(1));
        }
        // Only the system-wide configuration writes the static fields, so loading an application
        // account's own properties never overwrites the values shared by the whole server.
        if (_configurationId == 1L) {
            reassignConstants();
        }
    }

    /**
     * Assigns the static values from this instance.
     */
    protected void reassignConstants()
    {
        // Each read goes through a PropertyDefinition, so a missing row falls back to that
        // definition's default string; reading the map alone would give null.
        MULTI_CUSTOMER_ENABLED = getBoolean(PropertyDefinition.MULTI_CUSTOMER_ENABLED);
        ALLOW_MULTI_CUSTOMER_URL_FOR_ALL = getBoolean(PropertyDefinition.ALLOW_MULTI_CUSTOMER_URL_FOR_ALL);
        SESSION_FAILOVER_ENABLED = getBoolean(PropertyDefinition.SESSION_FAILOVER_ENABLED);
        IS_CLARITY_ENABLED = getBoolean(PropertyDefinition.CLARITY_ENABLED);
        SHOULD_TRANSLATE = getBoolean(PropertyDefinition.ENABLE_TRANSLATION);
        // These names have no PropertyDefinition, so the fallback value is passed here explicitly.
        CAN_CACHE_TRANSLATIONS = getBoolean(CACHE_TRANSLATIONS_PROPERTY, false);
        SUBMODULE_DASHBOARDS_ENABLED = getBoolean(SUBMODULE_DASHBOARDS_PROPERTY, false);
        GENERATE_RENDER_IDS = getBoolean(PropertyDefinition.GENERATE_RENDER_IDS);
        ENABLE_RESPONSE_TIME_STORAGE = getBoolean(PropertyDefinition.ENABLE_RESPONSE_TIME_STORAGE);
        EXTERNAL_AUTHENTICATION_FOR_USERS = getBoolean(PropertyDefinition.EXTERNAL_AUTHENTICATION_FOR_USER);
        MAX_INACTIVE_INTERVAL = getInt(PropertyDefinition.MAX_INACTIVE_INTERVAL);
        TEMPORARY_PASSWORD_MINUTES = getInt(PropertyDefinition.TEMPORARY_PASSWORD_LIFETIME);
        RESET_PASSWORD_TIMEOUT = getInt(PropertyDefinition.RESET_PASSWORD_TIMEOUT);
        TECH_SUPPORT_USER_ID = getString(PropertyDefinition.TECH_SUPPORT_USER);
        MAIL_HOST = getString(PropertyDefinition.MAIL_HOST);
        ALTERNATE_MAIL_HOST = getString(PropertyDefinition.ALTERNATE_MAIL_HOST);
        MAIL_CONNECTION_TIMEOUT = getInt(PropertyDefinition.MAIL_CONNECTION_TIMEOUT);
        MAIL_SOCKET_IO_TIMEOUT = getInt(PropertyDefinition.MAIL_SOCKET_IO_TIMEOUT);
        JOB_REPORT_THRESHOLD = getInt(PropertyDefinition.JOB_REPORT_THRESHOLD);
        INTERACTIVE_REPORT_THRESHOLD = getInt(PropertyDefinition.INTERACTIVE_REPORT_THRESHOLD);
        REPORT_COLUMN_THRESHOLD = getInt(PropertyDefinition.REPORT_COLUMN_THRESHOLD);
        DOWNLOAD_THRESHOLD = getInt(PropertyDefinition.DOWNLOAD_THRESHOLD);
        SQL_QUERY_DOWNLOAD_LIMIT = getInt(PropertyDefinition.SQL_QUERY_DOWNLOAD_LIMIT);
        JOB_THREAD_COUNT = getInt(PropertyDefinition.JOB_THREAD_COUNT);
        // getInteger returns null for an empty value, so these four fields can become null, unlike
        // the int fields.
        PERCENTILE_THRESHOLD_FIRST = getInteger(PropertyDefinition.PERCENTILE_FIRST_THRESHOLD);
        PERCENTILE_THRESHOLD_SECOND = getInteger(PropertyDefinition.PERCENTILE_SECOND_THRESHOLD);
        PERCENTILE_THRESHOLD_THIRD = getInteger(PropertyDefinition.PERCENTILE_THIRD_THRESHOLD);
        PERCENTILE_THRESHOLD_FOURTH = getInteger(PropertyDefinition.PERCENTILE_FOURTH_THRESHOLD);
        JOB_SERVER_CUSTOM_JOBS = getString(PropertyDefinition.CUSTOM_JOBS);
        INDEX_BUILDER_JOB_CLASS_NAME = getString(INDEX_BUILDER_JOB_PROPERTY, "com.jalvolio.search.IndexBuilderJob");
        REST_SERVLET_ERROR_RESPONSE = getString(REST_ERROR_RESPONSE_PROPERTY, "<response><error>[error]</error></response>");
        REST_SERVLET_INFO_REPONSE = getString(REST_INFO_RESPONSE_PROPERTY, "<response><info>[info]</info></response>");
        GPG_EXECUTABLE_PATH = getString(PropertyDefinition.GPG_EXECUTABLE_PATH);
        LOG_TO_FILE = getBoolean(PropertyDefinition.LOG_TO_FILE);
        LOG_TO_CONSOLE = getBoolean(PropertyDefinition.LOG_TO_CONSOLE);
        LOG_SQL_STRING = getString(PropertyDefinition.LOG_SQL);
        // Must follow the previous assignment, because the boolean is derived by parsing the
        // string just read.
        LOG_SQL = LogSQLProperty.parseValue(LOG_SQL_STRING);
        LOG_FORMAT = getString(PropertyDefinition.LOG_FORMAT);
        LOG_FILE_SIZE = getInt(PropertyDefinition.LOG_FILE_SIZE);
        NUM_LOG_FILES = getInt(PropertyDefinition.NUMBER_OF_LOG_FILES);
        LOG4J_PROPERTIES = getString(PropertyDefinition.LOG4J_PROPERTIES);
        AUTHENTICATION_STRATEGY = getString(PropertyDefinition.AUTHENTICATION_STRATEGY);
        AUTHENTICATION_SALT = getString(PropertyDefinition.SALT);
        AUTHENTICATION_HASHING_ALGORITHM = getString(PropertyDefinition.HASHING_ALGORITHM);
        AUTHENTICATION_PASSWORD_COMPARATOR = getString(PropertyDefinition.PASSWORD_COMPARATOR);
        // An empty comparator name is turned into null, so callers need only check for null to
        // know that no comparator class is set.
        if (AUTHENTICATION_PASSWORD_COMPARATOR != null && AUTHENTICATION_PASSWORD_COMPARATOR.length() == 0) {
            AUTHENTICATION_PASSWORD_COMPARATOR = null;
        }
        AUTHENTICATION_PASSWORD_ATTRIBUTE = getString(PropertyDefinition.PASSWORD_ATTRIBUTE);
        AUTHENTICATION_PROVIDER_URL = getString(PropertyDefinition.PROVIDER_URL);
        AUTHENTICATION_CHANGE_PASSWORD_TARGET = getString(PropertyDefinition.CHANGE_PASSWORD_TARGET);
        LDAP_USER_ROOT = getString(PropertyDefinition.USER_ROOT);
        LDAP_USERNAME_ATTRIBUTE = getString(PropertyDefinition.USERNAME_ATTRIBUTE);
        LDAP_USER_IDENTIFIER_ATTRIBUTE = getString(PropertyDefinition.USER_IDENTIFIER_ATTRIBUTE);
        LDAP_USER_IDENTIFIER_VALUE = getString(PropertyDefinition.USER_IDENTIFIER_VALUE);
        LDAP_SEARCH_RECURSIVELY = getBoolean(PropertyDefinition.SEARCH_RECURSIVELY);
        SSO_SAML_ASSERTION_PARAM_NAME = getString(PropertyDefinition.SAML_ASSERTION_PARAM_NAME);
        UDP_PROVIDER = getString(PropertyDefinition.USER_DATA_PROVIDER);
        UDP_ATTRIBUTE_MAP = getString(PropertyDefinition.ATTRIBUTE_MAP);
        UDP_DISABLED_FIELDS = getString(PropertyDefinition.DISABLED_FIELDS);
        UDP_HIDDEN_FIELDS = getString(PropertyDefinition.HIDDEN_FIELDS);
        UDP_USER_DETAIL_MESSAGE = getString(PropertyDefinition.USER_DETAIL_MESSAGE);
        UDP_UPDATE_UPON_LOGIN = getBoolean(PropertyDefinition.UPDATE_UPON_LOGIN);
        ATTACHMENTS_ANTI_VIRUS_SERVER_NAME = getString(PropertyDefinition.ANTI_VIRUS_SERVER_NAME);
        ATTACHMENTS_ANTI_VIRUS_SERVER_PORT = getInt(PropertyDefinition.ANTI_VIRUS_SERVER_PORT);
        ATTACHMENTS_ALLOWED_FILE_EXT = getString(PropertyDefinition.FILE_EXTENSIONS_ALLOWED);
        // The list is replaced by a new one built from the comma separated property, not updated
        // in place.
        ATTACHMENTS_ALLOWED_MIME_TYPES = StringUtil.toList(getString(PropertyDefinition.MIME_TYPES_ALLOWED));
    }

    /**
     * The value of a definition in this configuration, else its default.
     */
    protected String getString(PropertyDefinition prop)
    {
        // Looks the name up in this instance's map and falls back to the definition's default
        // string when the name is absent.
        return getString(prop.getName(), prop.getDefaultString());
    }

    protected boolean getBoolean(PropertyDefinition prop)
    {
        // Boolean.valueOf(String) is true only for "true" ignoring case, so null, empty, "yes" or
        // "1" all give false.
        return Boolean.valueOf(getString(prop)).booleanValue();
    }

    /**
     * The whole-number value of a definition in this configuration, else its default; null when
     * neither is set.
     */
    protected Integer getInteger(PropertyDefinition prop)
    {
        // Trims the text before parsing it; text that is not a whole number throws
        // NumberFormatException instead of yielding null.
        return toInteger(getString(prop));
    }

    private int getInt(PropertyDefinition prop)
    {
        Integer value = getInteger(prop);
        // Maps a missing value to 0, so callers cannot tell an unset property from an explicit 0.
        return value == null ? 0 : value.intValue();
    }

    /**
     * The properties of this configuration whose names start with the prefix.
     */
    public Map<String, String> getPropertiesStartingWith(String prefix)
    {
        // Builds a new map on each call; changing the result leaves this instance unchanged. An
        // empty prefix matches every name.
        Map<String, String> props = new HashMap<String, String>();
        for (String name : keySet()) {
            if (name.startsWith(prefix)) {
                props.put(name, getProperty(name));
            }
        }
        return props;
    }

    /**
     * Loads the system-wide properties again, tells the other servers of the cluster to do the same
     * when notify is set, and drops the current dataset's own values when reloadDataset is set.
     */
    public static void reload(boolean notify, boolean reloadDataset)
    {
        s_log.debug("Reloading application properties...");
        // Reloading the default instance also reassigns the static fields, including
        // MULTI_CUSTOMER_ENABLED, which the next check then reads.
        getDefaultInstance().reloadProperties();
        // The dataset's own values are reloaded only when multi-customer mode is on, judged by the
        // value just loaded.
        if (reloadDataset && MULTI_CUSTOMER_ENABLED) {
            Dataset.getInstance().reloadProperties();
        }
        if (notify) {
            // The broadcast happens after the local reload, so this server already holds the new
            // values when the others are told to reload.
            EventType.RELOAD_PROPERTIES.broadcast();
        }
    }

    /**
     * Loads the properties again here and on the other servers of the cluster.
     */
    public static void reload()
    {
        reload(true, true);
    }

    /**
     * The rows of configuration 1 that no definition describes.
     */
    public static ObjectQuery<Property> getCustomPropertiesQuery()
    {
        // Selects the configuration 1 rows whose names are not among the keys of the definitions
        // map, which are the custom properties stored in the table.
        ObjectQuery<Property> query = Property.select().where(Property.CONFIGURATION_ID.isEqualTo(Long.valueOf(1L)).and(
            Property.PROP_NAME.isNotContainedIn(new ArrayList<String>(PropertyDefinition.s_propertiesByName.keySet()))));
        // The dataset expression is switched off, so only the conditions above choose the rows.
        query.setApplyDatasetExpression(false);
        return query;
    }

    /**
     * The system-wide values of the properties that no definition describes.
     */
    public static RMProperties<String> getCustomProperties()
    {
        // Built from the in-memory default instance, not from the table, so it reflects the last
        // reload. It can differ from getCustomPropertiesQuery if rows changed since then.
        RMProperties<String> props = new RMProperties<String>();
        ApplicationProperties defaults = getDefaultInstance();
        for (String name : defaults.keySet()) {
            if (!PropertyDefinition.s_propertiesByName.containsKey(name)) {
                props.setProperty(name, defaults.getProperty(name));
            }
        }
        return props;
    }

    /* ---------------------------------------------------------------------- *
     * | DATASET VALUES
     * ---------------------------------------------------------------------- */

    protected static String getDatasetString(PropertyDefinition prop)
    {
        return Dataset.getInstance().getString(prop);
    }

    protected static Boolean getDatasetBoolean(PropertyDefinition prop)
    {
        // Boolean.valueOf(String) never returns null; a missing value gives Boolean.FALSE, so the
        // booleanValue() calls below cannot throw.
        return Boolean.valueOf(getDatasetString(prop));
    }

    protected static Integer getDatasetInteger(PropertyDefinition prop)
    {
        return toInteger(getDatasetString(prop));
    }

    protected static Long getDatasetLong(PropertyDefinition prop)
    {
        String value = getDatasetString(prop);
        // Empty or null text gives null; otherwise the text is trimmed, and anything that is not a
        // whole number makes Long.valueOf throw NumberFormatException.
        if (StringUtil.isEmptyString(value)) {
            return null;
        }
        return Long.valueOf(value.trim());
    }

    private static Integer toInteger(String value)
    {
        // Shared by the instance and dataset readers: empty means null, and non-numeric text
        // throws NumberFormatException rather than returning null.
        if (StringUtil.isEmptyString(value)) {
            return null;
        }
        return Integer.valueOf(value.trim());
    }

    private static int getDatasetInt(PropertyDefinition prop)
    {
        Integer value = getDatasetInteger(prop);
        // Empty becomes 0, so the password and username limits built on this method never return
        // null.
        return value == null ? 0 : value.intValue();
    }

    private static boolean getDatasetBooleanValue(String name, boolean defaultValue)
    {
        // The default is turned into the text "true" or "false" so that it can pass through the
        // string lookup and be parsed back.
        return Boolean.valueOf(Dataset.getInstance().getString(name, String.valueOf(defaultValue))).booleanValue();
    }

    public static String getBaseCurrency()
    {
        return getDatasetString(PropertyDefinition.BASE_CURRENCY);
    }

    public static File getJalvolioHome()
    {
        return FileManager.getJalvolioHome();
    }

    public static boolean shouldUseSharedJalvolioHome()
    {
        return getDatasetBoolean(PropertyDefinition.USE_SHARED_JALVOLIO_HOME).booleanValue();
    }

    public static boolean shouldCommitAfterEveryStep()
    {
        return getDatasetBoolean(PropertyDefinition.COMMIT_AFTER_EVERY_STEP).booleanValue();
    }

    public static String getSendMailAs()
    {
        return getDatasetString(PropertyDefinition.SEND_MAIL_AS);
    }

    public static String getSendTextAs()
    {
        return getDatasetString(PropertyDefinition.SEND_TEXT_AS);
    }

    public static String getMailSMTPPortProperty()
    {
        return getDatasetString(PropertyDefinition.MAIL_SMTP_PORT);
    }

    public static boolean shouldUseSMTPAuthProperty()
    {
        return getDatasetBoolean(PropertyDefinition.MAIL_SMTP_AUTH).booleanValue();
    }

    public static boolean shouldUseMailSMTPStartTLSEnabledProperty()
    {
        return getDatasetBoolean(PropertyDefinition.MAIL_SMTP_START_TLS_ENABLE).booleanValue();
    }

    public static boolean shouldUseAlternateHeaders()
    {
        return getDatasetBoolean(PropertyDefinition.USE_ALTERNATE_HEADERS).booleanValue();
    }

    public static String getMaintenanceNotificationEmailAddresses()
    {
        return getDatasetString(PropertyDefinition.MAINTENANCE_NOTIFICATION);
    }

    public static Integer getPasswordMinimumLength()
    {
        // Wraps getDatasetInt, so an unset minimum comes back as 0, not null.
        return Integer.valueOf(getDatasetInt(PropertyDefinition.PASSWORD_MINIMUM_LENGTH));
    }

    public static Integer getMinimumNumberOfLowerCaseCharsInPassword()
    {
        return Integer.valueOf(getDatasetInt(PropertyDefinition.PASSWORD_MINIMUM_LOWER_CASE));
    }

    public static Integer getMinimumNumberOfUpperCaseCharsInPassword()
    {
        return Integer.valueOf(getDatasetInt(PropertyDefinition.PASSWORD_MINIMUM_UPPERCASE));
    }

    public static Integer getMinimumNumberOfNumericCharsInPassword()
    {
        return Integer.valueOf(getDatasetInt(PropertyDefinition.PASSWORD_MINIMUM_NUMERIC_CHARACTERS));
    }

    public static Integer getMinimumNumberOfSpecialCharsInPassword()
    {
        return Integer.valueOf(getDatasetInt(PropertyDefinition.PASSWORD_MINIMUM_SPECIAL_CHARACTERS));
    }

    public static int getPasswordReuseCounter()
    {
        return getDatasetInt(PropertyDefinition.PASSWORD_REUSE_COUNTER);
    }

    /** Days a password stays valid */
    public static int getPasswordExpirationPeriod()
    {
        return getDatasetInt(PropertyDefinition.EXPIRATION_PERIOD);
    }

    public static Integer getNumberOfLoginFailedAttempts()
    {
        // Unlike the password minimums, this returns getDatasetInteger directly, so it is null
        // when the property is unset.
        return getDatasetInteger(PropertyDefinition.LOGIN_FAILED_ATTEMPTS);
    }

    public static boolean allowPasswordCharsRepeat()
    {
        return getDatasetBoolean(PropertyDefinition.ALLOW_PASSWORD_CHARACTERS_REPEAT).booleanValue();
    }

    public static boolean allowConsecutiveIdenticalCharsInPassword()
    {
        return getDatasetBoolean(PropertyDefinition.PASSWORD_CONSECUTIVE).booleanValue();
    }

    public static boolean allowUsernameCharsInPassword()
    {
        return getDatasetBoolean(PropertyDefinition.ALLOW_USERNAME_CHARS_IN_PASSWORD).booleanValue();
    }

    public static boolean shouldCheckPasswordsAgainstDictionary()
    {
        return getDatasetBoolean(PropertyDefinition.CHECK_PASSWORDS_AGAINST_DICTIONARY).booleanValue();
    }

    public static boolean allowSpacesInUsername()
    {
        return getDatasetBoolean(PropertyDefinition.ALLOW_SPACES_IN_USERNAME).booleanValue();
    }

    public static int getUserNameMinimumLength()
    {
        return getDatasetInt(PropertyDefinition.USERNAME_MINIMUM_LENGTH);
    }

    public static int getUserNameMaximumLength()
    {
        return getDatasetInt(PropertyDefinition.USERNAME_MAXIMUM_LENGTH);
    }

    public static boolean isUsernameEditable()
    {
        return getDatasetBoolean(PropertyDefinition.USERNAME_EDITABLE).booleanValue();
    }

    public static boolean isUserSecurityQuestionAnswerEnabled()
    {
        return getDatasetBoolean(PropertyDefinition.ENABLE_USER_SECURITY_QUESTION_ANSWER).booleanValue();
    }

    public static boolean shouldPopupPasswordToAdministrator()
    {
        return getDatasetBoolean(PropertyDefinition.SHOULD_POPUP_PASSWORD_TO_ADMINISTRATOR).booleanValue();
    }

    public static boolean shouldSendUserActivationEmail()
    {
        return getDatasetBoolean(PropertyDefinition.SHOULD_SEND_USER_ACTIVATION_EMAIL).booleanValue();
    }

    public static boolean shouldSendSeparateMailForUsernameAndPassword()
    {
        return getDatasetBoolean(PropertyDefinition.USER_ACTIVATION_EMAIL).booleanValue();
    }

    public static boolean shouldSendUserLockoutEmail()
    {
        return getDatasetBoolean(PropertyDefinition.SHOULD_SEND_USER_LOCKOUT_EMAIL).booleanValue();
    }

    public static boolean shouldSendUserSuspensionEmail()
    {
        return getDatasetBoolean(PropertyDefinition.SHOULD_SEND_USER_SUSPENSION_EMAIL).booleanValue();
    }

    public static boolean shouldResetPasswordUponReactivation()
    {
        return getDatasetBoolean(PropertyDefinition.RESET_PASSWORD_UPON_REACTIVATION).booleanValue();
    }

    public static boolean isHrInfoSecurityRequired()
    {
        return getDatasetBoolean(PropertyDefinition.HR_INFO_SECURITY_REQUIRED).booleanValue();
    }

    public static boolean isEnabledPropertyChangeCommentsPrompt()
    {
        return getDatasetBoolean(PropertyDefinition.ENABLE_PROPERTY_CHANGE_COMMENTS_PROMPT).booleanValue();
    }

    public static boolean shouldRestoreFormGroupsInEditMode()
    {
        return getDatasetBoolean(PropertyDefinition.RESTORE_FORM_GROUPS_EDIT_MODE).booleanValue();
    }

    public static boolean shouldRememberLoginId()
    {
        return getDatasetBoolean(PropertyDefinition.REMEMBER_LOGIN_ID).booleanValue();
    }

    public static String getLoginDialogBannerText()
    {
        return getDatasetString(PropertyDefinition.LOGIN_DIALOG_BANNER_TEXT);
    }

    public static boolean shouldAdvertiseWebServices()
    {
        return getDatasetBoolean(PropertyDefinition.ADVERTISE_WEB_SERVICES).booleanValue();
    }

    public static boolean shouldDisplayDetailsOnSystemErrorDialogs()
    {
        return getDatasetBoolean(PropertyDefinition.DISPLAY_DETAILS_ON_SYSTEM_ERROR_DIALOGS).booleanValue();
    }

    public static boolean shouldDisplayCountOnAttachmentTab()
    {
        return getDatasetBoolean(PropertyDefinition.DISPLAY_COUNT_ON_ATTACHMENT_TAB).booleanValue();
    }

    public static boolean ShowBatchTrackingProperty()
    {
        return getDatasetBoolean(PropertyDefinition.SHOW_BATCH_TRACKING).booleanValue();
    }

    public static boolean areBetaFeaturesEnabled()
    {
        return getDatasetBoolean(PropertyDefinition.ENABLE_BETA_FEATURES).booleanValue();
    }

    public static boolean displayRowCount()
    {
        return getDatasetBoolean(PropertyDefinition.DISPLAY_ROW_COUNT).booleanValue();
    }

    public static boolean enableRowCountPreference()
    {
        return getDatasetBoolean(PropertyDefinition.ENABLE_ROW_COUNT_PREFERENCE).booleanValue();
    }

    /** The display name of the skin users get unless they choose their own */
    public static String defaultSkinPreference()
    {
        return getDatasetString(PropertyDefinition.DEFAULT_SKIN);
    }

    public static boolean enableDefaultSkinPreference()
    {
        return getDatasetBoolean(PropertyDefinition.ENABLE_SKIN_PREFERENCE).booleanValue();
    }

    public static boolean shouldRenderReportsInAllCaps()
    {
        return getDatasetBoolean(PropertyDefinition.RENDER_REPORTS_IN_ALL_CAPS).booleanValue();
    }

    public static String getAllowedBrandingLanguages()
    {
        return getDatasetString(PropertyDefinition.BRANDING_LANGUAGES_ALLOWED);
    }

    /** The application account that is the primary customer, or null */
    public static ApplicationAccount getPrimaryCustomer()
    {
        // An empty setting means there is no primary customer, and null is returned without a
        // lookup.
        String aaId = getDatasetString(PropertyDefinition.PRIMARY_CUSTOMER);
        if (StringUtil.isEmptyString(aaId)) {
            return null;
        }
        try {
            // An id naming no existing account is logged as a warning and treated like no setting,
            // returning null instead of throwing.
            return ApplicationAccount.findByKey(aaId);
        }
        catch (NoSuchObjectException e) {
            s_log.warn(e);
            return null;
        }
    }

    /** Minutes an external authentication verification code stays valid */
    public static Integer getExternalAuthVerificationCodeExpiration()
    {
        // Null when the property is unset, because getDatasetInteger maps empty text to null.
        return getDatasetInteger(PropertyDefinition.EXTERNAL_AUTH_VERFICATION_CODE_EXPIRATION);
    }

    /** Class name of the authentication provider */
    public static String getAuthenticationProvider()
    {
        return getDatasetString(PropertyDefinition.AUTHENTICATION_PROVIDER);
    }

    public static String getAuthenticationChangePasswordUrl()
    {
        return getDatasetString(PropertyDefinition.CHANGE_PASSWORD_URL);
    }

    public static String getAuthenticationChangePasswordHtml()
    {
        return getDatasetString(PropertyDefinition.CHANGE_PASSWORD_HTML);
    }

    public static boolean shouldDisplayChangePassword()
    {
        return getDatasetBoolean(PropertyDefinition.DISPLAY_CHANGE_PASSWORD).booleanValue();
    }

    /**
     * A new instance of the single sign-on adapter class the property names, or null when none is
     * named.
     */
    public static SSOAdapter getSSOAdapter()
    {
        // A fresh adapter is created on every call; nothing caches it.
        String className = getDatasetString(PropertyDefinition.SSO_ADAPTER);
        if (StringUtil.isEmptyString(className)) {
            return null;
        }
        try {
            // The class name is trimmed before loading, and the class needs a public no-argument
            // constructor for newInstance.
            return (SSOAdapter) Class.forName(className.trim()).newInstance();
        }
        catch (Exception e) {
            // Any failure, such as an unknown class, a failing constructor or a class that is not
            // an SSOAdapter, is rethrown unchecked.
            throw new RMRuntimeException(e);
        }
    }

    /** Comma separated codes of the applications single sign-on is enabled for */
    public static String getSSOEnabledApplications()
    {
        return getDatasetString(PropertyDefinition.SSO_ENABLED_APPLICATIONS);
    }

    public static String getSSOErrorURLValue()
    {
        return getDatasetString(PropertyDefinition.SSO_ERROR_URL_VALUE);
    }

    public static String getSSOLogoutURLValue()
    {
        return getDatasetString(PropertyDefinition.SSO_LOGOUT_URL_VALUE);
    }

    public static boolean getSSOByPassErrorDialog()
    {
        return getDatasetBoolean(PropertyDefinition.SSO_BY_PASS_ERROR_DIALOG).booleanValue();
    }

    public static boolean getSSOByPassLogOutDialog()
    {
        return getDatasetBoolean(PropertyDefinition.SSO_BY_PASS_LOGOUT_DIALOG).booleanValue();
    }

    public static String getSAMLAssertionParamName()
    {
        return getDatasetString(PropertyDefinition.SAML_ASSERTION_PARAM_NAME);
    }

    public static boolean isSSOSAMLVersion()
    {
        return getDatasetBoolean(PropertyDefinition.SSO_SAML_VERSION).booleanValue();
    }

    public static boolean isCertificateEmbeddedWithSAML()
    {
        return getDatasetBoolean(PropertyDefinition.SSO_CERTIFICATE_EMBEDDED_WITH_SAML).booleanValue();
    }

    public static String getSSOKeystoreLocation()
    {
        return getDatasetString(PropertyDefinition.SSO_KEYSTORE_LOCATION);
    }

    /** The keystore password, decrypted; it is stored encrypted */
    public static String getSSOKeystorePassword()
    {
        String password = getDatasetString(PropertyDefinition.SSO_KEYSTORE_PASSWORD);
        if (password != null) {
            // Only a non-null value is decrypted; an empty string is still passed to decrypt.
            password = TEA.getInstance().decrypt(password);
        }
        return password;
    }

    public static boolean shouldValidateAgainstSystemTime()
    {
        return getDatasetBoolean(PropertyDefinition.VALIDATE_AGAINST_SYSTEM_TIME).booleanValue();
    }

    public static boolean shouldValidateForAssertionId()
    {
        return getDatasetBoolean(PropertyDefinition.VALIDATE_FOR_ASSERTION_ID).booleanValue();
    }

    public static boolean shouldValidateForRecipientAttributeMatch()
    {
        return getDatasetBoolean(PropertyDefinition.VALIDATE_FOR_RECIPIENT_ATTRIBUTE_MATCH).booleanValue();
    }

    public static boolean isUserAuditEventLogEnabled()
    {
        return getDatasetBoolean(PropertyDefinition.USER_AUDIT_EVENT_LOG_ENABLE).booleanValue();
    }

    public static int getUserAuditEventLogRetainDays()
    {
        return getDatasetInt(PropertyDefinition.USER_AUDIT_EVENT_LOG_DAYS_TO_RETAIN);
    }

    public static int getUserAuditEventLogArchiveFileRetainDays()
    {
        return getDatasetInt(PropertyDefinition.USER_AUDIT_EVENT_LOG_ARCHIVE_FILE_DAYS_TO_RETAIN);
    }

    /**
     * The event types the user audit log records, from the comma separated list of type names
     * (which holds "N/A" when none is chosen).
     */
    public static Map<UserAuditEventType, Boolean> getUserAuditEventLogFilters()
    {
        // Each name in the list is compared with the enum constant names exactly. "N/A" can never
        // match, because Java identifiers cannot contain '/', so it yields an empty map.
        List<String> names = StringUtil.toList(getDatasetString(PropertyDefinition.USER_AUDIT_EVENT_LOG_FILTER));
        Map<UserAuditEventType, Boolean> filters = new HashMap<UserAuditEventType, Boolean>();
        // Only chosen types get an entry, set to TRUE; a type that was not chosen has no key, so
        // get returns null for it rather than FALSE.
        for (UserAuditEventType type : UserAuditEventType.values()) {
            if (names.contains(type.name())) {
                filters.put(type, Boolean.TRUE);
            }
        }
        return filters;
    }

    public static boolean shouldListenToList()
    {
        // Defaults to true when no value is set, unlike most of the boolean getters here.
        return getDatasetBooleanValue(LISTEN_TO_LIST_PROPERTY, true);
    }

    public static int getNumberOfRecordsForAverageRunningTime()
    {
        // Falls back to 10 runs when unset; the value is trimmed, and text that is not a whole
        // number makes parseInt throw NumberFormatException.
        return Integer.parseInt(Dataset.getInstance().getString(RECORDS_FOR_AVERAGE_PROPERTY, "10").trim());
    }

    public static boolean shouldCompressReportSubscriptionAttachments()
    {
        // Defaults to false, so attachments are sent unzipped unless the property is set to
        // "true".
        return getDatasetBooleanValue(COMPRESS_SUBSCRIPTION_ATTACHMENTS_PROPERTY, false);
    }
}
