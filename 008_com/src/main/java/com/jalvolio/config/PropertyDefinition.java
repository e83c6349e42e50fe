/*
 * Keeps one definition object per application property, and lets the rest of the platform find,
 * read, edit and store that property. Each definition registers itself by name in a shared static
 * map as it is constructed, and this class's own constants fill that map when the class is
 * initialized. The _overridable flag is chosen once in the constructor and sets where everything
 * else goes: reads come from the current dataset or the system-wide properties, and writes go to
 * the current configuration's PROPERTY rows or to configuration 1. A property page calls
 * createControl to build the editor and validate to check the input, then saveProperty.
 * saveProperty writes the row through saveOrUpdate and, only when the stored text changed, saves a
 * ConfigurationTracking entry and calls firePropertyChanged.
 */
package com.jalvolio.config;

import com.jalvolio.config.property.attachment.AntiVirusServerNameProperty;
import com.jalvolio.config.property.attachment.AntiVirusServerPortProperty;
import com.jalvolio.config.property.attachment.AntiVirusServerTimeoutProperty;
import com.jalvolio.config.property.attachment.DisplayCountOnAttachmentTabProperty;
import com.jalvolio.config.property.attachment.FileExtensionsAllowedProperty;
import com.jalvolio.config.property.attachment.MimeTypesAllowedProperty;
import com.jalvolio.config.property.auth.AuthenticationJavaNamingFactoryInitial;
import com.jalvolio.config.property.auth.AuthenticationProviderProperty;
import com.jalvolio.config.property.auth.AuthenticationStrategyProperty;
import com.jalvolio.config.property.auth.ChangePasswordHtmlProperty;
import com.jalvolio.config.property.auth.ChangePasswordTargetProperty;
import com.jalvolio.config.property.auth.ChangePasswordUrlProperty;
import com.jalvolio.config.property.auth.DisplayChangePasswordProperty;
import com.jalvolio.config.property.auth.ExternalAuthenticationForUserProperty;
import com.jalvolio.config.property.auth.HashingAlgorithmProperty;
import com.jalvolio.config.property.auth.PasswordAttributeProperty;
import com.jalvolio.config.property.auth.PasswordComparatorProperty;
import com.jalvolio.config.property.auth.ProviderURLProperty;
import com.jalvolio.config.property.auth.SaltProperty;
import com.jalvolio.config.property.auth.SearchRecursivelyProperty;
import com.jalvolio.config.property.auth.SecurityAuthenticationProperty;
import com.jalvolio.config.property.auth.SecurityCredentialsProperty;
import com.jalvolio.config.property.auth.SecurityPrincipalProperty;
import com.jalvolio.config.property.auth.UserIdentifierAttributeProperty;
import com.jalvolio.config.property.auth.UserIdentifierValueProperty;
import com.jalvolio.config.property.auth.UserRootProperty;
import com.jalvolio.config.property.auth.UsernameAttributeProperty;
import com.jalvolio.config.property.batchupload.ShowBatchTrackingProperty;
import com.jalvolio.config.property.clarity.ClarityEnabledProperty;
import com.jalvolio.config.property.clarity.DownloadThresholdProperty;
import com.jalvolio.config.property.clarity.InteractiveReportThresholdProperty;
import com.jalvolio.config.property.clarity.JobReportThresholdProperty;
import com.jalvolio.config.property.clarity.RenderReportsInAllCapsProperty;
import com.jalvolio.config.property.clarity.ReportColumnThresholdProperty;
import com.jalvolio.config.property.file.CamUnzipExecutableProperty;
import com.jalvolio.config.property.file.PkUnzipExecutableProperty;
import com.jalvolio.config.property.file.UseFileUploadAppletProperty;
import com.jalvolio.config.property.job.ArchiveDirectoryProperty;
import com.jalvolio.config.property.job.CustomJobsProperty;
import com.jalvolio.config.property.job.DaysWorthOfJobsToKeepProperty;
import com.jalvolio.config.property.job.JobThreadCountProperty;
import com.jalvolio.config.property.log.Log4JPropertiesProperty;
import com.jalvolio.config.property.log.LogFileSizeProperty;
import com.jalvolio.config.property.log.LogFormatProperty;
import com.jalvolio.config.property.log.LogSQLProperty;
import com.jalvolio.config.property.log.LogToConsoleProperty;
import com.jalvolio.config.property.log.LogToFileProperty;
import com.jalvolio.config.property.log.NumberOfLogFilesProperty;
import com.jalvolio.config.property.mail.AlternateMailHostProperty;
import com.jalvolio.config.property.mail.ErrorEmailProperty;
import com.jalvolio.config.property.mail.MailConnectionTimeoutProperty;
import com.jalvolio.config.property.mail.MailHostProperty;
import com.jalvolio.config.property.mail.MailSMTPAuthProperty;
import com.jalvolio.config.property.mail.MailSMTPPortProperty;
import com.jalvolio.config.property.mail.MailSMTPStartTLSEnableProperty;
import com.jalvolio.config.property.mail.MailSocketIOTimeoutProperty;
import com.jalvolio.config.property.mail.MailSubjectTagProperty;
import com.jalvolio.config.property.mail.SendMailAsProperty;
import com.jalvolio.config.property.mail.SendTextAsProperty;
import com.jalvolio.config.property.mail.UseAlternateHeadersProperty;
import com.jalvolio.config.property.notification.ExternalAuthVerficationCodeExpirationProperty;
import com.jalvolio.config.property.notification.ForgotPasswordNotificationProperty;
import com.jalvolio.config.property.notification.ForgotUsernameNotificationProperty;
import com.jalvolio.config.property.notification.PasswordReset1EmailNotificationProperty;
import com.jalvolio.config.property.notification.PasswordReset2EmailNotificationProperty;
import com.jalvolio.config.property.notification.UserLockoutNotificationProperty;
import com.jalvolio.config.property.notification.UserSuspensionNotificationProperty;
import com.jalvolio.config.property.server.BPMExecutionIntervalProperty;
import com.jalvolio.config.property.server.BaseCurrencyProperty;
import com.jalvolio.config.property.server.CommitAfterEveryStepProperty;
import com.jalvolio.config.property.server.CompressionThresholdProperty;
import com.jalvolio.config.property.server.DisplayRowCountProperty;
import com.jalvolio.config.property.server.EnableCompressionProperty;
import com.jalvolio.config.property.server.EnableResponseTimeStorageProperty;
import com.jalvolio.config.property.server.EnableRowCountPreferenceProperty;
import com.jalvolio.config.property.server.GenerateRenderIdsProperty;
import com.jalvolio.config.property.server.PercentileFirstThresholdProperty;
import com.jalvolio.config.property.server.PercentileFourthThresholdProperty;
import com.jalvolio.config.property.server.PercentileSecondThresholdProperty;
import com.jalvolio.config.property.server.PercentileThirdThresholdProperty;
import com.jalvolio.config.property.sso.CertificateEmbeddedWithSamlProperty;
import com.jalvolio.config.property.sso.SSOAdapterProperty;
import com.jalvolio.config.property.sso.SSOByPassErrorDialogProperty;
import com.jalvolio.config.property.sso.SSOByPassLogoutDialogProperty;
import com.jalvolio.config.property.sso.SSOEnabledApplicationsProperty;
import com.jalvolio.config.property.sso.SSOErrorURLValueProperty;
import com.jalvolio.config.property.sso.SSOKeyStoreLocationProperty;
import com.jalvolio.config.property.sso.SSOKeyStorePasswordProperty;
import com.jalvolio.config.property.sso.SSOLogoutURLValueProperty;
import com.jalvolio.config.property.sso.SSOSamlVersionProperty;
import com.jalvolio.config.property.sso.SamlAssertionParamNameProperty;
import com.jalvolio.config.property.sso.SsoModeProperty;
import com.jalvolio.config.property.sso.ValidateAgainstSystemTimeProperty;
import com.jalvolio.config.property.sso.ValidateForAssertionIdProperty;
import com.jalvolio.config.property.sso.ValidateForConsumedAssertionProperty;
import com.jalvolio.config.property.sso.ValidateForRecipientAttributeMatchProperty;
import com.jalvolio.config.property.sso.audit.UserAuditEventLogArchiveFileDaysToRetainProperty;
import com.jalvolio.config.property.sso.audit.UserAuditEventLogDaysToRetainProperty;
import com.jalvolio.config.property.sso.audit.UserAuditEventLogEnableProperty;
import com.jalvolio.config.property.sso.audit.UserAuditEventLogFilterProperty;
import com.jalvolio.config.property.system.AdvertiseWebServicesProperty;
import com.jalvolio.config.property.system.AllowMultiCustomerURLForAllProperty;
import com.jalvolio.config.property.system.BrandingLanguagesAllowedProperty;
import com.jalvolio.config.property.system.DefaultSkinProperty;
import com.jalvolio.config.property.system.DemoModeProperty;
import com.jalvolio.config.property.system.DisplayDetailsOnSystemErrorDialogsProperty;
import com.jalvolio.config.property.system.EnableBetaFeaturesProperty;
import com.jalvolio.config.property.system.EnablePropertyChangeCommentsPromptProperty;
import com.jalvolio.config.property.system.EnableSkinPreferenceProperty;
import com.jalvolio.config.property.system.EnableTranslationProperty;
import com.jalvolio.config.property.system.LoginDialogBannerTextProperty;
import com.jalvolio.config.property.system.MaintenanceNotificationProperty;
import com.jalvolio.config.property.system.MultiCustomerEnabledProperty;
import com.jalvolio.config.property.system.PrimaryCustomerProperty;
import com.jalvolio.config.property.system.RememberLoginIdProperty;
import com.jalvolio.config.property.system.RestoreFormGroupsEditModeProperty;
import com.jalvolio.config.property.system.SQLQueryDownloadLimitProperty;
import com.jalvolio.config.property.system.SessionFailoverEnabledProperty;
import com.jalvolio.config.property.system.TechSupportUserProperty;
import com.jalvolio.config.property.system.UseSharedJalvolioHomeProperty;
import com.jalvolio.config.property.user.AllowPasswordCharactersRepeatProperty;
import com.jalvolio.config.property.user.AllowSpacesInUsernameProperty;
import com.jalvolio.config.property.user.AllowUsernameCharsInPasswordProperty;
import com.jalvolio.config.property.user.CheckPasswordsAgainstDictionaryProperty;
import com.jalvolio.config.property.user.EnableUserSecurityQuestionAnswerProperty;
import com.jalvolio.config.property.user.ExpirationPeriodProperty;
import com.jalvolio.config.property.user.GPGExecutablePathProperty;
import com.jalvolio.config.property.user.HrInfoSecurityRequiredProperty;
import com.jalvolio.config.property.user.LoginFailedAttemptsProperty;
import com.jalvolio.config.property.user.MaxInactiveIntervalProperty;
import com.jalvolio.config.property.user.PasswordConsecutiveProperty;
import com.jalvolio.config.property.user.PasswordMinimumLengthProperty;
import com.jalvolio.config.property.user.PasswordMinimumLowerCaseProperty;
import com.jalvolio.config.property.user.PasswordMinimumNumericCharactersProperty;
import com.jalvolio.config.property.user.PasswordMinimumSpecialCharactersProperty;
import com.jalvolio.config.property.user.PasswordMinimumUppercaseProperty;
import com.jalvolio.config.property.user.PasswordReuseCounterProperty;
import com.jalvolio.config.property.user.ResetPasswordTimeoutProperty;
import com.jalvolio.config.property.user.ResetPasswordUponReactivationProperty;
import com.jalvolio.config.property.user.SessionDaysToRetainProperty;
import com.jalvolio.config.property.user.ShouldPopupPasswordToAdministratorProperty;
import com.jalvolio.config.property.user.ShouldSendUserActivationEmailProperty;
import com.jalvolio.config.property.user.ShouldSendUserLockoutEmailProperty;
import com.jalvolio.config.property.user.ShouldSendUserSuspensionEmailProperty;
import com.jalvolio.config.property.user.ShouldShowResetPasswordEmailsInSendersOutboxProperty;
import com.jalvolio.config.property.user.TemporaryPasswordLifetimeProperty;
import com.jalvolio.config.property.user.UserActivationEmailProperty;
import com.jalvolio.config.property.user.UserDeletionDurationProperty;
import com.jalvolio.config.property.user.UserSuspensionDurationProperty;
import com.jalvolio.config.property.user.UsernameEditableProperty;
import com.jalvolio.config.property.user.UsernameMaximumLengthProperty;
import com.jalvolio.config.property.user.UsernameMinimumLengthProperty;
import com.jalvolio.config.property.userdata.AttributeMapProperty;
import com.jalvolio.config.property.userdata.DisabledFieldsProperty;
import com.jalvolio.config.property.userdata.HiddenFieldsProperty;
import com.jalvolio.config.property.userdata.UnavailableUserActionProperty;
import com.jalvolio.config.property.userdata.UpdateUponLoginProperty;
import com.jalvolio.config.property.userdata.UserDataProviderProperty;
import com.jalvolio.config.property.userdata.UserDetailMessageProperty;
import com.jalvolio.exception.RMException;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.log.Logger;
import com.jalvolio.metadata.ControlType;
import com.jalvolio.model.Configuration;
import com.jalvolio.model.ConfigurationTracking;
import com.jalvolio.model.Dataset;
import com.jalvolio.model.Property;
import com.jalvolio.or.ObjectList;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.ui.form.control.CheckBoxControl;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.form.control.SelectControl;
import com.jalvolio.ui.form.control.TextAreaControl;
import com.jalvolio.ui.form.control.TextFieldControl;

import java.util.HashMap;
import java.util.Map;

import nextapp.echo2.app.Extent;

/**
 * Describes one application property: its name in the PROPERTY table, its default value, and how
 * it is shown and edited on the property pages. Every definition registers itself by name when it
 * is created; the platform's definitions are the constants below, so loading this class makes
 * them all known to the {@link PropertyManager}. Values are read through the current dataset (see
 * {@link ApplicationProperties}) and written back as PROPERTY rows.
 */
public class PropertyDefinition implements Comparable<PropertyDefinition>
{
    /**
     * Every definition by name, filled by the constructor. Declared before the constants so it
     * exists when they are created.
     */
    static final Map<String, PropertyDefinition> s_propertiesByName = new HashMap<String, PropertyDefinition>();

    /**
     * Each constant is built while this class is initialized, in the order written here. Whichever
     * constructor a subclass calls, construction passes through the three-argument constructor,
     * which adds the instance to s_propertiesByName. Once the last constant is built, every one of
     * them can be found by its name.
     */
    public static final PropertyDefinition ADVERTISE_WEB_SERVICES = new AdvertiseWebServicesProperty();
    public static final PropertyDefinition ALLOW_MULTI_CUSTOMER_URL_FOR_ALL = new AllowMultiCustomerURLForAllProperty();
    public static final PropertyDefinition ALLOW_PASSWORD_CHARACTERS_REPEAT = new AllowPasswordCharactersRepeatProperty();
    public static final PropertyDefinition ALLOW_SPACES_IN_USERNAME = new AllowSpacesInUsernameProperty();
    public static final PropertyDefinition ALLOW_USERNAME_CHARS_IN_PASSWORD = new AllowUsernameCharsInPasswordProperty();
    public static final PropertyDefinition ALTERNATE_MAIL_HOST = new AlternateMailHostProperty();
    public static final PropertyDefinition ANTI_VIRUS_SERVER_NAME = new AntiVirusServerNameProperty();
    public static final PropertyDefinition ANTI_VIRUS_SERVER_PORT = new AntiVirusServerPortProperty();
    public static final PropertyDefinition ANTI_VIRUS_SERVER_TIMEOUT = new AntiVirusServerTimeoutProperty();
    public static final PropertyDefinition ARCHIVE_DIRECTORY = new ArchiveDirectoryProperty();
    public static final PropertyDefinition ATTRIBUTE_MAP = new AttributeMapProperty();
    public static final PropertyDefinition AUTHENTICATION_JAVA_NAMING_FACTORY_INITIAL = new AuthenticationJavaNamingFactoryInitial();
    public static final PropertyDefinition AUTHENTICATION_PROVIDER = new AuthenticationProviderProperty();
    public static final PropertyDefinition AUTHENTICATION_STRATEGY = new AuthenticationStrategyProperty();
    public static final PropertyDefinition BASE_CURRENCY = new BaseCurrencyProperty();
    public static final PropertyDefinition BPM_EXECUTION_INTERVAL = new BPMExecutionIntervalProperty();
    public static final PropertyDefinition BRANDING_LANGUAGES_ALLOWED = new BrandingLanguagesAllowedProperty();
    public static final PropertyDefinition CAM_UNZIP_EXECUTABLE = new CamUnzipExecutableProperty();
    public static final PropertyDefinition CHANGE_PASSWORD_HTML = new ChangePasswordHtmlProperty();
    public static final PropertyDefinition CHANGE_PASSWORD_TARGET = new ChangePasswordTargetProperty();
    public static final PropertyDefinition CHANGE_PASSWORD_URL = new ChangePasswordUrlProperty();
    public static final PropertyDefinition CHECK_PASSWORDS_AGAINST_DICTIONARY = new CheckPasswordsAgainstDictionaryProperty();
    public static final PropertyDefinition CLARITY_ENABLED = new ClarityEnabledProperty();
    public static final PropertyDefinition COMMIT_AFTER_EVERY_STEP = new CommitAfterEveryStepProperty();
    public static final PropertyDefinition COMPRESSION_THRESHOLD = new CompressionThresholdProperty();
    public static final PropertyDefinition CUSTOM_JOBS = new CustomJobsProperty();
    public static final PropertyDefinition DAYS_WORTH_OF_JOBS_TO_KEEP = new DaysWorthOfJobsToKeepProperty();
    public static final PropertyDefinition DEFAULT_SKIN = new DefaultSkinProperty();
    public static final PropertyDefinition DEMO_MODE = new DemoModeProperty();
    public static final PropertyDefinition DISABLED_FIELDS = new DisabledFieldsProperty();
    public static final PropertyDefinition DISPLAY_CHANGE_PASSWORD = new DisplayChangePasswordProperty();
    public static final PropertyDefinition DISPLAY_COUNT_ON_ATTACHMENT_TAB = new DisplayCountOnAttachmentTabProperty();
    public static final PropertyDefinition DISPLAY_DETAILS_ON_SYSTEM_ERROR_DIALOGS = new DisplayDetailsOnSystemErrorDialogsProperty();
    public static final PropertyDefinition DISPLAY_ROW_COUNT = new DisplayRowCountProperty();
    public static final PropertyDefinition DOWNLOAD_THRESHOLD = new DownloadThresholdProperty();
    public static final PropertyDefinition ENABLE_BETA_FEATURES = new EnableBetaFeaturesProperty();
    public static final PropertyDefinition ENABLE_COMPRESSION = new EnableCompressionProperty();
    public static final PropertyDefinition ENABLE_PROPERTY_CHANGE_COMMENTS_PROMPT = new EnablePropertyChangeCommentsPromptProperty();
    public static final PropertyDefinition ENABLE_RESPONSE_TIME_STORAGE = new EnableResponseTimeStorageProperty();
    public static final PropertyDefinition ENABLE_ROW_COUNT_PREFERENCE = new EnableRowCountPreferenceProperty();
    public static final PropertyDefinition ENABLE_SKIN_PREFERENCE = new EnableSkinPreferenceProperty();
    public static final PropertyDefinition ENABLE_TRANSLATION = new EnableTranslationProperty();
    public static final PropertyDefinition ENABLE_USER_SECURITY_QUESTION_ANSWER = new EnableUserSecurityQuestionAnswerProperty();
    public static final PropertyDefinition ERROR_EMAIL = new ErrorEmailProperty();
    public static final PropertyDefinition EXPIRATION_PERIOD = new ExpirationPeriodProperty();
    public static final PropertyDefinition EXTERNAL_AUTHENTICATION_FOR_USER = new ExternalAuthenticationForUserProperty();
    public static final PropertyDefinition EXTERNAL_AUTH_VERFICATION_CODE_EXPIRATION = new ExternalAuthVerficationCodeExpirationProperty();
    public static final PropertyDefinition FILE_EXTENSIONS_ALLOWED = new FileExtensionsAllowedProperty();
    public static final PropertyDefinition FORGOT_PASSWORD_NOTIFICATION = new ForgotPasswordNotificationProperty();
    public static final PropertyDefinition FORGOT_USERNAME_NOTIFICATION = new ForgotUsernameNotificationProperty();
    public static final PropertyDefinition GENERATE_RENDER_IDS = new GenerateRenderIdsProperty();
    public static final PropertyDefinition GPG_EXECUTABLE_PATH = new GPGExecutablePathProperty();
    public static final PropertyDefinition HASHING_ALGORITHM = new HashingAlgorithmProperty();
    public static final PropertyDefinition HIDDEN_FIELDS = new HiddenFieldsProperty();
    public static final PropertyDefinition HR_INFO_SECURITY_REQUIRED = new HrInfoSecurityRequiredProperty();
    public static final PropertyDefinition INTERACTIVE_REPORT_THRESHOLD = new InteractiveReportThresholdProperty();
    public static final PropertyDefinition JOB_REPORT_THRESHOLD = new JobReportThresholdProperty();
    public static final PropertyDefinition JOB_THREAD_COUNT = new JobThreadCountProperty();
    public static final PropertyDefinition LOG4J_PROPERTIES = new Log4JPropertiesProperty();
    public static final PropertyDefinition LOGIN_DIALOG_BANNER_TEXT = new LoginDialogBannerTextProperty();
    public static final PropertyDefinition LOGIN_FAILED_ATTEMPTS = new LoginFailedAttemptsProperty();
    public static final PropertyDefinition LOG_FILE_SIZE = new LogFileSizeProperty();
    public static final PropertyDefinition LOG_FORMAT = new LogFormatProperty();
    public static final PropertyDefinition LOG_SQL = new LogSQLProperty();
    public static final PropertyDefinition LOG_TO_CONSOLE = new LogToConsoleProperty();
    public static final PropertyDefinition LOG_TO_FILE = new LogToFileProperty();
    public static final PropertyDefinition MAIL_CONNECTION_TIMEOUT = new MailConnectionTimeoutProperty();
    public static final PropertyDefinition MAIL_HOST = new MailHostProperty();
    public static final PropertyDefinition MAIL_SMTP_AUTH = new MailSMTPAuthProperty();
    public static final PropertyDefinition MAIL_SMTP_PORT = new MailSMTPPortProperty();
    public static final PropertyDefinition MAIL_SMTP_START_TLS_ENABLE = new MailSMTPStartTLSEnableProperty();
    public static final PropertyDefinition MAIL_SOCKET_IO_TIMEOUT = new MailSocketIOTimeoutProperty();
    public static final PropertyDefinition MAIL_SUBJECT_TAG = new MailSubjectTagProperty();
    public static final PropertyDefinition MAINTENANCE_NOTIFICATION = new MaintenanceNotificationProperty();
    public static final PropertyDefinition MAX_INACTIVE_INTERVAL = new MaxInactiveIntervalProperty();
    public static final PropertyDefinition MIME_TYPES_ALLOWED = new MimeTypesAllowedProperty();
    public static final PropertyDefinition MULTI_CUSTOMER_ENABLED = new MultiCustomerEnabledProperty();
    public static final PropertyDefinition NUMBER_OF_LOG_FILES = new NumberOfLogFilesProperty();
    public static final PropertyDefinition PASSWORD_ATTRIBUTE = new PasswordAttributeProperty();
    public static final PropertyDefinition PASSWORD_COMPARATOR = new PasswordComparatorProperty();
    public static final PropertyDefinition PASSWORD_CONSECUTIVE = new PasswordConsecutiveProperty();
    public static final PropertyDefinition PASSWORD_MINIMUM_LENGTH = new PasswordMinimumLengthProperty();
    public static final PropertyDefinition PASSWORD_MINIMUM_LOWER_CASE = new PasswordMinimumLowerCaseProperty();
    public static final PropertyDefinition PASSWORD_MINIMUM_NUMERIC_CHARACTERS = new PasswordMinimumNumericCharactersProperty();
    public static final PropertyDefinition PASSWORD_MINIMUM_SPECIAL_CHARACTERS = new PasswordMinimumSpecialCharactersProperty();
    public static final PropertyDefinition PASSWORD_MINIMUM_UPPERCASE = new PasswordMinimumUppercaseProperty();
    public static final PropertyDefinition PASSWORD_RESET1_EMAIL_NOTIFICATION = new PasswordReset1EmailNotificationProperty();
    public static final PropertyDefinition PASSWORD_RESET2_EMAIL_NOTIFICATION = new PasswordReset2EmailNotificationProperty();
    public static final PropertyDefinition PASSWORD_REUSE_COUNTER = new PasswordReuseCounterProperty();
    public static final PropertyDefinition PERCENTILE_FIRST_THRESHOLD = new PercentileFirstThresholdProperty();
    public static final PropertyDefinition PERCENTILE_FOURTH_THRESHOLD = new PercentileFourthThresholdProperty();
    public static final PropertyDefinition PERCENTILE_SECOND_THRESHOLD = new PercentileSecondThresholdProperty();
    public static final PropertyDefinition PERCENTILE_THIRD_THRESHOLD = new PercentileThirdThresholdProperty();
    public static final PropertyDefinition PK_UNZIP_EXECUTABLE = new PkUnzipExecutableProperty();
    public static final PropertyDefinition PRIMARY_CUSTOMER = new PrimaryCustomerProperty();
    public static final PropertyDefinition PROVIDER_URL = new ProviderURLProperty();
    public static final PropertyDefinition REMEMBER_LOGIN_ID = new RememberLoginIdProperty();
    public static final PropertyDefinition RENDER_REPORTS_IN_ALL_CAPS = new RenderReportsInAllCapsProperty();
    public static final PropertyDefinition REPORT_COLUMN_THRESHOLD = new ReportColumnThresholdProperty();
    public static final PropertyDefinition RESET_PASSWORD_TIMEOUT = new ResetPasswordTimeoutProperty();
    public static final PropertyDefinition RESET_PASSWORD_UPON_REACTIVATION = new ResetPasswordUponReactivationProperty();
    public static final PropertyDefinition RESTORE_FORM_GROUPS_EDIT_MODE = new RestoreFormGroupsEditModeProperty();
    public static final PropertyDefinition SALT = new SaltProperty();
    public static final PropertyDefinition SAML_ASSERTION_PARAM_NAME = new SamlAssertionParamNameProperty();
    public static final PropertyDefinition SEARCH_RECURSIVELY = new SearchRecursivelyProperty();
    public static final PropertyDefinition SECURITY_AUTHENTICATION = new SecurityAuthenticationProperty();
    public static final PropertyDefinition SECURITY_CREDENTIALS = new SecurityCredentialsProperty();
    public static final PropertyDefinition SECURITY_PRINCIPAL = new SecurityPrincipalProperty();
    public static final PropertyDefinition SEND_MAIL_AS = new SendMailAsProperty();
    public static final PropertyDefinition SEND_TEXT_AS = new SendTextAsProperty();
    public static final PropertyDefinition SESSION_DAYS_TO_RETAIN = new SessionDaysToRetainProperty();
    public static final PropertyDefinition SESSION_FAILOVER_ENABLED = new SessionFailoverEnabledProperty();
    public static final PropertyDefinition SHOULD_POPUP_PASSWORD_TO_ADMINISTRATOR = new ShouldPopupPasswordToAdministratorProperty();
    public static final PropertyDefinition SHOULD_SEND_USER_ACTIVATION_EMAIL = new ShouldSendUserActivationEmailProperty();
    public static final PropertyDefinition SHOULD_SEND_USER_LOCKOUT_EMAIL = new ShouldSendUserLockoutEmailProperty();
    public static final PropertyDefinition SHOULD_SEND_USER_SUSPENSION_EMAIL = new ShouldSendUserSuspensionEmailProperty();
    public static final PropertyDefinition SHOULD_SHOW_RESET_PASSWORD_EMAILS_IN_SENDERS_OUTBOX = new ShouldShowResetPasswordEmailsInSendersOutboxProperty();
    public static final PropertyDefinition SHOW_BATCH_TRACKING = new ShowBatchTrackingProperty();
    public static final PropertyDefinition SQL_QUERY_DOWNLOAD_LIMIT = new SQLQueryDownloadLimitProperty();
    public static final PropertyDefinition SSO_ADAPTER = new SSOAdapterProperty();
    public static final PropertyDefinition SSO_BY_PASS_ERROR_DIALOG = new SSOByPassErrorDialogProperty();
    public static final PropertyDefinition SSO_BY_PASS_LOGOUT_DIALOG = new SSOByPassLogoutDialogProperty();
    public static final PropertyDefinition SSO_CERTIFICATE_EMBEDDED_WITH_SAML = new CertificateEmbeddedWithSamlProperty();
    public static final PropertyDefinition SSO_ENABLED_APPLICATIONS = new SSOEnabledApplicationsProperty();
    public static final PropertyDefinition SSO_ERROR_URL_VALUE = new SSOErrorURLValueProperty();
    public static final PropertyDefinition SSO_KEYSTORE_LOCATION = new SSOKeyStoreLocationProperty();
    public static final PropertyDefinition SSO_KEYSTORE_PASSWORD = new SSOKeyStorePasswordProperty();
    public static final PropertyDefinition SSO_LOGOUT_URL_VALUE = new SSOLogoutURLValueProperty();
    public static final PropertyDefinition SSO_MODE = new SsoModeProperty();
    public static final PropertyDefinition SSO_SAML_VERSION = new SSOSamlVersionProperty();
    public static final PropertyDefinition TECH_SUPPORT_USER = new TechSupportUserProperty();
    public static final PropertyDefinition TEMPORARY_PASSWORD_LIFETIME = new TemporaryPasswordLifetimeProperty();
    public static final PropertyDefinition UNAVAILABLE_USER_ACTION = new UnavailableUserActionProperty();
    public static final PropertyDefinition UPDATE_UPON_LOGIN = new UpdateUponLoginProperty();
    public static final PropertyDefinition USERNAME_ATTRIBUTE = new UsernameAttributeProperty();
    public static final PropertyDefinition USERNAME_EDITABLE = new UsernameEditableProperty();
    public static final PropertyDefinition USERNAME_MAXIMUM_LENGTH = new UsernameMaximumLengthProperty();
    public static final PropertyDefinition USERNAME_MINIMUM_LENGTH = new UsernameMinimumLengthProperty();
    public static final PropertyDefinition USER_ACTIVATION_EMAIL = new UserActivationEmailProperty();
    public static final PropertyDefinition USER_AUDIT_EVENT_LOG_ARCHIVE_FILE_DAYS_TO_RETAIN = new UserAuditEventLogArchiveFileDaysToRetainProperty();
    public static final PropertyDefinition USER_AUDIT_EVENT_LOG_DAYS_TO_RETAIN = new UserAuditEventLogDaysToRetainProperty();
    public static final PropertyDefinition USER_AUDIT_EVENT_LOG_ENABLE = new UserAuditEventLogEnableProperty();
    public static final PropertyDefinition USER_AUDIT_EVENT_LOG_FILTER = new UserAuditEventLogFilterProperty();
    public static final PropertyDefinition USER_DATA_PROVIDER = new UserDataProviderProperty();
    public static final PropertyDefinition USER_DELETION_DURATION = new UserDeletionDurationProperty();
    public static final PropertyDefinition USER_DETAIL_MESSAGE = new UserDetailMessageProperty();
    public static final PropertyDefinition USER_IDENTIFIER_ATTRIBUTE = new UserIdentifierAttributeProperty();
    public static final PropertyDefinition USER_IDENTIFIER_VALUE = new UserIdentifierValueProperty();
    public static final PropertyDefinition USER_LOCKOUT_NOTIFICATION = new UserLockoutNotificationProperty();
    public static final PropertyDefinition USER_ROOT = new UserRootProperty();
    public static final PropertyDefinition USER_SUSPENSION_DURATION = new UserSuspensionDurationProperty();
    public static final PropertyDefinition USER_SUSPENSION_NOTIFICATION = new UserSuspensionNotificationProperty();
    public static final PropertyDefinition USE_ALTERNATE_HEADERS = new UseAlternateHeadersProperty();
    public static final PropertyDefinition USE_FILE_UPLOAD_APPLET = new UseFileUploadAppletProperty();
    public static final PropertyDefinition USE_SHARED_JALVOLIO_HOME = new UseSharedJalvolioHomeProperty();
    public static final PropertyDefinition VALIDATE_AGAINST_SYSTEM_TIME = new ValidateAgainstSystemTimeProperty();
    public static final PropertyDefinition VALIDATE_FOR_ASSERTION_ID = new ValidateForAssertionIdProperty();
    public static final PropertyDefinition VALIDATE_FOR_CONSUMED_ASSERTION = new ValidateForConsumedAssertionProperty();
    public static final PropertyDefinition VALIDATE_FOR_RECIPIENT_ATTRIBUTE_MATCH = new ValidateForRecipientAttributeMatchProperty();

    /**
     * The property's key in s_propertiesByName and its PROP_NAME in the PROPERTY table; toString
     * also returns it.
     */
    private String _name;
    /**
     * Kept as an Object, so its runtime class matters: getDefaultInt reads a Number directly, and
     * validate treats an Integer default as a numeric property. setDefaultValue replaces it with a
     * String.
     */
    private Object _defaultValue;
    /**
     * Fixed at construction. It picks Dataset or ApplicationProperties in getValue, and the
     * current configuration id or 1 in saveOrUpdate.
     */
    private boolean _overridable;
    private Message _category;
    private Message _group;
    private Message _label;
    private Message _description;
    private Message _messageOnUpdate;
    /**
     * Read only by createControl; null or any type other than CHECKBOX, SELECT and TEXT_AREA gives
     * a text field.
     */
    private ControlType _controlType;
    /**
     * Set by callers through setControl. createControl builds a new control each time and does not
     * store it here.
     */
    private FormControl _control;
    /**
     * Null means no JVM system property is linked, so hasSystemPropDefined returns false.
     */
    private String _systemPropName;
    private boolean _overrideWithSystemPropValue;
    /**
     * Starts true, as does _editable below, so a definition is editable unless a setter turns it
     * off.
     */
    private boolean _editableIfSystemPropValueSet = true;
    private boolean _editable = true;
    private boolean _hidden;
    /**
     * Used only by compareTo. setFirstInGroup can set it, and nothing here clears it again.
     */
    private boolean _firstInGroup;
    private boolean _required;
    private boolean _jobServerRestartRequired;
    private boolean _appServerRestartRequired;
    /**
     * Boxed so that null can mean "no bound"; with either bound set, validate requires a whole
     * number.
     */
    private Integer _minimumValue;
    private Integer _maximumValue;

    /**
     * A definition whose value is the same for all datasets.
     */
    public PropertyDefinition(String name, Object defaultValue)
    {
        // Delegates with overridable false, so the value is shared by all datasets and saved under
        // configuration 1.
        this(name, defaultValue, false);
    }

    /**
     * @param overridable whether a dataset (application account) may hold its own value
     */
    public PropertyDefinition(String name, Object defaultValue, boolean overridable)
    {
        _name = name;
        _defaultValue = defaultValue;
        _overridable = overridable;
        // Registration happens before any subclass constructor body runs. A second definition with
        // the same name replaces the first in the map, because HashMap.put keeps the latest value.
        s_propertiesByName.put(name, this);
    }

    public String getName()
    {
        return _name;
    }

    public boolean isOverridable()
    {
        return _overridable;
    }

    /**
     * Whether the current dataset holds its own value for this property.
     */
    public boolean isOverridden()
    {
        // Answered by Dataset alone; this method does not check _overridable first.
        return Dataset.getInstance().isOverridden(this);
    }

    public void setDefaultValue(String defaultValue)
    {
        // After this call the default is a String, even if it was built as an Integer or other
        // Number.
        _defaultValue = defaultValue;
    }

    /**
     * The value used while no value is stored.
     */
    public Object getDefault()
    {
        return _defaultValue;
    }

    public String getDefaultString()
    {
        Object defaultValue = getDefault();
        // A null default stays null instead of becoming the text "null".
        return defaultValue == null ? null : defaultValue.toString();
    }

    public int getDefaultInt()
    {
        Object defaultValue = getDefault();
        // A Number default is narrowed with intValue, so a Long 30 gives 30 and a Double 2.7 gives
        // 2.
        if (defaultValue instanceof Number) {
            return ((Number) defaultValue).intValue();
        }
        // A text default is parsed, so "30" gives 30. A null or non-numeric default makes
        // Integer.parseInt throw NumberFormatException.
        return Integer.parseInt(getDefaultString());
    }

    /**
     * The stored value as text: the current dataset's value for an overridable property, else the
     * system-wide value, else the default.
     */
    public Object getValue()
    {
        // For an overridable property, the current Dataset gives the value, and the fallback to
        // the default is left to it.
        if (_overridable) {
            return Dataset.getInstance().getString(this);
        }
        // Otherwise the system-wide properties are asked by name, with the default's text passed
        // in as the fallback.
        return ApplicationProperties.getDefaultInstance().getString(_name, getDefaultString());
    }

    public Message getCategory()
    {
        return _category;
    }

    public void setCategory(Message category)
    {
        _category = category;
    }

    public Message getGroup()
    {
        return _group;
    }

    public void setGroup(Message group)
    {
        _group = group;
    }

    public Message getLabel()
    {
        return _label;
    }

    public void setLabel(Message label)
    {
        _label = label;
    }

    public Message getDescription()
    {
        return _description;
    }

    public void setDescription(Message description)
    {
        _description = description;
    }

    /**
     * A message shown once the property has been saved, or null.
     */
    public Message getMessageOnUpdate()
    {
        return _messageOnUpdate;
    }

    public void setMessageOnUpdate(Message messageOnUpdate)
    {
        _messageOnUpdate = messageOnUpdate;
    }

    public void setControlType(ControlType controlType)
    {
        _controlType = controlType;
    }

    /**
     * The control last built for this property on a property page, or null.
     */
    public FormControl getControl()
    {
        // Returns whatever a caller last stored with setControl; createControl never fills it.
        return _control;
    }

    public void setControl(FormControl control)
    {
        _control = control;
    }

    public String getSystemPropName()
    {
        return _systemPropName;
    }

    /**
     * Names a JVM system property whose value is copied into the PROPERTY table at start-up (see
     * {@link PropertyManager#initSystemProperty}).
     */
    public void setSystemPropName(String systemPropName)
    {
        _systemPropName = systemPropName;
    }

    /**
     * True when a system property is named and set for this JVM.
     */
    public boolean hasSystemPropDefined()
    {
        // Both parts must hold: a definition that names "x" while the JVM was started without -Dx
        // gives false, and so does one with no name at all.
        return _systemPropName != null && System.getProperty(_systemPropName) != null;
    }

    public boolean shouldOverrideWithSystemPropValue()
    {
        // Only reports the flag; this class does not act on it.
        return _overrideWithSystemPropValue;
    }

    public void setOverrideWithSystemPropValue(boolean overrideWithSystemPropValue)
    {
        _overrideWithSystemPropValue = overrideWithSystemPropValue;
    }

    public boolean isEditableIfSystemPropValueSet()
    {
        // True unless a setter changed it. createControl does not read it; only isEditable decides
        // the control's mode.
        return _editableIfSystemPropValueSet;
    }

    public void setEditableIfSystemPropValueSet(boolean editableIfSystemPropValueSet)
    {
        _editableIfSystemPropValueSet = editableIfSystemPropValueSet;
    }

    public boolean isEditable()
    {
        return _editable;
    }

    public void setEditable(boolean editable)
    {
        _editable = editable;
    }

    public boolean isHidden()
    {
        return _hidden;
    }

    public void setHidden(boolean hidden)
    {
        _hidden = hidden;
    }

    /**
     * Lists this property before the others of its group.
     */
    public void setFirstInGroup()
    {
        // There is no matching call to clear the mark.
        _firstInGroup = true;
    }

    public boolean isRequired()
    {
        return _required;
    }

    public void setRequired(boolean required)
    {
        _required = required;
    }

    public boolean isJobServerRestartReqd()
    {
        return _jobServerRestartRequired;
    }

    public void setJobServerRestartRequired(boolean jobServerRestartRequired)
    {
        _jobServerRestartRequired = jobServerRestartRequired;
    }

    public boolean isAppServerRestartReqd()
    {
        return _appServerRestartRequired;
    }

    public void setAppServerRestartReqd(boolean appServerRestartRequired)
    {
        _appServerRestartRequired = appServerRestartRequired;
    }

    /**
     * The least whole number the property accepts.
     */
    public void setMinimumValue(int minimumValue)
    {
        // Inclusive: with a minimum of 1, validate accepts "1" and rejects "0".
        _minimumValue = Integer.valueOf(minimumValue);
    }

    /**
     * The greatest whole number the property accepts.
     */
    public void setMaximumValue(int maximumValue)
    {
        // Inclusive: with a maximum of 10, validate accepts "10" and rejects "11".
        _maximumValue = Integer.valueOf(maximumValue);
    }

    /**
     * Builds the edit control for the property page: a check box, a drop-down, a text area or a
     * text field, following the control type, filled with the current value.
     */
    public FormControl createControl()
    {
        // The stored value is read first, so the control opens showing what is saved now, not the
        // default as such.
        Object value = getValue();
        FormControl ctrl;
        if (_controlType == ControlType.CHECKBOX) {
            ctrl = new CheckBoxControl(getLabel());
            // A check box needs a Boolean. Boolean.valueOf accepts "true" in any case, so "TRUE"
            // gives true, while "yes", "1" or a null value all give false.
            value = value == null ? Boolean.FALSE : Boolean.valueOf(value.toString());
        }
        else if (_controlType == ControlType.SELECT) {
            // The drop-down is created without options; this method adds none.
            ctrl = new SelectControl(getLabel(), isRequired());
        }
        else if (_controlType == ControlType.TEXT_AREA) {
            ctrl = new TextAreaControl(getLabel(), isRequired());
        }
        else {
            // Any other control type, including null, falls back to a single-line text field.
            ctrl = new TextFieldControl(getLabel(), isRequired());
        }
        ctrl.setHelpText(getDescription());
        ctrl.setValue(value);
        // The required flag is set again after construction, so a check box, which takes only a
        // label, is marked too.
        ctrl.setRequired(isRequired());
        // Every property control gets the same width of 375, so the fields on a page line up.
        ctrl.setWidth(new Extent(375));
        // Only isEditable chooses between EDIT and VIEW; hidden and system-property flags are not
        // taken into account here.
        if (isEditable()) {
            ctrl.setMode(FormMode.EDIT);
        }
        else {
            ctrl.setMode(FormMode.VIEW);
        }
        return ctrl;
    }

    /**
     * Checks a value entered for the property: a required property needs a value, and a property
     * whose default is a number, or that has a minimum or maximum, needs a whole number within
     * those bounds.
     */
    public synchronized void validate(Object proposedValue) throws ValidationException
    {
        // Input is trimmed before it is checked, so text made only of spaces counts as no value.
        String text = proposedValue == null ? null : proposedValue.toString().trim();
        if (text == null || text.length() == 0) {
            // An empty value fails only for a required property; otherwise it passes and no number
            // check is run.
            if (isRequired()) {
                throw new ValidationException(Message.YOU_MUST_SUPPLY_A_VALUE_FOR_OBJECT.args(getLabel()));
            }
            return;
        }
        // The number check runs when the default is an Integer instance or when either bound is
        // set. A default of any other Number type, such as Long, does not trigger it by itself.
        if (_defaultValue instanceof Integer || _minimumValue != null || _maximumValue != null) {
            int number;
            try {
                // Only decimal whole numbers in int range pass: "3.5" or "99999999999" throws
                // NumberFormatException and is reported as not a valid integer.
                number = Integer.parseInt(text);
            }
            catch (NumberFormatException e) {
                throw new ValidationException(Message.OBJECTS_IS_NOT_A_VALID_INTEGER.args(text));
            }
            // Worked case: with minimum 5 and input " 3 ", the trimmed "3" gives 3, and 3 < 5
            // fails with VALUE_TOO_SMALL.
            if (_minimumValue != null && number < _minimumValue.intValue()) {
                throw new ValidationException(Message.VALUE_TOO_SMALL.args(_minimumValue));
            }
            // Worked case: with maximum 10 and input "12", 12 > 10 fails with VALUE_TOO_LARGE.
            // Input "10" passes, because the bound is inclusive.
            if (_maximumValue != null && number > _maximumValue.intValue()) {
                throw new ValidationException(Message.VALUE_TOO_LARGE.args(_maximumValue));
            }
        }
    }

    /**
     * A warning to confirm before the value changes from oldValue to newValue, or null. None by
     * default; a definition whose change needs confirming returns its warning.
     */
    public Message getChangeWarning(Object oldValue, Object newValue)
    {
        // Callers can take null to mean nothing needs confirming.
        return null;
    }

    /**
     * Saves a new value and, when it differs from the current one, records the change in the
     * configuration tracking (with the given comments) and tells the definition it changed.
     *
     * @return the value as stored
     */
    public String saveProperty(Object proposedValue, String trackingComments) throws RMException
    {
        // The old value is read before anything is written, so the comparison below uses the value
        // that held before this save.
        Object oldValue = getValue();
        // The row is written whether or not the value changed; only the tracking and the notice
        // depend on a change.
        String value = saveOrUpdate(proposedValue);
        String oldText = oldValue == null ? null : oldValue.toString();
        // Compares text and handles null on both sides. Old null and new null is no change; old
        // "5" and new "6" is a change; old "5" and a blank entry (stored as null) is a change.
        if (value == null ? oldText != null : !value.equals(oldText)) {
            // The tracking entry gets the old and new texts as stored, plus the caller's comments.
            ConfigurationTracking tracking = ConfigurationTracking.createTrackingForPropertyUpdate(this, trackingComments, oldText, value);
            // The subclass hook runs before the entry is saved, so anything it changes is saved
            // with the entry.
            doAdditionalPropertyFieldTracking(tracking);
            try {
                // If this save fails, the property row is already pending from saveOrUpdate, but
                // firePropertyChanged is skipped.
                PersistenceService.getInstance().saveOrUpdate(tracking);
            }
            catch (PersistenceException e) {
                throw new RMException(e);
            }
            // Listeners are told only after the tracking entry has been handed to persistence, and
            // only for a real change.
            firePropertyChanged();
        }
        // Returns the form that was written to the row: a key, a text or null, not the proposed
        // object.
        return value;
    }

    /**
     * Stores the value under this definition's name.
     *
     * @return the value as stored
     */
    public String saveOrUpdate(Object newValue) throws RMException
    {
        // The description's untranslated text is used only when a new PROPERTY row has to be
        // created.
        return saveOrUpdate(getName(), getDescription() == null ? null : getDescription().getUnTranslatedText(), newValue);
    }

    /**
     * Writes the value into the PROPERTY row of the current configuration (the system-wide one, id
     * 1, for a property datasets cannot override), creating the row when there is none. An object
     * is stored by its key, other values as text; an empty text is stored as null. The row is
     * saved with the pending changes and written on the next commit.
     *
     * @return the value as stored
     */
    protected String saveOrUpdate(String propName, String description, Object newValue) throws RMException
    {
        String value;
        if (newValue == null) {
            // A null value clears the stored value.
            value = null;
        }
        else if (newValue instanceof Persistent) {
            // A business object is stored as the text of its primary key, so a key of 42 is
            // written as "42".
            value = ((Persistent) newValue).getPrimaryKey().toString();
        }
        else {
            value = newValue.toString();
            // Text that is blank after trimming is stored as null, but non-blank text is stored
            // untrimmed.
            if (value.trim().length() == 0) {
                value = null;
            }
        }

        // This decides which configuration the row belongs to: the current one for an overridable
        // property, configuration 1 for a shared one.
        long configId = _overridable ? Configuration.getInstance().getId() : 1L;
        ObjectQuery<Property> query = Property.select().where(Property.CONFIGURATION_ID.isEqualTo(configId).and(
            Property.PROP_NAME.isEqualTo(propName)));
        // Turned off before execute, so the lookup is driven only by the configuration id and name
        // conditions above.
        query.setApplyDatasetExpression(false);
        ObjectList<Property> props = query.execute();

        Property prop;
        // No row yet, so one is created with the first value as its original value, marked not
        // deprecated and editable, and given the definition's required flag.
        if (props.isEmpty()) {
            prop = Property.DEFINITION.newInstance();
            prop.setConfigurationId(configId);
            prop.setPropName(propName);
            // The description is written only here, so later saves do not change the description
            // of an existing row.
            prop.setValue(Property.DESCRIPTION, description, false);
            prop.setOrigValue(value);
            prop.setDeprecated(Boolean.FALSE);
            prop.setEditable(Boolean.TRUE);
            prop.setRequired(Boolean.valueOf(isRequired()));
        }
        else {
            // If several rows match, the first returned is updated and the others are left as they
            // are.
            prop = props.get(0);
        }
        // The current value is replaced in both branches, while an existing row keeps its original
        // value.
        prop.setCurrentValue(value);
        try {
            // Hands the row to persistence to save or update; a PersistenceException is wrapped in
            // an RMException for the caller.
            PersistenceService.getInstance().saveOrUpdate(prop);
        }
        catch (PersistenceException e) {
            throw new RMException(e);
        }
        return value;
    }

    /**
     * Lets a definition adjust the tracking entry of a change before it is saved, for example to
     * show the value in other units. Nothing to adjust by default.
     */
    protected void doAdditionalPropertyFieldTracking(ConfigurationTracking tracking)
    {
    }

    /**
     * Called after a new value has been saved. The log service is told, since its configuration
     * is read from properties.
     */
    protected synchronized void firePropertyChanged()
    {
        // One event carries this definition, so the listener can tell which property changed.
        PropertyChangeEvent event = new PropertyChangeEvent(this);
        // Only the log service provider is notified, and only if it implements
        // PropertyChangeListener; otherwise nothing is told here.
        if (Logger.getLogServiceProvider() instanceof PropertyChangeListener) {
            ((PropertyChangeListener) Logger.getLogServiceProvider()).propertyChanged(event);
        }
    }

    /**
     * Definitions sort by label, as they are listed on the property pages, a definition marked
     * first in its group before the others.
     */
    public int compareTo(PropertyDefinition other)
    {
        // The first-in-group mark decides before the labels do. Two marked definitions, or two
        // unmarked ones, are ordered by label.
        if (_firstInGroup != other._firstInGroup) {
            return _firstInGroup ? -1 : 1;
        }
        // The translated label is used, so the order follows the current language; a definition
        // without a label uses its name.
        String label = _label == null ? _name : _label.getTranslatedText();
        String otherLabel = other._label == null ? other._name : other._label.getTranslatedText();
        // String.compareTo is case-sensitive and compares character codes, so "Zeta" sorts before
        // "alpha".
        return label.compareTo(otherLabel);
    }

    @Override
    public String toString()
    {
        // A definition prints as its property name, the same key used in the map and in the
        // PROPERTY table.
        return _name;
    }
}
