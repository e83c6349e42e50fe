package com.jalvolio.mail;

import com.jalvolio.config.ApplicationProperties;
import com.jalvolio.exception.RMException;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.log.Logger;
import com.jalvolio.mail.attributes.EmailAttributes;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.MetadataManager;
import com.jalvolio.model.ApplicationUser;
import com.jalvolio.or.AttributeQuery;
import com.jalvolio.or.NoSuchObjectException;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.ui.app.Application;
import com.jalvolio.util.StringUtil;

import java.io.Serializable;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * A persisted outgoing message whose recipients of every kind live in one set, each EmailAddress
 * tagged with a type; the to, cc, bcc and from views are filtered from that set.
 */
public class Email extends Persistent {

    private static final Logger s_log = Logger.getLogger(Email.class.getName());

    public static final String STATUS_NOT_SENT = "notsent";
    public static final String STATUS_SUCCESS = "success";
    public static final String STATUS_FAILED = "failed";

    /**
     * Resolved once from the metadata registry by type name; every Attribute constant below is
     * looked up from it, so this must be initialised before them.
     */
    public static final BusinessObjectDefinition<Email> DEFINITION = (BusinessObjectDefinition) MetadataManager.getInstance()
            .getType("com.jalvolio.mail.Email");
    private static final EmailAttributes ATTRIBUTES = new EmailAttributes();

    /**
     * Constructor for Email.
     */
    protected Email() {

    }

    /**
     * The id property.
     * @return saved id property.
     */
    public Long getId() {
        return _id;
    }

    /**
     * The id property.
     * @param id new id property.
     */
    public void setId(Long id) {
        _id = id;
    }

    /**
     * The id is held in a field rather than through getValue, unlike the other properties.
     */
    public static final Attribute ID = DEFINITION.getAttribute("id");
    private java.lang.Long _id;

    /**
     * The tableName property.
     * @return saved tableName property.
     */
    public String getTableName() {
        return (String) getValue(TABLE_NAME, false);
    }

    /**
     * The tableName property.
     * @param tableName new tableName property.
     */
    public void setTableName(String tableName) {
        setValue(TABLE_NAME, tableName, false);
    }

    public static final Attribute TABLE_NAME = DEFINITION.getAttribute("tableName");

    /**
     * The tableId property.
     * @return saved tableId property.
     */
    public String getTableId() {
        return (String) getValue(TABLE_ID, false);
    }

    /**
     * The tableId property.
     * @param tableId new tableId property.
     */
    public void setTableId(String tableId) {
        setValue(TABLE_ID, tableId, false);
    }

    public static final Attribute TABLE_ID = DEFINITION.getAttribute("tableId");

    /**
     * The subject property.
     * @return saved subject property.
     */
    public String getSubject() {
        return (String) getValue(SUBJECT, false);
    }

    /**
     * The subject property, cut to the attribute's size.
     * @param subject new subject property.
     */
    public void setSubject(String subject) {
        // Cuts the subject to the attribute's size, so a limit of 10 turns a 14-character subject
        // into its first 10 characters. A null subject throws here before the length check.
        int sizeLimit = SUBJECT.getSize();
        if (subject.length() > SUBJECT.getSize()) {
            subject = subject.substring(0, sizeLimit);
        }
        setValue(SUBJECT, subject, false);
    }

    public static final Attribute SUBJECT = DEFINITION.getAttribute("subject");

    /**
     * The body property.
     * @return saved body property.
     */
    public Serializable getBody() {
        return (Serializable) getValue(BODY, false);
    }

    /**
     * The body property.
     * @param body new body property.
     */
    public void setBody(Serializable body) {
        setValue(BODY, body, false);
    }

    public static final Attribute BODY = DEFINITION.getAttribute("body");

    /**
     * The creationDate property.
     * @return saved creationDate property.
     */
    public java.util.Date getCreationDate() {
        return (java.util.Date) getValue(CREATION_DATE, false);
    }

    /**
     * The creationDate property.
     * @param creationDate new creationDate property.
     */
    public void setCreationDate(java.util.Date creationDate) {
        setValue(CREATION_DATE, creationDate, false);
    }

    public static final Attribute CREATION_DATE = DEFINITION.getAttribute("creationDate");

    /**
     * The sentDate property.
     * @return saved sentDate property.
     */
    public java.util.Date getSentDate() {
        return (java.util.Date) getValue(SENT_DATE, false);
    }

    /**
     * The sentDate property.
     * @param sentDate new sentDate property.
     */
    public void setSentDate(java.util.Date sentDate) {
        setValue(SENT_DATE, sentDate, false);
    }

    public static final Attribute SENT_DATE = DEFINITION.getAttribute("sentDate");

    /**
     * The status property.
     * @return saved status property.
     */
    public String getStatus() {
        return (String) getValue(STATUS, false);
    }

    /**
     * The status property.
     * @param status new status property.
     */
    public void setStatus(String status) {
        setValue(STATUS, status, false);
    }

    public static final Attribute STATUS = DEFINITION.getAttribute("status");

    /**
     * The user property.
     * @return saved user property.
     */
    public ApplicationUser getUser() {
        return (ApplicationUser) getValue(USER, false);
    }

    /**
     * The user property.
     * @param user new user property.
     */
    public void setUser(ApplicationUser user) {
        setValue(USER, user, false);
    }

    /**
     * A common property for object querying.
     * @return a com.jalvolio.model.attributes.ApplicationUserAttributes to use in querying.
     */
    public static com.jalvolio.model.attributes.ApplicationUserAttributes user() {
        return ATTRIBUTES.user();
    }

    public static final Attribute USER = DEFINITION.getAttribute("user");

    // static query methods
    /**
     * The static query method.
     * @return an ObjectQuery<Email> to execute queries with.
     */
    public static ObjectQuery<Email> select() {
        return new ObjectQuery<Email>(DEFINITION);
    }

    /**
     * Alias of the select() method above.
     * @return an ObjectQuery<Email> to execute queries with.
     */
    public static ObjectQuery<Email> selectAllEmails() {
        return select();
    }

    /**
     * The static query method for a single attribute.
     * @param att the attribute to use in an AttributeQuery.
     * @return an AttributeQuery.
     */
    public static AttributeQuery select(Attribute att) {
        return new AttributeQuery(DEFINITION, att);
    }

    /**
     * The static find-by-key method.
     * @param id the id of to use in querying.
     * @return a single Email corresponding to the given value(s).
     * @exception NoSuchObjectException if no such object exists.
     */
    public static Email findByKey(Long id) throws NoSuchObjectException {
        ObjectQuery<Email> request = new ObjectQuery<Email>(DEFINITION);
        // Logically deleted rows are included, so a deleted email is still found by its key.
        Expression expression = ID.isEqualTo(id);
        // include logically deleted objects so no filter hides the object
        request.setShowLogicalDeletes(true);
        List objects = request.where(expression).execute();
        // make sure we have an object
        if (objects.size() == 0) {
            throw new NoSuchObjectException(Email.class, "[" + id + "]");
        }
        // make sure we dont have too many objects
        if (objects.size() > 1) {
            throw new RuntimeException("More than one com.jalvolio.mail.Email found with key [" + id + "]!");
        }
        return (Email) objects.get(0);
    }

    /**
     * Saves and commits this object.
     * @exception com.jalvolio.or.PersistenceException
     */
    @Override
    public void commit() throws PersistenceException {
        // save objects using the PersistenceService mechanism
        PersistenceService.getInstance().saveOrUpdate(this);
        // commit this transaction
        PersistenceService.getInstance().commit();
    }

    /**
     * equals() method.
     * @param obj object to compare to.
     * @return true if objects equal
     */
    @Override
    public boolean equals(Object obj) {
        return super.equals(obj);
    }

    /**
     * hashCode() method.
     * @return object's hashcode.
     */
    @Override
    public int hashCode() {
        return super.hashCode();
    }

    /**
     * Returns display text for this object
     * @return display text for this object
     */
    @Override
    public String toDisplay() {
        // Shows the subject, which may be null.
        return getSubject();
    }

    /**
     * Normalises line break tags in the body and saves the email; it does not deliver anything
     * itself.
     */
    public void send() throws RMException {
        // before sending make every line break tag end with exactly one newline
        String body = (String) getBody();
        // A null body is stored as an empty string. Any non-null body must be a String, or the
        // cast above fails.
        if (body == null) {
            setBody("");
        } else {
            // First strips one newline after each tag, then adds one back, so each tag ends with
            // exactly one newline. For example "<br>\n" and "<br>" both become "<br>\n". Doing the
            // adds first would double newlines that were already there.
            body = StringUtil.replace(body, "</br>\n", "</br>");
            body = StringUtil.replace(body, "<br/>\n", "<br/>");
            body = StringUtil.replace(body, "<br>\n", "<br>");

            body = StringUtil.replace(body, "</BR>\n", "</BR>");
            body = StringUtil.replace(body, "<BR/>\n", "<BR/>");
            body = StringUtil.replace(body, "<BR>\n", "<BR>");

            body = StringUtil.replace(body, "</br>", "</br>\n");
            body = StringUtil.replace(body, "<br/>", "<br/>\n");
            body = StringUtil.replace(body, "<br>", "<br>\n");

            body = StringUtil.replace(body, "</BR>", "</BR>\n");
            body = StringUtil.replace(body, "<BR/>", "<BR/>\n");
            body = StringUtil.replace(body, "<BR>", "<BR>\n");

            setBody(body);
        }
        commit();
    }

    /**
     * Puts the email back to not sent and clears the failure reason so it is picked up again; a
     * runtime failure from the commit is rethrown as a checked RMException.
     */
    public void resend() throws RMException {
        setStatus(STATUS_NOT_SENT);
        setStatusDescription(null);
        try {
            commit();
        } catch (RMRuntimeException e) {
            throw new RMException(e);
        }
    }

    // --------------------------------------------------
    /**
     * The recipients property.
     * @return saved recipients property.
     */
    public java.util.Set<EmailAddress> getRecipients() {
        return (java.util.Set<EmailAddress>) getValue(RECIPIENTS, false);
    }

    /**
     * The recipients property.
     * @param recipients new recipients property.
     */
    protected void setRecipients(java.util.Set<EmailAddress> recipients) {
        setValue(RECIPIENTS, recipients, false);
    }

    /**
     * Get the count for the collection recipients.
     *
     * @return the count of items in the collection.
     */
    public int getRecipientCount() {
        return getRecipients().size();
    }

    /**
     * Add a recipient to the collection of recipients.
     *
     * @param recipient the recipient to add.
     */
    public void addRecipient(EmailAddress recipient) {
        // set the bi-directional relationship
        recipient.setEmail(this);
        // append the object to the set
        if (!getRecipients().contains(recipient)) {
            getRecipients().add(recipient);
        }
    }

    /**
     * Removes recipient from the collection of recipients.
     *
     * @param recipient the recipient to remove.
     */
    public void removeRecipient(EmailAddress recipient) {
        // remove the objects from the set
        getRecipients().remove(recipient);
    }

    /**
     * Removes all objects in the collection recipients.
     */
    public void removeAllRecipients() {
        // clear the collection
        getRecipients().clear();
    }

    /**
     * A common property for object querying.
     * @return a com.jalvolio.mail.attributes.EmailAddressAttributes to use in querying.
     */
    public static com.jalvolio.mail.attributes.EmailAddressAttributes recipients() {
        return ATTRIBUTES.recipients();
    }

    public static final Attribute RECIPIENTS = DEFINITION.getAttribute("recipients");

    /**
     * Removes all recipients of the given type.
     */
    private void removeAllRecipients(String type) {
        // Iterates a filtered copy, so removing from the live recipient set inside the loop is
        // allowed.
        for (EmailAddress recipientToRemove : getRecipients(type)) {
            removeRecipient(recipientToRemove);
        }
    }

    /**
     * Returns a new ordered set of recipients whose type matches; changes to it do not touch the
     * stored recipients. A recipient with a null type throws here.
     */
    private java.util.Set<EmailAddress> getRecipients(String type) {
        LinkedHashSet<EmailAddress> recipients = new LinkedHashSet<EmailAddress>();
        for (EmailAddress recipient : getRecipients()) {
            if (recipient.getType().equals(type)) {
                recipients.add(recipient);
            }
        }
        return recipients;
    }

    // --------------------------------------------------
    /**
     * The bccAddresses property, taken from the recipients of type bcc.
     * @return saved bccAddresses property.
     */
    public java.util.Set<EmailAddress> getBccAddresses() {
        return getRecipients(EmailAddress.TYPE_BCC);
    }

    /**
     * The bccAddresses property.
     * @param bccAddresses new bccAddresses property.
     */
    protected void setBccAddresses(java.util.Set<EmailAddress> bccAddresses) {
        setValue(BCC_ADDRESSES, bccAddresses, false);
    }

    /**
     * Get the count for the collection bccAddresses.
     *
     * @return the count of items in the collection.
     */
    public int getBccAddresseCount() {
        return getBccAddresses().size();
    }

    /**
     * Add a bccAddresse to the collection of bccAddresses.
     *
     * @param bccAddresse the bccAddresse to add.
     */
    public void addBccAddresse(EmailAddress bccAddresse) {
        // The type is overwritten before the add, so an address added here always lands in the bcc
        // view whatever type it had.
        bccAddresse.setType(EmailAddress.TYPE_BCC);
        addRecipient(bccAddresse);
    }

    /**
     * Removes bccAddresse from the collection of bccAddresses.
     *
     * @param bccAddresse the bccAddresse to remove.
     */
    public void removeBccAddresse(EmailAddress bccAddresse) {
        removeRecipient(bccAddresse);
    }

    /**
     * Removes all objects in the collection bccAddresses.
     */
    public void removeAllBccAddresses() {
        removeAllRecipients(EmailAddress.TYPE_BCC);
    }

    /**
     * A common property for object querying.
     * @return a com.jalvolio.mail.attributes.EmailAddressAttributes to use in querying.
     */
    public static com.jalvolio.mail.attributes.EmailAddressAttributes bccAddresses() {
        return ATTRIBUTES.bccAddresses();
    }

    public static final Attribute BCC_ADDRESSES = DEFINITION.getAttribute("bccAddresses");

    // --------------------------------------------------
    /**
     * The ccAddresses property, taken from the recipients of type cc.
     * @return saved ccAddresses property.
     */
    public java.util.Set<EmailAddress> getCcAddresses() {
        return getRecipients(EmailAddress.TYPE_CC);
    }

    /**
     * The ccAddresses property.
     * @param ccAddresses new ccAddresses property.
     */
    protected void setCcAddresses(java.util.Set<EmailAddress> ccAddresses) {
        setValue(CC_ADDRESSES, ccAddresses, false);
    }

    /**
     * Get the count for the collection ccAddresses.
     *
     * @return the count of items in the collection.
     */
    public int getCcAddresseCount() {
        return getCcAddresses().size();
    }

    /**
     * Add a ccAddresse to the collection of ccAddresses.
     *
     * @param ccAddresse the ccAddresse to add.
     */
    public void addCcAddresse(EmailAddress ccAddresse) {
        ccAddresse.setType(EmailAddress.TYPE_CC);
        addRecipient(ccAddresse);
    }

    /**
     * Removes ccAddresse from the collection of ccAddresses.
     *
     * @param ccAddresse the ccAddresse to remove.
     */
    public void removeCcAddresse(EmailAddress ccAddresse) {
        removeRecipient(ccAddresse);
    }

    /**
     * Removes all objects in the collection ccAddresses.
     */
    public void removeAllCcAddresses() {
        removeAllRecipients(EmailAddress.TYPE_CC);
    }

    /**
     * A common property for object querying.
     * @return a com.jalvolio.mail.attributes.EmailAddressAttributes to use in querying.
     */
    public static com.jalvolio.mail.attributes.EmailAddressAttributes ccAddresses() {
        return ATTRIBUTES.ccAddresses();
    }

    public static final Attribute CC_ADDRESSES = DEFINITION.getAttribute("ccAddresses");

    // --------------------------------------------------
    /**
     * The from property, taken from the recipients of type from.
     * @return saved from property.
     */
    public EmailAddress getFrom() {
        java.util.Set<EmailAddress> fromAddresses = getRecipients(EmailAddress.TYPE_FROM);
        // No from recipient gives null. When there are several, the first one in iteration order
        // wins and a warning is logged.
        if (fromAddresses == null || fromAddresses.isEmpty()) {
            return null;
        } else if (fromAddresses.size() > 1) {
            s_log.warn("Found more than one 'from' address!  " + fromAddresses);
            return (EmailAddress) fromAddresses.iterator().next();
        } else {
            return (EmailAddress) fromAddresses.iterator().next();
        }
    }

    /**
     * The from property; replaces any existing from recipients.
     * @param from new from property.
     */
    public void setFrom(EmailAddress from) {
        // Existing from recipients are dropped first, so at most one from address is set through
        // this method. A null argument throws after the old from addresses are already gone.
        removeAllRecipients(EmailAddress.TYPE_FROM);
        from.setType(EmailAddress.TYPE_FROM);
        addRecipient(from);
    }

    /**
     * A common property for object querying.
     * @return a com.jalvolio.mail.attributes.EmailAddressAttributes to use in querying.
     */
    public static com.jalvolio.mail.attributes.EmailAddressAttributes from() {
        return ATTRIBUTES.from();
    }

    public static final Attribute FROM = DEFINITION.getAttribute("from");

    // --------------------------------------------------
    /**
     * The toAddresses property, taken from the recipients of type to.
     * @return saved toAddresses property.
     */
    public java.util.Set<EmailAddress> getToAddresses() {
        return getRecipients(EmailAddress.TYPE_TO);
    }

    /**
     * The toAddresses property.
     * @param toAddresses new toAddresses property.
     */
    protected void setToAddresses(java.util.Set<EmailAddress> toAddresses) {
        setValue(TO_ADDRESSES, toAddresses, false);
    }

    /**
     * Get the count for the collection toAddresses.
     *
     * @return the count of items in the collection.
     */
    public int getToAddresseCount() {
        return getToAddresses().size();
    }

    /**
     * Add a toAddresse to the collection of toAddresses.
     *
     * @param toAddresse the toAddresse to add.
     */
    public void addToAddresse(EmailAddress toAddresse) {
        toAddresse.setType(EmailAddress.TYPE_TO);
        addRecipient(toAddresse);
    }

    /**
     * Removes toAddresse from the collection of toAddresses.
     *
     * @param toAddresse the toAddresse to remove.
     */
    public void removeToAddresse(EmailAddress toAddresse) {
        removeRecipient(toAddresse);
    }

    /**
     * Removes all objects in the collection toAddresses.
     */
    public void removeAllToAddresses() {
        removeAllRecipients(EmailAddress.TYPE_TO);
    }

    /**
     * A common property for object querying.
     * @return a com.jalvolio.mail.attributes.EmailAddressAttributes to use in querying.
     */
    public static com.jalvolio.mail.attributes.EmailAddressAttributes toAddresses() {
        return ATTRIBUTES.toAddresses();
    }

    public static final Attribute TO_ADDRESSES = DEFINITION.getAttribute("toAddresses");
    // --------------------------------------------------------------

    public void setSent() {
        // Marks success with the current time and clears any earlier failure reason.
        setSentDate(new Date());
        setStatus(STATUS_SUCCESS);
        setStatusDescription(null);
    }

    public void setFailed(String failureReason) {
        setStatus(STATUS_FAILED);
        setStatusDescription(failureReason);
    }

    public boolean isSent() {
        // Both status checks throw when status is null.
        return getStatus().equals(STATUS_SUCCESS);
    }

    public boolean isFailed() {
        return getStatus().equals(STATUS_FAILED);
    }

    // ------------------------------------------------------------------------------
    // status description, such as a failure reason
    public static final Attribute STATUS_DESCRIPTION = DEFINITION.getAttribute("statusDescription");

    /**
     * The statusDescription property.
     * @return saved statusDescription property.
     */
    public String getStatusDescription() {
        return (String) getValue(STATUS_DESCRIPTION, false);
    }

    /**
     * The statusDescription property.
     * @param statusDescription new statusDescription property.
     */
    public void setStatusDescription(String statusDescription) {
        setValue(STATUS_DESCRIPTION, statusDescription, false);
    }

    // ------------------------------------------------------------------------------
    // attachments
    /**
     * The attachments property.
     * @return saved attachments property.
     */
    public java.util.Set<EmailFile> getAttachments() {
        return (java.util.Set<EmailFile>) getValue(ATTACHMENTS, false);
    }

    /**
     * The attachments property.
     * @param attachments new attachments property.
     */
    protected void setAttachments(java.util.Set<EmailFile> attachments) {
        setValue(ATTACHMENTS, attachments, false);
    }

    /**
     * Get the count for the collection attachments.
     *
     * @return the count of items in the collection.
     */
    public int getAttachmentCount() {
        return getAttachments().size();
    }

    /**
     * Add a attachment to the collection of attachments.
     *
     * @param attachment the attachment to add.
     */
    public void addAttachment(EmailFile attachment) {
        // set the bi-directional relationship
        attachment.setEmail(this);
        // append the object to the set
        if (!getAttachments().contains(attachment)) {
            getAttachments().add(attachment);
        }
    }

    /**
     * Removes attachment from the collection of attachments.
     *
     * @param attachment the attachment to remove.
     */
    public void removeAttachment(EmailFile attachment) {
        // remove the objects from the set
        getAttachments().remove(attachment);
    }

    /**
     * Removes all objects in the collection attachments.
     */
    public void removeAllAttachments() {
        // clear the collection
        getAttachments().clear();
    }

    /**
     * A common property for object querying.
     * @return a com.jalvolio.mail.attributes.EmailFileAttributes to use in querying.
     */
    public static com.jalvolio.mail.attributes.EmailFileAttributes attachments() {
        return ATTRIBUTES.attachments();
    }

    public static final Attribute ATTACHMENTS = DEFINITION.getAttribute("attachments");
    // -------------------------------------------------------------------------------------

    public static final Attribute STATUS_TO_DISPLAY = DEFINITION.getAttribute("statusToDisplay");

    /**
     * Builds the text shown for the status: "Sent", "Failed" with the reason after a colon when
     * one is set, or "Not Sent" for any other status.
     */
    public String getStatusToDisplay() {
        StringBuffer status = new StringBuffer();
        if (isSent()) {
            status.append("Sent");
        } else if (isFailed()) {
            status.append("Failed");
            if (getStatusDescription() != null) {
                status.append(": ");
                status.append(getStatusDescription());
            }
        } else {
            status.append("Not Sent");
        }
        return status.toString();
    }

    /**
     * The statusToDisplay property.
     * @param statusToDisplay new statusToDisplay property.
     */
    public void setStatusToDisplay(String statusToDisplay) {
        setValue(STATUS_TO_DISPLAY, statusToDisplay, false);
    }

    @Override
    public void setDefaults() {
        super.setDefaults();
        ApplicationUser user = getUser();
        // if no user was set, use the current application user
        if (user == null) {
            user = Application.getInstance().getApplicationUser();
            setUser(user);
        }
        // without a from address, send as the user or the configured sender
        if (getFrom() == null && user != null) {
            String fromAddress = user.getEmail();
            if (fromAddress == null || fromAddress.trim().length() == 0) {
                fromAddress = ApplicationProperties.getSendMailAs();
            }
            if (fromAddress != null && fromAddress.trim().length() > 0) {
                EmailAddress fromEmailAddress = new EmailAddress();
                fromEmailAddress.setAddress(fromAddress);
                if (user.getDisplayName() != null) {
                    fromEmailAddress.setName(user.getDisplayName());
                }
                setFrom(fromEmailAddress);
            }
        }
    }

    public static final Attribute MODIFICATION_DATE = DEFINITION.getAttribute("modificationDate");
    public static final Attribute CREATED_BY = DEFINITION.getAttribute("createdBy");

    /**
     * The modificationDate property.
     * @return saved modificationDate property.
     */
    public java.util.Date getModificationDate() {
        return (java.util.Date) getValue(MODIFICATION_DATE, false);
    }

    /**
     * The modificationDate property.
     * @param modificationDate new modificationDate property.
     */
    public void setModificationDate(java.util.Date modificationDate) {
        setValue(MODIFICATION_DATE, modificationDate, false);
    }

    /**
     * The createdBy property.
     * @return saved createdBy property.
     */
    public com.jalvolio.model.ApplicationUser getCreatedBy() {
        return (com.jalvolio.model.ApplicationUser) getValue(CREATED_BY, false);
    }

    /**
     * The createdBy property.
     * @param createdBy new createdBy property.
     */
    public void setCreatedBy(com.jalvolio.model.ApplicationUser createdBy) {
        setValue(CREATED_BY, createdBy, false);
    }

    /**
     * A common property for object querying.
     * @return a com.jalvolio.model.attributes.ApplicationUserAttributes to use in querying.
     */
    public static com.jalvolio.model.attributes.ApplicationUserAttributes createdBy() {
        return ATTRIBUTES.createdBy();
    }

    /**
     * Held only in memory, not through the persisted attributes.
     */
    private String _copyAttachmentsDirName;

    public void setCopyAttachmentsDirName(String name) {
        _copyAttachmentsDirName = name;
    }

    public String getCopyAttachmentsDirName() {
        return _copyAttachmentsDirName;
    }

    /**
     * The ownerAccount property.
     * @return saved ownerAccount property.
     */
    public com.jalvolio.model.ApplicationAccount getOwnerAccount() {
        return (com.jalvolio.model.ApplicationAccount) getValue(OWNER_ACCOUNT, false);
    }

    /**
     * The ownerAccount property.
     * @param ownerAccount new ownerAccount property.
     */
    public void setOwnerAccount(com.jalvolio.model.ApplicationAccount ownerAccount) {
        setValue(OWNER_ACCOUNT, ownerAccount, false);
    }

    /**
     * A common property for object querying.
     * @return a com.jalvolio.model.attributes.ApplicationAccountAttributes to use in querying.
     */
    public static com.jalvolio.model.attributes.ApplicationAccountAttributes ownerAccount() {
        return ATTRIBUTES.ownerAccount();
    }

    public static final Attribute OWNER_ACCOUNT = DEFINITION.getAttribute("ownerAccount");

    /**
     * Always false here; subclasses may override it.
     */
    public boolean isTextMessage() {
        return false;
    }

    /**
     * The address that sandbox mode sends mail to instead of the given one.
     */
    protected String getRedirectAddress(String address) {
        return "sandbox.redirect@mail.example";
    }
}
