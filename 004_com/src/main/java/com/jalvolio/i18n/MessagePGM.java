/*
 * Holds the default English wording for labels, tooltips, confirmations, notifications and error
 * messages used by the program, project, milestone, task, request, contract and sourcing-event
 * features. Each entry is a public static final Message built from its English text and marked
 * @InternationalText. There are no methods and no mutable state: callers read a field directly,
 * and every instance is created once, in declaration order, when the class is first initialized.
 * Texts that contain {0} or {1} are patterns, and those numbered markers show where
 * caller-supplied values go.
 */
package com.jalvolio.i18n;

/**
 * The class declares no constructor, so Java gives it a public no-argument one. Nothing here needs
 * an instance, because every member is a static final field. The suppression names are keys for
 * analysis tools. Javac passes over names it does not recognise instead of failing the build.
 */
@SuppressWarnings({"OS_OPEN_STREAM_EXCEPTION_PATH", "javadoc"})
public class MessagePGM {
    // Every entry has the same two-line shape: the @InternationalText annotation, then a static
    // final Message built from a string literal. A new entry should keep both lines. Initializers
    // run in textual order, but no field reads another, so moving a field changes nothing at
    // runtime.
    @InternationalText
    public static final Message ADD_MILESTONES = new Message("Add Milestones");
    @InternationalText
    public static final Message ADD_OBJECTIVES = new Message("Add Objectives");
    @InternationalText
    public static final Message ADD_PROJECTS = new Message("Add Projects");
    // This entry and the next differ only in naming a request or a task. Callers pick whichever
    // matches the object being edited. The same request/task split recurs for the removal
    // confirmations at 26 and 28 and the removal titles at 292 and 294.
    @InternationalText
    public static final Message ADD_SUPPLIERS_TO_THIS_REQUEST = new Message("Add Suppliers to Request");
    @InternationalText
    public static final Message ADD_SUPPLIERS_TO_THIS_TASK = new Message("Add Suppliers to Task");
    @InternationalText
    public static final Message ADD_TEAM_MEMBERS = new Message("Add Team Members");
    @InternationalText
    public static final Message ALLOWED_PROGRAM_IDS = new Message("Allowed Program IDs");
    @InternationalText
    public static final Message ALLOWED_PROJECT_IDS = new Message("Allowed Project IDs");
    // Unlike the short "Allowed ... IDs" labels just above, this text and the next one are full
    // descriptive phrases. One concerns organizations whose members qualify, the other internal
    // users, so they read as explanations of a setting rather than field captions.
    @InternationalText
    public static final Message ALLOWED_ORG_IDS = new Message("List of IDs of organizations, members of which can be team members");
    @InternationalText
    public static final Message ALLOWED_USER_IDS = new Message("List of IDs of internal users that can be team members");
    // Both confirmations end with a question mark and take no arguments. Each names a different
    // object, so the request and task screens can share neither instance without showing the wrong
    // noun.
    @InternationalText
    public static final Message ARE_YOU_SURE_YOU_WANT_TO_REMOVE_THE_SELECTED_SUPPLIERS_FROM_THIS_TASK = new Message("Are you sure you want to remove the selected suppliers from this task?");
    @InternationalText
    public static final Message ARE_YOU_SURE_YOU_WANT_TO_REMOVE_THE_SELECTED_SUPPLIERS_FROM_THIS_REQUEST = new Message("Are you sure you want to remove the selected suppliers from this request?");
    @InternationalText
    public static final Message AS_TEMPLATE = new Message("As Template");
    // The text itself states the accepted spellings: true, false, yes or no, case-insensitive. If
    // the set of values accepted for As Template ever changes, this wording has to change with it,
    // or users will be told to enter values that are rejected.
    @InternationalText
    public static final Message AS_TEMPLATE_IS_NOT_VALID = new Message("As Template is not valid. Must be true, false, yes, or no (case insensitive).");
    @InternationalText
    public static final Message ASSIGNED_BUT_NO_ACTIVITY = new Message("Assigned but no Activity");
    @InternationalText
    public static final Message AUTOMATICALLY_RESCHEDULED_BY_THE_TASK_MONITOR = new Message("Automatically rescheduled by the Task Monitor");
    // The pattern takes two slots. {0} sits inside double quotes, written as \" escapes in the
    // Java literal, and {1} follows it. The text supplies the final period, so an argument should
    // not add its own. With "Design Review" and "is complete" it reads: Automatically start when
    // "Design Review" is complete.
    @InternationalText
    public static final Message AUTOMATICALLY_START_WHEN_OBJECT_CONDITION = new Message("Automatically start when \"{0}\" {1}.");
    @InternationalText
    public static final Message AUTOMATICALLY_STARTED_BY_THE_TASK_MONITOR = new Message("Automatically started by the Task Monitor");
    @InternationalText
    public static final Message AUTOMATICALLY_UPDATED_BY_THE_TASK_MONITOR = new Message("Automatically updated by the Task Monitor");
    @InternationalText
    public static final Message AWAITING_MY_APPROVAL = new Message("Awaiting My Approval");
    @InternationalText
    public static final Message AWARD = new Message("Award");
    @InternationalText
    public static final Message CANNOT_ASSIGN_COMPLETE_OR_CLOSED_PROGRAM_TO_PROJECT = new Message("Cannot assign a complete or closed program to a project.");
    @InternationalText
    public static final Message CANNOT_ASSIGN_STARTED_PROGRAM_TO_PROJECT_DUE_TO_START_DATE = new Message("Cannot assign a started program to a project when the program start date is later than the project start date");
    @InternationalText
    public static final Message CANNOT_CHANGE_AS_TEMPLATE_ATTRIBUTE_AFTER_PROJECT_OR_TEMPLATE_IS_CREATED = new Message("Cannot change As Template attribute after a project or project template is created.");
    // Same two-slot shape as the auto-start text at 38, and shared by the start variant at 58. {0}
    // is the quoted object name and {1} the condition phrase, with the closing period provided by
    // the pattern.
    @InternationalText
    public static final Message CANNOT_COMPLETE_UNTIL_OBJECT_CONDITION = new Message("Cannot complete until \"{0}\" {1}.");
    @InternationalText
    public static final Message CANNOT_CREATE_A_MILESTONE_IN_A_COMPLETE_OR_CLOSED_PROJECT = new Message("Cannot create a Milestone in a Complete or Closed project");
    @InternationalText
    public static final Message CANNOT_START_UNTIL_OBJECT_CONDITION = new Message("Cannot start until \"{0}\" {1}.");
    @InternationalText
    public static final Message CAN_ONLY_DELETE_PROJECTS_IN_UNSCHEDULED_OR_CLOSED_STATE = new Message("Can only delete projects in unscheduled or closed state");
    @InternationalText
    public static final Message CAN_ONLY_DELETE_ROLES_NOT_ASSIGNED_TO_TASK = new Message("Can only delete roles that are not assigned to any Task");
    @InternationalText
    public static final Message CAN_ONLY_MODIFY_PROJECT_START_DATE_IN_UNSCHEDULED_STATE = new Message("Can only modify project start date in unscheduled state");
    // {0} names the item being closed. {1} must be a plural noun, because the sentence reads
    // "until all {1} are complete". Passing a singular word such as "task" would produce
    // ungrammatical output.
    @InternationalText
    public static final Message CANT_CLOSE_OBJECT_UNTIL_ALL_CHILDREN_ARE_COMPLETE = new Message("Can't close {0} until all {1} are complete.");
    // {0} here is a single milestone name placed mid-sentence. The next entry instead appends its
    // {0} after "Milestone(s):" with no space, so whatever is passed there, typically one or more
    // names, sits right against the colon.
    @InternationalText
    public static final Message CANT_DELETE_MILESTONE_ON_WHICH_TASKS_DEPEND = new Message("Can't delete milestone {0} on which tasks depend");
    @InternationalText
    public static final Message CANT_DELETE_MILESTONE_WHICH_HAS_TASKS = new Message("Can't delete a milestone which has tasks. Milestone(s):{0}");
    @InternationalText
    public static final Message CLOSE_OBJECT = new Message("Close: {0}");
    @InternationalText
    public static final Message CLOSED_ISSUES = new Message("Closed Issues");
    @InternationalText
    public static final Message CONFIGURE_APPLICATION = new Message("Configure Application");
    @InternationalText
    public static final Message CONTRACT = new Message("Contract");
    @InternationalText
    public static final Message CONTRACT_APPLICATION_IS_NOT_RUNNING = new Message("Contract Management Application is not running. Please contact the administrator");
    // {0} is the raw input echoed back inside double quotes, so the user sees exactly what failed
    // to parse as a number. The text gives no hint of the expected format.
    @InternationalText
    public static final Message CONTRACT_INVALID_NUMBER = new Message("The input \"{0}\" is not a valid number.");
    @InternationalText
    public static final Message CONTRACT_IS_NOT_LINKED = new Message("Contract is not linked.");
    @InternationalText
    public static final Message CONTRACT_SEARCH = new Message("Contracts Search");
    // Several contract-search fields come in pairs, a full caption and a shorter _LABEL form:
    // "Contract Class"/"Class" here, and likewise for name and number. Each pair holds two
    // independent instances, so editing one does not touch the other.
    @InternationalText
    public static final Message CONTRACT_SEARCH_CONTRACT_CLASS = new Message("Contract Class");
    @InternationalText
    public static final Message CONTRACT_SEARCH_CONTRACT_CLASS_LABEL = new Message("Class");
    @InternationalText
    public static final Message CONTRACT_SEARCH_CONTRACT_COMAPNY_NAME = new Message("Company Name");
    @InternationalText
    public static final Message CONTRACT_SEARCH_CONTRACT_NAME = new Message("Contract Name");
    @InternationalText
    public static final Message CONTRACT_SEARCH_CONTRACT_NAME_LABEL = new Message("Name");
    @InternationalText
    public static final Message CONTRACT_SEARCH_CONTRACT_NUMBER = new Message("Contract Number");
    @InternationalText
    public static final Message CONTRACT_SEARCH_CONTRACT_NUMBER_LABEL = new Message("Number");
    @InternationalText
    public static final Message CONTRACT_SEARCH_CRITERIA = new Message("Enter Contract Search Criteria");
    // "Start Date" here is the same text as START_DATE at 384, but the two are separate Message
    // objects. Rewording one for the contract search leaves the other unchanged.
    @InternationalText
    public static final Message CONTRACT_SEARCH_EFFECTIVE_START_DATE_LABEL = new Message("Start Date");
    @InternationalText
    public static final Message CONTRACT_SEARCH_EFFECTIVE_END_DATE_LABEL = new Message("End Date");
    // The search errors come in value/operator pairs for company name, name and number. One asks
    // for the text to be entered, the other for the comparison operator to be chosen, so a form
    // can report each missing part separately.
    @InternationalText
    public static final Message CONTRACT_SEARCH_ERROR_COMPANY_NAME = new Message("Please enter company name.");
    @InternationalText
    public static final Message CONTRACT_SEARCH_ERROR_COMPANY_NAME_OPERATOR = new Message("Please select company name operator.");
    @InternationalText
    public static final Message CONTRACT_SEARCH_ERROR_NAME = new Message("Please enter name.");
    @InternationalText
    public static final Message CONTRACT_SEARCH_ERROR_NAME_OPERATOR = new Message("Please select name operator.");
    @InternationalText
    public static final Message CONTRACT_SEARCH_ERROR_NUMBER = new Message("Please enter number.");
    @InternationalText
    public static final Message CONTRACT_SEARCH_ERROR_NUMBER_OPERATOR = new Message("Please select number operator.");
    // Lists the four criteria the search accepts: name, code, class, or supplier/company name. The
    // shorter prompt at 220 mentions only name or code.
    @InternationalText
    public static final Message CONTRACT_SEARCH_ERROR_SEARCH_FEILDS = new Message("Please enter name, code, class or supplier/company name to initiate the search.");
    @InternationalText
    public static final Message CONTRACT_SEARCH_ERROR_SUPPLIER_OR_COMPANY_NAME = new Message("Please select supplier or enter company name.");
    @InternationalText
    public static final Message CONTRACT_SEARCH_MATCHING_CONTRACTS = new Message("Matching Contracts");
    @InternationalText
    public static final Message CONTRACT_SEARCH_OR = new Message("OR");
    @InternationalText
    public static final Message CONTRACT_SEARCH_SUPPLIER_LABEL = new Message("Internal Contact");
    @InternationalText
    public static final Message CONTRACT_SEARCH_SELECT_SUPPLIER_OR_COMPANY_NAME = new Message("Select supplier or enter company name");
    @InternationalText
    public static final Message CONTRACT_SUMMARY = new Message("Contract Summary");
    // A single "(s)" form covers both one and many, so callers need no plural handling. The
    // minutes text at 164 follows the same rule. Only {0}, the count, is filled in.
    @InternationalText
    public static final Message DURATION_IN_DAYS = new Message("{0} day(s)");
    @InternationalText
    public static final Message DURATION_IN_HOURS = new Message("{0} hour(s)");
    @InternationalText
    public static final Message EVENT_SUMMARY = new Message("Event Summary");
    @InternationalText
    public static final Message ENTER_SEARCH_CRITERIA = new Message("Enter Search Criteria");
    @InternationalText
    public static final Message GO_TO_CONTRACT = new Message("Go To Contract");
    @InternationalText
    public static final Message GO_TO_EVENT = new Message("Go To Event");
    @InternationalText
    public static final Message GROUPS_CAN_CLOSE_REQUESTS = new Message("Groups with Close Request permission");
    @InternationalText
    public static final Message GROUPS_CAN_COMPLETE_TASKS = new Message("Groups with Complete Task permission");
    @InternationalText
    public static final Message HOURS_WORKED_PER_DAY = new Message("Hours Worked per Day");
    // This text is assembled when the class initializes, by concatenating literals with the U+00AE
    // registered sign. String.valueOf turns each char into a one-character string. Because a
    // method call is involved, the result is not a compile-time constant, though it is still fixed
    // once initialized.
    @InternationalText
    public static final Message IBM_BANNER_TITLE_PGM = new Message("Veldmark" + String.valueOf('\u00ae') + " Orvana" + String.valueOf('\u00ae') + " Program Management");
    @InternationalText
    public static final Message IN_JEOPARDY = new Message("In Jeopardy");
    @InternationalText
    public static final Message INSUFFICIENT_TASK_DETAIL_TO_CREATE_CHART = new Message("Insufficient task detail to create chart.");
    @InternationalText
    public static final Message INVALID_CATEGORY_DATASOURCE_IT_MUST_BE_MASTER = new Message("Invalid Category data source: {0}. It must be Master.");
    @InternationalText
    public static final Message MATCHING_SOURCING_EVENTS = new Message("Matching Sourcing Events");
    @InternationalText
    public static final Message MILESTONE_BATCH_PROCESSOR = new Message("Milestone Batch Processor");
    @InternationalText
    public static final Message MINUTES = new Message("{0} minute(s)");
    @InternationalText
    public static final Message MISCELLANEOUS_INFO = new Message("Miscellaneous Info");
    @InternationalText
    public static final Message MY_ACTIVE_REQUESTS = new Message("My Active Requests");
    @InternationalText
    public static final Message MY_ACTIVE_TASKS = new Message("My Active Tasks");
    @InternationalText
    public static final Message MY_CLOSED_ISSUES = new Message("My Closed Issues");
    @InternationalText
    public static final Message MY_COMPLETED_TASKS = new Message("My Completed Tasks");
    @InternationalText
    public static final Message MY_ISSUES = new Message("My Issues");
    @InternationalText
    public static final Message MY_OPEN_ISSUES = new Message("My Open Issues");
    @InternationalText
    public static final Message MY_PIPELINE = new Message("My Pipeline");
    @InternationalText
    public static final Message MY_REQUESTS = new Message("My Requests");
    @InternationalText
    public static final Message MY_SAVINGS = new Message("My Savings");
    @InternationalText
    public static final Message MY_TASKS = new Message("My Tasks");
    @InternationalText
    public static final Message NOTIFICATIONS_PROJECT_STATUS_CHANGED = new Message("Notifications - Project Status Changed");
    @InternationalText
    public static final Message NOTIFICATIONS_TASK_DELAYED = new Message("Notifications - Task Delayed");
    @InternationalText
    public static final Message NOTIFICATIONS_TASK_IN_JEOPARDY = new Message("Notifications - Task In Jeopardy");
    @InternationalText
    public static final Message NOTIFICATIONS_TASK_OFF_TRACK = new Message("Notifications - Task Off Track");
    @InternationalText
    public static final Message NOTIFICATIONS_TASK_REMINDER = new Message("Notifications - Task Reminder");
    @InternationalText
    public static final Message NOTIFICATIONS_TASK_STARTED = new Message("Notifications - Task Started");
    // In these status texts {0} opens the sentence, so whatever is passed becomes its first word
    // and should be capitalised. The "already" variants end with an exclamation mark. The two at
    // 208 and 210 append a past-tense word with no punctuation.
    @InternationalText
    public static final Message OBJECT_HAS_ALREADY_STARTED = new Message("{0} has already started!");
    @InternationalText
    public static final Message OBJECT_HASNT_STARTED = new Message("{0} hasn't started!");
    @InternationalText
    public static final Message OBJECT_IS_ALREADY_COMPLETE = new Message("{0} is already complete!");
    @InternationalText
    public static final Message OBJECT_IS_ALREADY_SCHEDULED = new Message("{0} is already scheduled!");
    @InternationalText
    public static final Message OBJECT_SCHEDULED = new Message("{0} Scheduled");
    @InternationalText
    public static final Message OBJECT_STARTED = new Message("{0} Started");
    @InternationalText
    public static final Message OFF_TRACK = new Message("Off Track");
    @InternationalText
    public static final Message ON_TRACK = new Message("On Track");
    @InternationalText
    public static final Message OPEN_ISSUES = new Message("Open Issues");
    @InternationalText
    public static final Message PIPELINE = new Message("Pipeline");
    @InternationalText
    public static final Message PLEASE_ENTER_NAME_OR_CODE_TO_INITIATE_THE_SEARCH = new Message("Please enter name or code to initiate the search.");
    @InternationalText
    public static final Message PO_BOX_ADDRESS = new Message("PO Box Address");
    @InternationalText
    public static final Message PROGRAM = new Message("Program");

    // This line ends with a colon and gives no reason of its own. The entry at 229 is a full
    // standalone sentence. The entries at 231 and 233 each take {0}, a list of project names,
    // followed by the pattern's own closing period.
    @InternationalText
    public static final Message PROGRAM_CANNOT_BE_STARTED = new Message("The Program cannot be started:");
    @InternationalText
    public static final Message PROGRAM_CANNOT_BE_STARTED_NO_PROJECTS = new Message("The Program cannot be started as there are no projects in the program.");
    @InternationalText
    public static final Message PROGRAM_CANNOT_BE_STARTED_NO_TASK_IN_PROJECTS = new Message("There are no tasks in the following project(s): {0}.");
    @InternationalText
    public static final Message PROGRAM_CANNOT_BE_STARTED_TASKS_UNASSIGNED_IN_PROJECTS = new Message("There are unassigned tasks in the following project(s): {0}.");

    // Program and project closing use separate confirmations because the cascade differs. Closing
    // a program also closes its linked projects, while closing a project (246) reaches only
    // milestones and tasks. Both limit the effect to items that are not complete.
    @InternationalText
    public static final Message PROGRAM_CLOSE_CONFIRMATION = new Message("You are about to close this program, resulting in the closing of all linked Projects, Milestones and Tasks that are not complete. Are you sure?");
    @InternationalText
    public static final Message PROGRAM_DETAILS = new Message("Program Details");
    @InternationalText
    public static final Message PROGRAM_MANAGEMENT = new Message("Program Management");
    @InternationalText
    public static final Message PROJECT_BATCH_PROCESSOR = new Message("Project Batch Processor");
    // The sentence tells the user to move the date before scheduling. It takes no date argument,
    // so the past date itself is not shown.
    @InternationalText
    public static final Message PROJECT_CANNOT_BE_SCHEDULED_IN_THE_PAST = new Message("Project is currently scheduled on a date in the past. Please change the date to a future date and then schedule the Project.");
    @InternationalText
    public static final Message PROJECT_CLOSE_CONFIRMATION = new Message("You are about to close this project, resulting in the closing of all linked Milestones and Tasks that are not complete. Are you sure?");
    @InternationalText
    public static final Message PROJECT_SCHEDULED_MESSAGE = new Message("Project, milestones and tasks have been scheduled and will start automatically according to the dates specified.");
    // These subject and body entries hold only short caption text, such as "Project Status Changed
    // Body", with no placeholders. The same pattern repeats for task delayed, jeopardy, off-track,
    // reminder and started at 412 through 466.
    @InternationalText
    public static final Message PROJECT_STATUS_CHANGED_BODY = new Message("Project Status Changed Body");
    @InternationalText
    public static final Message PROJECT_STATUS_CHANGED_SUBJECT = new Message("Project Status Changed Subject");
    @InternationalText
    public static final Message PROJECT_TRACKING = new Message("Project Tracking");
    @InternationalText
    public static final Message PROJECT_TEMPLATE = new Message("Project Template");
    // The project-template tooltips each describe one action: clone, create, delete, edit, save or
    // send. CREATE at 260 and CREATE_TOOLTIP at 262 differ only by the "Create:" prefix, so they
    // remain distinct instances.
    @InternationalText
    public static final Message PROJECT_TEMPLATE_CLONE_TOOLTIP = new Message("Create one or more copies of this Project Template");
    @InternationalText
    public static final Message PROJECT_TEMPLATE_CREATE = new Message("Create Project Template");
    @InternationalText
    public static final Message PROJECT_TEMPLATE_CREATE_TOOLTIP = new Message("Create: Project Template");
    @InternationalText
    public static final Message PROJECT_TEMPLATE_DELETE_SELECTED_TOOLTIP = new Message("Delete selected Project Templates");
    @InternationalText
    public static final Message PROJECT_TEMPLATE_DELETE_TOOLTIP = new Message("Delete Project Template");
    @InternationalText
    public static final Message PROJECT_TEMPLATE_DETAILS = new Message("Project Template Details");
    @InternationalText
    public static final Message PROJECT_TEMPLATE_EDIT_TOOLTIP = new Message("Edit Project Template");
    @InternationalText
    public static final Message PROJECT_TEMPLATE_SAVE = new Message("Save as a Project Template");
    @InternationalText
    public static final Message PROJECT_TEMPLATE_SAVE_TOOLTIP = new Message("Save Project Template");
    @InternationalText
    public static final Message PROJECT_TEMPLATE_SEND_TOOLTIP = new Message("Send this Project Template to a colleague");
    @InternationalText
    public static final Message PROJECT_TEMPLATE_TRACKING = new Message("Project Template Tracking");
    @InternationalText
    public static final Message PROJECTED_SAVINGS = new Message("Projected Savings");
    @InternationalText
    public static final Message PROJECT_VALUE = new Message("Project Value");
    @InternationalText
    public static final Message PROVIDE_UNIQUE_USERNAME = new Message("Please provide unique username");
    // {0} follows a spaced hyphen. Similarly, CLOSE_OBJECT at 72 puts {0} after a colon and space,
    // so both read as a verb followed by the item's name.
    @InternationalText
    public static final Message REJECT_OBJECT = new Message("Reject - {0}");
    @InternationalText
    public static final Message REJECTED = new Message("Rejected");
    @InternationalText
    public static final Message REMOVE_SUPPLIERS = new Message("Remove Suppliers");
    @InternationalText
    public static final Message REMOVE_SUPPLIERS_FROM_THIS_REQUEST = new Message("Remove Suppliers from Request");
    @InternationalText
    public static final Message REMOVE_SUPPLIERS_FROM_THIS_TASK = new Message("Remove Suppliers from Task");
    @InternationalText
    public static final Message REQUEST_DETAILS = new Message("Request Details");
    @InternationalText
    public static final Message REQUEST_LINK_CONTRACT = new Message("Link Contract");
    @InternationalText
    public static final Message REQUEST_LINK_SOURCING_EVENT = new Message("Link Sourcing Event");
    @InternationalText
    public static final Message REQUEST_MANAGEMENT = new Message("Request Management");
    // This is a caption and a description for one setting. The description at 306 says the
    // configured text is what a user sees on submitting a request. REQUEST_SUBMITTED_TITLE at 308
    // is a separate pattern with {0} before "Submitted".
    @InternationalText
    public static final Message REQUEST_SUBMITTED_MESSAGE = new Message("Request Submit Message");
    @InternationalText
    public static final Message REQUEST_SUBMITTED_MESSAGE_DESCRIPTION = new Message("This is the message that will be displayed to a user when they submit a request.");
    @InternationalText
    public static final Message REQUEST_SUBMITTED_TITLE = new Message("{0} Submitted");
    @InternationalText
    public static final Message REQUEST_TRACKING = new Message("Request Tracking");
    @InternationalText
    public static final Message REQUEST_UPLOADER_CAN_NOT_CHANGE_STATUS_OF_SUBMITTED_REQUEST = new Message("You can not change request status to 'Incomplete' once it is 'Submitted'.");
    @InternationalText
    public static final Message REQUEST_UPLOADER_CLOSED_REQUEST_CAN_NOT_BE_EDITED = new Message("Closed Request can not be edited.");
    @InternationalText
    public static final Message REQUEST_UPLOADER_CATEGORY_CRITERIA_IS_NOT_VALID = new Message("Category criteria is not valid.");
    // The category and supplier "does not exist" errors both end by saying only existing records
    // can be used. The "criteria is not valid" pair at 316 and 332 instead takes no name at all.
    @InternationalText
    public static final Message REQUEST_UPLOADER_CATEGORY_DOES_NOT_EXISTS = new Message("Category does not exist in the system. Only existing category can be used.");
    @InternationalText
    public static final Message REQUEST_UPLOADER_INVALID_SUBMITTED_VALUE = new Message("Invalid value in Submitted column.");
    @InternationalText
    public static final Message REQUEST_UPLOADER_REQUEST_TYPE_CAN_NOT_BE_CHANGED = new Message("Request type can not be changed.");
    @InternationalText
    public static final Message REQUEST_UPLOADER_SUBMITTED = new Message("Submitted");
    @InternationalText
    public static final Message REQUEST_UPLOADER_SUPPLIER_DOES_NOT_EXISTS = new Message("Supplier does not exist in the system. Only existing supplier can be used.");
    @InternationalText
    public static final Message REQUEST_UPLOADER_SUPPLIER_NAME = new Message("Supplier Name");
    // {0} is a user identifier. The task-side counterpart at 506 has the same slot, and 508 uses
    // the same slot for ownership of a task.
    @InternationalText
    public static final Message REQUEST_UPLOADER_USER_IS_NOT_PERMITTED_TO_BE_ASSIGNED_TO_THE_REQUEST = new Message("User {0} is not permitted to be assigned to the request.");
    @InternationalText
    public static final Message REQUEST_UPLOADER_SUPPLIER_CRITERIA_IS_NOT_VALID = new Message("Supplier criteria is not valid.");
    // No argument is taken, so the message does not say which suppliers matched. The text only
    // reports that more than one was found.
    @InternationalText
    public static final Message REQUEST_UPLOADER_MULTIPLE_SUPPLIER = new Message("Multiple suppliers were found in the system.");
    @InternationalText
    public static final Message REQUESTOR = new Message("Requestor");
    @InternationalText
    public static final Message REQUISITION_DETAILS = new Message("Requisition Details");
    @InternationalText
    public static final Message REQUISITION_ITEM_DETAILS = new Message("Requisition Item Details");
    @InternationalText
    public static final Message REQUISITION_TRACKING = new Message("Requisition Tracking");
    @InternationalText
    public static final Message REQUISITIONER = new Message("Requisitioner");
    @InternationalText
    public static final Message RULE_MUST_HAVE_EITHER_RELATED_TASK_OR_RELATED_MILESTONE = new Message("Rule must have either a related task or a related milestone.");
    @InternationalText
    public static final Message RULE_TYPE_AND_DESCRIPTION = new Message("Rule Type and Description");
    @InternationalText
    public static final Message SAVINGS_LOG = new Message("Savings Log");
    @InternationalText
    public static final Message SAVINGS_SPLIT_DETAILS = new Message("Savings Split Details");
    @InternationalText
    public static final Message SCHEDULED = new Message("Scheduled");
    // This caption and the description at 358 both tie workflow execution to the Task Monitor job
    // and to automatic project updates.
    @InternationalText
    public static final Message SHOULD_EXECUTE_WORKFLOW_ON_UPDATEALL = new Message("Execute Workflows for Task Monitor Job and Automatic Project Update");
    @InternationalText
    public static final Message SHOULD_EXECUTE_WORKFLOW_ON_UPDATEALL_DESC = new Message("Should execute workflows on updated objects as part of Task Monitor Job and automatic project update.");
    @InternationalText
    public static final Message SOURCING_APPLICATION_IS_NOT_RUNNING = new Message("Sourcing Application is not running. Please contact the administrator");
    @InternationalText
    public static final Message RECEIVED_EMPTY_RESPONSE_FROM_SOURCING_SERVICES = new Message("Received empty response from Sourcing services.");
    @InternationalText
    public static final Message SOURCING_DRIVER = new Message("Sourcing Driver");
    @InternationalText
    public static final Message SOURCING_EVENT = new Message("Sourcing Event");
    @InternationalText
    public static final Message SOURCING_EVENT_IS_NOT_LINKED = new Message("Sourcing Event is not linked");
    @InternationalText
    public static final Message SOURCING_EVENT_DETAILS = new Message("Sourcing Event Details");
    @InternationalText
    public static final Message SOURCING_EVENT_SEARCH = new Message("Sourcing Event Search");
    // The two \n escapes put a blank line between the sentence and the {0} exception details.
    // Those breaks only show where the output keeps newline characters.
    @InternationalText
    public static final Message SOURCING_SEARCH_SERVICES_EXCEPTION = new Message("An exception was received while calling Sourcing services.  Please note the details below.\n\n{0}");
    @InternationalText
    public static final Message SOURCING_SEARCH_SERVICES_FAILED = new Message("Sourcing search services failed.");
    @InternationalText
    public static final Message SPECIFIES_WHEN_A_WORK_DAY_BEGINS = new Message("Specifies when a work day begins");
    @InternationalText
    public static final Message SPECIFIES_WHEN_A_WORK_DAY_ENDS = new Message("Specifies when a work day ends");
    // The escaped \" pairs put business days in literal double quotes inside the Java string.
    @InternationalText
    public static final Message SPECIFIES_WHICH_DAYS_WORK_IS_DONE = new Message("Specifies which days tasks are worked (i.e. \"business days\").");
    @InternationalText
    public static final Message START_DATE = new Message("Start Date");
    // The sentence reports two outcomes at once: the task did start, and building its notification
    // then failed. {0} carries the failure reason.
    @InternationalText
    public static final Message START_TASK_NOTIFICATION_ERROR = new Message("The task has been started. The system failed to construct the notification message. Reason: {0}");
    @InternationalText
    public static final Message STREET_ADDRESS = new Message("Street Address");
    @InternationalText
    public static final Message SUPPLIERS = new Message("Suppliers");
    // {0} appears twice, so one argument fills both places, and {1} is the start value of that
    // item. With "project" and a date it names the project twice around the date. The short form
    // at 394 drops the date and uses {0} once.
    @InternationalText
    public static final Message TASK_CANNOT_BE_SCHEDULED_TO_START_BEFORE_OBJECT = new Message("The {0} is scheduled to start on {1}. Task cannot be scheduled to start before the {0}.");
    @InternationalText
    public static final Message TASK_CANNOT_BE_SCHEDULED_TO_START_BEFORE_OBJECT_SHORT = new Message("Task cannot be scheduled to start before the {0}.");
    @InternationalText
    public static final Message TASK_CANNOT_BE_STARTED_MANUALLY_BECAUSE_OF_AUTOSTART_RULE = new Message("Task cannot be started manually because it has auto-start rules.");
    // {0} holds a description of the blocking rule. The start counterpart at 404 uses the same
    // slot.
    @InternationalText
    public static final Message TASK_CANNOT_COMPLETE_BECAUSE_THE_FOLLOWING_RULE_IS_NOT_YET_SATISFIED = new Message("Task cannot be marked complete because the following rule is not yet satisfied: {0}");
    // The trailing three dots show that this text is only a lead-in, with the milestone or task
    // named afterwards. The same holds for the start and auto-start variants at 402 through 408,
    // 454 and 456.
    @InternationalText
    public static final Message TASK_CANNOT_COMPLETE_UNTIL_THE_FOLLOWING_MILESTONE = new Message("Task cannot complete until the following milestone...");
    @InternationalText
    public static final Message TASK_CANNOT_COMPLETE_UNTIL_THE_FOLLOWING_TASK = new Message("Task cannot complete until the following task...");
    @InternationalText
    public static final Message TASK_CANNOT_START_BECAUSE_THE_FOLLOWING_RULE_IS_NOT_YET_SATISFIED = new Message("Task cannot start because the following rule is not yet satisfied: {0}");
    @InternationalText
    public static final Message TASK_CANNOT_START_UNTIL_THE_FOLLOWING_MILESTONE = new Message("Task cannot start until the following milestone...");
    @InternationalText
    public static final Message TASK_CANNOT_START_UNTIL_THE_FOLLOWING_TASK = new Message("Task cannot start until the following task...");
    // Two slots: {0} names who completed the task and {1} when. Reversing the arguments would
    // produce a sentence with the date and the user swapped.
    @InternationalText
    public static final Message TASK_COMPLETE_SUMMARY = new Message("Task was completed by {0} on {1}.");
    @InternationalText
    public static final Message TASK_DELAYED_BODY = new Message("Task Delayed Body");
    @InternationalText
    public static final Message TASK_DELAYED_SUBJECT = new Message("Task Delayed Subject");
    // {0} names the proposed dependency, the item that would close a loop back to this task.
    @InternationalText
    public static final Message TASK_HAS_CIRCULAR_DEPENDENCY = new Message("Task cannot depend on {0} because that will create a circular dependency.");
    @InternationalText
    public static final Message TASK_IN_JEOPARDY_BODY = new Message("Task In Jeopardy Body");
    @InternationalText
    public static final Message TASK_IN_JEOPARDY_SUBJECT = new Message("Task In Jeopardy Subject");
    @InternationalText
    public static final Message TASK_IS_CONFIGURED_TO_AUTOMATICALLY_START_ON_THIS_DATE_SEE_RULES_TAB_FOR_MORE_INFORMATION = new Message("Task is configured to automatically start on this date.  See the \"Rules\" tab for details.");
    // The descriptions define two escalation measures from Off Track to In Jeopardy. One is a
    // number of days. The other is a percentage of task duration measured back from the scheduled
    // end. As worded, 20 on a 10-day task is the final 2 days.
    @InternationalText
    public static final Message TASK_JEOPARDY_GRACE_DAYS = new Message("Jeopardy Grace Days");
    @InternationalText
    public static final Message TASK_JEOPARDY_GRACE_DAYS_DESC = new Message("Number of Days that a Task is Off Track before it is considered In Jeopardy.");
    @InternationalText
    public static final Message TASK_JEOPARDY_ZONE_PERCENTAGE = new Message("Jeopardy Zone Percentage");
    @InternationalText
    public static final Message TASK_JEOPARDY_ZONE_PERCENTAGE_DESC = new Message("Jeopardy Zone, in terms of percentage of Task Duration until the Scheduled End Date, when Off Track status is escalated to In Jeopardy.");
    @InternationalText
    public static final Message TASK_LINK_CONTRACT = new Message("Link Contract");
    @InternationalText
    public static final Message TASK_LINK_SOURCING_EVENT = new Message("Link Sourcing Event");
    @InternationalText
    public static final Message TASK_MANAGEMENT = new Message("Task Management");
    @InternationalText
    public static final Message TASK_MAXIMUM_LEEWAY_DAYS = new Message("Maximum Leeway Days");
    // The text's own example pairs 5 leeway days with a weekly update of Percent Complete.
    @InternationalText
    public static final Message TASK_MAXIMUM_LEEWAY_DAYS_DESC = new Message("Maximum Task Leeway in Days, e.g. 5 if user must update Percent Complete each week.");
    @InternationalText
    public static final Message TASK_MONITOR = new Message("Task Monitor");
    // The job description names three duties: updating status, alerting or reminding assignees,
    // and sending notifications. Its short title is at 442 and the job name at 539.
    @InternationalText
    public static final Message TASK_MONITOR_JOB_DESCRIPTION = new Message("Monitors the execution of tasks to automatically update status, alert/remind assignees, and send notifications.");
    @InternationalText
    public static final Message TASK_OFF_TRACK_BODY = new Message("Task Off Track Body");
    @InternationalText
    public static final Message TASK_OFF_TRACK_SUBJECT = new Message("Task Off Track Subject");
    @InternationalText
    public static final Message TASK_REMINDER_BODY = new Message("Task Reminder Body");
    @InternationalText
    public static final Message TASK_REMINDER_SUBJECT = new Message("Task Reminder Subject");
    @InternationalText
    public static final Message TASK_SHOULD_AUTOMATICALLY_START_WHEN_THE_FOLLOWING_MILESTONE = new Message("Task should automatically start when the following milestone...");
    @InternationalText
    public static final Message TASK_SHOULD_AUTOMATICALLY_START_WHEN_THE_FOLLOWING_TASK = new Message("Task should automatically start when the following task...");
    @InternationalText
    public static final Message TASK_SOURCING_EVENT = new Message("Sourcing Event");
    @InternationalText
    public static final Message TASK_STARTED_BODY_FOR_ASSIGNEE = new Message("Task Started Body (for assignee)");
    @InternationalText
    public static final Message TASK_STARTED_BODY_FOR_TEAM = new Message("Task Started Body (for team)");
    @InternationalText
    public static final Message TASK_STARTED_SUBJECT_FOR_ASSIGNEE = new Message("Task Started Subject (for assignee)");
    @InternationalText
    public static final Message TASK_STARTED_SUBJECT_FOR_TEAM = new Message("Task Started Subject (for team)");
    // {0} names the user who started the task. The monitor-driven variants at 40 through 42 and
    // 470 take no argument.
    @InternationalText
    public static final Message TASK_STARTED_BY_USER = new Message("Task started by {0}.");
    @InternationalText
    public static final Message TASK_STATUS_CHANGED_BY_THE_TASK_MONITOR = new Message("Status changed by the Task Monitor");
    @InternationalText
    public static final Message TASK_UPDATE_FREQUENCY = new Message("Update Frequency");
    @InternationalText
    public static final Message TASK_UPDATE_FREQUENCY_DESC = new Message("The amount of time, relative to the taskï¿½s duration, that the user has to update the taskï¿½s \"Percent Complete\" before the task may be considered \"Off Track\".");
    @InternationalText
    public static final Message TASK_UPLOADER_BATCH_PROCESSOR = new Message("Task Batch Processor");
    // {0} sits directly against the word Complete with no space, so whatever is passed appears
    // glued to it. {1} follows a colon and space.
    @InternationalText
    public static final Message TASK_UPLOADER_CAN_NOT_IMPORT_A_TASK_INTO_CLOSED = new Message("Can not import a task into the closed or Complete{0}: {1}");
    @InternationalText
    public static final Message TASK_UPLOADER_COMPLETED_BY_PROCESSOR = new Message("Completed by task uploader processor");
    // These uploader errors each take {0} as the subject, such as a user, role or task name,
    // placed at the end or inside the sentence.
    @InternationalText
    public static final Message TASK_UPLOADER_COULD_NOT_FIND_ASSIGNED_USER = new Message("Could not find the assigned user: {0}");
    @InternationalText
    public static final Message TASK_UPLOADER_CURRENT_USER_DOES_NOT_HAVE_PGM_APPLICATION_ENABLED = new Message("Current user {0} does not have Program Management Application enabled");
    @InternationalText
    public static final Message TASK_UPLOADER_INVALID_ASSIGNED_ROLE = new Message("Invalid assigned role: {0}");
    @InternationalText
    public static final Message TASK_UPLOADER_MISSING_TASK_NAME = new Message("Missing task name");
    @InternationalText
    public static final Message TASK_UPLOADER_NOT_ALLOWED_TO_CREATE_TASK_BASED_ON_TASK_ID = new Message("It is not allowed to create task based on task id");
    @InternationalText
    public static final Message TASK_UPLOADER_NOT_ALLOWED_TO_UPDATE_DURATION_FOR_THE_COMPLETE_TASK = new Message("It is not allowed to update duration attribute for the task {0}");
    @InternationalText
    public static final Message TASK_UPLOADER_NOT_ALLOWED_TO_UPDATE_PROJECT_OR_MILESTONE_FOR_THE_TASK = new Message("It is not allowed to update project or milestone for the task {0}");
    @InternationalText
    public static final Message TASK_UPLOADER_NOT_ALLOWED_TO_UPDATE_STATUS_OR_TYPE_FOR_THE_TASK = new Message("It is not allowed to update status or type attribute for the task {0}");
    @InternationalText
    public static final Message TASK_UPLOADER_NOT_ALLOWED_TO_UPDATE_PERCENT_COMPLETE_FOR_THE_INACTIVE_TASK = new Message("It is not allowed to update percent complete attribute for the inactive task {0}");
    @InternationalText
    public static final Message TASK_UPLOADER_NOT_ALLOWED_TO_UPDATE_ASSIGNED_USER_FOR_THE_COMPLETE_TASK = new Message("It is not allowed to update assigned user attribute for the complete task {0}");
    @InternationalText
    public static final Message TASK_UPLOADER_OBJECT_COULD_NOT_BE_UPDATED = new Message("{0} could not be updated.");
    // The slots are out of reading order: {1} is the object and appears first, while {0} is the
    // attribute and appears last. Callers must still pass the attribute first.
    @InternationalText
    public static final Message TASK_UPLOADER_SPECIFIED_ATTRIBUTE_IS_INVALID_OBJECT = new Message("Specified object {1} is not valid for the attribute {0}");
    @InternationalText
    public static final Message TASK_UPLOADER_USER_IS_NOT_PERMITTED_TO_BE_ASSIGNED_TO_THE_TASK = new Message("User {0} is not permitted to be assigned to the task");
    @InternationalText
    public static final Message TASK_UPLOADER_USER_IS_NOT_PERMITTED_TO_BE_THE_OWNER_OF_THE_TASK = new Message("User {0} is not permitted to be the owner of the task");
    @InternationalText
    public static final Message TEAM = new Message("Team");
    // {0} is the count of unassigned tasks. "task(s)" covers both one and many. The no-tasks case
    // at 514 has its own text.
    @InternationalText
    public static final Message THE_PROJECT_CANNOT_BE_SCHEDULED_UNTIL_ALL_TASKS_ARE_ASSIGNED = new Message("The project cannot be scheduled. You have {0} unassigned task(s).");
    @InternationalText
    public static final Message THE_PROJECT_CANNOT_BE_SCHEDULED_WITHOUT_TASKS = new Message("The project cannot be scheduled. Project needs at least one task before it can be scheduled.");
    @InternationalText
    public static final Message TOO_MANY_TASKS_TO_DISPLAY = new Message("Too many tasks to display.  Try displaying fewer milestones and/or filtering which tasks to display.");
    @InternationalText
    public static final Message TYPE = new Message("Type");
    // {0} is the offending type value. The pattern adds the closing period.
    @InternationalText
    public static final Message TYPE_IS_NOT_VALID = new Message("Type is not valid: {0}.");
    @InternationalText
    public static final Message UNSCHEDULED = new Message("Unscheduled");
    // {0} is a project count and {1} a duration with "ms" attached directly. For 12 and 340 it
    // reads "Updated 12 projects in 340ms."
    @InternationalText
    public static final Message UPDATED_NUM_PROJECTS_IN_MS = new Message("Updated {0} projects in {1}ms.");
    @InternationalText
    public static final Message USER_DOES_NOT_HAVE_PERMISSION_TO_EDIT_PROGRAM = new Message("Selected user does not have permission to edit a program.");
    @InternationalText
    public static final Message VIEW_GANTT_CHART = new Message("View Gantt Chart");
    @InternationalText
    public static final Message VIEW_TASK_LIST = new Message("View Task List");
    @InternationalText
    public static final Message WORK_DAYS = new Message("Work Days");
    @InternationalText
    public static final Message WORK_DAYS_END_AT = new Message("Work Day Ends");
    @InternationalText
    public static final Message WORK_DAYS_START_AT = new Message("Work Day Begins");

    // This text differs from TASK_MONITOR at 442 by the word Job, so the two are not
    // interchangeable.
    @InternationalText
    public static final Message TASK_MONITOR_JOB = new Message("Task Monitor Job");
    @InternationalText
    public static final Message USER_IDS_ASSIGNED_TO_CATEGORIES = new Message("User IDs assigned to categories");
    @InternationalText
    public static final Message YOU_ARE_NOT_ENABLED_TO_PERFORM_THIS_ACTION = new Message("You are not enabled to perform this action.");
    // The value slot is wrapped in doubled apostrophes. Under MessageFormat quoting each pair
    // prints as one apostrophe, so the value appears between single quotes.
    @InternationalText
    public static final Message INVALID_VALUE_FOR_ATTRIBUTE = new Message("Invalid value. Attribute:{0}, Value:''{1}''");
    // These two permission errors differ only in naming a contract or a sourcing event. Neither
    // takes an argument.
    @InternationalText
    public static final Message YOU_ARE_NOT_PERMITTED_TO_LINK_CONTRACT = new Message("You are not permitted to link a contract.");
    @InternationalText
    public static final Message YOU_ARE_NOT_PERMITTED_TO_LINK_SOURCING_EVENT = new Message("You are not permitted to link a sourcing event.");

}
