/*
 * Defines a persistent e-mail record that holds a message's subject, body, sending status, owner
 * and addresses. Nearly every property is read and written through the inherited
 * getValue/setValue, keyed by Attribute constants that are resolved from the metadata definition
 * when the class loads. The from, to, cc and bcc addresses are all kept in one recipients set,
 * each tagged with a type string; the typed getters filter that set on every call. send() rewrites
 * line breaks in the body and saves the record. setSent, setFailed and resend move the status
 * among three string constants, and setDefaults fills in the user and the from address when they
 * are missing.
 */
package com.jalvolio.mail;

import com.jalvolio.config.ApplicationProperties;
import com.jalvolio.exception.RMException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.log.Logger;
import com.jalvolio.mail.attributes.EmailAddressAttributes;
import com.jalvolio.mail.attributes.EmailAttributes;
import com.jalvolio.mail.attributes.EmailFileAttributes;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.MetadataManager;
import com.jalvolio.model.ApplicationAccount;
import com.jalvolio.model.ApplicationUser;
import com.jalvolio.model.attributes.ApplicationAccountAttributes;
import com.jalvolio.model.attributes.ApplicationUserAttributes;
import com.jalvolio.or.AttributeQuery;
import com.jalvolio.or.NoSuchObjectException;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.ui.app.Application;
import com.jalvolio.util.StringUtil;

import java.io.Serializable;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

public class Email extends Persistent
{
    /**
     * Shared logger; getFrom uses it to warn when more than one 'from' address is present.
     */
    private final static Logger s_log = Logger.getLogger(Email.class.getName());

    /**
     * Stored status values; isSent, isFailed and getStatusToDisplay compare against them with
     * equals.
     */
    public final static String STATUS_NOT_SENT = "notsent";
    public final static String STATUS_SUCCESS = "success";
    public final static String STATUS_FAILED = "failed";

    /**
     * Must be declared before the Attribute constants below, because static initialisers run in
     * textual order and each constant reads its attribute from DEFINITION.
     */
    public final static BusinessObjectDefinition<Email> DEFINITION =
        (BusinessObjectDefinition<Email>) MetadataManager.getInstance().getType(Email.class.getName());

    /**
     * Shared holder for the nested attribute descriptors that the static helpers such as user()
     * and recipients() return.
     */
    private final static EmailAttributes ATTRIBUTES = new EmailAttributes();

    public final static Attribute ID = DEFINITION.getAttribute("id");
    public final static Attribute TABLE_NAME = DEFINITION.getAttribute("tableName");
    public final static Attribute TABLE_ID = DEFINITION.getAttribute("tableId");
    public final static Attribute SUBJECT = DEFINITION.getAttribute("subject");
    public final static Attribute BODY = DEFINITION.getAttribute("body");
    public final static Attribute CREATION_DATE = DEFINITION.getAttribute("creationDate");
    public final static Attribute SENT_DATE = DEFINITION.getAttribute("sentDate");
    public final static Attribute STATUS = DEFINITION.getAttribute("status");
    public final static Attribute USER = DEFINITION.getAttribute("user");
    public final static Attribute RECIPIENTS = DEFINITION.getAttribute("recipients");
    public final static Attribute BCC_ADDRESSES = DEFINITION.getAttribute("bccAddresses");
    public final static Attribute CC_ADDRESSES = DEFINITION.getAttribute("ccAddresses");
    public final static Attribute FROM = DEFINITION.getAttribute("from");
    public final static Attribute TO_ADDRESSES = DEFINITION.getAttribute("toAddresses");
    public final static Attribute STATUS_DESCRIPTION = DEFINITION.getAttribute("statusDescription");
    public final static Attribute ATTACHMENTS = DEFINITION.getAttribute("attachments");
    public final static Attribute STATUS_TO_DISPLAY = DEFINITION.getAttribute("statusToDisplay");
    public final static Attribute MODIFICATION_DATE = DEFINITION.getAttribute("modificationDate");
    public final static Attribute CREATED_BY = DEFINITION.getAttribute("createdBy");
    public final static Attribute OWNER_ACCOUNT = DEFINITION.getAttribute("ownerAccount");

    /**
     * Kept in a plain field, unlike the other properties, which go through setValue.
     */
    private Long _id;

    /**
     * Plain field outside the metadata attributes; only its own getter and setter read or write
     * it.
     */
    private String _copyAttachmentsDirName;


///////////////////////////////////////////////////////////////////////////
// CONSTRUCTOR
///////////////////////////////////////////////////////////////////////////
    protected Email()
    {
    }


///////////////////////////////////////////////////////////////////////////
// PROPERTIES
///////////////////////////////////////////////////////////////////////////
    public Long getId ()
    {
        return _id;
    }


    public void setId (Long id)
    {
        _id = id;
    }


    public String getTableName ()
    {
        return (String) getValue(TABLE_NAME, false);
    }


    public void setTableName (String tableName)
    {
        setValue(TABLE_NAME, tableName, false);
    }


    public String getTableId ()
    {
        return (String) getValue(TABLE_ID, false);
    }


    public void setTableId (String tableId)
    {
        setValue(TABLE_ID, tableId, false);
    }


    public String getSubject ()
    {
        return (String) getValue(SUBJECT, false);
    }


    public void setSubject (String subject)
    {
        // Truncate the subject length if it's too long.
        int sizeLimit = SUBJECT.getSize();
        // The subject must be non-null, because length() is called on it. A value longer than the
        // attribute size is cut to its first sizeLimit characters; for example, with a size of 10,
        // "Quarterly report" is stored as "Quarterly ".
        if (subject.length() > SUBJECT.getSize())
        {
            subject = subject.substring(0, sizeLimit);
        }

        setValue(SUBJECT, subject, false);
    }


    public Serializable getBody ()
    {
        // The value is typed Serializable here, but send() casts it to String.
        return (Serializable) getValue(BODY, false);
    }


    public void setBody (Serializable body)
    {
        setValue(BODY, body, false);
    }


    public Date getCreationDate()
    {
        return (Date) getValue(CREATION_DATE, false);
    }


    public void setCreationDate(Date creationDate)
    {
        setValue(CREATION_DATE, creationDate, false);
    }


    public Date getSentDate ()
    {
        return (Date) getValue(SENT_DATE, false);
    }


    public void setSentDate (Date sentDate)
    {
        setValue(SENT_DATE, sentDate, false);
    }


    public String getStatus ()
    {
        return (String) getValue(STATUS, false);
    }


    public void setStatus (String status)
    {
        setValue(STATUS, status, false);
    }


    public ApplicationUser getUser ()
    {
        return (ApplicationUser) getValue(USER, false);
    }


    public void setUser (ApplicationUser user)
    {
        setValue(USER, user, false);
    }


    /**
     * Returns the user descriptor from the shared attribute holder rather than a value from this
     * instance.
     */
    public static ApplicationUserAttributes user()
    {
        return ATTRIBUTES.user();
    }


///////////////////////////////////////////////////////////////////////////
// STATIC METHODS
///////////////////////////////////////////////////////////////////////////
    public static ObjectQuery<Email> select()
    {
        // Each call builds a new query over the Email definition; the caller adds conditions and
        // runs it.
        return new ObjectQuery<Email>(DEFINITION);
    }


    public static ObjectQuery<Email> selectAllEmails()
    {
        return select();
    }


    public static AttributeQuery select(Attribute attribute)
    {
        return new AttributeQuery(DEFINITION, attribute);
    }


    public static Email findByKey(Long id) throws NoSuchObjectException
    {
        // Logically deleted rows are included, so an id whose record was marked deleted is still
        // found.
        ObjectQuery request = new ObjectQuery<Email>(DEFINITION);
        Expression expression = ID.isEqualTo(id);
        request.setShowLogicalDeletes(true);

        List objects = request.where(expression).execute();

        // No match raises NoSuchObjectException, which carries the id in brackets, and more than
        // one match raises an unchecked exception. Only a single row reaches the cast below.
        if (objects.size() == 0)
        {
            throw new NoSuchObjectException(Email.class, "[" + id + "]");
        }
        else if (objects.size() > 1)
        {
            throw new RuntimeException(
                "More than one " +
                Email.class.getName() +
                " found with key [" +
                id +
                "]" +
                "!"
            );
        }

        return (Email) objects.get(0);
    }


///////////////////////////////////////////////////////////////////////////
// STANDARD METHODS
///////////////////////////////////////////////////////////////////////////
    public boolean equals (Object o)
    {
        // Equality and hashing are left to Persistent. Recipient and attachment sets depend on
        // them for contains and remove.
        return super.equals(o);
    }


    public int hashCode()
    {
        return super.hashCode();
    }


    @Override
    public String toDisplay ()
    {
        // The subject serves as the display text.
        return getSubject();
    }


///////////////////////////////////////////////////////////////////////////
// BUSINESS METHODS
///////////////////////////////////////////////////////////////////////////

    @Transactional(propagation=Propagation.REQUIRED, rollbackFor={Throwable.class})
    public void send() throws RMException
    {
        // A null body is replaced with an empty string so the saved record always has a body. Any
        // other body is normalised through the replacement passes that follow.
        String body = (String) getBody();
        if (body == null)
        {
            setBody("");
        }
        else
        {
            // Each bare newline becomes "<br/>". The later passes then add a newline after every
            // br tag in the listed spellings, so "a\nb" ends up as "a<br/>\nb" and "x<BR>y" as
            // "x<BR>\ny".
            body = StringUtil.replace(body, "\n", "<br/>");
            body = StringUtil.replace(body, "</br>\n", "</br>");
            body = StringUtil.replace(body, "<br/>\n", "<br/>");
            body = StringUtil.replace(body, "<br>\n", "<br>");

            body = StringUtil.replace(body, "</BR>\n", "</BR>");
            body = StringUtil.replace(body, "<BR/>\n", "<BR/>");
            body = StringUtil.replace(body, "<BR>\n", "<BR>");

            // The three spellings are replaced in this order because none of them contains
            // another; the replacement for "<br>" therefore never matches inside "<br/>" or
            // "</br>".
            body = StringUtil.replace(body, "</br>", "</br>\n");
            body = StringUtil.replace(body, "<br/>", "<br/>\n");
            body = StringUtil.replace(body, "<br>", "<br>\n");

            body = StringUtil.replace(body, "</BR>", "</BR>\n");
            body = StringUtil.replace(body, "<BR/>", "<BR/>\n");
            body = StringUtil.replace(body, "<BR>", "<BR>\n");

            setBody(body);
        }
        // Persists the record inside the REQUIRED transaction. A Throwable raised here rolls the
        // transaction back, as the rollbackFor setting specifies. The status is not changed by
        // this method.
        doSaveOrUpdate();
    }

  @Transactional(propagation=Propagation.REQUIRED, rollbackFor={Throwable.class})
  public void resend() throws RMException
  {
      // Only resets the status to not sent and clears the failure text. Unlike send(), it does not
      // call doSaveOrUpdate.
      setStatus(STATUS_NOT_SENT);
      setStatusDescription(null);
  }

    public int getRecipientCount()
    {
        return getRecipients().size();
    }


    public void addRecipient(EmailAddress recipient)
    {
        // The back-reference is set before the duplicate check, so even an address that is already
        // present gets this email assigned. The check relies on EmailAddress equality.
        recipient.setEmail(this);
        if (!getRecipients().contains(recipient))
        {
            getRecipients().add(recipient);
        }
    }


    public void removeRecipient(EmailAddress recipient)
    {
        getRecipients().remove(recipient);
    }


    public void removeAllRecipients()
    {
        getRecipients().clear();
    }


    public Set<EmailAddress> getRecipients()
    {
        return (Set<EmailAddress>) getValue(RECIPIENTS, false);
    }


    protected void setRecipients(Set<EmailAddress> recipients)
    {
        setValue(RECIPIENTS, recipients, false);
    }


    public static EmailAddressAttributes recipients()
    {
        return ATTRIBUTES.recipients();
    }


    private void removeAllRecipients(String type)
    {
        // Iterates a filtered copy, not the live set, so removing from the live set inside the
        // loop does not disturb the iteration.
        for (EmailAddress recipientToRemove : getRecipients(type))
        {
            removeRecipient(recipientToRemove);
        }
    }


	@Transactional(rollbackFor={Throwable.class})
    private Set<EmailAddress> getRecipients(String type)
    {
		// Builds a new LinkedHashSet on each call. It keeps the order of the underlying recipients
		// set and is detached from it, so adding to the returned set does not add a recipient.
		// Every recipient must have a non-null type, because equals is called on it.
		Set<EmailAddress> recipients = new LinkedHashSet<EmailAddress>();
		for (EmailAddress recipient : getRecipients())
		{
			if (recipient.getType().equals(type))
			{
				recipients.add(recipient);
			}
		}
		return recipients;
    }

    public int getBccAddresseCount()
    {
        // Counts by filtering the full recipients set, so the cost grows with the total number of
        // recipients.
        return getBccAddresses().size();
    }


    public void addBccAddresse(EmailAddress bccAddresse)
    {
        // Tagging the address with its type before adding it is what places it in the bcc view;
        // the same pattern holds for cc, to and from.
        bccAddresse.setType("bcc");
        addRecipient(bccAddresse);
    }


    public void removeBccAddresse(EmailAddress bccAddresse)
    {
        // NOTE: bccAddress has the type 'bcc', so removeRecipient will
        //       remove it from there as well as the getBccAddresses() set.
        removeRecipient(bccAddresse);
    }


    public void removeAllBccAddresses()
    {
        removeAllRecipients("bcc");
    }


    public Set<EmailAddress> getBccAddresses()
    {
        return getRecipients("bcc");
    }


    protected void setBccAddresses(Set<EmailAddress> bccAddresses)
    {
        // Stores a separate attribute, while getBccAddresses reads from recipients filtered by
        // type instead.
        setValue(BCC_ADDRESSES, bccAddresses, false);
    }


    public int getCcAddresseCount()
    {
        return getCcAddresses().size();
    }


    public void addCcAddresse(EmailAddress ccAddresse)
    {
        ccAddresse.setType("cc");
        addRecipient(ccAddresse);
    }


    public void removeCcAddresse(EmailAddress ccAddresse)
    {
        // NOTE: ccAddress has the type 'cc', so removeRecipient will
        //       remove it from there as well as the getCcAddresses() set.
        removeRecipient(ccAddresse);
    }


    public void removeAllCcAddresses()
    {
        removeAllRecipients("cc");
    }


    public Set<EmailAddress> getCcAddresses()
    {
        return getRecipients("cc");
    }


    protected void setCcAddresses(Set<EmailAddress> ccAddresses)
    {
        setValue(CC_ADDRESSES, ccAddresses, false);
    }


    public EmailAddress getFrom()
    {
        Set<EmailAddress> fromAddresses = getRecipients("from");
        // When several 'from' entries exist, a warning is logged and the first one in recipient
        // order is returned. No 'from' entry gives null.
        if (fromAddresses != null && !fromAddresses.isEmpty())
        {
            if (fromAddresses.size() > 1)
            {
                s_log.warn("Found more than one 'from' address!  " + fromAddresses);
                return fromAddresses.iterator().next();
            }
            return fromAddresses.iterator().next();
        }
        return null;
    }


    public void setFrom(EmailAddress from)
    {
        // Existing 'from' entries are removed first, so this path leaves exactly one. The argument
        // must be non-null, because its type is set before it is added.
        removeAllRecipients("from");
        from.setType("from");
        addRecipient(from);
    }


    public int getToAddresseCount()
    {
        return getToAddresses().size();
    }


    public void addToAddresse(EmailAddress toAddresse)
    {
        toAddresse.setType("to");
        addRecipient(toAddresse);
    }


    public void removeToAddresse(EmailAddress toAddresse)
    {
        // NOTE: toAddress has the type 'to', so removeRecipient will
        //       remove it from there as well as the getToAddresses() set.
        removeRecipient(toAddresse);
    }


    public void removeAllToAddresses()
    {
        removeAllRecipients("to");
    }


    public Set<EmailAddress> getToAddresses()
    {
        return getRecipients("to");
    }


    protected void setToAddresses(Set<EmailAddress> toAddresses)
    {
        setValue(TO_ADDRESSES, toAddresses, false);
    }


    public static EmailAddressAttributes bccAddresses()
    {
        return ATTRIBUTES.bccAddresses();
    }


    public static EmailAddressAttributes ccAddresses()
    {
        return ATTRIBUTES.ccAddresses();
    }


    public static EmailAddressAttributes from()
    {
        return ATTRIBUTES.from();
    }


    public static EmailAddressAttributes toAddresses()
    {
        return ATTRIBUTES.toAddresses();
    }


    public void setSent ()
    {
        // Records the current time as the sent date and clears any earlier failure text.
        setSentDate(new Date());
        setStatus(STATUS_SUCCESS);
        setStatusDescription(null);
    }


    public void setFailed (String failureReason)
    {
        setStatus(STATUS_FAILED);
        // A null reason is allowed; getStatusToDisplay then shows only the failed label.
        setStatusDescription(failureReason);
    }


    public boolean isSent()
    {
        // The status must be non-null, because equals is called on it; isFailed has the same
        // requirement.
        return getStatus().equals(STATUS_SUCCESS);
    }


    public boolean isFailed()
    {
        return getStatus().equals(STATUS_FAILED);
    }


    public String getStatusDescription()
    {
        return (String) getValue(STATUS_DESCRIPTION, false);
    }


    public void setStatusDescription(String statusDescription)
    {
        setValue(STATUS_DESCRIPTION, statusDescription, false);
    }


    public int getAttachmentCount()
    {
        return getAttachments().size();
    }


    public void addAttachment(EmailFile attachment)
    {
        // Same back-reference and duplicate handling as addRecipient, applied to the attachments
        // set.
        attachment.setEmail(this);
        if (!getAttachments().contains(attachment))
        {
            getAttachments().add(attachment);
        }
    }


    public void removeAttachment(EmailFile attachment)
    {
        getAttachments().remove(attachment);
    }


    public void removeAllAttachments()
    {
        getAttachments().clear();
    }


    public Set<EmailFile> getAttachments()
    {
        return (Set<EmailFile>) getValue(ATTACHMENTS, false);
    }


    protected void setAttachments(Set<EmailFile> attachments)
    {
        setValue(ATTACHMENTS, attachments, false);
    }


    public static EmailFileAttributes attachments()
    {
        return ATTRIBUTES.attachments();
    }


    public String getStatusToDisplay()
    {
        // The result is derived from the status fields, not read from the stored STATUS_TO_DISPLAY
        // attribute. For example, a failed email with the description "timeout" yields the
        // translated failed text followed by ": timeout". Any status other than success or failed
        // shows as not sent.
        StringBuffer status = new StringBuffer();
        if (isSent())
        {
            status.append(MessageAdministration.SENT.getTranslatedText());
        }
        else if (isFailed())
        {
            status.append(Message.FAILED.getTranslatedText());
            if (getStatusDescription() != null)
            {
                status.append(": ").append(getStatusDescription());
            }
        }
        else
        {
            status.append(MessageAdministration.NOT_SENT.getTranslatedText());
        }
        return status.toString();
    }


    public void setStatusToDisplay(String statusToDisplay)
    {
        setValue(STATUS_TO_DISPLAY, statusToDisplay, false);
    }


    public void setDefaults ()
    {
        // The inherited defaults run first, and then the user and from address are filled only
        // where they are empty.
        super.setDefaults();

        ApplicationUser user = getUser();
        if (user == null)
        {
            // With no user set, the application's current user becomes the owner. That value may
            // itself be null, in which case the from default below is skipped.
            user = Application.getInstance().getApplicationUser();
            this.setUser(user);
        }

        // Default the from address to the user's e-mail, falling back to the
        // send-mail-as address from the application properties
        if (getFrom() == null && user != null)
        {
            String fromAddress = user.getEmail();
            // An address made only of whitespace counts as missing. If the configured fallback is
            // also blank, no from address is set.
            if (fromAddress == null ||
                fromAddress.trim().length() == 0)
            {
                fromAddress = ApplicationProperties.getSendMailAs();
            }
            if (fromAddress != null &&
                fromAddress.trim().length() > 0)
            {
                EmailAddress fromEmailAddress = new EmailAddress();
                fromEmailAddress.setAddress(fromAddress);
                // The display name is copied only when it is non-null; otherwise the from entry
                // carries the address alone.
                if (user.getDisplayName() != null)
                {
                    fromEmailAddress.setName(user.getDisplayName());
                }
                this.setFrom(fromEmailAddress);
            }
        }
    }


    public Date getModificationDate ()
    {
        return (Date) getValue(MODIFICATION_DATE, false);
    }


    public void setModificationDate (Date modificationDate)
    {
        setValue(MODIFICATION_DATE, modificationDate, false);
    }


    public ApplicationUser getCreatedBy()
    {
        return (ApplicationUser) getValue(CREATED_BY, false);
    }


    public void setCreatedBy(ApplicationUser createdBy)
    {
        setValue(CREATED_BY, createdBy, false);
    }

    public static ApplicationUserAttributes createdBy()
    {
        return ATTRIBUTES.createdBy();
    }

	public void setCopyAttachmentsDirName(String name)
	{
		// Held only on this instance; it goes through no attribute and nothing else in the class
		// reads it.
		_copyAttachmentsDirName = name;
	}

    public String getCopyAttachmentsDirName()
    {
		return _copyAttachmentsDirName;
	}


    public ApplicationAccount getOwnerAccount ()
    {
        // Stored as a metadata attribute like the other properties; ownerAccount() returns its
        // descriptor for the same account.
        return (ApplicationAccount) getValue(OWNER_ACCOUNT, false);
    }

    public void setOwnerAccount (ApplicationAccount ownerAccount)
    {
        setValue(OWNER_ACCOUNT, ownerAccount, false);
    }

    public static ApplicationAccountAttributes ownerAccount()
    {
        return ATTRIBUTES.ownerAccount();
    }


    public boolean isTextMessage()
    {
        return false;
    }


    protected String getRedirectAddress(String address)
    {
        return "redirect@mail.example";
    }
}
