/*
 * Defines the English text of user-facing labels, prompts, errors and help texts as Message
 * constants, one public static final field per text. Most fields wrap a string literal in a new
 * Message. Eight fields instead alias a constant that Message already holds (CITY, COUNTRY,
 * EMAIL_ADDRESS, PHONE, POSTAL_CODE, STATE, GROUP and ROLE), so both names point to one object.
 * Texts containing {0}, {1} or {2} have numbered slots for values supplied where the message is
 * used. All fields are set once, in declaration order, when the class is first initialized, and
 * none can be reassigned because each is final.
 */
package com.jalvolio.i18n;

/**
 * Has no instance state and declares no constructor, so Java supplies a public no-argument one.
 * Everything useful is reached through the static fields, and an instance adds nothing to them.
 */
public class MessageVSM {

    /**
     * A slot-free status label. Changing the text alters the label wherever this object is used,
     * because it is shared by reference.
     */
    public static final Message ACTIVATED                                                           = new Message("Activated");
    /**
     * A single label covering two actions, activating and unsuspending, joined by a slash. A
     * rename has to keep both words if callers still use it for both.
     */
    public static final Message ACTIVATE_UNSUSPEND                                                  = new Message("Activate / Unsuspend");
    /**
     * Has no slot, so the message does not name the contact. When several rows are rejected, a
     * caller must identify the contact some other way.
     */
    public static final Message ACTIVATE_FIELD_IS_NOT_FOR_CONTACTS                                  = new Message("Contact cannot be activate/deactivate.");
    /**
     * The one slot, {0}, names the user whose Activate column failed. With {0} = U7 the text reads
     * "User U7 has a wrong Activate column value".
     */
    public static final Message ACTIVATE_FIELD_WRONG_COLUMN_VALUE                                   = new Message("User {0} has a wrong Activate column value");
    /**
     * {0} takes the type name exactly as it should appear, so a caller passes the plural itself;
     * {0} = suppliers gives "activate the selected suppliers?". ACTIVATE_SUPPLIER_CONFIRM differs
     * in adding the "s" after the slot.
     */
    public static final Message ACTIVATE_SELECTED_OBJECTS_CONFIRM                                   = new Message("Are you sure you want to activate the selected {0}?");
    /**
     * Label form of ACTIVATE_SELECTED_OBJECTS_CONFIRM, with the same single {0}. Because it adds
     * no suffix, the argument must already be plural.
     */
    public static final Message ACTIVATE_SELECTED_OBJECTS                                           = new Message("Activate the selected {0}");
    /**
     * An "s" follows {0}, so the argument is the singular type name: {0} = Supplier yields
     * "activate the selected Suppliers?". Passing an already plural word would give a doubled
     * ending.
     */
    public static final Message ACTIVATE_SUPPLIER_CONFIRM                                           = new Message("Are you sure you want to activate the selected {0}s?");
    /**
     * The Master-record form of ACTIVATE_SUPPLIER_WITH_CHILDREN_PROMPT, with one {0} for the
     * singular type; {0} = Supplier gives "The Master Supplier record has discontinued parent
     * record."
     */
    public static final Message ACTIVATE_SUPPLIER_MASTER_WITH_CHILDREN_PROMPT                       = new Message("The Master {0} record has discontinued parent record. What do you want to do ?");
    /**
     * The source-record counterpart of the Master prompt above. It has the same single {0} and
     * ends with a question, so it is meant to sit above a list of choices such as
     * ACTIVATE_SUPPLIER_WITH_CHILDREN_OPTION.
     */
    public static final Message ACTIVATE_SUPPLIER_WITH_CHILDREN_PROMPT                              = new Message("The selected {0} record has discontinued parent record. What do you want to do ?");
    /**
     * {0} appears three times and takes one value, so {0} = Supplier gives "Convert to Top Level
     * Supplier/s (Removes the Current Supplier Parent Relationship)".
     * DISCONTINUE_SUPPLIER_WITH_CHILDREN_OPTION and CONVERT_TO_TOPLEVEL_SUPPLIER carry the same
     * text as separate objects, so editing one does not change the others.
     */
    public static final Message ACTIVATE_SUPPLIER_WITH_CHILDREN_OPTION                              = new Message("Convert to Top Level {0}/s (Removes the Current {0} Parent Relationship)");
    /**
     * Its name covers both the activate and the discontinue flows, and its single {0} is the
     * singular type: {0} = Supplier gives "change the Supplier parent child relationship
     * separately".
     */
    public static final Message ACTIVATE_DISCONTINUE_SUPPLIER_WITH_CHILDREN_ABORT_MESSAGE           = new Message("Click Cancel to abort the process if you want to change the {0} parent child relationship separately");
    /**
     * States the order for whole hierarchies: activation runs top-down, from the top parent to its
     * children. That is the reverse of the bottom-up order in
     * DISCONTINUE_SUPPLIER_WITH_CHILDREN_ADDITIONAL_MESSAGE, and the two must stay opposite if the
     * texts are edited.
     */
    public static final Message ACTIVATE_SUPPLIER_WITH_CHILDREN_ADDITIONAL_MESSAGE                  = new Message("You can activate the entire hierarchy by starting from the top most parent & moving down");
    /**
     * States the rule behind both prompts: an active child may not have a Discontinued parent. It
     * has no slot, so it reads the same for any object type.
     */
    public static final Message ACTIVATE_DISCONTINUE_SUPPLIER_WITH_CHILDREN_INFO_MSG                = new Message("Please select the following action to make sure that the parent of an active child is not Discontinued.");
    public static final Message ADDRESS                                                             = new Message("Address");
    /**
     * Batch-upload rejection with no slot, so the row or address involved is not named in the text
     * itself.
     */
    public static final Message ADDRESS_CAN_NOT_SET_AS_PRIMARY                                      = new Message("Address can not be set as primary using batch upload");
    public static final Message ADDRESS_DETAILS                                                     = new Message("Address Details");
    /**
     * Menu-style label; the related ADD_DATA_RULE and ADD_REPLACE_RULE end in "..." because they
     * open further input, while this one does not.
     */
    public static final Message ADD_A_RULE                                                          = new Message("Add a new rule");
    public static final Message ADD_CATEGORIES_TO_THIS_USER                                         = new Message("Add categories to this user");
    /**
     * {0} is the singular type; {0} = Contact gives "Add another Contact".
     */
    public static final Message ADD_ANOTHER_OBJECT                                                  = new Message("Add another {0}");
    /**
     * The trailing "..." follows the common convention for actions that open a dialog.
     * ADD_DATA_RULE_DESCRIPTION is its longer help text.
     */
    public static final Message ADD_DATA_RULE                                                       = new Message("Add Data Rule...");
    public static final Message ADD_DATA_RULE_DESCRIPTION                                           = new Message("Add a data rule for trusted business object attribute.");
    /**
     * Used after a duplicate warning such as FOUND_CLOSEST_MATCHES_WARNING; {0} = Supplier gives
     * "Add Supplier Anyway".
     */
    public static final Message ADD_NEW_SUPPLIER_ANYWAY                                             = new Message("Add {0} Anyway");
    public static final Message ADD_REPLACE_RULE                                                    = new Message("Add/Replace Rule...");
    /**
     * The "(s)" lets one text cover one or many selected tasks, so no plural argument is needed.
     */
    public static final Message ADD_REPLACE_RULE_DESCRIPTION                                        = new Message("Add a rule or replace existing rules for currently selected task(s).");
    public static final Message ADD_TO_REPOSITORY                                                   = new Message("Add to Repository");
    /**
     * {0} is the object being added. OBJECT_ADDED_DESCRIPTION reports the result with the same
     * repository wording, so the two should be changed together.
     */
    public static final Message ADD_TO_REPOSITORY_DESCRIPTION                                       = new Message("Add the selected {0} to the VSM repository.");
    public static final Message AFFILIATE                                                           = new Message("Affiliate");
    public static final Message AFRICAN_AMERICAN                                                    = new Message("African American");
    /**
     * The "\n" is a Java line-feed escape, so the response code appears on a second line. With {0}
     * = 500 the last line reads "Response code: 500.". AUTH_EXPIRED ends the same way.
     */
    public static final Message AJAX_ERROR                                                          = new Message("An unexpected server condition was encountered. Please select OK to refresh your browser or select Cancel to logout.\nResponse code: {0}.");
    public static final Message ALL_MASTER_RECORDS                                                  = new Message("All Master Records");
    public static final Message ALL_SOURCES                                                         = new Message("All Sources");
    public static final Message ALL_CONTACTS                                                        = new Message("All Contacts");
    public static final Message ALL_USERS                                                          = new Message("All Users");
    public static final Message ALL_USERS_AND_CONTACTS                                              = new Message("All Users and Contacts");
    /**
     * Unlike most supplier texts here, "supplier" is written literally rather than taken from {0},
     * so this confirmation reads the same whatever the configured type name is.
     */
    public static final Message ALL_USERS_AND_CONTACTS_WILL_BE_DELETED_CONFIRM                      = new Message("If supplier has users or contacts associated with it, they will be deleted. Do you want to continue?");
    public static final Message ALL_ORGANIZATIONS                                                   = new Message("All Organizations");
    public static final Message ALREADY_RELATED_COMPANIES                                           = new Message("Already Related Companies");
    /**
     * {0} is the country text as entered; {0} = Georgia gives "Ambiguous country Georgia. Please
     * refine your country selection."
     */
    public static final Message AMBIGUOUS_COUNTRY                                                   = new Message("Ambiguous country {0}. Please refine your country selection.");
    /**
     * Two slots in the order state, then country; {0} = Victoria and {1} = AU give "Ambiguous
     * state Victoria for country AU."
     */
    public static final Message AMBIGUOUS_STATE                                                     = new Message("Ambiguous state {0} for country {1}. Please refine your state selection.");
    /**
     * {0} is used twice for the type and {1} once for the value. {0} = region and {1} = North give
     * "Ambiguous region North. Please refine your region selection."
     */
    public static final Message AMBIGUOUS_OBJECT                                                    = new Message("Ambiguous {0} {1}. Please refine your {0} selection.");
    public static final Message ANALYSIS                                                            = new Message("Analysis");
    public static final Message ANNUAL_SALES                                                        = new Message("Annual Sales");
    public static final Message ANY_DISTANCE                                                        = new Message("Any Distance");
    public static final Message ANY_SIZE                                                            = new Message("Any Size");
    public static final Message ANY_YEAR                                                            = new Message("Any Year");
    /**
     * {0} is the application name; the contacts-only form of APP_INFO_NOT_APPLICABLE_FOR_INTERNAL.
     */
    public static final Message APP_INFO_NOT_APPLICABLE_FOR_CONTACTS                                = new Message("Application {0} not applicable for contacts.");
    /**
     * Same single {0} as APP_INFO_NOT_APPLICABLE_FOR_CONTACTS, but it covers internal users as
     * well as contacts.
     */
    public static final Message APP_INFO_NOT_APPLICABLE_FOR_INTERNAL                                = new Message("Application {0} not applicable for internal users or contacts.");
    /**
     * Mirrors APP_INFO_NOT_APPLICABLE_FOR_INTERNAL for external users and contacts, again with {0}
     * as the application name.
     */
    public static final Message APP_PREF_NOT_APPLICABLE_FOR_EXTERNAL                                = new Message("Application {0} not applicable for external users or contacts.");
    public static final Message APPLICATION                                                         = new Message("Application");
    /**
     * Paired with APPLICATION_DISABLED as a two-state label. Neither has a slot, so the
     * application they refer to is shown elsewhere.
     */
    public static final Message APPLICATION_ENABLED                                                 = new Message("Application Enabled");
    public static final Message APPLICATION_DISABLED                                                = new Message("Application Disabled");
    /**
     * {0} is the application or item and {1} the user type; {0} = Sourcing and {1} = Contact give
     * "Sourcing is not applicable for user type: Contact".
     */
    public static final Message APPLICATION_NOT_APPLICABLE_FOR_USER_TYPE                            = new Message("{0} is not applicable for user type: {1}");
    /**
     * {0} is the application name, for example "Application Spend is not installed."
     */
    public static final Message APPLICATION_NOT_INSTALLED                                           = new Message("Application {0} is not installed.");
    public static final Message APPLICATION_ROLES                                                   = new Message("Application Roles");
    /**
     * Slot order is application supplier, then user supplier; {0} = S1 and {1} = S2 give "The
     * application supplier S1 doesn't match the user supplier S2".
     */
    public static final Message APPLICATION_SUPPLIER_DOESNT_MATCH_USER_SUPPLIER                     = new Message("The application supplier {0} doesn't match the user supplier {1}");
    /**
     * Has no slot, so it does not name the contact or the application that was refused.
     */
    public static final Message APPLICATIONS_NOT_APPLICABLE_FOR_SUSPENDED_CONTACT                   = new Message("You cannot enter any application data for suspended contacts");
    public static final Message APPLY_DATA_SOURCE_RULES                                             = new Message("Apply Rules");
    /**
     * Help text for APPLY_DATA_SOURCE_RULES. It describes a queued job, not an immediate change,
     * which is why APPLY_DATA_SOURCE_RULES_PROMPT asks for confirmation.
     */
    public static final Message APPLY_DATA_SOURCE_RULES_DESCRIPTION                                 = new Message("Write data source records to data rule process queue and start job automatically");
    /**
     * {0} is the singular type and sits before "records"; {0} = Supplier gives "submits the
     * unmastered Supplier records for processing."
     */
    public static final Message APPLY_DATA_SOURCE_RULES_PROMPT                                      = new Message("This submits the unmastered {0} records for processing. Are you sure you want to continue?");
    public static final Message APPROVED                                                            = new Message("Approved");
    /**
     * The dash separates the verb from {0}; {0} = Supplier gives "Approve - Supplier".
     * UNAPPROVE_OBJECT uses the same layout.
     */
    public static final Message APPROVE_OBJECT                                                      = new Message("Approve - {0}");
    /**
     * A fixed description with "supplier" written literally; it pairs with UNAPPROVE_SUPPLIER.
     */
    public static final Message APPROVE_SUPPLIER                                                    = new Message("Approve supplier to do business with.");
    /**
     * A confirmation question with no slot; REMOVE_CATEGORIES_FROM_THIS_USER is the matching
     * action label.
     */
    public static final Message ARE_YOU_SURE_YOU_WANT_TO_REMOVE_THE_SELECTED_CATEGORIES_FROM_THIS_USER           = new Message("Are you sure you want to remove the selected categories from this user?");
    /**
     * Confirmation for DISSOCIATE_BUSINESS_UNITS_FROM_THIS_USER; it has no slot, so it does not
     * count the selected units.
     */
    public static final Message ARE_YOU_SURE_YOU_WANT_TO_DISSOCIATE_SELECTED_BUSINESS_UNITS_FROM_THIS_USER      = new Message("Are you sure you want to dissociate the selected business units from this user?");
    public static final Message ASIAN                                                               = new Message("Asian");
    public static final Message ASIAN_INDIAN                                                        = new Message("Asian Indian");
    public static final Message ASIAN_PACIFIC_ISLAND                                                = new Message("Asian Pacific Island");
    public static final Message ASSIGNED_ROLE                                                       = new Message("Assigned Role");
    /**
     * A plain column-style label; USER_IDS_IN_ASSIGNED_SOURCING_ORGANIZATION_IDS and
     * SOURCING_ORGANIZATION_IDS are related labels held as separate objects.
     */
    public static final Message ASSIGNED_SOURCING_ORGANIZATION_IDS                                  = new Message("Assigned Sourcing Organization Ids");
    /**
     * The counterpart label to DISSOCIATE_BUSINESS_UNITS_FROM_THIS_USER.
     */
    public static final Message ASSOCIATE_BUSINESS_UNITS_WITH_USER									= new Message("Associate Business Units with User");
    /**
     * Contains HTML bold tags around {1}, so it is meant for a view that renders HTML; shown as
     * plain text, the tags would appear literally. With {0} = 10:42 and {1} = Ann the text is "At
     * 10:42, <B>Ann</B> wrote:".
     */
    public static final Message AT_TIME_USER_WROTE                                                  = new Message("At {0}, <B>{1}</B> wrote:");
    /**
     * Ends with "\n" and {0} in the same way as AJAX_ERROR, so the response code also appears on
     * its own line here; {0} = 401 gives "Response code: 401.".
     */
    public static final Message AUTH_EXPIRED                                                        = new Message("Your session has expired and unsaved data will be lost. Please select OK to refresh your browser or select Cancel to logout. If your authentication token has expired, then you will be asked to log in again.\nResponse code: {0}.");
    public static final Message AUTHENTICATE_EXTERNAL_USERS                                         = new Message("Enable Authentication of External Users");
    /**
     * {0} is a user count; {0} = 12 gives "will affect 12 users." The ON_WARNING variant adds the
     * password-reset consequence.
     */
    public static final Message AUTHENTICATE_EXTERNAL_USERS_OFF_WARNING                             = new Message("Disabling Authentication of External Users will affect {0} users.");
    /**
     * {0} is the count of affected users. The text also says that active external users without
     * passwords get a reset and must change their password at next login, a consequence that the
     * OFF_WARNING text does not mention.
     */
    public static final Message AUTHENTICATE_EXTERNAL_USERS_ON_WARNING                              = new Message("Enabling Authentication of External Users will affect {0} users, and cause the passwords for Active external users without passwords to be reset; upon next login, these users will be forced to complete a change password workflow.");
    public static final Message AUTHENTICATE_INTERNAL_USERS                                         = new Message("Enable Authentication of Internal Users");
    /**
     * The internal-user twin of AUTHENTICATE_EXTERNAL_USERS_OFF_WARNING, with the same single
     * count slot.
     */
    public static final Message AUTHENTICATE_INTERNAL_USERS_OFF_WARNING                             = new Message("Disabling Authentication of Internal Users will affect {0} users.");
    /**
     * The internal-user twin of AUTHENTICATE_EXTERNAL_USERS_ON_WARNING; {0} = 3 gives "will affect
     * 3 users, and cause the passwords ... to be reset".
     */
    public static final Message AUTHENTICATE_INTERNAL_USERS_ON_WARNING                              = new Message("Enabling Authentication of Internal Users will affect {0} users, and cause the passwords for Active internal users without passwords to be reset; upon next login, these users will be forced to complete a change password workflow.");
    public static final Message AUTHENTICATION_FOR_THIS_USER_IS_DISABLED                            = new Message("Internal authentication for this user is disabled");
    /**
     * Two slots: {0} is the user's or contact's supplier and {1} the manager's supplier. It states
     * the rule that external users and their managers share one supplier.
     */
    public static final Message EXTERNAL_USER_MANAGER_MUST_HAVE_SUPPLIER_AS_EXTERNAL_USER          = new Message("An external user or contact must have a manager with the same supplier. User/Contact.supplier:{0}, manager.supplier{1} ");
    /**
     * One of three manager-type rules, together with
     * INTERNAL_USER_MANAGER_MUST_HAVE_INTERNAL_MANAGER and
     * UNAFFILIATED_CONTACT_CANT_HAVE_A_MANAGER. None has a slot.
     */
    public static final Message EXTERNAL_USER_MANAGER_MUST_HAVE_EXTERNAL_MANAGER                    = new Message("An external user or contact must have an external manager.");
    /**
     * States the internal half of the rule that manager and subordinate share the same internal or
     * external type.
     */
    public static final Message INTERNAL_USER_MANAGER_MUST_HAVE_INTERNAL_MANAGER                    = new Message("An internal user or contact must have an internal manager.");
    /**
     * States that an unaffiliated contact takes no manager at all, in contrast to the two
     * type-matching rules above it.
     */
    public static final Message UNAFFILIATED_CONTACT_CANT_HAVE_A_MANAGER                            = new Message("An unaffiliated contact can't have a manager.");
    public static final Message AVERAGE                                                             = new Message("Average");
    /**
     * Fixed lookup failure text; it does not name the ID that was looked up.
     */
    public static final Message BATCH_ID_COLUMN_EXCEPTION                                           = new Message("Unable to find any entity with the ID specified for lookup");
    /**
     * {0} names the item whose batch upload attribute was missing.
     */
    public static final Message BATCH_UPLOAD_ATTRIBUTE_NOT_FOUND                                    = new Message("Batch upload attribute not found for {0}");
    /**
     * States an interaction between two batch upload settings: when Insert Only is chosen, lookup
     * column mappings have no effect.
     */
    public static final Message BATCH_UPLOAD_INSERT_ONY_HELPTEXT                                    = new Message("Lookup column mappings are ignored if Insert Only option is selected");
    /**
     * Paired with BODY_INTERNAL so that one message can carry separate bodies for external and
     * internal users.
     */
    public static final Message BODY_EXTERNAL                                                       = new Message("Body (for External Users)");
    public static final Message BODY_INTERNAL                                                       = new Message("Body (for Internal Users)");
    public static final Message BEGIN_ANALYSIS                                                      = new Message("Begin Analysis");
    public static final Message BEGIN_PLANNING                                                      = new Message("Begin Planning");
    public static final Message BULK_USER_UPDATE_JOB                                                = new Message("Bulk User Update Job");
    /**
     * Help text for BULK_USER_UPDATE_JOB; it ties the job to changes in the authentication
     * properties that the AUTHENTICATE_* warnings describe.
     */
    public static final Message BULK_USER_UPDATE_JOB_DESCRIPTION                                    = new Message("Job to update/sync users affected by changes to authentication properties.");
    public static final Message BUSINESS_DESCRIPTION                                                = new Message("Business Description");
    public static final Message BUSINESS_UNITS                                                      = new Message("Business Units");
    public static final Message BVD_NUMBER                                                          = new Message("BVD Number");
    public static final Message BUREAU_VAN_DIJK                                                     = new Message("Bureau van Dijk");
    public static final Message BUSINESS_TYPE                                                       = new Message("Business Type");
    /**
     * {0} is the primary organization, which the text says a business unit may not duplicate.
     */
    public static final Message BUSINESS_UNIT_CANNOT_BE_SAME_AS_PRIMARY_ORG                         = new Message("Business Unit cannot be the same as the primary organization {0}");
    /**
     * States the rule that external users or contacts of a discontinued supplier cannot be
     * activated. USER_CONTACT_DISCONTINUE_SUPPLIER is the related message that names the supplier.
     */
    public static final Message CANNOT_ACTIVATE_EXTERNAL_USER_OR_CONTACT_FOR_DISCONTINUED_SUPPLIER  = new Message("Cannot activate external user or contact for discontinued supplier.");
    /**
     * Fixed; it forbids assigning an organization when the sourcing role is a system role.
     */
    public static final Message CANNOT_ASSIGN_ORG_FOR_SOURCING_SYSTEM_ROLE                          = new Message("Cannot Assign Organization for Sourcing System Role");
    /**
     * States that a sourcing role cannot switch between system and non-system level in either
     * direction.
     */
    public static final Message CANNOT_CHANGE_SOURCING_ROLE_LEVEL                                   = new Message("Cannot Change Sourcing Role from System to non-System Role or vice versa");
    /**
     * {0} is the field whose value is locked; {0} = Code gives "Cannot change value of Code".
     */
    public static final Message CANT_CHANGE_VALUE                                                   = new Message("Cannot change value of {0}");
    /**
     * Notes that deletion is blocked by deleted users as well as active ones, not only by active
     * users.
     */
    public static final Message CANT_DELETE_ORGANIZATIONS_WITH_ACTIVE_DELETED_USERS                 = new Message("Can't delete organization(s) which have active or deleted users associated");
    /**
     * Fixed; it refers to a whole organization hierarchy rather than naming a single application.
     */
    public static final Message CANT_DISABLE_APPS                                                   = new Message("Can't disable application(s) for organization hierarchy");
    /**
     * {0} is the kind of data refused; {0} = applications gives "You cannot enter applications for
     * contacts."
     */
    public static final Message CANT_ENTER_OBJECT_FOR_CONTACTS                                      = new Message("You cannot enter {0} for contacts.");
    public static final Message CATEGORIES                                                          = new Message("Categories");
    /**
     * {0} lists the rejected categories, and the second sentence states that only Master
     * Categories can be linked to a user.
     */
    public static final Message CATEGORIES_INVALID                                                  = new Message("Invalid Categories: {0}. Only Master Categories can be linked to user");
    public static final Message CATEGORY                                                            = new Message("Category");
    public static final Message CATEGORY_DETAILS                                                    = new Message("Category Details");
    public static final Message CATEGORY_CODE                                                       = new Message("Category Code");
    public static final Message CATEGORY_NAME                                                       = new Message("Category Name");
    public static final Message CATEGORY_DESCRIPTION                                                = new Message("Category Description");
    /**
     * The limit 10 is written into the text rather than passed in through a slot, so a different
     * limit means editing this string by hand.
     */
    public static final Message CATEGORY_LEVEL_CANNOT_BE_MORE_THAN_10                               = new Message("Category level cannot be more than 10");
    public static final Message CATEGORY_PARENT_CODE                                                = new Message("Parent Category Code");
    /**
     * A label for a list of IDs, styled like the USER_* ID labels.
     */
    public static final Message CATEGORY_PUBLISH_ONLY_DATASOURCE_IDS                                = new Message("Publish only category data source ids");
    /**
     * Names the two statuses that a category import accepts. SUPPLIER_STATUS_INCORRECT states the
     * same rule for suppliers.
     */
    public static final Message CATEGORY_STATUS_INCORRECT                                           = new Message("Only Active and Discontinued are valid status for Category when importing");
    public static final Message CERTIFICATION                                                       = new Message("Certification");
    public static final Message CLASSIFICATION                                                      = new Message("Classification");
    /**
     * The CLIENT_APPLICATION_ACCESS_* group labels the client access screens. This "All users"
     * label and CLIENT_APPLICATION_ACCESS_USERS ("Users") are separate objects that differ only in
     * scope.
     */
    public static final Message CLIENT_APPLICATION_ACCESS_ALL_USERS                                 = new Message("All users");
    public static final Message CLIENT_APPLICATION_ACCESS_CLIENT_AUTHORIZATION                      = new Message("Client Authorization");
    /**
     * A field label for the provider name. CLIENT_APPLICATION_ACCESS_UNRECOGNIZED_PROVIDER is the
     * error shown when that field does not match.
     */
    public static final Message CLIENT_APPLICATION_ACCESS_PROVIDER                                  = new Message("Access Provider Name");
    public static final Message CLIENT_APPLICATION_ACCESS_CLIENT_DETAILS                            = new Message("Client Details");
    public static final Message CLIENT_APPLICATION_ACCESS_CLIENT_ENABLED                            = new Message("Enabled");
    public static final Message CLIENT_APPLICATION_ACCESS_CLIENT_ID                                 = new Message("Client ID");
    /**
     * The visible text is "Display Name", the same as USER_DISPLAY_NAME, but the two are separate
     * objects.
     */
    public static final Message CLIENT_APPLICATION_ACCESS_CLIENT_NAME                               = new Message("Display Name");
    public static final Message CLIENT_APPLICATION_ACCESS_CLIENT_REVOKE                             = new Message("Revoke");
    public static final Message CLIENT_APPLICATION_ACCESS_MANAGEMENT                                = new Message("Client Access Management");
    /**
     * A label for the client's redirect target, in the sense used by authorization flows such as
     * OAuth, which OAUTH_AUTHORIZATION_PROMPT also reflects.
     */
    public static final Message CLIENT_APPLICATION_ACCESS_REDIRECT_URI                              = new Message("Redirect URI");
    /**
     * Has no slot, so the unrecognized name itself is not echoed back in the text.
     */
    public static final Message CLIENT_APPLICATION_ACCESS_UNRECOGNIZED_PROVIDER                     = new Message("Unrecognized access provider name");
    public static final Message CLIENT_APPLICATION_ACCESS_USERS                                     = new Message("Users");
    /**
     * The heading for closest-match results; TOP_N_CLOSEST_MATCHES is the counted variant.
     */
    public static final Message CLOSEST_MATCHES                                                     = new Message("Closest Matches");
    public static final Message CODE                                                                = new Message("Code");
    public static final Message COMPANY_NAME                                                        = new Message("Company Name");
    /**
     * The "..." marks an action that opens a further view; COMPARE_SUPPLIERS gives its title.
     */
    public static final Message COMPARE_DOT_DOT_DOT                                                 = new Message("Compare...");
    /**
     * {0} is the singular type followed by "s"; {0} = Supplier gives "Compare Suppliers".
     */
    public static final Message COMPARE_SUPPLIERS                                                   = new Message("Compare {0}s");
    public static final Message CONTACT                                                             = new Message("Contact");
    public static final Message CONTACT_ALTERNATE_EMAIL                                             = new Message("Alternate Email");
    public static final Message CONTACT_ALTERNATE_PHONE                                             = new Message("Alternate Phone");
    public static final Message CONTACT_ALTERNATE_PHONE_EXT                                         = new Message("Alternate Phone Ext.");
    /**
     * Does not create a Message; it points at the existing Message.CITY object, so the two names
     * are one reference (== is true) and share that constant's text. Reading Message.CITY here
     * makes Java initialize Message first if it has not been initialized yet.
     */
    public static final Message CONTACT_CITY                                                        = Message.CITY;
    /**
     * Aliases Message.COUNTRY in the same way as CONTACT_CITY, so contact forms and the shared
     * country label use one object.
     */
    public static final Message CONTACT_COUNTRY                                                     = Message.COUNTRY;
    public static final Message CONTACT_DETAILS                                                     = new Message("Contact Details");
    /**
     * Aliases Message.EMAIL_ADDRESS. The contact email label therefore follows the shared text,
     * while CONTACT_ALTERNATE_EMAIL is a separate object of its own.
     */
    public static final Message CONTACT_EMAIL                                                       = Message.EMAIL_ADDRESS;
    /**
     * A new object with the text "Fax", kept apart from FAX_NUMBER ("Primary Fax Number") and
     * FAX_NUMBER_SUPPLIER ("Fax Number").
     */
    public static final Message CONTACT_FAX                                                         = new Message("Fax");
    /**
     * One of three suspension notices. This plain form differs from
     * CONTACT_HAS_BEEN_SUSPENDED_BECAUSE_SUPPLIER_DEACTIVATED, which gives the cause.
     */
    public static final Message CONTACT_HAS_BEEN_SUSPENDED                                          = new Message("Contact has been suspended.");
    /**
     * States the cascade from a deactivated supplier to its contacts.
     * USER_HAS_BEEN_SUSPENDED_BECAUSE_SUPPLIER_DEACTIVATED states the same cascade for users.
     */
    public static final Message CONTACT_HAS_BEEN_SUSPENDED_BECAUSE_SUPPLIER_DEACTIVATED             = new Message("Contact has been suspended because the associated supplier was deactivated.");
    public static final Message CONTACT_HAS_BEEN_UNSUSPENDED                                        = new Message("Contact has been unsuspended.");
    public static final Message CONTACT_INFO                                                        = new Message("Contact Info");
    public static final Message CONTACT_MANAGEMENT                                                  = new Message("Contact Management");
    public static final Message CONTACT_PAGER                                                       = new Message("Pager");
    /**
     * Aliases Message.PHONE, whereas CONTACT_PHONE_EXT and CONTACT_ALTERNATE_PHONE are new
     * objects, so only the main phone label follows the shared constant.
     */
    public static final Message CONTACT_PHONE                                                       = Message.PHONE;
    public static final Message CONTACT_PHONE_EXT                                                   = new Message("Phone Ext.");
    /**
     * The CONTACT_PO_* labels are short forms; PO_BOX_NUMBER, PO_CITY and PO_ZIP hold longer texts
     * as separate objects.
     */
    public static final Message CONTACT_PO_BOX                                                      = new Message("PO Box");
    public static final Message CONTACT_PO_CITY                                                     = new Message("PO City");
    public static final Message CONTACT_PO_ZIP                                                      = new Message("PO Zip");
    /**
     * Aliases Message.POSTAL_CODE, using the same pattern as CONTACT_CITY.
     */
    public static final Message CONTACT_POSTAL_CODE                                                 = Message.POSTAL_CODE;
    public static final Message CONTACT_SALUTATION                                                  = new Message("Salutation");
    /**
     * Aliases Message.STATE; US_STATE_SHORT is a separate "State" object and does not follow this
     * one.
     */
    public static final Message CONTACT_STATE                                                       = Message.STATE;
    public static final Message CONTACT_STREET_LINE1                                                = new Message("Street Line 1");
    public static final Message CONTACT_STREET_LINE2                                                = new Message("Street Line 2");
    /**
     * The contact title label; PRIMARY_CONTACT_TITLE is the prefixed form used for a supplier's
     * primary contact.
     */
    public static final Message CONTACT_TITLE                                                       = new Message("Title");
    public static final Message CONTRACT_MANAGEMENT                                                 = new Message("Contract Management");
    /**
     * The field name and the text differ: the name says CONTRACTS while the label is the full
     * system name. CONTRACT_MANAGEMENT carries the shorter wording.
     */
    public static final Message CONTRACTS                                                           = new Message("Contract Management System");
    public static final Message CONVERSION_SUCCESSFUL                                               = new Message("Conversion Successful");
    /**
     * The action label; CONVERT_CONTACT_TITLE is the dialog title and CONVERT_CONTACT_PROMPT asks
     * for the username it needs.
     */
    public static final Message CONVERT_CONTACT                                                     = new Message("Convert to User");
    public static final Message CONVERT_CONTACT_TITLE                                               = new Message("Convert Contact to User");
    /**
     * Converting an unaffiliated contact asks for a type, then an organization or a supplier,
     * through the three prompts that follow.
     */
    public static final Message CONVERT_UNAFFILIATED_CONTACT                                        = new Message("Convert to Internal/External Contact");
    public static final Message CONVERT_UNAFFILIATED_CONTACT_TITLE                                  = new Message("Convert Contact to Internal/External Contact");
    /**
     * States that a contact converted into a user needs a unique username.
     */
    public static final Message CONVERT_CONTACT_PROMPT                                              = new Message("Please enter unique username:");
    /**
     * The first step of converting an unaffiliated contact; CONVERT_CONTACT_INT_PROMPT or
     * CONVERT_CONTACT_EXT_PROMPT then follows, depending on the chosen type.
     */
    public static final Message CONVERT_UNAFFILIATED_CONTACT_PROMPT                                 = new Message("Please choose the type");
    /**
     * The internal branch asks for an Organization, matching the rule that internal users belong
     * to organizations.
     */
    public static final Message CONVERT_CONTACT_INT_PROMPT                                          = new Message("Please choose the Organization");
    /**
     * The external branch asks for a Supplier, matching the rule that external users and contacts
     * belong to a supplier.
     */
    public static final Message CONVERT_CONTACT_EXT_PROMPT                                          = new Message("Please choose the Supplier");
    public static final Message COPY_SUPPLIER                                                       = new Message("Copy...");
    /**
     * {0} is the singular type; {0} = Supplier gives "Create copy of this Supplier". COPY_SUPPLIER
     * is the short action label.
     */
    public static final Message COPY_SUPPLIER_DESC                                                  = new Message("Create copy of this {0}");
    /**
     * {0} is the type and {1} the created record; {0} = Supplier and {1} = S-100 give "Created
     * Supplier S-100".
     */
    public static final Message CREATED_DATA_SOURCE_SUPPLIER                                        = new Message("Created {0} {1}");
    public static final Message COULD_NOT_DETERMINE_DATA_SOURCE_ATTRIBUTE                          = new Message("Could not determine data source attribute!");
    public static final Message COULD_NOT_DETERMINE_MASTER_RECORD_ATTRIBUTE                        = new Message("Could not determine master record attribute!");
    /**
     * The visible text is "Country" despite the CODE in the name. COUNTRY_CODE_BATCH is the
     * separate, unspaced "CountryCode" form.
     */
    public static final Message COUNTRY_CODE                                                        = new Message("Country");
    /**
     * Written without a space, like ISO3_CODE, PARENT_CODE and REGION_CODE, which look like column
     * header spellings.
     */
    public static final Message COUNTRY_CODE_BATCH                                                  = new Message("CountryCode");
    public static final Message CURRENCY_CODE                                                       = new Message("CurrencyCode");
    /**
     * Three slots: {0} the item, {1} the country and {2} the state. {0} = Address 1, {1} = US and
     * {2} = ZZ give "... not found for Address 1, country US, state ZZ".
     */
    public static final Message COUNTRY_STATE_NOT_FOUND                                             = new Message("Courntry/State/Province not found for {0}, country {1}, state {2}");
    /**
     * The "..." marks an action that opens a form; CREATE_SOURCING_EVENT has the same form.
     */
    public static final Message CREATE_CONTRACT                                                     = new Message("Create Contract...");
    /**
     * One of four create labels that split users from contacts and internal from external.
     * CREATE_CONTACT is a fifth, untyped label.
     */
    public static final Message CREATE_INTERNAL_USER                                                = new Message("Create Internal User");
    public static final Message CREATE_EXTERNAL_USER                                                = new Message("Create External User");
    public static final Message CREATE_INTERNAL_CONTACT                                             = new Message("Create Internal Contact");
    public static final Message CREATE_EXTERNAL_CONTACT                                             = new Message("Create External Contact");
    public static final Message CREATE_CONTACT                                                      = new Message("Create Contact");
    /**
     * {0} is used twice for the type and {1} is the trusted attribute list. {0} = Supplier and {1}
     * = Tax Id give "Link Supplier to Master Supplier when match found with the selected trusted
     * attributes - Tax Id".
     */
    public static final Message CREATE_LINK_MASTER_SUPPLIER_WITH_CONDITION                          = new Message("Link {0} to Master {0} when match found with the selected trusted attributes - {1}");
    /**
     * The same slot layout as CREATE_LINK_MASTER_SUPPLIER_WITH_CONDITION, but {0} appears only
     * once. It reads as the rule used when no trusted attribute match is found.
     */
    public static final Message CREATE_SOURCE_SUPPLIER_WITH_CONDITION                               = new Message("Create Data Source {0} when no match found with the selected trusted attributes or condition met - {1}");
    public static final Message CREATE_MASTER                                                       = new Message("Create Master");
    /**
     * Help text for CREATE_MASTER, written for a single source record; CREATE_MASTER_PROMPT covers
     * a multi-selection.
     */
    public static final Message CREATE_MASTER_DESCRIPTION                                           = new Message("Creates a master record from this source record.");
    /**
     * {0} is the type exactly as shown, so a plural is passed in; {0} = suppliers gives "Create
     * master records for each of the selected suppliers?".
     */
    public static final Message CREATE_MASTER_PROMPT                                                = new Message("Create master records for each of the selected {0}?");
    /**
     * {0} is the type and {1} the threshold score; {0} = Supplier and {1} = 85 give "Create Master
     * Supplier when no matches found with threshold 85".
     */
    public static final Message CREATE_MASTER_NO_MATCHES_FOUND_WITH_THRESHDOLD                      = new Message("Create Master {0} when no matches found with threshold {1}");
    /**
     * Three slots: {0} type, {1} condition and {2} threshold. {0} = Supplier, {1} = Country = US
     * and {2} = 90 give "... when condition Country = US met and no matches found with threshold
     * 90".
     */
    public static final Message CREATE_MASTER_SUPPLIER_WITH_CONDITIONAL_THRESHOLD                   = new Message("Create Master {0} automatically when condition {1} met and no matches found with threshold {2}");
    /**
     * {0} is the type and {1} the condition text, for example "Create Master Supplier when Status
     * is Active".
     */
    public static final Message CREATE_MASTER_WHEN                                                  = new Message("Create Master {0} when {1}");
    /**
     * The wizard title. The PAGE1 to PAGE4 texts below it are the step titles in order: data
     * entry, preview, closest-match check and parent selection. MASTER_SELECT_TITLE holds the same
     * text as another object.
     */
    public static final Message CREATE_MASTER_WIZARD                                                = new Message("Create Master {0}");
    public static final Message CREATE_MASTER_WIZARD_PAGE1                                          = new Message("Create Master {0} Data");
    public static final Message CREATE_MASTER_WIZARD_PAGE2                                          = new Message("Preview/Edit Master {0} Data");
    /**
     * Step three; it uses the same single {0} as the other pages, so one type argument serves all
     * four.
     */
    public static final Message CREATE_MASTER_WIZARD_PAGE3                                          = new Message("Verify Closest Match {0}");
    /**
     * The last step selects a parent; LINK_TO_MASTER_WIZARD_PAGE2 has the same text for the link
     * wizard as a separate object.
     */
    public static final Message CREATE_MASTER_WIZARD_PAGE4                                          = new Message("Select Parent {0}");
    public static final Message CREATE_SOURCING_EVENT                                               = new Message("Create Sourcing Event...");
    /**
     * The same text as CREATE_UPDATE_DATA_SOURCE_SUPPLIER, but a separate object, so the two can
     * be reworded independently.
     */
    public static final Message CREATE_UPDATE_DATA_SOURCE_CATEGORY                                  = new Message("Create/Update {0} From Master");
    public static final Message CREATE_UPDATE_DATA_SOURCE_SUPPLIER                                  = new Message("Create/Update {0} From Master");
    public static final Message CURRENT_USER_ROLES                                                  = new Message("Current user's roles");
    /**
     * A list label, and the counterpart of CURRENT_USER_ROLES.
     */
    public static final Message CURRENT_USER_ENABLED_APPS                                           = new Message("Current User Enabled Applications");
    /**
     * A field label; DATA_REQUESTOR holds "Data Creator", the role itself, as a separate object.
     */
    public static final Message DATA_CREATOR_ID                                               	    = new Message("Data Creator ID");
    /**
     * The visible text is "Data Subscription" despite the longer field name.
     * DATA_SUBSCRIPTION_DETAILS is the related heading with a slot.
     */
    public static final Message DATA_PROVIDED_BY_THIS_DATA_SOURCE                                   = new Message("Data Subscription");
    public static final Message DATA_SOURCE                                                         = new Message("Data Source");
    public static final Message DATA_SOURCE_PROMPT                                                  = new Message("Select Data Source");
    public static final Message DATA_RULES                                                          = new Message("Data Rules");
    /**
     * The field name differs from its text: the label reads "Data Creator". DATA_OBSERVER reads
     * "Data Viewer".
     */
    public static final Message DATA_REQUESTOR                                                      = new Message("Data Creator");
    public static final Message DATA_OBSERVER                                                       = new Message("Data Viewer");
    /**
     * States that system data sources are exempt from deletion.
     */
    public static final Message DATA_SOURCE_CANNOT_BE_DELETED                                       = new Message("System Data source can not be deleted!");
    /**
     * {0} is the data source name; {0} = Legacy gives "Data source Legacy does not exist!".
     */
    public static final Message DATA_SOURCE_DOES_NOT_EXIST                                          = new Message("Data source {0} does not exist!");
    /**
     * {0} names the kind of processing; {0} = batch upload gives "Data source must be specified
     * for batch upload processing!".
     */
    public static final Message DATA_SOURCE_MUST_BE_SPECIFIED_FOR_BATCHUPALOD_DATA_PROCESSING       = new Message("Data source must be specified for {0} processing!");
    /**
     * Requires a data source for trusted attribute data rules, in line with the data rule texts
     * further down.
     */
    public static final Message DATA_SOURCE_MUST_BE_SPECIFIED_FOR_DATA_RULE                         = new Message("Data source must be specified for trusted attribute data rule!");
    /**
     * The master-processing counterpart of the batch form; it has no slot.
     */
    public static final Message DATA_SOURCE_MUST_BE_SPECIFIED_FOR_MASTER_DATA_PROCESSING            = new Message("Data source must be specified for master data processing!");
    /**
     * {0} prefixes "Trusted Attributes", for example "Supplier Trusted Attributes".
     */
    public static final Message DATA_SOURCE_RULE_ATTRIBUTE_LIST                                     = new Message("{0} Trusted Attributes");
    /**
     * Fixed error for a missing trusted attributes list.
     * DATA_SOURCE_RULE_CONDITION_TRUSTED_ATTRIBUTES_CAN_NOT_BE_NULL covers the case where the
     * condition is also missing.
     */
    public static final Message DATA_SOURCE_RULE_ATTRIBUTE_LIST_CAN_NOT_BE_NULL                     = new Message("Rule trusted attributes list can not be null");
    /**
     * {0} prefixes "Condition", the same way as DATA_SOURCE_RULE_ATTRIBUTE_LIST.
     */
    public static final Message DATA_SOURCE_RULE_CONDITION                                          = new Message("{0} Condition");
    /**
     * {0} appears twice and takes the singular type. The text says actions happen when the
     * condition is met, with a closest-match check only when a min or max score is given.
     */
    public static final Message DATA_SOURCE_RULE_DS_MASTER_CONDITION_HELPTEXT                       = new Message("Based on rule type, system creates the master {0} / data source {0} or checks for the closest matches if min/max score specified and performs the actions accordinlgy when the specified condition is met ");
    /**
     * States the ordering rule for thresholds: min must not exceed max. For example, min 90 with
     * max 80 breaks it, while min 80 with max 80 satisfies it.
     */
    public static final Message DATA_SOURCE_RULE_MIN_SCORE_CANNOT_BE_GREATER_THAN_MAX              = new Message("Min score threshold value can not be greater than max score threshold");
    /**
     * The comparison is score >= max. With max 85, a match scoring 85 triggers the action and one
     * scoring 84 does not.
     */
    public static final Message DATA_SOURCE_RULE_MAX_SCORE_HELPTEXT                                 = new Message("Perform the selected action when one or more closest matches found with score >= the max score specified");
    /**
     * The min score works the other way round: a master is created when no closest match reaches
     * it. With min 70 and a best match of 65, a master is created.
     */
    public static final Message DATA_SOURCE_RULE_MIN_SCORE_HELPTEXT                                 = new Message("Creates the master {0} if no closest matches found with the minimum score specified");
    /**
     * {0} appears five times and takes one value. The text describes two rule types: creating a
     * target data source record when no trusted attribute match exists, and linking to a master
     * when one does.
     */
    public static final Message DATA_SOURCE_RULE_TRUSTED_ATTRIBUTE_HELPTEXT                         = new Message("Based on rule type, system creates target data source {0} if no target data source {0} found with trusted attribute or links data source {0} to the master {0} if master {0} found with trusted attributes.");
    /**
     * {0} prefixes "Conditions", for example "Supplier Conditions should be defined".
     */
    public static final Message DATA_SOURCE_RULE_CONDITIONS_SHOULD_BE_DEFINED                       = new Message("{0} Conditions should be defined");
    /**
     * Raised only when both parts are absent, which implies a rule may have either a condition or
     * a trusted attribute list.
     */
    public static final Message DATA_SOURCE_RULE_CONDITION_TRUSTED_ATTRIBUTES_CAN_NOT_BE_NULL       = new Message("Both Rule condition expression and trusted attributes list can not be null");
    public static final Message DATA_SOURCE_RULE_PROCESS_JOB                                        = new Message("Data Source Rule Processor Job");
    /**
     * Has two independent slots, {0} for the master type and {1} for the source type, so a caller
     * with one type name passes it twice; {0} = {1} = Supplier gives "create master Suppliers /
     * source Suppliers".
     */
    public static final Message DATA_SOURCE_RULE_PROCESS_JOB_DESCRIPTION                            = new Message("Processes the data source rules to automatically create master {0}s / source {1}s, alert/remind assignees, and send notifications.");
    /**
     * The field label for the score thresholds that DATA_SOURCE_RULE_MIN_SCORE_HELPTEXT and
     * DATA_SOURCE_RULE_MAX_SCORE_HELPTEXT explain.
     */
    public static final Message DATA_SOURCE_RULE_SCORE_THRESHOLD                                    = new Message("Matching Score Threshold");
    public static final Message DATA_SOURCE_RULE_TARGET_DATA_SOURCE                                 = new Message("Target Data Source");
    public static final Message DATA_SOURCE_RULE_TYPE_DESCRIPTION                            		    = new Message("Rule Type and Description");
    /**
     * {0} names the rule type already present, for example "Rule Create Master is already
     * existing".
     */
    public static final Message DATA_SOURCE_RULE_TYPE_WARNING                                   		= new Message("Rule {0} is already existing");
    /**
     * Three URL labels sit under DATA_SOURCE_SYNC_SERVER_URLS_GROUP_TITLE; this one and the two
     * that follow are separate objects with parallel wording.
     */
    public static final Message DATA_SOURCE_SYNC_ECM_SERVER_URL                                     = new Message("Contracts Server Url");
    public static final Message DATA_SOURCE_SYNC_ESP_SERVER_URL                                     = new Message("Sourcing Server Url");
    public static final Message DATA_SOURCE_SYNC_SERVER_URLS_GROUP_TITLE                            = new Message("DataSync Server URLs");
    public static final Message DATA_SOURCE_SYNC_SLM_SERVER_URL                                     = new Message("SLM Server Url");
    /**
     * {0} prefixes the heading, for example "Supplier Data Subscription Details".
     */
    public static final Message DATA_SUBSCRIPTION_DETAILS                                           = new Message("{0} Data Subscription Details");
    public static final Message DATA_STEWARD_USERS_EMAIL_ADDRESSES                                  = new Message("{0} Data Subscription Details");
    /**
     * The label for the data steward list.
     */
    public static final Message DATA_STEWARD_USERS                             						= new Message("Data Steward Users");
    public static final Message DATE_ESTABLISHED                                                    = new Message("Date Established");
    /**
     * Four slots: {0} the default language, {1} the object type, {2} the user's language and {3}
     * the type again, passed separately. {0} = English, {1} = Supplier, {2} = French and {3} =
     * Supplier give "The default language(English) must be used to create or Edit a Supplier ...".
     */
    public static final Message DEFAULT_LANGUAGE_WARNING                                            = new Message("The default language({0}) must be used to create or Edit a {1}. To enter values in your own language ({2}), use the Translate button (Available after the {3} is saved)");
    /**
     * Explains the choice that DEFAULT_LANGUAGE_REVERT_SELECT offers: keep the existing
     * translations or reset them to the new default-language value.
     */
    public static final Message DEFAULT_LANGUAGE_REVERT                                             = new Message("You have made changes to one or more field(s) which were already translated to at least one other language. You can keep the translated values (if the change you made is minor) or revert the translation to the new default language value.)");
    /**
     * The list prompt that follows DEFAULT_LANGUAGE_REVERT; it has no slot because the fields are
     * listed separately.
     */
    public static final Message DEFAULT_LANGUAGE_REVERT_SELECT                                      = new Message("Select Fields to revert translation");
    /**
     * {0} is the type name. DEFAULT_SUPPLIER_MATCHING_ALGORITHM has the same text but is a
     * separate object.
     */
    public static final Message DEFAULT_MATCHING_ALGORITHM                                         	= new Message("Default {0} Matching Algorithm using Jaro Winkler Scoring");
    public static final Message DEFAULT_SUPPLIER_MATCHING_ALGORITHM                                 = new Message("Default {0} Matching Algorithm using Jaro Winkler Scoring");
    public static final Message DEFAULT_WIZARD_MODE                                                 = new Message("Default Wizard Mode");
    /**
     * {0} is the type; {0} = Supplier gives "Deleted Supplier cannot be updated".
     * DISCONTINUED_OBJECT_CAN_NOT_BE_UPDATED is its discontinued counterpart.
     */
    public static final Message DELETED_OBJECT_CAN_NOT_BE_UPDATED                                   = new Message("Deleted {0} cannot be updated");
    public static final Message DISCONTINUE                                                         = new Message("Discontinue");
    public static final Message DISCONTINUED                                                        = new Message("Discontinued");
    /**
     * {0} is the type and follows the verb directly, for example "Discontinue Supplier".
     * DISCONTINUE_SUPPLIER_DESCRIPTION holds the same text as another object.
     */
    public static final Message DISCONTINUE_OBJECT                                                  = new Message("Discontinue {0}");
    /**
     * Blocks updates to discontinued objects in the same form as
     * DELETED_OBJECT_CAN_NOT_BE_UPDATED.
     */
    public static final Message DISCONTINUED_OBJECT_CAN_NOT_BE_UPDATED                              = new Message("Discontinued {0} cannot be updated");
    /**
     * States that a parent must not be discontinued, the same rule as PARENT_DISCONTINUED_ERROR.
     */
    public static final Message DISCONTINUED_SUPPLIER_CAN_NOT_BE_PARENT                             = new Message("Discontinued supplier cannot be parent");
    /**
     * The discontinue twin of ACTIVATE_SELECTED_OBJECTS; {0} is passed already plural.
     */
    public static final Message DISCONTINUE_SELECTED_OBJECTS                                        = new Message("Discontinue the selected {0}");
    /**
     * The discontinue twin of ACTIVATE_SELECTED_OBJECTS_CONFIRM, with the same single plural {0}.
     */
    public static final Message DISCONTINUE_SELECTED_OBJECTS_CONFIRM                                = new Message("Are you sure you want to discontinue the selected {0}?");
    /**
     * A lead-in with no slot, followed by DISCONTINUE_SUPPLIER_MASTER_WARNING.
     */
    public static final Message DISCONTINUE_SUPPLIER_MASTER_IN_SELECTION                            = new Message("Your selection includes Master record(s).");
    /**
     * States the cascade: discontinuing a Master record also discontinues its linked data source
     * records. {0} = Supplier gives "when you discontinue Master Supplier record".
     */
    public static final Message DISCONTINUE_SUPPLIER_MASTER_WARNING                                 = new Message("Please note that when you discontinue Master {0} record, all linked Data Sources will also be discontinued.");
    /**
     * The discontinue counterpart of ACTIVATE_SUPPLIER_MASTER_WITH_CHILDREN_PROMPT. It is
     * triggered by active children rather than a discontinued parent.
     */
    public static final Message DISCONTINUE_SUPPLIER_MASTER_WITH_CHILDREN_PROMPT                    = new Message("The Master {0} record has active children records. What do you want to do ?");
    /**
     * The source-record form of the prompt above, with the same single {0}.
     */
    public static final Message DISCONTINUE_SUPPLIER_WITH_CHILDREN_PROMPT                           = new Message("The selected {0} record has active children records. What do you want to do ?");
    /**
     * Bottom-up order, the reverse of ACTIVATE_SUPPLIER_WITH_CHILDREN_ADDITIONAL_MESSAGE: children
     * are discontinued first, so no active child is left under a discontinued parent.
     */
    public static final Message DISCONTINUE_SUPPLIER_WITH_CHILDREN_ADDITIONAL_MESSAGE               = new Message("You can discontinue the entire hierarchy by starting from the last child in the hierarchy & moving up");
    /**
     * The same text as ACTIVATE_SUPPLIER_WITH_CHILDREN_OPTION in a separate object; its three {0}
     * slots take one value.
     */
    public static final Message DISCONTINUE_SUPPLIER_WITH_CHILDREN_OPTION                           = new Message("Convert to Top Level {0}/s (Removes the Current {0} Parent Relationship)");
    /**
     * Uses "(s)" after {0} instead of a plain "s", so {0} = Supplier gives "discontinue the
     * selected Supplier(s)?".
     */
    public static final Message DISCONTINUE_SUPPLIER_CONFIRM                                        = new Message("Are you sure you want to discontinue the selected {0}(s)?");
    public static final Message DISCONTINUE_SUPPLIER_DESCRIPTION                                    = new Message("Discontinue {0}");
    /**
     * States that a discontinued source record linked to a master can only become active again
     * through its Master.
     */
    public static final Message DISCONTINUED_MASTERED_SUPPLIER                                      = new Message("Discontinued mastered supplier cannot be activated without activating the Master");
    public static final Message DISCOVER                                                            = new Message("Discover");
    /**
     * {0} is followed by "s"; {0} = Supplier gives "Discover alternative Suppliers similar to this
     * one."
     */
    public static final Message DISCOVER_SUPPLIERS_DESCRIPTION                                      = new Message("Discover alternative {0}s similar to this one.");
    public static final Message DISCOVERY                                                           = new Message("Discovery");
    /**
     * The three discovery settings, password, URL and username, each come as a label and a
     * _DESCRIPTION help text. All six are separate objects.
     */
    public static final Message DISCOVERY_PASSWORD                                                  = new Message("Discovery Password");
    public static final Message DISCOVERY_PASSWORD_DESCRIPTION                                      = new Message("Password to provide to the Discovery web service.");
    /**
     * A heading for the provider list; the ENABLE_*_DISCOVERY properties turn each provider on,
     * and NO_DISCOVERY_SERVICE_PROVIDERS_ENABLED_DESCRIPTION covers the case where none is on.
     */
    public static final Message DISCOVERY_SERVICE_PROVIDERS                                         = new Message("Discovery Service Providers");
    public static final Message DISCOVERY_URL                                                       = new Message("Discovery URL");
    public static final Message DISCOVERY_URL_DESCRIPTION                                           = new Message("URL of the Discovery web service.");
    public static final Message DISCOVERY_USERNAME                                                  = new Message("Discovery Username");
    public static final Message DISCOVERY_USERNAME_DESCRIPTION                                      = new Message("Username to provide to the Discovery web service.");
    /**
     * The removal counterpart of ASSOCIATE_BUSINESS_UNITS_WITH_USER.
     * ARE_YOU_SURE_YOU_WANT_TO_DISSOCIATE_SELECTED_BUSINESS_UNITS_FROM_THIS_USER confirms it.
     */
    public static final Message DISSOCIATE_BUSINESS_UNITS_FROM_THIS_USER                            = new Message("Dissociate Business Units from this user");
    /**
     * Heads the DATA_SYNC_* group. Node labels such as DATA_SYNC_ACTIVE_NODE are short, while each
     * module has a longer _DESCRIPTION.
     */
    public static final Message DATA_SYNC                                                           = new Message("Data Synchronization");
    public static final Message DATA_SYNC_DESCRIPTION                                               = new Message("This module provides monitoring and control of the data synchronization process.");
    /**
     * A short node label ("Active") that sits beside DATA_SYNC_AUDIT_NODE; DATA_SYNC_AUDIT is the
     * long audit title.
     */
    public static final Message DATA_SYNC_ACTIVE_NODE                                               = new Message("Active");
    public static final Message DATA_SYNC_AUDIT_NODE                                                = new Message("Audit");
    public static final Message DATA_SYNC_AUDIT                                                     = new Message("Data Synchronization Audit");
    /**
     * A one-word label under the data sync heading.
     */
    public static final Message DATA_SYNC_CONFIG 	                                                = new Message("Configuration");
    public static final Message DATA_SYNC_DTO_CACHE                                                 = new Message("DTO Cache");
    public static final Message DATA_SYNC_DTO_MONITOR                                               = new Message("DTO Monitor");
    public static final Message DATA_SYNC_Entity                                                	= new Message("Entity");
    /**
     * The label for a synchronization record's identifier; DATA_SYNC_RECORD_MESSAGE labels the
     * message of the same record.
     */
    public static final Message DATA_SYNC_ID                                                        = new Message("Synchronization Id");
    /**
     * The local-transmitter module; DATA_SYNC_REMOTE_TRANSMITTERS covers external activity, and
     * each has its own description.
     */
    public static final Message DATA_SYNC_LOCAL_TRANSMITTERS                                        = new Message("Local Transmitters");
    public static final Message DATA_SYNC_LOCAL_TRANSMITTERS_DESCRIPTION                            = new Message("This module provides monitoring and control of in-process synchronization activities.");
    public static final Message DATA_SYNC_MANAGEMENT                                                = new Message("Management");
    public static final Message DATA_SYNC_MANAGEMENT_DESCRIPTION                                    = new Message("This module provides administrative control of the data synchronization processes.");
    /**
     * The queue module label; its description and the DSF_JMX_SYNC_QUEUE_* attributes further down
     * describe the same queues.
     */
    public static final Message DATA_SYNC_QUEUES                                                    = new Message("Queues");
    public static final Message DATA_SYNC_QUEUES_DESCRIPTION                                        = new Message("This module provides monitoring and control of the data synchronization queues.");
    public static final Message DATA_SYNC_RECORD_MESSAGE                                            = new Message("Synchronization Record Message");
    /**
     * Recovery comes in two scopes. Selected records use RECOVER, RECOVER_DESCRIPTION and
     * RECOVERY_INITIATED, while all failed records use RECOVER_ALL, RECOVER_ALL_DESCRIPTION and
     * RECOVER_ALL_INITIATED.
     */
    public static final Message DATA_SYNC_RECOVER                                                   = new Message("Recover Selected");
    public static final Message DATA_SYNC_RECOVER_DESCRIPTION                                       = new Message("Resync Selected Records");
    /**
     * The "all" form acts on failed records, as DATA_SYNC_RECOVER_ALL_DESCRIPTION says, not on
     * every record.
     */
    public static final Message DATA_SYNC_RECOVER_ALL                                               = new Message("Recover All");
    public static final Message DATA_SYNC_RECOVER_ALL_DESCRIPTION                                   = new Message("Resync All Failed Records");
    /**
     * The confirmation shown after the selected-records recovery starts;
     * DATA_SYNC_RECOVER_ALL_INITIATED is the all-failed version.
     */
    public static final Message DATA_SYNC_RECOVERY_INITIATED                                        = new Message("Recovery initiated for all selected records.");
    public static final Message DATA_SYNC_RECOVER_ALL_INITIATED                                     = new Message("Recovery initiated for all failed records.");
    /**
     * Reports that no recovery service is available, so neither recovery scope can run.
     */
    public static final Message DATA_SYNC_RECOVERY_SERVICE_MISSING                                  = new Message("Synchronization recovery service missing.  Unable to recover records.");
    public static final Message DATA_SYNC_REMOTE_TRANSMITTERS                                       = new Message("Remote Transmitters");
    public static final Message DATA_SYNC_REMOTE_TRANSMITTERS_DESCRIPTION                           = new Message("This module provides monitoring and control of external synchronization activities.");
    /**
     * The service label that DATA_SYNC_RECOVERY_SERVICE_MISSING refers to.
     */
    public static final Message DATA_SYNC_SYNCHRONIZATION_RECOVERY_SERVICE                          = new Message("Synchronization Recovery Service");
    /**
     * Paired with DEAD_DATE as a status and its date.
     */
    public static final Message DEAD_STATUS                                                         = new Message("Dead Status");
    public static final Message DEAD_DATE                                                           = new Message("Dead Date");
    /**
     * The provider label that heads the DNB_DIRECT_* connection settings (key, password, URL and
     * username). Each of those is a separate object.
     */
    public static final Message DNB												                    = new Message("D&B");
    public static final Message DNB_DIRECT_KEY                                                      = new Message("D&B Direct Key");
    public static final Message DNB_DIRECT_PASSWORD                                                 = new Message("D&B Direct Password");
    public static final Message DNB_DIRECT_URL                                                      = new Message("D&B Direct URL");
    public static final Message DNB_DIRECT_USERNAME                                                 = new Message("D&B Direct Username");
    /**
     * Two labels for the same number: this one uses the hyphenated form and DUNS_NUMBER the plain
     * one. They are separate objects and can differ.
     */
    public static final Message DNB_DUNS_NUMBER                                                     = new Message("D-U-N-S Number");
    /**
     * Shown when the provider's settings are incomplete. EQUIFAX_NOT_CONFIGURED has the same
     * wording for another provider.
     */
    public static final Message DNB_NOT_CONFIGURED                                                  = new Message("The D&B discovery service is not fully configured.  Please contact your Administrator for help.");
    public static final Message DUNS_NUMBER                                                         = new Message("Duns Number");
    /**
     * The 9-digit length is written into the text, not passed through a slot; an 8-digit value
     * falls under this message.
     */
    public static final Message DUNS_NUMBER_ERROR                                                   = new Message("Error in DUNS number. The number should comprise of 9 digits.");
    public static final Message DUPLICATES                                                          = new Message("Duplicates");
    /**
     * {0} is followed by "s"; {0} = Supplier gives "Duplicate Suppliers".
     */
    public static final Message DUPLICATE_SUPPLIERS                                                 = new Message("Duplicate {0}s");
    /**
     * {0} is a user count; {0} = 40 gives "will affect 40 users."
     * ENABLE_ECM_ACCESS_FOR_EXTERNAL_USERS_NOTE explains the sync behind it.
     */
    public static final Message ECM_ACCESS_FOR_EXTERNAL_USERS_WARNING                               = new Message("Changing Access to Contract Management for External Users will affect {0} users.");
    /**
     * Fixed text; it protects users seeded by the contract management system from deletion.
     */
    public static final Message ECM_SEEDED_USERS_CANNOT_BE_DELETED                                  = new Message("Contract Management system seeded users cannot be deleted");
    /**
     * Search filter bounds come in pairs: EMPLOYEES_GREATER_THAN and EMPLOYEES_LESS_THAN here,
     * with the revenue, established-date and street-number pairs elsewhere. The wording makes both
     * ends exclusive.
     */
    public static final Message EMPLOYEES_GREATER_THAN                                              = new Message("Employees Greater Than");
    public static final Message EMPLOYEES_LESS_THAN                                                 = new Message("Employees Less Than");
    /**
     * Each ENABLE_*_DISCOVERY label has a _DESCRIPTION saying it is set to true, so these are
     * boolean properties. Three providers follow the same pattern.
     */
    public static final Message ENABLE_BVD_DISCOVERY                                                = new Message("Enable BVD Discovery");
    public static final Message ENABLE_BVD_DISCOVERY_DESCRIPTION                                    = new Message("Set to true to enable discovery using Bureau Van Dijk web services");
    public static final Message ENABLE_EQUIFAX_DISCOVERY                                            = new Message("Enable Equifax Discovery");
    public static final Message ENABLE_EQUIFAX_DISCOVERY_DESCRIPTION                                = new Message("Set to true to enable discovery using Equifax web services.");
    /**
     * A single toggle label for both directions; its description repeats the enable-or-disable
     * choice.
     */
    public static final Message ENABLE_DISABLE_DATA_SOURCE_RULE                                     = new Message("Enable/Disable");
    public static final Message ENABLE_DISABLE_DATA_SOURCE_RULE_DESCRIPTION                         = new Message("Enable or Disable Data source Rules");
	public static final Message ENABLE_DNB_DISCOVERY                                                = new Message("Enable D&B Discovery");
    public static final Message ENABLE_DNB_DISCOVERY_DESCRIPTION                                    = new Message("Set to true to enable discovery using D&B web services.");
    public static final Message ENABLE_ECM_ACCESS_FOR_EXTERNAL_USERS                                = new Message("Enable Access to Contract Management for External Users");
    /**
     * The note form of ENABLE_ECM_ACCESS_FOR_EXTERNAL_USERS. It adds that changing the property
     * syncs the enabled external users, which is the count ECM_ACCESS_FOR_EXTERNAL_USERS_WARNING
     * reports.
     */
    public static final Message ENABLE_ECM_ACCESS_FOR_EXTERNAL_USERS_NOTE                                = new Message("Enable Access to Contract Management for External Users.  Changing this property syncs all external users who are enabled for Contract Management.");
    /**
     * Field-level tracking records every field, not just every object, which is why this text
     * warns about speed while ENABLE_FIELD_TRACKING_HELP_TEXT does not.
     */
    public static final Message ENABLE_FIELD_DETAIL_TRACKING_HELP_TEXT                              = new Message("Provide information about all object fields created or updated by batch upload. May slow performance");
    /**
     * Object-level tracking for batch upload; WEBSERVICES_ENABLE_FIELD_TRACKING is the web service
     * counterpart.
     */
    public static final Message ENABLE_FIELD_TRACKING_HELP_TEXT                                     = new Message("Provide information about which objects were created or updated by batch upload");
    public static final Message ENABLED_MODULES                                                     = new Message("Enabled Modules");
    public static final Message ENRICH                                                              = new Message("Enrich");
    /**
     * {0} is the singular type; {0} = Supplier gives "Enrich this Supplier with data from one or
     * more Discovery Service Providers."
     */
    public static final Message ENRICH_SUPPLIER_DESCRIPTION                                         = new Message("Enrich this {0} with data from one or more Discovery Service Providers.");
    /**
     * {0} is the provider or source and {1} the type. {0} = Discovery and {1} = Supplier give "No
     * Discovery Supplier found to enrich master data".
     */
    public static final Message ENRICH_SOURCE_SUPPLIER_NOT_FOUND                                    = new Message("No {0} {1} found to enrich master data");
    public static final Message ENTERPRISE_SEARCH                                                   = new Message("Enterprise Search");
    /**
     * A fixed product-scope description with no slot.
     */
    public static final Message ENTERPRISE_SEARCH_DESCRIPTION                                       = new Message("Search across all Melnenix data");
    public static final Message EQUIFAX						                                        = new Message("Equifax");
    public static final Message EQUIFAX_NUMBER                                                      = new Message("Equifax Number");
    /**
     * The same wording as DNB_NOT_CONFIGURED for a second provider, kept as its own object.
     */
    public static final Message EQUIFAX_NOT_CONFIGURED                                              = new Message("The Equifax discovery service is not fully configured.  Please contact your Administrator for help.");
    public static final Message EQUIFAX_RATING                                                      = new Message("Equifax Rating");
    public static final Message ERP_NUMBER                                                          = new Message("ERP Number");
    /**
     * {0} is the type. The rule is that a record's parent must not be one of its own descendants,
     * the same as HIERARCHY_PARENT_CANNOT_BE_DESCENDENT.
     */
    public static final Message ERROR_CHILD_OBJECT_AS_PARENT                                        = new Message("Parent child Cyclical relationship. The parent is a descendant of this {0}");
    /**
     * {0} is the type; a child and its parent must share one data source.
     */
    public static final Message ERROR_CHILD_PARENT_DATA_SOURCE                                      = new Message("Both {0} and its parent must belong to the same data source");
    /**
     * {0} is the type, for example "No parent Master Supplier is selected!".
     */
    public static final Message ERROR_NO_MASTER_SUPPLIER_PARENT_SELECTED                            = new Message("No parent Master {0} is selected!");
    /**
     * {0} is the phone field; the text sends the user to the Phone Numbers tab, so a blank value
     * here is not treated as a delete.
     */
    public static final Message ERROR_PHONE_NUMBER_CANNOT_BE_NULL                                   = new Message("{0} cannot be null. Please go to Phone Numbers tab for deletion.");
    /**
     * Generic rule-processing failure; FAILED_APPLY_DATA_SOURCE_RULES_FOR_OBJECT is the form that
     * names the object.
     */
    public static final Message ERROR_PROCESSING_DATA_SOURCE_RULE                                   = new Message("Error while processing data source rule");
    /**
     * Fixed; it reports a failure of the count update rather than of the upload itself.
     */
    public static final Message ERROR_UPDATING_BATCH_UPLOAD_MASTER_DATA_COUNTS                      = new Message("Error while updating master data counts");
    /**
     * The date pair for the filter bounds; "After" and "Before" both read as exclusive.
     */
    public static final Message ESTABLISHED_AFTER                                                    = new Message("Established After");
    public static final Message ESTABLISHED_BEFORE                                                  = new Message("Established Before");
    public static final Message EVALUATION                                                          = new Message("Evaluation");
    public static final Message EXTERNAL                                                            = new Message("External");
    /**
     * A plain String, not a Message, and private, so it exists only to build the three _DESC texts
     * below. It is declared above those uses because a simple-name reference to it from an earlier
     * static initializer would not compile. As a constant with a literal value, it is folded into
     * each concatenation at compile time.
     */
    private static final String EXTERNAL_AUTH_DESC                                                  = "This should be specified only when an external authentication system is used.";
    public static final Message EXTERNAL_AUTH_ERROR_URL                                             = new Message("External Authentication Error URL");
    /**
     * The literal ends in a space before EXTERNAL_AUTH_DESC is appended, so the two sentences stay
     * apart: "...during user log in. This should be specified only when...".
     */
    public static final Message EXTERNAL_AUTH_ERROR_URL_DESC                                        = new Message("URL to redirect to in case of unexpected error during user log in. " + EXTERNAL_AUTH_DESC);
    /**
     * Fixed title; SAML2_IDP_SIGNER_CERTIFICATE_UPDATE_ERROR_DESC explains it, and neither names
     * the certificate.
     */
    public static final Message SAML2_IDP_SIGNER_CERTIFICATE_UPDATE_ERROR                           = new Message("SAML2 IdP Signer Certificate Update Error");
    public static final Message SAML2_IDP_SIGNER_CERTIFICATE_UPDATE_ERROR_DESC                      = new Message("The signer certificate of the newest SAML2 identity provider metadata file could not be added to the trust store.");
    public static final Message EXTERNAL_AUTH_LOGIN_URL                                             = new Message("External Authentication Login URL");
    /**
     * Built the same way as EXTERNAL_AUTH_ERROR_URL_DESC: a sentence, a space, then the shared
     * qualifier.
     */
    public static final Message EXTERNAL_AUTH_LOGIN_URL_DESC                                        = new Message("URL to redirect to for external authentication (aka Identity Provider). " + EXTERNAL_AUTH_DESC);
    public static final Message EXTERNAL_AUTH_LOGOUT_URL                                            = new Message("External Authentication Logout URL");
    /**
     * The third and last use of EXTERNAL_AUTH_DESC. Editing that private string changes all three
     * descriptions together.
     */
    public static final Message EXTERNAL_AUTH_LOGOUT_URL_DESC                                       = new Message("URL to redirect to after externally authenticated user successfully logs out. " + EXTERNAL_AUTH_DESC);
    /**
     * A group heading over the three external authentication URL settings.
     */
    public static final Message EXTERNAL_AUTH_REDIRECT_URLS                                         = new Message("Redirect URLs for External Authentication");
    public static final Message EXTERNAL_CONTACT                                                    = new Message("External Contact");
    public static final Message EXTERNAL_CONTACTS                                                   = new Message("External Contacts");
    public static final Message EXTERNAL_IDENTIFIERS                                                = new Message("External Identifiers");
    /**
     * The visible text concerns group type despite the field name, and sits beside
     * GROUP_TYPE_REQUIRED and GROUP_TYPE_INVALID as a third, more explicit variant.
     */
    public static final Message EXTERNAL_REQUIRED                                                   = new Message("Group Type (Internal/External) is Required");

    /**
     * Fixed; GROUP_TYPE_INVALID covers a value that is present but not allowed.
     */
    public static final Message GROUP_TYPE_REQUIRED                                           		= new Message("Group type is required");
    public static final Message GROUP_TYPE_INVALID                                            		= new Message("Group type is not valid");
    /**
     * Paired with EXTERNAL_SOURCE_NAME to identify a record in an external system by ID and name.
     */
    public static final Message EXTERNAL_SOURCE_ID                                                  = new Message("External Source Id");
    public static final Message EXTERNAL_SOURCE_NAME                                                = new Message("External Source Name");
    public static final Message EXTERNAL_USER                                                       = new Message("External User");
    public static final Message EXTERNAL_USERS                                                      = new Message("External Users");
    /**
     * Audience filters come in sets: all, internal, external, suspended and unaffiliated, each as
     * a separate object.
     */
    public static final Message EXTERNAL_USERS_AND_CONTACTS                                         = new Message("External Users and Contacts");
    /**
     * {0} is the object ID; {0} = 1045 gives "Failed to apply data source rules for object Id -
     * 1045".
     */
    public static final Message FAILED_APPLY_DATA_SOURCE_RULES_FOR_OBJECT                           = new Message("Failed to apply data source rules for object Id - {0}");
    public static final Message FAILED_TO_COMMIT_CAHNGES                                            = new Message("Failed to commit changes");
    /**
     * The field name differs from its text: this reads "Primary Fax Number" while
     * FAX_NUMBER_SUPPLIER reads "Fax Number".
     */
    public static final Message FAX_NUMBER                                                          = new Message("Primary Fax Number");
    public static final Message FAX_NUMBER_SUPPLIER                                                 = new Message("Fax Number");
    public static final Message FEDERAL_TAX_ID                                                      = new Message("Federal Tax Id");
    public static final Message FEMALE_ONLY                                                         = new Message("Female Only");
    /**
     * {0} is the field; {0} = Name gives "Field Name cannot be null".
     */
    public static final Message FIELD_CANNOT_BE_NULL                                                = new Message("Field {0} cannot be null");
    public static final Message FIRST_DAY_OF_THE_WEEK                                               = new Message("First Day of the Week");
    /**
     * A field label whose valid values are checked through
     * SPECIFIED_FISCAL_YEAR_END_IS_INVALID_OBJECT.
     */
    public static final Message FISCAL_YEAR_END                                                     = new Message("Fiscal Year End");
    /**
     * The external body pairs the username with a supplier; {0} = u1 and {1} = Acme Parts give
     * "Username: u1 - Supplier: Acme Parts".
     */
    public static final Message FORGOT_USERNAME_BODY_EXTERNAL                                       = new Message("Username: {0} - Supplier: {1}");
    /**
     * The internal counterpart puts the organization in {1}, matching the rule that internal users
     * belong to organizations.
     */
    public static final Message FORGOT_USERNAME_BODY_INTERNAL                                       = new Message("Username: {0} - Organization: {1}");
    /**
     * {0} is a count and {1} the singular type, followed by "s"; {0} = 3 and {1} = Supplier give
     * "Error! 3 similar Suppliers found."
     */
    public static final Message FOUND_CLOSEST_MATCHES_ERROR                                         = new Message("Error! {0} similar {1}s found.");
    /**
     * {0} is the count and {1} the record the matches were sought for; {0} = 2 and {1} = Acme give
     * "Found 2 closest matches for Acme".
     */
    public static final Message FOUND_CLOSEST_MATCHES_MESSAGE                                       = new Message("Found {0} closest matches for {1}");
    /**
     * The same slots as FOUND_CLOSEST_MATCHES_MESSAGE, phrased as a question that opens a choice.
     */
    public static final Message FOUND_CLOSEST_MATCHES_PROMPT                                        = new Message("Found {0} Closest Matches for {1}. What do you want to do ?");
    /**
     * The warning form of FOUND_CLOSEST_MATCHES_ERROR, with the same slots. It ends by asking
     * whether to continue, which ADD_NEW_SUPPLIER_ANYWAY answers.
     */
    public static final Message FOUND_CLOSEST_MATCHES_WARNING                                       = new Message("Warning! {0} similar {1}s found.  Add anyway?");
    /**
     * {0} is followed by "s". The rule is that trusted attributes should identify at most one
     * record.
     */
    public static final Message FOUND_MORE_THAN_ONE_SUPPLIER_FOUND_WITH_TRUSTED_ATTRIBUTE_ERROR     = new Message("Error! More than one {0}s found for a given trusted attributes");
    public static final Message FROM_ALL_SOURCES                                                    = new Message("From All Sources");
    /**
     * The whole text is the slot, so the result is just the argument; {0} = Legacy ERP gives
     * "Legacy ERP". FROM_ALL_SOURCES is the fixed alternative.
     */
    public static final Message FROM_SOURCE                                                         = new Message("{0}");
    /**
     * {0} is the elapsed time as the caller formats it, for example "created successfully in 12
     * s".
     */
    public static final Message FULL_LUCENE_INDEX_COMPLETED_SUCESSFULLY                             = new Message("Lucene indexes created successfully in {0}");
    public static final Message GATEWAY_URL                                                         = new Message("Gateway Url");
    /**
     * Help text for GATEWAY_URL.
     */
    public static final Message GATEWAY_URL_DESCRIPTION                                             = new Message("URL of the Gateway Web Server");
    public static final Message GENERAL_SEARCH                                                      = new Message("General Search");
    /**
     * The same texts as DSF_JMX_SYNC_RECOVERY_SERVICE_GET_OLDEST_FAILED and GET_RANGE_FAILED, held
     * as separate objects.
     */
    public static final Message GET_OLDEST_FAILED_SYNC_REQUESTS                                     = new Message("Get Oldest Failed Sync Requests");
    public static final Message GET_RANGE_FAILED_SYNC_REQUESTS                                      = new Message("Get Range Failed Sync Requests");
    /**
     * Fixed; GROUP_REMOTE_ID_MAX_LENGTH and the REMOTE_ID_* texts cover the group's other checks.
     */
    public static final Message GROUP_NAME_REQUIRED                                                 = new Message("Group Name is required");
    /**
     * {0} is the limit; {0} = 64 gives "must not exceed 64 characters".
     */
    public static final Message GROUP_REMOTE_ID_MAX_LENGTH                                          = new Message("Remote ID maximum length must not exceed {0} characters");
    /**
     * {0} is the type. The text offers to activate the children as well, a different order from
     * the top-down advice in ACTIVATE_SUPPLIER_WITH_CHILDREN_ADDITIONAL_MESSAGE.
     */
    public static final Message HIERARCHY_ACTIVATE_CHILDREN_FIRST                                   = new Message("To activate selected {0} it's Children must be activated first, Do you want to activate all the children?");
    /**
     * The HIERARCHY_*LANGUAGE* texts label per-level language settings; this is the default one,
     * and HIERARCHY_LANGUAGE numbers the others.
     */
    public static final Message HIERARCHY_DEFAULT_LANGUAGE                                          = new Message("Default Language");
    /**
     * {0} fills the part before "/Region"; {0} = Country gives "Country/Region Default Language".
     */
    public static final Message HIERARCHY_DEFAULT_LANGUAGE_DESCRIPTION                              = new Message("{0}/Region Default Language");
    /**
     * {0} names the level or item; {0} = North gives "North: children must be deleted first."
     */
    public static final Message HIERARCHY_DELETE_CHILDREN_FIRST                                     = new Message("{0}: children must be deleted first.");
    /**
     * Has no slot, unlike HIERARCHY_ACTIVATE_CHILDREN_FIRST, so it does not name the selected
     * type.
     */
    public static final Message HIERARCHY_DISCONTINUE_CHILDREN_FIRST                                = new Message("Children must be discontinued first, Do you want to discontinue all the children?");
    /**
     * {0} is the language position; {0} = 2 gives "Language 2".
     */
    public static final Message HIERARCHY_LANGUAGE                                                  = new Message("Language {0}");
    /**
     * Two slots: {0} the level and {1} the language position; {0} = Country and {1} = 2 give
     * "Country/Region Language 2".
     */
    public static final Message HIERARCHY_LANGUAGE_DESCRIPTION                                      = new Message("{0}/Region Language {1}");
    /**
     * {0} sits between "Language - " and " & Region"; {0} = Country gives "Language - Country &
     * Region".
     */
    public static final Message HIERARCHY_LANGUAGE_GROUP_TITLE                                      = new Message("Language - {0} & Region");
    /**
     * The hierarchy-wide form of the cycle rule: a parent may be neither the record itself nor one
     * of its descendants.
     */
    public static final Message HIERARCHY_PARENT_CANNOT_BE_DESCENDENT                               = new Message("Hierarchy parent cannot be self or one of the descendents.");
    public static final Message HISPANIC                                                            = new Message("Hispanic");
    public static final Message HOMEPAGE                                                            = new Message("Homepage");
    public static final Message IBM_BANNER_TITLE_SSM                                                = new Message("IBM"+'\u00ae'+" Melnenix"+'\u00ae'+" Strategic Supply Management");
    public static final Message IDENTIFIER                                                          = new Message("Identifier");
    /**
     * Fixed; a translation may only be imported for a field that already has a default-language
     * value.
     */
    public static final Message IMPORT_BLANK_TRANSLATION_ERROR                                      = new Message("Attempt to import translation for a field that does not have a default language value");
    /**
     * {0} is the currency; {0} = XYZ gives "Inactive Currency: XYZ."
     */
    public static final Message INACTIVE_CURRENCY                                                   = new Message("Inactive Currency: {0}.");
    /**
     * The timeout uses minutes and its countdown uses seconds, as the two labels state.
     */
    public static final Message INACTIVITY_TIMEOUT                                                  = new Message("Inactivity Timeout (in minutes)");
    public static final Message INACTIVITY_TIMEOUT_COUNTDOWN                                        = new Message("Inactivity Timeout Countdown (in seconds)");
    /**
     * Describes the countdown that starts after the inactivity timeout; INACTIVITY_TIMEOUT_MESSAGE
     * shows its value.
     */
    public static final Message INACTIVITY_TIMEOUT_COUNTDOWN_DESC                                   = new Message("After inactivity timeout, number of seconds before user is automatically logged out");
    public static final Message INACTIVITY_TIMEOUT_DESC                                             = new Message("Number of minutes of inactivity after which a user's session times out");
    /**
     * The link text shown with INACTIVITY_TIMEOUT_MESSAGE, letting the user stay logged in.
     */
    public static final Message INACTIVITY_TIMEOUT_LINK                                             = new Message("Click here to continue using this web page.");
    /**
     * {0} is in seconds, matching INACTIVITY_TIMEOUT_COUNTDOWN; {0} = 30 gives "You will be logged
     * off in 30 seconds due to inactivity".
     */
    public static final Message INACTIVITY_TIMEOUT_MESSAGE                                          = new Message("You will be logged off in {0} seconds due to inactivity");
    /**
     * Fixed; it enforces the match between a user's type and the internal or external type of a
     * group.
     */
    public static final Message INAPPROPRIATE_USER_TYPE_FOR_GROUP_TYPE                              = new Message("Inappropriate user type for the group type");
    /**
     * A search toggle that widens results to businesses marked as out of business.
     */
    public static final Message INCLUDE_OUT_OF_BUSINESS                                             = new Message("Include out of Business");
    public static final Message INDUSTRIES                                                          = new Message("Industries");
    public static final Message INDUSTRY_CODE_BATCH_PROCESSOR                                       = new Message("Industry Code Batch Processor");
    public static final Message INDUSTRY_CODE_DETAIL                                                = new Message("Industry Code Detail");
    public static final Message INDUSTRY_CODES                                                      = new Message("Industry Codes");
    /**
     * The 6-digit maximum is written into the text; a 7-digit code falls under this message.
     */
    public static final Message INDUSTRY_CODES_LENGTH_VALIDATION                                    = new Message("Error in Industry Code. Max length should not exceed 6 digits.");
    public static final Message INDUSTRY_CODE_TYPE_MISMATCH                                         = new Message("Industry Codes Mismatch");
    /**
     * {0} is the selected type and {1} the parent's type. {0} = SIC and {1} = NAICS give "The type
     * you selected (SIC) does not match the type of the parent (NAICS). If you proceed, the parent
     * will be deleted".
     */
    public static final Message INDUSTRY_CODE_TYPE_MISMATCH_ALERT                                   = new Message("The type you selected ({0}) does not match the type of the parent ({1}). If you proceed, the parent will be deleted");
    /**
     * The non-interactive form of the mismatch; it has no slots, unlike
     * INDUSTRY_CODE_TYPE_MISMATCH_ALERT.
     */
    public static final Message INDUSTRY_CODE_TYPE_MISMATCH_WITH_PARENT                             = new Message("Industry Code type does not match the type of the parent.");
    public static final Message INDUSTRY_CODE_TYPE_VALIDATION                                       = new Message("Invalid Industry Code type specified.");
    public static final Message INTERNAL                                                            = new Message("Internal");
    public static final Message INTERNAL_CONTACT                                                    = new Message("Internal Contact");
    public static final Message INTERNAL_CONTACTS                                                   = new Message("Internal Contacts");
    public static final Message INTERNAL_USER                                                       = new Message("Internal User");
    /**
     * A list-label text like the USER_* ID labels.
     */
    public static final Message INTERNAL_USER_IDS                                                   = new Message("List of IDs of internal users that can be administered");
    public static final Message INTERNAL_USERS                                                      = new Message("Internal Users");
    public static final Message INTERNAL_USERS_AND_CONTACTS                                         = new Message("Internal Users and Contacts");
    /**
     * {0} is the rejected type; {0} = Home gives "Invalid address type: Home".
     */
    public static final Message INVALID_ADDRESS_TYPE                                                = new Message("Invalid address type: {0} ");
    /**
     * Fixed; INVALID_STATE_FOR_COUNTRY_VALUE is the form that names both values.
     */
    public static final Message INVALID_STATE_AND_COUNTRY_COMBINATION                               = new Message("Invalid state and country combination specified.");
    /**
     * {0} is the file name; {0} = run.exe gives "The file run.exe cannot be attached."
     */
    public static final Message INVALID_EXT_OR_MIME_TYPE                                            = new Message("Unsupported attachment type. The file {0} cannot be attached.");
    /**
     * Two slots, group then user. INVALID_GROUP_FOR_USER_FOR_APPLICATION adds a third for the
     * application.
     */
    public static final Message INVALID_GROUP_FOR_USER                                              = new Message("Invalid group {0} for user {1}");
    /**
     * {0} group, {1} user and {2} application; for example "Invalid group Buyers for user u1 for
     * application Sourcing".
     */
    public static final Message INVALID_GROUP_FOR_USER_FOR_APPLICATION                              = new Message("Invalid group {0} for user {1} for application {2}");
    /**
     * {0} is the code type and {1} the code; {0} = NAICS and {1} = 99 give "Invalid NAICS code:
     * 99".
     */
    public static final Message INVALID_INDUSTRY_CODE                                               = new Message("Invalid {0} code: {1}");
    /**
     * {0} is the landing application that was rejected.
     */
    public static final Message INVALID_LANDING_APPLICATION                                         = new Message("Invalid Landing Application {0}");
    public static final Message INVALID_MENU_SPECIFIED                                              = new Message("Invalid menu specified: {0}");
    /**
     * Three slots: what, value and application. {0} = role, {1} = Admin and {2} = Spend give
     * "Invalid role: Admin for application: Spend".
     */
    public static final Message INVALID_OBJECT_VALUE_FOR_APP                                        = new Message("Invalid {0}: {1} for application: {2}");
    /**
     * The phone counterpart of INVALID_ADDRESS_TYPE, with the same single slot.
     */
    public static final Message INVALID_PHONE_TYPE                                                  = new Message("Invalid phone type: {0}");
    /**
     * The role counterpart of INVALID_GROUP_FOR_USER, with the same two slots in the same order.
     */
    public static final Message INVALID_ROLE_FOR_USER                                               = new Message("Invalid role {0} for user {1}");
    /**
     * The role counterpart of INVALID_GROUP_FOR_USER_FOR_APPLICATION, with three slots.
     */
    public static final Message INVALID_ROLE_FOR_USER_FOR_APPLICATION                               = new Message("Invalid role {0} for user {1} for application {2}");
    public static final Message INVALID_SUPPLIER_BUSINESS_TYPE                                      = new Message("Invalid Supplier Business Type - {0}");
    public static final Message INVALID_OWNERSHIP_GENDER_VALUE                                      = new Message("Invalid ownership gender value - {0}");
    /**
     * {0} state and {1} country; {0} = ZZ and {1} = US give "Invalid State ZZ for country US".
     */
    public static final Message INVALID_STATE_FOR_COUNTRY_VALUE                                     = new Message("Invalid State {0} for country {1}");
    /**
     * The square brackets make the value's edges visible; {0} = "a b" gives "Invalid URI [a b]",
     * so stray spaces show up.
     */
    public static final Message INVALID_URI                                                         = new Message("Invalid URI [{0}]");
    /**
     * {0} is the user and {1} the list of visibility modules. It states that the user's
     * organization must contain every module listed.
     */
    public static final Message INVALID_VISIBILITY_MODULES_FOR_APPLICATION                          = new Message("Organization assigned to the user {0} does not contain ALL the visibility modules specified {1}.");
    public static final Message ISSUE_TRACKING                                                      = new Message("Issue Tracking");
    public static final Message ISO3_CODE                                                           = new Message("ISO3Code");
	/**
	 * {0} is the type; the LEVENSHTEIN_ label has the same form for another algorithm.
	 */
	public static final Message JARO_SUPPLIER_MATCHING_ALGORITHM                                    = new Message("Jaro {0} Matching Algorithm");
    public static final Message KEYWORDS                                                            = new Message("Keywords");
    public static final Message LANDING_APPLICATION                                                 = new Message("Landing Application");
    public static final Message LANDING_PAGE                                                        = new Message("Landing Page");
    /**
     * Once a translation exists, the language setting is locked, which is the state this message
     * reports.
     */
    public static final Message LANGUAGE_ALREADY_IN_USE                                             = new Message("Translation is already in place. You can no longer change the language setting.");
    /**
     * {0} is the language; {0} = French gives "Language French is already selected."
     */
    public static final Message LANGUAGE_ALREADY_SELECTED                                           = new Message("Language {0} is already selected. Please choose a different language.");
    public static final Message LANGUAGE_SET                                                        = new Message("You set a value to one or more languages");
    /**
     * The "\n" puts the restart notice on its own line after the warning about keeping languages
     * in sync with Sourcing.
     */
    public static final Message LANGUAGE_SELECT_WARNING                                             = new Message("Ensure that languages selected here are in synch with the languages and its order set in config of Sourcing. If not set correctly, category translations may not work correctly.\nThis change requires restart of the application server.");
    public static final Message LEGACY_EXTERNAL_ID                                                  = new Message("Legacy External Id");
    public static final Message LEGAL                                                               = new Message("Legal");
    /**
     * The legal address fields come as separate labels for street 1, street 2, city, country code,
     * postal code and state.
     */
    public static final Message LEGAL_ADDRESS_STREET1                                               = new Message("Legal Address Street 1");
    public static final Message LEGAL_ADDRESS_STREET2                                               = new Message("Legal Address Street 2");
    public static final Message LEGAL_ADDRESS_CITY                                                  = new Message("Legal Address City");
    public static final Message LEGAL_ADDRESS_COUNTRY_CODE                                          = new Message("Legal Address Country Code");
    public static final Message LEGAL_ADDRESS_POSTAL_CODE                                           = new Message("Legal Address Postal Code");
    public static final Message LEGAL_ADDRESS_STATE                                                 = new Message("Legal Address State");
    public static final Message LEGAL_NAME                                                          = new Message("Legal Name");
    /**
     * {0} field and {1} maximum length; {0} = Name and {1} = 100 give "The provided field Name is
     * too long. It can have a maximum length of 100".
     */
    public static final Message LENGTH_TOO_LONG                                                     = new Message("The provided field {0} is too long. It can have a maximum length of {1}");
    /**
     * {0} is the type, in the same form as JARO_SUPPLIER_MATCHING_ALGORITHM.
     */
    public static final Message LEVENSHTEIN_SUPPLIER_MATCHING_ALGORITHM                             = new Message("Levenshtein {0} Matching Algorithm");
    public static final Message LINK_SUPPLIER_TO_MASTER                                             = new Message("Link");
    /**
     * {0} is the type after "Master"; {0} = Supplier gives "link this data source record to the
     * selected Master Supplier?".
     */
    public static final Message LINK_SUPPLIER_TO_MASTER_CONFIRM                                     = new Message("Do you want to Link this data source record to the selected Master {0}?");
    /**
     * {0} is used twice, once with "(s)" and once after "Master". {0} = Supplier gives "Link the
     * selected source Supplier(s) to Master Supplier".
     */
    public static final Message LINK_SUPPLIER_TO_MASTER_DESCRIPTION                                 = new Message("Link the selected source {0}(s) to Master {0}");
    /**
     * The single-record form of LINK_SUPPLIER_TO_MASTER_DESCRIPTION, with both {0} slots filled by
     * one type.
     */
    public static final Message LINK_TO_MASTER_SUPPLIER_DESCRIPTION                                 = new Message("Link the current source {0} to Master {0}");
    /**
     * The link wizard has two steps, choosing a master and then a parent, both titled with the
     * same {0}.
     */
    public static final Message LINK_TO_MASTER_WIZARD_PAGE1                                         = new Message("Select Master {0}");
    public static final Message LINK_TO_MASTER_WIZARD_PAGE2                                         = new Message("Select Parent {0}");
    public static final Message LINK_TO_MASTER_SUPPLIER_CONFIRM                                     = new Message("Are you sure you want to continue ?");
    /**
     * {0} is followed by "s", so the singular type is passed in; {0} = Supplier gives "link the
     * selected Suppliers?".
     */
    public static final Message LINK_SUPPLIER_TO_MASTER_PROMPT                                      = new Message("Are you sure you want to link the selected {0}s?");
    /**
     * A plain label with no slot, for the type of link between records.
     */
    public static final Message LINKAGE_TYPE                                                        = new Message("Linkage Type");
    /**
     * {0} is the count, {1} and {2} the object type, as in "Master {2}".
     */
    public static final Message LINKED_SUPPLIER_TO_MASTER                                           = new Message("{0} {1}(s) have been linked to Master {2}.");
    public static final Message LOGIN_SCREEN_COPYRIGHT                                              = new Message("Licensed Materials - Property of IBM Corp, IBM Corporation and other(s) 2012, 2014. IBM is a registered trademark of IBM Corporation, in the United States, other countries, or both.");
    /**
     * The login error does not say whether the user ID or the password was wrong.
     */
    public static final Message LOGIN_SCREEN_ERROR                                                  = new Message("Invalid User ID or Password");
    public static final Message LOGIN_SCREEN_FORGOT_PASSWORD                                        = new Message("Forgot Password?");
    public static final Message LOGIN_SCREEN_FORGOT_USERNAME                                        = new Message("Forgot Username?");
    public static final Message LOGIN_SCREEN_LOGIN                                                  = new Message("Log in");
    public static final Message LOGIN_SCREEN_NAME                                                   = new Message("Name");
    public static final Message LOGIN_SCREEN_PASSWORD                                               = new Message("Password");
    /**
     * Fixed; it explains the automatic sign-out that the INACTIVITY_TIMEOUT_* settings control.
     */
    public static final Message LOGIN_SCREEN_PLEASE_NOTE                                            = new Message("Please note, after some time of inactivity, the system will sign you out automatically and ask you to sign in again.");
    public static final Message LOGIN_SCREEN_PROMPT                                                 = new Message("Please enter your information");
    public static final Message LOGIN_SCREEN_REGISTER                                               = new Message("Register Supplier Organization");
    /**
     * The short login-screen notice. AUTH_EXPIRED is the longer in-session form with a response
     * code.
     */
    public static final Message LOGIN_SCREEN_TIMEOUT                                                = new Message("Your session has expired.");
    /**
     * {0} is the source environment; {0} = TEST gives "for Source Environment TEST for execution
     * of the Transport Job".
     */
    public static final Message LOGIN_SCREEN_TRANSPORT_PROMPT                                       = new Message("Please enter your information for Source Environment {0} for execution of the Transport Job");
    /**
     * The field name differs from its text: this reads "Primary Phone Number" and
     * MAIN_PHONE_NUMBER reads "Main Phone Number".
     */
    public static final Message MAIN_NUMBER                                                         = new Message("Primary Phone Number");
    public static final Message MAIN_PHONE_NUMBER                                                   = new Message("Main Phone Number");
    public static final Message MANAGE_ALL_APPLICATIONS                                             = new Message("Manage All Applications");
    public static final Message MANAGER                                                             = new Message("Manager");
    public static final Message MANUALLY_ENTERED                                                    = new Message("Manually Entered");
    public static final Message MANUFACTURING_INDUSTRY_GROUP_ONLY                                   = new Message("Primary Industry is Manufacturing");
    /**
     * The action label. MARK_AS_DUPLICATES_PROMPT and MARK_THE_SELECTED_SUPPLIERS_AS_DUPLICATES
     * are its question and description.
     */
    public static final Message MARK_AS_DUPLICATE                                                   = new Message("Mark as Duplicate");
    public static final Message MARK_PRIMARY                                                        = new Message("Mark Primary");
    /**
     * "(s)" follows {0}; {0} = Supplier gives "Mark the selected Supplier(s) as duplicates?".
     */
    public static final Message MARK_AS_DUPLICATES_PROMPT                                           = new Message("Mark the selected {0}(s) as duplicates?");
    public static final Message MARK_SELECTED_AS_PRIMARY                                            = new Message("Mark selected as primary");
    /**
     * States the effect of marking an item primary: it moves from this view to the General tab.
     */
    public static final Message MARK_SELECTED_ASS_PRIMARY_MESSAGE                                   = new Message("The selected item will be marked as Primary. It will be moved out of this view and be displayed in the General tab.");
    /**
     * The description form; the same "(s)" pattern as MARK_AS_DUPLICATES_PROMPT, but as a
     * statement.
     */
    public static final Message MARK_THE_SELECTED_SUPPLIERS_AS_DUPLICATES                           = new Message("Mark the selected {0}(s) as duplicates.");
    public static final Message MASTERED                                                            = new Message("Mastered");
    public static final Message MASTER_CREATED                                                      = new Message("Master Created");
    public static final Message MASTER_DATA                                                         = new Message("Master Data");
    /**
     * {0} names the data being processed; {0} = Supplier gives "Supplier Batch Processor".
     */
    public static final Message MASTER_DATA_BATCH_PROCESSOR                                         = new Message("{0} Batch Processor");
    public static final Message MASTER_DATA_COPY_JOB                                                = new Message("Master Data Copy Job");
    public static final Message MASTER_DATA_COPY_JOB_DESCRIPTION                                    = new Message("Copy/Clone Master Data for a selected data source");
    /**
     * {0} is the type and {1} the data source. It states that publish-only data sources cannot
     * receive master copies.
     */
    public static final Message MASTER_DATA_COPY_JOB_VALIDATION                                     = new Message("Master {0} data can't be copied to the publish only data source - {1}");
    /**
     * The visible text is just "Master"; MASTER_DATA_SOURCE_NOT_FOUND is the error shown when that
     * source is missing.
     */
    public static final Message MASTER_DATA_SOURCE                                                  = new Message("Master");
    public static final Message MASTER_DATA_SOURCE_NOT_FOUND                                        = new Message("Master data source not found!");
    /**
     * The count 1 is written in, and {0} is the type; MASTER_RECORDS_CREATED covers larger counts
     * with a count slot. The two are picked by count, not built from one text.
     */
    public static final Message MASTER_RECORD_CREATED                                               = new Message("1 master record has been created and is now linked to this {0}.");
    /**
     * {0} count and {1} type; {0} = 4 and {1} = Suppliers give "4 master records have been created
     * and are now linked to the selected Suppliers."
     */
    public static final Message MASTER_RECORDS_CREATED                                              = new Message("{0} master records have been created and are now linked to the selected {1}.");
    /**
     * {0} type and {1} batch upload ID inside the brackets; {1} = 77 ends the text with "[Batch
     * Upload Id= 77]".
     */
    public static final Message MASTER_RECORD_CREATED_BY_THIS_BATCH_UPLOAD                          = new Message("Master {0} is created by Batch Upload [Batch Upload Id= {1}]");
    /**
     * States that a master should have at most one source record per data source; {0} names that
     * source.
     */
    public static final Message MASTER_RECORD_HAS_MORE_THAN_ONE_SOURCE_RECORD                       = new Message("Master record has more than one source record in data source {0}");
    /**
     * The empty case of the same rule: {0} is the data source in which the master has no source
     * records.
     */
    public static final Message MASTER_RECORD_HAS_NO_SOURCE_RECORDS                                 = new Message("Master record has no source records in data source {0}");
    /**
     * Fixed; MERGE_DIALOG_TARGET has the same layout for merging.
     */
    public static final Message MASTER_DIALOG_TARGET                                                = new Message("Select master Target");
    /**
     * The same text as CREATE_MASTER_WIZARD, kept as a separate object.
     */
    public static final Message MASTER_SELECT_TITLE                                                 = new Message("Create Master {0}");
    /**
     * {0} and {1} identify the record and {2} the source type. {0} = Supplier, {1} = S-9 and {2} =
     * Supplier give "Supplier - S-9 Master ID is null. Source Supplier records are not processed".
     */
    public static final Message MASTER_SUPPLIER_VSM_ID_NULL_WARNING                                 = new Message("{0} - {1} Master ID is null. Source {2} records are not processed");
    /**
     * Three slots: count, type and elapsed time. {0} = 120, {1} = Suppliers and {2} = 4 s give
     * "Mastered 120 Suppliers successfully in 4 s".
     */
    public static final Message MASTERED_OBJECTS_SUCESSFULLY                                        = new Message("Mastered {0} {1} successfully in {2}");
    //VSM Match By Attribute
    public static final Message MATCH_BY_ATTRIBUTE                                                  = new Message("Match by {0}");
    /**
     * Fixed; MATCHING_ALGORITHMS is the list label these algorithm texts appear under.
     */
    public static final Message MATCHING_ALGORITHM_NOT_SPECIFIED                                    = new Message("Matching algorithm not specified!");
    public static final Message MATCHING_ALGORITHMS                                               	= new Message("Matching Algorithms");
    /**
     * The label for the percentage setting; MATCHING_CONFIDENCE_RESULT_VALUE gives its range.
     */
    public static final Message MATCHING_CONFIDENCE                                                 = new Message("Matching Confidence %");
    /**
     * {0} is the singular type; {0} = Supplier gives "to consider a Supplier to be a match."
     */
    public static final Message MATCHING_CONFIDENCE_DESCRIPTION                                     = new Message("The percent confidence that must be achieved in order to consider a {0} to be a match.");
    /**
     * The range is inclusive at both ends, 0 to 100, so 100 is allowed and 101 or -1 is not.
     */
    public static final Message MATCHING_CONFIDENCE_RESULT_VALUE                                    = new Message("The percent confidence should be greater than or equal to 0 and less than or equal to 100.");
    /**
     * The MBEAN_* labels head a JMX MBean attribute and operation view. MBEAN_ATTRIBUTE_VALUE and
     * MBEAN_VALUE are both "Value" but are separate objects.
     */
    public static final Message MBEAN_ACTIONS                                                       = new Message("Actions");
    public static final Message MBEAN_ATTRIBUTE                                                     = new Message("Attribute");
    public static final Message MBEAN_ATTRIBUTE_DESCRIPTION                                         = new Message("Description");
    public static final Message MBEAN_ATTRIBUTE_VALUE                                               = new Message("Value");
    public static final Message MBEAN_ATTRIBUTES                                                    = new Message("Attributes");
    public static final Message MBEAN_OPERATIONS                                                    = new Message("Operations");
    public static final Message MBEAN_OPERATION                                                     = new Message("Operation");
    public static final Message MBEAN_OPERATION_RESULT                                              = new Message("Result");
    public static final Message MBEAN_SAVE                                                          = new Message("Save");
    /**
     * {0} is the MBean name inside brackets, for example "Unable to load MBean [Cache]".
     */
    public static final Message MBEAN_UNABLE_TO_LOAD                                                = new Message("Unable to load MBean [{0}]");
    /**
     * Two slots, attribute then MBean, each in brackets.
     */
    public static final Message MBEAN_UNABLE_TO_GET_ATTRIBUTE                                       = new Message("Unable to get attribute [{0}] from MBean [{1}]");
    /**
     * The same slot order as MBEAN_UNABLE_TO_GET_ATTRIBUTE.
     */
    public static final Message MBEAN_UNABLE_TO_SET_ATTRIBUTE                                       = new Message("Unable to set attribute [{0}] from MBean [{1}]");
    public static final Message MBEAN_VALUE                                                         = new Message("Value");
    /**
     * {0} is the type exactly as shown, for example "Merge Suppliers".
     */
    public static final Message MERGE_OBJECTS                                                       = new Message("Merge {0}");
    /**
     * {0} is followed by "s"; {0} = Supplier gives "Merge the selected Suppliers into a single
     * record."
     */
    public static final Message MERGE_THE_SELECTED_SUPPLIERS_INTO_A_SINGLE_RECORD                   = new Message("Merge the selected {0}s into a single record.");
    public static final Message MERGE_THE_SELECTED_SUPPLIERS_INTO_A_SINGLE_RECORD_PROMPT            = new Message("Merge the selected {0}s into a single record?");
    /**
     * {0} is the singular type; MERGE_DIALOG_TARGET is the short dialog title.
     */
    public static final Message MERGE_DIALOG_SELECT_TARGET                                          = new Message("Please select a target {0} for the merge");
    public static final Message MERGE_DIALOG_TARGET                                                 = new Message("Select merge Target");
    /**
     * {0} is followed by "s Merge"; {0} = Supplier gives "Suppliers Merge".
     */
    public static final Message MERGE_SELECT_TITLE                                                  = new Message("{0}s Merge");
    public static final Message MIGRATED_ORGANIZATIONS_SYNC_JOB                                     = new Message("Migrated Organizations Sync Job");
    /**
     * The label for the term-count setting; the four option texts below are its choices.
     */
    public static final Message MINIMUM_MATCHING_TERMS                                              = new Message("Minimum Matching Terms");
    /**
     * {0} is the singular type. The term count excludes stop words, so a name such as "Alpha Beta
     * Steel Corp" has fewer countable terms if any of them is a stop word.
     */
    public static final Message MINIMUM_MATCHING_TERMS_DESCRIPTION                                  = new Message("Minimum terms in a supplier name that must match in order to consider a {0} to be a match, excluding stop words.");
    /**
     * The loosest option; the choices rise from any term, through 50% and 75%, to all terms.
     */
    public static final Message ANY_TERM_CAN_MATCH                                                  = new Message("Any term can match");
    public static final Message ALL_TERMS_MUST_MATCH                                                = new Message("All (100%) of the terms must match");
    /**
     * Read literally, 50% of a 4-term name means 2 matching terms. The rounding rule for odd
     * counts is not given in the text.
     */
    public static final Message FIFY_PERC_MUST_MATCH                                                = new Message("50% of the terms must match");
    /**
     * Read literally, 75% of a 4-term name means 3 matching terms.
     */
    public static final Message SEVENTY_FIVE_PERC_MUST_MATCH                                        = new Message("75% of the terms must match");
    public static final Message MINORITY_OWNED                                                      = new Message("Minority Owned");
    /**
     * {0} is the collection name, for example "My Suppliers".
     */
    public static final Message MY_OBJECTS                                                          = new Message("My {0}");
    public static final Message NAICS                                                               = new Message("NAICS");
    public static final Message NAME                                                                = new Message("Name");
    public static final Message NATIVE_AMERICAN                                                     = new Message("Native American");
    public static final Message NARRATIVE_DESCRIPTION                                               = new Message("Narrative Description");
    public static final Message NO                                                                  = new Message("No");
    /**
     * {0} is the provider ID; NO_DETAIL_AVAILABLE_FOR_DUNS is the same message for another number
     * type.
     */
    public static final Message NO_DETAIL_AVAILABLE                                                 = new Message("No detail available for Equifax ID {0}!");
    public static final Message NO_DETAIL_AVAILABLE_FOR_DUNS                                        = new Message("No detail available for DUNS {0}!");
    /**
     * The settings path is written into the text with "->" separators, so a change to the menu
     * structure means editing this string.
     */
    public static final Message NO_DISCOVERY_SERVICE_PROVIDERS_ENABLED_DESCRIPTION                  = new Message("No discovery service providers have been enabled.  Enable discovery via the Administration->Properties->Virtual Supply Master set of properties or contact your Administrator for help.");
    public static final Message NO_ESP_SUITE_APPLICATION_FOR_USER                                   = new Message("No ESP suite application found for the user.");
    /**
     * Fixed; NO_SOURCE_RECORDS_FOUND covers the reverse case.
     */
    public static final Message NO_MASTER_DEFINED                                                   = new Message("No master defined");
    /**
     * Paired with NO_MINIMUM as the open-ended values for range filters.
     */
    public static final Message NO_MAXIMUM                                                          = new Message("No Maximum");
    public static final Message NO_MINIMUM                                                          = new Message("No Minimum");
    /**
     * Fixed; it asks for a whole number, so a value such as 2.5 falls under it.
     */
    public static final Message NON_NUMERIC                                                         = new Message("Please enter a whole number.");
    /**
     * The tip for an untranslated field; TRANSLATED_FIELD_TIP is the translated state.
     */
    public static final Message NON_TRANSLATED_FIELD_TIP                                            = new Message("This language field is not translated yet");
    /**
     * States the rule that an empty organization marks a root association.
     */
    public static final Message NO_ORG_INDICATES_A_ROOT_ASSOCIATION                                 = new Message("No organization indicates a root association");
    public static final Message NO_PRODUCTS_INSTALLED                                               = new Message("No products installed!");
    public static final Message NO_SETTINGS_AVAILABLE                                               = new Message("No settings available");
    public static final Message NO_SOURCE_RECORDS_FOUND                                             = new Message("No source records found");
    public static final Message NON_ETHNIC                                                          = new Message("Non-Ethnic");
    /**
     * {0} is the hour count, for example "8 hours"; NUM_MILES has the same layout for distance.
     */
    public static final Message NUM_HOURS                                                           = new Message("{0} hours");
    /**
     * {0} is the distance, for example "25 Miles"; ANY_DISTANCE is the unbounded choice.
     */
    public static final Message NUM_MILES                                                           = new Message("{0} Miles");
    public static final Message NUMBER_OF_EMPLOYEES                                                 = new Message("Number of Employees");
    /**
     * {0} is the client's name; it is asked before that client gets access to the user's data.
     */
    public static final Message OAUTH_AUTHORIZATION_PROMPT                                          = new Message("Do you want to allow client {0} to access your data?");
    /**
     * {0} is the item that was added; ADD_TO_REPOSITORY_DESCRIPTION is the action that leads to
     * it.
     */
    public static final Message OBJECT_ADDED_DESCRIPTION                                            = new Message("{0} has been added to the VSM repository.");
    /**
     * {0} prefixes the event, for example "Supplier Assigned"; OBJECT_COMMENTED has the same form.
     */
    public static final Message OBJECT_ASSIGNED                                                     = new Message("{0} Assigned");
    public static final Message OBJECT_COMMENTED                                                    = new Message("{0} Commented");
    /**
     * {0} is the item that is read-only, for example "Supplier cannot be modified".
     */
    public static final Message OBJECT_CANNOT_BE_MODIFIED                                           = new Message("{0} cannot be modified");
    /**
     * {0} is what is required and {1} what requires it; {0} = Country and {1} = State give
     * "Country is required for State.".
     */
    public static final Message OBJECT_REQUIRED_FOR_OBJECT                                          = new Message("{0} is required for {1}.");
    /**
     * The \" escapes put literal quotes around {1}; {0} = Request and {1} = Open give: Request
     * status updated to "Open".
     */
    public static final Message OBJECT_STATUS_UPDATED_TO_STATUS                                     = new Message("{0} status updated to \"{1}\".");
    /**
     * {0} prefixes "Tracking", for example "Supplier Tracking".
     */
    public static final Message OBJECT_TRACKING                                                     = new Message("{0} Tracking");
    /**
     * The same three-slot layout as MASTERED_OBJECTS_SUCESSFULLY: count, type and elapsed time.
     */
    public static final Message OBJECTS_UPLOADED_SUCESSFULLY                                        = new Message("Uploaded {0} {1} successfully in {2}");
    public static final Message OBJECTIVE_DETAILS                                                   = new Message("Objective Details");
    public static final Message OPENS_SLM_WINDOW                                                    = new Message("Opens SLM Window");
    /**
     * The "..." marks a dialog. ONBOARD_DISCOVERED_SUPPLIER_DESC says the action both onboards and
     * enriches.
     */
    public static final Message ONBOARD_DISCOVERED_SUPPLIER                                         = new Message("Onboard...");
    /**
     * {0} is the type exactly as shown, so a plural is passed in for several records.
     */
    public static final Message ONBOARD_DISCOVERED_SUPPLIER_CONFIRM_PROMPT                          = new Message("Are you sure you want to onboard selected {0}?");
    public static final Message ONBOARD_DISCOVERED_SUPPLIER_DESC                                    = new Message("Onboard and enrich selected {0}");
    /**
     * {0} count and {1} type with "(s)"; {0} = 2 and {1} = Supplier give "Onboarded 2 Supplier(s)
     * successfully."
     */
    public static final Message ONBOARD_DISCOVERED_SUPPLIER_SUCESSFULLY                             = new Message("Onboarded {0} {1}(s) successfully.");
    public static final Message ONGOING                                                             = new Message("Ongoing");
    /**
     * States that an organization may have at most one P.O. box address.
     */
    public static final Message ORGANIZATION_HAS_MORE_THAN_ONE_POBOX                              = new Message("Organization has more than one P.O.BOX address");
    /**
     * {0} is the count and {1} the milliseconds; {0} = 50 and {1} = 812 give "Processed 50
     * Organizations in 812 ms".
     */
    public static final Message ORGANIZATION_PROCESSED_IN_MS                                        = new Message("Processed {0} Organizations in {1} ms");
    /**
     * Describes MIGRATED_ORGANIZATIONS_SYNC_JOB; its results are reported through
     * ORGANIZATION_PROCESSED_IN_MS.
     */
    public static final Message ORGANIZATION_SYNC_JOB_DESCRIPTION                                   = new Message("Synchronize Organizations due to migrated Organization addresses");
    public static final Message QUALIFY_SUPPLIER                                                    = new Message("Qualify...");
    /**
     * {0} is the type; a successful submission reports QUALIFY_SUPPLIER_SUBMITTED_SUCESSFULLY.
     */
    public static final Message QUALIFY_SUPPLIER_DESC                                               = new Message("Submit {0} to qualification");
    public static final Message QUALIFY_SUPPLIER_SUBMITTED_SUCESSFULLY                              = new Message("Submitted {0} for qualification successfully.");
    /**
     * {0} names the record; it guards against submitting the same record for qualification twice.
     */
    public static final Message QUALIFY_SUPPLIER_SUBMITTED_ERROR                                    = new Message("{0} has already been submitted for qualification.");
    /**
     * A fixed text with "1" written in and no slot. MASTER_RECORD_CREATED has a type slot instead
     * of the literal word Supplier.
     */
    public static final Message ONE_MASTER_RECORD_HAS_BEEN_CREATED_AND_IS_NOW_LINKED_TO_THE_SUPPLIER_S = new Message("1 master record has been created and is now linked to the Supplier(s).");
    /**
     * {0} is the application; only internal groups may be created for it.
     */
    public static final Message ONLY_INTERNAL_GROUPS_FOR_APP                                        = new Message("Only Internal User Groups can be created for {0}");
    public static final Message ORGANIZATION                                                        = new Message("Organization");
    public static final Message ORGANIZATION_BATCH_PROCESSOR                                        = new Message("Organization Batch Processor");
    public static final Message ORGANIZATION_CODE                                                   = new Message("Organization Code");
    /**
     * States that an organization may move within its hierarchy but not to a different one.
     */
    public static final Message ORGANIZATIONS_CANNOT_BE_MOVED_OUTSIDE_OF_THEIR_EXISTING_HIERARCHY   = new Message("Organizations cannot be moved outside of their existing hierarchy.");
    public static final Message ORGANIZATION_CODE_CANNOT_BE_CREATED                                 = new Message("Another organization code with the same value(s) found [{1}].");
    public static final Message ORGANIZATION_DETAILS                                                = new Message("Organization Details");
    public static final Message ORGANIZATION_NUMBER                                                 = new Message("Organization Number");
    /**
     * {0} organization and {1} suite application; for example "Organization North wasn't found for
     * suite application Sourcing".
     */
    public static final Message ORGANIZATION_WASNT_FOUND_FOR_SUITE_APP                              = new Message("Organization {0} wasn't found for suite application {1}");
    public static final Message OWNER_CITIZENSHIP                                                   = new Message("Owner Citizenship");
    public static final Message OWNER_DISABLED                                                      = new Message("Owner Disabled");
    public static final Message OWNER_ETHINICITY                                                    = new Message("Owner Ethnicity");
    public static final Message OWNER_GENDER                                                        = new Message("Owner Gender");
    public static final Message OWNER_ISVETEREN                                                     = new Message("Owner Is Veteran");
    public static final Message OWNERSHIP                                                           = new Message("Ownership");
    /**
     * {0} fills the word after "Ownership", for example "Ownership Classification".
     */
    public static final Message OWNERSHIP_CATEGORY				 									= new Message("Ownership {0}");
    public static final Message OWNERSHIP_CATEGORY_LEVEL				 							= new Message("Certification/Classification Source");
    public static final Message OWNERSHIP_ETHNICITY                                                 = new Message("Ownership Ethnicity");
    public static final Message OWNERSHIP_GENDER                                                    = new Message("Ownership Gender");
    public static final Message PARENT_COMPANY_NAME                                                 = new Message("Parent Company Name");
    /**
     * States that an update may not change a supplier's existing parent.
     */
    public static final Message PARENT_ERROR                                                        = new Message("Parent of supplier being updated cannot be different from existing supplier's parent");
    /**
     * Lists the three record kinds on which a parent may be set: master, external and unmastered
     * records.
     */
    public static final Message PARENT_SOURCE_SUPPLIER_ERROR                                        = new Message("The parent can only be set on a master supplier, external supplier, or an unmastered supplier.");
    /**
     * The status side of the hierarchy rules: an active child needs a parent that is not
     * discontinued.
     */
    public static final Message PARENT_DISCONTINUED_ERROR                                           = new Message("Parent cannot be in discontinued state while child is active");
    /**
     * A mastered source record is deactivated through its master, in line with
     * DISCONTINUED_MASTERED_SUPPLIER for the reverse direction.
     */
    public static final Message PARENT_MASTER_ERROR                                                 = new Message("Supplier has been mastered already. It should be deactivated by deactivating the mastered supplier");
    /**
     * The Cancel advice for the parent-master prompts, in the same form as
     * ACTIVATE_DISCONTINUE_SUPPLIER_WITH_CHILDREN_ABORT_MESSAGE.
     */
    public static final Message PARENT_MASTER_SUPPLIER_SELECT_ABORT_MESSAGE                         = new Message("Click Cancel to abort the process if you want to master the parent separately");
    /**
     * States that records from external data sources keep their parent-child relations whatever
     * option is picked.
     */
    public static final Message PARENT_SUPPLIER_SELECT_EXTERNAL_MESSAGE							= new Message("These options do not apply to Suppliers from External Data Sources. Parent Child relation in those Suppliers will remain intact ");

    /**
     * Fixed question; the answer that adopts the Master's parent matches
     * SELECT_MASTER_PARENT_FROM_LINKED_MASTER.
     */
    public static final Message PARENT_MASTER_SUPPLIER_LINK_PROMPT														    = new Message("Parent of the Master record that you are linking to is different than your current parent. Do you want to set the parent of the Master record as the new parent?");
    /**
     * {0} is the singular type; PARENT_MASTER_SUPPLIER_SELECT_PROMPT_1 is the form for several
     * source records.
     */
    public static final Message PARENT_MASTER_SUPPLIER_SELECT_PROMPT                                                = new Message("The immediate parent of the selected {0} is not mastered. What do you want to do ?");
    /**
     * {0} appears four times and takes one value, for example "The immediate parent Supplier of
     * the selected data source Suppliers are not mastered ...".
     */
    public static final Message PARENT_MASTER_SUPPLIER_SELECT_PROMPT_1                                              = new Message("The immediate parent {0} of the selected data source {0}s are not mastered or linked to the same master {0}. What do you want to do ?");
    /**
     * This and the three options below answer the parent prompts: manual search, a parent from the
     * list, the linked master's parent, or a suggested closest match.
     */
    public static final Message SELECT_MASTER_PARENT_MANUALLY                                                       = new Message("Search for existing masters manually to assign as a new parent");
    /**
     * {0} is the singular type; it picks from masters that are already parents of the selected
     * source records.
     */
    public static final Message SELECT_MASTER_PARENT_FROM_LIST                                                      = new Message("Select new parent master {0} from the existing master parents of selected source records");
    /**
     * {0} is the Master record; {0} = M-12 gives "Set the parent of the Master record - M-12 as
     * the new parent".
     */
    public static final Message SELECT_MASTER_PARENT_FROM_LINKED_MASTER                                             = new Message("Set the parent of the Master record - {0} as the new parent");
    public static final Message SUGGEST_CLOSEST_MASTER_PARENT                                                       = new Message("Select from closest matched masters of the current parent to assign as a new parent");
    /**
     * The same text as ACTIVATE_SUPPLIER_WITH_CHILDREN_OPTION, as a separate object; its three {0}
     * slots take one value.
     */
    public static final Message CONVERT_TO_TOPLEVEL_SUPPLIER                                                        = new Message("Convert to Top Level {0}/s (Removes the Current {0} Parent Relationship)");
    public static final Message PARENT_CODE                                                                         = new Message("ParentCode");
    public static final Message PARENT_RECORDS_ONLY                                                                 = new Message("Parent Records Only");
    /**
     * {0} is the user; {0} = u1 gives "Password for User u1 has been reset."
     */
    public static final Message PASSWORD_FOR_USER_X_HAS_BEEN_RESET                                                  = new Message("Password for User {0} has been reset.");
    public static final Message PASSWORD_SOURCE                                                                     = new Message("Password Source");
    public static final Message PENDING_REVIEW                                                                      = new Message("Pending Review");
    /**
     * The whole text is the slot followed by "%"; {0} = 85 gives "85%".
     */
    public static final Message PERCENT_CONFIDENCE                                                                  = new Message("{0}%");
    public static final Message PHONE_NUMBE                                                                         = new Message("Phone Number");
    public static final Message PHONE_NUMBER_DETAILS                                                                = new Message("Phone Number Details");
    public static final Message PLANNING                                                                            = new Message("Planning");
    /**
     * Paired with PLEASE_GO_TO_APPLICATIONS_TO_CONFIGURE_USER as guidance after saving a user.
     */
    public static final Message PLEASE_ENABLE_APPLICATIONS_FOR_THIS_USER                                            = new Message("Please enable applications for this user.");
    public static final Message PLEASE_GO_TO_APPLICATIONS_TO_CONFIGURE_USER                                         = new Message("Please go to Applications tab to configure the user for other applications.");
    public static final Message PLEASE_LOGIN                                                                        = new Message("Please Login");
    /**
     * States the order of steps: an organization is set and saved before the next step.
     */
    public static final Message PLEASE_SET_ORGANIZATION_AND_SAVE                                                    = new Message("Please set Organization and Save");
    public static final Message POSTAL_RADIUS                                                                       = new Message("Postal Radius");
    /**
     * The long forms of the P.O. box labels; the CONTACT_PO_* labels are separate short forms.
     */
    public static final Message PO_BOX_NUMBER                                                                       = new Message("P.O. Box Number");
    public static final Message PO_CITY                                                                             = new Message("P.O. Box City");
    public static final Message PO_ZIP                                                                              = new Message("P.O. Box Zip");
    /**
     * An all-caps text; SYNCED is another status-style text in capitals.
     */
    public static final Message PREFETCH                                                                            = new Message("PREFETCH");
    public static final Message PRIMARY_ADDRESS                                                                     = new Message("Primary Address");
    /**
     * The PRIMARY_CONTACT_* labels mirror the contact fields with a "Primary Contact" prefix, each
     * as its own object.
     */
    public static final Message PRIMARY_CONTACT_ALTERNATE_EMAIL                                                     = new Message("Primary Contact Alternate Email");
    public static final Message PRIMARY_CONTACT_ALTERNATE_PHONE                                                     = new Message("Primary Contact Alternate Phone");
    public static final Message PRIMARY_CONTACT_DISPLAY_NAME                                                        = new Message("Primary Contact Display Name");
    public static final Message PRIMARY_CONTACT_EMAIL                                                               = new Message("Primary Contact Email");
    public static final Message PRIMARY_CONTACT_FIRST_NAME                                                          = new Message("Primary Contact First Name");
    public static final Message PRIMARY_CONTACT_LAST_NAME                                                           = new Message("Primary Contact Last Name");
    public static final Message PRIMARY_CONTACT_PHONE                                                               = new Message("Primary Contact Phone");
    public static final Message PRIMARY_CONTACT_TITLE                                                               = new Message("Primary Contact Title");
    /**
     * A search toggle that limits the industry match to the primary industry.
     */
    public static final Message PRIMARY_INDUSTRY_CODE_ONLY                                                          = new Message("Search Primary Industry Only");
    public static final Message PRIMARY_NAICS                                                                       = new Message("Primary NAICS");
    /**
     * States that an organization may not be moved to a different top-level organization.
     */
    public static final Message PRIMARY_ORG_CANNOT_BE_CHANGED_TO_ANOTHER_TOP_LEVEL                                  = new Message("Primary Organization cannot be changed to a different top level");
    public static final Message PRIMARY_SIC                                                                         = new Message("Primary SIC");
    /**
     * {0} count and {1} milliseconds; {0} = 200 and {1} = 950 give "Processed 200 data source
     * suppliers in 950ms".
     */
    public static final Message PROCESSED_DATA_SOURCE_SUPPLIERS                                                     = new Message("Processed {0} data source suppliers in {1}ms");
    /**
     * A label for an option that copies a master's company-name change to its primary data source
     * records.
     */
    public static final Message PROPAGATE_MASTER_SUPPLIER_COMPANY_NAME_CHANGE_TO_PRIMARY_DS_SUPPLIERS               = new Message("Propagate master supplier company name change to primary data source suppliers");
    /**
     * The same two slots as PROCESSED_DATA_SOURCE_SUPPLIERS, plus a sentence saying the job
     * stopped on request, so partial counts are reported.
     */
    public static final Message PROCESSED_DATA_SOURCE_SUPPLIERS_ABORT                                               = new Message("Processed {0} data source suppliers in {1}ms. Aborted the job on user request.");
    /**
     * States two steps for search-setting changes to take effect: reload makes them apply to new
     * entries, and existing indices need re-indexing.
     */
    public static final Message PROPERTY_LABEL_REQUIRES_SEARCH_INDEXING_TO_TAKE_EFFECT                              = new Message("Changes to stop words or common name mappings require enabling Reload under Search->All Indices to take effect. Reloaded changes are available for new entries. Existing indices need to be re-indexed for changes to take effect.");
    public static final Message PUT_ON_HOLD                                                                         = new Message("Put On Hold");
    public static final Message REGION                                                                              = new Message("Region");
    public static final Message REGION_TYPE_SELECTION                                                               = new Message("Region Type Selection");
    public static final Message REGIONS                                                                             = new Message("Regions");
    public static final Message REGION_CODE                                                                         = new Message("RegionCode");
    /**
     * The three TOU action texts: label, description and confirmation. The confirmation states
     * that it applies to all users.
     */
    public static final Message REACCEPT_TOU_ACTION                                                                 = new Message("Re-accept Terms of Use");
    public static final Message REACCEPT_TOU_ACTION_DESC                                                            = new Message("Force user to re-accept the Terms of Use");
    public static final Message REACCEPT_TOU_ACTION_PROMPT                                                          = new Message("This will force all users to re-accept this Terms of Use. Are you sure you want to continue?");
    public static final Message RELATED_RECORDS                                                                     = new Message("Related Records");
    public static final Message RELATIONSHIP_ID                                                                     = new Message("Relationship ID");
    /**
     * The action label; RELOAD_SEARCH_INDEXES_ACTION_CONFIRM repeats the reload-then-reindex rule
     * from PROPERTY_LABEL_REQUIRES_SEARCH_INDEXING_TO_TAKE_EFFECT.
     */
    public static final Message RELOAD_SEARCH_INDEXES_ACTION                                                        = new Message("Reload");
    public static final Message RELOAD_SEARCH_INDEXES_ACTION_DESC                                                   = new Message("Reload search configuration.");
    public static final Message RELOAD_SEARCH_INDEXES_ACTION_CONFIRM                                                = new Message("Changes to search configuration are available for new entries. The existing indices need to be re-indexed for changes to take effect. Are you sure you want to reload search configurations?");
    /**
     * {0} is the application; {0} = Sourcing gives "Remote Id is required for Sourcing Group".
     */
    public static final Message REMOTE_ID_IS_REQUIRED_FOR_APP_GROUP                                                 = new Message("Remote Id is required for {0} Group");
    /**
     * A group remote ID must be unique, must not be too long (GROUP_REMOTE_ID_MAX_LENGTH), and may
     * be unsupported altogether (REMOTE_ID_IS_NOT_SUPPORTED).
     */
    public static final Message REMOTE_ID_HAS_TO_BE_UNIQUE                                                          = new Message("Remote Id has to be unique");
    public static final Message REMOTE_ID_IS_NOT_SUPPORTED                                                          = new Message("Remote Id is not supported");
    public static final Message REMOVE_BUSINESS_UNITS                                                               = new Message("Remove Business Units");
    public static final Message REMOVE_CATEGORIES_FROM_THIS_USER                                                    = new Message("Remove categories from this user");
    public static final Message REMOVE_CATEGORIES                                                                   = new Message("Remove Categories");
    public static final Message REMOTE_ID                                                                           = new Message("Remote Id");
    public static final Message REPLACE_ANY_EXISTING_RULES                                                          = new Message("Replace existing rules (if any)");
    /**
     * {0} is the user count, for example "Reset Passwords for 12 Users";
     * SYNC_RECORDS_CREATED_FOR_X_USERS reports with the same slot.
     */
    public static final Message RESET_PASSWORDS_FOR_X_USERS                                                         = new Message("Reset Passwords for {0} Users");
    public static final Message RESTRICTED_TO                                                                       = new Message("Restricted To");
    public static final Message RESYNC_CLIENT                                                                       = new Message("Resync Client");
    /**
     * The revenue pair of the filter bounds, exclusive at both ends by its wording.
     */
    public static final Message REVENUES_GREATER_THAN                                                               = new Message("Revenues Greater Than");
    public static final Message REVENUES_LESS_THAN                                                                  = new Message("Revenues Less Than");
    /**
     * Grouped with RISK_LIKELIHOOD and RISK_IMPACT as the three risk labels.
     */
    public static final Message RISK_INDEX                                                                          = new Message("Risk index");
    public static final Message RISK_LIKELIHOOD                                                                     = new Message("Likelihood");
    public static final Message RISK_IMPACT                                                                         = new Message("Impact");
    public static final Message ROLE_DETAILS                                                                        = new Message("Role Details");
    public static final Message SAP_ID                                                                              = new Message("SAP Id");
    public static final Message SAVE_AS_DRAFT                                                                       = new Message("Save as Draft");
    public static final Message SAVED                                                                               = new Message("Saved");
    public static final Message SAVING_DETAILS                                                                      = new Message("Saving Details");
    public static final Message SEARCH_ACROSS_ALL_INDUSTRIES                                                        = new Message("Search across all industries");
    public static final Message SEARCH_BY_INDUSTRY                                                                  = new Message("Search by Industry");
    public static final Message SEARCH_BY_LOCATION                                                                  = new Message("Search by Location");
    public static final Message SEARCH_BY_OWNERSHIP                                                                 = new Message("Search by Ownership");
    public static final Message SEARCH_CRITERIA                                                                     = new Message("Search Criteria");
    /**
     * The "\n" starts a new line, and the text ends at "Caused By:" without a slot, so the cause
     * itself is not part of this template. {0} = Supplier gives "Entity Name: Supplier".
     */
    public static final Message SEARCH_INDEX_ERROR_NOTIFICATION_BODY                                               = new Message("Entity Name: {0}\nCaused By:");
    /**
     * {0} is the entity name; it pairs with the notification body above as subject and body.
     */
    public static final Message SEARCH_INDEX_ERROR_NOTIFICATION_SUBJECT                                             = new Message("Failed to index: {0} ");
    /**
     * {0} is the count; {0} = 0 gives "Results returned: 0".
     */
    public static final Message SEARCH_RESULTS_COUNT                                                                = new Message("Results returned: {0}");
    public static final Message SEARCH_SCOPE                                                            			= new Message("Search Scope");
    /**
     * The format is a comma-separated list; "the, and, of" is three stop words.
     */
    public static final Message SEARCH_STOP_WORDS                                                                   = new Message("Stop words (comma-separated)");
    public static final Message SEARCH_STOP_WORDS_DESC                                                              = new Message("These are words that are removed from search.");
    public static final Message SELECT_DATA_SOURCES                                                                 = new Message("Data Sources");
    public static final Message SELECT_INDUSTRY                                                                     = new Message("Select Industry");
    public static final Message SELECT_PROVIDER                                                                     = new Message("Select Provider");
    public static final Message SELECT_TRANSLATION_LANGUAGES                                                        = new Message("Select language(s) to Translate");
    public static final Message SELF_CLASSIFIED                                                                     = new Message("Self-Classified");
    public static final Message SELF_REGISTERED                                                                     = new Message("Self-Registered");
    /**
     * Help text that explains the one inbox-email setting module by module.
     */
    public static final Message SEND_AN_E_MAIL_WHEN_A_NEW_INBOX_ITEM_ARRIVES_HELP_TEXT                              = new Message("In ECM this covers some emails related to Contract events and tasks. In PGM it covers Project Task emails. In Sourcing it covers RFx related emails.");
    public static final Message SERVER_NAME                                                                         = new Message("Server Name");
    public static final Message SERVER_URL_PREFIX                                                                   = new Message("Server URL Prefix");
    /**
     * {0} is followed by "s", and {1} is the attribute. {0} = Supplier and {1} = Tax Id give "Set
     * to true to match Suppliers based on Tax Id." It is a boolean property.
     */
    public static final Message SET_TO_TRUE_TO_MATCH_SUPPLIERS_BASED_ON_ATTRIBUTE                                                       = new Message("Set to true to match {0}s based on {1}.");
    public static final Message SIC                                                                                                             = new Message("SIC");
    /**
     * {0} is the type. Discontinuing can cascade to dependent objects, and their open forms are
     * closed.
     */
    public static final Message SOME_OF_THE_UNDERLYING_DEPENDENT_OBJECTS_GOT_DISCONTINUED_CLOSE_FORM                                            = new Message("Some of the underlying dependent objects got discontinued while discontinuing this {0}. Their respective forms will be closed.");
    /**
     * The activate counterpart of the text above, with the same single {0}.
     */
    public static final Message SOME_OF_THE_UNDERLYING_DEPENDENT_OBJECTS_GOT_ACTIVATED_CLOSE_FORM                                               = new Message("Some of the underlying dependent objects got activated while activating this {0}. Their respective forms will be closed.");
    public static final Message SOURCE_RECORDS                                                                                                  = new Message("Source Records");
    public static final Message SOURCING                                                                                                        = new Message("Sourcing");
    /**
     * SOURCING_APP_MODULES and SOURCING_MODULES_BATCH hold the same text, "Sourcing Modules", in
     * separate objects; SOURCING_MODULES is the shorter "Modules".
     */
    public static final Message SOURCING_APP_MODULES                                                                                            = new Message("Sourcing Modules");
    public static final Message SOURCING_ASSIGNED_ROLE                                                                                          = new Message("Sourcing Assigned Role");
    public static final Message SOURCING_MODULES                                                                                                = new Message("Modules");
    public static final Message SOURCING_MODULES_BATCH                                                                                          = new Message("Sourcing Modules");
    public static final Message SOURCING_MODULE_VISIBILITY                                                                                      = new Message("Module Visibility");
    public static final Message SOURCING_ORGANIZATION_ID                                                                                        = new Message("Sourcing Organization Id");
    public static final Message SOURCING_ORGANIZATION_IDS                                                                                       = new Message("Sourcing Organization Ids");
    public static final Message SOURCING_ROLE                                                                                                   = new Message("Sourcing Role");
    /**
     * Fixed; USER_CAN_BE_ASSOCIATED_ONLY_WITH_ONE_SOURCING_ROLE states the matching upper limit of
     * one.
     */
    public static final Message SOURCING_ROLE_HAS_TO_BE_SPECIFIED                                                                               = new Message("Sourcing Role has to be specified");
    /**
     * The SOURCING_VISIBILITY_* labels are one per visibility module, down to the RFQ entry; only
     * the quoted texts are shown, and the field suffixes are kept as they stand.
     */
    public static final Message SOURCING_VISIBILITY_BUYSER                                                                                      = new Message("Buyer Survey");
    public static final Message SOURCING_VISIBILITY_CRENEG                                                                                      = new Message("Creative negotiation");
    public static final Message SOURCING_VISIBILITY_DECSUP                                                                                      = new Message("Decision Support");
    public static final Message SOURCING_VISIBILITY_DEMAGG                                                                                      = new Message("Demand Aggregation");
    public static final Message SOURCING_VISIBILITY_EXEDAS                                                                                      = new Message("Executive Dashboard");
    public static final Message SOURCING_VISIBILITY_FORAUC                                                                                      = new Message("Forward Auctions");
    public static final Message SOURCING_VISIBILITY_FORAUD                                                                                      = new Message("Forward Auction Dutch");
    public static final Message SOURCING_VISIBILITY_FORAUJ                                                                                      = new Message("Forward Auction Japanese");
    public static final Message SOURCING_VISIBILITY_NOT                                                                                         = new Message("Notices");
    public static final Message SOURCING_VISIBILITY_REVAUD                                                                                      = new Message("Reverse Auction Dutch");
    public static final Message SOURCING_VISIBILITY_REVAUE                                                                                      = new Message("Reverse Auction English");
    public static final Message SOURCING_VISIBILITY_REVAUJ                                                                                      = new Message("Reverse Auction Japanese");
    public static final Message SOURCING_VISIBILITY_RFI                                                                                         = new Message("RFI");
    public static final Message SOURCING_VISIBILITY_RFP                                                                                         = new Message("RFP");
    public static final Message SOURCING_VISIBILITY_RFQ                                                                                         = new Message("RFQ");
    /**
     * {0} is the rejected value; {0} = 13/40 gives "Specified Fiscal Year End is invalid: 13/40".
     */
    public static final Message SPECIFIED_FISCAL_YEAR_END_IS_INVALID_OBJECT                                                                     = new Message("Specified Fiscal Year End is invalid: {0}");
    public static final Message SPEND                                                                                                           = new Message("Spend");
    public static final Message SPEND_ANALYSIS                                                                                                  = new Message("Spend Analysis");
    public static final Message SSM_INDEX_BUILDER_JOB                                                                                           = new Message("SSM Index Builder Job");
    /**
     * Describes SSM_INDEX_BUILDER_JOB; SSM_INDEX_BUILDER_RECOVERY_JOB retries the indexes that
     * failed.
     */
    public static final Message SSM_INDEX_BUILDER_JOB_DESCRIPTION                                                                               = new Message("Builds the search indexes for Enterprise Search and Closest Match Supplier Search");
    public static final Message SSM_INDEX_BUILDER_RECOVERY_JOB                                                                                  = new Message("SSM Index Builder Recovery Job");
    public static final Message SSM_INDEX_BUILDER_RECOVERY_JOB_DESCRIPTION                                                                      = new Message("Recovers the failed search indexes");
    /**
     * Describes the job parameter that picks which entity to index;
     * UNRECOGNIZED_SEARCH_INDEX_ENTITY_TYPE covers a wrong value.
     */
    public static final Message SSM_INDEX_BUILDER_ENTITY_PARAM_DESCRIPTION                                                                      = new Message("The entity to index");
    /**
     * {0} is the type, for example "Start Supplier Workflow"; the hierarchy variant below has the
     * same slot.
     */
    public static final Message START_SUPPLIER_WORKFLOW                                                                                         = new Message("Start {0} Workflow");
    public static final Message START_SUPPLIER_HIERARCHY_WORKFLOW                                                                              = new Message("Start {0} Hierarchy Workflow");
    public static final Message STATE_BATCH_PROCESSOR                                                                                           = new Message("State/Province/Subdivision Batch Processor");
    /**
     * {0} state and {1} country; {0} = ZZ and {1} = FR give "State ZZ not found for country FR".
     */
    public static final Message STATE_NOT_FOUND_FOR_COUNTRY                                                                                     = new Message("State {0} not found for country {1}");
    /**
     * {0} is the state that was given without a country; a state needs a country.
     */
    public static final Message STATE_REQUIRES_COUNTRY                                                                                          = new Message("You cannot enter state ({0}) without a country");
    public static final Message STATUS_UPDATED                                                                                                  = new Message("Status Updated");
    public static final Message STOCK_EXCHANGE                                                                                                  = new Message("Stock Exchange");
    public static final Message STOCK_SYMBOL                                                                                                    = new Message("Stock Symbol");
    public static final Message STREET_NAME                                                                                                     = new Message("Street Name");
    /**
     * The field names and texts cross over: MAX reads "Less Than" and MIN reads "Greater Than",
     * which makes both bounds exclusive.
     */
    public static final Message STREET_NUM_MAX                                                                                                  = new Message("Street Number Less Than");
    public static final Message STREET_NUM_MIN                                                                                                  = new Message("Street Number Greater Than");
    /**
     * A two-way question, answered by submitting or by SAVE_AS_DRAFT.
     */
    public static final Message SUBMIT_OBJECT_OR_SAVE_AS_DRAFT                                                                                  = new Message("Ready to submit or do you want to save as a draft?");
    public static final Message SUITE_GROUP                                                                                                     = new Message("Suite");
    /**
     * {0} is the record name; {0} = Acme gives "Acme does not have an D-U-N-S number!".
     */
    public static final Message SUPPLIER_DOES_NOT_HAVE_A_DUNS_NUMBER                                                                            = new Message("{0} does not have an D-U-N-S number!");
    /**
     * The same form as SUPPLIER_DOES_NOT_HAVE_A_DUNS_NUMBER for the other provider's number.
     */
    public static final Message SUPPLIER_DOES_NOT_HAVE_AN_EQUIFAX_NUMBER                                                                        = new Message("{0} does not have an Equifax number!");
    public static final Message SUPPLIER_LIFECYCLE_MANAGEMENT                                                                                   = new Message("Supplier Lifecycle Management");
    public static final Message SUPPLIER                                                                                                        = new Message("Supplier");
    public static final Message SUPPLIER_COMMON_NAME_MAPPING                                                                                    = new Message("Supplier Common Name Mapping");
    /**
     * The format is name=alias,alias, with mappings separated by ";". For example,
     * "company=corp,inc;limited=ltd" makes corp and inc match company, and ltd match limited.
     */
    public static final Message SUPPLIER_COMMON_NAME_MAPPING_DESCRIPTION                                                                        = new Message("Common names that occur in {0} names that are mapped to a common name, e.g. company=corp,inc; such that corp and inc are treated equivalently in the search. Other such mappings are separated by a semi-colon.");
    public static final Message SUPPLIER_DETAILS                                                                                                = new Message("Supplier Details");
    public static final Message SUPPLIER_FINANCIALS                                                                                             = new Message("Financials");
    public static final Message SUPPLIER_FUZZY_MATCH_EDIT_DISTANCE                                                                              = new Message("Fuzzy Match Edit Distance");
    /**
     * {0} is the type; SUPPLIER_FUZZY_MATCH_EDIT_DISTANCE_VALUE gives the allowed range.
     */
    public static final Message SUPPLIER_FUZZY_MATCH_EDIT_DISTANCE_DESCRIPTION                                                                  = new Message("The maximum allowed number of edits (insertions, deletions, substitutions) for {0} to match.");
    /**
     * The range is inclusive, 0 to 2: 0 is exact, 2 allows two edits, and 3 is out of range.
     */
    public static final Message SUPPLIER_FUZZY_MATCH_EDIT_DISTANCE_VALUE                                                                        = new Message("The edit distance value can only be greater than or equal to 0 and less than or equal to 2, where 0 means an exact match.");
    public static final Message SUPPLIER_FUZZY_MATCH_MINIMUM_SIMILARITY                                                                         = new Message("Fuzzy Match Minimum Similarity");
    /**
     * {0} is used twice for the type. SUPPLIER_FUZZY_MATCH_MINIMUM_SIMILARITY_VALUE narrows the
     * upper end.
     */
    public static final Message SUPPLIER_FUZZY_MATCH_MINIMUM_SIMILARITY_DESCRIPTION                                                             = new Message("A value between 0 and 100 to set the minimum required similarity for matching {0}. The closer the value is to 100, the more similar the {0} are required to be.");
    /**
     * 0 is allowed but 100 is not, because the upper bound is strict; 99 is the highest whole
     * value.
     */
    public static final Message SUPPLIER_FUZZY_MATCH_MINIMUM_SIMILARITY_VALUE                                                                   = new Message("The minimum similarity value can only be greater than or equal to 0 and strictly less than 100.");
    public static final Message SUPPLIER_FUZZY_MATCH_PREFIX_LENGTH                                                                              = new Message("Fuzzy Match Prefix Length");
    /**
     * {0} is the type. With prefix length 2, "Acme" and "Acne" share the prefix "Ac", while "Bcme"
     * does not.
     */
    public static final Message SUPPLIER_FUZZY_MATCH_PREFIX_LENGTH_DESCRIPTION                                                                  = new Message("The number of characters (>= 0) at the start of names that must be identical (not fuzzy) for matching {0}.");
    /**
     * Only a lower bound is given: 0 and up.
     */
    public static final Message SUPPLIER_FUZZY_MATCH_PREFIX_LENGH_VALUE                                                                         = new Message("The prefix length can only be greater than or equal to 0.");
    public static final Message SUPPLIER_FUZZY_MATCH_RESULT_SAMPLE_SIZE                                                                         = new Message("Fuzzy Match Result Sample Size");
    /**
     * {0} is the type; SUPPLIER_FUZZY_MATCH_RESULT_VALUE gives the range.
     */
    public static final Message SUPPLIER_FUZZY_MATCH_RESULT_SAMPLE_SIZE_DESCRIPTION                                                             = new Message("Maximum fuzzy match result samples included for finding the closest match {0}");
    /**
     * The sample size must be above 0 and at most 1000, so 0 is rejected and 1000 is accepted.
     */
    public static final Message SUPPLIER_FUZZY_MATCH_RESULT_VALUE                                                                               = new Message("The match result sample size can only be greater than 0 and less than or equal to 1000.");
    /**
     * Three slots: type, address part and detail. {0} = Supplier, {1} = Address and {2} = timeout
     * give "Failed to create / update Supplier Address - timeout".
     */
    public static final Message SUPPLIER_ADDRESS_CREATE_OR_UPDATE_FAILED                                                                        = new Message("Failed to create / update {0} {1} - {2}");
    /**
     * Two slots, type and detail, the shorter form of SUPPLIER_ADDRESS_CREATE_OR_UPDATE_FAILED.
     */
    public static final Message SUPPLIER_CREATE_OR_UPDATE_FAILED                                                                                = new Message("Failed to create / update {0} - {1}");
    public static final Message SUPPLIER_MISCELLANEOUS_GROUP                                                                                    = new Message("Miscellaneous Information");
    public static final Message SUPPLIER_OWNERSHIP_CLASSIFICATION                                                                               = new Message("Ownership Classification");
    public static final Message SUPPLIER_REGISTRATION                                                                                            = new Message("Supplier Registration");
    public static final Message SUPPLIER_SELF_REGISTRATION_ENABLED                                                                              = new Message("Supplier Self Registration");
    public static final Message SUPPLIER_USERS_CONTACTS                                                                                         = new Message("Contacts/Users");
    /**
     * {0} the supplier and {1} the data source; for example "Supplier S-4 wasn't found for data
     * source Legacy".
     */
    public static final Message SUPPLIER_WASNT_FOUND_FOR_DATA_SOURCE                                                                            = new Message("Supplier {0} wasn't found for data source {1}");
    /**
     * The supplier form of CATEGORY_STATUS_INCORRECT, with the same two valid statuses.
     */
    public static final Message SUPPLIER_STATUS_INCORRECT                                                                                       = new Message("Only Active and Discontinued are valid status for Supplier when importing");
    public static final Message SUSPEND_CONTACT                                                                                                 = new Message("Suspend Contact");
    public static final Message SUSPENDED_USERS_AND_CONTACTS                                                                                    = new Message("Suspended Users and Contacts");
    /**
     * {0} is the user count, in the same form as RESET_PASSWORDS_FOR_X_USERS.
     */
    public static final Message SYNC_RECORDS_CREATED_FOR_X_USERS                                                                                = new Message("Sync Records Created for {0} Users");
    public static final Message SYNCED                                                                                                          = new Message("SYNCED");
    /**
     * Fixed; it locks the current system sourcing role.
     */
    public static final Message SYSTEM_SOURCING_ROLE_CANNOT_BE_CHANGED                                                                          = new Message("The current System sourcing role cannot be changed");
    public static final Message TAX_EXEMPT                                                                                                      = new Message("Tax Exempt");
    public static final Message THE_DUE_DATE_CANNOT_BE_BEFORE_THE_START_DATE                                                                    = new Message("The due date cannot be before the start date.");
    public static final Message THE_SELECTED_OBJECTS_HAS_BEEN_ASSIGNED_TO_USER                                                                  = new Message("The selection has been assigned to {1}.");
    /**
     * HTML bold tags wrap {1}; {0} = request and {1} = Approved give "The status of your request
     * has changed to <B>Approved</B>."
     */
    public static final Message THE_STATUS_OF_YOUR_REQUEST_HAS_CHANGED_TO_STATUS                                                                = new Message("The status of your {0} has changed to <B>{1}</B>.");
    public static final Message THIS_SYSTEM_USER_CANNOT_BE_EDITED                                                                               = new Message("This system user cannot be edited");
    public static final Message TIME_OF_MAX                                                                                                     = new Message("Time of max");
    /**
     * {0} is N; {0} = 5 gives "Top 5 Closest Matches".
     */
    public static final Message TOP_N_CLOSEST_MATCHES                                                                                     		= new Message("Top {0} Closest Matches");
    /**
     * The TOU_SCREEN_* texts mirror TERMS_OF_USE_ACCEPT and TERMS_OF_USE_DECLINE as separate
     * objects with the same wording.
     */
    public static final Message TOU_SCREEN_ACCEPT                                                   								= new Message("Accept");
    public static final Message TOU_SCREEN_DECLINE                                                  								= new Message("Decline");
    public static final Message TOU_SCREEN_HEADER                                                   								= new Message("Terms Of Use");
    public static final Message TRANSLATE                                                                                                 		= new Message("Translate");
    public static final Message TRANSLATED_FIELD_TIP                                                                                       		= new Message("This language field translated");
    public static final Message TRANSLATE_TIP                                                                                             		= new Message("Click to select a language to Translate");
    public static final Message TRANSLATION_WARNING                                                                                      		= new Message("Default Language Warning");
    /**
     * {0} is the data source; the attribute is held in place for it.
     */
    public static final Message TRUSTEDATTRIBUTEAPPROVED_SLM_ERROR                                                                             = new Message("This attribute cannot be removed from {0} datasource");
    public static final Message UNAFFILIATED_CONTACTS                                                                                           = new Message("Unaffiliated Contacts");
    public static final Message UNAPPROVED                                                                                                      = new Message("Unapproved");
    public static final Message UNAPPROVE_OBJECT                                                                                                = new Message("Unapprove - {0}");
    public static final Message UNAPPROVE_SUPPLIER                                                                                              = new Message("Unapprove supplier to do business with.");
   	public static final Message UNLINK_SUPPLIER_FROM_MASTER_SUPPLIER                                                                            = new Message("UnLink");
    /**
     * The two slots are separate: {0} is the source type and {1} the master type, so a caller
     * passes the type twice for one kind of record.
     */
    public static final Message UNLINK_SUPPLIER_FROM_MASTER_DESCRIPTION                                                                         = new Message("Unlink Source {0}(s) from Master {1}");
    /**
     * {0} is the type exactly as shown.
     */
    public static final Message UNLINK_SUPPLIER_FROM_MASTER_PROMPT                                                                              = new Message("Are you sure you want to unlink the selected {0}?");
    /**
     * The reverse of LINKED_SUPPLIER_TO_MASTER, with the same three slots: count, source type and
     * master type.
     */
    public static final Message UNLINKED_SUPPLIER_FROM_MASTER                                                                                   = new Message("{0} {1}(s) have been unlinked from Master {2}.");
    /**
     * {0} is the record and {1} the type name, used twice. Children that are mastered are unlinked
     * before their parent.
     */
    public static final Message UNLINKED_SUPPLIER_WITH_CHILDREN_FROM_MASTER_ERROR                                                               = new Message("{0} has mastered children {1}. Please unlink the mastered children {1} and try again");
    public static final Message UNMASTERED_DATA                                                                                                 = new Message("Unmastered Data");
    public static final Message UNMARK_DUPLICATE                                                                                                = new Message("Unmark Duplicate");
    /**
     * {0} is the type, passed as shown.
     */
    public static final Message UNMARK_DUPLICATE_CONFIRM                                                                                        = new Message("Are you sure you want to unmark the selected duplicate {0}?");
    public static final Message UNMARK_DUPLICATE_DESCRIPTION                                                                                    = new Message("Unmark duplicate {0}");
    /**
     * {0} is the unknown entity type passed to the index job.
     */
    public static final Message UNRECOGNIZED_SEARCH_INDEX_ENTITY_TYPE                                                                           = new Message("Unrecognized entity type: {0}");
    public static final Message UNRELATED_COMPANIES                                                                                             = new Message("Unrelated Companies");
    public static final Message UNSUSPEND_CONTACT                                                                                               = new Message("Unsuspend Contact");
    public static final Message UPDATE_TRANSLATED_FIELDS                                                                                 		= new Message("Update Translated Fields");
    public static final Message US_STATE_SHORT                                                                                                  = new Message("State");
    /**
     * {0} type and {1} data source; linked users in that data source are disabled first.
     */
    public static final Message USERS_ARE_ASSOCIATED_WITH_SUPPLIER_AND_ACTIVE                                                                   = new Message("There are users linked to this {0} in {1}. Please disable those users for the Supplier in this Data source and try again");
	/**
	 * At most one sourcing role per user; SOURCING_ROLE_HAS_TO_BE_SPECIFIED sets the minimum of
	 * one.
	 */
	public static final Message USER_CAN_BE_ASSOCIATED_ONLY_WITH_ONE_SOURCING_ROLE                                                              = new Message("User can be associated only with one Sourcing role");
    /**
     * States that a user's manager may not be the same user.
     */
    public static final Message USER_CANT_BE_A_MANAGER_OF_THEMSELVES                                                                            = new Message("User cannot be a manager of themselves");
    /**
     * {0} is the discontinued supplier; USER_CONTACT_DELETED_SUPPLIER is the deleted-supplier
     * twin.
     */
    public static final Message USER_CONTACT_DISCONTINUE_SUPPLIER                                                                               = new Message("Users/Contacts operation not allowed for discontinued supplier: {0}");
    public static final Message USER_CONTACT_DELETED_SUPPLIER                                                                               	= new Message("Users/Contacts operation not allowed for deleted supplier: {0}");
    public static final Message USER_DATASOURCE_IDS                                                                                             = new Message("Current user's internal data source IDs");
    public static final Message USER_DISPLAY_NAME                                                                                               = new Message("Display Name");
    public static final Message USER_FIRST_NAME                                                                                                 = new Message("First Name");
    /**
     * Aliases Message.GROUP, so user and shared group labels are one object, in the same way as
     * CONTACT_CITY.
     */
    public static final Message USER_GROUP                                                                                                      = Message.GROUP;
    /**
     * The user counterpart of CONTACT_HAS_BEEN_SUSPENDED_BECAUSE_SUPPLIER_DEACTIVATED.
     */
    public static final Message USER_HAS_BEEN_SUSPENDED_BECAUSE_SUPPLIER_DEACTIVATED                                                            = new Message("User has been suspended because the associated supplier was deactivated.");
    /**
     * Fixed; it locks the group for the Sourcing application.
     */
    public static final Message GROUP_FOR_SOURCING_APPLICATION_CANNOT_BE_UPDATED                                                               = new Message("Group for Sourcing application cannot be updated");
    public static final Message USER_IDS_IN_ASSIGNED_SOURCING_ORGANIZATION_IDS                                                                  = new Message("User Ids in Assigned Sourcing Organization Ids");
    public static final Message USER_INTERNAL_ORG_ID                                                                                            = new Message("Current user's internal organization ID");
    public static final Message USER_IS_EXTERNAL                                                                                                = new Message("Is External");
    /**
     * A user must be enabled for a group's application before joining that group.
     */
    public static final Message USER_IS_NOT_ENABLED_FOR_APPLICATION_ASSOCIATED_WITH_GROUP                                                       = new Message("User is not enabled for the application associated with the group");
    public static final Message USER_IS_NULL                                                                                                    = new Message("User is null");
    public static final Message USER_LAST_NAME                                                                                                  = new Message("Last Name");
    public static final Message USER_LOGGED_IN                                                                                                  = new Message("User logged in.");
    public static final Message USER_MANAGEMENT                                                                                                 = new Message("User Management");
    public static final Message USER_MANAGER_EXTERNAL_ERROR                                                                                     = new Message("External user cannot manage an Internal User or Contact");
    public static final Message USER_MANAGER_INTERNAL_ERROR                                                                                     = new Message("Internal user cannot manage an External User or Contact");
    public static final Message USER_MIDDLE_NAME                                                                                                = new Message("Middle Name");
    public static final Message USER_NAME                                                                                                       = new Message("User Name");
    public static final Message USER_ORGANIZATION_IDS                                                                                           = new Message("Current user's internal organization IDs");
    /**
     * Aliases Message.ROLE, using the same pattern as USER_GROUP.
     */
    public static final Message USER_ROLE                                                                                                       = Message.ROLE;
    /**
     * {0} is the type name, for example "Current user's Supplier ID"; USER_SUPPLIER_IDS is the
     * plural form.
     */
    public static final Message USER_SUPPLIER_ID                                                                                                = new Message("Current user's {0} ID");
    public static final Message USER_SUPPLIER_IDS                                                                                               = new Message("Current user's {0} IDs");
    public static final Message USERS_OR_CONTACTS                                                                                               = new Message("Users or Contacts");
    /**
     * The two valid values are passed in rather than written in; {0} = Yes and {1} = No give
     * "Valid values for Approved are Yes or No".
     */
    public static final Message VALID_VALUES_FOR_APPROVED_ATTRIBUTE                                                                             = new Message("Valid values for Approved are {0} or {1}");
    /**
     * {0} is the field; the accepted forms are YES or Y and NO or N.
     */
    public static final Message VALID_VALUES_YES_NO                                                                                             = new Message("Valid values for {0} are YES/Y or NO/N");
    /**
     * {0} is the field whose value disagrees with the parent record.
     */
    public static final Message VALUE_CONFLICTS_WITH_THAT_OF_PARENT                                                                             = new Message("Value of {0} conflicts with that of parent");
    public static final Message VAT_NUMBER                                                                                                      = new Message("VAT Number");
    public static final Message VIEW                                                                                                            = new Message("View");
    public static final Message VIEW_UPDATE_DATA_RULE                                                                                           = new Message("View/Update Data Rule...");
    public static final Message VIRTUAL_SUPPLIER_MASTER                                                                                         = new Message("Virtual Supply Master");
    /**
     * A short label; VIRTUAL_SUPPLIER_MASTER holds the longer text as a separate object.
     */
    public static final Message VSM                                                                                                             = new Message("VSM");
    // VSM ID Generator Properties
    public static final Message VSM_ID_ENABLE_PADDING                                              = new Message("Enable Padding");
    /**
     * Pairs with ENABLE_PADDING as the boolean setting for padding generated IDs.
     */
    public static final Message VSM_ID_ENABLE_PADDING_DESCRIPTION                                  = new Message("Enable padding for VSM Identifier");
    public static final Message VSM_ID_GENERATOR_CLASS                                             = new Message("Class Name");
    /**
     * Describes VSM_ID_GENERATOR_CLASS; the class name goes into the setting.
     */
    public static final Message VSM_ID_GENERATOR_CLASS_DESCRIPTION                                 = new Message("VSM Identifier Generator Class for generating the VSM ID");
    public static final Message VSM_ID_GENERATOR_PREFERENCES                                       = new Message("VSM Identifier Generator");
    public static final Message VSM_ID_LENGTH                                                      = new Message("Length");
    /**
     * The length is a maximum for generated IDs.
     */
    public static final Message VSM_ID_LENGTH_DESCRIPTION                                          = new Message("VSM Identifier Maximum Length");
    /**
     * {0} names what the prefix is for, for example "Supplier Prefix".
     */
    public static final Message VSM_ID_PREFIX                                                      = new Message("{0} Prefix");
    /**
     * The same slot as VSM_ID_PREFIX, in description form.
     */
    public static final Message VSM_ID_PREFIX_DESCRIPTION                                          = new Message("{0} Prefix for VSM Identifier");
    /**
     * The prefix may contain letters and digits only, so "SUP01" passes and "SUP-01" does not.
     */
    public static final Message VSM_ID_PREFIX_VALIDATION_ALPHANUMERIC                             = new Message("VSM Identifier prefix can only contain alphanumeric characters");
    public static final Message VSM_INDEX_BUILDER                                                  = new Message("VSM Index Builder");
    public static final Message WEBSERVICES_ENABLE_FIELD_TRACKING                                   = new Message("Enable field tracking for Webservice updates to suppliers");
    /**
     * The help form adds the speed warning that ENABLE_FIELD_DETAIL_TRACKING_HELP_TEXT also gives.
     */
    public static final Message WEBSERVICES_ENABLE_FIELD_TRACKING_HELPTEXT                          = new Message("Enable field tracking for Webservice updates to suppliers. May slow performance.");
    public static final Message WEBSITE                                                             = new Message("Website");
    public static final Message WOMEN_OWNED                                                         = new Message("Women Owned");
    public static final Message W9_BUSINESS_NAME                                                    = new Message("W9 Business name");
    public static final Message W9_NAME                                                             = new Message("W9 Name");
    public static final Message YES                                                                 = new Message("Yes");
    public static final Message YOUR_CHANGES_HAVE_BEEN_SAVED                                        = new Message("Your changes have been saved.");
    /**
     * The change applies in memory only and is lost at restart, unlike
     * YOUR_CHANGES_HAVE_BEEN_SAVED.
     */
    public static final Message YOUR_CHANGES_HAVE_BEEN_SAVED_NOT_PERSISTED                          = new Message("Your changes have been applied, but are not persisted.  Changes will be reverted when the server is restarted.");
    /**
     * {0} is the protected role; {0} = Admin gives "You can't remove the Admin role."
     */
    public static final Message YOU_CAN_T_REMOVE_USER_ROLE                                          = new Message("You can't remove the {0} role.");
    /**
     * {0} is the rejected preference value.
     */
    public static final Message VALIDATION_INVALID_DEFAULT_MODULE                                   = new Message("The default module preference value {0} is invalid.");
    /**
     * Three slots: field, actual and maximum. {0} = Count, {1} = 120 and {2} = 100 give "Value too
     * large for Count. (actual: 120, maximum: 100)".
     */
    public static final Message VALUE_TOO_LARGE_OBJECT                                           	= new Message("Value too large for {0}. (actual: {1}, maximum: {2})");
   // VSM Terms of use
    public static final Message TERMS_OF_USE                                                       	= new Message("Terms of Use");
    /**
     * {0} is the acceptance time as the caller formats it; TERMS_OF_USE_DECLINE_ON has the same
     * slot.
     */
    public static final Message TERMS_OF_USE_ACCEPTED_ON                                           = new Message("Terms of Use accepted on {0}");
    public static final Message TERMS_OF_USE_ACCEPT                                                	= new Message("Accept");
    /**
     * Fixed; it points to the attachments tab for the uploaded file list.
     */
    public static final Message TERMS_OF_USEE_ATTACHMENTS_TAB_TO_SEE_THE_LIST_OF_UPLOADED_FILES    = new Message("Please use the attachments tab to see the list of uploaded files.");
    public static final Message TERMS_OF_USE_CONTENT_PREVIEW                                       	= new Message("Terms of Use Content Preview");
    public static final Message TERMS_OF_USE_DECLINE                                                = new Message("Decline");
    /**
     * The decline twin of TERMS_OF_USE_ACCEPTED_ON.
     */
    public static final Message TERMS_OF_USE_DECLINE_ON                                            	= new Message("Terms of Use declined on {0}");
    /**
     * The Deploy action, with its description and the success notice that follows it.
     */
    public static final Message TERMS_OF_USE_DEPLOY_CONTENTS                                        = new Message("Deploy");
    public static final Message TERMS_OF_USE_DEPLOY_CONTENTS_DESC                                   = new Message("Deploy Terms of Use contents");
    public static final Message TERMS_OF_USE_DEPLOY_CONTENTS_INFO                                   = new Message("Deployed Terms of Use contents successfully.");
    public static final Message TERMS_OF_USE_HTML_TEXT_DISPLAY_GROUP                                = new Message("Html Text");
    /**
     * Enabling is set separately for external and internal users, and
     * TERMS_OF_USE_ENABLE_PROPERTY_DESC applies to both.
     */
    public static final Message TERMS_OF_USE_ENABLE_FOR_EXTERNAL_USER_PROPERTY                       = new Message("Enable for External User");
    public static final Message TERMS_OF_USE_ENABLE_FOR_INTERNAL_USER_PROPERTY                       = new Message("Enable for Internal User");
    public static final Message TERMS_OF_USE_ENABLE_FOR                                              = new Message("Enable for");
    public static final Message TERMS_OF_USE_ENABLE_PROPERTY_DESC                                    = new Message("Select option to show the Terms of Use page upon successful user login into the application.");
    /**
     * The end date must come after the start date.
     */
    public static final Message TERMS_OF_USE_END_DATE_ERROR                                          = new Message("End date should be after start date.");
    /**
     * Two terms-of-use records may not overlap for one start and end date.
     */
    public static final Message TERMS_OF_USE_OVERLAP_ERROR                                           = new Message("Found more than one Terms of Use contents for given start date and end date.");
    /**
     * The show-each-time settings come in an external and an internal pair, each with its own
     * _DESC, four objects in all.
     */
    public static final Message TERMS_OF_USE_SHOW_EACHTIME_FOR_EXTERNAL_USER_PROPERTY                = new Message("Show Each time for External User");
    public static final Message TERMS_OF_USE_SHOW_EACHTIME_FOR_EXTERNAL_USER_PROPERTY_DESC           = new Message("Select option to show the Terms of Use page each time external user login into the application.");
    public static final Message TERMS_OF_USE_SHOW_EACHTIME_FOR_INTERNAL_USER_PROPERTY                = new Message("Show Each time for Internal User");
    public static final Message TERMS_OF_USE_SHOW_EACHTIME_FOR_INTERNAL_USER_PROPERTY_DESC           = new Message("Select option to show the Terms of Use page each time internal user login into the application.");
    /**
     * A group heading over the terms-of-use URL settings.
     */
    public static final Message TERMS_OF_USE_URL_GROUP                                               = new Message("Terms of use contents Url.");
    /**
     * These batch processor labels complete the set that includes ORGANIZATION_BATCH_PROCESSOR and
     * STATE_BATCH_PROCESSOR.
     */
    public static final Message CATEGORY_BATCH_PROCESSOR                                              = new Message("Category Batch Processor");
    public static final Message COUNTRY_BATCH_PROCESSOR                                               = new Message("Country Batch Processor");
    public static final Message ORGANIZATION_ADDRESS_BATCH_PROCESSOR                                  = new Message("Organization Address Batch Processor");
    public static final Message REGION_BATCH_PROCESSOR                 							  = new Message("Region Batch Processor");
    public static final Message SUPPLIER_BATCH_PROCESSOR               							  = new Message("Supplier Batch Processor");
    public static final Message SUPPLIER_ADDRESS_BATCH_PROCESSOR       							  = new Message("Supplier Address Batch Processor");
    public static final Message SUPPLIER_PHONE_NUMBER_BATCH_PROCESSOR  							  = new Message("Supplier Phone Number Batch Processor");
    // DSF JMX Monitor Message Descriptions
    public static final Message DSF_JMX_CACHE_PROVIDER_ATTRIBUTE_CACHE_DEEP_SIZE                   = new Message("Cache deep size");
    /**
     * The DSF_JMX_CACHE_PROVIDER_ATTRIBUTE_* texts describe cache MBean attributes; this one is a
     * yes-or-no question, as its "?" shows.
     */
    public static final Message DSF_JMX_CACHE_PROVIDER_ATTRIBUTE_CACHE_ENABLED                      = new Message("Cache enabled?");
    public static final Message DSF_JMX_CACHE_PROVIDER_ATTRIBUTE_CACHE_EVICTIONS                    = new Message("Eviction count");
    /**
     * A ratio derived from the hit and miss counts; with 80 hits and 20 misses, the ratio is 80 /
     * 100 = 0.8.
     */
    public static final Message DSF_JMX_CACHE_PROVIDER_ATTRIBUTE_CACHE_HIT_RATIO                    = new Message("Hit ratio");
    public static final Message DSF_JMX_CACHE_PROVIDER_ATTRIBUTE_CACHE_HITS                         = new Message("Cache hit count");
    /**
     * A second size limit, next to the plain maximum size below it.
     */
    public static final Message DSF_JMX_CACHE_PROVIDER_ATTRIBUTE_CACHE_MAX_L2_SIZE                  = new Message("Maximum level two size");
    public static final Message DSF_JMX_CACHE_PROVIDER_ATTRIBUTE_CACHE_MAX_SIZE                     = new Message("Maximum size");
    public static final Message DSF_JMX_CACHE_PROVIDER_ATTRIBUTE_CACHE_MISSES                       = new Message("Miss count");
    public static final Message DSF_JMX_CACHE_PROVIDER_ATTRIBUTE_CACHE_NAME                         = new Message("Name");
    public static final Message DSF_JMX_CACHE_PROVIDER_ATTRIBUTE_CACHE_SIZE                         = new Message("Cache size");
    /**
     * The unit is milliseconds; a value of 60000 means one minute.
     */
    public static final Message DSF_JMX_CACHE_PROVIDER_ATTRIBUTE_CACHE_TTL                          = new Message("Cache entry time to live (milliseconds)");
    /**
     * The cache actions (Clear, Disable and Enable) are separate objects from the attribute texts.
     */
    public static final Message DSF_JMX_CACHE_PROVIDER_CLEAR                                        = new Message("Clear");
    public static final Message DSF_JMX_CACHE_PROVIDER_DISABLE                                      = new Message("Disable");
    public static final Message DSF_JMX_CACHE_PROVIDER_ENABLE                                       = new Message("Enable");
    /**
     * The age threshold for purging audit records, measured in the unit chosen by the _UNITS
     * setting. With 6 and Months, records older than six months qualify.
     */
    public static final Message DSF_JMX_CONFIG_ATTRIBUTE_AUDIT_PURGE                                = new Message("Data synchronization audit records older than this many units will be purged");
    /**
     * Turns the periodic purge on or off; the age and unit settings matter only while it is on.
     */
    public static final Message DSF_JMX_CONFIG_ATTRIBUTE_AUDIT_PURGE_ENABLE                         = new Message("Enable or disable periodic purging of data synchronization audit records");
    /**
     * Refers to the age property by its key in single quotes, written into the text, so renaming
     * that key means editing this string.
     */
    public static final Message DSF_JMX_CONFIG_ATTRIBUTE_AUDIT_PURGE_UNITS                          = new Message("Unit of time indicated by 'com.ibm.melnenix.dsf.audit.table.purge.age'");
    public static final Message DSF_JMX_DTO_MONITOR_ATTRIBUTE_ACCESS_STATS                          = new Message("Data lookup time");
    public static final Message DSF_JMX_DTO_MONITOR_ATTRIBUTE_NAME                                  = new Message("Monitor Name");
    public static final Message DSF_JMX_EXECUTE                                                     = new Message("Execute");
    public static final Message DSF_JMX_MESSAGE_TRANSMITTER_ATTRIBUTE_AUTORESTART                   = new Message("Automatically restart transmitter?");
    public static final Message DSF_JMX_MESSAGE_TRANSMITTER_ATTRIBUTE_CLIENT_NODE_STICKINESS        = new Message("Client node stickiness");
    /**
     * The unit is bytes; messages above the threshold are the ones compression applies to.
     */
    public static final Message DSF_JMX_MESSAGE_TRANSMITTER_ATTRIBUTE_COMPRESSION_THRESHOLD         = new Message("Compression threshold (bytes)");
    public static final Message DSF_JMX_MESSAGE_TRANSMITTER_ATTRIBUTE_DESTINATION                   = new Message("Destination client");
    public static final Message DSF_JMX_MESSAGE_TRANSMITTER_ATTRIBUTE_DO_COMPRESS                   = new Message("Compress synchronization messages?");
    public static final Message DSF_JMX_MESSAGE_TRANSMITTER_ATTRIBUTE_DO_DTO_PREFETCH               = new Message("Data prefetch enabled?");
    public static final Message DSF_JMX_MESSAGE_TRANSMITTER_ATTRIBUTE_DO_LOG_MESSAGES               = new Message("Synchronization message logging enabled?");
    public static final Message DSF_JMX_MESSAGE_TRANSMITTER_ATTRIBUTE_FAILED_SYNC_COUNT             = new Message("Failed synchronization count");
    /**
     * One of two pause triggers: a count of sync errors. MAX_TRANSIENT_ERRORS counts transient
     * errors separately.
     */
    public static final Message DSF_JMX_MESSAGE_TRANSMITTER_ATTRIBUTE_MAX_SYNC_ERRORS               = new Message("Maximum synchronization errors before pause");
    public static final Message DSF_JMX_MESSAGE_TRANSMITTER_ATTRIBUTE_MAX_TRANSIENT_ERRORS          = new Message("Maximum transient errors before pause");
    public static final Message DSF_JMX_MESSAGE_TRANSMITTER_ATTRIBUTE_NAME                          = new Message("Transmitter name");
    /**
     * The unit is milliseconds; 30000 means a pause of at most 30 seconds.
     */
    public static final Message DSF_JMX_MESSAGE_TRANSMITTER_ATTRIBUTE_PAUSE_TIME                    = new Message("Max pause duration (milliseconds)");
    public static final Message DSF_JMX_MESSAGE_TRANSMITTER_ATTRIBUTE_PAUSED                        = new Message("Is transmitter paused?");
    public static final Message DSF_JMX_MESSAGE_TRANSMITTER_ATTRIBUTE_PENDING_RESPONSES_COUNT       = new Message("Pending response count");
    public static final Message DSF_JMX_MESSAGE_TRANSMITTER_ATTRIBUTE_PREFETCHES                    = new Message("Prefetch count");
    public static final Message DSF_JMX_MESSAGE_TRANSMITTER_ATTRIBUTE_RUNNING                       = new Message("Is transmitter running?");
    /**
     * A yes-or-no attribute that tells an unexpected transmitter shutdown from a requested stop.
     */
    public static final Message DSF_JMX_MESSAGE_TRANSMITTER_ATTRIBUTE_SHUTDOWN_UNEXPECTED          = new Message("Unexpected transmitter shutdown?");
    /**
     * Successful, failed and unknown-status counts are reported separately, for the transmitter
     * here and for the queue below.
     */
    public static final Message DSF_JMX_MESSAGE_TRANSMITTER_ATTRIBUTE_SYNCED_COUNT                  = new Message("Successful synchronization count");
    public static final Message DSF_JMX_MESSAGE_TRANSMITTER_ATTRIBUTE_UNKNOWN_STATUS_COUNT          = new Message("Unknown status synchronization count");
    /**
     * The transmitter actions: Pause, Ping, Start, Stop and Wake Up.
     */
    public static final Message DSF_JMX_MESSAGE_TRANSMITTER_PAUSE                                   = new Message("Pause");
    public static final Message DSF_JMX_MESSAGE_TRANSMITTER_PING                                    = new Message("Ping");
    public static final Message DSF_JMX_MESSAGE_TRANSMITTER_START                                   = new Message("Start");
    public static final Message DSF_JMX_MESSAGE_TRANSMITTER_STOP                                    = new Message("Stop");
    public static final Message DSF_JMX_MESSAGE_TRANSMITTER_WAKEUP                                  = new Message("Wake Up");
    public static final Message DSF_JMX_RECOVERY_SERVICE_ATTRIBUTE_OLDEST_FAILED_SYNCS              = new Message("Oldest failed synchronization requests");
    public static final Message DSF_JMX_SYNC_QUEUE_ATTRIBUTE_FAILED_SYNC_COUNT                      = new Message("Failed synchronization count");
    public static final Message DSF_JMX_SYNC_QUEUE_ATTRIBUTE_NAME                                   = new Message("Queue name");
    public static final Message DSF_JMX_SYNC_QUEUE_ATTRIBUTE_PENDING_COUNT                          = new Message("Pending synchronization count");
    /**
     * The number of records fetched per batch from the queue.
     */
    public static final Message DSF_JMX_SYNC_QUEUE_ATTRIBUTE_RECORD_FETCH_SIZE                      = new Message("Record fetch size");
    public static final Message DSF_JMX_SYNC_QUEUE_ATTRIBUTE_RUNNING_SYNC_COUNT                     = new Message("Running synchronization count");
    public static final Message DSF_JMX_SYNC_QUEUE_ATTRIBUTE_SIZE                                   = new Message("Queue size");
    public static final Message DSF_JMX_SYNC_QUEUE_ATTRIBUTE_SYNCED_COUNT                           = new Message("Successful synchronization count");
    public static final Message DSF_JMX_SYNC_QUEUE_ATTRIBUTE_UNKNOWN_STATUS_COUNT                   = new Message("Unknown status synchronization count");
    /**
     * The same text as GET_OLDEST_FAILED_SYNC_REQUESTS, in a separate object.
     */
    public static final Message DSF_JMX_SYNC_RECOVERY_SERVICE_GET_OLDEST_FAILED                     = new Message("Get Oldest Failed Sync Requests");
    public static final Message DSF_JMX_SYNC_RECOVERY_SERVICE_GET_RANGE_FAILED                      = new Message("Get Range Failed Sync Requests");
    public static final Message DSF_JMX_SYNC_RECOVERY_SERVICE_RECOVER                               = new Message("Recover");
    /**
     * The recovery operations: recover, recover all clients, resync a client, or resync a named
     * application.
     */
    public static final Message DSF_JMX_SYNC_RECOVERY_SERVICE_RECOVER_ALL_CLIENTS                   = new Message("Recover All Clients");
    public static final Message DSF_JMX_SYNC_RECOVERY_SERVICE_RESYNC_CLIENT                         = new Message("Resync Client");
    public static final Message DSF_JMX_SYNC_RECOVERY_SERVICE_RESYNC_CONTRACTS                      = new Message("Resync Contracts");
    public static final Message DSF_JMX_SYNC_RECOVERY_SERVICE_RESYNC_SLM                            = new Message("Resync Supplier Lifecycle Management");
    public static final Message DSF_JMX_SYNC_RECOVERY_SERVICE_RESYNC_SOURCING                       = new Message("Resync Sourcing");
    public static final Message DSF_JMX_SYNC_RECOVERY_SERVICE_RESYNC_SPEND                          = new Message("Resync Spend");
    /**
     * The four choices for the audit purge unit setting, from days to years.
     */
    public static final Message DSF_JMX_CONFIG_ATTRIBUTE_AUDIT_PURGE_UNIT_DAYS                      = new Message("Days");
    public static final Message DSF_JMX_CONFIG_ATTRIBUTE_AUDIT_PURGE_UNIT_WEEKS                     = new Message("Weeks");
    public static final Message DSF_JMX_CONFIG_ATTRIBUTE_AUDIT_PURGE_UNIT_MONTHS                    = new Message("Months");
    public static final Message DSF_JMX_CONFIG_ATTRIBUTE_AUDIT_PURGE_UNIT_YEARS                     = new Message("Years");
    /**
     * The DSF_JMX_*_DESCRIPTION texts are per-MBean descriptions: cache, recovery, config, DTO
     * monitor, transmitter and queue.
     */
    public static final Message DSF_JMX_CACHE_PROVIDER_DESCRIPTION                                  = new Message("Synchronization server cache configuration");
    public static final Message DSF_JMX_RECOVERY_SERVICE_DESCRIPTION                                = new Message("Synchronization server recovery service");
    public static final Message DSF_JMX_SERVER_CONFIG_DESCRIPTION                                   = new Message("Synchronization server configuration properties");
    public static final Message DSF_JMX_DTO_MONITOR_DESCRIPTION                                     = new Message("Synchronization server DTO performance monitor");
    public static final Message DSF_JMX_MESSAGE_TRANSMITTER_DESCRIPTION                             = new Message("Synchronization server message transmitter");
    public static final Message DSF_JMX_QUEUE_DESCRIPTION                                           = new Message("Synchronization server queue configuration");
    // VSM Address/PhoneNumber mastering
    public static final Message CREATE_MASTER_ADDRESS												= new Message("Create Master Address");
    /**
     * Master address and phone actions come in create and delete pairs.
     */
    public static final Message DELETE_MASTER_ADDRESS 												= new Message("Delete Master Address");
    public static final Message CREATE_MASTER_PHONE_NUMBER 											= new Message("Create Master Phone Number");
    /**
     * {0} and {1} identify the phone number, joined by "/"; phone numbers stay with their
     * supplier.
     */
    public static final Message PHONE_NUMBERS_CAN_NOT_MOVE_TO_DIFFERENT_SUPPLIER					= new Message("Phone numbers can not be moved to a different supplier. Phone number:{0}/{1}");
    /**
     * Three slots: {0} and {1} joined by "/", and {2} in parentheses. {0} = A1, {1} = S2 and {2} =
     * Billing give "Address A1/S2 (Billing)" at the end.
     */
    public static final Message ADDRESSES_CAN_NOT_MOVE_TO_DIFFERENT_SUPPLIER						= new Message("Addresses can not be moved to a different supplier. Address{0}/{1} ({2})");
    public static final Message DELETE_MASTER_PHONE_NUMBER 											= new Message("Delete Master Phone Number");

    
    /**
     * The generic form; ENTERPRISE_SEARCH_STOPWORDS_VALIDATION_ERROR names the stop words at
     * fault.
     */
    public static final Message ENTERPRISE_SEARCH_VALIDATION_ERROR  								= new Message("Invalid search criteria.");
    /**
     * {0} lists the stop words, and "\n" puts the retry advice on a second line; {0} = the, and
     * gives "...not allowed: the, and.".
     */
    public static final Message ENTERPRISE_SEARCH_STOPWORDS_VALIDATION_ERROR  						= new Message("Invalid search criteria. The following stop words are not allowed: {0}.\nPlease change your search criteria and try again.");
    public static final Message MANUALLY_ENTERED_DATA_SOURCE                                        = new Message("Manually Entered Data Source");
    /**
     * Warns that, with the supplier index off, the closest-match list may be incomplete.
     */
    public static final Message CLOSEST_MATCHES_SUPPLIER_INDEX_DISABLED_WARNING						= new Message("Supplier search index is not enabled. This list may not reflect all closest match suppliers in the system.");
    /**
     * The "\n" puts the question on its own line; with the index off, a new supplier is not
     * indexed.
     */
    public static final Message CLOSEST_MATCHES_SUPPLIER_INDEX_DISABLED_CONFIRM                    = new Message("Supplier search index is not enabled. This supplier will not be indexed and not available for closest match suppliers search.\nDo you want to continue?");
    /**
     * The threshold rules need the supplier index, so they are refused while it is off.
     */
    public static final Message APPLY_THRESHOLD_RULE_SUPPLIER_INDEX_DISABLED_ERROR                  = new Message("Supplier search index is not enabled. Create Master supplier threshold rules can not be applied at this time.\nPlease enable the supplier search index and try again.");
    /**
     * One job per processor at a time; the text gives the menu path to check,
     * Administration->Batch Uploads.
     */
    public static final Message BATCHUPLOAD_JOB_SUBMIT_ERROR                                        = new Message("You can run only one job for this processor. Please check for an existing job for this processor in Administration->Batch Uploads and resubmit when it is over.");
    /**
     * One data source rule processor job at a time; it points to Administration->Jobs rather than
     * Batch Uploads.
     */
    public static final Message DATASOURCE_RULE_JOB_SUBMIT_ERROR                                    = new Message("You can run only one data source rule processor job. Please check for an existing job for this processor in Administration->Jobs and resubmit when it is over.");
    /**
     * The combined rule: the processor job needs no rule jobs and no supplier-related upload jobs
     * running at the same time.
     */
    public static final Message BATCHUPLOAD_DATASOURCE_RULE_JOB_SUBMIT_ERROR                        = new Message("You can run only one job for this processor if there are no data source rule processor jobs or supplier related object batch upload jobs running. Please check for an existing processor jobs in Administration->Jobs and resubmit when it is over.");
    /**
     * The confirm forms below let the user go on despite a running job; "\n" puts the question on
     * its own line.
     */
    public static final Message BATCHUPLOAD_JOB_SUBMIT_CONFIRM                                      = new Message("You can run only one job for this processor. There is already a job submitted or running for this processor.\nAre you sure you want to continue?");
    /**
     * The rule-job form of BATCHUPLOAD_JOB_SUBMIT_CONFIRM, with the same line break before the
     * question.
     */
    public static final Message DATASOURCE_RULE_JOB_CONFIRM                                   		= new Message("You can run only one job for this data source rule. There is already a data source rule job submitted or running.\nAre you sure you want to continue?");
    /**
     * The combined confirm form, mirroring BATCHUPLOAD_DATASOURCE_RULE_JOB_SUBMIT_ERROR.
     */
    public static final Message BATCHUPLOAD_DATASOURCE_RULE_JOB_CONFIRM                             = new Message("You can run only one job for this processor with data source rule. There is already a data source rule or supplier related object batch upload processor job submitted or running.\nAre you sure you want to continue?");
	/**
	 * A plain label, separate from MASTER_DATA and UNMASTERED_DATA.
	 */
	public static final Message SUPPLIER_DATA                                                       = new Message("Supplier Data");
    /**
     * Help texts of the branding forms and of the suite configuration metadata (product names,
     * browser titles, logos and styles of the other suite applications).
     */
    public static final Message PRODUCT_NAME_NOTE                                                   = new Message("Product names are shown in the application header. A product name is listed only for the applications that are installed.");
    /**
     * Like PRODUCT_NAME_NOTE, it lists an entry only for installed applications.
     */
    public static final Message BROWSER_TITLE_NOTE                                                  = new Message("Browser titles are shown in the title bar of the browser window. A browser title is listed only for the applications that are installed.");
    public static final Message ADDITIONAL_LOGOS_FOR_APPLICATIONS                                   = new Message("Additional Logos for Applications");
    public static final Message ADDITIONAL_STYLE_FOR_APPLICATIONS                                   = new Message("Additional Style for Applications");
    /**
     * Colors use hexadecimal notation; #FFFFFF is white and #000000 is black.
     */
    public static final Message STYLE_BASIC_HELP                                                    = new Message("Colors are given as hexadecimal values, for example #FFFFFF. The preview beside each pair shows the background and foreground colors together.");
    public static final Message STYLE_NAVBAR_SEPARATOR_HELP                                         = new Message("Color of the separator line below the navigation bar.");
    public static final Message VSM_STYLE_HEADER_HELP                                               = new Message("Background and foreground colors of the application header.");
    /**
     * The rollover colors apply to a header item while the mouse pointer is over it, next to the
     * plain header colors.
     */
    public static final Message VSM_STYLE_HEADER_ROLLOVER_HELP                                      = new Message("Background and foreground colors of a header item under the mouse pointer.");
    public static final Message STYLE_HEADER_DROPDOWN_HELP                                          = new Message("Background and foreground colors of the header drop-down menus.");
    public static final Message STYLE_SELECTED_ITEM_HELP                                            = new Message("Background and foreground colors of the selected item.");
    /**
     * Fixed; it does not say which user's reset failed.
     */
    public static final Message RESET_PASSWORDS_ERROR                                               = new Message("An error occurred while resetting the password. Please contact your administrator.");
    /**
     * A generic description for the data synchronization servers, next to the per-module
     * descriptions.
     */
    public static final Message DATA_SYNC_GENERIC_DESCRIPTION                                       = new Message("This module provides monitoring and control of the data synchronization servers.");
    public static final Message CREATE_MASTER_SUPPLIER_RULE_NOT_APPLIED_TITLE                       = new Message("Create Master Supplier Rule Not Applied");
    /**
     * The "\n" puts the question on its own line; the job skips the Create Master Supplier rule.
     */
    public static final Message CREATE_MASTER_SUPPLIER_RULE_NOT_APPLIED_MESSAGE                     = new Message("This data source has a Create Master Supplier rule. That rule is not applied by this job.\nDo you want to continue?");
    /**
     * Here {0} is the name of the data source that the synchronized record came from.
     */
    public static final Message SYNC_CREATE                                                         = new Message("Created by data synchronization from {0}");
    /**
     * The update twin of SYNC_CREATE, with the same {0} for the source data source.
     */
    public static final Message SYNC_UPDATE                                                         = new Message("Updated by data synchronization from {0}");
    /**
     * Texts of the dialog that imports a WS-Security certificate into the trust store. {0} is the
     * alias in ALIAS_FOUND and the error text in IMPORT_FAILED.
     */
    public static final Message WS_SECURITY_CERTIFICATE_FILE                                        = new Message("WS-Security Certificate File");
    public static final Message WS_SECURITY_CERTIFICATE_ALIAS                                       = new Message("Certificate Alias");
    public static final Message WS_SECURITY_CERTIFICATE_SELECT_A_FILE                               = new Message("Select a certificate file");
    public static final Message WS_SECURITY_CERTIFICATE_ALIAS_FOUND                                 = new Message("A certificate with the alias {0} already exists. Do you want to replace it?");
    /**
     * Letters, digits, '-' and '_' are allowed, so "trust-01" passes and "trust 01" fails because
     * of the space.
     */
    public static final Message WS_SECURITY_CERTIFICATE_ALIAS_INVALID                               = new Message("Enter an alias made of letters, digits, '-' or '_'.");
    /**
     * Shown when no file is chosen; WS_SECURITY_CERTIFICATE_SELECT_A_FILE is the matching prompt.
     */
    public static final Message WS_SECURITY_CERTIFICATE_FILE_REQUIRED                               = new Message("Upload a certificate file.");
    public static final Message WS_SECURITY_CERTIFICATE_FILE_IMPORTED_SUCCESSFULLY                  = new Message("The certificate file was imported successfully.");
    /**
     * The error text fills {0}, as the note above says; {0} = bad format gives "The certificate
     * file could not be imported: bad format".
     */
    public static final Message WS_SECURITY_CERTIFICATE_FILE_IMPORT_FAILED                          = new Message("The certificate file could not be imported: {0}");
}
