/*
 * Holds one support ticket as a plain serializable bean: scalar columns, counts, single linked
 * objects and arrays of linked objects, each kept in a private field with a matching getter and
 * setter that store and return it with no checks and no derived values. The ticket is filled
 * either by the no-argument constructor followed by setters, or by one constructor taking all 65
 * values in declaration order. equals and hashCode walk every field in that same order, comparing
 * arrays position by position and summing element hashes. Each keeps an instance guard field so a
 * re-entrant call on the same ticket during its walk returns early instead of recursing again.
 * Both are synchronized on the instance; the setters take no lock.
 */
package com.ibm.melnenix.softlayer.datatype;

import java.io.Serializable;
import java.util.Calendar;

/**
 * No readObject or writeObject is defined, so default Java serialization writes every non-static
 * field, including the two guard fields declared near the end, and follows each linked object and
 * array; any element whose runtime class is not serializable makes writeObject throw
 * NotSerializableException.
 */
public class SoftLayer_Ticket implements Serializable {
	/**
	 * Java serialization compares this value with the one recorded in a stream; changing it makes
	 * previously written tickets fail to read with InvalidClassException, while keeping it and
	 * adding an object-typed field lets old streams load with that field left null.
	 */
	private static final long serialVersionUID = 2659062125273977799L;
	
	/**
	 * Every scalar column uses a wrapper type, so null means "not set" and stays distinct from 0
	 * or false; equals counts a null field as matching only another null, and hashCode adds
	 * nothing for it. Fields are listed in the order the full constructor, equals and hashCode all
	 * follow, so a new field has to be added in all four places or it is silently left out of
	 * construction or comparison.
	 */
	private Integer accountId;
	private Integer assignedUserId;
	/**
	 * Unboxing a null Boolean throws NullPointerException, so a caller writing if
	 * (ticket.getBillableFlag()) fails on a ticket where this flag was never set; compare against
	 * Boolean.TRUE instead. The same holds for every Boolean field here.
	 */
	private Boolean billableFlag;
	private Boolean changeOwnerFlag;
	/**
	 * Calendar is mutable and held by reference, so a caller that keeps the instance it passed in
	 * and later calls add or set on it changes this ticket's date, its equals result and its hash
	 * code. Calendar.equals also compares time zone and calendar settings, so two dates at the
	 * same instant in different zones count as unequal here.
	 */
	private Calendar createDate;
	/**
	 * Strings are compared with String.equals in equals, which is exact and case-sensitive; no
	 * trimming or normalising happens on the way in, so "Done" and "done " make two tickets
	 * unequal.
	 */
	private String finalComments;
	private Integer groupId;
	/**
	 * id gets no special treatment: equals checks it like any other field, so two tickets with the
	 * same id but, say, a different title or a different updates array are unequal, and a lookup
	 * keyed on this object needs every field to match, not only the id.
	 */
	private Integer id;
	private Calendar lastEditDate;
	private String lastEditType;
	private Integer locationId;
	/**
	 * modifyDate and lastEditDate are stored independently; nothing here keeps one at or after the
	 * other, and neither is updated when a setter runs.
	 */
	private Calendar modifyDate;
	private Boolean notifyUserOnUpdateFlag;
	/**
	 * Kept as free text with no format check; equals compares the characters, so the same address
	 * written in two different textual forms makes two tickets unequal.
	 */
	private String originatingIpAddress;
	/**
	 * Any Integer is accepted, including negatives and null; no range is enforced when priority is
	 * set or compared.
	 */
	private Integer priority;
	private Integer responsibleBrandId;
	private Integer serverAdministrationBillingAmount;
	private Integer	serverAdministrationBillingInvoiceId;
	/**
	 * Unlike the Boolean flag fields this one is an Integer, so it is set with a number and
	 * compared with Integer.equals; a Boolean never compares equal to it.
	 */
	private Integer serverAdministrationFlag;
	private Integer	serverAdministrationRefundInvoiceId;
	private Integer serviceProviderId;
	private Integer serviceProviderResourceId;
	private Integer	statusId;
	private Integer	subjectId;
	private String title;
	private Boolean userEditableFlag;
	/**
	 * The count fields are plain Long values kept apart from the arrays they sit beside: setting
	 * assignedAgents does not change assignedAgentCount, and nothing checks that a count matches
	 * the array length, so the two can disagree. Long.hashCode of a small non-negative count
	 * equals the count itself, e.g. 3 adds 3 in hashCode.
	 */
	private Long assignedAgentCount;
	private Long	attachedAdditionalEmailCount;
	private Long attachedFileCount;
	private Long attachedHardwareCount;
	private Long	attachedResourceCount;
	private Long	attachedVirtualGuestCount;
	private Long	employeeAttachmentCount;
	private Long invoiceItemCount;
	private Long	scheduledActionCount;
	private Long	stateCount;
	private Long updateCount;
	/**
	 * Linked objects are compared and hashed through their own equals and hashCode, so this
	 * ticket's equality depends on how those classes define theirs; with the default Object
	 * versions only the same instance would match.
	 */
	private com.ibm.melnenix.softlayer.datatype.SoftLayer_Account account;
	/**
	 * Array fields are held by reference and compared by java.util.Arrays.equals in equals: same
	 * length and each position equal by element equals, with null elements matching only null. A
	 * null array and an empty array are not equal to each other, although both add nothing in
	 * hashCode.
	 */
	private com.ibm.melnenix.softlayer.datatype.SoftLayer_User_Customer[] assignedAgents;
	private com.ibm.melnenix.softlayer.datatype.SoftLayer_User_Customer assignedUser;
	private com.ibm.melnenix.softlayer.datatype.SoftLayer_User_Customer_AdditionalEmail[] attachedAdditionalEmails;
	private com.ibm.melnenix.softlayer.datatype.SoftLayer_Ticket_Attachment_File[] attachedFiles;
	private com.ibm.melnenix.softlayer.datatype.SoftLayer_Hardware[] attachedHardware;
	private com.ibm.melnenix.softlayer.datatype.SoftLayer_Ticket_Attachment[] attachedResources;
	private com.ibm.melnenix.softlayer.datatype.SoftLayer_Virtual_Guest[] attachedVirtualGuests;
	/**
	 * A plain Boolean placed among the linked-object fields; like the earlier flags it is compared
	 * with Boolean.equals and hashed as 1231 for true or 1237 for false.
	 */
	private Boolean	awaitingUserResponseFlag;
	private com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item_Cancellation_Request cancellationRequest;
	private com.ibm.melnenix.softlayer.datatype.SoftLayer_User_Employee[] employeeAttachments;
	/**
	 * Holds its own SoftLayer_Ticket_Attachment reference; nothing ties it to element 0 of
	 * attachedResources, so the two can point at different objects or one can be null while the
	 * other is set.
	 */
	private com.ibm.melnenix.softlayer.datatype.SoftLayer_Ticket_Attachment firstAttachedResource;
	/**
	 * firstUpdate and lastUpdate are separate references from the updates array; setting updates
	 * leaves both untouched, and equals compares all three independently.
	 */
	private com.ibm.melnenix.softlayer.datatype.SoftLayer_Ticket_Update firstUpdate;
	private com.ibm.melnenix.softlayer.datatype.SoftLayer_Ticket_Group group;
	private com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Invoice_Item[] invoiceItems;
	private com.ibm.melnenix.softlayer.datatype.SoftLayer_Ticket_Activity lastActivity;
	private com.ibm.melnenix.softlayer.datatype.SoftLayer_User_Interface lastEditor;
	private com.ibm.melnenix.softlayer.datatype.SoftLayer_Ticket_Update lastUpdate;
	private com.ibm.melnenix.softlayer.datatype.SoftLayer_Location location;
	private Boolean newUpdatesFlag;
	private com.ibm.melnenix.softlayer.datatype.SoftLayer_Provisioning_Version1_Transaction[] scheduledActions;
	private com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Invoice  serverAdministrationBillingInvoice;
	private com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Invoice  serverAdministrationRefundInvoice;
	private com.ibm.melnenix.softlayer.datatype.SoftLayer_Service_Provider serviceProvider;
	/**
	 * Despite the singular name this is an array, compared with Arrays.equals and hashed element
	 * by element, while status below is a single object; stateCount is not kept in step with its
	 * length.
	 */
	private com.ibm.melnenix.softlayer.datatype.SoftLayer_Ticket_State[] state;
	/**
	 * statusId and status are stored apart, and nothing checks that the id matches the linked
	 * object, so equals can fail on either one alone.
	 */
	private com.ibm.melnenix.softlayer.datatype.SoftLayer_Ticket_Status status;
	private com.ibm.melnenix.softlayer.datatype.SoftLayer_Ticket_Subject subject;
	/**
	 * Last field; equals and hashCode handle it as their final array check, so any field added
	 * after it must also be appended to the constructor, equals and hashCode.
	 */
	private com.ibm.melnenix.softlayer.datatype.SoftLayer_Ticket_Update[] updates;
	
	/**
	 * Leaves every field null, so two tickets built this way compare equal and each hashes to 1,
	 * the starting value in hashCode with nothing added.
	 */
	public SoftLayer_Ticket() {
	}

	/**
	 * Arguments are positional and include long runs of the same type, such as eight Integers from
	 * priority to subjectId and eleven Longs for the counts; swapping two of them still compiles
	 * and silently puts values in the wrong fields.
	 */
	public SoftLayer_Ticket( 	Integer accountId,
	 	Integer assignedUserId,
		Boolean billableFlag,
		Boolean changeOwnerFlag,
		Calendar createDate,
		String finalComments,
		Integer groupId,
		Integer id,
		Calendar lastEditDate,
		String lastEditType,
		Integer locationId,
		Calendar modifyDate,
		Boolean notifyUserOnUpdateFlag,
		String originatingIpAddress,
		Integer priority,
		Integer responsibleBrandId,
		Integer serverAdministrationBillingAmount,
		Integer	serverAdministrationBillingInvoiceId,
		Integer serverAdministrationFlag,
		Integer	serverAdministrationRefundInvoiceId,
		Integer serviceProviderId,
		Integer serviceProviderResourceId,
		Integer	statusId,
		Integer	subjectId,
		String title,
		Boolean userEditableFlag,
		Long assignedAgentCount,
		Long	attachedAdditionalEmailCount,
		Long attachedFileCount,
		Long attachedHardwareCount,
		Long	attachedResourceCount,
		Long	attachedVirtualGuestCount,
		Long	employeeAttachmentCount,
		Long invoiceItemCount,
		Long	scheduledActionCount,
		Long	stateCount,
		Long updateCount,
		com.ibm.melnenix.softlayer.datatype.SoftLayer_Account account,
		com.ibm.melnenix.softlayer.datatype.SoftLayer_User_Customer[] assignedAgents,
		com.ibm.melnenix.softlayer.datatype.SoftLayer_User_Customer assignedUser,
		com.ibm.melnenix.softlayer.datatype.SoftLayer_User_Customer_AdditionalEmail[] attachedAdditionalEmails,
		com.ibm.melnenix.softlayer.datatype.SoftLayer_Ticket_Attachment_File[] attachedFiles,
		com.ibm.melnenix.softlayer.datatype.SoftLayer_Hardware[] attachedHardware,
		com.ibm.melnenix.softlayer.datatype.SoftLayer_Ticket_Attachment[] attachedResources,
		com.ibm.melnenix.softlayer.datatype.SoftLayer_Virtual_Guest[] attachedVirtualGuests,
		Boolean	awaitingUserResponseFlag,
		com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item_Cancellation_Request cancellationRequest,
		com.ibm.melnenix.softlayer.datatype.SoftLayer_User_Employee[] employeeAttachments,
		com.ibm.melnenix.softlayer.datatype.SoftLayer_Ticket_Attachment firstAttachedResource,
		com.ibm.melnenix.softlayer.datatype.SoftLayer_Ticket_Update firstUpdate,
		com.ibm.melnenix.softlayer.datatype.SoftLayer_Ticket_Group group,
		com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Invoice_Item[] invoiceItems,
		com.ibm.melnenix.softlayer.datatype.SoftLayer_Ticket_Activity lastActivity,
		com.ibm.melnenix.softlayer.datatype.SoftLayer_User_Interface lastEditor,
		com.ibm.melnenix.softlayer.datatype.SoftLayer_Ticket_Update lastUpdate,
		com.ibm.melnenix.softlayer.datatype.SoftLayer_Location location,
		Boolean newUpdatesFlag,
		com.ibm.melnenix.softlayer.datatype.SoftLayer_Provisioning_Version1_Transaction[] scheduledActions,
		com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Invoice  serverAdministrationBillingInvoice,
		com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Invoice  serverAdministrationRefundInvoice,
		com.ibm.melnenix.softlayer.datatype.SoftLayer_Service_Provider serviceProvider,
		com.ibm.melnenix.softlayer.datatype.SoftLayer_Ticket_State[] state,
		com.ibm.melnenix.softlayer.datatype.SoftLayer_Ticket_Status status,
		com.ibm.melnenix.softlayer.datatype.SoftLayer_Ticket_Subject subject,
		com.ibm.melnenix.softlayer.datatype.SoftLayer_Ticket_Update[] updates) {
	 	
	 	// Each argument is stored as given, with no null checks, validation or defensive copies,
	 	// so arrays and Calendars passed here stay shared with the caller and later changes to
	 	// them show up in this ticket.
	 	this.accountId = accountId;
		this.assignedUserId = assignedUserId;
		this.billableFlag = billableFlag;
		this.changeOwnerFlag = changeOwnerFlag;
		this.createDate = createDate;
		this.finalComments = finalComments;
		this.groupId = groupId;
		this.id = id;
		this.lastEditDate = lastEditDate;
		this.lastEditType = lastEditType;
		this.locationId = locationId;
		this.modifyDate = modifyDate;
		this.notifyUserOnUpdateFlag = notifyUserOnUpdateFlag;
		this.originatingIpAddress = originatingIpAddress;
		this.priority = priority;
		this.responsibleBrandId = responsibleBrandId;
		this.serverAdministrationBillingAmount = serverAdministrationBillingAmount;
		this.serverAdministrationBillingInvoiceId = serverAdministrationBillingInvoiceId;
		this.serverAdministrationFlag = serverAdministrationFlag;
		this.serverAdministrationRefundInvoiceId = serverAdministrationRefundInvoiceId;
		this.serviceProviderId = serviceProviderId;
		this.serviceProviderResourceId = serviceProviderResourceId;
		this.statusId = statusId;
		this.subjectId = subjectId;
		this.title = title;
		this.userEditableFlag = userEditableFlag;
		this.assignedAgentCount = assignedAgentCount;
		this.attachedAdditionalEmailCount = attachedAdditionalEmailCount;
		this.attachedFileCount = attachedFileCount;
		this.attachedHardwareCount = attachedHardwareCount;
		this.attachedResourceCount = attachedResourceCount;
		this.attachedVirtualGuestCount = attachedVirtualGuestCount;
		this.employeeAttachmentCount = employeeAttachmentCount;
		this.invoiceItemCount = invoiceItemCount;
		this.scheduledActionCount = scheduledActionCount;
		this.stateCount = stateCount;
		this.updateCount = updateCount;
		this.account = account;
		// Arrays are assigned directly: writing an element into the caller's array afterwards
		// alters assignedAgents here, and with it the result of equals and hashCode.
		this.assignedAgents = assignedAgents;
		this.assignedUser = assignedUser;
		this.attachedAdditionalEmails = attachedAdditionalEmails;
		this.attachedFiles = attachedFiles;
		this.attachedHardware = attachedHardware;
		this.attachedResources = attachedResources;
		this.attachedVirtualGuests = attachedVirtualGuests;
		this.awaitingUserResponseFlag = awaitingUserResponseFlag;
		this.cancellationRequest = cancellationRequest;
		this.employeeAttachments = employeeAttachments;
		this.firstAttachedResource = firstAttachedResource;
		this.firstUpdate = firstUpdate;
		this.group = group;
		this.invoiceItems = invoiceItems;
		this.lastActivity = lastActivity;
		this.lastEditor = lastEditor;
		this.lastUpdate = lastUpdate;
		this.location = location;
		this.newUpdatesFlag = newUpdatesFlag;
		this.scheduledActions = scheduledActions;
		this.serverAdministrationBillingInvoice = serverAdministrationBillingInvoice;
		this.serverAdministrationRefundInvoice = serverAdministrationRefundInvoice;
		this.serviceProvider = serviceProvider;
		this.state = state;
		this.status = status;
		this.subject = subject;
		this.updates = updates;
    }

	/**
     * Gets the accountId value for this SoftLayer_Ticket.
     * 
     * @return accountId
     */
    public Integer getAccountId() {
        return accountId;
    }


    /**
     * Sets the accountId value for this SoftLayer_Ticket.
     * 
     * @param accountId
     */
    public void setAccountId(Integer accountId) {
        this.accountId = accountId;
    }


    /**
     * Gets the assignedUserId value for this SoftLayer_Ticket.
     * 
     * @return assignedUserId
     */
    public Integer getAssignedUserId() {
        return assignedUserId;
    }


    /**
     * Sets the assignedUserId value for this SoftLayer_Ticket.
     * 
     * @param assignedUserId
     */
    public void setAssignedUserId(Integer assignedUserId) {
        this.assignedUserId = assignedUserId;
    }


    /**
     * Gets the billableFlag value for this SoftLayer_Ticket.
     * 
     * @return billableFlag
     */
    public Boolean getBillableFlag() {
        return billableFlag;
    }


    /**
     * Sets the billableFlag value for this SoftLayer_Ticket.
     * 
     * @param billableFlag
     */
    public void setBillableFlag(Boolean billableFlag) {
        this.billableFlag = billableFlag;
    }


    /**
     * Gets the changeOwnerFlag value for this SoftLayer_Ticket.
     * 
     * @return changeOwnerFlag
     */
    public Boolean getChangeOwnerFlag() {
        return changeOwnerFlag;
    }


    /**
     * Sets the changeOwnerFlag value for this SoftLayer_Ticket.
     * 
     * @param changeOwnerFlag
     */
    public void setChangeOwnerFlag(Boolean changeOwnerFlag) {
        this.changeOwnerFlag = changeOwnerFlag;
    }


    /**
     * Gets the createDate value for this SoftLayer_Ticket.
     * 
     * @return createDate
     */
    public Calendar getCreateDate() {
        // Returns the stored Calendar itself, so calling add or set on the result changes this
        // ticket's createDate in place; clone it first if the caller needs to adjust the date
        // without touching the ticket.
        return createDate;
    }


    /**
     * Sets the createDate value for this SoftLayer_Ticket.
     * 
     * @param createDate
     */
    public void setCreateDate(Calendar createDate) {
        // Replaces the reference only; the previous Calendar is left as it was and the new one
        // stays shared with whoever passed it in.
        this.createDate = createDate;
    }


    /**
     * Gets the finalComments value for this SoftLayer_Ticket.
     * 
     * @return finalComments
     */
    public String getFinalComments() {
        return finalComments;
    }


    /**
     * Sets the finalComments value for this SoftLayer_Ticket.
     * 
     * @param finalComments
     */
    public void setFinalComments(String finalComments) {
        this.finalComments = finalComments;
    }


    /**
     * Gets the groupId value for this SoftLayer_Ticket.
     * 
     * @return groupId
     */
    public Integer getGroupId() {
        return groupId;
    }


    /**
     * Sets the groupId value for this SoftLayer_Ticket.
     * 
     * @param groupId
     */
    public void setGroupId(Integer groupId) {
        this.groupId = groupId;
    }


    /**
     * Gets the id value for this SoftLayer_Ticket.
     * 
     * @return id
     */
    public Integer getId() {
        return id;
    }


    /**
     * Sets the id value for this SoftLayer_Ticket.
     * 
     * @param id
     */
    public void setId(Integer id) {
        this.id = id;
    }


    /**
     * Gets the lastEditDate value for this SoftLayer_Ticket.
     * 
     * @return lastEditDate
     */
    public Calendar getLastEditDate() {
        return lastEditDate;
    }


    /**
     * Sets the lastEditDate value for this SoftLayer_Ticket.
     * 
     * @param lastEditDate
     */
    public void setLastEditDate(Calendar lastEditDate) {
        this.lastEditDate = lastEditDate;
    }


    /**
     * Gets the lastEditType value for this SoftLayer_Ticket.
     * 
     * @return lastEditType
     */
    public String getLastEditType() {
        return lastEditType;
    }


    /**
     * Sets the lastEditType value for this SoftLayer_Ticket.
     * 
     * @param lastEditType
     */
    public void setLastEditType(String lastEditType) {
        this.lastEditType = lastEditType;
    }


    /**
     * Gets the locationId value for this SoftLayer_Ticket.
     * 
     * @return locationId
     */
    public Integer getLocationId() {
        return locationId;
    }


    /**
     * Sets the locationId value for this SoftLayer_Ticket.
     * 
     * @param locationId
     */
    public void setLocationId(Integer locationId) {
        this.locationId = locationId;
    }


    /**
     * Gets the modifyDate value for this SoftLayer_Ticket.
     * 
     * @return modifyDate
     */
    public Calendar getModifyDate() {
        return modifyDate;
    }


    /**
     * Sets the modifyDate value for this SoftLayer_Ticket.
     * 
     * @param modifyDate
     */
    public void setModifyDate(Calendar modifyDate) {
        this.modifyDate = modifyDate;
    }


    /**
     * Gets the notifyUserOnUpdateFlag value for this SoftLayer_Ticket.
     * 
     * @return notifyUserOnUpdateFlag
     */
    public Boolean getNotifyUserOnUpdateFlag() {
        return notifyUserOnUpdateFlag;
    }


    /**
     * Sets the notifyUserOnUpdateFlag value for this SoftLayer_Ticket.
     * 
     * @param notifyUserOnUpdateFlag
     */
    public void setNotifyUserOnUpdateFlag(Boolean notifyUserOnUpdateFlag) {
        this.notifyUserOnUpdateFlag = notifyUserOnUpdateFlag;
    }


    /**
     * Gets the originatingIpAddress value for this SoftLayer_Ticket.
     * 
     * @return originatingIpAddress
     */
    public String getOriginatingIpAddress() {
        return originatingIpAddress;
    }


    /**
     * Sets the originatingIpAddress value for this SoftLayer_Ticket.
     * 
     * @param originatingIpAddress
     */
    public void setOriginatingIpAddress(String originatingIpAddress) {
        this.originatingIpAddress = originatingIpAddress;
    }


    /**
     * Gets the priority value for this SoftLayer_Ticket.
     * 
     * @return priority
     */
    public Integer getPriority() {
        return priority;
    }


    /**
     * Sets the priority value for this SoftLayer_Ticket.
     * 
     * @param priority
     */
    public void setPriority(Integer priority) {
        this.priority = priority;
    }


    /**
     * Gets the responsibleBrandId value for this SoftLayer_Ticket.
     * 
     * @return responsibleBrandId
     */
    public Integer getResponsibleBrandId() {
        return responsibleBrandId;
    }


    /**
     * Sets the responsibleBrandId value for this SoftLayer_Ticket.
     * 
     * @param responsibleBrandId
     */
    public void setResponsibleBrandId(Integer responsibleBrandId) {
        this.responsibleBrandId = responsibleBrandId;
    }


    /**
     * Gets the serverAdministrationBillingAmount value for this SoftLayer_Ticket.
     * 
     * @return serverAdministrationBillingAmount
     */
    public Integer getServerAdministrationBillingAmount() {
        return serverAdministrationBillingAmount;
    }


    /**
     * Sets the serverAdministrationBillingAmount value for this SoftLayer_Ticket.
     * 
     * @param serverAdministrationBillingAmount
     */
    public void setServerAdministrationBillingAmount(Integer serverAdministrationBillingAmount) {
        this.serverAdministrationBillingAmount = serverAdministrationBillingAmount;
    }


    /**
     * Gets the serverAdministrationBillingInvoiceId value for this SoftLayer_Ticket.
     * 
     * @return serverAdministrationBillingInvoiceId
     */
    public Integer getServerAdministrationBillingInvoiceId() {
        return serverAdministrationBillingInvoiceId;
    }


    /**
     * Sets the serverAdministrationBillingInvoiceId value for this SoftLayer_Ticket.
     * 
     * @param serverAdministrationBillingInvoiceId
     */
    public void setServerAdministrationBillingInvoiceId(Integer serverAdministrationBillingInvoiceId) {
        this.serverAdministrationBillingInvoiceId = serverAdministrationBillingInvoiceId;
    }


    /**
     * Gets the serverAdministrationFlag value for this SoftLayer_Ticket.
     * 
     * @return serverAdministrationFlag
     */
    public Integer getServerAdministrationFlag() {
        // Returns the Integer exactly as stored, possibly null; unboxing it to int without a null
        // check throws NullPointerException.
        return serverAdministrationFlag;
    }


    /**
     * Sets the serverAdministrationFlag value for this SoftLayer_Ticket.
     * 
     * @param serverAdministrationFlag
     */
    public void setServerAdministrationFlag(Integer serverAdministrationFlag) {
        this.serverAdministrationFlag = serverAdministrationFlag;
    }


    /**
     * Gets the serverAdministrationRefundInvoiceId value for this SoftLayer_Ticket.
     * 
     * @return serverAdministrationRefundInvoiceId
     */
    public Integer getServerAdministrationRefundInvoiceId() {
        return serverAdministrationRefundInvoiceId;
    }


    /**
     * Sets the serverAdministrationRefundInvoiceId value for this SoftLayer_Ticket.
     * 
     * @param serverAdministrationRefundInvoiceId
     */
    public void setServerAdministrationRefundInvoiceId(Integer serverAdministrationRefundInvoiceId) {
        this.serverAdministrationRefundInvoiceId = serverAdministrationRefundInvoiceId;
    }


    /**
     * Gets the serviceProviderId value for this SoftLayer_Ticket.
     * 
     * @return serviceProviderId
     */
    public Integer getServiceProviderId() {
        return serviceProviderId;
    }


    /**
     * Sets the serviceProviderId value for this SoftLayer_Ticket.
     * 
     * @param serviceProviderId
     */
    public void setServiceProviderId(Integer serviceProviderId) {
        this.serviceProviderId = serviceProviderId;
    }


    /**
     * Gets the serviceProviderResourceId value for this SoftLayer_Ticket.
     * 
     * @return serviceProviderResourceId
     */
    public Integer getServiceProviderResourceId() {
        return serviceProviderResourceId;
    }


    /**
     * Sets the serviceProviderResourceId value for this SoftLayer_Ticket.
     * 
     * @param serviceProviderResourceId
     */
    public void setServiceProviderResourceId(Integer serviceProviderResourceId) {
        this.serviceProviderResourceId = serviceProviderResourceId;
    }


    /**
     * Gets the statusId value for this SoftLayer_Ticket.
     * 
     * @return statusId
     */
    public Integer getStatusId() {
        return statusId;
    }


    /**
     * Sets the statusId value for this SoftLayer_Ticket.
     * 
     * @param statusId
     */
    public void setStatusId(Integer statusId) {
        this.statusId = statusId;
    }


    /**
     * Gets the subjectId value for this SoftLayer_Ticket.
     * 
     * @return subjectId
     */
    public Integer getSubjectId() {
        return subjectId;
    }


    /**
     * Sets the subjectId value for this SoftLayer_Ticket.
     * 
     * @param subjectId
     */
    public void setSubjectId(Integer subjectId) {
        this.subjectId = subjectId;
    }


    /**
     * Gets the title value for this SoftLayer_Ticket.
     * 
     * @return title
     */
    public String getTitle() {
        return title;
    }


    /**
     * Sets the title value for this SoftLayer_Ticket.
     * 
     * @param title
     */
    public void setTitle(String title) {
        this.title = title;
    }


    /**
     * Gets the userEditableFlag value for this SoftLayer_Ticket.
     * 
     * @return userEditableFlag
     */
    public Boolean getUserEditableFlag() {
        return userEditableFlag;
    }


    /**
     * Sets the userEditableFlag value for this SoftLayer_Ticket.
     * 
     * @param userEditableFlag
     */
    public void setUserEditableFlag(Boolean userEditableFlag) {
        this.userEditableFlag = userEditableFlag;
    }


    /**
     * Gets the assignedAgentCount value for this SoftLayer_Ticket.
     * 
     * @return assignedAgentCount
     */
    public Long getAssignedAgentCount() {
        return assignedAgentCount;
    }


    /**
     * Sets the assignedAgentCount value for this SoftLayer_Ticket.
     * 
     * @param assignedAgentCount
     */
    public void setAssignedAgentCount(Long assignedAgentCount) {
        this.assignedAgentCount = assignedAgentCount;
    }


    /**
     * Gets the attachedAdditionalEmailCount value for this SoftLayer_Ticket.
     * 
     * @return attachedAdditionalEmailCount
     */
    public Long getAttachedAdditionalEmailCount() {
        return attachedAdditionalEmailCount;
    }


    /**
     * Sets the attachedAdditionalEmailCount value for this SoftLayer_Ticket.
     * 
     * @param attachedAdditionalEmailCount
     */
    public void setAttachedAdditionalEmailCount(Long attachedAdditionalEmailCount) {
        this.attachedAdditionalEmailCount = attachedAdditionalEmailCount;
    }


    /**
     * Gets the attachedFileCount value for this SoftLayer_Ticket.
     * 
     * @return attachedFileCount
     */
    public Long getAttachedFileCount() {
        return attachedFileCount;
    }


    /**
     * Sets the attachedFileCount value for this SoftLayer_Ticket.
     * 
     * @param attachedFileCount
     */
    public void setAttachedFileCount(Long attachedFileCount) {
        this.attachedFileCount = attachedFileCount;
    }


    /**
     * Gets the attachedHardwareCount value for this SoftLayer_Ticket.
     * 
     * @return attachedHardwareCount
     */
    public Long getAttachedHardwareCount() {
        return attachedHardwareCount;
    }


    /**
     * Sets the attachedHardwareCount value for this SoftLayer_Ticket.
     * 
     * @param attachedHardwareCount
     */
    public void setAttachedHardwareCount(Long attachedHardwareCount) {
        this.attachedHardwareCount = attachedHardwareCount;
    }


    /**
     * Gets the attachedResourceCount value for this SoftLayer_Ticket.
     * 
     * @return attachedResourceCount
     */
    public Long getAttachedResourceCount() {
        return attachedResourceCount;
    }


    /**
     * Sets the attachedResourceCount value for this SoftLayer_Ticket.
     * 
     * @param attachedResourceCount
     */
    public void setAttachedResourceCount(Long attachedResourceCount) {
        this.attachedResourceCount = attachedResourceCount;
    }


    /**
     * Gets the attachedVirtualGuestCount value for this SoftLayer_Ticket.
     * 
     * @return attachedVirtualGuestCount
     */
    public Long getAttachedVirtualGuestCount() {
        return attachedVirtualGuestCount;
    }


    /**
     * Sets the attachedVirtualGuestCount value for this SoftLayer_Ticket.
     * 
     * @param attachedVirtualGuestCount
     */
    public void setAttachedVirtualGuestCount(Long attachedVirtualGuestCount) {
        this.attachedVirtualGuestCount = attachedVirtualGuestCount;
    }


    /**
     * Gets the employeeAttachmentCount value for this SoftLayer_Ticket.
     * 
     * @return employeeAttachmentCount
     */
    public Long getEmployeeAttachmentCount() {
        return employeeAttachmentCount;
    }


    /**
     * Sets the employeeAttachmentCount value for this SoftLayer_Ticket.
     * 
     * @param employeeAttachmentCount
     */
    public void setEmployeeAttachmentCount(Long employeeAttachmentCount) {
        this.employeeAttachmentCount = employeeAttachmentCount;
    }


    /**
     * Gets the invoiceItemCount value for this SoftLayer_Ticket.
     * 
     * @return invoiceItemCount
     */
    public Long getInvoiceItemCount() {
        return invoiceItemCount;
    }


    /**
     * Sets the invoiceItemCount value for this SoftLayer_Ticket.
     * 
     * @param invoiceItemCount
     */
    public void setInvoiceItemCount(Long invoiceItemCount) {
        this.invoiceItemCount = invoiceItemCount;
    }


    /**
     * Gets the scheduledActionCount value for this SoftLayer_Ticket.
     * 
     * @return scheduledActionCount
     */
    public Long getScheduledActionCount() {
        return scheduledActionCount;
    }


    /**
     * Sets the scheduledActionCount value for this SoftLayer_Ticket.
     * 
     * @param scheduledActionCount
     */
    public void setScheduledActionCount(Long scheduledActionCount) {
        this.scheduledActionCount = scheduledActionCount;
    }


    /**
     * Gets the stateCount value for this SoftLayer_Ticket.
     * 
     * @return stateCount
     */
    public Long getStateCount() {
        return stateCount;
    }


    /**
     * Sets the stateCount value for this SoftLayer_Ticket.
     * 
     * @param stateCount
     */
    public void setStateCount(Long stateCount) {
        this.stateCount = stateCount;
    }


    /**
     * Gets the updateCount value for this SoftLayer_Ticket.
     * 
     * @return updateCount
     */
    public Long getUpdateCount() {
        return updateCount;
    }


    /**
     * Sets the updateCount value for this SoftLayer_Ticket.
     * 
     * @param updateCount
     */
    public void setUpdateCount(Long updateCount) {
        this.updateCount = updateCount;
    }


    /**
     * Gets the account value for this SoftLayer_Ticket.
     * 
     * @return account
     */
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Account getAccount() {
        // Returns the linked account object itself, so changes made through it show up in this
        // ticket's equals and hashCode, which delegate to the account's own methods.
        return account;
    }


    /**
     * Sets the account value for this SoftLayer_Ticket.
     * 
     * @param account
     */
    public void setAccount(com.ibm.melnenix.softlayer.datatype.SoftLayer_Account account) {
        this.account = account;
    }


    /**
     * Gets the assignedAgents value for this SoftLayer_Ticket.
     * 
     * @return assignedAgents
     */
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_User_Customer[] getAssignedAgents() {
        // Returns the live array, not a copy: assigning an element of the result changes this
        // ticket, and a null result means the field was never set, which is different from an
        // empty array.
        return assignedAgents;
    }


    /**
     * Sets the assignedAgents value for this SoftLayer_Ticket.
     * 
     * @param assignedAgents
     */
    public void setAssignedAgents(com.ibm.melnenix.softlayer.datatype.SoftLayer_User_Customer[] assignedAgents) {
        // Stores the array reference without copying, and leaves assignedAgentCount unchanged, so
        // callers that rely on the count must set it as well.
        this.assignedAgents = assignedAgents;
    }


    /**
     * Gets the assignedUser value for this SoftLayer_Ticket.
     * 
     * @return assignedUser
     */
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_User_Customer getAssignedUser() {
        return assignedUser;
    }


    /**
     * Sets the assignedUser value for this SoftLayer_Ticket.
     * 
     * @param assignedUser
     */
    public void setAssignedUser(com.ibm.melnenix.softlayer.datatype.SoftLayer_User_Customer assignedUser) {
        this.assignedUser = assignedUser;
    }


    /**
     * Gets the attachedAdditionalEmails value for this SoftLayer_Ticket.
     * 
     * @return attachedAdditionalEmails
     */
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_User_Customer_AdditionalEmail[] getAttachedAdditionalEmails() {
        return attachedAdditionalEmails;
    }


    /**
     * Sets the attachedAdditionalEmails value for this SoftLayer_Ticket.
     * 
     * @param attachedAdditionalEmails
     */
    public void setAttachedAdditionalEmails(com.ibm.melnenix.softlayer.datatype.SoftLayer_User_Customer_AdditionalEmail[] attachedAdditionalEmails) {
        this.attachedAdditionalEmails = attachedAdditionalEmails;
    }


    /**
     * Gets the attachedFiles value for this SoftLayer_Ticket.
     * 
     * @return attachedFiles
     */
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Ticket_Attachment_File[] getAttachedFiles() {
        return attachedFiles;
    }


    /**
     * Sets the attachedFiles value for this SoftLayer_Ticket.
     * 
     * @param attachedFiles
     */
    public void setAttachedFiles(com.ibm.melnenix.softlayer.datatype.SoftLayer_Ticket_Attachment_File[] attachedFiles) {
        this.attachedFiles = attachedFiles;
    }


    /**
     * Gets the attachedHardware value for this SoftLayer_Ticket.
     * 
     * @return attachedHardware
     */
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Hardware[] getAttachedHardware() {
        return attachedHardware;
    }


    /**
     * Sets the attachedHardware value for this SoftLayer_Ticket.
     * 
     * @param attachedHardware
     */
    public void setAttachedHardware(com.ibm.melnenix.softlayer.datatype.SoftLayer_Hardware[] attachedHardware) {
        this.attachedHardware = attachedHardware;
    }


    /**
     * Gets the attachedResources value for this SoftLayer_Ticket.
     * 
     * @return attachedResources
     */
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Ticket_Attachment[] getAttachedResources() {
        return attachedResources;
    }


    /**
     * Sets the attachedResources value for this SoftLayer_Ticket.
     * 
     * @param attachedResources
     */
    public void setAttachedResources(com.ibm.melnenix.softlayer.datatype.SoftLayer_Ticket_Attachment[] attachedResources) {
        this.attachedResources = attachedResources;
    }


    /**
     * Gets the attachedVirtualGuests value for this SoftLayer_Ticket.
     * 
     * @return attachedVirtualGuests
     */
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Virtual_Guest[] getAttachedVirtualGuests() {
        return attachedVirtualGuests;
    }


    /**
     * Sets the attachedVirtualGuests value for this SoftLayer_Ticket.
     * 
     * @param attachedVirtualGuests
     */
    public void setAttachedVirtualGuests(com.ibm.melnenix.softlayer.datatype.SoftLayer_Virtual_Guest[] attachedVirtualGuests) {
        this.attachedVirtualGuests = attachedVirtualGuests;
    }


    /**
     * Gets the awaitingUserResponseFlag value for this SoftLayer_Ticket.
     * 
     * @return awaitingUserResponseFlag
     */
    public Boolean getAwaitingUserResponseFlag() {
        return awaitingUserResponseFlag;
    }


    /**
     * Sets the awaitingUserResponseFlag value for this SoftLayer_Ticket.
     * 
     * @param awaitingUserResponseFlag
     */
    public void setAwaitingUserResponseFlag(Boolean awaitingUserResponseFlag) {
        this.awaitingUserResponseFlag = awaitingUserResponseFlag;
    }


    /**
     * Gets the cancellationRequest value for this SoftLayer_Ticket.
     * 
     * @return cancellationRequest
     */
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item_Cancellation_Request getCancellationRequest() {
        return cancellationRequest;
    }


    /**
     * Sets the cancellationRequest value for this SoftLayer_Ticket.
     * 
     * @param cancellationRequest
     */
    public void setCancellationRequest(com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item_Cancellation_Request cancellationRequest) {
        this.cancellationRequest = cancellationRequest;
    }


    /**
     * Gets the employeeAttachments value for this SoftLayer_Ticket.
     * 
     * @return employeeAttachments
     */
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_User_Employee[] getEmployeeAttachments() {
        return employeeAttachments;
    }


    /**
     * Sets the employeeAttachments value for this SoftLayer_Ticket.
     * 
     * @param employeeAttachments
     */
    public void setEmployeeAttachments(com.ibm.melnenix.softlayer.datatype.SoftLayer_User_Employee[] employeeAttachments) {
        this.employeeAttachments = employeeAttachments;
    }


    /**
     * Gets the firstAttachedResource value for this SoftLayer_Ticket.
     * 
     * @return firstAttachedResource
     */
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Ticket_Attachment getFirstAttachedResource() {
        return firstAttachedResource;
    }


    /**
     * Sets the firstAttachedResource value for this SoftLayer_Ticket.
     * 
     * @param firstAttachedResource
     */
    public void setFirstAttachedResource(com.ibm.melnenix.softlayer.datatype.SoftLayer_Ticket_Attachment firstAttachedResource) {
        this.firstAttachedResource = firstAttachedResource;
    }


    /**
     * Gets the firstUpdate value for this SoftLayer_Ticket.
     * 
     * @return firstUpdate
     */
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Ticket_Update getFirstUpdate() {
        // Returns the separately stored first update; it is not looked up from the updates array
        // and may be null even when updates has elements.
        return firstUpdate;
    }


    /**
     * Sets the firstUpdate value for this SoftLayer_Ticket.
     * 
     * @param firstUpdate
     */
    public void setFirstUpdate(com.ibm.melnenix.softlayer.datatype.SoftLayer_Ticket_Update firstUpdate) {
        this.firstUpdate = firstUpdate;
    }


    /**
     * Gets the group value for this SoftLayer_Ticket.
     * 
     * @return group
     */
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Ticket_Group getGroup() {
        return group;
    }


    /**
     * Sets the group value for this SoftLayer_Ticket.
     * 
     * @param group
     */
    public void setGroup(com.ibm.melnenix.softlayer.datatype.SoftLayer_Ticket_Group group) {
        this.group = group;
    }


    /**
     * Gets the invoiceItems value for this SoftLayer_Ticket.
     * 
     * @return invoiceItems
     */
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Invoice_Item[] getInvoiceItems() {
        return invoiceItems;
    }


    /**
     * Sets the invoiceItems value for this SoftLayer_Ticket.
     * 
     * @param invoiceItems
     */
    public void setInvoiceItems(com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Invoice_Item[] invoiceItems) {
        this.invoiceItems = invoiceItems;
    }


    /**
     * Gets the lastActivity value for this SoftLayer_Ticket.
     * 
     * @return lastActivity
     */
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Ticket_Activity getLastActivity() {
        return lastActivity;
    }


    /**
     * Sets the lastActivity value for this SoftLayer_Ticket.
     * 
     * @param lastActivity
     */
    public void setLastActivity(com.ibm.melnenix.softlayer.datatype.SoftLayer_Ticket_Activity lastActivity) {
        this.lastActivity = lastActivity;
    }


    /**
     * Gets the lastEditor value for this SoftLayer_Ticket.
     * 
     * @return lastEditor
     */
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_User_Interface getLastEditor() {
        return lastEditor;
    }


    /**
     * Sets the lastEditor value for this SoftLayer_Ticket.
     * 
     * @param lastEditor
     */
    public void setLastEditor(com.ibm.melnenix.softlayer.datatype.SoftLayer_User_Interface lastEditor) {
        this.lastEditor = lastEditor;
    }


    /**
     * Gets the lastUpdate value for this SoftLayer_Ticket.
     * 
     * @return lastUpdate
     */
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Ticket_Update getLastUpdate() {
        return lastUpdate;
    }


    /**
     * Sets the lastUpdate value for this SoftLayer_Ticket.
     * 
     * @param lastUpdate
     */
    public void setLastUpdate(com.ibm.melnenix.softlayer.datatype.SoftLayer_Ticket_Update lastUpdate) {
        this.lastUpdate = lastUpdate;
    }


    /**
     * Gets the location value for this SoftLayer_Ticket.
     * 
     * @return location
     */
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Location getLocation() {
        return location;
    }


    /**
     * Sets the location value for this SoftLayer_Ticket.
     * 
     * @param location
     */
    public void setLocation(com.ibm.melnenix.softlayer.datatype.SoftLayer_Location location) {
        this.location = location;
    }


    /**
     * Gets the newUpdatesFlag value for this SoftLayer_Ticket.
     * 
     * @return newUpdatesFlag
     */
    public Boolean getNewUpdatesFlag() {
        return newUpdatesFlag;
    }


    /**
     * Sets the newUpdatesFlag value for this SoftLayer_Ticket.
     * 
     * @param newUpdatesFlag
     */
    public void setNewUpdatesFlag(Boolean newUpdatesFlag) {
        this.newUpdatesFlag = newUpdatesFlag;
    }


    /**
     * Gets the scheduledActions value for this SoftLayer_Ticket.
     * 
     * @return scheduledActions
     */
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Provisioning_Version1_Transaction[] getScheduledActions() {
        return scheduledActions;
    }


    /**
     * Sets the scheduledActions value for this SoftLayer_Ticket.
     * 
     * @param scheduledActions
     */
    public void setScheduledActions(com.ibm.melnenix.softlayer.datatype.SoftLayer_Provisioning_Version1_Transaction[] scheduledActions) {
        this.scheduledActions = scheduledActions;
    }


    /**
     * Gets the serverAdministrationBillingInvoice value for this SoftLayer_Ticket.
     * 
     * @return serverAdministrationBillingInvoice
     */
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Invoice  getServerAdministrationBillingInvoice() {
        return serverAdministrationBillingInvoice;
    }


    /**
     * Sets the serverAdministrationBillingInvoice value for this SoftLayer_Ticket.
     * 
     * @param serverAdministrationBillingInvoice
     */
    public void setServerAdministrationBillingInvoice(com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Invoice  serverAdministrationBillingInvoice) {
        this.serverAdministrationBillingInvoice = serverAdministrationBillingInvoice;
    }


    /**
     * Gets the serverAdministrationRefundInvoice value for this SoftLayer_Ticket.
     * 
     * @return serverAdministrationRefundInvoice
     */
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Invoice  getServerAdministrationRefundInvoice() {
        return serverAdministrationRefundInvoice;
    }


    /**
     * Sets the serverAdministrationRefundInvoice value for this SoftLayer_Ticket.
     * 
     * @param serverAdministrationRefundInvoice
     */
    public void setServerAdministrationRefundInvoice(com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Invoice  serverAdministrationRefundInvoice) {
        this.serverAdministrationRefundInvoice = serverAdministrationRefundInvoice;
    }


    /**
     * Gets the serviceProvider value for this SoftLayer_Ticket.
     * 
     * @return serviceProvider
     */
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Service_Provider getServiceProvider() {
        return serviceProvider;
    }


    /**
     * Sets the serviceProvider value for this SoftLayer_Ticket.
     * 
     * @param serviceProvider
     */
    public void setServiceProvider(com.ibm.melnenix.softlayer.datatype.SoftLayer_Service_Provider serviceProvider) {
        this.serviceProvider = serviceProvider;
    }


    /**
     * Gets the state value for this SoftLayer_Ticket.
     * 
     * @return state
     */
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Ticket_State[] getState() {
        // Returns the live array of state objects; its length is not checked against stateCount.
        return state;
    }


    /**
     * Sets the state value for this SoftLayer_Ticket.
     * 
     * @param state
     */
    public void setState(com.ibm.melnenix.softlayer.datatype.SoftLayer_Ticket_State[] state) {
        // Replaces the whole array reference; the old array is not cleared and stays usable by
        // anyone still holding it.
        this.state = state;
    }


    /**
     * Gets the status value for this SoftLayer_Ticket.
     * 
     * @return status
     */
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Ticket_Status getStatus() {
        return status;
    }


    /**
     * Sets the status value for this SoftLayer_Ticket.
     * 
     * @param status
     */
    public void setStatus(com.ibm.melnenix.softlayer.datatype.SoftLayer_Ticket_Status status) {
        this.status = status;
    }


    /**
     * Gets the subject value for this SoftLayer_Ticket.
     * 
     * @return subject
     */
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Ticket_Subject getSubject() {
        return subject;
    }


    /**
     * Sets the subject value for this SoftLayer_Ticket.
     * 
     * @param subject
     */
    public void setSubject(com.ibm.melnenix.softlayer.datatype.SoftLayer_Ticket_Subject subject) {
        this.subject = subject;
    }


    /**
     * Gets the updates value for this SoftLayer_Ticket.
     * 
     * @return updates
     */
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Ticket_Update[] getUpdates() {
        return updates;
    }


    /**
     * Sets the updates value for this SoftLayer_Ticket.
     * 
     * @param updates
     */
    public void setUpdates(com.ibm.melnenix.softlayer.datatype.SoftLayer_Ticket_Update[] updates) {
        // Stores the array reference as given; firstUpdate, lastUpdate and updateCount are not
        // derived from it and keep their previous values.
        this.updates = updates;
    }

    /**
     * Re-entrancy guard for equals: holds the object currently being compared while the field walk
     * runs and is null otherwise. It is per instance and not transient, so it is also written if
     * the ticket is serialized mid-comparison.
     */
    private Object __equalsCalc = null;
    /**
     * synchronized makes other threads wait while this ticket is being compared, and because Java
     * monitors are re-entrant the same thread can come back in through a nested comparison and
     * reach the guard check below. Setters are not synchronized, so they can still change fields
     * during a comparison.
     */
    public synchronized boolean equals(Object obj) {
        // A null argument is never equal, which also keeps the later getter calls on other from
        // failing.
        if (obj == null) return false;
        // Same instance returns at once, before the guard is touched and without walking any
        // field.
        if (this == obj) return true;
        // instanceof accepts subclasses too, so a subclass instance with matching field values
        // compares equal to a plain ticket.
        if (!(obj instanceof SoftLayer_Ticket)) return false;
        // Fields of this ticket are read directly, but those of other through its getters, so a
        // subclass that overrides a getter changes what it is compared against.
        SoftLayer_Ticket other = (SoftLayer_Ticket) obj;
        // Only non-null when this same ticket's equals is already running further up the call
        // stack, for example when a linked object's equals leads back here. The early answer cuts
        // the cycle: if the nested call compares against the same object as the outer call it
        // returns true, otherwise false, since == tests identity only.
        if (__equalsCalc != null) {
            return (__equalsCalc == obj);
        }
        // Marks the comparison as in progress before any field equals runs, so that a nested call
        // reaching this ticket again stops at the guard above.
        __equalsCalc = obj;
        boolean _equals;
        // Each field is matched by the pattern "both null, or this one non-null and equal", so
        // this null against other non-null is false. The chain short-circuits: with equal
        // accountId 5 on both sides but assignedUserId 3 against 4, evaluation stops there and no
        // later field's equals is called.
        _equals = true && 
            ((this.accountId==null && other.getAccountId()==null) || 
             (this.accountId!=null &&
              this.accountId.equals(other.getAccountId()))) &&
            ((this.assignedUserId==null && other.getAssignedUserId()==null) || 
             (this.assignedUserId!=null &&
              this.assignedUserId.equals(other.getAssignedUserId()))) &&
            ((this.billableFlag==null && other.getBillableFlag()==null) || 
             (this.billableFlag!=null &&
              this.billableFlag.equals(other.getBillableFlag()))) &&
            ((this.changeOwnerFlag==null && other.getChangeOwnerFlag()==null) || 
             (this.changeOwnerFlag!=null &&
              this.changeOwnerFlag.equals(other.getChangeOwnerFlag()))) &&
            ((this.createDate==null && other.getCreateDate()==null) || 
             (this.createDate!=null &&
              this.createDate.equals(other.getCreateDate()))) &&
            ((this.finalComments==null && other.getFinalComments()==null) || 
             (this.finalComments!=null &&
              this.finalComments.equals(other.getFinalComments()))) &&
            ((this.groupId==null && other.getGroupId()==null) || 
             (this.groupId!=null &&
              this.groupId.equals(other.getGroupId()))) &&
            ((this.id==null && other.getId()==null) || 
             (this.id!=null &&
              this.id.equals(other.getId()))) &&
            ((this.lastEditDate==null && other.getLastEditDate()==null) || 
             (this.lastEditDate!=null &&
              this.lastEditDate.equals(other.getLastEditDate()))) &&
            ((this.lastEditType==null && other.getLastEditType()==null) || 
             (this.lastEditType!=null &&
              this.lastEditType.equals(other.getLastEditType()))) &&
            ((this.locationId==null && other.getLocationId()==null) || 
             (this.locationId!=null &&
              this.locationId.equals(other.getLocationId()))) &&
            ((this.modifyDate==null && other.getModifyDate()==null) || 
             (this.modifyDate!=null &&
              this.modifyDate.equals(other.getModifyDate()))) &&
            ((this.notifyUserOnUpdateFlag==null && other.getNotifyUserOnUpdateFlag()==null) || 
             (this.notifyUserOnUpdateFlag!=null &&
              this.notifyUserOnUpdateFlag.equals(other.getNotifyUserOnUpdateFlag()))) &&
            ((this.originatingIpAddress==null && other.getOriginatingIpAddress()==null) || 
             (this.originatingIpAddress!=null &&
              this.originatingIpAddress.equals(other.getOriginatingIpAddress()))) &&
            ((this.priority==null && other.getPriority()==null) || 
             (this.priority!=null &&
              this.priority.equals(other.getPriority()))) &&
            ((this.responsibleBrandId==null && other.getResponsibleBrandId()==null) || 
             (this.responsibleBrandId!=null &&
              this.responsibleBrandId.equals(other.getResponsibleBrandId()))) &&
            ((this.serverAdministrationBillingAmount==null && other.getServerAdministrationBillingAmount()==null) || 
             (this.serverAdministrationBillingAmount!=null &&
              this.serverAdministrationBillingAmount.equals(other.getServerAdministrationBillingAmount()))) &&
            ((this.serverAdministrationBillingInvoiceId==null && other.getServerAdministrationBillingInvoiceId()==null) || 
             (this.serverAdministrationBillingInvoiceId!=null &&
              this.serverAdministrationBillingInvoiceId.equals(other.getServerAdministrationBillingInvoiceId()))) &&
            ((this.serverAdministrationFlag==null && other.getServerAdministrationFlag()==null) || 
             (this.serverAdministrationFlag!=null &&
              this.serverAdministrationFlag.equals(other.getServerAdministrationFlag()))) &&
            ((this.serverAdministrationRefundInvoiceId==null && other.getServerAdministrationRefundInvoiceId()==null) || 
             (this.serverAdministrationRefundInvoiceId!=null &&
              this.serverAdministrationRefundInvoiceId.equals(other.getServerAdministrationRefundInvoiceId()))) &&
            ((this.serviceProviderId==null && other.getServiceProviderId()==null) || 
             (this.serviceProviderId!=null &&
              this.serviceProviderId.equals(other.getServiceProviderId()))) &&
            ((this.serviceProviderResourceId==null && other.getServiceProviderResourceId()==null) || 
             (this.serviceProviderResourceId!=null &&
              this.serviceProviderResourceId.equals(other.getServiceProviderResourceId()))) &&
            ((this.statusId==null && other.getStatusId()==null) || 
             (this.statusId!=null &&
              this.statusId.equals(other.getStatusId()))) &&
            ((this.subjectId==null && other.getSubjectId()==null) || 
             (this.subjectId!=null &&
              this.subjectId.equals(other.getSubjectId()))) &&
            ((this.title==null && other.getTitle()==null) || 
             (this.title!=null &&
              this.title.equals(other.getTitle()))) &&
            ((this.userEditableFlag==null && other.getUserEditableFlag()==null) || 
             (this.userEditableFlag!=null &&
              this.userEditableFlag.equals(other.getUserEditableFlag()))) &&
            ((this.assignedAgentCount==null && other.getAssignedAgentCount()==null) || 
             (this.assignedAgentCount!=null &&
              this.assignedAgentCount.equals(other.getAssignedAgentCount()))) &&
            ((this.attachedAdditionalEmailCount==null && other.getAttachedAdditionalEmailCount()==null) || 
             (this.attachedAdditionalEmailCount!=null &&
              this.attachedAdditionalEmailCount.equals(other.getAttachedAdditionalEmailCount()))) &&
            ((this.attachedFileCount==null && other.getAttachedFileCount()==null) || 
             (this.attachedFileCount!=null &&
              this.attachedFileCount.equals(other.getAttachedFileCount()))) &&
            ((this.attachedHardwareCount==null && other.getAttachedHardwareCount()==null) || 
             (this.attachedHardwareCount!=null &&
              this.attachedHardwareCount.equals(other.getAttachedHardwareCount()))) &&
            ((this.attachedResourceCount==null && other.getAttachedResourceCount()==null) || 
             (this.attachedResourceCount!=null &&
              this.attachedResourceCount.equals(other.getAttachedResourceCount()))) &&
            ((this.attachedVirtualGuestCount==null && other.getAttachedVirtualGuestCount()==null) || 
             (this.attachedVirtualGuestCount!=null &&
              this.attachedVirtualGuestCount.equals(other.getAttachedVirtualGuestCount()))) &&
            ((this.employeeAttachmentCount==null && other.getEmployeeAttachmentCount()==null) || 
             (this.employeeAttachmentCount!=null &&
              this.employeeAttachmentCount.equals(other.getEmployeeAttachmentCount()))) &&
            ((this.invoiceItemCount==null && other.getInvoiceItemCount()==null) || 
             (this.invoiceItemCount!=null &&
              this.invoiceItemCount.equals(other.getInvoiceItemCount()))) &&
            ((this.scheduledActionCount==null && other.getScheduledActionCount()==null) || 
             (this.scheduledActionCount!=null &&
              this.scheduledActionCount.equals(other.getScheduledActionCount()))) &&
            ((this.stateCount==null && other.getStateCount()==null) || 
             (this.stateCount!=null &&
              this.stateCount.equals(other.getStateCount()))) &&
            ((this.updateCount==null && other.getUpdateCount()==null) || 
             (this.updateCount!=null &&
              this.updateCount.equals(other.getUpdateCount()))) &&
            ((this.account==null && other.getAccount()==null) || 
             (this.account!=null &&
              this.account.equals(other.getAccount()))) &&
            ((this.assignedAgents==null && other.getAssignedAgents()==null) || 
             (this.assignedAgents!=null &&
              java.util.Arrays.equals(this.assignedAgents, other.getAssignedAgents()))) &&
            ((this.assignedUser==null && other.getAssignedUser()==null) || 
             (this.assignedUser!=null &&
              this.assignedUser.equals(other.getAssignedUser()))) &&
            ((this.attachedAdditionalEmails==null && other.getAttachedAdditionalEmails()==null) || 
             (this.attachedAdditionalEmails!=null &&
              java.util.Arrays.equals(this.attachedAdditionalEmails, other.getAttachedAdditionalEmails()))) &&
            ((this.attachedFiles==null && other.getAttachedFiles()==null) || 
             (this.attachedFiles!=null &&
              java.util.Arrays.equals(this.attachedFiles, other.getAttachedFiles()))) &&
            ((this.attachedHardware==null && other.getAttachedHardware()==null) || 
             (this.attachedHardware!=null &&
              java.util.Arrays.equals(this.attachedHardware, other.getAttachedHardware()))) &&
            ((this.attachedResources==null && other.getAttachedResources()==null) || 
             (this.attachedResources!=null &&
              java.util.Arrays.equals(this.attachedResources, other.getAttachedResources()))) &&
            ((this.attachedVirtualGuests==null && other.getAttachedVirtualGuests()==null) || 
             (this.attachedVirtualGuests!=null &&
              java.util.Arrays.equals(this.attachedVirtualGuests, other.getAttachedVirtualGuests()))) &&
            ((this.awaitingUserResponseFlag==null && other.getAwaitingUserResponseFlag()==null) || 
             (this.awaitingUserResponseFlag!=null &&
              this.awaitingUserResponseFlag.equals(other.getAwaitingUserResponseFlag()))) &&
            ((this.cancellationRequest==null && other.getCancellationRequest()==null) || 
             (this.cancellationRequest!=null &&
              this.cancellationRequest.equals(other.getCancellationRequest()))) &&
            ((this.employeeAttachments==null && other.getEmployeeAttachments()==null) || 
             (this.employeeAttachments!=null &&
              java.util.Arrays.equals(this.employeeAttachments, other.getEmployeeAttachments()))) &&
            ((this.firstAttachedResource==null && other.getFirstAttachedResource()==null) || 
             (this.firstAttachedResource!=null &&
              this.firstAttachedResource.equals(other.getFirstAttachedResource()))) &&
            ((this.firstUpdate==null && other.getFirstUpdate()==null) || 
             (this.firstUpdate!=null &&
              this.firstUpdate.equals(other.getFirstUpdate()))) &&
            ((this.group==null && other.getGroup()==null) || 
             (this.group!=null &&
              this.group.equals(other.getGroup()))) &&
            ((this.invoiceItems==null && other.getInvoiceItems()==null) || 
             (this.invoiceItems!=null &&
              java.util.Arrays.equals(this.invoiceItems, other.getInvoiceItems()))) &&
            ((this.lastActivity==null && other.getLastActivity()==null) || 
             (this.lastActivity!=null &&
              this.lastActivity.equals(other.getLastActivity()))) &&
            ((this.lastEditor==null && other.getLastEditor()==null) || 
             (this.lastEditor!=null &&
              this.lastEditor.equals(other.getLastEditor()))) &&
            ((this.lastUpdate==null && other.getLastUpdate()==null) || 
             (this.lastUpdate!=null &&
              this.lastUpdate.equals(other.getLastUpdate()))) &&
            ((this.location==null && other.getLocation()==null) || 
             (this.location!=null &&
              this.location.equals(other.getLocation()))) &&
            ((this.newUpdatesFlag==null && other.getNewUpdatesFlag()==null) || 
             (this.newUpdatesFlag!=null &&
              this.newUpdatesFlag.equals(other.getNewUpdatesFlag()))) &&
            ((this.scheduledActions==null && other.getScheduledActions()==null) || 
             (this.scheduledActions!=null &&
              java.util.Arrays.equals(this.scheduledActions, other.getScheduledActions()))) &&
            ((this.serverAdministrationBillingInvoice==null && other.getServerAdministrationBillingInvoice()==null) || 
             (this.serverAdministrationBillingInvoice!=null &&
              this.serverAdministrationBillingInvoice.equals(other.getServerAdministrationBillingInvoice()))) &&
            ((this.serverAdministrationRefundInvoice==null && other.getServerAdministrationRefundInvoice()==null) || 
             (this.serverAdministrationRefundInvoice!=null &&
              this.serverAdministrationRefundInvoice.equals(other.getServerAdministrationRefundInvoice()))) &&
            ((this.serviceProvider==null && other.getServiceProvider()==null) || 
             (this.serviceProvider!=null &&
              this.serviceProvider.equals(other.getServiceProvider()))) &&
            ((this.state==null && other.getState()==null) || 
             (this.state!=null &&
              java.util.Arrays.equals(this.state, other.getState()))) &&
            ((this.status==null && other.getStatus()==null) || 
             (this.status!=null &&
              this.status.equals(other.getStatus()))) &&
            ((this.subject==null && other.getSubject()==null) || 
             (this.subject!=null &&
              this.subject.equals(other.getSubject()))) &&
            ((this.updates==null && other.getUpdates()==null) || 
             (this.updates!=null &&
              java.util.Arrays.equals(this.updates, other.getUpdates())));
        // Clears the guard so the next call does a full comparison again; it is reset on this
        // normal path only after the entire chain has been evaluated.
        __equalsCalc = null;
        // The result is not cached: every call walks all fields again, including the nested equals
        // of linked objects and every array element.
        return _equals;
    }

    /**
     * Re-entrancy guard for hashCode, true only while this ticket's hash is being computed.
     */
    private boolean __hashCodeCalc = false;
    /**
     * Synchronized on the instance like equals, so the guard is seen only by the computing thread
     * or by the same thread re-entering through a linked object's hashCode.
     */
    public synchronized int hashCode() {
        // On re-entry during a cycle, such as a linked object whose hash includes this ticket,
        // returns 0 so the back reference adds nothing and recursion stops.
        if (__hashCodeCalc) {
            return 0;
        }
        // Set before any field hash is taken so that a nested call back into this ticket hits the
        // check above.
        __hashCodeCalc = true;
        // The hash is 1 plus the hash of every non-null field, added with plain int arithmetic
        // that wraps silently on overflow. For example id 7, priority 2, billableFlag TRUE and
        // everything else null gives 1 + 1231 + 7 + 2 = 1241.
        int _hashCode = 1;
        // Fields are read through their getters here, while equals reads this ticket's own fields
        // directly; for a plain ticket they give the same values.
        if (getAccountId() != null) {
            _hashCode += getAccountId().hashCode();
        }
        if (getAssignedUserId() != null) {
            _hashCode += getAssignedUserId().hashCode();
        }
        if (getBillableFlag() != null) {
            _hashCode += getBillableFlag().hashCode();
        }
        if (getChangeOwnerFlag() != null) {
            _hashCode += getChangeOwnerFlag().hashCode();
        }
        if (getCreateDate() != null) {
            // Calendar.hashCode depends on the time value and the calendar's settings, so mutating
            // the shared Calendar after the ticket is placed in a HashSet or HashMap changes this
            // hash and the entry can no longer be found.
            _hashCode += getCreateDate().hashCode();
        }
        if (getFinalComments() != null) {
            _hashCode += getFinalComments().hashCode();
        }
        if (getGroupId() != null) {
            _hashCode += getGroupId().hashCode();
        }
        if (getId() != null) {
            _hashCode += getId().hashCode();
        }
        if (getLastEditDate() != null) {
            _hashCode += getLastEditDate().hashCode();
        }
        if (getLastEditType() != null) {
            _hashCode += getLastEditType().hashCode();
        }
        if (getLocationId() != null) {
            _hashCode += getLocationId().hashCode();
        }
        if (getModifyDate() != null) {
            _hashCode += getModifyDate().hashCode();
        }
        if (getNotifyUserOnUpdateFlag() != null) {
            _hashCode += getNotifyUserOnUpdateFlag().hashCode();
        }
        if (getOriginatingIpAddress() != null) {
            _hashCode += getOriginatingIpAddress().hashCode();
        }
        if (getPriority() != null) {
            _hashCode += getPriority().hashCode();
        }
        if (getResponsibleBrandId() != null) {
            _hashCode += getResponsibleBrandId().hashCode();
        }
        if (getServerAdministrationBillingAmount() != null) {
            _hashCode += getServerAdministrationBillingAmount().hashCode();
        }
        if (getServerAdministrationBillingInvoiceId() != null) {
            _hashCode += getServerAdministrationBillingInvoiceId().hashCode();
        }
        if (getServerAdministrationFlag() != null) {
            _hashCode += getServerAdministrationFlag().hashCode();
        }
        if (getServerAdministrationRefundInvoiceId() != null) {
            _hashCode += getServerAdministrationRefundInvoiceId().hashCode();
        }
        if (getServiceProviderId() != null) {
            _hashCode += getServiceProviderId().hashCode();
        }
        if (getServiceProviderResourceId() != null) {
            _hashCode += getServiceProviderResourceId().hashCode();
        }
        if (getStatusId() != null) {
            _hashCode += getStatusId().hashCode();
        }
        if (getSubjectId() != null) {
            _hashCode += getSubjectId().hashCode();
        }
        if (getTitle() != null) {
            // String.hashCode is computed from the characters, so two tickets differing only in
            // title case hash differently as well as comparing unequal.
            _hashCode += getTitle().hashCode();
        }
        if (getUserEditableFlag() != null) {
            _hashCode += getUserEditableFlag().hashCode();
        }
        if (getAssignedAgentCount() != null) {
            // Each count adds Long.hashCode, which for a value that fits in 32 bits and is
            // non-negative is the value itself, e.g. assignedAgentCount 4 adds 4.
            _hashCode += getAssignedAgentCount().hashCode();
        }
        if (getAttachedAdditionalEmailCount() != null) {
            _hashCode += getAttachedAdditionalEmailCount().hashCode();
        }
        if (getAttachedFileCount() != null) {
            _hashCode += getAttachedFileCount().hashCode();
        }
        if (getAttachedHardwareCount() != null) {
            _hashCode += getAttachedHardwareCount().hashCode();
        }
        if (getAttachedResourceCount() != null) {
            _hashCode += getAttachedResourceCount().hashCode();
        }
        if (getAttachedVirtualGuestCount() != null) {
            _hashCode += getAttachedVirtualGuestCount().hashCode();
        }
        if (getEmployeeAttachmentCount() != null) {
            _hashCode += getEmployeeAttachmentCount().hashCode();
        }
        if (getInvoiceItemCount() != null) {
            _hashCode += getInvoiceItemCount().hashCode();
        }
        if (getScheduledActionCount() != null) {
            _hashCode += getScheduledActionCount().hashCode();
        }
        if (getStateCount() != null) {
            _hashCode += getStateCount().hashCode();
        }
        if (getUpdateCount() != null) {
            _hashCode += getUpdateCount().hashCode();
        }
        if (getAccount() != null) {
            // Delegates to the linked object's own hashCode; if that class keeps the default
            // identity hash, two equal-looking tickets holding different account instances hash
            // differently.
            _hashCode += getAccount().hashCode();
        }
        // Arrays are hashed by adding up their element hashes, so order does not matter here: {a,
        // b} and {b, a} hash the same even though equals, which compares by position, says they
        // differ. An empty array adds nothing, the same as a null one.
        if (getAssignedAgents() != null) {
            for (int i=0;
                 i<java.lang.reflect.Array.getLength(getAssignedAgents());
                 i++) {
                // java.lang.reflect.Array reads the element generically; the array is fetched
                // through its getter on every pass of the loop, so a subclass getter returning a
                // different array each time would change what is summed.
                java.lang.Object obj = java.lang.reflect.Array.get(getAssignedAgents(), i);
                // Null elements are skipped rather than throwing, so {a, null} hashes the same as
                // {a}; elements that are themselves arrays are also skipped, because their default
                // hashCode is based on identity.
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    // Each element's own hashCode is added; a very large sum wraps around in int
                    // arithmetic without error.
                    _hashCode += obj.hashCode();
                }
            }
        }
        // The single assignedUser object is hashed once, separately from the assignedAgents array
        // before it, even if it appears in that array too, so it can be counted twice.
        if (getAssignedUser() != null) {
            _hashCode += getAssignedUser().hashCode();
        }
        if (getAttachedAdditionalEmails() != null) {
            for (int i=0;
                 i<java.lang.reflect.Array.getLength(getAttachedAdditionalEmails());
                 i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getAttachedAdditionalEmails(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        // Same element-sum rule as the other arrays: null and nested-array elements add nothing,
        // and reordering the attached files leaves the hash unchanged.
        if (getAttachedFiles() != null) {
            for (int i=0;
                 i<java.lang.reflect.Array.getLength(getAttachedFiles());
                 i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getAttachedFiles(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        if (getAttachedHardware() != null) {
            for (int i=0;
                 i<java.lang.reflect.Array.getLength(getAttachedHardware());
                 i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getAttachedHardware(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        if (getAttachedResources() != null) {
            for (int i=0;
                 i<java.lang.reflect.Array.getLength(getAttachedResources());
                 i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getAttachedResources(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        if (getAttachedVirtualGuests() != null) {
            for (int i=0;
                 i<java.lang.reflect.Array.getLength(getAttachedVirtualGuests());
                 i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getAttachedVirtualGuests(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        // Boolean.hashCode gives 1231 for true and 1237 for false, so a set flag always adds one
        // of those two values and an unset one adds nothing.
        if (getAwaitingUserResponseFlag() != null) {
            _hashCode += getAwaitingUserResponseFlag().hashCode();
        }
        if (getCancellationRequest() != null) {
            _hashCode += getCancellationRequest().hashCode();
        }
        if (getEmployeeAttachments() != null) {
            for (int i=0;
                 i<java.lang.reflect.Array.getLength(getEmployeeAttachments());
                 i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getEmployeeAttachments(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        if (getFirstAttachedResource() != null) {
            _hashCode += getFirstAttachedResource().hashCode();
        }
        if (getFirstUpdate() != null) {
            _hashCode += getFirstUpdate().hashCode();
        }
        if (getGroup() != null) {
            _hashCode += getGroup().hashCode();
        }
        // Invoice item hashes are summed like the other arrays; the separately stored
        // invoiceItemCount is hashed on its own earlier and is not compared to this array's
        // length.
        if (getInvoiceItems() != null) {
            for (int i=0;
                 i<java.lang.reflect.Array.getLength(getInvoiceItems());
                 i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getInvoiceItems(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        if (getLastActivity() != null) {
            _hashCode += getLastActivity().hashCode();
        }
        if (getLastEditor() != null) {
            _hashCode += getLastEditor().hashCode();
        }
        if (getLastUpdate() != null) {
            _hashCode += getLastUpdate().hashCode();
        }
        if (getLocation() != null) {
            _hashCode += getLocation().hashCode();
        }
        if (getNewUpdatesFlag() != null) {
            _hashCode += getNewUpdatesFlag().hashCode();
        }
        if (getScheduledActions() != null) {
            for (int i=0;
                 i<java.lang.reflect.Array.getLength(getScheduledActions());
                 i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getScheduledActions(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        if (getServerAdministrationBillingInvoice() != null) {
            _hashCode += getServerAdministrationBillingInvoice().hashCode();
        }
        if (getServerAdministrationRefundInvoice() != null) {
            _hashCode += getServerAdministrationRefundInvoice().hashCode();
        }
        if (getServiceProvider() != null) {
            _hashCode += getServiceProvider().hashCode();
        }
        // The state array is summed element by element, while the single status object below is
        // hashed once; a ticket can differ from another in either and hash differently.
        if (getState() != null) {
            for (int i=0;
                 i<java.lang.reflect.Array.getLength(getState());
                 i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getState(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        if (getStatus() != null) {
            _hashCode += getStatus().hashCode();
        }
        if (getSubject() != null) {
            _hashCode += getSubject().hashCode();
        }
        // Last array in the walk; together with firstUpdate and lastUpdate, which were hashed
        // earlier, the same update object held in both places contributes its hash more than once.
        if (getUpdates() != null) {
            for (int i=0;
                 i<java.lang.reflect.Array.getLength(getUpdates());
                 i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getUpdates(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        // Clears the guard so a later call computes the hash again from scratch; it is cleared on
        // this normal path only after every field has been visited.
        __hashCodeCalc = false;
        // The value is recomputed on every call and never cached, so any setter call, or any
        // change to a shared array or Calendar, changes what later calls return.
        return _hashCode;
    }
}
