/*
 * Holds the administration area's English display texts as a flat set of shared Message constants:
 * labels, help texts, confirmation prompts, email bodies and error reports. Every field is public,
 * static and final, and each is created once while the class initializes, in the order written. No
 * field reads another, so the order of declarations has no effect on any value. Callers reach a
 * text only through its field name; there are no methods, lookup tables or per-instance state.
 * Many texts embed numbered placeholders such as {0} and {1}, and several carry \n line breaks or
 * are built from several literals joined with +.
 */
package com.jalvolio.i18n;

/**
 * There is no declared constructor and no instance field, so the implicit public constructor
 * yields an object that holds nothing; all use goes through the static fields. Every field is set
 * in one static initializer, so the first reference to any constant builds every Message here. If
 * one of those constructor calls threw, class initialization would fail, and later references to
 * the class would throw NoClassDefFoundError. A field's name and its text are independent
 * literals, so when tracing what a user saw, search by the text rather than by the name.
 */
public class MessageAdministration {

    /**
     * Starts with a space and has no placeholder, so it can follow another word directly: appended
     * after "Report" it yields "Report (modified)" with no separator added by the caller.
     */
    public static final Message _MODIFIED_ = new Message(" (modified)");
    public static final Message A_CLUSTER_WITH_THAT_NAME_ALREADY_EXISTS = new Message("A cluster with that name already exists.");
    /**
     * The \n splits the text into two lines; the advice to check the user name or contact an
     * administrator begins the second line with no leading space.
     */
    public static final Message A_LINK_HAS_BEEN_SENT_TO_THE_EMAIL_IN_YOUR_PROFILE = new Message("An email with the reset password link was sent to the email address in your profile.\nIf you did not receive the email, verify that the user name is correct or contact the system administrator.");
    public static final Message ACCESS_CRITERIA = new Message("Access Criteria");
    public static final Message ACQUIRED = new Message("Acquired");
    public static final Message ACTION = new Message("Action");
    public static final Message ACTION_EDITOR = new Message("Action Editor");
    /**
     * One placeholder, {0}, stands where a form name goes: with "Invoice" the text ends "...the
     * Download to Excel button on the Invoice form". The text ends without a period.
     */
    public static final Message ACTION_NOT_SUPPORTED = new Message("Download using a Batch Upload Definition format is not supported. Please use the Download to Excel button on the {0} form");
    public static final Message ACTION_TYPE_CIRCUIT_REPORT = new Message("Circuit Report");
    public static final Message ACTION_TYPE_CIRCUIT_SOURCE = new Message("Circuit Source");
    public static final Message ACTION_TYPE_GENERATE_CIRCUIT_SOURCE = new Message("Generate circuit source");
    public static final Message ACTION_TYPE_GENERATE_INVOICE_SOURCE = new Message("Generate invoice source");
    public static final Message ACTION_WITH_USER_COMMENT = new Message("action with user comment");
    public static final Message ACTIVE_BRANDING_NOTE = new Message("Branding package cannot be edited if it is currently deployed. To edit this Branding Package, you must Revert (Restore to System) or Deploy a different package.");
    public static final Message ADD_A_NEW_TABLE_TO_THE_DATABASE = new Message("Add a new table to the database...");
    public static final Message ADD_FIELD_SET_PROPERTIES_USING_PROPERTY_SHEET = new Message("After a field is added, focus is set on the property page where properties for the field can be configured.");
    public static final Message ADD_GROUP_SET_PROPERTIES_USING_PROPERTY_SHEET = new Message("After a group is added, focus is set on the property page where properties for the group can be configured.");
    public static final Message ADD_MODULE = new Message("Add Module...");
    public static final Message ADD_NEW_USERS = new Message("Add new users");
    public static final Message ADD_ORDER_PROCESSOR = new Message("Add Order Batch Processor");
    public static final Message ADD_REMOVE_TABLES = new Message("Add/Remove Table");
    public static final Message ADD_SELECTED = new Message("Add selected");
    public static final Message ADD_TOP_LEVEL_ATTRIBUTE = new Message("Add Top Level Attribute");
    public static final Message ADDED_NEW_GROUP_N_PERMISSION_CANNOT_BE_SET = new Message("Added new group. Permissions cannot be set");
    /**
     * The sample attr1=abc;attr2=def in the text shows the format: entries separated by
     * semicolons, each key split from its value by an equals sign. The text only describes this
     * format; nothing here parses it.
     */
    public static final Message ADDITIONAL_DATA_DESCRIPTION = new Message("Additional data, specified by semicolon-delimited list of key/value pairs (e.g. attr1=abc;attr2=def)");
    public static final Message ADMINISTRATION = new Message("Administration");
    public static final Message ADMINISTRATION_SHORT_LABEL = new Message("Admin");
    public static final Message ADVANCED_SKIN = new Message("Advanced");
    public static final Message ADVERTISE_WEB_SERVICES = new Message("Advertise Web Services");
    /**
     * The \n moves the response code onto its own line, and the period after {0} closes it: with
     * 500 the last line reads "Response code: 500." AUTH_EXPIRED ends with the same line, so both
     * dialogs show the code the same way.
     */
    public static final Message AJAX_ERROR = new Message("An unexpected server condition was encountered. Please select OK to refresh your browser or select Cancel to logout.\nResponse code: {0}.");
    public static final Message ALL_ACTIVE_USERS = new Message("All Active Users");
    public static final Message ALL_ATTRIBUTES_UPLOADED_HAVE_ERRORS = new Message("All attributes uploaded have errors.");
    public static final Message ALL_COLUMNS_FROM_THIS_TABLE_ARE_ALREADY_MAPPED_CLICK_NEW = new Message("All columns from this table are already mapped. Click 'New...' to add a new column.");
    /**
     * {0} sits between "All" and "users": with "Sales" the text reads "All Sales users are
     * automatically members of this group."
     */
    public static final Message ALL_COMPANY_USERS_ARE_AUTOMATICALLY_MEMBERS_OF_THIS_GROUP = new Message("All {0} users are automatically members of this group.");
    public static final Message ALL_LOGGED_IN_USERS = new Message("All Logged In Users");
    public static final Message ALL_LOGGERS = new Message("All Loggers");
    public static final Message ALL_USER_SESSIONS = new Message("All User Sessions");
    /**
     * Upper-case meridian label; AM_LOWERCASE, PM and PM_LOWERCASE are separate fields, so each
     * case form can be changed or translated without touching the others.
     */
    public static final Message AM = new Message("AM");
    /**
     * These two job texts sit among the A fields rather than under U. Fields are grouped in
     * blocks, not in one alphabetical run, so find a constant by searching for its name.
     */
    public static final Message USER_SESSIONS_CLEANUP_JOB = new Message("User Sessions Cleanup Job");
    /**
     * Description paired with USER_SESSIONS_CLEANUP_JOB. The label and its longer description are
     * two independent fields, a pattern repeated by many NAME and NAME_DESCRIPTION or NAME_DESC
     * pairs below.
     */
    public static final Message USER_SESSIONS_CLEAN_UP_JOB_DESCRIPTION = new Message("Job to clean up sessions those are staying active even past the time out interval.");
    public static final Message ALLOCATIONS_ROW_COLUMNS = new Message("Allocations Row Columns");
    /**
     * "Allow: " is followed by {0}: with "Delete" the text reads "Allow: Delete".
     */
    public static final Message ALLOW_ACTION = new Message("Allow: {0}");
    public static final Message ALLOW_MORE_THAN_TWO_CONSECUTIVE_IDENTICAL_CHARACTERS_IN_PASSWORD = new Message("Allow more than two consecutive identical characters in password?");
    /**
     * Statement form of the question in
     * ALLOW_MORE_THAN_TWO_CONSECUTIVE_IDENTICAL_CHARACTERS_IN_PASSWORD: the question mark becomes
     * " : {0}", so a value of Yes gives "...identical characters in password : Yes". The same
     * question and _Y_N pairing recurs for repeating characters and for username sequences just
     * below.
     */
    public static final Message ALLOW_MORE_THAN_TWO_CONSECUTIVE_IDENTICAL_CHARACTERS_IN_PASSWORD_Y_N = new Message("Allow more than two consecutive identical characters in password : {0}");
    public static final Message ALLOW_MULTI_CUSTOMER_URL_FOR_ALL = new Message("Allow Multi Customer URL For All?");
    public static final Message ALLOW_MULTIPLE_CA_HEADER = new Message("Allow multiple Cost allocation headers");
    public static final Message ALLOW_REPEATING_CHARACTERS_OR_NUMBERS_IN_PASSWORD = new Message("Allow repeating characters or numbers in password?");
    /**
     * Same " : {0}" ending as the other _Y_N texts; only the wording of the rule differs.
     */
    public static final Message ALLOW_REPEATING_CHARACTERS_OR_NUMBERS_IN_PASSWORD_Y_N = new Message("Allow repeating characters or numbers in password : {0}");
    /**
     * ALLOW_SPACES_IN_USERNAME_DESCRIPTION, near the end of the class, holds a shorter text. The
     * two are distinct objects, so editing one leaves the other unchanged.
     */
    public static final Message ALLOW_SPACES_IN_USERNAME_DESCRIPTION_UPDATED = new Message("Spaces will be allowed in the username if this property is set to true.");
    public static final Message ALLOW_SPACES_IN_USERNAME_LABEL = new Message("Allow Spaces in Username");
    public static final Message ALLOW_THREE_OR_MORE_CHARACTERS_FROM_USERNAME_IN_PASSWORD = new Message("Allow sequence of three or more characters from username in password?");
    /**
     * Pairs with the question form just above; {0} receives the setting's value after " : ".
     */
    public static final Message ALLOW_THREE_OR_MORE_CHARACTERS_FROM_USERNAME_IN_PASSWORD_Y_N = new Message("Allow sequence of three or more characters from username in password : {0}");
    public static final Message ALLOWED = new Message("Allowed");
    public static final Message ALLOWS_MULTIPLE_CA_HEADER = new Message("Allows to have multiple Cost allocation headers");
    public static final Message ALLOWS_NULL_QUESTIONMARK = new Message("Allows null?");
    public static final Message ALLOWS_USERS_TO_AUTHENTICATE_FROM_EXTERNAL_SOURCE = new Message("Allow users to authenticate from external source/server like LDAP etc.");
    /**
     * ALTERNATE_MAIL_SERVER_THAT_EMAIL_NOTIFICATIONS_SHOULD_BE_SENT_TO, later in the class,
     * differs from this text only in capitalization and the final period. Both are kept as
     * separate constants.
     */
    public static final Message ALTERNATE_MAIL_SERVER_THAT_EMAIL_NOTIFICATIONS_SHOULD_BE_SENT_TO_UPDATED = new Message("Alternate Mail Server that email notifications should be sent to.");
    public static final Message AM_LOWERCASE = new Message("am");
    public static final Message AN_ORDER_WITH_THE_SAME_ORDER_ID_ALREADY_EXISTS = new Message("An order with the same Order ID already exists in the system. Please provide a different Order ID.");
    public static final Message AND_OR = new Message("AndOr");
    public static final Message ANNOUNCEMENT_BANNER_HIDE = new Message("Hide Announcements");
    public static final Message ANNOUNCEMENT_BANNER_SHOW = new Message("Show Announcements");
    public static final Message ANNOUNCEMENT_BROADCAST = new Message("Broadcast Announcement");
    public static final Message ANNOUNCEMENT_BROADCAST_DESCRIPTION = new Message("Broadcast this announcement to users in the system.");
    public static final Message ANNOUNCEMENT_EMAIL_SUBJECT = new Message("Announcement");
    /**
     * The fixed "(s)" lets one text serve every count without choosing a singular or plural form:
     * with 3 it reads "There are 3 announcement(s)."
     */
    public static final Message ANNOUNCEMENTS_PRESENT = new Message("There are {0} announcement(s).");
    public static final Message ANNOUNCEMENT_TEXT_GROUP = new Message("Announcement Text");
    public static final Message ANNOUNCEMENT_TEXT_GROUP_OTHER_LANGUAGES = new Message("Other Languages");
    /**
     * {0} is the length limit: with 500 the text reads "Announcement text length cannot be more
     * than 500." Unlike the row limits in the EXCEEDING_THE_MAXIMUM_* texts, the number here is
     * not fixed in the text.
     */
    public static final Message ANNOUNCEMENT_TEXT_LENGTH_CANNOT_BE_MORE_THAN_VALUE = new Message("Announcement text length cannot be more than {0}.");
    public static final Message ANNOUNCEMENT_TEXT_VALIDATED_AND_CLEANED = new Message("Announcement text has been validated and the invalid HTML tags have been removed. Please refer the product documentation to see the valid and invalid tags.");
    /**
     * The \" escapes put literal double quotes around the filled value: with Status the text reads
     * Another attribute named "Status" already exists.
     */
    public static final Message ANOTHER_ATTRIBUTE_ALREADY_EXISTS = new Message("Another attribute named \"{0}\" already exists.");
    public static final Message ANTI_VIRUS = new Message("Anti Virus");
    public static final Message ANTI_VIRUS_ERROR_SCANNING = new Message("The virus scanner encountered errors scanning the attachment. The file cannot be attached.");
    /**
     * Two placeholders in sentence order: {0} is the detected virus and {1} the attachment.
     */
    public static final Message ANTI_VIRUS_INFECTED_FILE = new Message("The virus scanner detected virus {0} in the attachment {1}. The file cannot be attached.");
    public static final Message APPLICATIONS = new Message("Applications");
    public static final Message ASSIGN_TASK = new Message("Assign Task '{0}' to '{1}'");
    public static final Message ASSIGNMENT_AND_REMOVAL_OF_ROLES = new Message("Assignment and removal of roles");
    public static final Message ASSOCIATION_BUSINESS_OBJECTS = new Message("Association Business Objects");
    public static final Message ASSOCIATION_MAPPING = new Message("Association Mapping");
    /**
     * \n\n leaves a blank line between the explanation and the closing question "Do you want to
     * continue?".
     */
    public static final Message ASSOCIATION_TABLE_AND_BOD_WILL_BE_CREATED = new Message("A new association database table is created when you create a multi-select attribute.\n\nDo you want to continue?");
    /**
     * Three parts are separated by \n and \n\n. {0} is shown inside square brackets, for example
     * "Database table:[ORDERS].", and the closing question stands after a blank line.
     */
    public static final Message ASSOCIATION_TABLE_AND_BOD_WILL_BE_DROPPED = new Message("Before you delete a custom attribute, remove all instances from tables, forms, and expressions.\nWhen you delete a multi-select attribute, the association database table is deleted along with all values. Database table:[{0}].\n\nDo you want to continue?");
    public static final Message AT = new Message("at");
    public static final Message AT_ACQUISITION = new Message("At Acquisition");
    public static final Message AT_THE_FOLLOWING_MINUTES_PAST_THE_HOUR_EVERY_HOUR = new Message("at the following minutes past the hour, every hour");
    public static final Message ATTACH = new Message("Attach");
    public static final Message ATTACHMENT = new Message("Attachment");
    public static final Message ATTACHMENTS_ALLOWED_FILE_EXT = new Message("Supported file extensions");
    public static final Message ATTACHMENTS_ALLOWED_FILE_EXT_DESC = new Message("Comma separated list of supported file name extensions (character sequence in file name after dot, '.' character). For supporting all the types, please enter 'all' in the configuration.");
    public static final Message ATTACHMENTS_ALLOWED_MIME_TYPES = new Message("Supported mime types");
    public static final Message ATTACHMENTS_ALLOWED_MIME_TYPES_DESC = new Message("Please refer to http://reference.sitepoint.com/html/mime-types-full for details on the MIME types, suffixes and their description. For supporting all the types, please enter 'all' in the configuration.");
    public static final Message ATTACHMENTS_ANTI_VIRUS_SERVER_NAME = new Message("Anti Virus Server Host Name");
    public static final Message ATTACHMENTS_ANTI_VIRUS_SERVER_PORT = new Message("Anti Virus Server Port");
    public static final Message ATTACHMENTS_ANTI_VIRUS_SERVER_TIMEOUT = new Message("Anti Virus Server Timeout");
    /**
     * {0} is followed directly by "({1})" with no space: "Invoice" and 42 give "Attachments
     * successfully updated on Invoice(42)".
     */
    public static final Message ATTACHMENTS_SUCCESSFULLY_UPDATED_ON = new Message("Attachments successfully updated on {0}({1})");
    public static final Message ATTRIBUTE_MAP = new Message("Attribute Map");
    /**
     * Ends with the same "\nResponse code: {0}." as AJAX_ERROR, putting the code on its own final
     * line.
     */
    public static final Message AUTH_EXPIRED = new Message("Your session has expired and unsaved data will be lost. Please select OK to refresh your browser or select Cancel to logout. If your authentication token has expired, then you will be asked to log in again.\nResponse code: {0}.");
    public static final Message AUDIT_USER_AUTH = new Message("User Authentication");
    public static final Message AUDIT_USER_LOGIN = new Message("User Login");
    public static final Message AUDIT_USER_LOGOUT = new Message("User Logout");
    public static final Message AUDIT_USER_REDIRECT = new Message("User Redirection");
    /**
     * USER_SUSPENSION, further down, holds the identical text "User Suspension". They are distinct
     * objects, so changing one does not change the other.
     */
    public static final Message AUDIT_USER_SUSPENDED = new Message("User Suspension");
    public static final Message AUDIT_USER_SUSPENDED_REASON = new Message("User Suspended because of max. failed login attempts");
    public static final Message AUDIT_USER_TERMS_OF_USE = new Message("User Terms of Use");
    public static final Message AUTHENTICATION = new Message("Authentication");
    public static final Message AUTO_CLOSE_ORDER_JOB = new Message("Auto Close Order Job");
    public static final Message AUTO_CLOSE_ORDER_JOB_NOTIFICATION_EMAIL = new Message("Auto Close Order Job Notification Email");
    public static final Message AVAILABLE_RATE_PLANS = new Message("Available Rate Plans");
    public static final Message AVERAGE_RESPONSE_TIME = new Message("Average Response Time");
    public static final Message BACKGROUND_COLOR = new Message("Background Color");
    public static final Message BACKGROUND_CONTRAST = new Message("Background Contrast");
    public static final Message BACKS_UP_THE_CURRENT_CONFIGURATION = new Message("Backs up the current configuration");
    public static final Message BACK_UP = new Message("Back up");
    /**
     * Escaped quotes surround {0}: with Q1 Setup the text reads Back up before import "Q1 Setup".
     */
    public static final Message BACK_UP_BEFORE_IMPORT = new Message("Back up before import \"{0}\"");
    public static final Message BACKUPS = new Message("Backups");
    public static final Message BANK_ACCOUNT_DETAILS = new Message("Bank Account Details");
    public static final Message BANK_ACCOUNTS = new Message("Bank Accounts");
    public static final Message BASIC_SKIN = new Message("Basic");
    public static final Message BATCH_DEFINITION_NOT_FOUND = new Message("Batch definition '{0}' not found.");
    public static final Message BATCH_DEFINITION_PARAM = new Message("Batch Definition");
    public static final Message BATCH_DEFINITION_PARAM_DESCRIPTION = new Message("The batch definition that should be used to extract data.");
    public static final Message BATCH_DOWNLOAD_FILENAME_PARAM = new Message("Batch Download Filename");
    public static final Message BATCH_DOWNLOAD_FILENAME_PARAM_DESCRIPTION = new Message("Name of the batch download file");
    public static final Message BATCH_DOWNLOAD_PATH_PARAM = new Message("Batch Download Path");
    public static final Message BATCH_DOWNLOAD_PATH_PARAM_DESCRIPTION = new Message("Path to where the batch download file was generated");
    public static final Message BATCH_DOWNLOAD_RECURRING_JOB = new Message("Batch Download Recurring Job");
    public static final Message BATCH_DOWNLOAD_RECURRING_JOB_DESCRIPTION = new Message("Runs the batch download utility to extract data from the system and drop it into a specified directory");
    public static final Message BATCH_PROCESSOR_NAME_NOT_FOUND = new Message("Batch Processor '{0}' not found!");
    public static final Message BATCH_SIZE = new Message("Batch Size");
    public static final Message BATCH_UPLOAD = new Message("Batch Upload");
    /**
     * The doubled backslash in the source becomes one backslash in the text, so users see the two
     * characters \t as written, followed by " , |" as further examples. A single backslash here
     * would have put an actual tab character into the help text instead.
     */
    public static final Message BATCH_UPLOAD_FILE_DELIMITER_HELP_TEXT = new Message("The actual delimiter character on the file, e.g. \\t , |");
    public static final Message BATCH_UPLOAD_ID = new Message("Batch Upload ID");
    public static final Message BATCH_UPLOAD_IDS = new Message("Batch Upload IDs");
    /**
     * Ends with " :" and no placeholder, so the text itself never contains a status value; any
     * status shown must be placed after it.
     */
    public static final Message BATCH_UPLOAD_STATUS = new Message("Batch Upload Status :");
    public static final Message BAYER_FEED = new Message("Northwind Feed");
    public static final Message BAYER_HR_FEED_OUTPUT = new Message("Northwind HR Feed output");
    public static final Message BAYER_TAX_ENTITY_ID = new Message("Tax Entity ID for Northwind.");
    public static final Message BEANSHELL = new Message("BeanShell");
    public static final Message BENCHMARKING = new Message("Benchmarks");
    public static final Message BILLING_ACCOUNT = new Message("Billing Account");
    public static final Message BILLING_CIRCUIT_ID_UPPERCASE  = new Message("BILLING_CIRCUIT_ID");
    public static final Message BILLING_ISSUE = new Message("Billing Issue");
    public static final Message BOOKMARKS = new Message("Bookmarks");
    public static final Message BRANDING_ATTACHMENTS_HELP = new Message("Only one Branding package is allowed to be uploaded. Uploading a 2nd package will cause it to replace the existing package.");
    /**
     * The \n is followed by a space, so the second sentence starts its line with a blank.
     */
    public static final Message BRANDING_ATTACHMENTS_TAB_MESSAGE = new Message("To edit an existing deployed Branding package, revert the Branding and click Edit.\n To view or download the uploaded Branding package, use the attachments tab.");
    public static final Message BRANDING_BROWSER_TITLES = new Message("Browser Titles");
    /**
     * \n puts the instructions to log out, clear the cache and log in again on their own line.
     */
    public static final Message BRANDING_CACHE_NOTE = new Message("Branding changes may not display as expected since they are cached by your browser and/or web-server.\nLog out of the application, delete your browser cache, and log in again to view the changes.");
    public static final Message BRANDING_CREATE_LOGIN = new Message("Create login pages branding");
    public static final Message BRANDING_CREATE_PRODUCT_LOGOS = new Message("Create logos and images for branding.");
    public static final Message BRANDING_CREATE_PRODUCT_NAME = new Message("Create product names branding");
    public static final Message BRANDING_CREATE_PRODUCT_STYLES = new Message("Create product styles branding");
    public static final Message BRANDING_DEFAULT_LOGIN_PAGES = new Message("Default Login Pages");
    public static final Message BRANDING_DEFAULT_LOGOS_AND_IMAGES = new Message("Default Logos and Images");
    public static final Message BRANDING_DEFAULT_PRODUCT_NAMES = new Message("Default Product Names");
    public static final Message BRANDING_DEFAULT_PRODUCT_STYLES = new Message("Default Product Styles");
    public static final Message BRANDING_DEPLOY_CONTENTS = new Message("Deploy");
    public static final Message BRANDING_DEPLOY_CONTENTS_DESC = new Message("Deploy branding contents");
    public static final Message BRANDING_DEPLOY_CONTENTS_INFO = new Message("Branding contents deployed.");
    /**
     * Ends with \n and has no placeholder, so anything placed after this text begins on a new
     * line.
     */
    public static final Message BRANDING_ERROR_ACTION = new Message("Modifying the action attribute of the \"login.html\" is not supported.\n");
    /**
     * Shape shared by the package checks below: a sentence, a line break, a space, then {0} for
     * the list of offending files. The \n keeps the list on its own line apart from the sentence.
     * BRANDING_ERROR_FOLDER_STRUCTURE_LT, the INVALID_JSON, UNSUPPORTED_EXTENSION and IFRAMES
     * errors, and the BRANDING_WARNING_* texts all end the same way.
     */
    public static final Message BRANDING_ERROR_CORS_NOT_ALLOWED = new Message("Cross domain reference is present in CSS file(s) of the branding package being uploaded : \n {0}");
    /**
     * Has no placeholder, unlike BRANDING_ERROR_FOLDER_STRUCTURE_LT, so this text names no files.
     */
    public static final Message BRANDING_ERROR_FOLDER_STRUCTURE_GT = new Message("Branding package that you are trying to upload contains additional file(s) in folder(s) other than views and images. Note that additional files are allowed only in views and images folders");
    /**
     * Same "\n {0}" ending as BRANDING_ERROR_CORS_NOT_ALLOWED; {0} receives the missing files or
     * folders.
     */
    public static final Message BRANDING_ERROR_FOLDER_STRUCTURE_LT = new Message("Branding package that you are trying to upload is missing some required file(s) or folder(s) : \n {0}");
    public static final Message BRANDING_ERROR_IFRAMES = new Message("Iframe elements are present in the HTML file(s) of the branding package being uploaded : \n {0}");
    public static final Message BRANDING_ERROR_INVALID_JSON = new Message("File(s) with invalid json content present in branding package being uploaded : \n {0}");
    public static final Message BRANDING_ERROR_UNSUPPORTED_EXTENSION = new Message("File(s) with unsupported extensions present in branding package being uploaded : \n {0}");
    public static final Message BRANDING_FILES = new Message("Branding package");
    public static final Message BRANDING = new Message("Branding");
    public static final Message BRANDING_LOGIN_PACKAGE = new Message("Branding login package");
    public static final Message BRANDING_LOGIN_PACKAGE_UPLOADED = new Message("Uploaded new branding package for login branding");
    public static final Message BRANDING_NO_MATCH = new Message("Uploaded branding package folder structure does not satisfy the folder structure requirements.");
    public static final Message BRANDING_PACKAGE_ERROR_SUFFIX = new Message("Refer to the default branding package to correct the above error(s) and upload your branding package again.");
    /**
     * Ends with "\n " and no placeholder, so text appended after it starts on a new line after one
     * space. BRANDING_PACKAGE_WARNING_SUFFIX and BRANDING_PACKAGE_ERROR_SUFFIX are separate fields
     * and are not part of this text.
     */
    public static final Message BRANDING_PACKAGE_WARNING = new Message("One or more issues were detected in the branding package being uploaded. Are you sure you want to continue? \n ");
    public static final Message BRANDING_PACKAGE_WARNING_SUFFIX = new Message("Note that these can be used to exploit the system.");
    public static final Message BRANDING_PACKAGE_WARNING_TITLE = new Message("Upload branding package");
    public static final Message BRANDING_PRODUCT_NAMES = new Message("Product Names");
    public static final Message BRANDING_PRODUCT_STYLES = new Message("Product Styles");

  // Branding
  public static final Message BRANDING_REPLACED_BY = new Message("Branding replaced by \"{0}\".");


  /**
   * Quotes {0} the same way as BRANDING_REPLACED_BY.
   */
  public static final Message BRANDING_RESTORED_BY_REVERTING = new Message("Branding contents restored by reverting \"{0}\".");


  public static final Message BRANDING_STYLE_HELP = new Message("Branding style impacts the selection indicators for tabs, menus, navigation, and buttons.");


  /**
   * Two placeholders separated only by a space: "login" and "en" give "SystemPackage not found
   * for: login en".
   */
  public static final Message BRANDING_SYSTEM_PACKAGE_NOT_FOUND = new Message("SystemPackage not found for: {0} {1}");


  /**
   * The words "Revert" and "Restore to System" of this field and BRANDING_UNDEPLOY_CONTENTS_DESC
   * also appear, as plain text, inside ACTIVE_BRANDING_NOTE and BRANDING_ATTACHMENTS_TAB_MESSAGE.
   * Renaming either label therefore needs those two texts edited to match.
   */
  public static final Message BRANDING_UNDEPLOY_CONTENTS = new Message("Revert");


  public static final Message BRANDING_UNDEPLOY_CONTENTS_DESC = new Message( "Restore to System");


  public static final Message BRANDING_UNDEPLOY_CONTENTS_INFO = new Message("Branding contents have been reverted.");


  /**
   * Same sentence, line break, space and {0} file-list ending as BRANDING_ERROR_CORS_NOT_ALLOWED;
   * BRANDING_WARNING_CORS_IMAGE below differs only in naming image sources.
   */
  public static final Message BRANDING_WARNING_CORS_ANCHOR = new Message("Cross domain reference for html links is present in the HTML file(s) of the branding package being uploaded : \n {0}");


  public static final Message BRANDING_WARNING_CORS_IMAGE = new Message("Cross domain reference for image source is present in the HTML file(s) of the branding package being uploaded : \n {0}");


  /**
   * Differs from BRANDING_WARNING_JAVASCRIPT_EXTERNAL only in "HTML file(s)" versus "external
   * javascript file(s)"; both end with the {0} file list.
   */
  public static final Message BRANDING_WARNING_JAVASCRIPT = new Message("Javascript is present in the HTML file(s) of the branding package being uploaded : \n {0}");


  public static final Message BRANDING_WARNING_JAVASCRIPT_EXTERNAL = new Message("Javascript is present in the external javascript file(s) of the branding package being uploaded : \n {0}");
 

  //Broadcast
  public static final Message BROADCAST = new Message("Broadcast");


  //Broadcast Event
  public static final Message BROADCAST_EVENT = new Message("Broadcast Event");


  // Bucket 
  public static final Message BUCKET = new Message("Bucket");


  public static final Message BUILD_DATE = new Message("Build date");


  public static final Message BUILDS_INDEXES_FOR_ENTERPRISE_SEARCH = new Message("Builds the indexes used for Enterprise Search");


  public static final Message BULK_CONFIGURATION = new Message("Bulk Configuration");


  public static final Message BULK_QUERIES = new Message("Bulk Queries");


  /**
   * Built from a char followed by strings, so Java concatenates from the first +: ' ' + "1." is "
   * 1.". The whole expression is a compile-time constant reading " 1. Specify value(s) to update,
   * leave fields blank to ignore. \n2. Note that workflows will NOT be executed as a result of
   * bulk changes. \n3. This will take a few minutes depending on the number of rows you are
   * updating". Note the leading space, the space before each break and no final period. The char
   * '\n' and the string "\n" add the same newline.
   */
  public static final Message BULK_UPDATE_WARNING = new Message(' ' + "1." + ' ' + "Specify value(s) to update, leave fields blank to ignore." + ' ' + '\n' + "2." + ' ' + "Note that workflows will NOT be executed as a result of bulk changes." + ' ' + "\n" + "3." + ' ' + "This will take a few minutes depending on the number of rows you are updating");


  /** Business Address */
  public static final Message BUSINESS_ADDRESS = new Message("Business Address");


  public static final Message BUSINESS_PROCESS_ENGINE_SYSTEM_JOB = new Message("Business Process Engine System Job");


  public static final Message BUSINESS_PROCESS_WORKFLOW = new Message("Business Process/Workflow");


  /** Business Object */
  public static final Message BUSINESSOBJECT = new Message("BusinessObject");


  /** A Button control */
  public static final Message BUTTON = new Message("Button");


  /** Button Group */
  public static final Message BUTTON_GROUP = new Message("Button Group");


  public static final Message CALENDAR = new Message("Calendar");


  /** Call Web Service */
    public static final Message CALL_WEB_SERVICE = new Message("Call Web Service");


  public static final Message CAN_NOT_FOUND_ANY_ATTRIBUTE_FOR_0 = new Message("Cannot found any attributes for {0}");


  /**
   * {0} opens the sentence: with Acme Telecom...
   */
  public static final Message CAN_NOT_HAVE_MORE_THAN_ONE_PREFERRED_VENDOR = new Message("{0} is marked as preferred. Only one preferred vendor is allowed.");


  /**
   * {0} and {1} are the two fields and {2} the attribute they share, in that order in the
   * sentence.
   */
  public static final Message CAN_NOT_MIGRATE_TWO_FIELDS_MAPPED_TO_SAME_ATTRIBUTE = new Message("The fields {0} and {1} are mapped to same attribute {2}. Please select any one of them to migrate.");


  /**
   * {0} comes last, after the colon, and receives the list of controls whose event configuration
   * refers to this one.
   */
  public static final Message CANNOT_DELETE_CONTROL = new Message("This control cannot be deleted because it is referenced in the event configuration actions/conditions of the following controls: {0}");


  public static final Message CANNOT_REMOVE_CUSTOMER_SINCE_SYSTEM_ADMIN = new Message("Customers cannot be removed from this user since he is a System Administrator");


  public static final Message CANNOT_RUN_G2_INTEGRATION_BECAUSE_THE_JOB_SERVER_IS_EITHER_NOT_CONFIGURED_OR_IS_NOT_RUNNING = new Message("Cannot run G2 integration job, because the Job Server is either not configured or is not running. Please contact your system administrator for help.");


  public static final Message CASCADE_CHANGES_TO_OTHER_GROUPS_ROLES = new Message("Cascade changes to other groups/roles?");


  /**
   * The first operand is a String, so each '\n' that follows is appended as a character, and the
   * pairs leave a blank line between the three paragraphs. Were the expression to begin with '\n'
   * + '\n', Java would add the two chars as ints, 10 + 10 = 20, and the text would start with "20"
   * instead of two line breaks.
   */
  public static final Message CASCADE_EXPLAINED = new Message("Permission changes are saved. Please confirm if you would like to cascade changes to other groups/roles?" + '\n' + '\n' + "Choosing 'Yes' will remove any manual component configurations across all groups/roles and changes done at the Default Role will be applied." + '\n' + '\n' + "Choosing 'No' will retain any manual component configurations across all groups/roles. Where manual component configurations are not applied, the changes done at the Default Role will be applied.");


  public static final Message CERTIFICATE_EMBEDDED_WITH_SAML = new Message("Certificate Embedded With SAML");


  /** Change Comment field */
  public static final Message CHANGE_COMMENT = new Message("Change Comment");


  /** Change Password Html */
  public static final Message CHANGE_PASSWORD_HTML = new Message("Change Password Html");


  /** Change Password Target */
  public static final Message CHANGE_PASSWORD_TARGET = new Message("Change Password Target");


  /** Change Password Url */
  public static final Message CHANGE_PASSWORD_URL = new Message("Change Password Url");


  public static final Message CHANGES_SAVED = new Message("Changes Saved");


  public static final Message CHANGING_ATTRIBUTE_WILL_SAVE_CHANGES_CONFIRM = new Message("Changing the attribute will save changes. Do you want to continue?");


  public static final Message CHANGING_CONTROL_TYPE_WILL_SAVE_CHANGES_CONFIRM = new Message("Changing control type will save changes. Do you want to continue?"  );


  public static final Message CHECK_BOX = new Message("Check box");


  public static final Message CHOOSE_FILES_TO_UPLOAD = new Message("Choose files to upload");


  public static final Message CIRCUIT_AND_ORDERS = new Message("Circuit and Orders");


  public static final Message CIRCUIT_TYPE_IDENTIFIERS = new Message("Circuit Type Identifiers");


  public static final Message CLEAN_UP_BUINESS_PROCESS_TRACKING_DATA = new Message("Clean up Business Process Tracking Data");


  public static final Message CLEAN_UP_BUINESS_PROCESS_TRACKING_DATA_FROM_BLOB = new Message("Clean up Business Process Tracking Data from BLOB");


  public static final Message CLEAN_UP_BUINESS_PROCESS_TRACKING_DATA_ON_EXISTING_BUSINESS_PROCESSES = new Message("Clean up Business Process Tracking Data on existing Business Processes");


  public static final Message CLICK_HERE_TO_RESET_PASSWORD = new Message("Click here to reset your password.");


  public static final Message CLICK_HERE_TO_VIEW_ERROR = new Message("Click here to view this error.");


  public static final Message CLICK_HERE_TO_VIEW_MESSAGE = new Message("Click here to view this message.");


  public static final Message CLICK_HERE_TO_VIEW_NOTIFICATION = new Message("Click here to view this notification.");


  public static final Message CLICK_HERE_TO_VIEW_REQUEST = new Message("Click here to view this request.");


  public static final Message CLICK_HERE_TO_VIEW_TASK = new Message("Click here to view this task.");


  public static final Message CLICK_HERE_TO_VIEW_WARNING = new Message("Click here to view this warning.");


  /**
   * {0} is the last token, after "at", with no final period; it receives the portal location.
   */
  public static final Message CLICK_OK_TO_REDIRECT_TO_COMPANY_PORTAL = new Message("Click OK to be redirected to your company portal at {0}");


  /** Clone Form */
  public static final Message CLONE_FORM = new Message("Clone Form");


  public static final Message CLONE_GROUP = new Message("Clone Group");
  

  public static final Message CLEAN_UP_LINE_ITEMS_WITH_NO_INVOICE = new Message("Clean Up Line Items With No Invoice");
  

  public static final Message CLEAN_UP_LINE_ITEMS_WITH_NO_INVOICE_JOB_COMPLETED_SUCCESFULLY = new Message("CleanUpLineItemsWithNoInvoiceJob completed successfully");


  /**
   * " - {0}" follows the fixed words, so the filled value ends the text.
   */
  public static final Message CLICK_HERE_TO_VIEW_MAIL_TRACKING_LINK = new Message("Click here to view the mail - {0}");


  /** Clone Process */
  public static final Message CLONE_PROCESS = new Message("Clone Process");


  /** Clone Role */
  public static final Message CLONE_ROLE = new Message("Clone Role");


  /** Clone Workflow */
  public static final Message CLONE_WORKFLOW = new Message("Clone Workflow");


  /** Close Parentheses */
  public static final Message CLOSE_PARENTHESES = new Message(")");


  public static final Message CLUSTER = new Message("Cluster");


  public static final Message CLUSTER_CONFIGURATION_CHANGED = new Message("Cluster Configuration Changed");


  public static final Message COLLAPSED = new Message("Collapsed");


  /**
   * The 0 to 255 range and the count of 140 color names are fixed words in the text; nothing in
   * this class checks a color against them.
   */
  public static final Message COLOR_HELP = new Message("Color can be #threedigit or #sixdigit hexadecimal value, rgb(R,G,B) with decimal values between 0 and 255, or any one of 140 standard CSS color names.");


  public static final Message COLOR_TOO_LIGHT = new Message("Too light");


  /**
   * {0} comes before " : " and {1} after " - ": "Header" and "#EEEEEE" give "Header : is too light
   * - #EEEEEE".
   */
  public static final Message COLOR_TOO_LIGHT_DETAIL = new Message("{0} : is too light - {1}");


  public static final Message COLUMN = new Message("Column");

	
  /**
   * The _0 in the name matches the single placeholder: with Amount the text reads "Column:
   * Amount".
   */
  public static final Message COLUMN_0 = new Message("Column: {0}");


  public static final Message COLUMN_ALIGNMENT = new Message("Column Alignment");


  public static final Message COLUMN_DEFINITION = new Message("Column definition");


  public static final Message COLUMN_EMAIL_IS_NOT_FOUND_IN_THE_FILE = new Message("Column mail is not found in the file");


  public static final Message COLUMN_WIDTH = new Message("Column Width");


  public static final Message COMMIT_AFTER_EVERY_STEP = new Message("Commit after every step");


  public static final Message COMMON_PLATFORM = new Message("Common Platform");


  public static final Message COMPARE = new Message("Compare");


  public static final Message COMPARES_TWO_CONFIGURATIONS = new Message("Compares two configurations");


  /**
   * {0} comes first: with Form the text reads "Form Differences".
   */
  public static final Message COMPONENT_DIFFERENCES = new Message("{0} Differences");


  public static final Message COMPONENT_TYPE = new Message("Component Type");


  public static final Message COMPONENT_TYPES_TO_COMPARE = new Message("Component types to compare");


  public static final Message COMPONENT_TYPES_TO_SHOW = new Message("Components to show");


  public static final Message CONDITION = new Message("Condition");


  public static final Message CONDITION_EDITOR = new Message("Condition Editor");


  public static final Message CONFIGURATION_BACKUP = new Message("Configuration Backup");


  public static final Message CONFIGURATION_BACKUP_DESCRIPTION = new Message("Backs up group and role configurations");


  public static final Message CONFIGURATION_DIFF = new Message("Configuration Diff Utility");


  public static final Message CONFIGURATION_HAS_BEEN_BACKED_UP = new Message("Configuration has been backed up.");


  /**
   * {0} receives the restored version and is followed by the final period.
   */
  public static final Message CONFIGURATION_HAS_BEEN_RESTORED_TO_VERSION = new Message("Configuration has been restored to {0}.");


  /**
   * {0} follows the colon and receives the group IDs that were not found.
   */
  public static final Message CONFIGURATION_VERSION_REFERENCES_GROUP_IDS_WHICH_DO_NOT_EXIST_ANYMORE = new Message("Configuration version references group IDs that do not exist anymore: {0}");


  /**
   * CONFIGURE_PASSWORD_CHARACTERS_REPEAT, later in the class, holds a different, shorter text. The
   * two are separate constants.
   */
  public static final Message CONFIGURE_PASSWORD_CHARACTERS_REPEAT_UPDATED = new Message("Configure if password can contain repeating characters or numbers");


  /**
   * The count is the digit 3 here, while
   * PASSWORD_MUST_NOT_CONTAIN_SEQUENCE_OF_THREE_OR_MORE_CHARACTERS_FROM_USERNAME writes "three
   * (3)". The number is fixed text in both.
   */
  public static final Message CONFIGURE_PASSWORD_USERNAME_CHARACTER_SEQUENCE = new Message("Configure if password can have sequence of 3 or more characters from username.");


  /**
   * {0} receives the group name: with Finance the text reads "Configure Security for Finance".
   */
  public static final Message CONFIGURE_SECURITY_FOR_GROUP = new Message("Configure Security for {0}");


  /**
   * {0} is followed by a period, so the filled field name ends the sentence.
   */
  public static final Message CONFIGURED_FIELD_NOT_FOUND = new Message("Configured field not found: {0}.");


  public static final Message CONFIRM_CASCADE = new Message("Confirm Cascade");


  public static final Message CONNECTION = new Message("Connection");


  /** A content type string with placeholder, for example "Solution Content" */
  public static final Message CONTENT = new Message("{0} Content");


  public static final Message CONTENT_NOT_ALLOWED = new Message("Following content is not allowed in HTML files : {0}");


  public static final Message CONTINUE_PROCESSING = new Message("Continue Processing...");


  public static final Message CONTROL_GROUPS = new Message("Control Groups");


  /** Controls */
  public static final Message CONTROLS = new Message("Controls");


  public static final Message CONVENTIONS_USE_EMPTY_NULL_HELP_TEXT = new Message("Conventions: Use @EMPTY to set empty string, Use @NULL to set a null value on the control");


  /*
   * ZIP file related issues
   */
  public static final Message CORRUPT_ZIP_FILE = new Message("Uploaded file was either not a compressed file or is corrupt");


  public static final Message CORS_NOT_ALLOWED = new Message("Cross domain requests are not allowed in CSS");


  public static final Message COST_ALLOCATION_HEADER_ACCESS = new Message("Enable Cost Allocation Header");


  public static final Message COST_ALLOCATION_HEADER_ACCESS_LIST = new Message("Cost Allocation Header Access List");


  public static final Message COST_CENTER_MANAGER_BATCH = new Message("Cost Center Manager Batch");

 
  /**
   * {0} names the kind of related object and is followed by the final period.
   */
  public static final Message COULD_NOT_FIND_RELATED_OBJECT = new Message("Could not find related {0}.");


  /**
   * Escaped quotes wrap {0}: with openOrders the text reads Couldn't find factory for query
   * "openOrders".
   */
  public static final Message COULDNT_FIND_FACTORY_FOR_QUERY = new Message("Couldn't find factory for query \"{0}\".");


  public static final Message CPU_USAGE = new Message("CPU usage");


  public static final Message CREATE_A_NEW = new Message("Create a new ?");


  public static final Message CREATE_FROM_FILE = new Message("Create From File");


  /** Create Form */
  public static final Message CREATE_FORM = new Message("Create Form");


  /** Create Property */
  public static final Message CREATE_PROPERTY = new Message("Create Property");


  public static final Message CREATION_DATE = new Message("Creation Date");


  public static final Message CREATION_OF_DATA_ACTION_IS_DISABLED_PLEASE_CONTACT_SYSTEM_ADMINISTRATOR = new Message("Creation of Data Action is disabled. Please contact System Administrator.");


  public static final Message CREATION_OF_SQL_REPORT_IS_DISABLED_PLEASE_CONTACT_SYSTEM_ADMINISTRATOR = new Message("Creation of SQL Reports is disabled. Please contact System Administrator.");


  public static final Message CREATION_OR_EDIT_OF_BEANSHELL_IS_DISABLED = new Message("Creation or edit of BeanShell script is disabled. Please contact System Administrator.");


  public static final Message CREATE_HYPHEN_NAMED_FORM = new Message("Create - Named Form");


  public static final Message CSV = new Message("CSV");


  /** Currency attribute */
  public static final Message CURRENCY_ATTRIBUTE = new Message("Currency Attribute");


  /** Currency date attribute */
  public static final Message CURRENCY_DATE_ATTRIBUTE = new Message("Currency Date Attribute");


  public static final Message CURRENT_QUERY = new Message("Current Query");


  public static final Message CURRENT_USERS_SUBSCRIBED_JOBS = new Message("Current user's subscribed jobs");


  /**
   * Branding properties
   * Property shown in Branding properties to configure the custom color implementation class
   */
  public static final Message CUSTOM_COLOR_IMPLEMENTATION_CLASS_NAME = new Message("Custom Color implementation class name");


  /**
   * Branding properties
   * Property shown in Branding properties to configure the custom font implementation class
   */
  public static final Message CUSTOM_FONT_IMPLEMENTATION_CLASS_NAME = new Message("Custom Font implementation class name");


  public static final Message CUSTOMIZER = new Message("Customizer");


  /**
   * {0} receives the name of the data action.
   */
  public static final Message DATA_ACTION_IS_NOT_ALLOWED_FOR_THE_CURRENT_USER = new Message("Data action {0} is not allowed for the current user");


  /**
   * Three placeholders: {0} is the data action, {1} the object, and {2} follows the colon after
   * {1}.
   */
  public static final Message DATA_ACTION_IS_NOT_ENABLED_FOR_THE_OBJECT = new Message("Data action {0} is not enabled for the object {1}: {2}");


  public static final Message DATA_ACTIONS = new Message("Data Actions");


  public static final Message DATA_SOURCE_DETAILS = new Message("Data Source Details");


  public static final Message DATABASE_COLUMN_SIZE_IS_LESS_THAN_THE_ATTRIBUTE_SIZE_DO_YOU_WANT_TO_INCREASE_THE_SIZE_OF_THE_COLUMN_IN_DATABASE = new Message("Database column size is less than the attribute size, Do you want to increase the size of the column in database?");


  /** Date and time with the time zone support */
  public static final Message DATE_AND_TIME_WITH_TIMEZONE = new Message("Date and time with time zone");


  /** Date Chooser */
  public static final Message DATE_CHOOSER = new Message("Date Chooser");


  /** Date format */
  public static final Message DATE_FORMAT = new Message("Date Format");


  /** Mobile Phone */
  public static final Message MOBILE_PHONE = new Message("Mobile Phone");


  /**
   * The default format YYYYMMDD is fixed text, not a placeholder, so the help text does not follow
   * any configured default.
   */
  public static final Message DATE_FORMAT_HELP_TEXT = new Message("Selected date format is used for formatting the date values when the batch definition is used for download. If no date format is selected, the default format YYYYMMDD is used. For batch upload, date values in the data file must be provided in one of the date format options that is available in the drop-down list.");


  /** Date with time */
  public static final Message DATE_WITH_TIME = new Message("Date with time");


  /** Date with the time zone support */
  public static final Message DATE_WITH_TIMEZONE = new Message("Date with time zone");


  /** Days */
  public static final Message DAYS = new Message("Days");


  public static final Message DEFAULT_GROUP = new Message("Default Group");


  public static final Message DEFAULT_GROUP_WAS_NOT_FOUND = new Message("Default Group was not found");


  public static final Message DEFAULT_ROLE = new Message("Default Role");


  public static final Message DEFAULT_SKIN = new Message("Default Skin");


  public static final Message DEFAULT_SKIN_DESC = new Message("Defines the default skin setting for all users.");


  public static final Message DEFINITION_NAME = new Message("Definition Name");


  public static final Message DEFINITION_TYPE = new Message("Definition Type");


  public static final Message DELETE_BRANDING_LOGO = new Message("Delete Branding Logo");


  public static final Message DELETE_EVENT_CONFIGS = new Message("This control cannot be deleted because it has event configurations that must first be deleted. Do you want the event configurations to be deleted along with the control?");


  public static final Message DELETE_STEP = new Message("Delete Step");


  public static final Message DELETED_BY_WEB_SERVICES = new Message("Deleted by Web Services.");


  public static final Message DEMO_MODE = new Message("Demo Mode");


  public static final Message DEMO_MODE_DESCRIPTION = new Message("Enables/disables certain features to facilitate demonstrations.");


  public static final Message DETERMINES_IF_ERROR_DIALOG_SHOULD_BE_BY_PASSED_WHEN_AN_ERROR_OCCURS_DURING_SSO_AUTHENTICATION = new Message("Determines if error dialog should be by passed when an error occurs during SSO authentication");


  public static final Message DETERMINES_IF_LOGOUT_DIALOG_SHOULD_BE_BY_PASSED_WHEN_USER_LOGS_OUT_AND_SSO_AUTHENTICATION_IS_ENABLED = new Message("Determines if logout dialog should be by passed when user logs out and SSO authentication is enabled");


  public static final Message DIRECTIVES = new Message("Directives");


  /** Disable */
  public static final Message DISABLE = new Message("Disable");


  public static final Message DISABLE_BPM_ENGINE_RESUME_PROCESSING = new Message("Disable BPM Engine resume processing");


  public static final Message DISABLE_RESUME_PROCESSING = new Message("Disable Resume Processing");


  /** Disabled */
  public static final Message DISABLED = new Message("Disabled");


  public static final Message DISABLED_FIELDS = new Message("Disabled Fields");


  public static final Message DISCONNECT_ORDER_PROCESSOR = new Message("Disconnect Order Batch Processor");


  public static final Message DISPLAY_CHANGE_PASSWORD = new Message("Display Change Password");


  public static final Message DISPLAY_DETAILS_ON_SYSTEM_ERROR_DIALOGS = new Message("Display Details on System Error Dialogs");


  public static final Message DISPLAY_ROWCOUNT = new Message("Display row count?");


  public static final Message DISPLAY_ROWCOUNT_DESCRIPTION = new Message("Enables calculation of row-counts beside query folders to improve performance");


  public static final Message DISTINCT = new Message("Distinct");


  public static final Message DO_NOT_UPDATE = new Message("Do not update");


  /** Download As */
  public static final Message DOWNLOAD_AS = new Message("Download As");


  public static final Message DOWNLOAD_IS_NOT_SUPPORTED_IF_OBJECT_IS_NOT_SAVED = new Message("Download is not supported if object is not saved.");


  public static final Message DOWNLOAD_TO_TEXT = new Message("Download to Text");


  public static final Message DOWNLOAD_CATALOG_FILE_PATH = new Message("Download Catalog File Path");


  public static final Message DOWNLOAD_CATALOG_JOB = new Message("Download Catalog Job");


  public static final Message DOWNLOAD_FILE_FROM_THIS_BATCH_UPLOAD_DEFINITION = new Message("Download File from this batch upload definition");


  public static final Message DOWNLOAD_LIMIT = new Message("Download Limit");


  /**
   * {0} receives what is downloaded: with Invoices the text reads "Download Invoices".
   */
  public static final Message DOWNLOAD_OBJECTS = new Message("Download {0}");


  /**
   * With "Invoices" and 2 the text reads "Invoices (Window:2)"; there is no space after the colon.
   */
  public static final Message DUPLICATE_WINDOW_TITLE = new Message("{0} (Window:{1})");


  /**
   * {0} is the elapsed time, followed by " (Still Running)".
   */
  public static final Message DURATION_STILL_RUNNING = new Message("{0} (Still Running)");


  public static final Message DYNAMICALLY_ASSIGNED_USERS = new Message("Dynamically Assigned Users");

  
  public static final Message EDIT_ATTACHMENT_ALWAYS = new Message("Edit attachments always");

  
  /**
   * Description paired with EDIT_ATTACHMENT_ALWAYS; the two texts are separate fields.
   */
  public static final Message EDIT_ATTACHMENT_ALWAYS_DESC = new Message("Edit attachments irrespective of object editability");


    public static final Message EDIT_FORM_SELECT_EXPRESSION = new Message("Edit Form Select Expression");

    public static final Message EMAIL_ADDRESS_NOT_FOUND_IN_RECORDS = new Message("Email Address not found in our records");

    public static final Message EMPLOYEE_MODIFICATION_DATE_COLUMN = new Message("Employee modification date column");

    public static final Message EMPLOYEE_USERNAME_COLUMN = new Message("Employee username column");

    public static final Message EMPLOYEE_USERNAME_COLUMN_HELP_TEXT = new Message("The column to be used for username lookup");

    public static final Message EMPLOYEE_WHERE_CLAUSE = new Message("Employee where clause");

    public static final Message EMPTY_FILE_UPLOADED = new Message("Empty File Uploaded");

    public static final Message ENABLE = new Message("Enable");

    public static final Message ENABLE_BPM_ENGINE_RESUME_PROCESSING = new Message("Enable BPM Engine resume processing");

    public static final Message ENABLE_DISABLE = new Message("Enable/Disable");

    public static final Message ENABLE_DISABLE_INCREMENTAL_UPDATES = new Message("Enable/Disable Incremental Updates");

    public static final Message ENABLE_EXTERNAL_AUTHENTICATION_OF_USERS = new Message("Enable External Authentication of Users");

    public static final Message ENABLE_OR_DISABLE_THE_SELECTED_INDEXES = new Message("Enable or disable the selected indexes.");

    public static final Message ENABLE_PROPERTY_CHANGE_COMMENTS_PROMPT = new Message("Enable Property change comments prompt");

    public static final Message ENABLE_PROPERTY_CHANGE_COMMENTS_PROMPT_HELP_TEXT = new Message("Display a change comment prompt each time properties are updated");

    public static final Message ENABLE_CONFIGURATION_CHANGE_COMMENTS_PROMPT = new Message("Enable Property and Role change comments prompt");

    public static final Message ENABLE_CONFIGURATION_CHANGE_COMMENTS_PROMPT_HELP_TEXT = new Message("Display a change comment prompt each time properties and roles are updated");

    public static final Message ENABLE_RESPONSE_TIME_STORAGE = new Message("Enable Response Time Storage");

    public static final Message ENABLE_RESUME_PROCESSING = new Message("Enable Resume Processing");

    public static final Message ENABLE_ROWCOUNT = new Message("Enable Row Count User Preference");

    public static final Message ENABLE_SHOW_LOGIN = new Message("Enable Show Login");

    public static final Message ENABLE_USER_SECURITY_QUESTION_ANSWER = new Message("Enable User Security Question/Answer feature");

    public static final Message ENABLE_USER_SECURITY_QUESTION_ANSWER_DESC = new Message("Enables the User Security Question/Answer feature if turned on.");

    public static final Message ENABLE_USER_SKIN_PREFERENCE = new Message("Enable Default Skin User Preference");

    public static final Message ENABLE_USER_SKIN_PREFERENCE_DESC = new Message("Governs the user's ability to set their skin preference.");

    public static final Message ENABLED_APPLICATIONS = new Message("Enabled Applications");

    public static final Message ENABLES_DISABLES_ROWCOUNT_USER_PREFERENCE = new Message("Governs the user's ability to enable/disable row count preference.");

    public static final Message END_TIME = new Message("End Time");

    public static final Message ENTERPRISE_SEARCH_ON_BILLING_ACCOUNT = new Message("Enterprise Search on Billing Account");

    public static final Message ENTERPRISE_SEARCH_ON_BILLING_ISSUE = new Message("Enterprise Search on Billing Issue");

    public static final Message ENTERPRISE_SEARCH_ON_CIRCUIT = new Message("Enterprise Search on Circuit");

    public static final Message ENTERPRISE_SEARCH_ON_CONTRACT = new Message("Enterprise Search on Contract");

    public static final Message ENTERPRISE_SEARCH_ON_COST_SAVINGS = new Message("Enterprise Search on Cost Savings");

    public static final Message ENTERPRISE_SEARCH_ON_EQUIPMENT = new Message("Enterprise Search on Equipment");

    public static final Message ENTERPRISE_SEARCH_ON_FINANCE_ACCOUNT = new Message("Enterprise Search on Finance Account");

    public static final Message ENTERPRISE_SEARCH_ON_INVOICE = new Message("Enterprise Search on Invoice");

    public static final Message ENTERPRISE_SEARCH_ON_INVOICE_LOAD = new Message("Enterprise Search on Invoice Load");

    public static final Message ENTERPRISE_SEARCH_ON_LINE_ITEM = new Message("Enterprise Search on Line Item");

    public static final Message ENTERPRISE_SEARCH_ON_LOCATION = new Message("Enterprise Search on Location");

    public static final Message ENTERPRISE_SEARCH_ON_ORDER = new Message("Enterprise Search on Order");

    public static final Message ENTERPRISE_SEARCH_ON_PROJECT = new Message("Enterprise Search on Project");

    public static final Message ENTERPRISE_SEARCH_ON_SERVICE_PROVIDER = new Message("Enterprise Search on Service Provider");

    public static final Message ENTERPRISE_SEARCH_ON_TASK = new Message("Enterprise Search on Task");

    public static final Message ENTERPRISE_SEARCH_ON_TICKET = new Message("Enterprise Search on Ticket");

    public static final Message ENTITY = new Message("Entity");

    public static final Message ENTITY_NAME = new Message("Entity Name");

    public static final Message ERROR_OCCURRED_WHILE_SENDING_EMAIL = new Message("An error has occurred when trying to send an email.");

    public static final Message ERROR_RESOLVING_PERSISTENT_PROXY = new Message("An error occurred while trying to resolve value for {0}");

    public static final Message EVENT_CONFIG_ACTION = new Message("Event Config Action");

    public static final Message EVENT_CONFIG_CONDITION = new Message("Event Config Condition");

    public static final Message EVENT_CONFIG_GROUP = new Message("Event Config Group");

    public static final Message EVENT_CONFIG_ACTION_HELP_INFO = new Message("1. Order of actions is not enforced. Every configured action is executed. \n"
        + "2. Convention supported: When target is a text field and property selected=Value: To set null value, use @NULL. \n"
        + "3. When target is a multi-select field and property selected=Value: To set null value, leave empty.\n"
        + "4. See the published documentation for more information.");

    public static final Message EVENT_CONFIG_EXPRESSION_ADDITIONAL_RUNTIME_PARAMS = new Message("Please note the additional Form Control values available above in the runtime parameter list");

    /**
     * Seven numbered items are joined with +. Each but the last ends in " \n", so item 7 has no
     * line break after it. Renumbering or inserting an item means editing the digits by hand,
     * because the numbers are fixed text.
     */
    public static final Message EVENT_CONFIG_FORM_HELP_INFO = new Message("1. Every condition/action(s) combination configured will be executed at run time. \n"
        +"2. Condition is optional for On Change and On Set event types, action(s) is required. \n"
        +"3. Condition and validation message are required for On Validation event type. \n"
        +"4. All actions with no conditions will be grouped together on save. \n"
        +"5. Each condition/action combination can optionally be configured to be applied for one or more roles/groups. \n"
        +"6. If no role/group is specified, the condition/action combination will be applicable for all roles. \n"
        +"7. Please refer to the published documentation.");

    public static final Message EVENT_CONFIG_NO_CONDITION_VALIDATION_ERROR = new Message("Please combine all actions with no condition in one row.");

    public static final Message EVENT_CONFIGURATION = new Message("Event Configuration");

    /**
     * {0} follows the colon and receives what the editor configures.
     */
    public static final Message EVENT_CONFIGURATION_EDITOR_FOR = new Message("Event Configuration Editor for: {0}");

    public static final Message EVENT_DATA = new Message("Event Data");

    public static final Message EVENT_EDITOR = new Message("Event Editor");

    public static final Message EVERY_DAY = new Message("every day");

    public static final Message EVERY_MINUTE_AT = new Message("every minute at");

    public static final Message EVERY_MINUTE_DURING_THE_FOLLOWING_HOURS = new Message("every minute during the following hours");

    public static final Message EVERY_MINUTE_OF_EVERY_HOUR = new Message("every minute of every hour");

    /**
     * The limit 250,000 is fixed text, comma included, and there is no placeholder, so the text
     * does not change if a limit is configured elsewhere.
     */
    public static final Message EXCEEDING_THE_MAXIMUM_ROWS_ALLOWED_FOR_EXECUTING_REPORT = new Message("Reports can not execute that returns rows more than 250,000.");

    /**
     * The limit 25,000 is fixed text, like the row limit in
     * EXCEEDING_THE_MAXIMUM_ROWS_ALLOWED_FOR_EXECUTING_REPORT.
     */
    public static final Message EXCEEDING_THE_MAXIMUM_VALUE_OF_OOTB_DOWNLOAD_LIMIT = new Message("Can not have download limit more than 25,000.");

    public static final Message EXCHANGE_RATE = new Message("Exchange Rate");

    public static final Message EXCHANGE_RATE_BATCH_PROCESSOR = new Message("Exchange Rate Batch Processor");

    /**
     * {0} comes last and receives the type of the attribute that was received.
     */
    public static final Message EXECUTE_ACTION_CALL_EXPRESSION_PROPERTY = new Message("Execute action called on expression property, but attribute is not bod, received attribute with type: {0}");

    public static final Message EXECUTE_ACTION_IS_NOT_SUPPORTED_FOR_VALUE_LENGTH = new Message("Execute action is not supported for Value Length Property");

    public static final Message EXECUTE_JOBNAME = new Message("Execute '{0}'");

    public static final Message EXECUTE_JOBS = new Message("Execute Jobs");

    public static final Message EXECUTE_SYSTEM_JOB = new Message("Execute System Job");

    public static final Message EXPLICIT_RATE_PLANS = new Message("Explicit Rate Plans");

    /**
     * {0} comes first: with Query the text reads "Query Explorer".
     */
    public static final Message EXPLORER = new Message("{0} Explorer");

    public static final Message EXPORT_BATCH_UPLOAD_DEFINITION = new Message("Export Batch Upload Definition");

    public static final Message EXPORT_MUTATOR = new Message("Export Mutator");

    public static final Message EXPORT_MESSAGES = new Message("Export Messages");

    public static final Message EXPORT_RESOURCE_STRINGS_FROM_MESSAGE_CLASSES_AND_METADATA = new Message("Export resource strings from Message classes and Metadata");

    public static final Message EXPORT_SELECTED_BATCH_UPLOAD_DEFINITION = new Message("Export selected Batch Upload Definition");

    public static final Message EXPORT_THIS_PROCESS = new Message("Export this process");

    public static final Message EXPRESSION_CONTROL = new Message("Expression Control");

    public static final Message FAIL = new Message("Fail");

    public static final Message FEATURE_NOT_AVAILABLE = new Message("Feature is not available because the system is not yet configured properly.  Please contact your System Administrator.");

    public static final Message FIELDS_PER_ROW = new Message("Fields Per Row");

    public static final Message FILE_ALREADY_EXISTS = new Message("File Already Exists");

    public static final Message FILE_ATTACHMENT = new Message("File Attachment");

    public static final Message FILE_ATTACHMENT_IS_DISABLED_IN_CONFIGURATION_MODE = new Message("File attachment is disabled in configuration mode.");

    /**
     * {0} is the business object found in the file and {1} the one selected, in that order.
     */
    public static final Message FILE_OBJECT_DOESNT_MATCH_BOD_SELECTED = new Message("Business objects mismatch. Business Object in file: {0}, Business Object selected: {1}");

    public static final Message FILE_REPOSITORY_HOME = new Message("File Repository Home");

    public static final Message FILE_REPOSITORY_HOME_EXISTS_ON_THIS_NODE = new Message("File Repository Home exists on this node");

    /**
     * {0} ends the text and receives the error that was received.
     */
    public static final Message FILES_CANNOT_BE_ACCESSED = new Message("Files cannot be accessed at this time because the Job Server is either not configured or is not running.  Error received:  {0}");

    /**
     * {0} receives the file names.
     */
    public static final Message FILES_WITH_NAME_ALREADY_EXISTS_OBJECTS = new Message("File(s) with name {0} already exists. Do you want to override?");

    public static final Message FILTERS = new Message("Filters");

    public static final Message FINANCE_ACCOUNT = new Message("Finance Account");

    public static final Message FINANCIAL_INSTITUTES = new Message("Financial Institutes");

    public static final Message FINANCIAL_INSTITUTION_DETAILS = new Message("Financial Institution Details");

    public static final Message FIXED_FILE_DOWNLOAD_FORMAT_NOT_SUPPORTED = new Message("Please select another format for file download as Batch definition is not of type fixed width.");

    public static final Message FIXED_WIDTH = new Message("Fixed Width");

    public static final Message FOLDER = new Message("Folder");

    public static final Message FOLDERS = new Message("Folders");

    public static final Message FOREGROUND = new Message("Foreground");

    public static final Message FORGOT_PASSWORD = new Message("Forgot Password?");

    public static final Message FORGOT_PASSWORD_NOTIFICATION = new Message("Forgot Password Notification");

    /**
     * {0} receives the new password and ends the sentence.
     */
    public static final Message FORGOT_PASSWORD_BODY = new Message("Your password has been reset to {0}.");

    /**
     * Adds {1} for the expiration after two spaces; {0} is still the password.
     */
    public static final Message FORGOT_PASSWORD_BODY_EXPIRATION = new Message("Your password has been reset to {0}.  Expiration {1}.");

    public static final Message FORGOT_PASSWORD_DESCRIPTION = new Message("Email that will be sent when a user forgets their password.");

    public static final Message FORGOT_PASSWORD_TITLE = new Message("Forgot Password");

    public static final Message FORGOT_USERNAME = new Message("Forgot Username?");

    public static final Message FORGOT_USERNAME_NOTIFICATION = new Message("Forgot Username Notification");

    /**
     * {0} follows "Username: " and receives the user name.
     */
    public static final Message FORGOT_USERNAME_BODY_TEXT = new Message("Username: {0}");

    public static final Message FORGOT_USERNAME_DESCRIPTION = new Message("Email that will be sent when a user forgets their username.");

    public static final Message FORGOT_USERNAME_PASSWORD = new Message("Forgotten Username/Password");

    public static final Message FORGOT_USERNAME_TITLE = new Message("Forgot Username");

    public static final Message FORM_CONTROL_OR_CONTROL_GROUP_IS_NOT_SPECIFIED = new Message("Form Control or Control Group is not specified");

    public static final Message FORM_LABEL = new Message("Form Label");

    public static final Message FORM_REGISTRY_ENTRIES = new Message("Form Registry Entries");

    public static final Message FORM_SERVICE_COULD_NOT_LOCATE_THE_OBJECT = new Message("Form service could not locate the object");

    public static final Message FORM_SERVICE_OR_FORM_IS_NOT_AVAILABLE = new Message("Form service or form is not available");

    /**
     * The bracketed words are fixed text, not placeholders: the text displays [invoiceFormatName],
     * [directoryName] and [date] exactly as written, after two spaces.
     */
    public static final Message FORMAT_INVOICE_FORMAT_NAME_DIRECTORY_NAME_DATE = new Message("Format:  [invoiceFormatName],[directoryName],[date]");

    public static final Message FORMAT_JOB_ID = new Message("Format:  [jobId]");

    /**
     * Same bracketed, fixed-text style as FORMAT_INVOICE_FORMAT_NAME_DIRECTORY_NAME_DATE.
     */
    public static final Message FORMAT_PROCESS_ID_JOB_ID = new Message("Format:  [processId],[jobId]");

    /**
     * {0} is the kind of object and {1} the expression, after the colon.
     */
    public static final Message FOUND_MORE_THAN_ONE_OBJECT_MATCHING_EXPRESSION = new Message("Found more than one {0} matching expression: {1}");

    public static final Message FROM_CURRENCY = new Message("From Currency");

    public static final Message G2_INTEGRATION_FILE_PATH = new Message("G2 Integration File Path");

    public static final Message G2_INTEGRATION_JOB = new Message("G2 Integration Job");

    public static final Message G2_INTEGRATION_JOB_NOTIFICATION_EMAIL = new Message("G2 Integration Job Notification Email");

    public static final Message GENERAL_CONFIGURATION = new Message("General Configuration");

    public static final Message GENERATE_AN_EXCEL_FILE_WITH_BAYER_HR_FEED_DATA = new Message("Generate an excel file with Acme HR Feed data");

    public static final Message GENERATE_APPLICATION_METADATA_EXCEL_SHEET = new Message("Generate Application Metadata Excel Sheet");

    public static final Message GENERATE_DOCUMENTATION = new Message("Generated Documentation");

    public static final Message GENERATE_SCRUBBED_ID_JOB = new Message("Scrub Circuit ID");

    public static final Message GENERATE_SCRUBBED_ID_JOB_DESC = new Message("Scrub Circuit IDs to only include alphanumeric characters.");

    public static final Message GENERATE_WEB_SERVICES = new Message("Generate Web Services");

    public static final Message GENERATE_WEB_SERVICES_COMPLETE = new Message("Generate Web Services Complete");

    public static final Message GENERIC_INSERT = new Message("Generic Insert");

    public static final Message GENERIC_INSERT_UPDATE = new Message("Generic Insert/Update");

    public static final Message GENERIC_UPDATE = new Message("Generic Update");

    public static final Message GL_CODES_THAT_MANAGED_BY_THE_CURRENT_USER = new Message("GL Codes that are managed by the current user");

    /**
     * The parentheses are part of the text, as in OVERRIDDEN.
     */
    public static final Message GLOBAL = new Message("(Global)");

    public static final Message GOVERNS_IF_THE_ASSERTION_ID_WITHIN_THE_SAML_AUTHENTICATION_PARAMETERS_SHOULD_BE_VALIDATED_IF_SAML_SSO_AUTHENTICATION_IS_ENABLED = new Message(
        "Governs if the Assertion ID within the SAML Authentication parameters should be validated if SAML SSO authentication is enabled");

    public static final Message GOVERNS_WHETHER_TO_DISPLAY_AUDIT_TRACKING_INFORMATION_FOR_TRANSACTIONS_PERFORMED_VIA_BATCH_UPLOAD = new Message(
        "Governs whether to display audit/tracking information for transactions performed via batch upload");

    public static final Message GRAPH = new Message("Graph");

    public static final Message GROUP_BATCH_PROCESSOR = new Message("Group Batch Processor");

    public static final Message GROUP_EXIST = new Message("Group with this name already exists");

    /**
     * In the text, "here" in the field name corresponds to target and "file" to source; {0} is the
     * group that exists in the target only.
     */
    public static final Message GROUP_EXISTS_HERE_BUT_NOT_IN_FILE = new Message("{0} exists in target, but not in source");

    /**
     * The mirror of GROUP_EXISTS_HERE_BUT_NOT_IN_FILE: {0} exists in the source only.
     */
    public static final Message GROUP_EXISTS_IN_FILE_BUT_NOT_HERE = new Message("{0} exists in source, but not in target");

    public static final Message GROUP_EXISTS_N_PERMISSION_CANNOT_BE_SET = new Message("Group exists. Permissions cannot be set");

    public static final Message GROUP_FIELD = new Message("Group/Field");

    public static final Message GROUP_OBJECT_PROCESSOR_SELECTION_ERROR = new Message("The selected Group/Role business object can be used only in conjunction with Group Batch Processor");

    public static final Message GROUPS_N_ROLES = new Message("Groups & Roles");

    public static final Message GROUPS_ROLES = new Message("Groups/Roles");

    public static final Message HELP_INFORMATION = new Message("Help Information");

    public static final Message HELP_TEXT = new Message("Help Text");

    public static final Message HIDDEN_FIELDS = new Message("Hidden Fields");

    public static final Message HIGH = new Message("High");

    public static final Message HOME_ADDRESS = new Message("Home Address");

    public static final Message HR_BATCH = new Message("HR Batch");

    public static final Message HR_INFO_SECURITY_REQUIRED = new Message("HR Info Security Required");

    public static final Message HR_STATUS_OF_EMPLOYEES_TO_SUSPEND = new Message("HR Status of employees to suspend");

    public static final Message HR_STATUS_OF_EMPLOYEES_TO_SUSPEND_HELP_TEXT = new Message("HR Status of employees to suspend should be comma separated list. For example: D,T,R");

    public static final Message HTML_FOR_THIS_MODULE_HAS_NOT_BEEN_CONFIGURED = new Message("HTML for this module has not been configured.");

    public static final Message IBM_PROPRIETARY_MESSAGE = new Message("This message may contain information that is proprietary to Example Corp, its customers, and partners. If you have received it in error, please notify Example Corp immediately.");

    /**
     * {0} sits between the fixed words: with "Status = Open" the text reads "IF Status = Open
     * THEN".
     */
    public static final Message IF_0_THEN = new Message("IF {0} THEN");

    public static final Message ID_BIG_I = new Message("ID");

    public static final Message IGNORE = new Message("Ignore");

    /**
     * {0} is followed directly by KB with no space: with 200 the text reads "Image file size
     * cannot exceed 200KB".
     */
    public static final Message IMAGE_UPLOAD_TOO_LARGE = new Message("Image file size cannot exceed {0}KB");

    /**
     * {0} receives the number of invoice loads updated.
     */
    public static final Message IMAGES_SUCCESSFULLY_UPDATED_ON_ALL_INVOICE_LOADS = new Message("Images successfully updated on {0} invoice loads");

    /**
     * Two literals are joined with +; the space ending the first keeps "list." and "For" apart.
     * IMPORT_BOD_HELP_TEXT_GROUP below differs only by the words "or Group".
     */
    public static final Message IMPORT_BOD_HELP_TEXT = new Message("Business objects for which import/export is supported and the user has permissions are displayed in the list. " +
        "For artifacts such as Business Objects, attributes, forms, queries, reports etc. that import under a Role, select Group/Role option.");

    public static final Message IMPORT_BOD_HELP_TEXT_GROUP = new Message("Business objects for which import/export is supported and the user has permissions are displayed in the list. " +
        "For artifacts such as Business Objects, attributes, forms, queries, reports etc. that import under a Role or Group, select Group/Role option.");

    public static final Message IMPORT_CANNOT_BE_COMPLETED_DUE_TO_ERRORS = new Message("Import cannot be completed due to errors when processing one or more file(s). Please correct the errors and try the import again.");

    public static final Message IMPORT_OF_COMPONENTS_WITH_BEANSHELL_IS_DISABLED = new Message("Import of component(s) with BeanShell script is disabled. Please click finish to continue import without BeanShell script, otherwise contact System Administrator.");

    public static final Message IMPORT_OF_WF_BP_WITH_JAVASTEP_IS_DISABLED = new Message("Import of Workflow or Business Process with JavaStep(s) is disabled. Please contact System Administrator.");

    public static final Message IMPORT_PHRASES = new Message("Import Phrases");

    public static final Message IN_MONTH = new Message("in");

    public static final Message INBOUND_FEED_COLUMNS = new Message("Inbound Feed Columns");

	public static final Message ONLY_ONE_ATTACHMENT_CONTROL_IS_ALLOWED_ON_THE_FORM = new Message("Only one Attachment control is allowed on the form.");
 
	public static final Message ONLY_SYS_ADMIN_USER_CAN_GRANT_SYSTEM_ADMINISTRATOR_ROLE = new Message("Only system administrators can grant System Administrator role");
 
	public static final Message ONLY_SYS_ADMIN_USER_CAN_REVOKE_SYSTEM_ADMINISTRATOR_ROLE = new Message("Only system administrators can revoke System Administrator role");
 
	public static final Message ONLY_SYSTEM_ADMINISTRATORS_CAN_PERFORM_THIS_ACTIVITY = new Message("Only system administrators can perform this activity.");
 
	/**
	 * Pairs with CLOSE_PARENTHESES; the two are independent constants.
	 */
	public static final Message OPEN_PARENTHESES = new Message("(");
 
	public static final Message OPERATOR_AND = new Message("AND");
 
	/**
	 * The ALL, ANY and NONE operator families share the same endings (contain, end with, equal to,
	 * greater or less than, null checks, start with), each with its own field; adding a comparison
	 * to one family does not add it to the others.
	 */
	public static final Message OPERATOR_ALL_CONTAINS = new Message("all contain the text");
 
	public static final Message OPERATOR_ALL_CONTAINS_IGNORE_CASE = new Message("all contain the text ignore case");
 
	public static final Message OPERATOR_ALL_ENDS_WITH = new Message("all end with");
 
	public static final Message OPERATOR_ALL_EQUAL_TO = new Message("all are equal to");
 
	public static final Message OPERATOR_ALL_EQUAL_TO_IGNORE_CASE = new Message("all are equal to ignore case");
 
	public static final Message OPERATOR_ALL_GREATER_THAN = new Message("all are greater than");
 
	public static final Message OPERATOR_ALL_GREATER_THAN_OR_EQUAL_TO = new Message("all are greater than or equal to");
 
	public static final Message OPERATOR_ALL_IS_NOT_NULL = new Message("all have a value");
 
	public static final Message OPERATOR_ALL_IS_NULL = new Message("all have no value");
 
	public static final Message OPERATOR_ALL_LESS_THAN = new Message("all are less than");
 
	public static final Message OPERATOR_ALL_LESS_THAN_OR_EQUAL_TO = new Message("all are less than or equal to");
 
	public static final Message OPERATOR_ALL_STARTS_WITH = new Message("all start with");
 
	public static final Message OPERATOR_ANY_CONTAINS = new Message("any contain the text");
 
	public static final Message OPERATOR_ANY_CONTAINS_IGNORE_CASE = new Message("any contain the text ignore case");
 
	public static final Message OPERATOR_ANY_ENDS_WITH = new Message("any end with");
 
	public static final Message OPERATOR_ANY_EQUAL_TO = new Message("any are equal to");
 
	public static final Message OPERATOR_ANY_EQUAL_TO_IGNORE_CASE = new Message("any are equal to ignore case");
 
	public static final Message OPERATOR_ANY_GREATER_THAN = new Message("any are greater than");
 
	public static final Message OPERATOR_ANY_GREATER_THAN_OR_EQUAL_TO = new Message("any are greater than or equal to");
 
	public static final Message OPERATOR_ANY_IN_SET = new Message("any in set of");
 
	public static final Message OPERATOR_ANY_IS_NOT_NULL = new Message("any have a value");
 
	public static final Message OPERATOR_ANY_IS_NULL = new Message("any have no value");
 
	public static final Message OPERATOR_ANY_LESS_THAN = new Message("any are less than");
 
	public static final Message OPERATOR_ANY_LESS_THAN_OR_EQUAL_TO = new Message("any are less than or equal to");
 
	public static final Message OPERATOR_ANY_STARTS_WITH = new Message("any start with");
 
	/**
	 * The between operator is labeled "is within", not "between".
	 */
	public static final Message OPERATOR_BETWEEN = new Message("is within");
 
	public static final Message OPERATOR_CONTAINS = new Message("contains the text");
 
	public static final Message OPERATOR_CONTAINS_IGNORE_CASE = new Message("contains the text ignore case");
 
	public static final Message OPERATOR_CONTAINS_SET = new Message("contains a set of");
 
	public static final Message OPERATOR_ENDS_WITH = new Message("ends with");
 
	public static final Message OPERATOR_EQUAL_TO_SET = new Message("equal to set of");
 
	public static final Message OPERATOR_EQUAL_TO = new Message("is equal to");
 
	public static final Message OPERATOR_EQUAL_TO_IGNORE_CASE = new Message("is equal to ignore case");
 
	public static final Message OPERATOR_GREATER_THAN = new Message("is greater than");
 
	public static final Message OPERATOR_GREATER_THAN_OR_EQUAL_TO = new Message("is greater than or equal to");
 
	/**
	 * The not-null check is labeled "is anything" and the null check below "is not specified";
	 * neither text contains the word null.
	 */
	public static final Message OPERATOR_IS_NOT_NULL = new Message("is anything");
 
	public static final Message OPERATOR_IS_NULL = new Message("is not specified");
 
	public static final Message OPERATOR_IN = new Message("is in the set");
 
	public static final Message OPERATOR_IN_IGNORE_CASE = new Message("is in the set ignoring the case of string elements");
 
	public static final Message OPERATOR_IN_SET = new Message("in a set of");
 
	public static final Message OPERATOR_LESS_THAN = new Message("is less than");
 
	public static final Message OPERATOR_LESS_THAN_OR_EQUAL_TO = new Message("is less than or equal to");
 
	public static final Message OPERATOR_NONE_CONTAINS = new Message("none contain the text");
 
	public static final Message OPERATOR_NONE_CONTAINS_IGNORE_CASE = new Message("none contain the text ignore case");
 
	public static final Message OPERATOR_NONE_ENDS_WITH = new Message("none end with");
 
	public static final Message OPERATOR_NONE_EQUAL_TO = new Message("none are equal to");
 
	public static final Message OPERATOR_NONE_EQUAL_TO_IGNORE_CASE = new Message("none are equal to ignore case");
 
	public static final Message OPERATOR_NONE_NOT_CONTAINS = new Message("none does not contain the text");
 
	public static final Message OPERATOR_NONE_STARTS_WITH = new Message("none start with");
 
	public static final Message OPERATOR_NOT = new Message("not");
 
	public static final Message OPERATOR_NOT_ANY_IN_SET = new Message("not any in set of");
 
	public static final Message OPERATOR_NOT_CONTAINS = new Message("does not contain the text");
 
	public static final Message OPERATOR_NOT_CONTAINS_SET = new Message("does not contain a set of");
 
	public static final Message OPERATOR_NOT_CONTAINS_IGNORE_CASE = new Message("does not contain the text ignore case");
 
	public static final Message OPERATOR_NOT_ENDS_WITH = new Message("does not end with");
 
	public static final Message OPERATOR_NOT_EQUAL_TO = new Message("is not equal to");
 
	public static final Message OPERATOR_NOT_EQUAL_TO_IGNORE_CASE = new Message("is not equal to ignore case");
 
	public static final Message OPERATOR_NOT_EQUAL_TO_SET = new Message("not equal to set of");
 
	public static final Message OPERATOR_NOT_FOUND = new Message("Not Found");
 
	public static final Message OPERATOR_NOT_GREATER_THAN = new Message("is not greater than");
 
	public static final Message OPERATOR_NOT_IN = new Message("is not in the set");
 
	public static final Message OPERATOR_NOT_IN_SET = new Message("not in a set of");
 
	public static final Message OPERATOR_NOT_LESS_THAN = new Message("is not less than");
 
	public static final Message OPERATOR_NOT_STARTS_WITH = new Message("does not start with");
 
	/**
	 * The parentheses are part of the text, as in OPERATOR_SUBSTRING.
	 */
	public static final Message OPERATOR_REPLACE = new Message("REPLACE()");
 
	public static final Message OPERATOR_STARTS_WITH = new Message("starts with");
 
	public static final Message OPERATOR_SUBSTRING = new Message("SUBSTRING()");
 
	/**
	 * The SUM family has five comparisons: equal to, greater than, greater than or equal to, less
	 * than, and less than or equal to.
	 */
	public static final Message OPERATOR_SUM_EQUAL_TO = new Message("sum is equal to");
 
	public static final Message OPERATOR_SUM_GREATER_THAN = new Message("sum is greater than");
 
	public static final Message OPERATOR_SUM_GREATER_THAN_OR_EQUAL_TO = new Message("sum is greater than or equal to");
 
	public static final Message OPERATOR_SUM_LESS_THAN = new Message("sum is less than");
 
	public static final Message OPERATOR_SUM_LESS_THAN_OR_EQUAL_TO = new Message("sum is less than or equal to");
 
	public static final Message OS = new Message("O/S");
 
	/**
	 * The parentheses are part of the text, as in GLOBAL.
	 */
	public static final Message OVERRIDDEN = new Message("(Overridden)");
 
	/**
	 * "\n\n" leaves a blank line, then {0} follows one space: the parse errors start on their own
	 * paragraph.
	 */
	public static final Message PARSE_ERRORS_FOUND = new Message("Parse errors found: \n\n {0}");
 
	public static final Message PARTIAL_UPLOAD = new Message("Suspend users not on file?");
 
	public static final Message PASSWORD_BODY_EXPIRATION = new Message("Body (Expiration)");
 
	public static final Message PASSWORD_CANNOT_CONTAIN_REPEATING_CHARACTERS_OR_NUMBERS = new Message("Password cannot contain repeating characters or numbers.");
 
	public static final Message PASSWORD_EMAIL_BODY = new Message("Password Email Body");
 
	public static final Message PASSWORD_EMAIL_BODY_EXPIRATION = new Message("Password Email Body (Expiration)");
 
	public static final Message PASSWORD_HAS_BEEN_RESET_AND_SENT_VIA_EMAIL = new Message("Password has been reset and sent via email");
 
	public static final Message PASSWORD_MINIMUM_LOWER_CASE = new Message("Minimum number of lowercase characters in password");
 
	/**
	 * {0} is the minimum and ends the sentence before the period; the numeric, special and
	 * upper-case variants below use the same wording.
	 */
	public static final Message PASSWORD_MINIMUM_LOWER_CASE_CHARACTERS_SHOULD_BE_AT_LEAST_OBJECTS = new Message("Minimum number of lower case characters in password should be at least {0}.");
 
	public static final Message PASSWORD_MINIMUM_NUMERIC_CHARACTERS = new Message("Minimum number of numeric characters in password");
 
	public static final Message PASSWORD_MINIMUM_NUMERIC_CHARACTERS_SHOULD_BE_AT_LEAST_OBJECTS = new Message("Minimum number of numeric characters in password should be at least {0}.");
 
	public static final Message PASSWORD_MINIMUM_SPECIAL_CHARACTERS = new Message("Minimum number of special characters in password");
 
	public static final Message PASSWORD_MINIMUM_SPECIAL_CHARACTERS_SHOULD_BE_AT_LEAST_OBJECTS = new Message("Minimum number of special characters in password should be at least {0}.");
 
	public static final Message PASSWORD_MINIMUM_UPPER_CASE = new Message("Minimum number of uppercase characters in password");
 
	public static final Message PASSWORD_MINIMUM_UPPER_CASE_CHARACTERS_SHOULD_BE_AT_LEAST_OBJECTS = new Message("Minimum number of upper case characters in password should be at least {0}.");
 
	/**
	 * {0} is the required count; the e.g. list of letters is fixed text. The numeric, special and
	 * upper-case variants below follow the same pattern.
	 */
	public static final Message PASSWORD_MUST_CONTAIN_MINIMUM_LOWER_CASE_OBJECTS = new Message("Password must contain at least {0} lowercase letter(s) (e.g. a, b, c, d, etc.).");
 
	public static final Message PASSWORD_MUST_CONTAIN_MINIMUM_NUMERIC_CHARACTER_OBJECTS = new Message("Password must contain at least {0} number(s) (e.g. 0, 1, 2, 3, etc.).");
 
	public static final Message PASSWORD_MUST_CONTAIN_MINIMUM_SPECIAL_CHARACTERS_OBJECTS = new Message("Password must contain at least {0} special character(s) (e.g. !, @, #, $, etc.).");
 
	public static final Message PASSWORD_MUST_CONTAIN_MINIMUM_UPPER_CASE_OBJECTS = new Message("Password must contain at least {0} uppercase letter(s) (e.g. A, B, C,etc.).");
 
	/**
	 * Four placeholders, each at the start of a line after \n: {0} lowercase letters, {1}
	 * uppercase letters, {2} numbers and {3} special characters. With 1, 1, 2 and 0, the third
	 * line reads "2 number(s) (e.g. 0, 1, 2, 3, etc.), and".
	 */
	public static final Message PASSWORD_MUST_HAVE_AT_LEAST_OBJECTS = new Message("Password must have at least \n{0} lowercase letter(s) (a to z), \n{1} uppercase letter(s) (e.g. A, B, C, D, etc.), \n{2} number(s) (e.g. 0, 1, 2, 3, etc.), and \n{3} special character(s) (e.g. ? / @ # etc).");
 
	public static final Message PASSWORD_MUST_NOT_CONTAIN_SEQUENCE_OF_THREE_OR_MORE_CHARACTERS_FROM_USERNAME = new Message("Password must not contain sequence of three (3) or more characters from the username.");
 
	public static final Message PASSWORD_RESET = new Message("Password Reset");
 
	public static final Message PASSWORD_RESET_DESCRIPTION = new Message("Email that will be sent to a user when their password is reset.");
 
	public static final Message PASSWORD_RESET_SINGLE_EMAIL = new Message("Password Reset (Single Email)");
 
	public static final Message PASSWORD_RESET_TWO_EMAILS = new Message("Password Reset (Two Emails)");
 
	public static final Message PASSWORD_RESET_TWO_EMAILS_DESCRIPTION = new Message("Body of the two emails that will be sent a user when their password is reset.");
 
	/**
	 * {0} follows "Pause ", as PAUSE_UNTIL_STEP follows "Pause until ".
	 */
	public static final Message PAUSE_STEP = new Message("Pause {0}");
 
	public static final Message PAUSE_UNTIL_STEP = new Message("Pause until {0}");
 
	public static final Message PAYMENT_DETAILS = new Message("Payment Details");
 
	public static final Message PAYMENT_TYPE = new Message("Payment Type");
 
	public static final Message PERCENTAGE = new Message("Percentage");
 
	/**
	 * The heading states the order; the four thresholds below are separate labels, 1st to 4th.
	 */
	public static final Message PERCENTILE_THRESHOLD = new Message("Percentile Thresholds in increasing order");
 
	public static final Message PERCENTILE_THRESHOLD_1 = new Message("1st Percentile Threshold");
 
	public static final Message PERCENTILE_THRESHOLD_2 = new Message("2nd Percentile Threshold");
 
	public static final Message PERCENTILE_THRESHOLD_3 = new Message("3rd Percentile Threshold");
 
	public static final Message PERCENTILE_THRESHOLD_4 = new Message("4th Percentile Threshold");
 
	public static final Message PERFORM_INITIAL_LOAD = new Message("Perform Initial Load");
 
	public static final Message PHRASE = new Message("Phrase");
 
	public static final Message PHRASES_SUCCESSFULLY_IMPORTED = new Message("Phrases successfully imported.");
 
	public static final Message PIPE_DELIMITED = new Message("Pipe Delimited");
 
	public static final Message PK_UNZIP_EXECUTABLE = new Message("Pk Unzip Executable");
 
	/**
	 * The semicolon and equals sign named here are the same separators shown in the sample of
	 * ADDITIONAL_DATA_DESCRIPTION.
	 */
	public static final Message PLEASE_ENTER_A_DISPLAY_VALUE_WITHOUT_COMMAS = new Message("Please enter string values without commas, semi-colons or equal signs.");
 
	public static final Message PLEASE_ENTER_A_VALID_CURRENCY_ATTRIBUTE = new Message("Please enter a valid currency attribute");
 
	public static final Message PLEASE_ENTER_A_VALID_CURRENCY_DATE_ATTRIBUTE = new Message("Please enter a valid currency date attribute");
 
	public static final Message PLEASE_ENTER_A_VALID_DOWNLOAD_LIMIT = new Message("Please enter a valid download limit.");
 
	public static final Message PLEASE_ENTER_A_VALID_USERNAME = new Message("Please enter a valid Username.");
 
	public static final Message PLEASE_PROVIDE_A_SECURITY_ANSWER = new Message("Please provide a security answer.");
 
	public static final Message PLEASE_PROVIDE_A_VALID_COLOR_IMPLEMENTATION_CLASS = new Message("Please provide a valid Color implementation class");
 
	public static final Message PLEASE_PROVIDE_A_VALID_FONT_IMPLEMENTATION_CLASS = new Message("Please provide a valid Font implementation class");
 
	public static final Message PLEASE_PROVIDE_TABLE_NAME = new Message("Please provide table name.");
 
	public static final Message PLEASE_PROVIDE_VALID_MASTER_VALUE = new Message("Please provide valid Master value for the account.");
 
	public static final Message PLEASE_PROVIDE_VALID_SUB_ACCOUNT_NUMBER = new Message("Please provide valid Subaccount Number.");
 
	public static final Message PLEASE_SELECT_A_COUNTRY = new Message("Please select a Country");
 
	public static final Message PLEASE_SELECT_A_FORM_TO_DERIVE_FROM = new Message("Please select a form to derive from.");
 
	public static final Message PLEASE_SELECT_A_GROUP_FOR_ATTRIBUTE = new Message("Please select a group for this attribute");
 
	public static final Message PLEASE_SELECT_A_SECURITY_ANSWER = new Message("Security answer");
 
	public static final Message PLEASE_SELECT_A_SECURITY_QUESTION = new Message("Security question");
 
	public static final Message PLEASE_SELECT_A_SPECIFIC_CUSTOMER_BEFORE_ATTEMPTING_THIS_ACTION = new Message("Please select a specific customer before attempting this action.");
 
	public static final Message PLEASE_SELECT_AN_ATTRIBUTE = new Message("Please select an attribute");
 
	/**
	 * The limit is the fixed word "forty", not a placeholder.
	 */
	public static final Message PLEASE_SELECT_NAME_LESS_THAN_OR_EQUAL_FORTY_CHARACTERS_UPDATED = new Message("Please enter a form name less than forty characters.");
 
	public static final Message PLEASE_SELECT_ONE_OR_MORE_CITIES_OR_CHECK_ALL_CITIES = new Message("Please select one or more cities or check all cities.");
 
	public static final Message PLEASE_SELECT_ONE_OR_MORE_COUNTRIES_OR_CHECK_ALL_COUNTRIES = new Message("Please select one or more countries or check all countries.");
 
	public static final Message PLEASE_SELECT_ONE_OR_MORE_STATES_OR_CHECK_ALL_STATES = new Message("Please select one or more states or check all states.");
 
	public static final Message PLEASE_SPECIFY_EXPRESSION_TO_USE_OR_NAME_FOR_NAMED_FORM = new Message("Please specify an Expression to use OR a name for Named form");
 
	public static final Message PLURAL = new Message("Plural");
 
	public static final Message PM = new Message("PM");
 
	public static final Message PM_LOWERCASE = new Message("pm");
 
	public static final Message POPUP_FORM = new Message("Popup Form");
 
	public static final Message POPUP_LIST = new Message("Popup List");
 
	public static final Message POPUP_TREE = new Message("Popup Tree");
 
	/**
	 * The quoted property label is a literal copy, inside escaped quotes, of
	 * ENABLE_EXTERNAL_AUTHENTICATION_OF_USERS. Changing that field does not update this text.
	 */
	public static final Message POST_UPDATE_ALERT_FOR_EXTERNAL_AUTHENTICATED_PROPERTY = new Message("If you enable the \"Enable External Authentication of users\" property, user authentication is performed ONLY from an external source, and password management feature will NOT be available.");
 
	public static final Message POSTAL_CODE_PLUS_FOUR = new Message("Postal code + 4");
 
	public static final Message PRECEDENCE_MUST_BE_UNIQUE = new Message("Precedence must be unique");
 
	public static final Message PREFERENCES_CHANGED = new Message("Preferences Changed");
 
	public static final Message PREVIOUS_TABLE_NAME = new Message("Previous Table Name");
 
	public static final Message PRIMARY_CUSTOMER = new Message("Primary Customer");
 
	public static final Message PRIMARY_FOLDERS = new Message("Primary Folders");
 
	public static final Message PRIMARY_KEY_QUESTIONMARK = new Message("Primary key?");
 
	/**
	 * {0} sits between "Primary" and "Folders...": with Report the text reads "Primary Report
	 * Folders...".
	 */
	public static final Message PRIMARY_SUBMODULE_FOLDERS = new Message("Primary {0} Folders...");
 
	public static final Message PRIMARY_SUBMODULES = new Message("Primary Sub-modules");
 
	public static final Message PROBLEM_USE_OUR_BASIC_UPLOAD_CONTROL = new Message("Problems? Use our basic upload control");
 
	public static final Message PROCESS_LOWERCASE = new Message("process");
 
	public static final Message PROCESS_EDITED_VIA_DESIGNER = new Message("Process edited via designer");
 
	public static final Message PROCESSES_SECOND = new Message("processes/second");
 
	public static final Message PROCESSES_THE_BAYER_HR_FEED = new Message("Processes the Acme HR feed.");
 
	public static final Message PROCESSES_WILL_NOW_BE_RESUMED = new Message("Processes will now be resumed.  (This may take some time depending on how many processes are selected.)");
 
	public static final Message PROCESSING_DETAILS = new Message("Processing Details");
 
	public static final Message PROGRAMMATIC_RESUME_PROCESSING = new Message("Programmatic resume processing");
 
	public static final Message PROGRAMMATIC_WAKEUP = new Message("Programmatic Wakeup");
 
	public static final Message PROPERTY_CHANGE_LOG = new Message("Property Change Log");
 
	public static final Message PROPERTY_IS_NOT_SPECIFIED = new Message("Property is not specified");
 
	public static final Message PROPERTY_NAME_STRING = new Message("Property Name");
 
	public static final Message PURGE_GLCODE_MANAGERS = new Message("Purge GL Code Managers for the customer ?");
 
	public static final Message QUERY_SAVED = new Message("Query Saved");
 
	/**
	 * {0} receives the internal name, after the colon.
	 */
	public static final Message QUERY_WITH_SAME_INTERNAL_NAME_ALREADY_EXISTS_OBJECTS = new Message("Query with same internal name already exists: {0}. Please enter another name.");
 
	public static final Message RADIO_BUTTON = new Message("Radio Button");
 
	public static final Message RATE_SUBLINEITEM_UPDATED_SUCCESSFULLY = new Message("Rates on all SubLine Items updated successfully");
 
	public static final Message RAW_HTML = new Message("HTML");
 
	public static final Message READ_ONLY = new Message("Read Only");
 
	public static final Message RECENT_ACTIVITY = new Message("Recent Activity");
 
	public static final Message RECURRING = new Message("Recurring");
 
	public static final Message REF = new Message("Ref");
 
	public static final Message REFERENCE_BATCH_PROCESSOR = new Message("Reference Data Batch Processor");
 
	public static final Message REFERENCE_BATCH_PROCESSOR_CATEGORY = new Message("Category");
 
	public static final Message REFERENCE_BATCH_PROCESSOR_ADD_TEXT = new Message("Additional Text");
 
	/**
	 * {0} receives the reference category that was not found.
	 */
	public static final Message REFERENCE_BATCH_PROCESSOR_CATEGORY_LOOKUP_EXCEPTION = new Message("Reference Category {0} does not exist. Only existing Reference Category can be used");
 
	public static final Message REFERENCE_BATCH_PROCESSOR_CODE_VALUE = new Message("Code Value");

    /**
     * Another block starts here with spaces inside the parentheses; the S, T, U and V fields
     * follow, then the class restarts at A.
     */
    public static final Message SYNCHRONIZE_REPORT_HIERARCHIES = new Message( "Synchronize Report Hierarchies" );

    public static final Message SYNCHRONIZE_USAGE_HISTORY_DEVICE_IDS = new Message( "Synchronize Usage History Device IDs" );

    public static final Message SYSTEM_ADMIN_ROLE_CANT_BE_REVOKED_FROM_ADMIN = new Message( "System Administrator role cannot be revoked from Admin user" );

    public static final Message SYSTEM_BRANDING_NOTE = new Message( "System Branding Package cannot be Edited or Deleted." );

    public static final Message SYSTEM_EVENTS = new Message( "System Events" );

    public static final Message SYSTEM_JOB_SCHEDULED = new Message( "System job scheduled." );

    public static final Message SYSTEM_JOBS = new Message( "System Jobs" );

    public static final Message SYSTEM_REQUESTS = new Message( "Requests" );

    public static final Message SYSTEM_STATUS = new Message( "System Status" );

    public static final Message TAB_DELIMITED = new Message( "Tab Delimited" );

    public static final Message TABLE_NAME_ALREADY_IN_USE = new Message( "Table with the given name already exists." );

    public static final Message TABLE_NAME_DETAILS = new Message( "Table Name Details" );

    public static final Message TABLE_REGISTRIES = new Message( "Table Registries" );

    public static final Message TABLE_REGISTRY_ENTRIES = new Message( "Table Registry Entries" );

    public static final Message TABLES = new Message( "Tables" );

    public static final Message TAX_ENTITY = new Message( "Tax Entity" );

    public static final Message TAX_ENTITY_ID = new Message( "Tax Entity ID" );

    public static final Message TAX_ENTITY_ID_FOR_0 = new Message( "Tax Entity ID for {0}." );

    public static final Message TEM = new Message( "TEM" );

    public static final Message TEMPLATES = new Message( "Templates" );

    public static final Message TEMPORARY_PASSWORD_EXPIRED = new Message( "Temporary Password Expired" );

    public static final Message TEMPORARY_PASSWORD_LIFETIME = new Message( "Temporary Password Lifetime (in minutes)" );

    /**
     * "zero is no limit" is fixed text describing the setting; nothing here applies it.
     */
    public static final Message TEMPORARY_PASSWORD_LIEFTIME_DESC = new Message( "The number of minutes, after a user's password has been reset, that the user has to login, after which it must be reset again (zero is no limit)." );

    /**
     * {0} receives the lifetime in minutes, as set by TEMPORARY_PASSWORD_LIFETIME.
     */
    public static final Message TEMPORARY_PASSWORDS_EXPIRE_IN_MINUTES = new Message( "Temporary passwords expire in {0} minute(s)" );

    /**
     * {0} opens the sentence and receives the tenant being deleted.
     */
    public static final Message TENANT_CANNOT_BE_DELETED_AS_ACTIVE_USERS_EXIST = new Message( "{0} cannot be deleted because it has associated active users." );

    public static final Message TENANT_CANNOT_BE_DELETED_AS_DEFINEDAS_DEFAULT_FOR_ADMIN_USER = new Message( "{0} cannot be deleted because it is defined as Default for 'admin' user." );

    /**
     * Only one placeholder index, {0}, is used, but it appears twice: "Region" would read "Region
     * cannot be deleted because it is defined as Primary Region."
     */
    public static final Message TENANT_CANNOT_BE_DELETED_AS_DEFINEDAS_PRIMARY = new Message( "{0} cannot be deleted because it is defined as Primary {0}." );

    public static final Message TENANT_CANNT_BE_DELETED_AS_DEFINEDAS_DEFAULT = new Message( "{0} cannot be deleted because it is defined as default." );

    public static final Message TEXT_AREA = new Message( "Text Area" );

    public static final Message TEXT_FIELD = new Message( "Text Field" );

    public static final Message TEXT_FILE_DELIMITER = new Message( "Text File Delimiter" );

    /**
     * {0} stands on its own line between "\n " and ". \n", and the text ends with " :" so the
     * constraints can follow. The OVERRIDE variant below has the same layout.
     */
    public static final Message THE_BASE_ROW_LEVEL_SECURITY_IS_DEFINED_AS_0_YOU_CAN_FURTHER_RESTRICT_THE_ROW_LEVEL_SCURITY_BY_SPECIFYING_ADDITIONAL_CONSTRAINTS_BELOW = new Message( "The base Row Level Security is defined as: \n {0}. \n You can further restrict the Row Level Security by specifying additional constraints below :" );

    public static final Message THE_BASE_ROW_LEVEL_SECURITY_IS_DEFINED_AS_0_YOU_CAN_OVERRIDE_THE_ROW_LEVEL_SCURITY_BY_SPECIFYING_CONSTRAINTS_BELOW = new Message( "The base Row Level Security is defined as: \n {0}. \n You can override the Row Level Security by specifying constraints below :" );

    /**
     * {0} receives the file name.
     */
    public static final Message THE_FILE_NAME_IS_NOT_A_VALID_FILE_PLEASE_UPLOAD_VALID_CSV_FILE = new Message( "The file {0} is not a valid file. Please upload valid CSV file." );

    /**
     * Three lines are split by \n, each continuation beginning with a space, and the text ends
     * with "? " and a trailing space.
     */
    public static final Message ONE_OR_MORE_TABLES_EXCEED_CONFIGURED_BUSINESS_OBJECT_THRESHOLD_LIMIT = new Message( "One or more tables exceed the configured business object threshold limit. \n The form data along with the data from the tables that do not exceed the threshold limit will be downloaded. \n Do you want to continue with the download? " );

    /**
     * Ends with \n and no placeholder, so any list of values placed after it starts on a new line.
     */
    public static final Message THE_FOLLOWING_FORM_CONTROL_VALUES = new Message( "The following form control values are available for use in the Value text field in addition to the runtime parameters:\n" );

    public static final Message THE_FULL_PATH_OF_G2_INTEGRATION_FILE_RELATIVE_TO_RMSHOME = new Message( "The full path of G2 Integration file relative to RMSHome." );

    public static final Message THE_FULL_PATH_WHERE_CATALOG_HAS_TO_BE_DOWNLOADED = new Message( "The full path on the file system (before file name) where catalog has to be downloaded." );

    public static final Message THE_LOCATION_OF_THE_PK_UNZIP_EXECUTABLE = new Message( "The location of the PK Unzip executable." );

    public static final Message THE_MAILSERVER_THAT_EMAIL_NOTIFICATIONS_SHOULD_BE_SENT_TO = new Message( "The mail server that email notifications should be sent to." );

    public static final Message THE_PATH_FROM_WHERE_CATALOG_HAS_TO_BE_UPLOADED = new Message( "The path from where catalog has to be uploaded." );

    /**
     * {0} is wrapped in brackets and then in escaped quotes: with Amount the text reads
     * ..."[Amount]"...
     */
    public static final Message THE_SELECTED_ATTRIBUTE_IS_ALREADY_MAPPED_TO_OBJECT = new Message( "The selected attribute is already mapped to another column named \"[{0}]\". \n Please select different attribute." );

    public static final Message THE_VALUE_OF_FIELDS_PER_ROW_IS_OUT_OF_RANGE = new Message( "The value of Fields Per Row is out of range." );

    /**
     * {0} is placed on a new line after "\n " and wrapped in square brackets.
     */
    public static final Message THE_WORKFLOW_HAS_AN_ERROR = new Message( "The workflow has error(s) and activation is not possible until the error(s) are resolved. Error message is \n [{0}]" );

    public static final Message THERE_IS_NO_USER_IN_THE_SYSTEM_THAT_MATCHES_THE_INFORMATION_PROVIDED = new Message( "There is no user in the system that matches the information provided." );

    public static final Message THESE_CONFIGURATION_ARE_FOR_LEGACY_PURPOSE = new Message( "These configuration(s) are for legacy purpose, please use form name directly on Invoice." );

    public static final Message THIS_CURRENCY_CAN_NOT_BE_DEACTIVATED_BECAUSE_REF_BY_ATLEAST_ONE_USER_PREFERENCE = new Message( "This currency cannot be deactivated because it is referenced as a preference for at least one user" );

    public static final Message THIS_CURRENCY_CAN_NOT_BE_DEACTIVATED_BECAUSE_REF_BY_ATTRIBUTE_OR_FORM_CONFIGURATION = new Message( "This currency cannot be deactivated because it is referenced by at least one Attribute or Form configuration as a default value" );

    public static final Message THIS_JOB_WILL_DELETE_LINE_ITEMS_WITH_NO_INVOICE = new Message( "This job will delete all the line items with no invoice" );

    /**
     * {0} is shown in parentheses after "This Node".
     */
    public static final Message THIS_NODE = new Message( "This Node ({0})" );

    /**
     * {0} sits mid-sentence: with Invoice the text reads "This Invoice cannot be edited."
     */
    public static final Message THIS_OBJECT_CANNOT_BE_EDITED = new Message( "This {0} cannot be edited." );

    public static final Message THIS_PROPERTY_DEFINE_THE_TAX_ENTITY_ID_FOR_0 = new Message( "This Property defines the tax entity ID for {0}." );

    public static final Message THIS_PROPERTY_DEFINE_THE_TAX_ENTITY_ID_FOR_BAYER = new Message( "This Property defines the tax entity ID for Larkfield Corp." );

    public static final Message THIS_TEXT_FILE_DELIMITER_FIELD_IS_REQUIRED_FOR_TEXT_FILE = new Message( "This Text File Delimiter field is required for text file" );

    public static final Message THREAD = new Message( "Thread" );

    public static final Message TIME = new Message( "Time" );

    public static final Message TIME_ZONE = new Message( "Time Zone" );

    public static final Message TIME_WITH_TIMEZONE = new Message( "time with time zone" );

    public static final Message TO_CURRENCY = new Message( "To Currency" );

    public static final Message TOP_LEVEL_ATTRIBUTES = new Message( "Top Level Attributes" );

    /**
     * {0} is the number of records, shown inside the parentheses.
     */
    public static final Message TRACKING_MIGRATED_SUCCESSFULLY = new Message( "Tracking successfully migrated to 6x style({0} records migrated)" );

    public static final Message TRACKING_MIGRATION_UTILITY = new Message( "Tracking Migration Utility" );

    public static final Message TREE = new Message( "Tree" );

    public static final Message TREE_VIEW = new Message( "Tree View" );

    public static final Message TRIGGERS_SYNCHRONIZED_SUCCESSFULLY = new Message( "Triggers synchronized successfully" );

    public static final Message TRY_OUT_APPLET_TO_UPLOAD_MULTIPLE_FILES_AT_ONCE = new Message( "Try our applet to upload multiple files at once" );

    public static final Message UNABLE_TO_AUTHENTICATE_CERTIFICATE_NOT_VALID = new Message( "Unable to authenticate, certificate is not valid." );

    public static final Message UNABLE_TO_AUTHENTICATE_INVALID_PARAMETERS = new Message( "Unable to authenticate, invalid parameters." );

    public static final Message UNABLE_TO_AUTHENTICATE_INVALID_SIGNATURE_OR_ALTERED_CONTENTS = new Message( "Unable to authenticate, invalid signature or altered contents." );

    public static final Message UNABLE_TO_AUTHENTICATE_ISSUER_NOT_VALID = new Message( "Unable to authenticate, issuer is not valid." );

    public static final Message UNABLE_TO_AUTHENTICATE_KEYSTORE_NOT_CONFIGURED = new Message( "Unable to authenticate, keystore is not configured." );

    public static final Message UNABLE_TO_AUTHENTICATE_PUBLIC_KEY_NOT_VALID = new Message( "Unable to authenticate, public key is not valid." );

    public static final Message UNABLE_TO_RUN_SYSTEM_JOB = new Message( "Unable to schedule system jobs because no application accounts have been created!" );

    public static final Message UNABLE_TO_SCHEDULED_SYSTEM_JOB = new Message( "Unable to schedule a system job because it is already in running, waiting, or scheduled state." );

    public static final Message UNIQUE = new Message( "Unique" );

    /**
     * {0} follows " : ", with a space before the colon.
     */
    public static final Message UNSUPPORTED_DIALECT = new Message( "Unsupported Dialect : {0}" );

    public static final Message UNSUPPORTED_FILE_EXTENSION = new Message( "One or more files attached have an unsupported file extension. Please attach valid file." );

    public static final Message UNSUPPORTED_TARGET = new Message( "Unsupported target" );

    public static final Message UNUSED_ACCOUNTS = new Message( "Unused Accounts" );

    public static final Message UPDATE_BY_SUBMIT_TO_WORKFLOW_JOB = new Message( "Update by Submit to workflow job" );

    public static final Message UPDATE_ERRORS = new Message( "Update Errors" );

    public static final Message UPDATE_EXISTING_USERS = new Message( "Update existing users" );

    public static final Message UPDATE_IMAGES_ON_ALL_INVOICE_LOADS_JOBS = new Message( "Update Images on all Invoice Loads Job" );

    public static final Message UPDATE_IMAGES_ON_ALL_INVOICE_LOADS_JOBS_DESC = new Message( "Updates the Images on Invoices of all Invoice Loads" );

    public static final Message UPDATE_INVOICE_ATTACHMENTS_JOB = new Message( "Update Invoice Attachments Job" );

    public static final Message UPDATE_INVOICE_ATTACHMENTS_JOB_DESC = new Message( "Updates Attachments on Invoices" );

    public static final Message UPDATE_ON_BOD_NOT_SUPPORTED = new Message( "Update for the selected object is not supported. Select an attribute of the object to update." );

    public static final Message UPDATE_SUB_LINE_ITEM_RATE = new Message( "Update SubLineItem Rate" );

    public static final Message UPDATE_SUB_LINE_ITEM_RATE_DESC = new Message( "One time post upgrade job to update SubLineItem Rate with SubLineItem CostPerUnit" );

    public static final Message UPDATE_UPON_LOGIN = new Message( "Update Upon Login" );

    public static final Message UPDATE_VARIABLE = new Message( "Update Variable" );

    public static final Message UPDATED = new Message( "Updated" );

    public static final Message UPDATED_BY_BULK_UPDATE_UTILITY = new Message( "Update by Bulk Update Utility" );

    public static final Message UPDATED_SINCE = new Message( "Updated Since" );

    public static final Message UPLOAD_CATALOG_FILE_PATH = new Message( "Upload Catalog File Path" );

    public static final Message UPLOAD_CATALOG_JOB = new Message( "Upload Catalog Job" );

    public static final Message UPLOAD_FILENAME_COLLISION = new Message( "A different file with the same filename is already associated with another logo." );

    public static final Message UPLOAD_ICON = new Message( "Upload favorite icon" );

    /**
     * {0} is followed directly by kB; with 32 the text reads "...with a maximum size of 32kB".
     */
    public static final Message UPLOAD_ICON_HELP = new Message( "Upload an icon file (.ico extension) with a maximum size of {0}kB" );

    public static final Message UPLOAD_LOGO = new Message( "Upload logo image" );

    /**
     * Same {0}kB style as UPLOAD_ICON_HELP; the list of allowed formats is fixed text.
     */
    public static final Message UPLOAD_LOGO_HELP = new Message( "Upload an image file with a maximum size of {0}kB. The allowed formats are .png, .gif, .jpg, and .jpeg." );

    /**
     * {0} follows the colon and receives the expected file type.
     */
    public static final Message UPLOADED_DATA_FILE_SHOULD_BE_AN_0_FILE = new Message( "Uploaded data file type should be: {0}" );

    public static final Message UPLOADS_IN_PROGRESS = new Message( "Uploads in Progress" );

    public static final Message UPPER_CASE = new Message( "Upper Case" );

    public static final Message USE_SHARED_FILE_REPOSITORY_HOME_DIRECTORY = new Message( "Use Shared File Repository Home directory" );

    public static final Message USE_SHARED_FILE_REPOSITORY_HOME_DIRECTORY_DESCRIPTION = new Message( "Set to true if both the App Server and the Job Server will read and write to the same physical file system; set to false to have the App Server delegate file operations to the Job Server." );

    public static final Message USED_TO_SET_SAML_1_0_VERSION_SHOULD_BE_CHECKED_IF_USING_SAML_VERSION_1_0_AND_UNCHECKED_IF_USING_SAML_2_0_VERSION = new Message( "Used to set SAML1.0 version. Should be checked if using SAML Version 1.0 and unchecked if using SAML2.0 version." );

    public static final Message USER_ACTIVATED = new Message( "User Activated" );

    public static final Message USER_AUDIT_EVENT_LOG = new Message( "User Audit Event Log" );

    public static final Message USER_AUDIT_EVENT_LOG_ARCHIVE = new Message( "Archive User Audit Event Log" );

    public static final Message USER_AUDIT_EVENT_LOG_ARCHIVE_DESC = new Message( "Archives User Audit Event Log details to the file before purging them from data base" );

    public static final Message USER_AUDIT_EVENT_LOG_BATCH_DOWNLOAD_JOB = new Message( "User Audit Event Log Download Job" );

    /**
     * Holds the same text as USER_AUDIT_EVENT_LOG_BATCH_DOWNLOAD_JOB; they are separate objects.
     */
    public static final Message USER_AUDIT_EVENT_LOG_BATCH_DOWNLOAD_JOB_DESC = new Message( "User Audit Event Log Download Job" );

    /**
     * {0} is the row count and {1} the file name.
     */
    public static final Message USER_AUDIT_EVENT_LOG_BATCH_DOWNLOAD_JOB_RESULT = new Message( "Successfully downloaded and attached user audit event logs to the job: rows- {0}, fileName - {1}" );

    public static final Message USER_AUDIT_EVENT_LOG_ENABLE = new Message( "Enable User Audit Event Log" );

    public static final Message USER_AUDIT_EVENT_LOG_PURGE_SYSTEM_JOB = new Message( "User Audit Event Log Purge System Job" );

    /**
     * Same {0} rows and {1} file name layout as USER_AUDIT_EVENT_LOG_BATCH_DOWNLOAD_JOB_RESULT,
     * and the text ends with a trailing space.
     */
    public static final Message USER_AUDIT_EVENT_LOG_PURGE_SYSTEM_JOB_RESULT = new Message( "Successfully archived and purged user audit event logs: rows - {0}, fileName - {1} " );

    public static final Message USER_AUDIT_EVENT_SELECT = new Message( "Select User Audit Events" );

    public static final Message USER_CONTACT_ID = new Message( "User Contact ID" );

    public static final Message USER_DETAIL_MESSAGE = new Message( "User Detail Message" );

    public static final Message USER_DOES_NOT_EXIST = new Message( "User does not exist" );

    public static final Message USER_HAS_BEEN_ACTIVATED = new Message( "User has been activated." );

    public static final Message USER_HAS_BEEN_ACTIVATED_PASSWORD_RESET_AND_SENT_VIA_EMAIL = new Message( "User has been activated and password has been reset and sent via email" );

    /**
     * {0} receives the user name.
     */
    public static final Message USER_HAS_BEEN_ACTIVATED_PASSWORD_SENT_VIA_EMAIL = new Message( "User {0} has been activated and password has been sent via email." );

    public static final Message USER_HAS_CHANGED_THE_PASSWORD = new Message( "User has changed the password." );

    public static final Message USER_IDENTIFIER_ATTRIBUTE = new Message( "User Identifier Attribute" );

    public static final Message USER_IDENTIFIER_VALUE = new Message( "User Identifier Value" );

    public static final Message USER_IS_NOT_AUTHORIZED_TO_ACCESS_DESIGN_CONSOLE = new Message( "User is not authorized to access design console" );

    /**
     * {0} is the user and {1} the number of failed attempts: user1 and 5 give "User user1 locked
     * out after 5 failed login attempts."
     */
    public static final Message USER_LOCKED_OUT = new Message( "User {0} locked out after {1} failed login attempts." );

    public static final Message USER_LOCKOUT = new Message( "User Lockout" );

    public static final Message USER_LOCKOUT_BODY = new Message( "You have been locked out of your account." );

    public static final Message USER_LOCKOUT_DESC = new Message( "Email that will be sent when a user is locked out of their account." );

    public static final Message USER_LOCKOUT_SUBJECT = new Message( "User locked out" );

    public static final Message USER_SUSPENSION = new Message( "User Suspension" );

    public static final Message USER_SUSPENSION_BODY = new Message( "Your account has been suspended." );

    public static final Message USER_SUSPENSION_DESC = new Message( "Email that will be sent when a user's account is suspended" );

    public static final Message USER_SUSPENSION_SUBJECT = new Message( "Account Suspended" );

    public static final Message USER_LOGGED_IN = new Message( "User logged in." );

    public static final Message USER_SECURITY = new Message( "User Security" );

    /**
     * Joins two values with " - ": "user1" and "Node A" give "user1 - Node A".
     */
    public static final Message USER_SESSION_DISPLAY_VALUE = new Message( "{0} - {1}" );

    public static final Message USER_SESSION_PURGE_SYSTEM_JOB = new Message( "User Session Purge System Job" );

    public static final Message USER_SESSIONS = new Message( "User Sessions" );

    /**
     * USED_TO_SET_SAML_1_0_VERSION_SHOULD_BE_CHECKED... above holds nearly the same text, with
     * "checked/unchecked" where this one says "selected/cleared". The two are separate constants.
     */
    public static final Message USED_TO_SET_SAML1_0_VERSION_SHOULD_BE_SELECTED_IF_USING_SAML_VERSION_1_0_AND_CLEARED_IF_USING_SAML_2_0_VERSION = new Message( "Used to set SAML1.0 version. Should be selected if using SAML Version 1.0 and cleared if using SAML2.0 version." );

    public static final Message USER_WILL_BE_REDIRECTED_TO_THIS_URL_WHEN_AN_ERROR_OCCURS_DURING_SSO_AUTHENTICATION = new Message( "User will be redirected to this URL when an error occurs during SSO authentication" );

    public static final Message USER_WILL_BE_REDIRECTED_TO_THIS_URL_WHEN_USER_LOGS_OUT_AND_SSO_AUTHENTICATION_IS_ENABLED = new Message( "User will be redirected to this URL when user logs out and SSO authentication is enabled" );

    public static final Message USERNAME_EDITABLE_DESCRIPTION = new Message( "Is username editable?" );

    public static final Message USERNAME_EDITABLE_LABEL = new Message( "Username Editable" );

    public static final Message USERNAME_EMAIL_BODY = new Message( "Username Email Body" );

    public static final Message USERNAME_OR_SECURITY_ANSWER_INCORRECT = new Message( "Either the username or the security answer that you entered is incorrect." );

    public static final Message USERS_HAVE_BEEN_ACTIVATED_PASSWORD_RESET_AND_SENT_VIA_EMAIL = new Message( "User(s) have been activated and password(s) have been reset and sent via email" );

    public static final Message USERS_HAVE_BEEN_ACTIVATED_PASSWORD_SENT_VIA_EMAIL = new Message( "User(s) have been activated and password(s) have been sent via email" );

    /**
     * {0} receives the user; the longer variants below add {1} for the password.
     */
    public static final Message USERX_HAS_BEEN_ACTIVATED = new Message( "User {0} has been activated" );

    /**
     * {0} is the user and {1} the new password.
     */
    public static final Message USERX_HAS_BEEN_ACTIVATED_AND_PASSWORD_RESET = new Message( "User {0} has been activated and password has been reset to {1}" );

    /**
     * {0} is the user and {1} the new password, as in USERX_HAS_BEEN_ACTIVATED_AND_PASSWORD_RESET.
     */
    public static final Message USERX_PASSWORD_HAS_BEEN_RESET = new Message( "User {0} password has been reset to {1}" );

    public static final Message USERS_REMOVED = new Message( "Users Removed" );

    public static final Message UTC = new Message( "UTC" );

    public static final Message VALIDATE_AGAINST_SYSTEM_TIME = new Message( "Validate Against System Time" );

    public static final Message VALIDATE_FOR_ASSERTION_ID = new Message( "Validate For Assertion ID" );

    /**
     * The class restarts at A here; this block runs A to Z again with fields that are not in the
     * earlier blocks.
     */
    public static final Message ABORT_JOB = new Message( "Abort Job" );

    public static final Message ALLOWED_BRANDING_LOCALE_CODES = new Message( "Allowed Branding Locale Codes" );

    public static final Message ALLOWED_BRANDING_LOCALE_CODES_DESC = new Message( "Allowed branding locale codes." );

    public static final Message ALLOWED_BRANDING_LOCALE_CODES_WARN = new Message( "The following locale codes are not allowed: {0}" );

    public static final Message ALLOW_SPACES_IN_USERNAME_DESCRIPTION = new Message( "Allow spaces in username." );

    public static final Message ALTERNATE_MAIL_SERVER_THAT_EMAIL_NOTIFICATIONS_SHOULD_BE_SENT_TO = new Message( "Alternate mail server that email notifications should be sent to" );

    /**
     * {0} is the requested path and {1}, after the colon, the node that was asked.
     */
    public static final Message ASKED_FOR_PATH_BUT_NO_CHILD_NODES_DEFINED_ON_THIS = new Message( "Asked for path {0} but no child nodes are defined on this: {1}" );

    public static final Message ATTACHMENTS_TO_INCLUDE_HELP_TEXT = new Message( "Attachments to include." );

    public static final Message AUTOMATED_BACKUP = new Message( "Automated Backup" );

    public static final Message BACKUP = new Message( "Backup" );

    /**
     * {0} names the kind of properties that cannot be set.
     */
    public static final Message CANT_SET_DATASET_PROPERTIES_ON_AN_OBJECT_THATS_NOT_SAVED = new Message( "Can not set {0} properties on an object that is not saved" );

    public static final Message COLOR_TOO_ALIKE = new Message( "Color Too Alike" );

    /**
     * {0} names the color being compared: with "text" the text reads "The text color is too alike
     * to its background color".
     */
    public static final Message COLOR_TOO_ALIKE_DETAIL = new Message( "The {0} color is too alike to its background color" );

    public static final Message CONFIGURE_PASSWORD_CHARACTERS_REPEAT = new Message( "Configure Password Characters Repeat" );

    public static final Message CONTAINS = new Message( "Contains" );

    public static final Message CONTROL_IS_DISABLED_IN_CONFIGURATION_MODE = new Message( "Control is disabled in configuration mode" );

    public static final Message COULDNT_FIND_HL_NODE_WITH_ID = new Message( "Could not find HL node with ID {0}" );

    public static final Message COULD_NOT_LOCATE_USER_WITH_USER_ID = new Message( "Could not locate user with user ID {0}" );

    /**
     * Puts {1} in parentheses after {0}: "Orders" and "Q1" give "Orders (Q1)".
     */
    public static final Message DATASET_WITH_BRACKET = new Message( "{0} ({1})" );

    /**
     * {0} is the field and {1}, after the colon, the list of accepted formats.
     */
    public static final Message DATE_TIME_VALUE_FOR_NEEDS_TO_BE_SPECIFIED_IN_ONE_OF_THE_FOLLOWING_FORMATS = new Message( "Date time value for {0} needs to be specified in one of the following formats: {1}" );

    /**
     * {0} receives the email address; EMAIL_ADDRESS_VARIABLE_MUST_BE_USER below takes the variable
     * name instead.
     */
    public static final Message EMAIL_ADDRESS_MUST_BE_USER = new Message( "Email address {0} must be a user" );

    public static final Message EMAIL_ADDRESS_NOT_SUPPORTED = new Message( "Email address not supported: {0}" );

    public static final Message EMAIL_ADDRESS_VARIABLE_MUST_BE_USER = new Message( "Email address variable {0} must be a user" );

    public static final Message EMAIL_MAX_LIMIT_EXCEEDED = new Message( "Email Max Limit Exceeded" );

    public static final Message ENDS_WITH = new Message( "Ends with" );

    public static final Message EQUAL_TO = new Message( "Equal to" );

    public static final Message ERROR_CALCULATING_LINK_EXPIRATION = new Message( "Error Calculating Link Expiration" );

    public static final Message ERROR_CREATING_INBOXITEM = new Message( "Error Creating Inboxitem" );

    /**
     * {0} is the runtime parameter and {1} the error text after the colon.
     */
    public static final Message ERROR_RESOLVING_RUNTIME_PARAMETER = new Message( "Error resolving runtime parameter {0}: {1}" );

    public static final Message ERROR_TRYING_TO_GENERATE_A_RENDER_ID_FOR = new Message( "Error trying to generate a render ID for {0}" );

    public static final Message EXPAND_ALL_FORM_COLLAPSABLE_GROUPS_IN_CREATE_EDIT_MODE = new Message( "Expand all form collapsable groups in create edit mode" );

    public static final Message EXPAND_ALL_FORM_COLLAPSABLE_GROUPS_IN_CREATE_EDIT_MODE_HELP_TEXT = new Message( "Expand all form collapsable groups in create edit mode." );

    /**
     * The count 3 is fixed text; {0} receives the actual count and {1} the node after the colon.
     */
    public static final Message EXPECTING_EXPRESSION_NODE_TO_HAVE_3_CHILD_EXPRESSIONS_BUT_IT_HAS = new Message( "Expecting expression node to have 3 child expressions, but it has {0}: {1}" );

    public static final Message EXTERNAL_APPROVAL = new Message( "External Approval" );

    public static final Message EXTERNAL_LINK_APPROVAL_NOTIFICATION = new Message( "External Link Approval Notification" );

    public static final Message EXTERNAL_VERIFICATION = new Message( "External Verification" );

    public static final Message FORM_CONFIGURATION_SETTINGS = new Message( "Form Configuration Settings" );

    public static final Message GREATER_THAN = new Message( "Greater Than" );

    public static final Message GREATER_THAN_OR_EQUAL_TO = new Message( "Greater than or equal to" );

    public static final Message INCLUDE_ATTACHMENT_SCOPES = new Message( "Include Attachment Scopes" );

    /**
     * {0} names the records: with Invoices the text reads "Include logically deleted Invoices".
     */
    public static final Message INCLUDE_LOGICALLY_DELETED_RECORDS = new Message( "Include logically deleted {0}" );

    public static final Message INCORRECT_HR_MANAGER_LEVEL = new Message( "Incorrect HR Manager Level" );

    public static final Message INDEX_BUILDER = new Message( "Index Builder" );

    public static final Message INITIALIZATION_FAILURE = new Message( "Initialization Failure" );

    public static final Message INITIALLY_COLLAPSED = new Message( "Initially Collapsed" );

    public static final Message INSERT_ERRORS = new Message( "Insert Errors" );

    /**
     * {0} names the kind of related object.
     */
    public static final Message INSUFFICIENT_DATA_PROVIDED_TO_LOOKUP_RELATED_OBJECT = new Message( "Insufficient data provided to look up related {0}" );

    public static final Message INVALID_CHARACTER_FOUND_IN_ATTRIBUTE_NAME = new Message( "Invalid character found in attribute name {0}" );

    /**
     * INVALID_COLOR_DETAIL below holds the identical text with the same {0} and {1}; they are
     * separate objects.
     */
    public static final Message INVALID_COLOR = new Message( "Invalid color for {0}: {1}" );

    public static final Message INVALID_COLOR_DETAIL = new Message( "Invalid color for {0}: {1}" );

    public static final Message INVALID_EMAIL_ADDRESS = new Message( "Invalid email address: {0}" );

    public static final Message INVALID_EXPRESSION = new Message( "Invalid Expression" );

    public static final Message INVALID_EXT_FOR_ICON = new Message( "Invalid Ext for Icon" );

    public static final Message INVALID_EXT_FOR_IMAGE = new Message( "Invalid Ext for Image" );

    /**
     * {0} receives the rejected extension or MIME type.
     */
    public static final Message INVALID_EXT_OR_MIME_TYPE = new Message( "Invalid extension or MIME type: {0}" );

    public static final Message INVALID_FILE_FORMAT_UPLOADED_ONLY_EXCEL_FILES_ARE_SUPPORTED = new Message( "Invalid file format uploaded only excel files are supported" );

    public static final Message INVALID_FORMAT_COMBINATION_SELECTED = new Message( "Invalid Format Combination Selected" );

    public static final Message INVALID_PROPERTY = new Message( "Invalid Property" );

    public static final Message INVALID_SEED_DATA = new Message( "Invalid seed data: {0}" );

    public static final Message INVALID_VALIDATION_VALUE = new Message( "Invalid validation value: {0}" );

    /**
     * {0} is the attribute and {1}, after the colon, the rejected value.
     */
    public static final Message INVALID_VALUE_FOR_ATTRIBUTE = new Message( "Invalid value for attribute {0}: {1}" );

    public static final Message IT_CONTAINS_THE_NAME_OF_THE_PARAMETER_USED_FOR_SAML_ASSERTION_DURING_SINGLE_SIGN_ON = new Message( "It contains the name of the parameter used for SAML assertion during single sign on" );

    public static final Message JOBS_RUNNING = new Message( "Jobs Running" );

    public static final Message JOB_COMPLETED = new Message( "Job Completed" );

    public static final Message JOB_EMAIL_PREFERENCE = new Message( "Job Email Preference" );

    public static final Message JOB_USED_TO_UPDATE_DATA_IN_BULK = new Message( "Job used to update data in bulk" );

    public static final Message JVM = new Message( "JVM" );

    public static final Message LAST_NATURAL_RESUME_COMPLETE = new Message( "Last Natural Resume Complete" );

    public static final Message LAST_NATURAL_RESUME_START = new Message( "Last Natural Resume Start" );

    public static final Message LAST_PROGRAMMATIC_RESUME_COMPLETE = new Message( "Last Programmatic Resume Complete" );

    public static final Message LAST_PROGRAMMATIC_RESUME_START = new Message( "Last Programmatic Resume Start" );

    public static final Message LAST_SUCCESSFUL_NATURAL_RESUME = new Message( "Last Successful Natural Resume" );

    public static final Message LAST_SUCCESSFUL_PROGRAMMATIC_RESUME = new Message( "Last Successful Programmatic Resume" );

    public static final Message LESS_THAN = new Message( "Less Than" );

    public static final Message LESS_THAN_ONE_SECOND = new Message( "Less Than One Second" );

    public static final Message LESS_THAN_OR_EQUAL_TO = new Message( "Less than or equal to" );

    /**
     * {0} receives the expiration time.
     */
    public static final Message LINKS_IN_EMAIL_EXPIRE = new Message( "Links in this email expire in {0}" );

    public static final Message LINK_ACTIVE_TIME = new Message( "Link Active Time" );

    public static final Message LINK_ACTIVE_TIME_HELP_TEXT = new Message( "Link active time." );

    /**
     * Each LIST_ITEM text is a number, a period and a trailing space, so an item placed after it
     * reads "1. Open the file"; there are three of these fields.
     */
    public static final Message LIST_ITEM_1 = new Message( "1. " );

    public static final Message LIST_ITEM_2 = new Message( "2. " );

    public static final Message LIST_ITEM_3 = new Message( "3. " );

    public static final Message LIST_THE_APPLICATIONS_WHICH_ARE_SSO_ENABLED = new Message( "List the applications which are SSO enabled" );

    public static final Message LOADING_CONTENT = new Message( "Loading Content" );

    public static final Message LOGIN_ATTEMPTS = new Message( "Login Attempts" );

    public static final Message LOGIN_BANNER_TEXT = new Message( "Login Banner Text" );

    public static final Message LOGIN_BANNER_TEXT_DESC = new Message( "Login banner text." );

    public static final Message LOGIN_DIALOG_WARNING_MESSAGE = new Message( "Login Dialog Warning Message" );

    public static final Message LOGOUT_SESSION = new Message( "Logout Session" );

    public static final Message LOG_CONNECTIONS_IN_USE = new Message( "Log Connections in Use" );

    public static final Message LOG_FILE = new Message( "Log File" );

    public static final Message LOG_FILE_SIZE = new Message( "Log File Size" );

    public static final Message LOG_FORMAT = new Message( "Log Format" );

    public static final Message LOG_SQL = new Message( "Log SQL" );

    public static final Message LOG_TO_CONSOLE = new Message( "Log to Console" );

    public static final Message LOG_TO_FILE = new Message( "Log to File" );

    public static final Message LOW = new Message( "Low" );

    public static final Message MAIL_SMTP_AUTH = new Message( "Mail SMTP Auth" );

    public static final Message MAIL_SMTP_PORT = new Message( "Mail SMTP Port" );

    public static final Message MAIL_SMTP_STARTTLS = new Message( "Mail SMTP Starttls" );

    public static final Message MAIL_SYSTEM_JOB = new Message( "Mail System Job" );

    public static final Message MAINTENANCE_ALL_NOTIFICATIONS = new Message( "Maintenance All Notifications" );

    public static final Message MAINTENANCE_DISABLED_NOTIFICATIONS = new Message( "Maintenance Disabled Notifications" );

    public static final Message MAINTENANCE_ENABLED_NOTIFICATIONS = new Message( "Maintenance Enabled Notifications" );

    public static final Message MAINTENANCE_FILE_MODIFICATION_DATE_HELP_TXT = new Message( "Maintenance file modification date." );

    public static final Message MAINTENANCE_JOB_SUCCESS = new Message( "Maintenance Job Success" );

    public static final Message MAINTENANCE_NOTIFICATION = new Message( "Maintenance Notification" );

    public static final Message MAINTENANCE_NOTIFICATION_EMPTY = new Message( "Maintenance Notification Empty" );

    public static final Message MAINTENANCE_NOTIFICATION_HELP_TEXT = new Message( "Maintenance notification." );

    public static final Message MAINTENANCE_NOTIFICATION_INVALID = new Message( "Maintenance Notification Invalid" );

    public static final Message MAINTENANCE_NOTIFICATION_RECIPIENT = new Message( "Maintenance Notification Recipient" );

    public static final Message MAINTENANCE_NOTIFICATION_SYSTEM_JOB = new Message( "Maintenance Notification System Job" );

    public static final Message MANAGE = new Message( "Manage" );

    public static final Message MAX_RANGE = new Message( "Max Range" );

    public static final Message MAX_RANGE_SHOULD_BE_GREATER_THAN_MIN_RANGE = new Message( "Max range should be greater than min range" );

    public static final Message MEDIAN_RESPONSE_TIME = new Message( "Median Response Time" );

    public static final Message MEDIUM = new Message( "Medium" );

    /**
     * Three placeholders: {0} is the group kind, {1} what can be viewed and {2} whose row-level
     * settings are superseded.
     */
    public static final Message MEMBERS_OF_THIS_0_CAN_VIEW_ALL_1_SUPERCEDES_OTHER_2_ROW_LEVEL_SECURITY_SETTINGS = new Message( "Members of this {0} can view all {1} supercedes other {2} row level security settings" );

    public static final Message MEMORY_USAGE = new Message( "Memory Usage" );

    public static final Message METADATA_RELOAD_REQUIRED = new Message( "Metadata Reload Required" );

    public static final Message METADATA_RELOAD_REQUIRED_FOR_CLONED_GROUPS = new Message( "Metadata reload required for cloned groups" );

    public static final Message MINIMUM_NUMBER_OF_LOWER_CASE_CHARACTERS_IN_PASSWORD = new Message( "Minimum number of lower case characters in password" );

    public static final Message MINIMUM_NUMBER_OF_NUMERIC_CHARACTERS_IN_PASSWORD = new Message( "Minimum number of numeric characters in password" );

    public static final Message MINIMUM_NUMBER_OF_SPECIAL_CHARACTERS_IN_PASSWORD = new Message( "Minimum number of special characters in password" );

    public static final Message MINIMUM_NUMBER_OF_UPPER_CASE_CHARACTERS_IN_PASSWORD = new Message( "Minimum number of upper case characters in password" );

    public static final Message MINUTES_PAST_THE_HOUR_EVERY_HOUR = new Message( "Minutes past the hour every hour" );

    public static final Message MIN_LENGTH = new Message( "Min Length" );

    public static final Message MIN_RANGE = new Message( "Min Range" );

    public static final Message MODIFICATIONS_TO_BASE_COMPONENTS = new Message( "Modifications to Base Components" );

    public static final Message MODIFIED_COMPONENTS = new Message( "Modified Components" );

    public static final Message MONTH_YEAR = new Message( "Month Year" );

    public static final Message MORE_THAN_ONE_FILE_FOUND = new Message( "More than one file found" );

    public static final Message MULTI_CUSTOMER_FEATURES_ENABLED = new Message( "Multi Customer Features Enabled" );

    public static final Message MULTI_SELECT = new Message( "Multi Select" );

    public static final Message NAMED_FORM = new Message( "Named Form" );

    public static final Message NATURAL_RESUME_PROCESSING = new Message( "Natural Resume Processing" );

    public static final Message NEW_COMPONENTS = new Message( "New Components" );

    public static final Message NEW_COMPONENTS_ADDED_HERE_THAT_ARENT_FOUND_IN_THE_FILE = new Message( "New components added here that aren't found in the file" );

    public static final Message NEW_COMPONENTS_FOUND_IN_THE_FILE_THAT_ARENT_PRESENT_HERE = new Message( "New components found in the file that aren't present here" );

    public static final Message NEW_TABLE_NAME = new Message( "New Table Name" );

    public static final Message NODE_IDS = new Message( "Node IDs" );

    /**
     * {0} and {1} are the two sides of "to" in the notification.
     */
    public static final Message NOTIFY_EXTERNAL_APPROVAL = new Message( "Notify external approval: {0} to {1}" );

    /**
     * {0} is the recipient and {1}, after the colon, the notification.
     */
    public static final Message NOTIFY_USER_STEP = new Message( "Notify {0}: {1}" );

    public static final Message NOT_SENT = new Message( "Not Sent" );

    public static final Message NOT_STARTED = new Message( "Not Started" );

    public static final Message NOT_STARTS_WITH = new Message( "Not Starts with" );

    public static final Message NOW = new Message( "Now" );

    public static final Message NO_BUT_CAN_BE_ENABLED = new Message( "No but can be enabled" );

    /**
     * {0} receives the home directory.
     */
    public static final Message NO_CANNOT_BE_ENABLED = new Message( "No, cannot be enabled while the home directory {0} is not shared" );

    public static final Message NO_FORMAT = new Message( "No Format" );

    /**
     * {0} receives the application ID.
     */
    public static final Message NO_GROUPS_FOUND_FOR_APPLICATION_ID = new Message( "No groups found for application ID {0}" );

    public static final Message NO_JUST_ACTIVATE_THIS_WORKFLOW = new Message( "No just activate this workflow" );

    public static final Message NO_OF_ROWS_INSERTED_SUCCESSFULLY = new Message( "No of rows inserted successfully" );

    public static final Message NO_OF_ROWS_INSERTED_WITH_ERRORS = new Message( "No of rows inserted with errors" );

    public static final Message NO_OF_ROWS_UPDATED_SUCCESSFULLY = new Message( "No of rows updated successfully" );

    public static final Message NO_OF_ROWS_UPDATED_WITH_ERRORS = new Message( "No of rows updated with errors" );

    public static final Message NO_PERMISSION_TO_SAVE_HERE = new Message( "No permission to save here" );

    public static final Message NO_PROPERTY_FOUND_FOR_GIVEN_CONFIGURABLE_PROPERTY = new Message( "No property found for given configurable property" );

    public static final Message NO_QUERY_TO_VIEW = new Message( "No Query to View" );

    public static final Message NO_RECIPIENTS_NO_EMAIL = new Message( "No Recipients no Email" );

    public static final Message NO_RESULTS_RETURNED_BY_JOB = new Message( "No results returned by job" );

    public static final Message NUMBER = new Message( "Number" );

    public static final Message NUMBER_FORMAT = new Message( "Number Format" );

    public static final Message NUMBER_OF_DAYS_WORTH_OF_BACKUPS_TO_KEEP = new Message( "Number of days worth of backups to keep" );

    public static final Message NUMBER_OF_DAYS_WORTH_OF_USER_USER_AUDIT_EVENT_LOG_ARCHIVE_FILE_TO_RETAIN = new Message( "Number of days worth of user user audit event log archive file to retain" );

    public static final Message NUMBER_OF_DAYS_WORTH_OF_USER_USER_AUDIT_EVENT_LOG_TO_RETAIN = new Message( "Number of days worth of user user audit event log to retain" );

    public static final Message NUMBER_OF_LOG_FILES = new Message( "Number of Log Files" );

    public static final Message NUMBER_WITH_SEPARATOR = new Message( "Number with Separator" );

    /**
     * {0} comes before " MB": with 512 the text reads "512 MB".
     */
    public static final Message NUM_MB = new Message( "{0} MB" );

    /**
     * Three values in order: 1, 2 and 30 give "1 days 2 hours 30 minutes". The plural words are
     * fixed, so the text reads the same for a count of 1.
     */
    public static final Message N_DAYS_HOURS_MINUTES = new Message( "{0} days {1} hours {2} minutes" );

    /**
     * Same layout for hours, minutes and seconds: 0, 5 and 9 give "0 hours 5 minutes 9 seconds".
     */
    public static final Message N_HOURS_MINUTES_SECONDS = new Message( "{0} hours {1} minutes {2} seconds" );

    /**
     * Minutes and seconds: 2 and 15 give "2 minutes 15 seconds".
     */
    public static final Message N_MINUTES_SECONDS = new Message( "{0} minutes {1} seconds" );

    /**
     * {0} and {1} are joined with a space before "imported": 3 and Forms give "3 Forms imported".
     */
    public static final Message N_OBJECT_IMPORTED = new Message( "{0} {1} imported" );

    /**
     * {0} comes before " seconds": with 12 the text reads "12 seconds".
     */
    public static final Message N_SECONDS = new Message( "{0} seconds" );

    /**
     * {0} is what was found and {1} the column.
     */
    public static final Message OBJECTS_IN_COLUMN = new Message( "{0} in column {1}" );

    public static final Message OBJECT_DOES_NOT_EXIST = new Message( "Object Does not Exist" );

    /**
     * {0} is the object and {1}, after the colon, the batch upload;
     * OBJECT_IS_UPDATED_BY_THIS_BATCH_UPLOAD uses the same layout.
     */
    public static final Message OBJECT_IS_CREATED_BY_THIS_BATCH_UPLOAD = new Message( "{0} is created by this batch upload: {1}" );

    public static final Message OBJECT_IS_UPDATED_BY_THIS_BATCH_UPLOAD = new Message( "{0} is updated by this batch upload: {1}" );

    /**
     * {0} comes first: with Invoice the text reads "Invoice not found".
     */
    public static final Message OBJECT_NOT_FOUND = new Message( "{0} not found" );

    public static final Message OF = new Message( "Of" );

    public static final Message OF_EVERY_MONTH = new Message( "Of Every Month" );

    public static final Message OK_AND_APPLY = new Message( "OK and Apply" );

    /**
     * ONLY_SYS_ADMIN_USER_CAN_GRANT_SYSTEM_ADMINISTRATOR_ROLE in the O block holds different
     * wording; the two are separate constants, as are the revoke pair.
     */
    public static final Message ONLY_ADMIN_USER_CAN_GRANT_SYSTEM_ADMINISTRATOR_ROLE = new Message( "Only admin user can grant system administrator role" );

    public static final Message ONLY_ADMIN_USER_CAN_REVOKE_SYSTEM_ADMINISTRATOR_ROLE = new Message( "Only admin user can revoke system administrator role" );

    public static final Message ON_CHANGE = new Message( "On Change" );

    public static final Message ON_SET = new Message( "On Set" );

    public static final Message ON_THE_DATES = new Message( "On the Dates" );

    public static final Message ON_THE_DAYS = new Message( "On the Days" );

    public static final Message ON_VALIDATE = new Message( "On Validate" );

    public static final Message REFERENCE_BATCH_PROCESSOR_DISP_VALUE = new Message( "Reference batch processor disp value" );

    /**
     * {0} follows the colon and receives the lookup failure.
     */
    public static final Message REFERENCE_BATCH_PROCESSOR_LOOKUP_VALIDATION = new Message( "Reference batch processor lookup validation failed: {0}" );

    public static final Message REFERENCE_BATCH_PROCESSOR_MISC = new Message( "Reference Batch Processor Misc" );

    /**
     * {0} is the category and {1} the subcategory.
     */
    public static final Message REFERENCE_CATEGORY_SUBCATEGORY_NOT_FOUND = new Message( "Reference category {0}, subcategory {1} not found" );

    public static final Message REFERENCE_OBJECT_PROCESSOR_SELECTION_ERROR = new Message( "Reference object processor selection error" );

    public static final Message REFERENCE_VALUE = new Message( "Reference Value" );

    public static final Message REFRESH_EXPLICITLY_ASSIGNED_OBJECTS_FLAGS = new Message( "Refresh explicitly assigned objects flags" );

    public static final Message REFRESH_WORKFLOW_FLAGS = new Message( "Refresh Workflow Flags" );

    public static final Message REGION_DETAILS = new Message( "Region Details" );

    public static final Message RELEASE = new Message( "Release" );

    public static final Message RELOAD_PROPERTIES = new Message( "Reload Properties" );

    public static final Message RELOAD_ROLES_AND_GROUPS = new Message( "Reload Roles and Groups" );

    public static final Message REMEMBER_LOGIN_ID = new Message( "Remember Login ID" );

    public static final Message REMEMBER_LOGIN_ID_DESCRIPTION = new Message( "Remember login ID." );

    public static final Message REMOVE_GROUP = new Message( "Remove Group" );

    public static final Message REMOVE_SESSION = new Message( "Remove Session" );

    public static final Message REPORT_UTILITIES = new Message( "Report Utilities" );

    public static final Message RERUN = new Message( "Rerun" );

    public static final Message RERUN_BATCH = new Message( "Rerun Batch" );

    public static final Message RESET_LOGGERS = new Message( "Reset Loggers" );

    public static final Message RESET_MESSAGE_CACHE = new Message( "Reset Message Cache" );

    public static final Message RESET_MESSAGE_CACHE_COMPLETED_SUCCESSFULLY = new Message( "Reset message cache completed successfully" );

    public static final Message RESET_PASSWORD_LINK = new Message( "Reset Password Link" );

    /**
     * {0} is the number of minutes and {1} the time the link stops working.
     */
    public static final Message RESET_PASSWORD_LINK_BODY = new Message( "Use the link below to reset your password. The link is valid for {0} minutes, until {1}." );

    public static final Message RESET_PASSWORD_LINK_EXPIRED = new Message( "Reset Password Link Expired" );

    public static final Message RESET_PASSWORD_TIMEOUT = new Message( "Reset Password Timeout" );

    public static final Message RESET_PASSWORD_TIMEOUT_DESC = new Message( "Reset password timeout." );

    public static final Message RESET_PASSWORD_UPON_REACTIVATION = new Message( "Reset Password Upon Reactivation" );

    public static final Message RESET_PASSWORD_UPON_REACTIVATION_DESC = new Message( "Reset password upon reactivation." );

    public static final Message RESET_USER_BLUEID = new Message( "Reset User Blueid" );

    public static final Message RESET_USER_BLUEID_CONFIRM = new Message( "Reset User Blueid Confirm" );

    public static final Message RESET_USER_PASSWORD = new Message( "Reset User Password" );

    public static final Message RESHARE_REPORT = new Message( "Reshare Report" );

    public static final Message RESPONSE_TIME = new Message( "Response Time" );

    public static final Message RESTART_PROCESS = new Message( "Restart Process" );

    public static final Message RESTORE = new Message( "Restore" );

    public static final Message RESTORE_CONFIGURATION = new Message( "Restore Configuration" );

    public static final Message RESUMED_PROCESSES = new Message( "Resumed Processes" );

    public static final Message RESUME_PROCESSES = new Message( "Resume Processes" );

    public static final Message RESUME_PROCESSING = new Message( "Resume Processing" );

    public static final Message REVOKE_SUB_MODULE = new Message( "Revoke Sub Module" );

    public static final Message ROLLS_BACK_THE_CURRENT_CONFIGURATION_TO_THE_SELECTED_VERSION = new Message( "Rolls back the current configuration to the selected version" );

    public static final Message ROWCOUNT = new Message( "Rowcount" );

    public static final Message RUNNING_SINCE = new Message( "Running Since" );

    public static final Message RUN_BULK_UPDATE_NOW = new Message( "Run Bulk Update Now" );

    public static final Message SAML_ASSERTION_PARAMETER_NAME = new Message( "SAML Assertion Parameter Name" );

    public static final Message SAML_VERSION = new Message( "SAML Version" );

    public static final Message SAVE_QUERY = new Message( "Save Query" );

    public static final Message SAVE_TO_SHARE_REPORT_FOLDER = new Message( "Save to share report folder" );

    public static final Message SCHEDULE_SYSTEM_JOB = new Message( "Schedule System Job" );

    public static final Message SCRUBBING_ENABLED = new Message( "Scrubbing Enabled" );

    public static final Message SEARCHABLE = new Message( "Searchable" );

    public static final Message SEARCH_CRITERIA = new Message( "Search Criteria" );

    /**
     * {0} receives the object kind on which search is not supported.
     */
    public static final Message SEARCH_ON_BOD_NOT_SUPPORTED = new Message( "Search on {0} not supported" );

    public static final Message SECURITY_PROFILES = new Message( "Security Profiles" );

    public static final Message SECURITY_QUESTION = new Message( "Security Question" );

    public static final Message SECURITY_QUESTION_ANSWER_HELP_TEXT = new Message( "Security question answer." );

    public static final Message SECURITY_QUESTION_OPTION_1 = new Message( "Security Question Option 1" );

    public static final Message SECURITY_QUESTION_OPTION_2 = new Message( "Security Question Option 2" );

    public static final Message SECURITY_QUESTION_OPTION_3 = new Message( "Security Question Option 3" );

    public static final Message SECURITY_QUESTION_OPTION_4 = new Message( "Security Question Option 4" );

    public static final Message SECURITY_QUESTION_OPTION_5 = new Message( "Security Question Option 5" );

    public static final Message SECURITY_VIOLATION = new Message( "Security Violation" );

    public static final Message SELECTED_ATTRIBUTE_IS_NOT_SUPPORTED_FOR_SORTING = new Message( "Selected attribute is not supported for sorting" );

    public static final Message SELECTIONS_FOR_THE_RECCURRING_JOB_HAVE_BEEN_MADE_PLEASE_CHECK_FOR_ANY_INCONSISTENCIES = new Message( "Selections for the reccurring job have been made please check for any inconsistencies" );

    public static final Message SELECT_EMAIL_ADDRESSES = new Message( "Select Email Addresses" );

    public static final Message SELECT_OBJECT_IS_NOT_VALID = new Message( "Select object is not valid" );

    public static final Message SELECT_ROLE_GROUP_TO_IMPORT_UNDER = new Message( "Select role group to import under" );

    public static final Message SELECT_ROLE_TO_IMPORT_UNDER = new Message( "Select role to import under" );

    public static final Message SEMICOLON_DELIMITED = new Message( "Semicolon Delimited" );

    public static final Message SEND_EMAIL = new Message( "Send Email" );

    /**
     * {0} sits between "Send" and "Email".
     */
    public static final Message SEND_OBJECT_EMAIL = new Message( "Send {0} Email" );

    public static final Message SEND_SEPARATE_USER_ACTIVATION_EMAIL_FOR_USERNAME_AND_PASSWORD = new Message( "Send separate user activation email for username and password" );

    public static final Message SENT = new Message( "Sent" );

    public static final Message SESSIONS = new Message( "Sessions" );

    public static final Message SESSION_FAILOVER_ENABLED = new Message( "Session Failover Enabled" );

    public static final Message SESSION_FAILOVER_ENABLED_DESCRIPTION = new Message( "Session failover enabled." );

    /**
     * {0} is the setter and {1} the column.
     */
    public static final Message SETTER_EXPECTS_A_BOOLEAN_VALUE_IN_COLUMN = new Message( "Setter {0} expects a boolean value in column {1}" );

    public static final Message SET_TO_TRUE_TO_COMMIT_WORK_AFTER_EACH_WORKFLOW_STEP = new Message( "Set to true to commit work after each workflow step" );

    public static final Message SET_VARIABLES = new Message( "Set Variables" );

    public static final Message SHARED_FILE_REPOSITORY_HOME = new Message( "Shared File Repository Home" );

    public static final Message SHOULD_DISPLAY_COUNT_ON_ATTACHMENT_TAB = new Message( "Should display count on attachment tab" );

    public static final Message SHOULD_INCLUDE_LOGICALLY_DELETED_RECORDS = new Message( "Should include logically deleted records" );

    public static final Message SHOULD_POPUP_PASSWORD_TO_ADMINISTRATOR = new Message( "Should popup password to administrator" );

    public static final Message SHOULD_SEND_SEPARATE_USER_ACTIVATION_EMAIL_FOR_USERNAME_AND_PASSWORD = new Message( "Should send separate user activation email for username and password" );

    public static final Message SHOULD_SEND_USER_ACTIVATION_EMAIL = new Message( "Should send user activation email" );

    public static final Message SHOULD_SEND_USER_ACTIVATION_EMAIL_DESC = new Message( "Should send user activation email." );

    public static final Message SHOULD_SEND_USER_LOCKOUT_EMAIL = new Message( "Should send user lockout email" );

    public static final Message SHOULD_SEND_USER_SUSPENSION_EMAIL = new Message( "Should send user suspension email" );

    public static final Message SHOULD_SHOW_RESET_PASSWORD_EMAILS_IN_SENDERS_OUTBOX = new Message( "Should show reset password emails in senders outbox" );

    public static final Message SHOW_BATCH_UPDATES = new Message( "Show Batch Updates" );

    public static final Message SHOW_LOGICAL_DELETES = new Message( "Show Logical Deletes" );

    /**
     * The limit 4000 is fixed text, not a placeholder.
     */
    public static final Message SIZE_CANNOT_BE_MORE_THAN_4000 = new Message( "Size cannot be more than 4000" );

    public static final Message SKIP = new Message( "Skip" );

    public static final Message SMTP_CONNECTION_TIME_OUT = new Message( "SMTP Connection Time Out" );

    public static final Message SMTP_MAIL_AUTH_DESCRIPTION = new Message( "SMTP mail auth." );

    public static final Message SMTP_MAIL_PORT_DESCRIPTION = new Message( "SMTP mail port." );

    public static final Message SMTP_MAIL_STARTTLS_DESCIPTION = new Message( "SMTP Mail Starttls Desciption" );

    public static final Message SMTP_PRIMARY_MAIL_SERVER = new Message( "SMTP Primary Mail Server" );

    public static final Message SMTP_SECONDARY_MAIL_SERVER = new Message( "SMTP Secondary Mail Server" );

    public static final Message SMTP_SOCKET_IO_TIME_OUT = new Message( "SMTP socket IO time out" );

    public static final Message SOCIAL_SECURITY_NUMBER = new Message( "Social Security Number" );

    public static final Message SOCKET_CONNECTION_TIMEOUT_VALUE = new Message( "Socket Connection Timeout Value" );

    public static final Message SOCKET_IO_TIMEOUT_VALUE = new Message( "Socket IO Timeout Value" );

    /**
     * {0} receives the user name; the password-reset variant below takes the same single value.
     */
    public static final Message SORRY_CAN_NOT_ACTIVATE_USER_SINCE_THE_USER_DOES_NOT_BELONG_TO_ANY_ROLES = new Message( "Sorry, can not activate user {0} since the user does not belong to any roles" );

    public static final Message SORRY_CAN_NOT_RESET_USER_PASSWORD_SINCE_THE_USER_DOES_NOT_BELONG_TO_ANY_ROLES = new Message( "Sorry, can not reset the password of user {0} since the user does not belong to any roles" );

    /**
     * {0} is the object being created and {1} the parent it was placed under.
     */
    public static final Message SORRY_YOU_CAN_NOT_CREATE_A_OBJECT_UNDER_OBJECT = new Message( "Sorry you can not create a {0} under {1}" );

    public static final Message SORTABLE = new Message( "Sortable" );

    public static final Message SPECIFY_WHAT_KIND_OF_BUSINESS_OBJECT_TO_IMPORT = new Message( "Specify what kind of business object to import" );

    public static final Message SQL_QUERIES = new Message( "SQL Queries" );

    /**
     * {0} is the number of queries and {1} the total rows affected: 4 and 120 give "4 SQL queries
     * executed successfully, 120 rows affected".
     */
    public static final Message SQL_QUERIES_EXECUTED_SUCCESSFULLY = new Message( "{0} SQL queries executed successfully, {1} rows affected" );

    public static final Message SQL_QUERY_DOWNLOAD_LIMIT = new Message( "SQL Query Download Limit" );

    public static final Message SQL_QUERY_DOWNLOAD_LIMIT_DESC = new Message( "SQL query download limit." );

    public static final Message SQUARE_BRACKETS_CONTINUE = new Message( "Square Brackets Continue" );

    public static final Message SQUARE_BRACKETS_ELSE = new Message( "Square Brackets Else" );

    public static final Message SQUARE_BRACKETS_UNCONDITIONALLY = new Message( "Square Brackets Unconditionally" );

    public static final Message SSO_ADAPTER_HELP_TEXT = new Message( "SSO adapter." );

    public static final Message SSO_AUTHENTICATION_FAILED = new Message( "SSO Authentication Failed" );

    public static final Message SSO_ENABLED_APPLICATIONS = new Message( "SSO Enabled Applications" );

    public static final Message STARTS_WITH = new Message( "Starts with" );

    public static final Message START_TIME = new Message( "Start Time" );

    public static final Message STOP_PROCESSING = new Message( "Stop Processing" );

    public static final Message STOP_PROCESSING_AND_DELETE = new Message( "Stop Processing and Delete" );

    public static final Message STYLE_APP_MENU_HELP = new Message( "Style app menu." );

    public static final Message STYLE_HEADER_HELP = new Message( "Style header." );

    public static final Message STYLE_HEADER_ROLLOVER_HELP = new Message( "Style header rollover." );

    public static final Message STYLE_SEARCH_HELP = new Message( "Style search." );

    public static final Message SUB_MODULE_VIEW_PERMISSION_IS_REVOKED_AS_THE_BO_VIEW_IS_TURNED_OFF = new Message( "Sub module view permission is revoked as the bo view is turned off" );

    public static final Message SUPPRESS_EMAIL_NOTIFICATIONS = new Message( "Suppress Email Notifications" );

    public static final Message SYNCHRONIZE = new Message( "Synchronize" );

    public static final Message SYNCHRONIZE_ALL = new Message( "Synchronize All" );

    public static final Message SYNCHRONIZE_ALL_QUESTION = new Message( "Synchronize all?" );

    public static final Message THE_BUSINESS_OBJECT_THAT_WILL_BE_UPLOADED_CHANGING_THIS_VALUE_WILL_CAUSE_ALL_EXISTING_COLUMN_DEFINITIONS_TO_BE_CLEARED = new Message( "The business object that will be uploaded changing this value will cause all existing column definitions to be cleared" );

    public static final Message UNABLE_TO_ADD_ATTACHMENT_TO_EMAIL = new Message( "Unable to add attachment to email" );

    public static final Message UPDATE_NON_BASE_FOLDER_PERMISSION = new Message( "Update non base folder permission" );

    /**
     * {0} follows the colon and receives the result.
     */
    public static final Message UPDATE_NON_BASE_FOLDER_PERMISSION_RESULT = new Message( "Update non base folder permission result: {0}" );

    public static final Message USERID_INSTANCE_ALREADY_SET = new Message( "Userid Instance Already Set" );

    public static final Message VALIDATE_FOR_CONSUMED_ASSERTION = new Message( "Validate for Consumed Assertion" );

    public static final Message VALIDATE_FOR_RECIPIENT_ATTRIBUTE_MATCH = new Message( "Validate for recipient attribute match" );

    public static final Message VALIDATION_MESSAGE = new Message( "Validation Message" );

    public static final Message VALIDATION_TYPE = new Message( "Validation Type" );

    /**
     * {0} is the attribute; {1} and {2} are the two numbers joined by "of", after the colon.
     */
    public static final Message VALUE_EXCEEDS_MAXIMUM_ALLOWABLE_SIZE_IN_DB = new Message( "Value for {0} exceeds the maximum allowable size in the database: {1} of {2}" );

    public static final Message VALUE_EXCEEDS_MAXIMUM_EXPRESSION_SIZE = new Message( "Value exceeds the maximum expression size: {0}" );

    /**
     * {0} and {1} are joined by "of", as in VALUE_EXCEEDS_MAXIMUM_ALLOWABLE_SIZE_IN_DB.
     */
    public static final Message VALUE_EXCEEDS_MAXIMUM_EXPRESSION_SIZE_IN_DB = new Message( "Value exceeds the maximum expression size in the database: {0} of {1}" );

    public static final Message VALUE_HERE = new Message( "Value Here" );

    public static final Message VALUE_IN_FILE = new Message( "Value in File" );

    public static final Message VALUE_IS_TOO_LONG_FOR = new Message( "Value is too long for {0}" );

    /**
     * Extends VALUE_IS_TOO_LONG_FOR with {1} for the maximum.
     */
    public static final Message VALUE_IS_TOO_LONG_FOR_ATTRIBUTE = new Message( "Value is too long for {0}, the maximum is {1}" );

    public static final Message VALUE_LENGTH = new Message( "Value Length" );

    public static final Message VERIFICATION_CODE = new Message( "Verification Code" );

    /**
     * {0} comes before "verification code", {1} is the code and {2} the time until it expires.
     */
    public static final Message VERIFICATION_CODE_BODY = new Message( "Your {0} verification code is {1}. It expires in {2}." );

    public static final Message VERIFICATION_CODE_EXPIRATION = new Message( "Verification Code Expiration" );

    public static final Message VERIFICATION_CODE_EXPIRATION_DESC = new Message( "Verification code expiration." );

    public static final Message VERSION = new Message( "Version" );

    public static final Message VIEW_CURRENT_QUERY = new Message( "View Current Query" );

    public static final Message WEB_SERVICE_CATALOG = new Message( "Web Service Catalog" );

    public static final Message WEB_SERVICE_URL_IS_NOT_SPECIFIED = new Message( "Web service URL is not specified" );

    public static final Message WORKFLOW_LOG = new Message( "Workflow Log" );

    public static final Message WORKFLOW_LOWERCASE = new Message( "workflow" );

    public static final Message XML_DOWNLOAD_BATCH_PROCESSOR = new Message( "XML Download Batch Processor" );

    /**
     * Each field sits on its own line after \n: {0} URL, {1} user name, {2} password. The
     * _EXPIRATION variant below adds {3} for the expiry.
     */
    public static final Message YOUR_PASSWORD_HAS_BEEN_RESET_AS_FOLLOWS = new Message( "Your password has been reset as follows.\nURL: {0}\nUser name: {1}\nPassword: {2}" );

    public static final Message YOUR_PASSWORD_HAS_BEEN_RESET_AS_FOLLOWS_EXPIRATION = new Message( "Your password has been reset as follows.\nURL: {0}\nUser name: {1}\nPassword: {2}\nThe password expires on {3}." );

    public static final Message YOUR_PASSWORD_HAS_BEEN_RESET_IF_NO_EMAIL_CALL = new Message( "Your password has been reset if no email call" );

    public static final Message YOUR_PASSWORD_HAS_BEEN_RESET_IF_NO_EMAIL_CHECK_OR_CALL = new Message( "Your password has been reset if no email check or call" );

    /**
     * {0} is the name in the greeting; the URL is {1} and the password {2}, one shift from
     * YOUR_PASSWORD_HAS_BEEN_RESET_AS_FOLLOWS.
     */
    public static final Message YOUR_PASSWORD_HAS_BEEN_RESET_MAIL_PASSWORD = new Message( "Dear {0},\nYour password has been reset.\nURL: {1}\nPassword: {2}" );

    public static final Message YOUR_PASSWORD_HAS_BEEN_RESET_MAIL_PASSWORD_EXPIRATION = new Message( "Dear {0},\nYour password has been reset.\nURL: {1}\nPassword: {2}\nThe password expires on {3}." );

    /**
     * {0} is the greeting name, {1} the URL and {2} the user name; the password is left out of
     * this text.
     */
    public static final Message YOUR_PASSWORD_HAS_BEEN_RESET_MAIL_USERNAME = new Message( "Dear {0},\nYour password has been reset; the new password is sent in a separate email.\nURL: {1}\nUser name: {2}" );

    /**
     * Here the URL is {0} and the user name {1}, unlike
     * YOUR_PASSWORD_HAS_BEEN_RESET_MAIL_USERNAME, where the URL is {1}; the indexes are not shared
     * across these templates.
     */
    public static final Message YOUR_USERNAME_ACTIVATED = new Message( "Your user name has been activated.\nURL: {0}\nUser name: {1}" );

    public static final Message YOUR_USER_NAME_HAS_BEEN_SENT_IF_NO_EMAIL_CHECK_OR_CALL = new Message( "Your user name has been sent if no email check or call" );

    public static final Message YOU_ARE_LOGGED_OUT_OF_THE_SSO_SESSION = new Message( "You are logged out of the SSO session" );

    public static final Message YOU_ARE_NOT_AUTHORIZED_TO_ACCESS_SHOW_LOGIN = new Message( "You are not authorized to access show login" );

    public static final Message YOU_ARE_NOT_AUTHORIZED_TO_CREATE_A_BUSINESS_PROCESS = new Message( "You are not authorized to create a business process" );

    /**
     * {0} and {1} each appear twice: "user1" and "user2" give "You cannot assign user1 as manager
     * of user2 since user1 reports to user2".
     */
    public static final Message YOU_CANNOT_ASSIGN_MANAGER_AS_MANAGER_OF_USER_SINCE_MANAGER_REPORTS_TO_USER = new Message( "You cannot assign {0} as manager of {1} since {0} reports to {1}" );

    /**
     * {0} is what cannot be removed and {1} the group it belongs to.
     */
    public static final Message YOU_CANNOT_REMOVE_THE_0_FROM_1_SINCE_THIS_IS_DYNAMIC_MEMBERSHIP = new Message( "You cannot remove the {0} from {1} since this is dynamic membership" );

    public static final Message YOU_CAN_SEND_THIS_NOTIFICATION_TO_A_USER_OR_VARIABLE = new Message( "You can send this notification to a user or variable" );
}
