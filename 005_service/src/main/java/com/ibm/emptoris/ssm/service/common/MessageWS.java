package com.ibm.emptoris.ssm.service.common;

import com.jalvolio.i18n.Message;

/**
 * Texts of the SOAP web service layer shared by every API version: validation errors of the
 * processors, lookup errors of the keys and criteria, and the fault texts. Callers fill the
 * numbered placeholders such as {0} and {1} with their own values.
 */
public class MessageWS {

    /**
     * Here {0} is the key identifier of the contact.
     */
    public static final Message CAN_NOT_CREATE_SUPPLIER_WITH_AN_EXISTING_CONTACT = new Message("A supplier cannot be created with the existing contact {0} as primary contact; the primary contact must be created with the supplier.");
    /**
     * Here {0} is the request type that was given.
     */
    public static final Message CONTRACT_REQUIRES_CONTRACT_TYPE = new Message("A contract can only be given for a request of type Contract, not {0}.");
    /**
     * Takes one argument, {0}, the contact named in the text.
     */
    public static final Message CONVERT_CONTACT_2_USER_UNAFFILIATED_CONTACT_ERROR = new Message("The unaffiliated contact {0} cannot be converted to a user.");
    /**
     * Here {0} is the object type and {1} the key identifier.
     */
    public static final Message CREATE_ALREADY_EXISTS_ERROR = new Message("The {0} {1} already exists.");
    /**
     * Here {0} is the data source key identifier and {1} the object type.
     */
    public static final Message DATASOURCE_DOES_NOT_SUPPORT_BO_ERROR = new Message("The data source {0} does not subscribe to {1}.");
    /**
     * Takes no arguments; Master in the text is the name of the data source.
     */
    public static final Message DATASOURCE_NOT_MASTER_SUPPLIER_ERROR = new Message("Only the primary supplier may come from a data source other than Master.");
    /**
     * Here {0} is a key identifier.
     */
    public static final Message IDENTIFIED_BY = new Message("identified by {0}");
    /**
     * Here {0} is the object type and {1} the key identifier.
     */
    public static final Message LOCATED_0_OBJECTS_EXCEPTION = new Message("No {0} was found for {1}.");
    /**
     * Here {0} is the object type.
     */
    public static final Message KEY_VALUE_REQUIRED = new Message("The key of the {0} has no value to identify it by.");
    /**
     * Takes the same {0} and {1} as LOCATED_0_OBJECTS_EXCEPTION, for a search that matched more
     * than one object.
     */
    public static final Message LOCATED_MANY_OBJECTS_EXCEPTION = new Message("More than one {0} was found for {1}.");
    /**
     * Here {0} is the data source of the contact's supplier.
     */
    public static final Message MASTERED_SUPPLIER_MUST_USE_MASTER_PRIMARY_CONTACT = new Message("A mastered supplier must use a primary contact of the Master data source, not of {0}.");
    /**
     * Takes no arguments.
     */
    public static final Message NOT_AUTHENTICATED = new Message("The web service call carries no authenticated user.");
    /**
     * Takes no arguments, so the address is not named in the text.
     */
    public static final Message NO_SUPPLIER_FOR_ADDRESS = new Message("No supplier was found for the address.");
    /**
     * Here {0} is the object type and {1} the key identifier.
     */
    public static final Message OBJECT_DOESNT_EXISTS_ERROR = new Message("The {0} {1} does not exist.");
    /**
     * Here {0} is the organization given and {1} the organization of the address.
     */
    public static final Message ORGANIZATION_ADDRESS_NOT_ORGANIZATION = new Message("The address does not belong to the organization {0} but to {1}.");
    /**
     * Here {0} is the name of the parameter, for example "address".
     */
    public static final Message PARAMETER_NULL_ERROR = new Message("The parameter {0} is required.");
    /**
     * Takes no arguments; VALIDATION_SUPPLIER_PARENT and SUPPLIER_USING_ITSELF_AS_PARENT cover the
     * other parent errors.
     */
    public static final Message PARENT_CHILD_DATASOURCE_NOT_SAME = new Message("The parent supplier must belong to the same data source as the supplier.");
    /**
     * This message and the next take no arguments; they differ only in the kind of entry named.
     */
    public static final Message PRIMARY_ADDRESS_CANNOT_BE_UPDATED_NOT_PRIMARY = new Message("A primary address cannot be updated to be not primary.");
    public static final Message PRIMARY_PHONE_CANNOT_BE_UPDATED_NOT_PRIMARY = new Message("A primary phone number cannot be updated to be not primary.");
    /**
     * Here {0} is the contact key identifier and {1} the supplier key identifier.
     */
    public static final Message PRIMARY_CONTACT_NOT_VALID_FOR_SUPPLIER = new Message("The contact {0} is not a valid primary contact for the supplier {1}.");
    /**
     * Here {0} is "fax" or "main".
     */
    public static final Message REMOVE_PRIMARY_PHONE_FAX_ERROR = new Message("The primary {0} number cannot be removed; send another primary {0} number instead.");
    /**
     * Here {0} is the object type, {1} the type of the attribute, {2} the value and {3} the
     * attribute name.
     */
    public static final Message RESOLVE_ATTRIBUTE_ERROR = new Message("{0}: the {1} \"{2}\" given for {3} could not be resolved.");
    /**
     * Here {0} and {1} are the two supplier identifiers and {2} the supplier they both name.
     */
    public static final Message SAME_SUPPLIER_ERROR = new Message("The suppliers {0} and {1} are the same supplier {2}.");
    /**
     * The five SINGLE_PRIMARY_ messages take no arguments; each names one kind of primary entry
     * that may appear only once.
     */
    public static final Message SINGLE_PRIMARY_FAX_PHONE_NUMBER_ALLOWED = new Message("Only one primary fax number is allowed.");
    public static final Message SINGLE_PRIMARY_PHONE_NUMBER_ALLOWED = new Message("Only one primary phone number is allowed.");
    public static final Message SINGLE_PRIMARY_POBOX_ADDRESS_ALLOWED = new Message("Only one primary PO box address is allowed.");
    public static final Message SINGLE_PRIMARY_STREET_ADDRESS_ALLOWED = new Message("Only one primary street address is allowed.");
    public static final Message SINGLE_PRIMARY_SUPPLIER_ALLOWED = new Message("Only one primary supplier is allowed.");
    /**
     * Here {0} is the request type that was given.
     */
    public static final Message SOURCING_EVENT_REQUIRES_SOURCING_TYPE = new Message("A sourcing event can only be given for a request of type Sourcing Event, not {0}.");
    /**
     * Here {0} is the operation prefix and {1} the messages of the failure.
     */
    public static final Message SSM_FAULT = new Message("{0}: {1}");
    /**
     * Takes no arguments, as does the next message.
     */
    public static final Message SUPPLIER_ACTIVE_FOR_PRIMARY_CONTACT = new Message("A primary contact can only be given when the supplier is created active.");
    public static final Message SUPPLIER_ACTIVE_TO_UPDATE = new Message("Only an active supplier can be updated.");
    /**
     * Here {0} is the supplier given and {1} the supplier of the address.
     */
    public static final Message SUPPLIER_ADDRESS_NOT_SUPPLIER = new Message("The address does not belong to the supplier {0} but to {1}.");
    /**
     * Here {0} is the supplier given and {1} the supplier of the phone number.
     */
    public static final Message SUPPLIER_PHONE_NOT_SUPPLIER = new Message("The phone number does not belong to the supplier {0} but to {1}.");
    /**
     * Takes no arguments. The text tells the caller the supplier is stored even though the call
     * failed.
     */
    public static final Message SUPPLIER_CREATED_EXCEPTION_DURING_MASTERING = new Message("The supplier was saved, but applying the data source rules failed.");
    /**
     * Takes no arguments.
     */
    public static final Message SUPPLIER_CREATE_MASTER_ERROR = new Message("Suppliers cannot be created in the Master data source.");
    public static final Message SUPPLIER_DATASOURCE_NULL_ERROR = new Message("The data source of the supplier is required.");
    /**
     * Thrown by WebServiceProcessor when a request removes a current primary phone number or
     * address; takes no arguments.
     */
    public static final Message SUPPLIER_DELETE_PHONE_ADDRESSES = new Message("A primary phone number or address cannot be deleted.");
    /**
     * Here {0} is the supplier and {1} the supplier of the primary contact.
     */
    public static final Message SUPPLIER_DOES_NOT_MATCH_PRIMARY_CONTACT_SUPPLIER = new Message("The supplier {0} does not match the supplier {1} of the primary contact.");
    /**
     * Here {0} is the user key identifier.
     */
    public static final Message SUPPLIER_FOR_USER_DATASOURCE_ERROR = new Message("The supplier of the user {0} must belong to the Master, an external or an internal data source.");
    /**
     * Here {0} is the contact key identifier.
     */
    public static final Message SUPPLIER_PRIMARY_CONTACT_EXTERNAL_ERROR = new Message("The primary contact {0} must be an external contact or an external user.");
    /**
     * Takes no arguments; the user is not named in the text.
     */
    public static final Message SUPPLIER_PRIMARY_CONTACT_NO_USER = new Message("The user given as primary contact could not be created.");
    /**
     * Here {0} is the supplier and {1} the parent given.
     */
    public static final Message SUPPLIER_USING_ITSELF_AS_PARENT = new Message("The supplier {0} cannot have itself ({1}) as parent.");
    /**
     * Here {0} is the object type and {1} its UUID.
     */
    public static final Message TRANSPORT_SOURCE_UNKNOWN = new Message("The {0} {1} cannot be fetched: the source system of the transport is not known.");
    /**
     * Here {0} is the name or code and the internal id of the key.
     */
    public static final Message TUC_MISSING_GROUP_UUID = new Message("The UUID is required to synchronize {0}.");
    /**
     * Here {0} is the object type and {1} the name given.
     */
    public static final Message UNKNOWN_ATTRIBUTE = new Message("{0} has no attribute {1}.");
    /**
     * Takes no arguments and does not say which way the conversion failed.
     */
    public static final Message UNABLE_2_CONVERT_POJO_EXCEPTION = new Message("The object could not be converted to or from its web service type.");
    /**
     * Here {0} is the object type.
     */
    public static final Message UNABLE_2_UPDATE_BO = new Message("The {0} could not be updated.");
    /**
     * Here {0} is the user type.
     */
    public static final Message USER_TYPE_NOT_SUPPORTED_FOR_THIS_ACTION = new Message("This action is not supported for users of type {0}.");
    /**
     * Here {0} lists the groups that cannot be removed.
     */
    public static final Message VALIDATION_CANT_REMOVE_GROUP = new Message("The following groups cannot be removed: {0}");
    /**
     * {0} lists the roles that cannot be removed, as VALIDATION_CANT_REMOVE_GROUP does for groups.
     */
    public static final Message VALIDATION_CANT_REMOVE_ROLE = new Message("The following roles cannot be removed: {0}");
    /**
     * Takes no arguments.
     */
    public static final Message VALIDATION_INVALID_DEFAULT_MODULE = new Message("The default module is not valid for the user.");
    /**
     * Takes no arguments; a supplier naming itself as parent has its own message above.
     */
    public static final Message VALIDATION_SUPPLIER_PARENT = new Message("The parent supplier is not valid.");
    /**
     * Here {0} is the action, {1} the object type and {2} the key identifier.
     */
    public static final Message WEB_SERVICES_ACTION_NOT_ENABLED = new Message("The action {0} is not allowed for the {1} {2}.");
}
