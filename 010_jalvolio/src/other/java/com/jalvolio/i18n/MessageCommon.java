/*
 * Holds shared, ready-made Message constants for labels, prompts, confirmations and error texts,
 * so callers reuse one instance instead of building the same text again. Each constant is created
 * once when the class loads. The private constructor leaves the static fields as the only way to
 * use the class. Many texts contain numbered slots such as {0} and {1} for values supplied with
 * the message. The slot number, not its place in the sentence, marks which value goes where.
 */
package com.jalvolio.i18n;

/**
 * This class can be used for internationalization of frequently used message.
 */
public class MessageCommon {

	/**
	 * Private and empty, so no instance is ever made and only the static constants are used.
	 */
	private MessageCommon() {
	}

	/**
	 * LanguagePhrase.findPhraseTranslation matches a message's untranslated text against stored
	 * from_phrase values for one account and language. If that text is the literal given here,
	 * rewording a constant, even by one space or a letter's case, leaves its stored translations
	 * unmatched.
	 */
	public static final Message ABOUT = new Message("About");

	public static final Message ACCOUNT_BATCH = new Message("Account Batch");

	public static final Message ALL_DATE_CHOICES = new Message("All Date Choices");

	/**
	 * ALL_INCOMPLETE_OBJECTS, ALL_PENDING_OBJECTS and ALL_REJECTED_OBJECTS each take one value
	 * after the fixed words. With Orders as the value, the pending one reads All Pending Orders.
	 */
	public static final Message ALL_INCOMPLETE_OBJECTS = new Message("All Incomplete {0}");

	public static final Message ALL_PENDING_OBJECTS = new Message("All Pending {0}");

	public static final Message ALL_REJECTED_OBJECTS = new Message("All Rejected {0}");

	public static final Message ALWAYS = new Message("Always");

	public static final Message APP_LOGIN_MESSAGE = new Message(
			"Please note, after some time of activity, the system will sign you out automatically and ask you to sign in again.");

	public static final Message APP_USER_NAME = new Message("User name");

	public static final Message APPROVE_COMMENTS = new Message("Approve Comments");

	public static final Message APPROVE_REQUEST = new Message("Approve Request");

	/**
	 * APPROVE_THE_SELECTED_OBJECT, REJECT_THE_SELETED_OBJECT and UNAPPROVE_THE_SELECTED_OBJECT all
	 * put their single value after the words the selected.
	 */
	public static final Message APPROVE_THE_SELECTED_OBJECT = new Message("Approve the selected {0}");

	public static final Message ARRANGE_ALL = new Message("Arrange All");

	public static final Message ARRANGE_ALL_WINDOWS = new Message("Arrange all windows");

	/**
	 * Holds only the tail of a title with one slot. TITLE_AS_OF_DATE further down adds a leading
	 * slot for the title itself.
	 */
	public static final Message AS_OF_0_ = new Message("as of {0}");

	public static final Message ASSIGN_TO_A_USER = new Message("Assign this  {0} to a user");

	public static final Message ASSIGN_USER = new Message("Assign User...");

	public static final Message CALL_DETAIL_BATCH = new Message("Call Detail Batch");

	public static final Message CHANGE_CURRENCY = new Message("Change Currency");

	public static final Message CLEAR_SELECTIONS_ON_ALL_PAGES = new Message("Clear Selections on All Pages");

	public static final Message CLEAR_SELECTIONS_ON_THIS_PAGE = new Message("Clear Selections on This Page");

	public static final Message CLICK_HERE_TO_CHANGE_YOUR_PREFERENCES = new Message("Click here to change your preferences");

	public static final Message CLICK_HERE_TO_SELECT_A_DIFFERENT_CUSTOMER = new Message("Click here to select a different customer");

	public static final Message CLICK_HERE_TO_VIEW_EDIT_YOUR_PROFILE = new Message("Click here to view/edit your profile");

	public static final Message CONVERT_TO_IF_NECESSARY = new Message("Convert to {0} if necessary");

	/**
	 * CREATED_ON and FOR are lower-case fragments with no slot, so they read as parts of a longer
	 * sentence rather than as stand-alone labels.
	 */
	public static final Message CREATED_ON = new Message("created on");

	public static final Message CURRENTLY_SELECTED_DATASET = new Message("Currently Selected Dataset");

	public static final Message DELETE_SELECTED_OBJECTS = new Message("Delete selected");

	public static final Message DELETE_SELECTED_OBJECTS_CONFIRM = new Message("Are you sure you want to delete the selections?");

	/**
	 * The single value follows the colon. With Invoice 42 as the value, the text reads Delete :
	 * Invoice 42.
	 */
	public static final Message DELETE_THIS_OBJECT = new Message("Delete : {0}");

	/**
	 * The percent sign follows slot {1}, so {1} takes the bare number. Label and 25 give Label
	 * (25%).
	 */
	public static final Message DESCRIPTION_PERCENT = new Message("{0} ({1}%)");

	public static final Message DOWNLOAD_DATA_TO_XLS_CSV_ETC = new Message("Download data to Excel, CSV, PDF, etc.");

	/**
	 * Takes a count in {0} and a type in {1}. 3 and Order give Created 3 copies of this Order.
	 */
	public static final Message CREATED_N_COPIES_OF_THIS_OBJECT = new Message("Created {0} copies of this {1}.");

	public static final Message END_DATE_CANNOT_BE_EMPTY = new Message("End Date Cannot be empty.");

	public static final Message ENTERPRISE_SEARCH_DESCRIPTION = new Message("Search across all Melnenix data");

	/**
	 * Begins with a newline, so when joined after other text it starts its own line. Its three
	 * slots take the result counts for exact, close and missing exchange-rate matches, in that
	 * order.
	 */
	public static final Message EXACT_EXCHANGE_RATE_MATCH_FOUND_FOR_0_NUMBER_OF_RESULTS_CLOSE_EXCHANGE_RATE_MATCH_FOUND_FOR_1_NUMBER_OF_RESULTS_NO_EXCHANGE_RATE_MATCH_FOUND_FOR_2_NUMBER_OF_RESULTS = new Message(
			"\nExact exchange rate match found for [{0}] number of results, "
					+ "Close exchange rate match found for [{1}] number of results, "
					+ "No exchange rate match found for [{2}] number of results");

	public static final Message EXECUTE_WORKFLOWS_FOR_UPDATED = new Message("Execute workflows for updated");

	public static final Message FIELD_IS_REQUIRED = new Message("Please populate a value for {0}");

	public static final Message FOR = new Message("for");

	public static final Message FORMULA = new Message("Formula");

	public static final Message HIERARCHY_PARENT_CANNOT_BE_DESCENDENT = new Message(
			"Hierarchy parent cannot be self or one of the descendents.");

	/**
	 * Slot {0} comes first, before the colon, and names the item whose children must go before it.
	 */
	public static final Message HIERARCHY_DELETE_CHILDREN_FIRST = new Message("{0}: children must be deleted first.");

	public static final Message IBM_COPYRIGHT_LOGIN = new Message(
			"Licensed Materials - Property of IBM Corp, IBM Corporation and other(s) 2012."
					+
					"IBM is registered trademark of IBM Corporation, in the United States, other countries, or both.");

	/**
	 * This legal notice has one slot, {0}, placed among the listed trademarks. The two notices
	 * next to it have no slot and are used as they stand.
	 */
	public static final Message IBM_COPYTIGHT_HELPDIALOG = new Message(
			"Licensed Materials - Property of IBM Corp. \u00ef\u00bf\u00bdCopyright IBM "
					+ "Corporation 2012, 2014. All Rights Reserved. IBM, the IBM logo, "
					+ "and {0} are trademarks of IBM Corporation "
					+ "in the United States, other countries, or both. Java and all "
					+ "Java-based trademarks or registered "
					+ "trademarks of Oracle and/or its affiliates. Other company, "
					+ "product or service names may be trademarks or service marks or others. "
					+ "This program includes files that IBM obtained under Apache 2.0 license, "
					+ "the BSD/BSD-style license, the LGPL, the MIT license, the SPL, and others.");

	public static final Message TRADEMARK_MESSAGE = new Message(
			"IBM\u00ef\u00bf\u00bd is registered trademark of IBM Corporation, "
					+ "in the United States, other countries, or both.");

	public static final Message IMAGE = new Message("Image");

	public static final Message INACTIVE_LOWER_CASE = new Message("inactive");

	public static final Message INDEXES_HAVE_NOT_BEEN_BUILT = new Message(
			"Indexes have not been built.  Please see your Application Administrator for more information.");

	public static final Message INVALID_FORMULA = new Message("Invalid Formula");

	/**
	 * Slot {0} comes before the dash and the fixed prompt that follows it.
	 */
	public static final Message LANGUAGE_CLICK_HERE_TO_CHANGE_YOUR_DEFAULT_LANGUAGE =
		new Message("{0} - Click here to change your default language");

	public static final Message MY_OBJECTS = new Message("My {0}");

	/**
	 * Needs two values. Start and End give Neither Start nor End were specified!
	 */
	public static final Message NEITHER_0_NOR_1_WERE_SPECIFIED = new Message("Neither {0} nor {1} were specified!");

	/**
	 * Four slots in sentence order: source currency, target currency, date, and the default rate
	 * used instead.
	 */
	public static final Message NO_EXCHANGE_RATE_FOUND_FOR_DATE_USING_AVERAGE = new Message(
			"No exchange rate found to convert "
					+ "from {0} to {1} on {2}.  Using a default exchange rate of {3}.");

	/**
	 * Five slots. The first four match the message above, and {4} holds the date the substitute
	 * rate comes from.
	 */
	public static final Message NO_EXCHANGE_RATE_FOUND_FOR_DATE_USING_APPROXIMATE = new Message(
			"No exchange rate found to convert "
					+ "from {0} to {1} on {2}.  Using exchange rate of {3} from {4}.");

	/**
	 * Two slots, source currency then target currency. No date or fallback rate is given here.
	 */
	public static final Message NO_EXCHANGE_RATE_FOUND_TO_CONVERT = new Message("No exchange rate found to convert from {0} to {1}!");

	public static final Message NO_VALUES_SPECIFIED_TO_UPDATE = new Message("No values specified to update!");

	public static final Message NOTHING_TO_UPDATE = new Message("Nothing to update!");

	/**
	 * OBJECT_0_DASH_OBJECT_1 and OBJECT_0_SPACE_BRACE_OBJECT_1 carry only punctuation around two
	 * slots. A and B give A - B and A (B).
	 */
	public static final Message OBJECT_0_DASH_OBJECT_1 = new Message("{0} - {1}");

	public static final Message OBJECT_0_SPACE_BRACE_OBJECT_1 = new Message("{0} ({1})");

	/**
	 * Slot {0} is the subject who submitted, and {1} is what was submitted.
	 */
	public static final Message OBJECT_HAS_SUBMITTED_THE_OBJECT_FOR_APPROVAL = new Message("{0} has submitted the {1} for approval.");

	public static final Message OPTIMIZED = new Message("Optimized (faster)");

	/**
	 * The single value sits right after Service Order. The status sentence that follows is fixed
	 * text.
	 */
	public static final Message ORDER_CREATED_SUCCESSFULLY = new Message(
			"Service Order {0} has been created successfully. Order status is incomplete");

	public static final Message PASTE_ATTRIBUTE = new Message("Paste Attribute");

	public static final Message PASTE_DELIMITED_VALUES = new Message("Valid delimiters are comma and newline.");

	public static final Message PASTE_VALUES_TO_SEARCH = new Message("Paste values to search");

	public static final Message PLEASE_ADD_AT_LEAST_ONE_LINE_TO_THE_COST_ALLOCATION = new Message(
			"Please add at least one line to the Cost Allocation.");

	public static final Message PLEASE_ENTER_COMMENTS_TO_APPROVE = new Message(
			"Please enter comments if you want to approve this {0}.");

	public static final Message PLEASE_LOGIN = new Message("Please Login");

	public static final Message PLEASE_PROVIDE_SEARCH_CRITERIA = new Message("Please provide a search criteria.");

	public static final Message PLEASE_SELECT_A_SPECIFIC_CUSTOMER = new Message("Please select a specific customer, first.");

	public static final Message PLEASE_WAIT = new Message("Please wait...");

	public static final Message PROGRESS = new Message("Progress");

	/**
	 * {0} takes the row limit, and {1} whatever follows the colon. 500 and a query text give Query
	 * threshold of 500 rows exceeded: followed by that text.
	 */
	public static final Message QUERY_THRESHOLD_EXCEEDED = new Message("Query threshold of {0} rows exceeded: {1}");

	public static final Message REJECT_COMMENTS = new Message("Reject Comments");

	public static final Message REJECT_THE_SELETED_OBJECT = new Message("Reject the selected {0}");

	public static final Message RELEASE_NUMBER = new Message("10.0");

	public static final Message SAVE_0_TO_COMPLETE_LATER = new Message("Save {0} to complete later.");

	/**
	 * SAVE_OBJECTS and SAVE_0_TO_COMPLETE_LATER both take one value, after the colon and after
	 * Save respectively.
	 */
	public static final Message SAVE_OBJECTS = new Message("Save: {0}");

	public static final Message SEARCH_CRITERIA_EXPRESSION = new Message("Search criteria - Expression");

	public static final Message SELECT_ALL_ROWS_ON_ALL_PAGES = new Message("Select All Rows on All Pages");

	public static final Message SELECT_ALL_ROWS_ON_THIS_PAGE = new Message("Select All Rows on This Page");

	public static final Message SELECT_DATE_CHOICEs = new Message("Select Date Choices");

	public static final Message SELECT_FILE_TO_IMPORT = new Message("Select file to Import");

	public static final Message SELECT_USER_TO_ASSIGN_TO = new Message("Select user to assign {0} to");

	/**
	 * SELECTED_OBJECTS_ACROSS_PAGES takes one value. The next two texts have no slot and add the
	 * choices offered.
	 */
	public static final Message SELECTED_OBJECTS_ACROSS_PAGES = new Message("You have {0} selected on other pages.");

	public static final Message SELECTED_OBJECTS_PAGE_CHOOSE = new Message("You can choose all or only those on current page.");

	public static final Message SELECTED_OBJECTS_UNCHECK = new Message("You can cancel all or just uncheck specific objects");

	public static final Message SELECTED_RECORDS_HAVE_BEEN_ASSIGNED = new Message("Selected {0} have been assigned.");

	public static final Message SELECTIONS_ALL_PAGES = new Message("All Pages");

	public static final Message SELECTIONS_CURRENT_PAGE = new Message("Current Page Only");

	public static final Message SELECTIONS_SHOW = new Message("Selected Objects:");

	public static final Message SHARE = new Message("Share...");

	public static final Message SHOW_ALL_ROWS = new Message("Show All Rows");

	public static final Message SHOW_ONLY_NON_SELECTED_ROWS = new Message("Show Only Non-Selected Rows");

	public static final Message SHOW_ONLY_SELECTED_ROWS = new Message("Show Only Selected Rows");

	/**
	 * Starts with a newline like the exchange-rate summary above. Its one slot puts the base
	 * currency inside square brackets.
	 */
	public static final Message SINCE_DATA_WAS_FOUND_WITH_MULTIPLE_CURRENCIES_INTERNAL_CURRENCY_CONVERSION_WAS_DONE_TO_BASE_CURRENCY = new Message(
			"\nSince data was found with multiple currencies, "
					+ "internal currency conversion was done to base currency [{0}]'.");

	public static final Message START_DATE_CANNOT_BE_EMPTY = new Message("Start Date Cannot be empty.");

	public static final Message SUBMIT_FOR_APPROVAL = new Message("Submit {0} for approval.");

	public static final Message SUBMITTED_FOR_APPROVAL = new Message("{0} has been submitted for approval.");

	/**
	 * INACTIVE_LOWER_CASE and SUSPENDED are lower case for use inside sentences, while
	 * SUSPENDED_PROPERCASE is the capitalised label. As distinct texts, each is looked up and
	 * translated on its own.
	 */
	public static final Message SUSPENDED = new Message("suspended");

	public static final Message SUSPENDED_PROPERCASE = new Message("Suspended");

	public static final Message THE_FOLLOWING_ERRORS_OCCURRED_WHILE_PROCESSING_YOUR_REQUEST = new Message(
			"The following error(s) occurred while processing your request:");

	/**
	 * Title first, then a date after as of. Sales and a date give Sales as of followed by that
	 * date.
	 */
	public static final Message TITLE_AS_OF_DATE = new Message("{0} as of {1}");

	public static final Message TO_SEARCH_INPUT_CRITERIA = new Message(
			"To Search, input criteria into the desired field(s), "
					+ "leave cursor in the field and hit Enter.");

	public static final Message UNAPPROVE_THE_SELECTED_OBJECT = new Message("Unapprove the selected {0}");

	public static final Message UPDATE = new Message("Update");

	public static final Message WHAT_YOU_SEE_IS_WHAT_YOU_GET = new Message("What you see is what you get (slower)");

	/**
	 * The year limit is written into the literal text, not passed in a slot, so another limit
	 * needs a new text and new translations.
	 */
	public static final Message YEAR_OUT_OF_RANGE = new Message("Year out of range. Please enter a year less than 9999.");

	public static final Message YOU_MUST_SPECIFY_A_VALUE_FOR_OBJECTS = new Message("You must specify a value for: {0}.");

	/**
	 * {0} names the field and {1} gives the length. Code and 10 give Code can be at most 10
	 * characters long.
	 */
	public static final Message _0_CAN_BE_AT_MOST_1_CHARACTERS_LONG = new Message("{0} can be at most {1} characters long.");

	public static final Message _0_MUST_BE_1_CHARACTERS_LONG = new Message("{0} must be minimum {1} characters long.");

	/**
	 * Takes two row numbers. 2 and 5 give Row(s) 2 and 5 are not unique.
	 */
	public static final Message ALL_ROWS_ARE_NOT_UNIQUE = new Message("Row(s) {0} and {1} are not unique");

	public static final Message INVALID_MENU_SPECIFIED = new Message("Invalid menu specified: {0}");

	/**
	 * {0} takes the count and {1} the kind of object. 12 and Orders give About to update 12
	 * Orders. followed by the question.
	 */
	public static final Message ABOUT_TO_UPDATE_NUM_OBJECTS = new Message("About to update {0} {1}.  Okay to continue?");

	public static final Message PLEASE_ENTER_YOUR_INFO = new Message("Please enter your information");

	public static final Message PLEASE_ENTER_A_VALID_POSTAL_CODE = new Message("Please enter a valid postal code");
	
	/**
	 * The single value is the threshold the bulk update would go past.
	 */
	public static final Message BULK_UPDATE_WOULD_EXCEEDS_THRESHOLD = new Message("Bulk update would exceed threshold of {0}.");
    
	/**
	 * {0} names the attribute. CANT_DETERMINE_WHAT_CURRENCY_TO_CONVERT_FROM below has no slot and
	 * needs no values.
	 */
	public static final Message ATTRIBUTE_DOES_NOT_SPECIFY_CURRENCY_ATTRIBUTE = new Message(
			"Attribute {0} does not specify currency attribute!");
	
	public static final Message CANT_DETERMINE_WHAT_CURRENCY_TO_CONVERT_FROM = new Message(
			"Can't determine what currency to convert from!");
	
	/**
	 * A plain label with no slot, so it is shown exactly as its stored translation, or this text,
	 * gives it.
	 */
	public static final Message RECENTLY_VIEWED = new Message("Recently Viewed");
}
