package com.jalvolio.i18n;

import com.jalvolio.config.ApplicationProperties;
import com.jalvolio.exception.RMException;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * A translatable message. The untranslated text is the English pattern and the key the
 * TextManager translates by; {0}, {1} and so on are filled from the arguments given with
 * args(). The class also holds the platform's general message constants; the other catalogues
 * (MessageAdministration, MessageCommon, ...) are made known through registerMessages so the
 * resource bundle tools and the translation cache reset can find their constants.
 * <p>
 * A message is never changed once built: args() and append() return new messages, so the shared
 * constants stay as they are.
 */
public class Message extends I18nText implements Comparable<Message>
{
    private static final long serialVersionUID = 1L;

    /**
     * Separates the tokens of several messages stored in one text column (see toStringToken).
     * It is one character, so it can be handed to a StringTokenizer as its delimiter set.
     */
    public static final String s_rdelimiter = "\u001E";

    /** separates the parts of one token: the text, then each argument */
    private static final char ARGUMENT_DELIMITER = '\u001F';

    /** separates the appended fragments within one token */
    private static final char FRAGMENT_DELIMITER = '\u001D';

    /** marks an argument that is itself a message, so it is translated again when read back */
    private static final char MESSAGE_ARGUMENT = '\u0002';

    private static final List<Class<?>> s_messageClasses = new ArrayList<Class<?>>();

    static {
        s_messageClasses.add(Message.class);
    }

    /**
     * Text appended to this message, each part an I18nText (translated) or any other object
     * (shown as its toString). Null when nothing was appended.
     */
    private List<Object> _fragments;

    /** Whether the text is shown in lower case (see toLowerCase) */
    private boolean _lowerCase;

    public Message(String s)
    {
        super(s);
    }

    public Message(String s, Object... args)
    {
        super(s, args);
    }

    private Message copy(Object[] args)
    {
        Message message = new Message(_untranslatedText, args);
        message._fragments = _fragments == null ? null : new ArrayList<Object>(_fragments);
        message._lowerCase = _lowerCase;
        return message;
    }

    /**
     * A new message with the same text, formatted with the given arguments.
     */
    public Message args(Object... args)
    {
        return copy(args);
    }

    /**
     * A new message that shows this message followed by the given value: a message (or other
     * I18nText) is translated in its turn, anything else is shown as it is.
     */
    public Message append(Object value)
    {
        Message message = copy(_args);
        if (message._fragments == null) {
            message._fragments = new ArrayList<Object>();
        }
        message._fragments.add(value);
        return message;
    }

    /**
     * A new message that shows this message in lower case, translated or not.
     */
    public Message toLowerCase()
    {
        Message message = copy(_args);
        message._lowerCase = true;
        return message;
    }

    @Override
    public String getTranslatedText(TextManager textMgr)
    {
        // Untranslated, I18nText answers getUnTranslatedText, which holds the fragments already.
        if (!ApplicationProperties.SHOULD_TRANSLATE || textMgr == null) {
            return getUnTranslatedText();
        }
        return compose(super.getTranslatedText(textMgr), textMgr, true);
    }

    @Override
    public String getUnTranslatedText()
    {
        return compose(super.getUnTranslatedText(), null, false);
    }

    /**
     * The text followed by the fragments (translated with textMgr when translated is set), in
     * lower case when asked.
     */
    private String compose(String text, TextManager textMgr, boolean translated)
    {
        if (_fragments != null) {
            StringBuilder sb = new StringBuilder(text);
            for (Object fragment : _fragments) {
                if (fragment instanceof I18nText) {
                    I18nText i18n = (I18nText) fragment;
                    sb.append(translated ? i18n.getTranslatedText(textMgr) : i18n.getUnTranslatedText());
                }
                else {
                    sb.append(fragment);
                }
            }
            text = sb.toString();
        }
        return _lowerCase ? text.toLowerCase() : text;
    }

    @Override
    public String toString()
    {
        if (_fragments == null && !_lowerCase) {
            return super.toString();
        }
        return getUnTranslatedText();
    }

    /**
     * The length of the untranslated text; the String-like methods below also work on the
     * untranslated text, which is what names and stored values hold.
     */
    public int length()
    {
        return getUnTranslatedText().length();
    }

    /**
     * This message with its untranslated text trimmed; the message itself when there is nothing to
     * trim.
     */
    public Message trim()
    {
        String text = getUnTranslatedText();
        String trimmed = text.trim();
        if (trimmed.length() == text.length()) {
            return this;
        }
        return new Message(trimmed);
    }

    /**
     * The part of the untranslated text from beginIndex to endIndex, as a message.
     */
    public Message substring(int beginIndex, int endIndex)
    {
        return new Message(getUnTranslatedText().substring(beginIndex, endIndex));
    }

    public boolean startsWith(Message prefix)
    {
        return getUnTranslatedText().startsWith(prefix.getUnTranslatedText());
    }

    public boolean endsWith(String suffix)
    {
        return getUnTranslatedText().endsWith(suffix);
    }

    public int indexOf(String s)
    {
        return getUnTranslatedText().indexOf(s);
    }

    /**
     * Messages sort by their translated text, as they are shown.
     */
    public int compareTo(Message other)
    {
        return getTranslatedText().compareTo(other.getTranslatedText());
    }

    /**
     * Makes the Message constants of the given class known to the resource bundle tools and to
     * resetTranslatedText. A class registered twice is kept once.
     */
    public static synchronized void registerMessages(Class<?> c)
    {
        if (!s_messageClasses.contains(c)) {
            s_messageClasses.add(c);
        }
    }

    public static synchronized List<Class<?>> getMessageClasses()
    {
        return new ArrayList<Class<?>>(s_messageClasses);
    }

    /**
     * Drops the cached translation of every constant of the registered message classes, so the
     * next getTranslatedText reads the current phrases.
     */
    public static void resetTranslatedText() throws RMException
    {
        for (Class<?> c : getMessageClasses()) {
            for (Field field : c.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) && I18nText.class.isAssignableFrom(field.getType())) {
                    try {
                        field.setAccessible(true);
                        I18nText text = (I18nText) field.get(null);
                        if (text != null) {
                            text._translatedText = null;
                        }
                    }
                    catch (IllegalAccessException e) {
                        throw new RMException(e);
                    }
                }
            }
        }
    }

    /**
     * Turns a message into a string that can be stored and later turned back into the same
     * message with fromStringToken: its untranslated text, its arguments (a message argument
     * stays a message) and its appended fragments.
     */
    public static String toStringToken(Message message)
    {
        StringBuilder sb = new StringBuilder();
        appendToken(sb, message._untranslatedText, message._args);
        appendFragments(sb, message._fragments);
        return sb.toString();
    }

    private static void appendFragments(StringBuilder sb, List<Object> fragments)
    {
        if (fragments == null) {
            return;
        }
        for (Object fragment : fragments) {
            sb.append(FRAGMENT_DELIMITER);
            if (fragment instanceof I18nText) {
                I18nText text = (I18nText) fragment;
                sb.append(MESSAGE_ARGUMENT);
                appendToken(sb, text._untranslatedText, text._args);
                if (fragment instanceof Message) {
                    appendFragments(sb, ((Message) fragment)._fragments);
                }
            }
            else {
                sb.append(String.valueOf(fragment));
            }
        }
    }

    private static void appendToken(StringBuilder sb, String text, Object[] args)
    {
        sb.append(text);
        if (args != null) {
            for (Object arg : args) {
                sb.append(ARGUMENT_DELIMITER);
                if (arg instanceof Message && ((Message) arg)._args == null && ((Message) arg)._fragments == null) {
                    sb.append(MESSAGE_ARGUMENT).append(((Message) arg)._untranslatedText);
                }
                else if (arg instanceof I18nText) {
                    sb.append(((I18nText) arg).getUnTranslatedText());
                }
                else {
                    sb.append(String.valueOf(arg));
                }
            }
        }
    }

    /**
     * The message a token made by toStringToken stands for. Plain text that is no token comes back
     * as a message with that text.
     */
    public static Message fromStringToken(String token)
    {
        if (token == null) {
            return null;
        }
        String[] fragments = split(token, FRAGMENT_DELIMITER);
        Message message = fromPart(fragments[0]);
        for (int i = 1; i < fragments.length; i++) {
            String fragment = fragments[i];
            if (fragment.length() > 0 && fragment.charAt(0) == MESSAGE_ARGUMENT) {
                message = message.append(fromPart(fragment.substring(1)));
            }
            else {
                message = message.append(fragment);
            }
        }
        return message;
    }

    private static Message fromPart(String part)
    {
        String[] pieces = split(part, ARGUMENT_DELIMITER);
        if (pieces.length == 1) {
            return new Message(pieces[0]);
        }
        Object[] args = new Object[pieces.length - 1];
        for (int i = 1; i < pieces.length; i++) {
            String piece = pieces[i];
            if (piece.length() > 0 && piece.charAt(0) == MESSAGE_ARGUMENT) {
                args[i - 1] = new Message(piece.substring(1));
            }
            else {
                args[i - 1] = piece;
            }
        }
        return new Message(pieces[0], args);
    }

    private static String[] split(String s, char delimiter)
    {
        List<String> parts = new ArrayList<String>();
        int start = 0;
        int index;
        while ((index = s.indexOf(delimiter, start)) != -1) {
            parts.add(s.substring(start, index));
            start = index + 1;
        }
        parts.add(s.substring(start));
        return parts.toArray(new String[parts.size()]);
    }

    public static final Message ABORT = new Message("Abort");
    public static final Message ABORTED_JOBS = new Message("Aborted Jobs");
    public static final Message ABORTING_JOBS = new Message("Aborting Jobs");
    public static final Message ABORT_JOB_S = new Message("Abort Job's");
    public static final Message ABORT_THE_JOB = new Message("Abort the Job");
    public static final Message ACTION_L = new Message("action");
    public static final Message ACTIVATE = new Message("Activate");
    public static final Message ACTIVATED_SELECTED_OBJECTS = new Message("Activated Selected Objects");
    public static final Message ACTIVATE_BUSINESS_PROCESS = new Message("Activate Business Process");
    public static final Message ACTIVATE_OBJECTS = new Message("Activate {0}");
    public static final Message ACTIVATE_THIS_OBJECTS = new Message("Activate This {0}");
    public static final Message ACTIVATE_THIS_PROCESS = new Message("Activate This Process");
    public static final Message ACTIVATE_THIS_WORKFLOW = new Message("Activate This Workflow");
    public static final Message ACTIVATE_USER = new Message("Activate User");
    public static final Message ACTIVATE_WORK = new Message("Activate Work");
    public static final Message ACTIVATE_WORKFLOW = new Message("Activate Workflow");
    public static final Message ACTIVE = new Message("Active");
    public static final Message ACTIVE_PROCESSES = new Message("Active Processes");
    public static final Message ACTIVE_PROCESS_DEFINITIONS = new Message("Active Process Definitions");
    public static final Message ACTIVE_SESSIONS = new Message("Active Sessions");
    public static final Message ACTIVE_WORKFLOWS = new Message("Active Workflows");
    public static final Message ACTIVE_WORKFLOW_DEFINITIONS = new Message("Active Workflow Definitions");
    public static final Message ADAPTER = new Message("Adapter");
    public static final Message ADD = new Message("Add");
    public static final Message ADDED = new Message("{0}added");
    public static final Message ADDITIONAL_SYSTEM_INFORMATION = new Message("Additional System Information");
    public static final Message ADDRESS = new Message("Address");
    public static final Message ADD_ATTRIBUTE = new Message("Add Attribute");
    public static final Message ADD_A_COMMENT = new Message("Add a Comment");
    public static final Message ADD_A_NEW_COLUMN_TO_THE_DATABASE = new Message("Add a new column to the database");
    public static final Message ADD_A_NEW_OBJECT = new Message("Add a New {0}");
    public static final Message ADD_A_NEW_VARIABLE = new Message("Add a New Variable");
    public static final Message ADD_CODE_USING_NORMAL_JAVA_SYNTAX = new Message("Add code using normal java syntax");
    public static final Message ADD_COLUMN = new Message("Add Column{0}");
    public static final Message ADD_COMMENT = new Message("Add Comment");
    public static final Message ADD_FIELD = new Message("Add Field");
    public static final Message ADD_GROUP = new Message("Add Group");
    public static final Message ADD_OBJECTS = new Message("Add {0}");
    public static final Message ADD_ORDERING = new Message("Add Ordering");
    public static final Message ADD_STEP = new Message("Add Step");
    public static final Message ADD_STEP_OBJECTS = new Message("Add Step {0}");
    public static final Message ADD_SUB_MODULE = new Message("Add Sub Module");
    public static final Message ADD_TO_FAVORITES1 = new Message("Add to Favorites");
    public static final Message ADD_TO_FAVORITES2 = new Message("Add to Favorites");
    public static final Message ADD_USERS_TO_THIS_GROUP = new Message("Add users to this group");
    public static final Message ADD_USERS_TO_THIS_ROLE = new Message("Add users to this role");
    public static final Message ADD_USERS_TO_THIS_ROLE_GROUP = new Message("Add users to this role group");
    public static final Message ADD_VALIDATION_VALUE = new Message("Add Validation Value");
    public static final Message ADD_VARIABLE = new Message("Add Variable");
    public static final Message ADJECTIVE_NOUN = new Message("{0} {1}");
    public static final Message ADVANCED_SEARCH = new Message("Advanced Search");
    public static final Message AGGREGATE = new Message("Aggregate");
    public static final Message AGGREGATION_IS_NOT_AVAILABLE_FROM_THIS_TABLE = new Message("Aggregation is not available from this table");
    public static final Message ALLOWS_NULL = new Message("Allows Null");
    public static final Message ALLOW_VIEW = new Message("Allow View");
    public static final Message ALL_BATCH_UPLOADS = new Message("All Batch Uploads");
    public static final Message ALL_CURRENCIES = new Message("All Currencies");
    public static final Message ALL_CUSTOMERS = new Message("All Customers");
    public static final Message ALL_DATES = new Message("All Dates");
    public static final Message ALL_FIELD_S_MARKED_AS_REQUIRED_HAVE_NOT_BEEN_FILLED_OBJECTS = new Message("All field(s) marked as required have not been filled {0}");
    public static final Message ALL_GROUPS = new Message("All Groups");
    public static final Message ALL_IMPLEMENTATIONS = new Message("All Implementations");
    public static final Message ALL_IN_PARENTHESES = new Message("(All)");
    public static final Message ALL_ITEMS = new Message("All Items");
    public static final Message ALL_JOBS = new Message("All Jobs");
    public static final Message ALL_JOB_DEFINITIONS = new Message("All Job Definitions");
    public static final Message ALL_LOG_MESSAGES_HAVE_BEEN_DELETED = new Message("All log messages have been deleted");
    public static final Message ALL_MESSAGES = new Message("All Messages");
    public static final Message ALL_OBJECTS = new Message("All {0}");
    public static final Message ALL_RECORDS = new Message("All Records");
    public static final Message ALL_RELATED_ENTITIES_WILL_BE_PURGED_AS_WELL_DO_YOU_WANT_TO_CONTINUE = new Message("All related entities will be purged as well do you want to continue");
    public static final Message ALL_ROLES = new Message("All Roles");
    public static final Message ALL_SERVICE_PROVIDERS = new Message("All Service Providers");
    public static final Message ALL_SESSIONS = new Message("All Sessions");
    public static final Message ALL_SITES = new Message("All Sites");
    public static final Message ALL_SUBSCRIBERS = new Message("All Subscribers");
    public static final Message ALL_TEXT = new Message("All");
    public static final Message ALL_USERS = new Message("All Users");
    public static final Message ALL_USERS_ARE_AUTOMATICALLY_MEMBERS_OF_THE_DEFAULT_TYPE = new Message("All users are automatically members of the default {0}");
    public static final Message AMOUNT_MUST_BE_NUMERIC = new Message("Amount must be numeric: {0}");
    public static final Message ANOTHER_BOD_FOUND_CANNOT_UPDATE_BOD_SINCE_UPLOAD_DEFINITION_TYPE = new Message("Another {0} found, cannot update {0} since upload definition type is {1}");
    public static final Message ANOTHER_CUSTOMER_WITH_SIMILAR_INFORMATION_ALREADY_EXISTS = new Message("Another customer with similar information already exists");
    public static final Message ANOTHER_OBJECT_WITH_SAME_VALUES_FOUND2 = new Message("Another {0} with the same values found: {1}");
    public static final Message ANOTHER_RECORD_WITH_SAME_VALUES_FOUND = new Message("Another record with the same {0} found: {1}");
    public static final Message ANOTHER_RECORD_WITH_SAME_VALUES_FOUND2 = new Message("Another record with the same values found: {0}");
    public static final Message ANOTHER_REPORT_NAMED_NAME_ALREADY_EXISTS = new Message("Another report named {0} already exists");
    public static final Message ANY = new Message("Any");
    public static final Message ANYTIME = new Message("Anytime");
    public static final Message ANY_CUSTOMER = new Message("Any Customer");
    public static final Message ANY_OF_THE_CURRENT_USER_GROUPS = new Message("Any of the current user groups");
    public static final Message AN_EMPLOYEE_IS_ALREADY_PRESENT_WITH_SPECIFIED_HR_ID_PLEASE_SPECIFY_SOME_OTHER_HR_ID = new Message("An employee is already present with specified HR ID please specify some other HR ID");
    public static final Message AN_ERROR_OCCURED_WHILE_DOWNLOADING_THE_FILE = new Message("An error occured while downloading the file");
    public static final Message AN_ERROR_OCCURRED_DOWNLOADING_THE_SELECTED_FILE = new Message("An error occurred downloading the selected file");
    public static final Message AN_ERROR_OCCURRED_TRYING_TO_CONNECT_TO_OBJECTS = new Message("An error occurred trying to connect to {0}");
    public static final Message AN_ERROR_OCCURRED_TRYING_TO_CONVERT_OBJECTS = new Message("An error occurred trying to convert {0}");
    public static final Message AN_ERROR_OCCURRED_WHILE_PROCESSING_THE_OBJECTS = new Message("An error occurred while processing the {0}");
    public static final Message AN_ERROR_OCURRED_TRYING_TO_CREATE_THE_DIRECTORY = new Message("An error ocurred trying to create the directory");
    public static final Message APPEARANCE = new Message("Appearance");
    public static final Message APPLICATION_SERVER = new Message("Application Server");
    public static final Message APPLY = new Message("Apply");
    public static final Message APPROVE = new Message("Approve");
    public static final Message APPROVED = new Message("Approved");
    public static final Message ARCHIVE_DIRECTORY = new Message("Archive Directory");
    public static final Message ARE_YOU_SURE = new Message("Are You Sure");
    public static final Message ARE_YOU_SURE_YOU_WANT_TO_DELETE_OBJECTS = new Message("Are you sure you want to delete {0}?");
    public static final Message ARE_YOU_SURE_YOU_WANT_TO_REMOVE_THE_SELECTED_USERS_FROM_THIS_ROLEGROUP = new Message("Are you sure you want to remove the selected users from this {0}?");
    public static final Message ASCENDING = new Message("Ascending");
    public static final Message ASSIGN = new Message("Assign");
    public static final Message ASSIGNED_AUTOMATICALLY = new Message("Assigned Automatically");
    public static final Message ASSIGNED_BY_USER = new Message("Assigned by User");
    public static final Message ASSIGNED_GROUPS = new Message("Assigned Groups");
    public static final Message ASSIGNED_OBJECTS = new Message("Assigned {0}");
    public static final Message ASSIGNED_ROLES = new Message("Assigned Roles");
    public static final Message ASSIGNED_USER = new Message("Assigned User");
    public static final Message ASSIGNED_USERS = new Message("Assigned Users");
    public static final Message ASSIGNMENT = new Message("Assignment");
    public static final Message ATTACHMENTS = new Message("Attachments");
    public static final Message ATTEMPT_TO_RESUME_EXECUTE_JOB_STEP_BUT_JOB_ID_IS_0 = new Message("Attempt to resume execute job step but job ID is");
    public static final Message ATTRIBUTE = new Message("Attribute");
    public static final Message ATTRIBUTES = new Message("Attributes");
    public static final Message ATTRIBUTES_CAN_ONLY_BE_ADDED_BY_SYSTEM_ADMINISTRATORS = new Message("Attributes can only be added by system administrators");
    public static final Message ATTRIBUTES_CAN_ONLY_BE_ADDED_FROM_THE_DEFAULT_ROLE = new Message("Attributes can only be added from the default role");
    public static final Message ATTRIBUTES_TO_BE_ADDED_LATER = new Message("Attributes to be added later");
    public static final Message ATTRIBUTE_DELETED = new Message("Attribute Deleted");
    public static final Message ATTRIBUTE_HAS_ALREADY_BEEN_SELECTED_FOR_EDIT = new Message("Attribute has already been selected for edit");
    public static final Message ATTRIBUTE_IS_ALREADY_BEING_DISPLAYED_BY_ANOTHER_FIELD_ON_THIS_FORM = new Message("Attribute {0} is already being displayed by another field on this form");
    public static final Message ATTRIBUTE_NOT_SPECIFIED = new Message("Attribute not Specified");
    public static final Message ATTRIBUTE_SERVING_AS_USER_IDENTIFIER = new Message("Attribute serving as user identifier");
    public static final Message ATTRIBUTE_SHOULD_BE_SPECIFIED_FOR_LOOKUP_AND_UPDATE_COLUMN_DEFINITIONS = new Message("Attribute should be specified for lookup and update column definitions");
    public static final Message ATTRIBUTE_VALUE = new Message("Attribute Value");
    public static final Message AT_LEAST_ONE_COLUMN_DEFINITION_SHOULD_BE_SPECIFIED_FOR_LOOKUP_SINCE_THIS_DEFINITION_IS_OF_TYPE_UPDATE = new Message("At least one column definition should be specified for lookup since this definition is of type update");
    public static final Message AT_LEAST_ONE_COLUMN_DEFINITION_SHOULD_BE_SPECIFIED_FOR_UPDATE = new Message("At least one column definition should be specified for update");
    public static final Message AUTHENTICATION_PROVIDER = new Message("Authentication Provider");
    public static final Message AUTHENTICATION_STRATEGY = new Message("Authentication Strategy");
    public static final Message AUTOMATIC = new Message("Automatic");
    public static final Message AUTO_GENERATED_ATTRIBUTES_YOU_WILL_BE_ABLE_TO_EDIT_THESE_LATER = new Message("Auto generated attributes you will be able to edit these later");
    public static final Message AVAILABLE_GROUPS = new Message("Available Groups");
    public static final Message AVAILABLE_OBJECTS = new Message("Available {0}");
    public static final Message AVAILABLE_ROLES = new Message("Available Roles");
    public static final Message A_COLUMN_WITH_THIS_NAME_ALREADY_EXISTS = new Message("A column with this name already exists");
    public static final Message A_COMMA_DELIMITED_LIST_OF_THE_FULLY_QUALIFIED = new Message("A comma delimited list of the fully qualified");
    public static final Message A_COMMA_SEPARATED_LIST_OF_USERS = new Message("A comma separated list of users");
    public static final Message A_FILE_WITH_NAME_ALREADY_EXISTS_OBJECTS = new Message("A file with name {0} already exists");
    public static final Message A_JOB_HAS_BEEN_SUBMITTED_FOR_BULK_UPDATE = new Message("A job has been submitted for bulk update");
    public static final Message A_SYSTEM_ERROR_HAS_OCCURRED = new Message("A system error has occurred");
    public static final Message A_TABLE_NAMED_NAME_ALREADY_EXISTS = new Message("A table named {0} already exists");
    public static final Message BACK = new Message("Back");
    public static final Message BAR_CHART = new Message("Bar Chart");
    public static final Message BASE_CURRENCY = new Message("Base Currency");
    public static final Message BATCH_UPLOAD_COLUMN_DEFINITIONS = new Message("Batch Upload Column Definitions");
    public static final Message BATCH_UPLOAD_DEFINITION = new Message("Batch Upload Definition");
    public static final Message BATCH_UPLOAD_DEFINITION_DETAILS = new Message("Batch Upload Definition Details");
    public static final Message BATCH_UPLOAD_DEFINITION_NAME = new Message("Batch Upload Definition Name");
    public static final Message BATCH_UPLOAD_FILE_PATH = new Message("Batch Upload File Path");
    public static final Message BATCH_UPLOAD_HAS_BEEN_SUBMITTED_AS_A_JOB_EMAIL_NOTIFICATION_WILL_BE_SENT_AFTER_THE_UPLOAD_IS_COMPLETED = new Message("Batch upload has been submitted as a job email notification will be sent after the upload is completed");
    public static final Message BATCH_UPLOAD_JOB = new Message("Batch Upload Job");
    public static final Message BATCH_UPLOAD_N = new Message("Batch Upload #");
    public static final Message BATCH_UPLOAD_OBJECT = new Message("Batch Upload {0}");
    public static final Message BATCH_UPLOAD_RECURRING_JOB = new Message("Batch Upload Recurring Job");
    public static final Message BCC = new Message("BCC");
    public static final Message BCC_ADDRESS = new Message("BCC Address");
    public static final Message BLANK = new Message("");
    public static final Message BODY = new Message("Body");
    public static final Message BODY_OF_THE_EMAIL = new Message("Body of the Email");
    public static final Message BOD_PERMISSIONS = new Message("{0} Permissions");
    public static final Message BPM_ENGINE = new Message("BPM Engine");
    public static final Message BULKUPDATE_JOB = new Message("Bulkupdate Job");
    public static final Message BULK_UPDATE = new Message("Bulk Update");
    public static final Message BULK_UPDATE_COMPLETE = new Message("Bulk update complete: {0}");
    public static final Message BULK_UPDATE_UTILITY = new Message("Bulk Update Utility");
    public static final Message BUSINESS_OBJECT = new Message("Business Object");
    public static final Message BUSINESS_OBJECTS = new Message("Business Objects");
    public static final Message BUSINESS_OBJECT_DEFINITION = new Message("Business Object Definition");
    public static final Message BUSINESS_OBJECT_DETAILS = new Message("Business Object Details");
    public static final Message BUSINESS_OBJECT_DOES_NOT_SUPPORT_CLONING_TO_A_TEMPLATE = new Message("Business object {0} does not support cloning to a template");
    public static final Message BUSINESS_PROCESS_NAME_BP_IS_ALREADY_IN_USE = new Message("Business process name {0} is already in use");
    public static final Message BUSINESS_PROCESS_WORKFLOW_IMPORTED_AS_VERSION_OBJECT_AND_SET_TO_INACTIVE_FOR_YOUR_REVIEW = new Message("Business process workflow imported as version {0} and set to inactive for your review");
    public static final Message BY_OBJECTS = new Message("{0} by {1}");
    public static final Message CALCULATE_ROW_COUNTS_BESIDE_QUERY_FOLDERS = new Message("Calculate row counts beside query folders");
    public static final Message CAM_UNZIP_EXECUTABLE = new Message("CAM Unzip Executable");
    public static final Message CANCEL = new Message("Cancel");
    public static final Message CANCEL_CHANGES = new Message("Cancel Changes");
    public static final Message CANT_ADD_NULL_TO_VARIABLESPEC = new Message("Can not add null to {0}");
    public static final Message CANT_ADD_TO_ATTRIBUTE_BECAUSE_ITS_NOT_A_COLLECTION = new Message("Can not add to {0} because it is not a collection");
    public static final Message CANT_ADD_TO_VARIABLESPEC_BECAUSE_ITS_NOT_HOLDING_A_BO_ITS_HOLDING_A_CLASSNAME = new Message("Can not add to {0} because it is not holding a business object, it is holding a {1}");
    public static final Message CANT_ADD_TO_VARIABLESPEC_BECAUSE_ITS_NOT_HOLDING_A_COLLECTION_ITS_HOLDING_A_CLASS_NAME = new Message("Can not add to {0} because it is not holding a collection, it is holding a {1}");
    public static final Message CANT_ADD_TO_VARIABLESPEC_BECAUSE_ITS_NULL = new Message("Can not add to {0} because it is null");
    public static final Message CANT_ADD_VALUETOADD_TO_ATTRIBUTE_BECAUSE_ITS_NOT_A_BUSINESS_OBJECT = new Message("Can not add {0} to {1} because it is not a business object");
    public static final Message CANT_GET_VARIABLESPEC_BECAUSE_ITS_NOT_HOLDING_A_BO_ITS_HOLDING_A_CLASSNAME = new Message("Can not get {0} because it is not holding a business object, it is holding a {1}");
    public static final Message CANT_REMOVE_FROM_ATTRIBUTE_BECAUSE_ITS_NOT_A_COLLECTION = new Message("Can not remove from {0} because it is not a collection");
    public static final Message CANT_REMOVE_FROM_VARIABLESPEC_BECAUSE_ITS_NOT_HOLDING_A_BO_ITS_HOLDING_A_CLASSNAME = new Message("Can not remove from {0} because it is not holding a business object, it is holding a {1}");
    public static final Message CANT_REMOVE_FROM_VARIABLESPEC_BECAUSE_ITS_NULL = new Message("Can not remove from {0} because it is null");
    public static final Message CANT_REMOVE_NULL_FROM_VARIABLESPEC = new Message("Can not remove null from {0}");
    public static final Message CANT_REMOVE_VALUETOREMOVE_FROM_ATTRIBUTE_BECAUSE_ITS_NOT_A_BO = new Message("Can not remove {0} from {1} because it is not a business object");
    public static final Message CANT_SET_VARIABLESPEC_BECAUSE_ITS_NOT_HOLDING_A_BO_ITS_HOLDING_CLASSNAME = new Message("Can not set {0} because it is not holding a business object, it is holding a {1}");
    public static final Message CANT_SET_VARIABLESPEC_BECAUSE_ITS_NULL = new Message("Can not set {0} because it is null");
    public static final Message CAN_NOT_EXECUTE_AN_PROCESS_THAT_S_NOT_ACTIVE_OBJECTS = new Message("Can not execute a process that is not active: {0}");
    public static final Message CAN_NOT_EXECUTE_A_PROCESS_INSTANCE_OBJECTS = new Message("Can not execute a process instance: {0}");
    public static final Message CAN_NOT_RESUME_STEP_FROM_PROCESS_OBJECTS = new Message("Can not resume step {0} of process {1} after job {2}");
    public static final Message CAN_T_REMOVE_CURRENT_OBJECTS = new Message("Can not remove the current {0}: {1}");
    public static final Message CAN_T_RESUME_A_PROCESS_WORKFLOW_DEFINITION = new Message("Can't resume a process workflow definition");
    public static final Message CAN_T_SET_BECAUSE_THE_LAST_ELEMENT_IS_A_COLLECTION_OBJECTS = new Message("Can not set {0} because the last element is a collection");
    public static final Message CAN_T_SET_OBJECT_BECAUSE_THE_LAST_ELEMENT_IS_A_COLLECTION = new Message("Can not set {0} because the last element is a collection");
    public static final Message CASCADE = new Message("Cascade");
    public static final Message CATEGORY = new Message("Category");
    public static final Message CAUSED_BY_OBJECTS = new Message("Caused by {0}");
    public static final Message CC = new Message("CC");
    public static final Message CC_ADDRESS = new Message("CC Address");
    public static final Message CHANGE_HISTORY = new Message("Change History");
    public static final Message CHANGE_LOG = new Message("Change Log");
    public static final Message CHANGE_PASSWORD = new Message("Change Password");
    public static final Message CHANGE_YOUR_PASSWORD = new Message("Change Your Password");
    public static final Message CHECK_PASSWORDS_AGAINST_DICTIONARY = new Message("Check Passwords Against Dictionary");
    public static final Message CHILD_NODES_IS_NULL = new Message("Child Nodes is Null");
    public static final Message CHILD_NODE_NOT_FOUND_OBJECTS = new Message("Child node not found: {0}");
    public static final Message CITY = new Message("City");
    public static final Message CLASS_COM_JALVOLIO_APP_UTIL_JOB_UTILITY = new Message("Class com jalvolio app util job utility");
    public static final Message CLASS_COM_JALVOLIO_APP_UTIL_SIMPLE_UTILITY = new Message("Class com jalvolio app util simple utility");
    public static final Message CLASS_SERVING_AS_PASSWORD_COMPARATOR_INCLUDE_PACKAGE_NAME = new Message("Class serving as password comparator include package name");
    public static final Message CLEAR = new Message("Clear");
    public static final Message CLEAR_COMMAND_CHANNEL_AFTER_CONNECTING = new Message("Clear command channel after connecting");
    public static final Message CLICK_ON_THE_STEP_YOU_WANT_TO_LINK_TO = new Message("Click on the step you want to link to");
    public static final Message CLONE = new Message("Clone");
    public static final Message CLONE_FROM_EXPRESSION = new Message("Clone from Expression");
    public static final Message CLONE_OBJECT = new Message("Clone {0}");
    public static final Message CLONE_THIS_GROUP = new Message("Clone This Group");
    public static final Message CLONE_THIS_OBJECTS = new Message("Clone This Objects");
    public static final Message CLONE_THIS_PROCESS = new Message("Clone This Process");
    public static final Message CLONE_THIS_ROLE = new Message("Clone This Role");
    public static final Message CLONE_THIS_WORKFLOW = new Message("Clone This Workflow");
    public static final Message CLONE_THIS_WORKFLOW_PROJECT = new Message("Clone This Workflow Project");
    public static final Message CLOSE = new Message("Close");
    public static final Message CLOSED = new Message("Closed");
    public static final Message CLOSE_ALL = new Message("Close All");
    public static final Message CLOSE_ALL_WINDOWS = new Message("Close All Windows");
    public static final Message CODE_VALUE = new Message("Code Value");
    public static final Message COLUMNS = new Message("Columns");
    public static final Message COLUMN_APPEARS_MORE_THAN_ONCE_IN_THE_RESULT_SET_OBJECTS = new Message("Column appears more than once in the result set: {0}");
    public static final Message COLUMN_COLUMNNAME_IS_ALREADY_BEING_USED_BY_ATTRIBUTE_ATTR_LABEL = new Message("Column {0} is already being used by attribute {1}");
    public static final Message COLUMN_COLUMNNAME_IS_NOT_THE_PRIMARY_KEY_OF_TABLE = new Message("Column {0} is not the primary key of table {1}");
    public static final Message COLUMN_COLUMNNAME_NOT_FOUND_WITHIN_TABLE = new Message("Column {0} not found within table {1}");
    public static final Message COLUMN_INFO = new Message("Column Info");
    public static final Message COLUMN_LABEL_IS_REQUIRED_FOR_EVERY_COLUMN_PLEASE_SPECIFY_LABEL_FOR_ATTRIBUTE = new Message("Column label is required for every column, please specify a label for attribute {0}");
    public static final Message COLUMN_LABEL_SHOULD_BE_UNIQUE_IN_THIS_DEFINITION = new Message("Column label should be unique in this definition");
    public static final Message COMMENT = new Message("Comment");
    public static final Message COMMENTS = new Message("Comments");
    public static final Message COMMENTS_SMALL_C = new Message("comments");
    public static final Message COMMENT_SMALL = new Message("comment");
    public static final Message COMPLETE = new Message("Complete");
    public static final Message COMPLETED = new Message("Completed");
    public static final Message COMPLETED_JOBS = new Message("Completed Jobs");
    public static final Message COMPLETED_PROCESSES = new Message("Completed Processes");
    public static final Message COMPLETED_WORKFLOWS = new Message("Completed Workflows");
    public static final Message COMPLETE_ITEMS = new Message("Complete Items");
    public static final Message COMPONENTS_TO_BE_IMPORTED = new Message("Components to be Imported");
    public static final Message COMPRESSION = new Message("Compression");
    public static final Message COMPRESSION_THRESHOLD = new Message("Compression Threshold");
    public static final Message CONFIGURABLE_GROUP = new Message("Configurable Group");
    public static final Message CONFIGURATION = new Message("Configuration");
    public static final Message CONFIGURATION_MODE = new Message("Configuration Mode");
    public static final Message CONFIGURE_COM_JALVOLIO_LOGGERS_IN_THE_LOGGERS = new Message("Configure com jalvolio loggers in the loggers");
    public static final Message CONFIGURE_HYPERLINK = new Message("Configure Hyperlink");
    public static final Message CONFIRMATION = new Message("Confirmation");
    public static final Message CONFIRM_PASSWORD = new Message("Confirm Password");
    public static final Message CONNECTION_TYPE = new Message("Connection Type");
    public static final Message CONTACTS_WITH_E_MAIL = new Message("Contacts with E-mail");
    public static final Message CONTACT_INFO = new Message("Contact Info");
    public static final Message CONTRACT_DETAILS = new Message("Contract Details");
    public static final Message CONTROLS_WHETHER_OR_NOT_APPLETS_ARE_USED_TO_FACILITATE_FILE_UPLOADS = new Message("Controls whether or not applets are used to facilitate file uploads");
    public static final Message CONTROL_DISABLED = new Message("Control Disabled");
    public static final Message CONTROL_GROUP_0_IS_NOT_FOUND_ON_THE_FORM_1 = new Message("Control group {0} is not found on the form {1}");
    public static final Message CONTROL_TYPE = new Message("Control Type");
    public static final Message CONVERT_TO = new Message("Convert to");
    public static final Message CONVERT_TO_CURRENCY = new Message("Convert to currency {0}?");
    public static final Message COPY = new Message("Copy");
    public static final Message COPY_AS = new Message("Copy as");
    public static final Message COPY_OF_OBJECT = new Message("Copy of {0}");
    public static final Message COPY_THE_SELECTED_FILE_S_TO_RMSHOME = new Message("Copy the selected file(s) to rmshome");
    public static final Message CORRUPTED_XML_NO_REF_OF_TYPE_DETECTED = new Message("Corrupted XML no ref of type detected");
    public static final Message COULDNOT_FIND_DATASET_OBJECTS = new Message("Could not find {0} {1}");
    public static final Message COULDN_T_FIND_A_BILLING_ACCOUNT_WITH_SUB_ACCOUNT_NUMBER = new Message("Could not find a billing account with sub account number {0}");
    public static final Message COULD_NOT_FIND_ATTRIBUTE_OBJECTS = new Message("Could not find attribute {0} in {1}");
    public static final Message COULD_NOT_FIND_BATCH_UPLOAD_ID = new Message("Could not find batch upload ID {0}");
    public static final Message COULD_NOT_FIND_FIELD = new Message("Could not find field {0}");
    public static final Message COULD_NOT_FIND_METHOD = new Message("Could not find method {0}");
    public static final Message COULD_NOT_FIND_THE_DEFAULT_GROUP = new Message("Could not find the default group");
    public static final Message COUNT = new Message("Count");
    public static final Message COUNTRY = new Message("Country");
    public static final Message COUNT_MB_FREED = new Message("{0} MB freed");
    public static final Message COUNT_PLURAL_WILL_BE_UPDATED_PROCEED = new Message("{0} {1} will be updated. Proceed?");
    public static final Message CREATE = new Message("Create");
    public static final Message CREATED = new Message("Created");
    public static final Message CREATED_BY_0 = new Message("Created by");
    public static final Message CREATED_IN_STEP = new Message("Created in Step");
    public static final Message CREATED_L = new Message("created");
    public static final Message CREATE_ATTRIBUTE = new Message("Create Attribute");
    public static final Message CREATE_A_CLASS_USING_NORMAL_JAVA_SYNTAX_THAT_EXTENDS_FORM_CONTROL_OR_ANY_OF_ITS_SUBCLASSES = new Message("Create a class using normal java syntax that extends form control or any of its subclasses");
    public static final Message CREATE_A_NEW_ATTRIBUTE = new Message("Create a New Attribute");
    public static final Message CREATE_A_NEW_DATA_ACTION = new Message("Create a new data action");
    public static final Message CREATE_A_NEW_OBJECTS = new Message("Create a New {0}");
    public static final Message CREATE_A_NEW_QUERY = new Message("Create a New Query");
    public static final Message CREATE_A_NEW_REPORT = new Message("Create a New Report");
    public static final Message CREATE_A_NEW_SUB_MODULE_FOR_WHICH_BUSINESS_OBJECT = new Message("Create a new sub module for which business object");
    public static final Message CREATE_A_UTILITY_CLASS_USING_NORMAL_JAVA_SYNTAX_THAT_EXTENDS = new Message("Create a utility class using normal java syntax that extends");
    public static final Message CREATE_DATA_ACTION = new Message("Create Data Action");
    public static final Message CREATE_DEFINITION = new Message("Create {0}");
    public static final Message CREATE_DIRECTORY = new Message("Create Directory");
    public static final Message CREATE_NEW_FOLDER = new Message("Create New Folder");
    public static final Message CREATE_NEW_GROUP = new Message("Create New Group");
    public static final Message CREATE_NEW_QUERY = new Message("Create New Query");
    public static final Message CREATE_NEW_ROLE = new Message("Create New Role");
    public static final Message CREATE_OBJECT = new Message("Create Object");
    public static final Message CREATE_OBJECTS = new Message("Create {0}");
    public static final Message CREATE_PROCESS = new Message("Create Process");
    public static final Message CREATE_QUERY = new Message("Create Query");
    public static final Message CREATE_REPORT = new Message("Create Report");
    public static final Message CREATE_REPORT_SUBSCRIPTION = new Message("Create Report Subscription");
    public static final Message CREATE_SQL_REPORT = new Message("Create SQL Report");
    public static final Message CREATE_SUB_MODULE = new Message("Create Sub Module");
    public static final Message CREATE_USER = new Message("Create User");
    public static final Message CREATE_WORKFLOW = new Message("Create Workflow");
    public static final Message CRITERIA_GROUP = new Message("Criteria Group");
    public static final Message CURRENCY = new Message("Currency");
    public static final Message CURRENCY_COLUMN = new Message("Currency Column");
    public static final Message CURRENCY_DETAILS = new Message("Currency Details");
    public static final Message CURRENCY_FORMAT_CF_IS_ASSOCIATED_WITH_THE_CURRENCIES = new Message("Currency format {0} is associated with the currencies");
    public static final Message CURRENCY_FORMAT_DETAILS = new Message("Currency Format Details");
    public static final Message CURRENCY_IS_NULL = new Message("Currency is Null");
    public static final Message CURRENCY_REVERTED_TO_DEFAULT = new Message("Currency reverted to default: {0}");
    public static final Message CURRENTLY_ONLY_USER_QUERIES_CAN_BE_DELETED = new Message("Currently only user queries can be deleted");
    public static final Message CURRENTLY_ONLY_USER_QUERIES_CAN_BE_PERSONALIZED = new Message("Currently only user queries can be personalized");
    public static final Message CURRENTLY_ONLY_USER_QUERIES_CAN_BE_SAVED = new Message("Currently only user queries can be saved");
    public static final Message CURRENT_CUSTOMER = new Message("Current Customer");
    public static final Message CURRENT_CUSTOMER_SET_TO_OBJECTS = new Message("Current {0} set to {1}");
    public static final Message CURRENT_MONTH = new Message("Current Month");
    public static final Message CURRENT_PASSWORD = new Message("Current Password");
    public static final Message CURRENT_USER = new Message("Current User");
    public static final Message CURRENT_USER_CUSTOMER_IDS = new Message("Current User Customer IDs");
    public static final Message CURRENT_USER_E_MAIL_ADDRESS = new Message("Current user e-mail address");
    public static final Message CURRENT_USER_GROUP_ID_S = new Message("Current User Group Id's");
    public static final Message CURRENT_USER_ID = new Message("Current User ID");
    public static final Message CURRENT_USER_PRIMARY_GROUP_ID = new Message("Current user primary group ID");
    public static final Message CURRENT_USER_S_HR_ID = new Message("Current User(s) HR ID");
    public static final Message CURRENT_USER_S_HR_STRING1 = new Message("Current User(s) HR String");
    public static final Message CURRENT_USER_USERNAME = new Message("Current User Username");
    public static final Message CUSTOM = new Message("Custom");
    public static final Message CUSTOMER = new Message("Customer");
    public static final Message CUSTOMERS = new Message("Customers");
    public static final Message CUSTOMER_DETAILS = new Message("Customer Details");
    public static final Message CUSTOMER_IS_CURRENTLY_OFFLINE = new Message("{0} ({1}) is currently offline");
    public static final Message CUSTOMIZE = new Message("Customize");
    public static final Message CUSTOMIZE_TABLE = new Message("Customize Table");
    public static final Message CUSTOMIZE_TABLE_ARGS = new Message("Customize Table: {0}");
    public static final Message CUSTOMIZE_TABLE_SMALL_T = new Message("customize table");
    public static final Message CUSTOM_BUSINESS_OBJECT_DELETED = new Message("Custom Business Object Deleted");
    public static final Message CUSTOM_DATA_ACTION = new Message("Custom Data Action");
    public static final Message CUSTOM_IMPLEMENTATION_SHOULD_RETURN_A_STRING = new Message("Custom implementation should return a string");
    public static final Message CUSTOM_JOBS = new Message("Custom Jobs");
    public static final Message DASHBOARD = new Message("Dashboard");
    public static final Message DASHBOARDS = new Message("Dashboards");
    public static final Message DATA = new Message("Data");
    public static final Message DATABASE = new Message("Database");
    public static final Message DATABASE_VERSION = new Message("Database Version");
    public static final Message DATASETS = new Message("Datasets");
    public static final Message DATA_ACTION = new Message("Data Action");
    public static final Message DATA_DOWNLOADED_SUCCESSFULLY_BUT_WITH_WARNINGS_OBJECTS = new Message("{0} data downloaded successfully, but with warnings");
    public static final Message DATE = new Message("Date");
    public static final Message DATETIME = new Message("Datetime");
    public static final Message DATE_CHOOSER_ARE_DISABLED_IN_CONFIGURATION_MODE = new Message("Date chooser are disabled in configuration mode");
    public static final Message DATE_IS_NULL = new Message("Date is Null");
    public static final Message DATE_MODIFIED = new Message("Date Modified");
    public static final Message DATE_RANGE = new Message("Date Range");
    public static final Message DAYS_WORTH_OF_JOBS_TO_KEEP = new Message("Days worth of jobs to keep");
    public static final Message DC_GROUP = new Message("DC Group");
    public static final Message DEACTIVATE = new Message("Deactivate");
    public static final Message DEACTIVATE_BUSINESS_PROCESS = new Message("Deactivate Business Process");
    public static final Message DEACTIVATE_OBJECTS = new Message("Deactivate {0}");
    public static final Message DEACTIVATE_THE_SELECTED_PROCESS = new Message("Deactivate the Selected Process");
    public static final Message DEACTIVATE_THE_SELECTED_PROCESSES = new Message("Deactivate the Selected Processes");
    public static final Message DEACTIVATE_THE_SELECTED_WORKFLOW = new Message("Deactivate the Selected Workflow");
    public static final Message DEACTIVATE_THE_SELECTED_WORKFLOWS = new Message("Deactivate the Selected Workflows");
    public static final Message DEACTIVATE_THIS_OBJECTS = new Message("Deactivate This {0}");
    public static final Message DEACTIVATE_WORKFLOW = new Message("Deactivate Workflow");
    public static final Message DEBUG_CONSOLE = new Message("Debug Console");
    public static final Message DEFAULT = new Message("Default");
    public static final Message DEFAULTS = new Message("Defaults");
    public static final Message DEFAULT_AUTHENTICATION_PROVIDER = new Message("Default Authentication Provider");
    public static final Message DEFAULT_FOLDER = new Message("Default Folder");
    public static final Message DEFAULT_MODULE = new Message("Default Module");
    public static final Message DEFAULT_OBJECTS = new Message("Default {0}");
    public static final Message DEFAULT_PAGE_SIZE = new Message("Default Page Size");
    public static final Message DEFAULT_QUERY = new Message("Default Query");
    public static final Message DEFAULT_ROW_LEVEL_SECURITY_FOR_TYPE = new Message("Default row level security for {0}");
    public static final Message DEFAULT_SUBMODULE = new Message("Default Submodule");
    public static final Message DEFAULT_WITHOUT_BRACKETS = new Message("Default");
    public static final Message DELETE = new Message("Delete");
    public static final Message DELETED = new Message("{0}deleted");
    public static final Message DELETE_FIELD = new Message("Delete Field");
    public static final Message DELETE_FILE_WHEN_DONE = new Message("Delete File When Done");
    public static final Message DELETE_FILE_WHEN_DONE_FILE_WILL_BE_PRESERVED_AS_ATTACHMENT_ON_THE_BATCH_UPLOAD = new Message("Delete file when done file will be preserved as attachment on the batch upload");
    public static final Message DELETE_FORM = new Message("Delete Form");
    public static final Message DELETE_GROUP = new Message("Delete Group");
    public static final Message DELETE_OBJECT = new Message("Delete {0}");
    public static final Message DELETE_PROCESS = new Message("Delete Process");
    public static final Message DELETE_TABLE = new Message("Delete Table");
    public static final Message DEPRECATED = new Message("Deprecated");
    public static final Message DESCENDING = new Message("Descending");
    public static final Message DESCRIPTION = new Message("Description");
    public static final Message DESCRIPTION_0 = new Message("Description");
    public static final Message DETAILS = new Message("Details");
    public static final Message DIRECTION = new Message("Direction");
    public static final Message DIRECTORY_NAME = new Message("Directory Name");
    public static final Message DIRECTORY_NAME_WHERE_FILES_SHOULD_BE_ARCHIVE_TO = new Message("Directory name where files should be archive to");
    public static final Message DIRECTORY_OBJECTS = new Message("Directory: {0}");
    public static final Message DISPLAY_A_BASIC_TREE_CONTROL = new Message("Display a basic tree control");
    public static final Message DISPLAY_EXTERNAL_CHANGE_PASSWORD = new Message("Display External Change Password");
    public static final Message DISPLAY_IMPLEMENTATION = new Message("Display Implementation");
    public static final Message DISPLAY_NAMING_PROVIDER_URL = new Message("Display Naming Provider URL");
    public static final Message DISPLAY_VALUE = new Message("Display Value");
    public static final Message DOC_IS_NULL = new Message("Doc is Null");
    public static final Message DONE = new Message("Done");
    public static final Message DON_T_KNOW_HOW_TO_EXPORT_FROM_OBJECTS = new Message("Do not know how to export from {0}");
    public static final Message DON_T_KNOW_HOW_TO_FIND_SELECTED_FILES_FROM_A = new Message("Do not know how to find selected files from a {0}");
    public static final Message DOWNLOAD = new Message("Download");
    public static final Message DOWNLOAD_DETAILS = new Message("Download Details");
    public static final Message DOWNLOAD_FILE = new Message("Download File");
    public static final Message DOWNLOAD_IS_AVAILABLE_ONLY_FOR_ONE_OR_MORE_FILES = new Message("Download is available only for one or more files");
    public static final Message DOWNLOAD_THE_SELECTED_FILE_S = new Message("Download the Selected File(s)");
    public static final Message DOWNLOAD_TO_CONFLUENCE = new Message("Download to Confluence");
    public static final Message DOWNLOAD_TO_CSV = new Message("Download to CSV");
    public static final Message DOWNLOAD_TO_EXCEL = new Message("Download to Excel");
    public static final Message DOWNLOAD_TO_PDF = new Message("Download to PDF");
    public static final Message DOWNLOAD_WARNING = new Message("Download Warning");
    public static final Message DO_NOTHING = new Message("Do Nothing");
    public static final Message DO_YOU_STILL_WANT_TO_CONTINUE = new Message("Do you still want to continue");
    public static final Message DRAG_AND_DROP_TEST = new Message("Drag and Drop Test");
    public static final Message DRILLDOWN_IS_NOT_AVAILABLE_FROM_THIS_LIST = new Message("Drilldown is not available from this list");
    public static final Message DRILL_TO = new Message("Drill to");
    public static final Message DRILL_TO_ID = new Message("Drill to ID");
    public static final Message DRILL_TO_ID_MUST_BE_SPECIFIED = new Message("Drill to ID must be specified");
    public static final Message DRILL_TO_OBJECT_MUST_BE_SPECIFIED = new Message("Drill to object must be specified");
    public static final Message DROPDOWN = new Message("Dropdown");
    public static final Message DUPLICATE_ATTRIBUTE = new Message("Duplicate Attribute");
    public static final Message EAGER_ATTRIBUTES = new Message("Eager Attributes");
    public static final Message EDIT = new Message("Edit");
    public static final Message EDIT_ALL = new Message("Edit All");
    public static final Message EDIT_ALL_IS_NOT_APPLICABLE_OBJECTS = new Message("Edit all is not applicable for {0}");
    public static final Message EDIT_ALL_OPTION_IS_NOT_APPLICABLE_ON_AN_EMPTY_TABLE = new Message("Edit all option is not applicable on an empty table");
    public static final Message EDIT_ALL_RECORDS = new Message("Edit All Records");
    public static final Message EDIT_ALL_RECORDS_OBJECTS = new Message("Edit all {0} records");
    public static final Message EDIT_COLUMNS = new Message("Edit Columns");
    public static final Message EDIT_CONDITION = new Message("Edit Condition");
    public static final Message EDIT_EXPRESSION = new Message("Edit Expression");
    public static final Message EDIT_FAVORITES = new Message("Edit Favorites");
    public static final Message EDIT_IMPLEMENTATION = new Message("Edit Implementation");
    public static final Message EDIT_OBJECTS = new Message("Edit {0}");
    public static final Message EDIT_ORDERING = new Message("Edit Ordering");
    public static final Message EDIT_PREFERENCES = new Message("Edit Preferences");
    public static final Message EDIT_QUERY = new Message("Edit Query");
    public static final Message EDIT_QUERY_NAME_BIG_Q = new Message("Edit Query Name");
    public static final Message EDIT_QUERY_NAME_SMALL_Q = new Message("edit query name");
    public static final Message EDIT_SECURITY = new Message("Edit Security");
    public static final Message EDIT_SECURITY_FOR_OBJECT = new Message("Edit Security for {0}");
    public static final Message EDIT_SMALL = new Message("edit");
    public static final Message EDIT_THIS_OBJECTS = new Message("Edit This {0}");
    public static final Message EDIT_VALIDATION_VALUE = new Message("Edit Validation Value");
    public static final Message EDIT_VALIDATION_VALUES = new Message("Edit Validation Values");
    public static final Message EDIT_VARIABLE = new Message("Edit Variable {0}");
    public static final Message ELSE = new Message("Else");
    public static final Message EMAIL = new Message("Email");
    public static final Message EMAIL_ADDRESS = new Message("Email Address");
    public static final Message EMAIL_ADDRESSES = new Message("Email Addresses");
    public static final Message EMAIL_ATTACHMENTS_JOB = new Message("Email Attachments Job");
    public static final Message EMAIL_NOTIFICATION_WILL_BE_SENT_AFTER_THE_BULK_UPDATE_HAS_COMPLETED = new Message("Email notification will be sent after the bulk update has completed");
    public static final Message EMPLOYEE_INFO = new Message("Employee Info");
    public static final Message ENABLED = new Message("Enabled");
    public static final Message ENABLES_DISABLES_COMPRESSION_OF_XML_HTTP_RESPONSES = new Message("Enables disables compression of XML HTTP responses");
    public static final Message ENABLE_BETA_FEATURES_DEMONSTRATION_PURPOSES_ONLY = new Message("Enable beta features demonstration purposes only");
    public static final Message ENABLE_BETA_FEATURES_DEMO_PURPOSE_ONLY = new Message("Enable beta features demo purpose only");
    public static final Message ENABLE_COMPRESSION = new Message("Enable Compression");
    public static final Message ENABLE_SSO = new Message("Enable SSO");
    public static final Message ENABLE_TRANSLATION = new Message("Enable Translation");
    public static final Message ENDING_S = new Message("Ending's");
    public static final Message END_DATE_CANNOT_BE_BEFORE_START_DATE = new Message("End date cannot be before start date");
    public static final Message ENTER_QUERY_NAME = new Message("Enter Query Name");
    public static final Message ENTER_TEXT = new Message("Enter Text");
    public static final Message ERROR = new Message("Error");
    public static final Message ERRORS = new Message("Errors");
    public static final Message ERROR_CREATING_DIRECTORY = new Message("Error Creating Directory");
    public static final Message ERROR_DOWNLOADING_FILE = new Message("Error Downloading File");
    public static final Message ERROR_EMAIL = new Message("Error Email");
    public static final Message ERROR_GETTING_METADATA = new Message("Error Getting Metadata");
    public static final Message ERROR_INFO = new Message("Error Info");
    public static final Message ERROR_IS_OBJECT_PLEASE_SEE_LOG_FOR_FURTHER_DETAILS = new Message("Error is {0}, please see the log for further details");
    public static final Message ERROR_OCCURRED_WHEN_CLONING_GROUP = new Message("Error occurred when cloning group");
    public static final Message ERROR_OCCURRED_WHILE_CONSTRUCTING_FILE_LINK_OBJECTS = new Message("Error occurred while constructing file link objects");
    public static final Message ERROR_UNABLE_TO_GET_KEY_VALUE_FOR_THE_CURRENT_OBJECT = new Message("Error unable to get key value for the current object");
    public static final Message ERROR_WITH_PARAM = new Message("Error with parameter: {0}");
    public static final Message EVENT = new Message("Event");
    public static final Message EVERY_5_MINUTES = new Message("Every 5 Minutes");
    public static final Message EVERY_DAY_OF_THE_MONTH = new Message("Every day of the month");
    public static final Message EVERY_DAY_OF_THE_WEEK = new Message("Every day of the week");
    public static final Message EVERY_HOUR = new Message("Every Hour");
    public static final Message EVERY_MONTH = new Message("Every Month");
    public static final Message EXCEPTION = new Message("Exception");
    public static final Message EXCHANGE_RATE_CANNOT_BE_FROM_CURRENCY_TO_ITSELF = new Message("Exchange rate cannot be from currency to itself");
    public static final Message EXCHANGE_RATE_DETAIL = new Message("Exchange Rate Detail");
    public static final Message EXCLUDE_LOGICALLY_DELETED = new Message("Exclude Logically Deleted");
    public static final Message EXCLUDE_SERVICE_REPRESENTATIVES = new Message("Exclude Service Representatives");
    public static final Message EXECUTE = new Message("Execute");
    public static final Message EXECUTE_JAVA = new Message("Execute Java");
    public static final Message EXECUTE_JOB = new Message("Execute Job");
    public static final Message EXECUTE_PROCESS = new Message("Execute Process");
    public static final Message EXECUTE_QUERY = new Message("Execute Query");
    public static final Message EXECUTE_THE_SELECTED_PROCESS = new Message("Execute the Selected Process");
    public static final Message EXECUTE_WHEN = new Message("Execute When");
    public static final Message EXECUTION_INTERVAL_FOR_BPM_ENGINE = new Message("Execution interval for BPM engine");
    public static final Message EXECUTION_INTERVAL_FOR_BPM_ENGINE_TO_RESUME_ANY_LEFT_OVER_PROCESSES = new Message("Execution interval for BPM engine to resume any left over processes");
    public static final Message EXECUTION_INTERVAL_MUST_BE_GREATER_THAN_ZERO = new Message("Execution interval must be greater than zero");
    public static final Message EXISTING_REF_FORMAT_IS_INVALID = new Message("Existing reference format is invalid: {0}");
    public static final Message EXPECTED_OBJ1_BUT_FOUND_OBJ2 = new Message("Expected {0} but found {1}");
    public static final Message EXPECTING_OBJECTS_TO_BE_A_COLLECTION = new Message("Expecting {0} to be a collection");
    public static final Message EXPECTING_OBJECT_TO_BE_A_COLLECTION = new Message("Expecting {0} to be a collection");
    public static final Message EXPECTING_TO_RETURN_A_COLLECTION_BUT_RETURNED_A_INSTEAD_OBJECTS = new Message("Expecting {0} to return a collection, but it returned a {1} instead");
    public static final Message EXPLICITLY_ASSIGNED_OBJECT = new Message("Explicitly Assigned {0}");
    public static final Message EXPORT = new Message("Export");
    public static final Message EXPORT_COMPONENT = new Message("Export Component");
    public static final Message EXPRESSION = new Message("Expression");
    public static final Message EXTERNALLY_UPDATABLE = new Message("Externally Updatable");
    public static final Message EXTERNAL_ACCESS_URL = new Message("External Access URL");
    public static final Message EXTERNAL_AUTHENTICATION = new Message("External Authentication");
    public static final Message EXTERNAL_HYPERLINK = new Message("External Hyperlink");
    public static final Message EXTERNAL_URL_HAS_NOT_BEEN_CONFIGURED = new Message("External URL has not been configured");
    public static final Message EXTERNAL_URL_MUST_BE_SPECIFIED = new Message("External URL must be specified");
    public static final Message E_MAIL = new Message("E-mail");
    public static final Message E_MAIL_HAS_BEEN_RESUBMITTED_FOR_DELIVERY = new Message("E-mail has been resubmitted for delivery");
    public static final Message E_MAIL_HAS_BEEN_SUBMITTED_FOR_DELIVERY = new Message("E-mail has been submitted for delivery");
    public static final Message E_MAIL_TRACKING = new Message("E-mail Tracking");
    public static final Message FAILED = new Message("Failed");
    public static final Message FAILED_ITEMS = new Message("Failed Items");
    public static final Message FAILED_JOBS = new Message("Failed Jobs");
    public static final Message FAILED_PROCESSES = new Message("Failed Processes");
    public static final Message FAILED_TO_EXECUTE_STEP_OBJECTS_1 = new Message("Failed to execute step {0}: {1}");
    public static final Message FAILED_TO_EXECUTE_STEP_OBJECTS_2 = new Message("Failed to execute step {0}: {1} ({2})");
    public static final Message FAILED_TO_PARSE_FOLLOWING_FILES_FILENAMES = new Message("Failed to parse the following files: {0}");
    public static final Message FAILED_UPLOADS = new Message("Failed Uploads");
    public static final Message FAILED_WORKFLOWS = new Message("Failed Workflows");
    public static final Message FALSE = new Message("False");
    public static final Message FAVORITES = new Message("Favorites");
    public static final Message FIELD = new Message("Field");
    public static final Message FIELDS = new Message("Fields");
    public static final Message FILE = new Message("File");
    public static final Message FILES = new Message("Files");
    public static final Message FILE_ATTACHMENTS = new Message("File Attachments");
    public static final Message FILE_COPY_IN_PROGRESS = new Message("File Copy in Progress");
    public static final Message FILE_COPY_IN_PROGRESS_YOU_WILL_BE_NOTIFIED = new Message("File copy in progress you will be notified");
    public static final Message FILE_DOES_NOT_START_WITH_ISA = new Message("File does not start with ISA");
    public static final Message FILE_INFO = new Message("File Info");
    public static final Message FILE_LOCATION = new Message("File Location");
    public static final Message FILE_NAME_CAN_NOT_CONTAIN_OBJECTS = new Message("File name can not contain {0}");
    public static final Message FILE_NAME_EMAIL = new Message("File Name Email");
    public static final Message FILTER_TYPE = new Message("Filter Type");
    public static final Message FINISH = new Message("Finish");
    public static final Message FIRST = new Message("First");
    public static final Message FORM = new Message("Form");
    public static final Message FORMAT = new Message("Format");
    public static final Message FORMAT_OB = new Message("Format Ob");
    public static final Message FORMS = new Message("Forms");
    public static final Message FORM_NAME = new Message("Form Name");
    public static final Message FORM_NAME_HAS_TO_BE_UNIQUE_PLEASE_CHOOSE_A_DIFFERENT_NAME = new Message("Form name has to be unique please choose a different name");
    public static final Message FORM_REGISTRY_ENTRY_INSTRUCTION_1 = new Message("Form registry entry instruction 1");
    public static final Message FOUND = new Message("Found");
    public static final Message FOUND_COUNT_MATCHING_PLURAL = new Message("Found {0} matching {1}");
    public static final Message FOUND_INVALID_CHARACTER_IN_FIELD = new Message("Found invalid character in field {0}");
    public static final Message FOUND_INVALID_NUMBER_OF_DECIMAL_SEPARATORS_IN_THE_AMOUNT_FIELD = new Message("Found invalid number of decimal separators in the amount field");
    public static final Message FOUND_MORE_THAN_ONE_BILLING_ACCOUNT_WITH_SUB_ACCOUNT_NUMBER = new Message("Found more than one billing account with sub account number {0}");
    public static final Message FOUND_MORE_THAN_ONE_FILE_MATCHING_OBJECTS = new Message("Found more than one file matching {0}");
    public static final Message FOUND_MORE_THAN_ONE_FILE_MATCHING_OBJECTS_WITHIN = new Message("Found more than one file matching {0} within {1}");
    public static final Message FOUND_MORE_THAN_ONE_ROOT_NODE_FOR_THIS_DOCUMENT = new Message("Found more than one root node for this document");
    public static final Message FROM = new Message("From");
    public static final Message GARBAGE_COLLECT_NOW = new Message("Garbage Collect Now");
    public static final Message GENERAL = new Message("General");
    public static final Message GENERAL_INFO = new Message("General Info");
    public static final Message GENERATE = new Message("Generate");
    public static final Message GENERATE_A_PIE_CHART_FROM_THIS_TABLE = new Message("Generate a pie chart from this table{0}");
    public static final Message GENERATE_PIE_CHART = new Message("Generate Pie Chart");
    public static final Message GENERATE_RENDER_IDS = new Message("Generate Render IDs");
    public static final Message GETTER_IMPLEMENTATION = new Message("Getter Implementation");
    public static final Message GO = new Message("Go");
    public static final Message GROUP = new Message("Group");
    public static final Message GROUPS = new Message("Groups");
    public static final Message GROUP_BY = new Message("Group by");
    public static final Message GROUP_DETAILS = new Message("Group Details");
    public static final Message GROUP_MISSING = new Message("Group Missing");
    public static final Message HASHING_ALGORITHM = new Message("Hashing Algorithm");
    public static final Message HAS_BEEN_UPDATED_ON_ROW_OBJECTS = new Message("Has been updated on {0} row(s)");
    public static final Message HEADER = new Message("Header");
    public static final Message HEIGHT = new Message("Height");
    public static final Message HELP = new Message("Help");
    public static final Message HOME = new Message("Home");
    public static final Message HR_IDS_OF_ALL_USERS_THAT_REPORT_TO_THE_CURRENT_USER = new Message("HR IDs of all users that report to the current user");
    public static final Message HR_STRING1S_OF_ALL_USERS_THAT_REPORT_TO_THE_CURRENT_USER = new Message("HR string1s of all users that report to the current user");
    public static final Message HYPERLINK = new Message("Hyperlink");
    public static final Message IDS_OF_ALL_USERS_THAT_REPORT_TO_THE_CURRENT_USER = new Message("IDs of all users that report to the current user");
    public static final Message IF_SSO_ENABLED_FOR_APPLICATION_SSO_ADAPTER_VALUE_HAS_TO_BE_PROVIDED = new Message("If SSO is enabled for the application, a value for {0} has to be provided");
    public static final Message IMAGE_VIEWER = new Message("Image Viewer");
    public static final Message IMPLEMENATION_INSTRUCTIONS_FOR_DATA_ACTION = new Message("Implemenation instructions for data action");
    public static final Message IMPLEMENATION_INSTRUCTIONS_FOR_FORM_CONTROL_ON_CHANGE = new Message("Implemenation instructions for form control on change");
    public static final Message IMPLEMENATION_INSTRUCTIONS_FOR_FORM_CONTROL_ON_SET = new Message("Implemenation instructions for form control on set");
    public static final Message IMPLEMENATION_INSTRUCTIONS_FOR_FORM_CONTROL_ON_VALIDATE = new Message("Implemenation instructions for form control on validate");
    public static final Message IMPLEMENTATION = new Message("Implementation");
    public static final Message IMPLEMENTATION_INFO = new Message("Implementation Info");
    public static final Message IMPLEMENTATION_OBJECT_SHOULD_BE_DECLARED_PUBLIC = new Message("Implementation {0} should be declared public");
    public static final Message IMPLEMENTATION_OBJECT_SHOULD_EXTEND_COM_JALVOLIO_APP = new Message("Implementation {0} should extend com.jalvolio.app");
    public static final Message IMPLEMENTATION_SCRIPT = new Message("Implementation Script");
    public static final Message IMPLEMENTATION_SHOULD_BE_NAMED_AS_OBJECTS = new Message("Implementation {0} should be named as {1}");
    public static final Message IMPORT = new Message("Import");
    public static final Message IMPORT_BATCH_UPLOAD_DEFINITION = new Message("Import Batch Upload Definition");
    public static final Message IMPORT_DATA = new Message("Import Data");
    public static final Message IMPORT_UTILITY = new Message("Import Utility");
    public static final Message INACTIVE = new Message("Inactive");
    public static final Message INACTIVE_PROCESS_DEFINITIONS = new Message("Inactive Process Definitions");
    public static final Message INACTIVE_SESSIONS = new Message("Inactive Sessions");
    public static final Message INACTIVE_WORKFLOW_DEFINITIONS = new Message("Inactive Workflow Definitions");
    public static final Message INBOX = new Message("Inbox");
    public static final Message INCORRECT_DATE_FORMAT = new Message("Incorrect Date Format");
    public static final Message INCORRECT_FORMAT = new Message("Incorrect Format");
    public static final Message INCREMENT_VERSION = new Message("Increment Version");
    public static final Message INFO = new Message("Info");
    public static final Message INFORMATION = new Message("Information");
    public static final Message INHERITED_FROM_PARENT = new Message("Inherited from Parent");
    public static final Message INITIALIZATION_FAILURE_YOU_MUST_PROVIDE_A_KEYSTORE_LOCATION_AND_A_PASSWORD = new Message("Initialization failure you must provide a keystore location and a password");
    public static final Message INITIAL_DIRECTORY = new Message("Initial Directory");
    public static final Message INPUT_PARAMETERS = new Message("Input Parameters");
    public static final Message INSERT_PROPERTY = new Message("Insert Property");
    public static final Message INSTRUCTIONS = new Message("Instructions");
    public static final Message INSUFFICIENT_EXCHANGE_RATE_DATA_TO_PERFORM_THIS_CONVERSION = new Message("Insufficient exchange rate data to perform this conversion");
    public static final Message INTEGER = new Message("Integer");
    public static final Message INTERNAL_ACCESS_URL = new Message("Internal Access URL");
    public static final Message INTERNAL_DRILL = new Message("Internal Drill");
    public static final Message INVALID_ATTRIBUTE_VALUE = new Message("Invalid {0} value: {1}");
    public static final Message INVALID_ATTRIBUTE_VALUE_EXPRESSION = new Message("Invalid attribute value expression: {0}");
    public static final Message INVALID_BCC_ADDRESS = new Message("Invalid BCC Address");
    public static final Message INVALID_CC_ADDRESS = new Message("Invalid CC Address");
    public static final Message INVALID_CHARACTER_FOUND_IN = new Message("Invalid character {0} found in {1}");
    public static final Message INVALID_CHARACTER_FOUND_IN_CUSTOMER_NAME_VALUE = new Message("Invalid character found in customer name value {0}");
    public static final Message INVALID_CHARACTER_FOUND_IN_SITE_NAME_OBJECTS = new Message("Invalid character found in site name {0}");
    public static final Message INVALID_CURRENCY = new Message("Invalid Currency");
    public static final Message INVALID_CURRENT_PASSWORD = new Message("Invalid Current Password");
    public static final Message INVALID_DATE = new Message("Invalid date {0}, please use the format {1}");
    public static final Message INVALID_DATE_OBJECTS = new Message("Invalid date: {0}");
    public static final Message INVALID_FILE_NAME_UPLOADED = new Message("Invalid file name uploaded: {0}");
    public static final Message INVALID_MAPPING_SPECIFIED_FOR_A_BOOLEAN_ATTRIBUTE = new Message("Invalid mapping specified for a boolean attribute");
    public static final Message INVALID_MAPPING_SPECIFIED_FOR_A_TYPE_MAPPING_TYPE = new Message("Invalid mapping specified for a {0} mapping type");
    public static final Message INVALID_MAPPING_TYPE_SPECIFIED_FOR_A_TYPE_ATTRIBUTE = new Message("Invalid mapping type specified for a {0} attribute");
    public static final Message INVALID_OBJECT = new Message("Invalid {0}");
    public static final Message INVALID_OBJECT_VALUE = new Message("Invalid {0} value: {1}");
    public static final Message INVALID_PARAMETERS_SPECIFIED = new Message("Invalid Parameters Specified");
    public static final Message INVALID_TO_ADDRESS = new Message("Invalid to Address");
    public static final Message INVALID_USERNAME_PASSWORD = new Message("Invalid Username Password");
    public static final Message IN_ADDITION_THE_FOLLOWING_CONDITIONS_MUST_BE_MET_BEFORE_THIS_DATA_ACTION_WILL_BECOME_ENABLED = new Message("In addition the following conditions must be met before this data action will become enabled");
    public static final Message IN_ORDER_FOR_THESE_CHANGES_TO_BE_COMPLETED_METADATA_MUST_BE_RELOADED_UPDATED = new Message("In order for these changes to be completed metadata must be reloaded updated");
    public static final Message IP_ADDRESS = new Message("IP Address");
    public static final Message ISSUE_DETAILS = new Message("Issue Details");
    public static final Message IS_ALREADY_SELECTED = new Message("{0} is already selected");
    public static final Message IS_A_SAMPLE_OBJECTS = new Message("{0} is a sample {1}");
    public static final Message IS_CLARITY_ENABLED = new Message("Is Clarity Enabled");
    public static final Message IS_NOT_A_DIRECTORY = new Message("{0} is not a directory");
    public static final Message IS_NOT_A_FILE = new Message("{0} is not a file");
    public static final Message IS_NOT_A_VALID = new Message("{0} is not a valid {1}");
    public static final Message IS_NOT_A_VALID_DATE_OBJECTS = new Message("{0} is not a valid date");
    public static final Message IS_NOT_A_VALID_OBJECTS = new Message("{0} is not a valid {1}: {2}");
    public static final Message IS_NOT_A_VALID_RUNTIME_PARAMETER = new Message("{0} is not a valid runtime parameter");
    public static final Message IS_NOT_A_VALID_SEARCH_EXPRESSION = new Message("{0} is not a valid search expression");
    public static final Message IS_NOT_A_VALID_VALUE = new Message("{0} is not a valid value for {1}");
    public static final Message ITERATIONS = new Message("Iterations");
    public static final Message JALVOLIO_ID = new Message("Jalvolio ID");
    public static final Message JAVA_CODE = new Message("Java Code");
    public static final Message JAVA_NAMING_FACTORY_INITIAL = new Message("Java Naming Factory Initial");
    public static final Message JDBC_DRIVER_VERSION = new Message("JDBC Driver Version");
    public static final Message JOB = new Message("Job");
    public static final Message JOBS = new Message("Jobs");
    public static final Message JOBS_ORIGINATING_FROM_DIFFERENT_NODE = new Message("Jobs originating from different node");
    public static final Message JOB_CLASS_NAME = new Message("Job Class Name");
    public static final Message JOB_CONTAINS_NO_PARAMETERS = new Message("Job Contains no Parameters");
    public static final Message JOB_DETAILS = new Message("Job Details");
    public static final Message JOB_DOES_NOT_SPECIFY_CUSTOMER_PARAMETER = new Message("Job does not specify customer parameter");
    public static final Message JOB_FAILED = new Message("Job Failed");
    public static final Message JOB_SERVER = new Message("Job Server");
    public static final Message JOB_SERVER_NEW_JOBS = new Message("Job Server New Jobs");
    public static final Message JOB_SERVER_OLD_JOBS = new Message("Job Server Old Jobs");
    public static final Message JOB_SERVER_RESTARTED_ON_OBJECTS = new Message("Job server restarted on {0}");
    public static final Message JOB_SUBMITTED = new Message("Job Submitted");
    public static final Message JOB_THAT_ADDS_AND_UPDATES_APPLICATION_USERS_FROM_EMPLOYEE_DATA = new Message("Job that adds and updates application users from employee data");
    public static final Message JOB_THAT_LOOKS_FOR_MATCHING_FILES_ON_GIVEN_FILE_PATH_AND_RUNS_BATCH_UPLOAD_ON_EACH_FILE_IT_FINDS = new Message("Job that looks for matching files on given file path and runs batch upload on each file it finds");
    public static final Message KEEP_WORKING = new Message("Keep Working");
    public static final Message KEYSTORE_LOCATION = new Message("Keystore Location");
    public static final Message KEYSTORE_PASSWORD = new Message("Keystore Password");
    public static final Message KPI = new Message("KPI");
    public static final Message LABEL = new Message("Label");
    public static final Message LABEL_OB = new Message("{0} (");
    public static final Message LANGUAGE = new Message("Language");
    public static final Message LAST = new Message("Last");
    public static final Message LAST_MODIFIED = new Message("Last Modified");
    public static final Message LAST_MODIFIED_BY = new Message("Last Modified by");
    public static final Message LAST_MONTH = new Message("Last Month");
    public static final Message LAST_N_DAYS = new Message("Last {0} Days");
    public static final Message LAST_N_MONTHS = new Message("Last {0} Months");
    public static final Message LAST_QUARTER = new Message("Last Quarter");
    public static final Message LAST_YEAR = new Message("Last Year");
    public static final Message LESS_DETAIL = new Message("Less Detail");
    public static final Message LINE_CHART = new Message("Line Chart");
    public static final Message LINKED_STEP = new Message("Linked Step");
    public static final Message LINK_ANY_RELEVANT_DATA_THE_USER_MAY_NEED_TO_COMPLETE_THIS_TASK = new Message("Link any relevant data the user may need to complete this task");
    public static final Message LINK_ANY_RELEVANT_DATA_THE_USER_MAY_WANT_TO_KNOW = new Message("Link any relevant data the user may want to know");
    public static final Message LINK_TEXT = new Message("Link Text");
    public static final Message LINK_TEXT_MUST_BE_SPECIFIED = new Message("Link text must be specified");
    public static final Message LINK_TO_AN_EXISTING_STEP = new Message("Link to an existing step");
    public static final Message LINK_TO_EXISTING_STEP = new Message("Link to Existing Step");
    public static final Message LIST = new Message("List");
    public static final Message LOGGER_DETAILS = new Message("Logger Details");
    public static final Message LOGIN = new Message("Login");
    public static final Message LOGIN_INFO = new Message("Login Info");
    public static final Message LOGOUT = new Message("Logout");
    public static final Message LOGOUT_OF_JALVOLIO = new Message("Logout of Jalvolio");
    public static final Message LOGS = new Message("Logs");
    public static final Message MAKE_CHANGES_TO_MULTIPLE_ROWS_OF_DATA_AT_ONCE = new Message("Make changes to multiple rows of data at once");
    public static final Message MAPPING = new Message("Mapping");
    public static final Message MAPPING_AND_SEQUENCE_GENERATOR_CHANGES_REQUIRE_METADATA_RELOADED_UPDATED = new Message("Mapping and sequence generator changes require metadata reloaded updated");
    public static final Message MAPPING_MUST_BE_SPECIFIED_FOR_TYPE_MAPPING_TYPES = new Message("Mapping must be specified for {0} mapping types");
    public static final Message MAPPING_SEQUENCE_GENERATOR_CHANGED = new Message("Mapping Sequence Generator Changed");
    public static final Message MAPPING_SHOULD_BE_SPECIFIED_IN_THE_FORM_FOREIGN_TABLE_FOREIGN_KEY_PRIMARY_TABLE_PRIMARY_KEY = new Message("Mapping should be specified in the form foreign table foreign key primary table primary key");
    public static final Message MAPPING_TO_BE_RELOADED_WHICH_WILL_CAUSE_ALL_OTHER_USERS_TO_BE_FORCIBLY_LOGGED_OUT = new Message("Mapping to be reloaded which will cause all other users to be forcibly logged out");
    public static final Message MAPPING_TYPE = new Message("Mapping Type");
    public static final Message MAPPING_TYPE_CHANGED = new Message("Mapping Type Changed");
    public static final Message MARK_COMPLETE = new Message("Mark Complete");
    public static final Message MARK_THIS_ITEM_AS_COMPLETE = new Message("Mark this item as complete");
    public static final Message MAXIMUM_LENGTH_FOR_USERNAME = new Message("Maximum Length for Username");
    public static final Message MAX_MEMORY = new Message("Max Memory");
    public static final Message MENU_ACTIONS_HAVE_NOT_YET_BEEN_IMPLEMENTED = new Message("Menu actions have not yet been implemented");
    public static final Message MENU_ITEM_OBJECTS = new Message("Menu Item {0}");
    public static final Message MENU_OBJECTS = new Message("Menu {0}");
    public static final Message MESSAGE = new Message("Message");
    public static final Message MESSAGES = new Message("Messages");
    public static final Message METADATA_RELOADED = new Message("Metadata Reloaded");
    public static final Message METADATA_RELOAD_IS_COMPLETE = new Message("Metadata Reload is Complete");
    public static final Message METHODS = new Message("Methods");
    public static final Message MILESTONE = new Message("Milestone");
    public static final Message MILESTONE_DETAILS = new Message("Milestone Details");
    public static final Message MIN = new Message("Min");
    public static final Message MINIMUM_LENGTH_FOR_USERNAME = new Message("Minimum Length for Username");
    public static final Message MINUTES = new Message("Minutes");
    public static final Message MINUTES_1 = new Message("minutes");
    public static final Message MODE = new Message("Mode");
    public static final Message MODULES = new Message("Modules");
    public static final Message MONTH = new Message("Month");
    public static final Message MORE = new Message("More");
    public static final Message MORE_DETAIL = new Message("More Detail");
    public static final Message MORE_DOT_DOT_DOT = new Message("More...");
    public static final Message MORE_THAN_ONE_CURRENCY_FOUND = new Message("More than one currency found");
    public static final Message MORE_THAN_ONE_LDAP_USER_FOUND_WITH_OBJECTS = new Message("More than one LDAP user found with {0} = {1} (recursive: {2})");
    public static final Message MORE_THAN_ONE_OBJECTS_FOUND = new Message("More than one {0} found: {1}");
    public static final Message MORE_THAN_ONE_RELATED_OBJECTS_FOUND = new Message("More than one related {0} found: {1}");
    public static final Message MORE_THAN_ONE_USER_FOUND_WITH = new Message("More than one user found with {0} = {1} under {2}");
    public static final Message MORE_THAN_ONE_USER_FOUND_WITH_USERNAME_OBJECTS = new Message("More than one user found with username {0}");
    public static final Message MOST_RECENT_MODULE = new Message("Most Recent Module");
    public static final Message MOVE = new Message("Move");
    public static final Message MOVED_THE_SELECTED_JOBS = new Message("Moved the Selected Jobs");
    public static final Message MOVE_DOWN = new Message("Move Down");
    public static final Message MOVE_JOBS = new Message("Move Jobs");
    public static final Message MOVE_JOBS_DESC = new Message("Move jobs.");
    public static final Message MOVE_TO_CURRENT_NODE = new Message("Move to Current Node");
    public static final Message MOVE_UP = new Message("Move Up");
    public static final Message MULTI_FILE_DOWNLOADS_IS_NOT_YET_IMPLEMENTED = new Message("Multi file downloads is not yet implemented");
    public static final Message MY_REPORTS = new Message("My Reports");
    public static final Message NAME = new Message("Name");
    public static final Message NAMED_USER = new Message("Named User");
    public static final Message NAME_OF_THE_FEED_FILE = new Message("Name of the feed file");
    public static final Message NAME_OF_THE_FILE = new Message("Name of the File");
    public static final Message NCPUS = new Message("Ncpus");
    public static final Message NEGATIVE_VALUES_ARE_NOT_ALLOWED = new Message("Negative values are not allowed");
    public static final Message NEVER = new Message("Never");
    public static final Message NEW = new Message("New");
    public static final Message NEW_ATTRIBUTE = new Message("New Attribute");
    public static final Message NEW_BUSINESS_OBJECT_CREATED = new Message("New Business Object Created");
    public static final Message NEW_FIELD = new Message("New Field");
    public static final Message NEW_OBJECT = new Message("New {0}");
    public static final Message NEW_PASSWORD = new Message("New Password");
    public static final Message NEW_PASSWORD_AND_CONFIRM_PASSWORD_NEED_TO_BE_THE_SAME = new Message("New password and confirm password need to be the same");
    public static final Message NEW_PASSWORD_CANNOT_BE_BASED_ON_A_DICTIONARY_WORD = new Message("New password cannot be based on a dictionary word");
    public static final Message NEW_PASSWORD_CANNOT_BE_SAME_AS_CURRENT_PASSWORD = new Message("New password cannot be same as current password");
    public static final Message NEW_PASSWORD_CANNOT_BE_SAME_AS_USERNAME = new Message("New password cannot be same as username");
    public static final Message NEW_PASSWORD_IS_SAME_AS_ONE_OF_YOUR_PREVIOUS_PASSWORDS_YOUR = new Message("New password is the same as one of your previous {0} passwords");
    public static final Message NEW_VALUE = new Message("New Value");
    public static final Message NEXT = new Message("Next");
    public static final Message NEXT_YEAR = new Message("Next Year");
    public static final Message NODE_NAME_SMALL_N = new Message("node name");
    public static final Message NONE = new Message("None");
    public static final Message NON_NUMERIC_INDEXING_IS_FOUND_IN_THE_SPREADSHEET_FOR_THE_COLLECTION_ATTRIBUTE_OBJECTS = new Message("Non numeric indexing is found in the spreadsheet for the collection attribute {0} in file {1}");
    public static final Message NOTE_THAT_VARIABLES_CAN_BE_SET_BY_SIMPLY_ASSIGNING = new Message("Note that variables can be set by simply assigning");
    public static final Message NOTE_TO_CHANGE_THIS_ATTRIBUTE_TYPE_PLEASE_DO_SO_WITHIN_THE_DEFAULT_ROLE = new Message("Note to change this attribute type please do so within the default role");
    public static final Message NOTIFICATION = new Message("Notification");
    public static final Message NOTIFICATIONS = new Message("Notifications");
    public static final Message NOTIFICATION_SUBJECT = new Message("Notification Subject");
    public static final Message NOTIFICATION_TYPE = new Message("Notification Type");
    public static final Message NOTIFY_USER = new Message("Notify User");
    public static final Message NOT_A_VALID_DATE = new Message("Not a Valid Date");
    public static final Message NOT_A_VALID_EMAIL_ADDRESS = new Message("Not a valid email address");
    public static final Message NOT_A_VALID_EXCHANGE_RATE = new Message("Not a valid exchange rate");
    public static final Message NOT_A_VALID_NUMBER = new Message("Not a Valid Number");
    public static final Message NOT_ENOUGH_SEGMENTS_FOUND_USING_SEGMENT_DELIMITER = new Message("Not enough segments found using segment delimiter {0}");
    public static final Message NO_BATCH_UPLOAD_DEFINTION_FOUND_FOR_NAME_VALUE = new Message("No batch upload definition found for name {0}");
    public static final Message NO_BIG_N = new Message("No");
    public static final Message NO_BUSINESS_OBJECT_SPECIFIED = new Message("No Business Object Specified");
    public static final Message NO_COLLECTION_ATTRIBUTE_FOUND_IN_TEMPLATE_FOR_INDEXED_OBJECTS = new Message("No collection attribute found in template for indexed {0} in file {1}");
    public static final Message NO_COLUMN_DEFINITION_FOUND_IN_TEMPLATE_FOR_OBJECTS = new Message("No column definition found in template for {0} in file {1}");
    public static final Message NO_CUSTOMER_HAS_BEEN_SET = new Message("No customer has been set");
    public static final Message NO_DEFAULT_OBJECT_CHOSEN = new Message("No default {0} chosen");
    public static final Message NO_FILES_FOUND_ON_THE_GIVEN_BATCH_UPLOAD_FILE_PATH = new Message("No files found on the given batch upload file path");
    public static final Message NO_FILES_HAVE_BEEN_UPLOADED = new Message("No files have been uploaded");
    public static final Message NO_FORMATTING = new Message("No Formatting");
    public static final Message NO_INACTIVE_CURRENCY = new Message("No Inactive Currency");
    public static final Message NO_INDEXING_IS_FOUND_IN_THE_SPREADSHEET_FOR_THE_COLLECTION_ATTRIBUTE_OBJECTS = new Message("No indexing is found in the spreadsheet for the collection attribute {0} in file {1}");
    public static final Message NO_JAVA_CODE_TO_EXECUTE = new Message("No java code to execute");
    public static final Message NO_KEY_COLUMNS_FOUND_ON_TABLEMAPPING = new Message("No key columns found on table mapping {0}");
    public static final Message NO_LABEL = new Message("No Label");
    public static final Message NO_LDAP_USER_FOUND_WITH_OBJECTS = new Message("No LDAP user found with {0} = {1} (recursive: {2})");
    public static final Message NO_MATCHING_BOD_FOUND_CANNOT_INSERT_NEW_BOD_SINCE_UPLOAD_DEFINITION_TYPE = new Message("No matching {0} found, cannot insert new {0} since upload definition type is {1}");
    public static final Message NO_MATCHING_IBJECT_WERE_FOUND = new Message("No matching {0} were found");
    public static final Message NO_OBJECT_FOUND = new Message("No {0} Found");
    public static final Message NO_PAGING = new Message("No Paging");
    public static final Message NO_PRIMARY_GROUP_CHOSEN = new Message("No Primary Group Chosen");
    public static final Message NO_PROCESS_STEPS_FOUND_TO_RESUME = new Message("No process steps found to resume");
    public static final Message NO_QUERY_SET_ON_TABLE = new Message("No query set on table");
    public static final Message NO_QUERY_TO_EDIT = new Message("No Query to Edit");
    public static final Message NO_RECORDS_FOUND = new Message("No Records Found");
    public static final Message NO_RELATED_OBJECTS_FOUND = new Message("No related {0} found: {1}");
    public static final Message NO_RESULTS_RETURNED = new Message("No Results Returned");
    public static final Message NO_RUNTIME_PARAMETER_SELECTED = new Message("No Runtime Parameter Selected");
    public static final Message NO_SEGMENTS_FOUND_USING_SEGMENT_DELIMITER_OBJECTS = new Message("No segments found using segment delimiter {0}");
    public static final Message NO_SQL_DEFINED = new Message("No SQL Defined");
    public static final Message NO_SQL_SPECIFIED = new Message("No SQL Specified");
    public static final Message NO_USERS_FOUND_WITH = new Message("No users found with {0} = {1} under {2}");
    public static final Message NO_USER_TO_ASSIGN_TASK_TO = new Message("No user to assign task to");
    public static final Message NO_VALUE_SPECIFIED_FOR_REQUIRED_PARAMETER_OBJECTS = new Message("No value specified for required parameter {0}");
    public static final Message NO_VALUE_TO_SELECT = new Message("No Value to Select");
    public static final Message NO_WORKFLOWS_HAVE_BEEN_CREATED_FOR_THIS_OBJECT = new Message("No workflows have been created for this {0}");
    public static final Message NUMBER_OF_ALLOWED_LOGIN_FAILURES = new Message("Number of allowed login failures");
    public static final Message NUMBER_OF_ALLOWED_LOGIN_FAILURES_CANNOT_BE_LESS_THAN_OBJECTS = new Message("Number of allowed login failures cannot be less than {0} or more than {1}");
    public static final Message NUMBER_OF_DAYS_AFTER_WHICH_AN_ACCOUNT_IS_MARKED_AS_DELETED = new Message("Number of days after which an account is marked as deleted");
    public static final Message NUMBER_OF_DAYS_AFTER_WHICH_AN_ACCOUNT_IS_SUSPENDED = new Message("Number of days after which an account is suspended");
    public static final Message NUMBER_OF_DAYS_AFTER_WHICH_PASSWORD_EXPIRES = new Message("Number of days after which password expires");
    public static final Message NUMBER_OF_DAYS_AFTER_WHICH_PASSWORD_EXPIRES_AND_USER = new Message("Number of days after which password expires and user");
    public static final Message NUMBER_OF_DAYS_MUST_BE_GREATER_THAN_ZERO = new Message("Number of days must be greater than zero");
    public static final Message NUMBER_OF_DAYS_WORTH_OF_USER_SESSIONS_TO_RETAIN = new Message("Number of days worth of user sessions to retain");
    public static final Message NUMBER_OF_FAILED_ATTEMPTS_AFTER_WHICH_ACCOUNT_IS_SUSPENDED = new Message("Number of failed attempts after which account is suspended");
    public static final Message NUMBER_OF_MINUTES_OF_INACTIVITY_AFTER_WHICH_SESSION = new Message("Number of minutes of inactivity after which session");
    public static final Message NUMERIC = new Message("Numeric");
    public static final Message N_A = new Message("N/A");
    public static final Message OBJECT0_DOES_NOT_MATCH_WITH_IMPLEMENTATION_CLASS_NAME_OBJECT1 = new Message("{0} does not match with implementation class name {1}");
    public static final Message OBJECTS_IS_NOT_A_VALID_INTEGER = new Message("{0} is not a valid integer");
    public static final Message OBJECT_CANNOT_BE_IN_THE_PAST = new Message("{0} cannot be in the past");
    public static final Message OBJECT_CREATED = new Message("{0} Created");
    public static final Message OBJECT_CREATED_SUCCESSFULLY = new Message("{0} Created Successfully");
    public static final Message OBJECT_DEFINITIONS = new Message("{0} Definitions");
    public static final Message OBJECT_DELETED = new Message("{0} Deleted");
    public static final Message OBJECT_INFO = new Message("{0} Info");
    public static final Message OBJECT_IS_NOT_A_VALID_EXCHANGE_RATE = new Message("{0} is not a valid exchange rate");
    public static final Message OBJECT_IS_NULL = new Message("{0} is null");
    public static final Message OBJECT_IS_OPEN = new Message("{0} is Open");
    public static final Message OBJECT_IS_REQUIRED_FIELD = new Message("{0} is a required field");
    public static final Message OBJECT_SET_TO_ADD_BUT_VALUE_IS_NULL = new Message("{0} set to add but value is null");
    public static final Message OBJECT_SMALL_O = new Message("object");
    public static final Message OBJECT_UPDATED_SUCCESSFULLY = new Message("{0} Updated Successfully");
    public static final Message OK = new Message("OK");
    public static final Message ONE_OR_MORE_ERRORS_OCCURRED_WHILE_ATTEMPTING_TO_OBJECTS = new Message("One or more errors occurred while attempting to {0}");
    public static final Message ONE_OR_MORE_OBJECTS = new Message("One or more {0} could not be saved: {1}");
    public static final Message ONLY_FIRST_LEVEL_COLLECTIONS_ARE_SUPPORTED = new Message("Only first level collections are supported");
    public static final Message ONLY_ONE_DIRECTORY_MAY_BE_SELECTED = new Message("Only one directory may be selected");
    public static final Message ONLY_ONE_FILE_DIRECTORY_MAY_BE_SELECTED = new Message("Only one file directory may be selected");
    public static final Message ONLY_ONE_FILE_MAY_BE_SELECTED = new Message("Only one file may be selected");
    public static final Message ONLY_ONE_FILE_MAY_BE_UPLOADED = new Message("Only one file may be uploaded");
    public static final Message ONLY_ONE_SELECT_STATEMENT_CAN_BE_EXECUTED_FROM_HERE = new Message("Only one select statement can be executed from here");
    public static final Message ONLY_SELECT_STATEMENTS_CAN_BE_EXECUTED_FROM_HERE = new Message("Only select statements can be executed from here");
    public static final Message ONLY_SYSTEM_ADMINISTRATORS_ARE_ALLOWED = new Message("Only system administrators are allowed to access {0}");
    public static final Message ONLY_UPDATE_INSERT_QUERIES_ARE_ALLOWED_FOR_BATCH_UPDATE = new Message("Only update insert queries are allowed for batch update");
    public static final Message ONLY_USER_TASK_EXECUTE_JOB_OR_PAUSE_STEPS_SHOULD_OBJECTS = new Message("Only user task, execute job or pause steps should {0}");
    public static final Message ONLY_USER_TASK_JOB_OR_PAUSE_STEPS_SHOULD_OBJECTS = new Message("Only user task, job or pause steps should {0}");
    public static final Message ON_HOLD = new Message("On Hold");
    public static final Message OPERATION = new Message("Operation");
    public static final Message OPERATOR = new Message("Operator");
    public static final Message OPERATOR_OR = new Message("Operator or");
    public static final Message OPERATOR_SUM = new Message("Operator Sum");
    public static final Message OPTIONAL_EXPRESSION_TO_SPECIFY_AN_EXISTING_OBJECTS = new Message("Optional expression to specify an existing {0}. If no {1} is specified, a new {2} is created");
    public static final Message OPTIONS = new Message("Options");
    public static final Message ORDER_BY = new Message("Order by");
    public static final Message OTHER = new Message("Other");
    public static final Message OTHER_VERSIONS = new Message("Other Versions");
    public static final Message OUTBOX = new Message("Outbox");
    public static final Message OWNER = new Message("Owner");
    public static final Message PARAMETER_OBJECTS_NOT_FOUND = new Message("Parameter {0} not found");
    public static final Message PARENT = new Message("Parent");
    public static final Message PARSER = new Message("Parser");
    public static final Message PARSER_DID_NOT_RETURN_A_CLASS = new Message("Parser did not return a class");
    public static final Message PASSWORD = new Message("Password");
    public static final Message PASSWORD_ATTRIBUTE = new Message("Password Attribute");
    public static final Message PASSWORD_CANNOT_CONTAIN_CONTROL_CHARACTERS = new Message("Password cannot contain control characters");
    public static final Message PASSWORD_CANNOT_CONTAIN_WHITE_SPACE_CHARACTERS = new Message("Password cannot contain white space characters");
    public static final Message PASSWORD_CHANGED = new Message("Password Changed");
    public static final Message PASSWORD_COMPARATOR = new Message("Password Comparator");
    public static final Message PASSWORD_COULD_NOT_BE_RESET_OBJECTS = new Message("Password could not be reset by {0}");
    public static final Message PASSWORD_LENGTH_SHOULD_BE_AT_LEAST_OBJECTS = new Message("Password length should be at least {0}");
    public static final Message PASSWORD_MINIMUM_LENGTH = new Message("Password Minimum Length");
    public static final Message PASSWORD_MUST_BE_AT_LEAST_OBJECTS = new Message("Password must be at least {0}");
    public static final Message PASSWORD_MUST_NOT_CONTAIN_MORE_THAN = new Message("Password must not contain more than");
    public static final Message PASSWORD_NEEDS_TO_BE_AT_LEAST_OBJECTS = new Message("Password needs to be at least {0}");
    public static final Message PASSWORD_PARAMETER_NOT_SPECIFIED_BIG_P = new Message("Password Parameter not Specified");
    public static final Message PASSWORD_PARAMETER_NOT_SPECIFIED_SMALL_P = new Message("password parameter not specified");
    public static final Message PASSWORD_RESUE_COUNTER_VALUE_SHOULD_BE_WITHIN_OBJECTS = new Message("Password reuse counter value should be within {0} and {1}");
    public static final Message PASSWORD_REUSE_COUNTER = new Message("Password Reuse Counter");
    public static final Message PATH = new Message("Path");
    public static final Message PATH_TO_THE_FILE_TO_BE_ATTACHED = new Message("Path to the file to be attached");
    public static final Message PATH_TO_THE_LOCATION_OF_THE_FEED_FILE = new Message("Path to the location of the feed file");
    public static final Message PAUSE = new Message("Pause");
    public static final Message PAUSE_UNTIL = new Message("Pause Until");
    public static final Message PERCENT_NOT_ALLOWED_IN_VALUE = new Message("Percent not allowed in value");
    public static final Message PERFORMANCE = new Message("Performance");
    public static final Message PERSONALIZE_TABLE = new Message("Personalize Table");
    public static final Message PHONE = new Message("Phone");
    public static final Message PHONE_NUMBER = new Message("Phone Number");
    public static final Message PHONE_NUMBERS = new Message("Phone Numbers");
    public static final Message PIE_CHART = new Message("Pie Chart");
    public static final Message PLEASE_ADD_FILES_OF_FORMAT_CAR_COMPONENT_ARCHIVE_OR_XML = new Message("Please add files of format car component archive or XML");
    public static final Message PLEASE_ADD_FILES_OF_FORMAT_CAR_COMPONENT_ARCHIVE_OR_XML_ONLY = new Message("Please add files of format car component archive or XML only");
    public static final Message PLEASE_CHECK_JOB_SERVER_IT_S_DOWN = new Message("Please check job server it's down");
    public static final Message PLEASE_CHOOSE_AN_ATTRIBUTE_THAT_GOVERNS_THE_FILE_PATH = new Message("Please choose an attribute that governs the file path");
    public static final Message PLEASE_ENTER_A_VALID_AREA_CODE_LENGTH = new Message("Please enter a valid area code length");
    public static final Message PLEASE_ENTER_A_VALID_EMAIL_ADDRESS = new Message("Please enter a valid email address");
    public static final Message PLEASE_ENTER_A_VALID_NAME = new Message("Please enter a valid name");
    public static final Message PLEASE_ENTER_A_VALID_NUMBER = new Message("Please enter a valid number");
    public static final Message PLEASE_ENTER_A_VALID_NUMBER_OF_DAYS = new Message("Please enter a valid number of days");
    public static final Message PLEASE_ENTER_A_VALUE = new Message("Please Enter a Value");
    public static final Message PLEASE_ENTER_COMMENTS = new Message("Please Enter Comments");
    public static final Message PLEASE_ENTER_IN_FORMAT_MM_DD_YYYY = new Message("Please enter in format {0}");
    public static final Message PLEASE_ENTER_VALID_QUERY_NAME_LESS_THAN_OR_EQUAL_TO_50_CHARACTERS_LONG = new Message("Please enter valid query name less than or equal to 50 characters long");
    public static final Message PLEASE_NOTE_THAT_THIS_ATTRIBUTE_WILL_BE_RECREATED_AUTOMATICALLY_UPON_THE_NEXT_SERVER_RESTART = new Message("Please note that this attribute will be recreated automatically upon the next server restart");
    public static final Message PLEASE_OPEN_UP_A_WINDOW_FIRST = new Message("Please open up a window first");
    public static final Message PLEASE_SELECT_AN_ATTRIBUTE_TO_ORDER_BY = new Message("Please select an attribute to order by");
    public static final Message PLEASE_SELECT_AT_LEAST_ONE_COMPONENT = new Message("Please select at least one component");
    public static final Message PLEASE_SELECT_AT_LEAST_ONE_SUBSCRIBED_USER = new Message("Please select at least one subscribed user");
    public static final Message PLEASE_SELECT_A_FILE = new Message("Please Select a File");
    public static final Message PLEASE_SELECT_A_REPORT = new Message("Please Select a Report");
    public static final Message PLEASE_SELECT_A_ROW = new Message("Please Select a Row");
    public static final Message PLEASE_SELECT_A_VALUE = new Message("Please Select a Value");
    public static final Message PLEASE_SELECT_ONLY_ONE_FILE = new Message("Please select only one file");
    public static final Message PLEASE_SELECT_THE_BUSINESS_OBJECT_TO_UPLOAD_DATA_FOR = new Message("Please select the business object to upload data for");
    public static final Message PLEASE_SPECIFY_CLASS_NAME_TO_PROVIDE_EDIT_IMPLEMENTATION = new Message("Please specify class name to provide edit implementation");
    public static final Message PLEASE_SPECIFY_FILE_PATH_VIA_CONFIGURATION = new Message("Please specify file path via configuration");
    public static final Message PLEASE_UPLOAD_ONE_DATA_FILE = new Message("Please upload one data file");
    public static final Message POINT_OF_CONTACT = new Message("Point of Contact");
    public static final Message POPUP_LISTS_ARE_DISABLED_IN_CONFIGURATION_MODE = new Message("Popup lists are disabled in configuration mode");
    public static final Message PORT = new Message("Port");
    public static final Message POSTAL_CODE = new Message("Postal Code");
    public static final Message PRECEDING_ACTIVITY = new Message("Preceding Activity");
    public static final Message PRECISION = new Message("Precision");
    public static final Message PRECISION_MUST_NOT_BE_NEGATIVE = new Message("Precision must not be negative");
    public static final Message PREFERENCES = new Message("Preferences");
    public static final Message PREVIEW = new Message("Preview");
    public static final Message PREVIOUS = new Message("Previous");
    public static final Message PREVIOUS_STATE = new Message("Previous State");
    public static final Message PRIMARY_GROUP = new Message("Primary Group");
    public static final Message PRIMARY_KEY = new Message("Primary Key");
    public static final Message PRIVACY_NOTICE = new Message("Privacy Notice");
    public static final Message PROCESS = new Message("Process");
    public static final Message PROCESS_HAS_BEEN_RESUMED_OBJECTS = new Message("Process has been resumed: {0}");
    public static final Message PROCESS_HAS_COMPLETED_OBJECTS = new Message("Process has completed: {0}");
    public static final Message PROCESS_INFO = new Message("Process Info");
    public static final Message PROCESS_IS_NOW_EXECUTING_OBJECTS = new Message("Process is now executing: {0}");
    public static final Message PROCESS_TIMED_OUT = new Message("Process Timed Out");
    public static final Message PROCESS_WAS_SET_TO_FAILD_BECAUSE_THE_0_WAS_DELETED = new Message("Process was set to failed because the {0} was deleted");
    public static final Message PROCESS_WITH_VERSION = new Message("{0} (version {1})");
    public static final Message PROCESS_WORKFLOW_IS_NOT_ACTIVE = new Message("Process workflow is not active");
    public static final Message PROFILE = new Message("Profile");
    public static final Message PROJECT = new Message("Project");
    public static final Message PROJECT_DETAILS = new Message("Project Details");
    public static final Message PROMPT_CONFIGURATION = new Message("Prompt Configuration");
    public static final Message PROMPT_TYPE = new Message("Prompt Type");
    public static final Message PROMPT_USER = new Message("Prompt User");
    public static final Message PROPERTIES = new Message("Properties");
    public static final Message PROPERTIES_UPDATED = new Message("Properties Updated");
    public static final Message PROPERTIES_UPDATED_SUCCESSFULLY = new Message("Properties Updated Successfully");
    public static final Message PROPERTY = new Message("Property");
    public static final Message PROPERTY_INFO = new Message("Property Info");
    public static final Message PROPERTY_LABEL_REQUIRES_JOB_SERVER_RESTART_TO_TAKE_EFFECT = new Message("Property {0} requires a job server restart to take effect");
    public static final Message PROPERTY_NAME_NOT_DEFINED_FOR_COMPONENTTYPE = new Message("Property {0} not defined for {1}");
    public static final Message PROPERTY_NAME_PREFIX = new Message("Property Name Prefix");
    public static final Message PROPERTY_NAME_REQUIRES_APPLICATION_SERVER_RESTART_TO_TAKE_EFFECT = new Message("Property {0} requires an application server restart to take effect");
    public static final Message PROPERTY_NAME_SUFFIX = new Message("Property Name Suffix");
    public static final Message PROVIDER_URL = new Message("Provider URL");
    public static final Message PROVIDE_HTML_OF_PAGE_SERVING_CHANGE_PASSWORD_ACTION = new Message("Provide HTML of page serving change password action");
    public static final Message PROVIDE_THE_JAVA_CODE_THAT_WILL_BE_USED_WHEN_THE_VALUE_OF_THIS_ATTRIBUTE_IS_SET = new Message("Provide the java code that will be used when the value of this attribute is set");
    public static final Message PROVIDE_THE_JAVA_CODE_THAT_WILL_RETURN_THE_DISPLAY_VALUE_THAT_SHOULD_BE_USED_FOR_INSTANCES_OF_THIS_OBJECT = new Message("Provide the java code that will return the display value that should be used for instances of this object");
    public static final Message PROVIDE_THE_JAVA_CODE_THAT_WILL_RETURN_THE_DISPLAY_VALUE_THAT_SHOULD_BE_USED_WHEN_THIS_OBJECT_IS_DISPLAYED_IN_A_TREE = new Message("Provide the java code that will return the display value that should be used when this object is displayed in a tree");
    public static final Message PROVIDE_THE_JAVA_CODE_THAT_WILL_RETURN_THE_VALUE_OF_THIS_ATTRIBUTE = new Message("Provide the java code that will return the value of this attribute");
    public static final Message PROVIDE_URL_SERVING_THE_CHANGE_PASSWORD_ACTION = new Message("Provide URL serving the change password action");
    public static final Message PUBLISHED_RMSHOME_FOR = new Message("Published RMSHome for");
    public static final Message PURGE_ALL_LOG_MESSAGES = new Message("Purge All Log Messages");
    public static final Message PURGE_LOG = new Message("Purge Log");
    public static final Message PURGE_NOW = new Message("Purge Now");
    public static final Message PURGE_UTILITY = new Message("Purge Utility");
    public static final Message PURGING_IN_PROGRESS_YOU_WILL_BE_NOTIFIED_WHEN_ALL_RECORDS_HAVE_BEEN_PURGED = new Message("Purging in progress you will be notified when all records have been purged");
    public static final Message PURGING_OBJECT = new Message("Purging {0}");
    public static final Message PURGING_OBJECT_IN_PROGRESS = new Message("Purging {0} in Progress");
    public static final Message QUANTITY = new Message("Quantity");
    public static final Message QUERIES = new Message("Queries");
    public static final Message QUERY = new Message("Query");
    public static final Message QUERY_EXECUTED_SUCCESSFULLY_AND_RETURNED = new Message("Query executed successfully and returned {0} rows");
    public static final Message QUERY_IS_BLANK = new Message("Query is Blank");
    public static final Message QUERY_MUST_BE_SPECIFIED = new Message("Query Must be Specified");
    public static final Message QUERY_NAME = new Message("Query Name");
    public static final Message QUERY_PROMPT_MUST_BE_SPECIFIED_OBJECTS = new Message("Query prompt must be specified: {0}");
    public static final Message QUERY_PROMPT_OBJECTS = new Message("Query Prompt {0}");
    public static final Message QUERY_RETURNED_NO_RESULTS = new Message("Query Returned no Results");
    public static final Message QUERY_TOOL = new Message("Query Tool");
    public static final Message QUERY_WITH_SAME_NAME_ALREADY_EXISTS_OBJECTS = new Message("Query with the same name already exists: {0}");
    public static final Message RECENTLY_VIEWED_WORKFLOWS = new Message("Recently Viewed Workflows");
    public static final Message RECURRING = new Message("Recurring");
    public static final Message REFERENCE_CATEGORY = new Message("Reference Category");
    public static final Message REFERENCE_DETAILS = new Message("Reference Details");
    public static final Message REFRESH = new Message("Refresh");
    public static final Message REJECT = new Message("Reject");
    public static final Message RELATED_DATA = new Message("Related Data");
    public static final Message RELATED_OBJECT = new Message("Related Object");
    public static final Message RELATED_VALUE = new Message("Related {0}");
    public static final Message RELEVANT_DATA = new Message("Relevant Data");
    public static final Message RELOAD = new Message("Reload");
    public static final Message RELOADS_METADATA_DUE_TO_MAPPING_CHANGES = new Message("Reloads metadata due to mapping changes");
    public static final Message RELOAD_BATCH = new Message("Reload Batch");
    public static final Message RELOAD_METADATA = new Message("Reload Metadata");
    public static final Message REMOVE = new Message("Remove");
    public static final Message REMOVE_ALL = new Message("Remove All");
    public static final Message REMOVE_THE_SELECTED_OBJECT = new Message("Remove the Selected {0}");
    public static final Message REMOVE_USERS = new Message("Remove Users");
    public static final Message REMOVE_USER_S_FROM_THIS_GROUP = new Message("Remove user(s) from this group");
    public static final Message REMOVE_USER_S_FROM_THIS_GROUP_ROLE = new Message("Remove user(s) from this group role");
    public static final Message REMOVE_USER_S_FROM_THIS_ROLE = new Message("Remove user(s) from this role");
    public static final Message REORDER = new Message("Reorder");
    public static final Message REORDER_BATCH_UPLOAD_COLUMNS = new Message("Reorder Batch Upload Columns");
    public static final Message REORDER_COLUMNS = new Message("Reorder Columns");
    public static final Message REORDER_FIELDS = new Message("Reorder Fields");
    public static final Message REORDER_GROUPS = new Message("Reorder Groups");
    public static final Message REPLACE_AN_EXISTING_ACTIVE_WORKFLOW_WITH_THIS_ONE = new Message("Replace an existing active workflow with this one");
    public static final Message REPORT = new Message("Report");
    public static final Message REPORTING = new Message("Reporting");
    public static final Message REPORTS = new Message("Reports");
    public static final Message REPORT_CRITERIA = new Message("Report Criteria");
    public static final Message REPORT_SAVED = new Message("Report Saved");
    public static final Message REPORT_SUBSCRIPTION_DETAILS = new Message("Report Subscription Details");
    public static final Message REPORT_SUBSCRIPTION_JOB = new Message("Report Subscription Job");
    public static final Message REPORT_SUBSCRIPTION_PARAMETERS = new Message("Report Subscription Parameters");
    public static final Message REPORT_WAS_SAVED_SUCCESSFULLY = new Message("Report Was Saved Successfully");
    public static final Message REQUESTED_DUE_DATE = new Message("Requested Due Date");
    public static final Message REQUIRED = new Message("Required");
    public static final Message REQUIRED_FIELDS_ARE_MISSING = new Message("Required Fields are Missing");
    public static final Message REQUIRED_MINIMUM_NUMBER_OF_CHARACTERS_IN_PASSWORD = new Message("Required minimum number of characters in password");
    public static final Message REQUIRES_EXPLICIT_ACKNOWLEDGEMENT = new Message("Requires Explicit Acknowledgement");
    public static final Message RESEND = new Message("Resend");
    public static final Message RESEND_E_MAIL = new Message("Resend E-mail");
    public static final Message RESEND_LATER = new Message("Resend Later");
    public static final Message RESEND_NOW = new Message("Resend Now");
    public static final Message RESEND_THE_SELECTED_EMAIL_S = new Message("Resend the Selected Email's");
    public static final Message RESET = new Message("Reset");
    public static final Message RESET_PASSWORD = new Message("Reset Password");
    public static final Message RESET_RESULTS = new Message("Reset Results");
    public static final Message RESTART = new Message("Restart");
    public static final Message RESTART_THIS_JOB = new Message("Restart This Job");
    public static final Message RESULTS = new Message("Results");
    public static final Message RESUME = new Message("Resume");
    public static final Message RESUME_PROCESS = new Message("Resume Process");
    public static final Message RESUME_THE_SELECTED_PROCESS = new Message("Resume the Selected Process");
    public static final Message REVERT = new Message("Revert");
    public static final Message REVERT_ALL_ATTRIBUTES_BACK_TO_THEIR_BASE_CONFIGURATION = new Message("Revert all attributes back to their base configuration");
    public static final Message REVERT_ALL_FORMS_BACK_TO_THEIR_BASE_CONFIGURATION_DELETES_ANY_FORMS_YOU_HAVE_ADDED = new Message("Revert all forms back to their base configuration deletes any forms you have added");
    public static final Message REVERT_ALL_MODULES_BACK_TO_THEIR_BASE_CONFIGURATION = new Message("Revert all modules back to their base configuration");
    public static final Message REVERT_ALL_TABLES_BACK_TO_THEIR_BASE_CONFIGURATION_DELETES_ANY_TABLES_YOU_HAVE_ADDED = new Message("Revert all tables back to their base configuration deletes any tables you have added");
    public static final Message REVERT_ATTRIBUTE = new Message("Revert Attribute");
    public static final Message REVERT_CHANGES = new Message("Revert Changes");
    public static final Message REVERT_COLUMN = new Message("Revert Column");
    public static final Message REVERT_CONTROL = new Message("Revert Control");
    public static final Message REVERT_DATA_ACTION = new Message("Revert Data Action");
    public static final Message REVERT_FORM = new Message("Revert Form");
    public static final Message REVERT_MODULE = new Message("Revert Module");
    public static final Message REVERT_OBJECT = new Message("Revert {0}");
    public static final Message REVERT_PERMISSIONS = new Message("Revert Permissions");
    public static final Message REVERT_QUERIES = new Message("Revert Queries");
    public static final Message REVERT_QUERY = new Message("Revert Query");
    public static final Message REVERT_RECURSIVELY = new Message("Revert Recursively");
    public static final Message REVERT_ROW_LEVEL_SECURITY = new Message("Revert Row Level Security");
    public static final Message REVERT_SECURITY = new Message("Revert Security");
    public static final Message REVERT_SELECTION_CRITERIA_I_E_THE_WHEN_TO_USE_CRITERIA_ONLY = new Message("Revert selection criteria, i.e. the when to use criteria, only");
    public static final Message REVERT_SETTINGS_IN_THIS_PROPERTY_SHEET_ONLY = new Message("Revert settings in this property sheet only");
    public static final Message REVERT_SETTINGS_ON_THIS_SCREEN_ONLY = new Message("Revert settings on this screen only");
    public static final Message REVERT_SUB_MODULE = new Message("Revert Sub Module");
    public static final Message REVERT_TABLE = new Message("Revert Table");
    public static final Message REVERT_THIS_BUSINESS_OBJECT_BACK_TO_ITS_BASE_CONFIGURATION = new Message("Revert this business object back to its base configuration");
    public static final Message REVERT_THIS_CONTROL_GROUP_AND_CONTAINED_FIELDS_BACK_TO_ITS_BASE_CONFIGURATION = new Message("Revert this control group and contained fields back to its base configuration");
    public static final Message REVIEW_OBJECT = new Message("Review {0}");
    public static final Message ROLE = new Message("Role");
    public static final Message ROLES = new Message("Roles");
    public static final Message ROOT_ELEMENT_SHOULD_BE_XML_COMPONENTS = new Message("Root element should be {0}");
    public static final Message ROWS_OBJECTS = new Message("{0} rows");
    public static final Message ROW_LEVEL_SECURITY = new Message("Row Level Security");
    public static final Message RUNNING_JOBS = new Message("Running Jobs");
    public static final Message RUNS_THE_BATCH_UPLOAD_UTILITY_TO_UPLOAD_DATA = new Message("Runs the batch upload utility to upload data");
    public static final Message RUNS_THE_REPORT_SUBSCRIPTION_JOB = new Message("Runs the report subscription job");
    public static final Message RUN_REPORT = new Message("Run Report");
    public static final Message RUN_REPORT_AND_HIDE = new Message("Run Report and Hide");
    public static final Message SALT = new Message("Salt");
    public static final Message SAML = new Message("SAML");
    public static final Message SAMPLE = new Message("Sample");
    public static final Message SAVE = new Message("Save");
    public static final Message SAVE_AS = new Message("Save as");
    public static final Message SAVE_OBJECT_AS_A_TEMPLATE = new Message("Save object as a template");
    public static final Message SAVE_REPORT = new Message("Save Report");
    public static final Message SCHEDULE = new Message("Schedule");
    public static final Message SCHEDULED_JOBS = new Message("Scheduled Jobs");
    public static final Message SCHEMA_IS_NOT_UP_TO_DATE_PLEASE_RUN_OBJECTS = new Message("Schema is not up to date, please run {0}");
    public static final Message SCHEMA_IS_NOT_UP_TO_DATE_PLEASE_RUN_THE_FOLLOWING_DDL_TO_OBJECTS = new Message("Schema is not up to date, please run the following DDL to update it: {0}");
    public static final Message SEARCH = new Message("Search");
    public static final Message SEARCH_ACROSS_ALL_TELECOM_ASSETS = new Message("Search across all telecom assets");
    public static final Message SEARCH_COLON_OBJECT = new Message("Search: {0}");
    public static final Message SEARCH_ERROR = new Message("Search Error");
    public static final Message SEARCH_FOR_RECORDS = new Message("Search for Records");
    public static final Message SEARCH_OBJECT = new Message("Search Object");
    public static final Message SEARCH_RECURSIVELY = new Message("Search Recursively");
    public static final Message SECURITY = new Message("Security");
    public static final Message SECURITY_AUTHENTICATION = new Message("Security Authentication");
    public static final Message SECURITY_CREDENTIALS = new Message("Security Credentials");
    public static final Message SECURITY_LOWER_CASE = new Message("security");
    public static final Message SECURITY_PRINCIPAL = new Message("Security Principal");
    public static final Message SELECT = new Message("Select");
    public static final Message SELECTED_ATTRIBUTE_REQUIRES_POPUP_LIST_OR_DROPDOWN_AS_CONTROL_TYPE = new Message("Selected attribute requires popup list or dropdown as control type");
    public static final Message SELECTED_E_MAIL_S_HAVE_BEEN_RESUBMITTED_FOR_DELIVERY = new Message("Selected e-mail(s) have been resubmitted for delivery");
    public static final Message SELECTED_OBJECTS = new Message("Selected {0}");
    public static final Message SELECTED_USERNAME_IS_ALREADY_IN_USE_OBJECTS = new Message("Selected username is already in use: {0}");
    public static final Message SELECTION_LIMIT_EXCEEDED = new Message("Selection limit of {0} exceeded");
    public static final Message SELECTION_OF_OBJECT_IS_NOT_SUPPORTED = new Message("Selection of {0} is not supported: {1}");
    public static final Message SELECT_ATTRIBUTE = new Message("Select Attribute");
    public static final Message SELECT_ATTRIBUTES = new Message("Select Attributes");
    public static final Message SELECT_CONTACT = new Message("Select Contact");
    public static final Message SELECT_CRITERIA = new Message("Select Criteria");
    public static final Message SELECT_DESELECT_ALL = new Message("Select Deselect All");
    public static final Message SELECT_OBJECTS = new Message("Select {0}");
    public static final Message SELECT_ONE = new Message("Select One");
    public static final Message SELECT_ONE_OR_MORE = new Message("Select One or More");
    public static final Message SELECT_RMSHOME_DIRECTORY_TO_COPY_FILES_TO = new Message("Select rmshome directory to copy files to");
    public static final Message SELECT_USER = new Message("Select User");
    public static final Message SELECT_VARIABLE = new Message("Select Variable");
    public static final Message SELECT_WITHOUT_BRACKET = new Message("Select");
    public static final Message SEND = new Message("Send");
    public static final Message SEND_AN_E_MAIL_WHEN_A_NEW_INBOX_ITEM_ARRIVES = new Message("Send an e-mail when a new inbox item arrives");
    public static final Message SEND_E_MAIL = new Message("Send E-mail");
    public static final Message SEND_MAIL_AS = new Message("Send Mail as");
    public static final Message SEND_TEXT_AS = new Message("Send Text as");
    public static final Message SEND_TO_A_COLLEAGUE = new Message("Send to a Colleague");
    public static final Message SEND_TO_SUPPORT = new Message("Send to Support");
    public static final Message SENT_ITEMS = new Message("Sent Items");
    public static final Message SEQUENCE_GENERATOR_VALUE = new Message("Sequence Generator Value");
    public static final Message SEQUENCE_TYPE = new Message("Sequence Type");
    public static final Message SERVER = new Message("Server");
    public static final Message SERVER_PARAMETER_NOT_SPECIFIED = new Message("Server Parameter not Specified");
    public static final Message SESSION_DETAILS = new Message("Session Details");
    public static final Message SESSION_EXPIRED = new Message("Session Expired");
    public static final Message SESSION_MONITOR = new Message("Session Monitor");
    public static final Message SESSION_TIMEOUT_IN_MINUTES = new Message("Session Timeout in Minutes");
    public static final Message SET = new Message("Set");
    public static final Message SETTER_IMPLEMENTATION = new Message("Setter Implementation");
    public static final Message SETTING_THIS_PROPERTY_WILl_ENABLE_THE_ADDITIONAL_HEADERS_FROM_SENT_BY_AND_REPLY_TO_TO_BE_SENT_ON_THE_EMAIL = new Message("Setting this property will enable the additional headers from sent by and reply to to be sent on the email");
    public static final Message SET_AS_ELSE_CONDITION = new Message("Set as Else Condition");
    public static final Message SET_TO_TRUE_TO_GENERATE_REPEATABLE_RENDER_IDS = new Message("Set to true to generate repeatable render IDs");
    public static final Message SET_VARIABLE = new Message("Set Variable");
    public static final Message SHARED_REPORTS = new Message("Shared Reports");
    public static final Message SHARE_REPORT = new Message("Share Report");
    public static final Message SHOULD_FAIL = new Message("Should Fail");
    public static final Message SHUTDOWN_SSL_AFTER_ISSUING_CCC = new Message("Shutdown SSL after issuing ccc");
    public static final Message SIGN_MORE = new Message(">>");
    public static final Message SINCE_CERTIFICATE_IS_NOT_EMBEDDED_WITH_SAML_PLEASE_PROVIDE_KEYSTORE_LOCATION_AND_PASSWORD = new Message("Since certificate is not embedded with SAML please provide keystore location and password");
    public static final Message SINGLE_SIGN_ON = new Message("Single Sign on");
    public static final Message SITE_INFO = new Message("Site Info");
    public static final Message SIZE = new Message("Size");
    public static final Message SIZE_MUST_BE_GREATER_THAN_ZERO = new Message("Size must be greater than zero");
    public static final Message SIZE_MUST_BE_LESS_THAN_OR_EQUAL_TO_4000 = new Message("Size must be less than or equal to 4000");
    public static final Message SKIN = new Message("Skin");
    public static final Message SLEEPS_WHATEVER_TIME_HAS_BEEN_SPECIFIED_AND_THEN_EITHER_OBJECTS = new Message("Sleeps whatever time has been specified and then either fails or succeeds depending on {0}");
    public static final Message SLEEP_FOR = new Message("Sleep for");
    public static final Message SOAP_BASED_INVOCATION = new Message("SOAP Based Invocation");
    public static final Message SOME_OF_THE_UNDERLYING_DEPENDENT_OBJECTS_GOT_DELETED_CLOSE_FORM = new Message("Some of the underlying dependent {0} got deleted, please close the form");
    public static final Message SORRY_ALTHOUGH_HAS_PERMISSION_TO_VIEW_OBJECTS = new Message("Sorry, although {0} has permission to view {1}, {0} does not have permission to view this {2}");
    public static final Message SORRY_BUT_THIS_IS_A_BASE_OBJECT_AND_CAN_NOT_BE_DELETED = new Message("Sorry, but this is a base {0} and can not be deleted");
    public static final Message SORRY_CAN_T_CREATE_A_PIE_CHART_USING_THOSE_ATTRIBUTES = new Message("Sorry can't create a pie chart using those attributes");
    public static final Message SORRY_DOWNLOADS_ARE_LIMITED_TO_MAXIMUM_OF_OBJECT_ROWS = new Message("Sorry, downloads are limited to a maximum of {0} rows");
    public static final Message SORRY_DOWNLOADS_ARE_NOT_ALLOWED_ON_THIS = new Message("Sorry, downloads are not allowed on this {0}");
    public static final Message SORRY_HAS_NOT_BEEN_GRANTED_PERMISSION_TO_VIEW_OBJECTS = new Message("Sorry, {0} has not been granted permission to view {1}");
    public static final Message SORRY_MAPPING_TO_COMPOSITE_KEY_TABLES_SUCH_AS_THIS_ONE_ARE_NOT_ALLOWED_AT_THIS_TIME = new Message("Sorry mapping to composite key tables such as this one are not allowed at this time");
    public static final Message SORRY_THE_VARIABLE_IS_A_BUILTIN_VARIABLE_AND_CAN_NOT_BE_REMOVED = new Message("Sorry, the variable {0} is a builtin variable and can not be removed");
    public static final Message SORRY_THE_VARIABLE_IS_IN_USE_PLEASE_REMOVE_ALL_USES_OF_THIS_VARIABLE_BEFORE_DELETING = new Message("Sorry, the variable {0} is in use, please remove all uses of this variable before deleting");
    public static final Message SORRY_THIS_FEATURE_IS_UNAVAILABLE_FROM_THIS_VIEW = new Message("Sorry this feature is unavailable from this view");
    public static final Message SORRY_THIS_KIND_OF_WINDOW_CAN_T_BE_SAVED_AS_A_FAVORITE = new Message("Sorry this kind of window can't be saved as a favorite");
    public static final Message SORRY_THIS_METHOD_REQUIRES_PARAMETERS = new Message("Sorry this method requires parameters");
    public static final Message SORRY_YOU_CAN_NOT_BATCH_UPLOAD_WHILE_VIEWING_ALL_DATASETS = new Message("Sorry, you can not batch upload {0} while viewing all {1}");
    public static final Message SORT = new Message("Sort");
    public static final Message SORT_RESULTS = new Message("Sort Results");
    public static final Message SORT_TABLE = new Message("Sort Table");
    public static final Message SOURCE = new Message("Source");
    public static final Message SOURCE_IS_NOT_PRESENT = new Message("Source is not Present");
    public static final Message SOURCE_IS_NULL = new Message("Source is Null");
    public static final Message SOURCE_OBJECTS = new Message("Source {0}");
    public static final Message SOURCE_VARIABLE_ALREADY_CONTAINS_A_SOURCE_VARIABLE = new Message("Source variable already contains a source variable: {0}");
    public static final Message SPECIFIES_IF_MORE_THAN_TWO_CONSECUTIVE_IDENTICAL_CHARACTERS = new Message("Specifies if more than two consecutive identical characters");
    public static final Message SPECIFIES_THE_NUMBER_OF_GENERATIONS_PASSWORD_CANNOT_BE_REUSED_IF = new Message("Specifies the number of generations password cannot be reused if");
    public static final Message SPECIFY_IF_LOGICALLY_DELETED_OBJECTS_SHOULD_BE_IGNORED = new Message("Specify if logically deleted objects should be ignored");
    public static final Message SPECIFY_WHAT_KIND_OF_BUSINESS_OBJECT_TO_PURGE = new Message("Specify what kind of business object to purge");
    public static final Message SPECIFY_WHAT_KIND_OF_BUSINESS_OBJECT_TO_UPDATE = new Message("Specify what kind of business object to update");
    public static final Message SPECIFY_WHAT_NAME_DATA_SHOULD_BE_UPDATED = new Message("Specify what {0} data should be updated");
    public static final Message SPECIFY_WHICH_PLURAL_SHOULD_BE_PURGED = new Message("Specify which {0} should be purged");
    public static final Message SPECIFY_WHICH_PLURAL_SHOULD_BE_UPDATED = new Message("Specify which {0} should be updated");
    public static final Message SPECIFY_WHICH_RECORDS_TO_PURGE = new Message("Specify which records to purge");
    public static final Message SQL = new Message("SQL");
    public static final Message SQL_BASED_QUERY = new Message("SQL Based Query");
    public static final Message SQL_QUERY = new Message("SQL Query");
    public static final Message SQL_QUERY_EXECUTED_SUCCESSFULLY = new Message("SQL Query Executed Successfully");
    public static final Message SQL_QUERY_HAS_NO_PROMPT_TO_CONFIGURE = new Message("SQL query has no prompt to configure");
    public static final Message SSO_ADAPTER = new Message("SSO Adapter");
    public static final Message SSO_BY_PASS_ERROR_DIALOG = new Message("SSO by pass error dialog");
    public static final Message SSO_BY_PASS_LOGOUT_DIALOG = new Message("SSO by pass logout dialog");
    public static final Message SSO_ERROR_URL = new Message("SSO Error URL");
    public static final Message SSO_LOGOUT_URL = new Message("SSO Logout URL");
    public static final Message SSO_MESSAGE = new Message("SSO Message");
    public static final Message STACK_TRACE = new Message("Stack Trace");
    public static final Message START = new Message("Start");
    public static final Message STARTED = new Message("Started");
    public static final Message START_BATCH_UPLOAD_NOW = new Message("Start Batch Upload Now");
    public static final Message START_DATE_CANNOT_BE_BEFORE_TODAY_S_DATE = new Message("Start date cannot be before today's date");
    public static final Message START_NOW = new Message("Start Now");
    public static final Message START_THIS_JOB_NOW = new Message("Start This Job Now");
    public static final Message START_TRACING = new Message("Start Tracing");
    public static final Message STATE = new Message("State");
    public static final Message STATES = new Message("States");
    public static final Message STATUS = new Message("Status");
    public static final Message STEP_COMOLETED_OBJECTS = new Message("Step {0} completed");
    public static final Message STEP_COMPLETED_SUCCESSFULLY_OBJECTS = new Message("Step {0} completed successfully");
    public static final Message STEP_INFO = new Message("Step Info");
    public static final Message STEP_RESULTS = new Message("Step {0} results");
    public static final Message STEP_RESULTS_OBJECTS = new Message("Step {0} results: {1}");
    public static final Message STOP = new Message("Stop");
    public static final Message STOPPED = new Message("Stopped");
    public static final Message STOPPING_AN_ACTIVE_PROCESS_WILL_CAUSE = new Message("Stopping an active process will cause");
    public static final Message STOPPING_AN_ACTIVE_WORKFLOW_WILL_CAUSE = new Message("Stopping an active workflow will cause");
    public static final Message STOP_PROCESS_ON_FAILURE = new Message("Stop Process on Failure");
    public static final Message STOP_PROCESS_S = new Message("Stop Process's");
    public static final Message STOP_REQUESTED_BY_USER = new Message("Stop Requested by User");
    public static final Message STOP_TRACING = new Message("Stop Tracing");
    public static final Message STOP_WORKFLOW_S = new Message("Stop Workflow's");
    public static final Message STRING = new Message("String");
    public static final Message STYLE = new Message("Style");
    public static final Message SUBJECT = new Message("Subject");
    public static final Message SUBJECT_IS_MISSING = new Message("Subject is Missing");
    public static final Message SUBJECT_OF_THE_EMAIL = new Message("Subject of the Email");
    public static final Message SUBJECT_TAG = new Message("Subject Tag");
    public static final Message SUBMIT = new Message("Submit");
    public static final Message SUBSCRIBERS = new Message("Subscribers");
    public static final Message SUBSCRIPTION = new Message("Subscription");
    public static final Message SUBSCRIPTIONS = new Message("Subscriptions");
    public static final Message SUCCESS = new Message("Success");
    public static final Message SUCCESSFUL_UPLOADS = new Message("Successful Uploads");
    public static final Message SUPPRESS_INBOX_ENTITY_LINK = new Message("Suppress Inbox Entity Link");
    public static final Message SUSPEND_USER = new Message("Suspend User");
    public static final Message SYNCHRONIZE_EMPLOYEE_APPLICATION_USER_JOB = new Message("Synchronize employee application user job");
    public static final Message SYSTEM = new Message("System");
    public static final Message SYSTEM_ADMINISTRATION = new Message("System Administration");
    public static final Message SYSTEM_ERROR = new Message("System Error");
    public static final Message SYSTEM_LOG = new Message("System Log");
    public static final Message SYSTEM_TIME = new Message("System Time");
    public static final Message TABLE = new Message("Table");
    public static final Message TABLE_FOREIGNTABLE_NOT_FOUND_IF_TABLE_WAS_RECENTLY_ADDED_RESTART_APPLICATION_SERVER = new Message("Table {0} not found. If the table was recently added, restart the application server");
    public static final Message TABLE_INFO = new Message("Table Info");
    public static final Message TABLE_MAPPING_CHANGED = new Message("Table Mapping Changed");
    public static final Message TABLE_NAME = new Message("Table Name");
    public static final Message TABLE_NOT_FOUND = new Message("Table not Found");
    public static final Message TABLE_QUERIES = new Message("{0} Queries");
    public static final Message TABULAR = new Message("Tabular");
    public static final Message TARGET = new Message("Target");
    public static final Message TASK = new Message("Task");
    public static final Message TASK_DETAILS = new Message("Task Details");
    public static final Message TECH_SUPPORT_CONTACT = new Message("Tech Support Contact");
    public static final Message TEMPLATE = new Message("Template");
    public static final Message TEMPLATE_CREATED_SUCCESSFULLY = new Message("Template Created Successfully");
    public static final Message TEMPLATE_WAS_SAVED_SUCCESSFULLY_AND_CAN_BE_FOUND_UNDER_THE_OBJECTS = new Message("Template was saved successfully and can be found under the {0} templates when creating a new {1}");
    public static final Message TEST = new Message("Test");
    public static final Message TEST_6_0_JOB = new Message("Test 6.0 Job");
    public static final Message TEST_QUERY = new Message("Test Query");
    public static final Message TEST_REPORT = new Message("Test Report");
    public static final Message TEXT = new Message("Text");
    public static final Message TEXT_JOB_FORCED_FAILURE_EXECUTED_UNDER_THE_CONTEXT_OF_CUSTOMER = new Message("Test job forced failure, executed under the context of customer {0}");
    public static final Message THE = new Message("The");
    public static final Message THERE_ARE_NO_ROWS_TO_DOWNLOAD = new Message("There are no rows to download");
    public static final Message THERE_IS_ALREADY_INSTANCES_OF_THIS_PROCESS_OBJECTS = new Message("There are already {0} instances of this process executing: {1}");
    public static final Message THERE_WAS_AN_ERROR_READING_THE_CONDITION_ASSOCIATED_WITH_THIS_STEP = new Message("There was an error reading the condition associated with this step");
    public static final Message THE_ABILITY_TO_VIEW_PLURAL_IS_DISABLED_BECAUSE_ABILITY_TO_VIEW_INVOICES_IS_DISABLED = new Message("The ability to view {0} is disabled because the ability to view invoices is disabled");
    public static final Message THE_AMOUNT_OF_TIME_IN_MILLISECONDS_THAT_THE_TEST_JOB_SHOULD = new Message("The amount of time in milliseconds that the test job should");
    public static final Message THE_BASE_CURRENCY_OF_THE_SYSTEM = new Message("The base currency of the system");
    public static final Message THE_BATCH_UPLOAD_DEFINITION_THAT_NEEDS_TO_BE_EXECUTED = new Message("The batch upload definition that needs to be executed");
    public static final Message THE_CURRENT_LIST_IS_MODIFIED_DO_YOU_WANT_TO_RESET_AND_SAVE = new Message("The current list is modified do you want to reset and save");
    public static final Message THE_CURRENT_ROLE_HAS_NOT_BEEN_GRANTED_VIEW_PERMISSION_ON_OBJECTS_OF_TYPE = new Message("The current role has not been granted view permission on objects of type {0}");
    public static final Message THE_CURRENT_ROLE_HAS_NOT_BEEN_GRANTED_VIEW_PERMISSION_ON_THE_SELECTED_ATTRIBUTE = new Message("The current role has not been granted view permission on the selected attribute");
    public static final Message THE_EMAIL_ADDRESS_TO_USE_AS_THE_FROM_ADDRESS_FOR_EMAILS_SENT_BY_JALVOLIO = new Message("The email address to use as the from address for emails sent by jalvolio");
    public static final Message THE_EMAIL_ADDRESS_TO_USE_AS_THE_FROM_ADDRESS_FOR_TEXTS_SENT_BY_APPLICATION = new Message("The email address to use as the from address for texts sent by application");
    public static final Message THE_FILE_NAME_IS_NOT_A_VALID_FILE_PLEASE_UPLOAD_VALID_EXCEL_TEXT_FILE = new Message("The file {0} is not a valid file, please upload a valid Excel or text file");
    public static final Message THE_FOLLOWING_BUILT_IN_VARIABLES_ARE_AVAILABLE_CONTROL_VALUE_OBJECT_AND_FORM = new Message("The following built in variables are available control value object and form");
    public static final Message THE_FOLLOWING_RUNTIME_PARAMETERS_ARE_AVAILABLE_TO_USE_IN_THIS_EXPRESSION = new Message("The following runtime parameters are available to use in this expression");
    public static final Message THE_FORM_NAME_CANNOT_BE_THE_SAME_PLEASE_ENTER_A_VALID_NAME = new Message("The form name cannot be the same please enter a valid name");
    public static final Message THE_FULL_PATH_OF_BATCH_UPLOAD_FILE_RELATIVE_TO_RMSHOME = new Message("The full path of batch upload file relative to rmshome");
    public static final Message THE_ID_OF_SCHEDULED_BATCH_UPLOAD_THAT_NEEDS_TO_BE_EXECUTED = new Message("The ID of scheduled batch upload that needs to be executed");
    public static final Message THE_IS_ALREADY_IN_USE = new Message("The {0} is already in use");
    public static final Message THE_JOB_S_HAVE_BEEN_SUBMITTED_TO_BE_ABORTED_PLEASE_NOTE_THAT_SOME_RUNNING_JOBS_MAY_NOT_ABORT_SUCCESSFULL = new Message("The job's have been submitted to be aborted please note that some running jobs may not abort successfull");
    public static final Message THE_LOCATION_OF_THE_CAM_UNZIP_EXECUTABLE = new Message("The location of the CAM unzip executable");
    public static final Message THE_MAXIMUM_NUMBER_OF_THREADS_THAT_CAN_BE_RUN_ON = new Message("The maximum number of threads that can be run on");
    public static final Message THE_NAME_GROUPNAME_ALREADY_EXISTS_PLEASE_ENTER_ANOTHER_NAME = new Message("The name {0} already exists, please enter another name");
    public static final Message THE_NUMBER_OF_BYTES_ABOVE_WHICH_RESPONSES_SHOULD_BE_COMPRESSED = new Message("The number of bytes above which responses should be compressed");
    public static final Message THE_NUMBER_OF_DAYS_WORTH_OF_JOBS_TO_KEEP = new Message("The number of days worth of jobs to keep");
    public static final Message THE_NUMBER_OF_ITERATIONS = new Message("The Number of Iterations");
    public static final Message THE_QUERY_FOR_THIS_FIELD_HAS_NOT_BEEN_CONFIGURED = new Message("The query for this field has not been configured");
    public static final Message THE_QUERY_FOR_THIS_FIELD_OBJECT = new Message("The query for this field: {0}");
    public static final Message THE_REPORT_TO_RUN = new Message("The Report to Run");
    public static final Message THE_SELECTED_COLUMN_ALREADY_EXISTS_IN_THIS_TABLE = new Message("The selected column already exists in this table");
    public static final Message THE_SOURCE_OBJECT_WILL_AUTOMATICALLY_BE_LINKED_TO_THIS_TASK = new Message("The source {0} will automatically be linked to this task");
    public static final Message THE_SOURCE_WILL_AUTOMATICALLY_BE_LINKED_TO_THIS_NOTIFICATION = new Message("The source {0} will automatically be linked to this notification");
    public static final Message THE_SPECIFIED_CURRENCY_ALREADY_PRESENT_SO_IT_CAN_NOT_BE_CREATED_AGAIN = new Message("The specified currency already present so it can not be created again");
    public static final Message THE_SPECIFIED_CURRENCY_FORMAT_ALREADY_PRESENT_SO_IT_CAN_NOT_BE_CREATED_AGAIN = new Message("The specified currency format already present so it can not be created again");
    public static final Message THE_SPECIFIED_HAS_BEEN_DELETED_OR_YOU_DO_NOT_HAVE_PERMISSION_TO_SEE_IT = new Message("The specified {0} ({1}) has been deleted or you do not have permission to see it");
    public static final Message THE_TAG_THAT_SHOULD_BE_ADDED_TO_THE_SUBJECT_OF_ALL_EMAILS_SENT_BY_JALVOLIO = new Message("The tag that should be added to the subject of all emails sent by jalvolio");
    public static final Message THIS_BUTTON_IS_NON_FUNCTIONAL_IN_CONFIGURATION_MODE = new Message("This button is non functional in configuration mode");
    public static final Message THIS_CONTAINS_EMAIL_ADDRESS_TO_WHICH_EMAIL_WOULD_BE_SENT_IN_CASE_ANY_ERROR_OCCURRED_IN_APPLICATION = new Message("This contains email address to which email would be sent in case any error occurred in application");
    public static final Message THIS_CURRENCY_CAN_NOT_BE_DEACTIVATED_BECAUSE_THERE_ARE_N_OBJECT_USING_IT = new Message("This currency can not be deactivated because there are {0} {1} using it");
    public static final Message THIS_DATA_ACTION_IS_DISABLED_BECAUSE_ABILITY_TO_VIEW_PLURAL_HAS_BEEN_DISABLED = new Message("This data action is disabled because the ability to view {0} has been disabled");
    public static final Message THIS_DATA_ACTION_IS_UNDER_CONSTRUCTION = new Message("This data action is under construction");
    public static final Message THIS_DATA_ACTION_WILL_BE_ENABLED_FOR_ANY_USER_THAT_BELONGS_TO_THE_SELECTED_GROUP = new Message("This data action will be enabled for any user that belongs to the selected group");
    public static final Message THIS_DATA_ACTION_WILL_BE_ENABLED_FOR_ANY_USER_THAT_BELONGS_TO_THE_SELECTED_GROUP_SUBJECT_TO_RLS = new Message("This data action will be enabled for any user that belongs to the selected group subject to RLS");
    public static final Message THIS_DATA_ACTION_WILL_BE_ENABLED_FOR_ANY_USER_THAT_BELONGS_TO_THE_SELECTED_ROLE = new Message("This data action will be enabled for any user that belongs to the selected role");
    public static final Message THIS_DATA_ACTION_WILL_BE_ENABLED_FOR_ANY_USER_THAT_BELONGS_TO_THE_SELECTED_ROLE_SUBJECT_TO_RLS = new Message("This data action will be enabled for any user that belongs to the selected role subject to RLS");
    public static final Message THIS_ERROR_HAS_BEEN_SUBMITTED_TO_SUPPORT = new Message("This error has been submitted to support");
    public static final Message THIS_FIELD_WILL_ALSO_BE_REMOVED_FROM_ALL_RELATED_FORMS_ARE_YOU_SURE_YOU_WANT_TO_REMOVE_IT = new Message("This field will also be removed from all related forms are you sure you want to remove it");
    public static final Message THIS_FILE_DOES_NOT_APPEAR_TO_BE_A_VALID_EDI_FILE = new Message("This file does not appear to be a valid EDI file");
    public static final Message THIS_GROUP_WILL_ALSO_BE_REMOVED_FROM_ALL_RELATED_FORMS_ARE_YOU_SURE_YOU_WANT_TO_REMOVE_IT = new Message("This group will also be removed from all related forms are you sure you want to remove it");
    public static final Message THIS_IS_A_BUILT_IN_VARIABLE_AND_CAN_NOT_BE_CHANGED = new Message("This is a built in variable and can not be changed");
    public static final Message THIS_IS_A_SAMPLE_PROCESS_DEFINITION_AND_CAN_NOT_BE_EDITED = new Message("This is a sample process definition and can not be edited");
    public static final Message THIS_IS_A_SAMPLE_WORKFLOW_DEFINITION_AND_CAN_NOT_BE_EDITED = new Message("This is a sample workflow definition and can not be edited");
    public static final Message THIS_JOB_WILL_SEND_AN_EMAIL_WITH_ATTACHMENTS = new Message("This job will send an email with attachments");
    public static final Message THIS_KIND_OF_STEP_IS_UNDER_CONSTRUCTION = new Message("This kind of step is under construction");
    public static final Message THIS_MONTH = new Message("This Month");
    public static final Message THIS_QUARTER = new Message("This Quarter");
    public static final Message THIS_TASK_DOES_NOT_APPEAR_TO_BE_COMPLETE = new Message("This task does not appear to be complete");
    public static final Message THIS_VARIABLE_HOLDS_ONTO_A_REFERENCE_TO_THE_ORIGINATING_OBJECTS = new Message("This variable holds onto a reference to the originating {0}");
    public static final Message THIS_WEEK = new Message("This Week");
    public static final Message THIS_WILL_DOWNLOAD_ROWS_OF_DATA_OBJECTS = new Message("This will download {0} rows of data");
    public static final Message THIS_WILL_RELOAD_METADATA_DUE_TO_MAPPING = new Message("This will reload metadata due to mapping");
    public static final Message THIS_WILL_REVERT_ALLOWED_AND_DEFAULT_SETTINGS_BACK_TO_THEIR_BASE_CONFIGURATION_OK_TO_PROCEED = new Message("This will revert allowed and default settings back to their base configuration OK to proceed");
    public static final Message THIS_WILL_REVERT_THESE_PERMISSIONS_BACK_TO_THEIR_BASE_CONFIGURATION_OK_TO_PROCEED = new Message("This will revert these permissions back to their base configuration OK to proceed");
    public static final Message THIS_WILL_REVERT_THESE_QUERIES_BACK_TO_THEIR_BASE_CONFIGURATION_OK_TO_PROCEED = new Message("This will revert these queries back to their base configuration OK to proceed");
    public static final Message THIS_WILL_REVERT_THE_ROW_LEVEL_SECURITY_OF_THIS_BUSINESS_OBJECT_BACK = new Message("This will revert the row level security of this business object back");
    public static final Message THIS_WILL_REVERT_THE_SECURITY_OF_THIS_BUSINESS_OBJECT_BACK_TO_ITS_BASE_CONFIGURATION = new Message("This will revert the security of this business object back to its base configuration");
    public static final Message THIS_WILL_REVERT_THIS_ATTRIBUTE_BACK_TO_ITS_BASE_CONFIGURATION_OK_TO_PROCEED = new Message("This will revert this attribute back to its base configuration OK to proceed");
    public static final Message THIS_WILL_REVERT_THIS_COLUMN_BACK_TO_ITS_BASE_CONFIGURATION = new Message("This will revert this column back to its base configuration");
    public static final Message THIS_WILL_REVERT_THIS_CONTROL_BACK_TO_ITS_BASE_CONFIGURATION_BECAUSE_THIS_IS_THE_DEFAULT_FORM_THIS_WILL_ALSO_REVERT_THIS_CONTROL_ON_ALL_RELATED_FORMS_OK_TO_PROCEED = new Message("This will revert this control back to its base configuration because this is the default form this will also revert this control on all related forms OK to proceed");
    public static final Message THIS_WILL_REVERT_THIS_CONTROL_BACK_TO_ITS_BASE_CONFIGURATION_OK_TO_PROCEED = new Message("This will revert this control back to its base configuration OK to proceed");
    public static final Message THIS_WILL_REVERT_THIS_DATA_ACTION_BACK_TO_ITS_BASE_CONFIGURATION_OK_TO_PROCEED = new Message("This will revert this data action back to its base configuration OK to proceed");
    public static final Message THIS_WILL_REVERT_THIS_FORM_BACK_TO_ITS_BASE_CONFIGURATION_BECAUSE_THIS_IS_THE_DEFAULT_FORM_THIS_WILL_ALSO_REVERT_ALL_RELATED_FORMS_OK_TO_PROCEED = new Message("This will revert this form back to its base configuration because this is the default form this will also revert all related forms OK to proceed");
    public static final Message THIS_WILL_REVERT_THIS_FORM_BACK_TO_ITS_BASE_CONFIGURATION_OK_TO_PROCEED = new Message("This will revert this form back to its base configuration OK to proceed");
    public static final Message THIS_WILL_REVERT_THIS_MODULE_BACK_TO_ITS_BASE_CONFIGURATION_OK_TO_PROCEED = new Message("This will revert this module back to its base configuration OK to proceed");
    public static final Message THIS_WILL_REVERT_THIS_QUERY_BACK_TO_ITS_BASE_CONFIGURATION_OK_TO_PROCEED = new Message("This will revert this query back to its base configuration OK to proceed");
    public static final Message THIS_WILL_REVERT_THIS_SUB_MODULE_BACK_TO_ITS_BASE_CONFIGURATION = new Message("This will revert this sub module back to its base configuration");
    public static final Message THIS_WILL_REVERT_THIS_TABLE_BACK_TO_ITS_BASE_CONFIGURATION = new Message("This will revert this table back to its base configuration");
    public static final Message THIS_WILL_REVERT_THIS_TYPENAME_BACK_TO_ITS_BASE_CONFIGURATION = new Message("This will revert this {0} back to its base configuration");
    public static final Message THIS_YEAR = new Message("This Year");
    public static final Message THREADS = new Message("Threads");
    public static final Message THREAD_COUNT = new Message("Thread Count");
    public static final Message THREAD_COUNT_MUST_BE_GREATER_THAN_ZERO = new Message("Thread count must be greater than zero");
    public static final Message THROWN = new Message("Thrown");
    public static final Message TITLE = new Message("Title");
    public static final Message TO = new Message("To");
    public static final Message TODAY = new Message("Today");
    public static final Message TOP_LEVEL = new Message("Top Level");
    public static final Message TOP_N = new Message("Top {0}");
    public static final Message TOP_RESULTS = new Message("Top Results");
    public static final Message TOTAL = new Message("Total");
    public static final Message TO_ADD_COLUMN_ATTRIBUTE_CHECK_THE_ALLOWED_PROPERTY_FROM_PROPERTY_SHEET_IN_THE_LEFT_PANE = new Message("To add a column attribute, check the allowed property of {0} in the property sheet in the left pane");
    public static final Message TO_SAVE_THIS_OBJECTS = new Message("To save this {0}, correct the following: {1}");
    public static final Message TRACE_THE_NEXT = new Message("Trace the Next");
    public static final Message TREE_DISPLAY_IMPLEMENTATION = new Message("Tree Display Implementation");
    public static final Message TRUE = new Message("True");
    public static final Message TYPE = new Message("Type");
    public static final Message UNABLE_TO_FIND_THE_ROOT_NODE_OF_THIS_DOCUMENT = new Message("Unable to find the root node of this document");
    public static final Message UNABLE_TO_LOCATE_A_FILE_THAT_MATCHES_OBJECTS = new Message("Unable to locate a file that matches {0}");
    public static final Message UNABLE_TO_LOCATE_FILE_OBJECTS = new Message("Unable to locate file {0} within {1}");
    public static final Message UNABLE_TO_PARSE_SOURCE = new Message("Unable to Parse Source");
    public static final Message UNABLE_TO_RESUME_BUSINESS_PROCESS_AFTER_JOB_OBJECTS_1 = new Message("Unable to resume business process after job {0}");
    public static final Message UNABLE_TO_RESUME_BUSINESS_PROCESS_AFTER_JOB_OBJECTS_2 = new Message("Unable to resume business process after job {0}");
    public static final Message UNAPPROVE = new Message("Unapprove");
    public static final Message UNASSIGNED = new Message("Unassigned");
    public static final Message UNAVAILABLE_USER_ACTION = new Message("Unavailable User Action");
    public static final Message UNDEFINED = new Message("Undefined");
    public static final Message UNDER_CONSTRUCTION = new Message("Under Construction");
    public static final Message UNDER_CONSTRUCTION_SMALL_C = new Message("under construction");
    public static final Message UNEXPECTED_MAPPING_TYPE = new Message("Unexpected mapping type: {0}");
    public static final Message UNEXPECTED_NUMBER_OF_TOKENS_FOUND_OBJECTS = new Message("Unexpected number of tokens found: {0}");
    public static final Message UNIQUE_ATTRIBUTES = new Message("Unique Attributes");
    public static final Message UNKNOWN = new Message("Unknown");
    public static final Message UNKNOWN_COLUMN_DEFINITION_FOR_POSITION_LABEL_KEY = new Message("Unknown column definition for position {0}");
    public static final Message UNRECOGNIZED_CONFIGURABLE_COMPONENT_TYPE_NAME = new Message("Unrecognized configurable component type {0}");
    public static final Message UNRECOGNIZED_SITE_TYPE_OBJECTS = new Message("Unrecognized site type: {0}");
    public static final Message UNSPECIFIED = new Message("Unspecified");
    public static final Message UPDATE_ATTRIBUTE = new Message("Update Attribute");
    public static final Message UPDATE_INSERT_QUERIES_ARE_ALLOWED_ONLY_FOR_USERS_BELONGING_TO_THE_SYSTEM_ADMINISTRATOR_ROLE = new Message("Update insert queries are allowed only for users belonging to the system administrator role");
    public static final Message UPDATE_OBJECT = new Message("Update Object");
    public static final Message UPDATE_PROPERTIES = new Message("Update Properties");
    public static final Message UPD_DEL_QUERIES_ALLOWED_FOR_USERS_BELONGING_TO_SYS_ADMIN_ROLE = new Message("Upd del queries allowed for users belonging to sys admin role");
    public static final Message UPLOAD = new Message("Upload");
    public static final Message UPLOADS_WITH_ERRORS = new Message("Uploads with Errors");
    public static final Message UPLOAD_FILE = new Message("Upload File");
    public static final Message UPLOAD_FILES_TO_THE_CURRENT_DIRECTORY = new Message("Upload files to the current directory");
    public static final Message UP_ONE_LEVEL = new Message("Up One Level");
    public static final Message URL = new Message("URL");
    public static final Message USED_MEMORY = new Message("Used Memory");
    public static final Message USER = new Message("User");
    public static final Message USERNAME = new Message("Username");
    public static final Message USERNAME_AND_PASSWORD_DO_NOT_MATCH = new Message("Username and password do not match");
    public static final Message USERNAME_ATTRIBUTE = new Message("Username Attribute");
    public static final Message USERNAME_CANNOT_HAVE_SPACES = new Message("Username Cannot Have Spaces");
    public static final Message USERNAME_LENGTH_CANNOT_BE_LESS_THAN = new Message("Username length cannot be less than {0}");
    public static final Message USERNAME_LENGTH_CANNOT_BE_MORE_THAN = new Message("Username length cannot be more than {0}");
    public static final Message USERNAME_MAXIMUM_LENGTH = new Message("Username Maximum Length");
    public static final Message USERNAME_MINIMUM_LENGTH = new Message("Username Minimum Length");
    public static final Message USERNAME_MINIMUM_LENGTH_CANNOT_BE_GREATER_THAN_USERNAME_MAXIMUM_LENGTH = new Message("Username minimum length cannot be greater than username maximum length");
    public static final Message USERNAME_PARAMETER_NOT_SPECIFIED_BIG_U = new Message("Username Parameter not Specified");
    public static final Message USERS = new Message("Users");
    public static final Message USERS_ADDED_UPDATED = new Message("Users Added Updated");
    public static final Message USERS_ADDED_UPDATED_FROM_OBJECT_EMPLOYEE_DATA = new Message("Users added/updated from {0} employee data");
    public static final Message USER_CLICKED_ACTION = new Message("{0} clicked {1}");
    public static final Message USER_CLICKED_ACTION_WITH_COMMENTS = new Message("{0} clicked {1} with comments: {2}");
    public static final Message USER_CLICKED_SEND_EMAIL_MAIL_SENT_TO_0_ = new Message("User clicked send email, mail sent to {0}");
    public static final Message USER_DATA_PROVIDER = new Message("User Data Provider");
    public static final Message USER_DELETION_DURATION = new Message("User Deletion Duration");
    public static final Message USER_DOES_NOT_HAVE_AN_EMAIL_ADDRESS_DEFINED = new Message("User {0} does not have an email address defined");
    public static final Message USER_HAS_BEEN_REACTIVATED = new Message("User Has Been Reactivated");
    public static final Message USER_HAS_BEEN_SUSPENDED = new Message("User Has Been Suspended");
    public static final Message USER_HAS_NOT_BEEN_ASSIGNED_DEFAULT_CUSTOMER = new Message("User has not been assigned a default {0}");
    public static final Message USER_INFO = new Message("User Info");
    public static final Message USER_INSTRUCTIONS = new Message("User Instructions");
    public static final Message USER_INSTRUCTIONS_ARE_MISSING = new Message("User Instructions are Missing");
    public static final Message USER_INTERFACE = new Message("User Interface");
    public static final Message USER_MUST_BE_ASSIGNED_AT_LEAST_ONE_OBJECTS = new Message("User must be assigned at least one {0}");
    public static final Message USER_NAME_MAXIMUM_LENGTH_PROPERTY_VALUE_SHOULD_BE_BETWEEN_OBJECTS = new Message("User name maximum length property value should be between {0} and {1}");
    public static final Message USER_NAME_MINIMUM_LENGTH_PROPERTY_VALUE_SHOULD_BE_BETWEEN_OBJECTS = new Message("User name minimum length property value should be between {0} and {1}");
    public static final Message USER_OBJECTS_HAS_NOT_BEEN_ASSIGNED = new Message("User {0} has not been assigned");
    public static final Message USER_OBJECTS_NOT_FOUND = new Message("User {0} not found");
    public static final Message USER_PROFILE = new Message("User Profile");
    public static final Message USER_ROOT = new Message("User Root");
    public static final Message USER_SUSPENSION_DURATION = new Message("User Suspension Duration");
    public static final Message USER_TASK = new Message("User Task");
    public static final Message USER_VARIABLE_IS_MISSING = new Message("User Variable is Missing");
    public static final Message USE_ALTERNATE_HEADERS = new Message("Use Alternate Headers");
    public static final Message USE_FILE_UPLOAD_APPLET = new Message("Use File Upload Applet");
    public static final Message USING_OPTIONS_EDIT_ALL = new Message("Using Options Edit All");
    public static final Message UTILITIES = new Message("Utilities");
    public static final Message UTILITY = new Message("Utility");
    public static final Message VALIDATION = new Message("Validation");
    public static final Message VALIDATION_VALUE = new Message("Validation Value");
    public static final Message VALIDATION_VALUES = new Message("Validation Values");
    public static final Message VALUE = new Message("Value");
    public static final Message VALUES = new Message("Values");
    public static final Message VALUE_CAN_NOT_BE_MORE_THAN = new Message("Value can not be more than {0}");
    public static final Message VALUE_FOR_PARAM_IS_NOT_AN_INTEGER = new Message("Value for {0} is not an integer");
    public static final Message VALUE_FOR_PARAM_SHOULD_BE_TRUE_OR_FALSE = new Message("Value for {0} should be true or false");
    public static final Message VALUE_IS_REQUIRED = new Message("Value is Required");
    public static final Message VALUE_NOT_IN_THE_RANGE = new Message("Value not in the range {0}");
    public static final Message VALUE_NOT_MULTIPLE_OF_OBJECTS = new Message("Value not a multiple of {0}");
    public static final Message VALUE_RETURNS_NULL = new Message("Value Returns Null");
    public static final Message VALUE_TOO_LARGE = new Message("Value too large, the maximum is {0}");
    public static final Message VALUE_TOO_SMALL = new Message("Value too small, the minimum is {0}");
    public static final Message VALUE_TO_BE_USED_FOR_USER_IDENTIFIER_ATTRIBUTE = new Message("Value to be used for user identifier attribute");
    public static final Message VARCHAR = new Message("Varchar");
    public static final Message VARIABLE = new Message("Variable");
    public static final Message VARIABLES = new Message("Variables");
    public static final Message VARIABLE_IN_USE = new Message("Variable in use: {0}");
    public static final Message VARIABLE_OBJECTS = new Message("Variable {0}");
    public static final Message VIEW = new Message("View");
    public static final Message VIEW_ALL = new Message("View All");
    public static final Message VIEW_OBJECT = new Message("View {0}");
    public static final Message VIEW_SAVE_FILE = new Message("View Save File");
    public static final Message VISIBLE = new Message("Visible");
    public static final Message VISIBLE_WHEN_NARROW = new Message("Visible When Narrow");
    public static final Message WAITING_JOBS = new Message("Waiting Jobs");
    public static final Message WARNING = new Message("Warning");
    public static final Message WARNINGS = new Message("Warnings");
    public static final Message WARNING_THIS_IS_PRODUCTION_ANY_CHANGE_YOU_MAKE_HERE_WILL_TAKE_EFFECT_IMMEDIATELY = new Message("Warning this is production any change you make here will take effect immediately");
    public static final Message WELCOME_TO_OBJECTS = new Message("Welcome to {0}");
    public static final Message WE_ARE_UNABLE_TO_AUTHORIZE_ACCESS_AT_THIS_TIME = new Message("We are unable to authorize access at this time");
    public static final Message WHAT_CHANGES_DO_YOU_WANT_TO_REVERT = new Message("What changes do you want to revert");
    public static final Message WHAT_WOULD_YOU_LIKE_TO_DO_NEXT = new Message("What would you like to do next");
    public static final Message WHEN_TO_USE = new Message("When to Use");
    public static final Message WHERE = new Message("Where");
    public static final Message WHETHER_OR_NOT_THE_TEST_JOB_SHOULD_ULTIMATELY_FAIL = new Message("Whether or not the test job should ultimately fail");
    public static final Message WIDTH = new Message("Width");
    public static final Message WINDOW = new Message("Window");
    public static final Message WORKFLOW = new Message("Workflow");
    public static final Message WORKFLOWS = new Message("Workflows");
    public static final Message WORKFLOW_CREATED = new Message("Workflow Created");
    public static final Message WOULD_YOU_LIKE_TO_AUTO_GENERATE_ATTRIBUTES_FOR_THIS_TABLE = new Message("Would you like to auto generate attributes for this table");
    public static final Message WRONG_NUMBER_OF_SEGMENTS_FOUND_FOR_GROUP_ENVELOPE = new Message("Wrong number of segments found for group envelope");
    public static final Message WRONG_NUMBER_OF_SEGMENTS_FOUND_FOR_TRANSACTION_ENVELOPE = new Message("Wrong number of segments found for transaction envelope");
    public static final Message WSDL_URL_VALUE = new Message("WSDL URL: {0}");
    public static final Message YES_BIG_Y = new Message("Yes");
    public static final Message YOUR_ACCOUNT_IS_SUSPENDED = new Message("Your Account is Suspended");
    public static final Message YOUR_CHANGES_HAVE_BEEN_SAVED_BUT_WILL_ONLY_TAKE_EFFECT_AFTER_METADATA_RELOADED = new Message("Your changes have been saved but will only take effect after metadata reloaded");
    public static final Message YOUR_JALVOLIO_TECHNICAL_SUPPORT_CONTACT = new Message("Your jalvolio technical support contact");
    public static final Message YOUR_JOB_HAS_BEEN_SUBMITTED_TO_THE_JOB_SERVER = new Message("Your job has been submitted to the job server");
    public static final Message YOUR_PASSWORD_HAS_BEEN_SUCCESSFULLY_CHANGED = new Message("Your password has been successfully changed");
    public static final Message YOUR_PASSWORD_HAS_EXPIRED_AND_NEEDS_TO_BE_CHANGED = new Message("Your password has expired and needs to be changed");
    public static final Message YOU_CAN_ASSIGN_THIS_TASK_TO_A_USER_STORED_IN_ONE_OF_THE_BUSINESS_PROCESS = new Message("You can assign this task to a user stored in one of the business process");
    public static final Message YOU_CAN_FURTHER_RESTRICT_THIS_DATA_ACTION = new Message("You can further restrict this data action");
    public static final Message YOU_CAN_NOT_ACTIVATE_OBJECTS = new Message("You can not activate {0} {1}: {2} {3}");
    public static final Message YOU_CAN_NOT_DELETE_USER_OBJECTS = new Message("You can not delete user {0}");
    public static final Message YOU_CAN_SEND_THIS_NOTIFICATION_TO_A_USER_STORED = new Message("You can send this notification to a user stored");
    public static final Message YOU_CAN_T_REMOVE_THE_DEFAULT_GROUP = new Message("You can't remove the default group");
    public static final Message YOU_CAN_T_REMOVE_THE_DEFAULT_ROLE = new Message("You can't remove the default role");
    public static final Message YOU_HAVE_TO_DEFINE_THE_SQL_FOR_THIS_QUERY_BEFORE = new Message("You have to define the SQL for this query before");
    public static final Message YOU_MUST_PROVIDE_A_VALUE_FOR_OBJECTS = new Message("You must provide a value for {0}");
    public static final Message YOU_MUST_REMOVE_ALL_USERS_FROM_THIS_TYPE_BEFORE_IT_CAN_BE_DELETED = new Message("You must remove all users from this {0} before it can be deleted");
    public static final Message YOU_MUST_SELECT_AT_LEAST_ONE_DAY_OF_MONTH_OR_ONE_DAY_OF_WEEK_FOR_THIS_JOB_TO_RUN = new Message("You must select at least one day of month or one day of week for this job to run");
    public static final Message YOU_MUST_SELECT_AT_LEAST_ONE_HOUR_OF_THE_DAY_FOR_THIS_JOB_TO_RUN = new Message("You must select at least one hour of the day for this job to run");
    public static final Message YOU_MUST_SELECT_AT_LEAST_ONE_MINUTE_OF_THE_HOUR_FOR_THIS_JOB_TO_RUN = new Message("You must select at least one minute of the hour for this job to run");
    public static final Message YOU_MUST_SELECT_AT_LEAST_ONE_MONTH_FOR_THIS_JOB_TO_RUN = new Message("You must select at least one month for this job to run");
    public static final Message YOU_MUST_SELECT_A_FOLDER = new Message("You must select a folder");
    public static final Message YOU_MUST_SPECIFY_A_VARIABLE_ATTRIBUTE = new Message("You must specify a variable attribute");
    public static final Message YOU_MUST_SPECIFY_WHAT_ATTRIBUTE_VALUES_YOU_WANT_TO_UPDATE = new Message("You must specify what attribute values you want to update");
    public static final Message YOU_MUST_SUPPLY_A_VALUE_FOR_AGGREGATE = new Message("You must supply a value for aggregate");
    public static final Message YOU_MUST_SUPPLY_A_VALUE_FOR_CONFIRM_PASSWORD = new Message("You must supply a value for confirm password");
    public static final Message YOU_MUST_SUPPLY_A_VALUE_FOR_CURRENT_PASSWORD = new Message("You must supply a value for current password");
    public static final Message YOU_MUST_SUPPLY_A_VALUE_FOR_GETTER_IMPLEMENTATION_IN_CASE_OF_UNMAPPED_ATTRIBUTE = new Message("You must supply a value for getter implementation in case of unmapped attribute");
    public static final Message YOU_MUST_SUPPLY_A_VALUE_FOR_MAPPING_TYPE = new Message("You must supply a value for mapping type");
    public static final Message YOU_MUST_SUPPLY_A_VALUE_FOR_NEW_PASSWORD = new Message("You must supply a value for new password");
    public static final Message YOU_MUST_SUPPLY_A_VALUE_FOR_OBJECT = new Message("You must supply a value for {0}");
    public static final Message YOU_MUST_SUPPLY_A_VALUE_FOR_PASSWORD = new Message("You must supply a value for password");
    public static final Message YOU_MUST_SUPPLY_A_VALUE_FOR_TYPE = new Message("You must supply a value for type");
    public static final Message YOU_MUST_SUPPLY_A_VALUE_FOR_USERNAME = new Message("You must supply a value for username");
    public static final Message YOU_MUST_SUPPLY_SQL_BEFORE_CONFIGURING_PROMPTS = new Message("You must supply SQL before configuring prompts");
    public static final Message Z_OS = new Message("z/OS");
}
