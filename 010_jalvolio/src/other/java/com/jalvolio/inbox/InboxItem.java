package com.jalvolio.inbox;

import com.jalvolio.bpm.BusinessProcess;
import com.jalvolio.bpm.attributes.BusinessProcessAttributes;
import com.jalvolio.config.ApplicationProperties;
import com.jalvolio.exception.RMException;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.inbox.attributes.InboxItemAttributes;
import com.jalvolio.inbox.attributes.InboxItemObjectAttributes;
import com.jalvolio.mail.Email;
import com.jalvolio.mail.EmailAddress;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.MetadataManager;
import com.jalvolio.model.ApplicationAccount;
import com.jalvolio.model.ApplicationUser;
import com.jalvolio.model.attributes.ApplicationUserAttributes;
import com.jalvolio.or.AttributeQuery;
import com.jalvolio.or.NoSuchObjectException;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.personalization.Preference;
import com.jalvolio.personalization.general.SendEmailForInboxItemsPreference;
import com.jalvolio.personalization.general.SendEmailOnJobCompletionPreference;
import com.jalvolio.system.Node;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.servlet.RequestContext;
import com.jalvolio.util.ClassUtil;
import com.jalvolio.util.StringUtil;

import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Represents an inbox item.
 */
 
public class InboxItem
       extends Persistent {
    
    // ==================================================
    // STATIC DATA
    // ==================================================

    //Inbox Status
    public static final String STATUS_COMPLETE                           = "complete";
    public static final String STATUS_READ                               = "read";
    public static final String STATUS_UNREAD                             = "unread";
    
    //INBOX TYPE
    public static final String TYPE_MESSAGE                              = "msg";
    public static final String TYPE_MDM_SERVICE                          = "mdm";
    public static final String TYPE_NOTIFICATION                         = "notify";
    public static final String TYPE_TASK                                 = "task";
    public static final String TYPE_WARNING                              = "warning";
    public static final String TYPE_ERROR                              	 = "error";
    public static final String TYPE_NOTIFY_PASSWORD_RESET                = "password";

    
    public static final Preference PREFERENCE_SEND_EMAIL =
        new SendEmailForInboxItemsPreference();
        
    public static final Preference PREFERENCE_SEND_EMAIL_ON_JOB_COMPLETION =
        new SendEmailOnJobCompletionPreference();

                                            
    /**
     * Resolved once, by class name, when the class loads. Every Attribute constant below is read
     * from it, so it must stay declared before them.
     */
    public static final BusinessObjectDefinition<InboxItem>     DEFINITION =
        (BusinessObjectDefinition<InboxItem>)MetadataManager.getInstance().getType("com.jalvolio.inbox.InboxItem");
    private static final InboxItemAttributes                    ATTRIBUTES =
        new InboxItemAttributes();
                                        
    /**
     * These handles serve both getValue/setValue on an instance and building query expressions
     * such as ID.isEqualTo(id).
     */
    public static final Attribute ID                            = DEFINITION.getAttribute("id");
    public static final Attribute ACTUAL_COMPLETION_DATE        = DEFINITION.getAttribute("actualCompletionDate");
    public static final Attribute BODY                          = DEFINITION.getAttribute("body");
    public static final Attribute BUSINESS_PROCESS              = DEFINITION.getAttribute("businessProcess");
    public static final Attribute CREATED                       = DEFINITION.getAttribute("created");
    public static final Attribute SCHEDULED_COMPLETION_DATE     = DEFINITION.getAttribute("scheduledCompletionDate");
    public static final Attribute STEP_ID                       = DEFINITION.getAttribute("stepId");
    public static final Attribute SUBJECT                       = DEFINITION.getAttribute("subject");

    public static final Attribute FROM                          = DEFINITION.getAttribute("from");
    public static final Attribute TO                            = DEFINITION.getAttribute("to");
    public static final Attribute TYPE                          = DEFINITION.getAttribute("type");

    // ==================================================
    // INSTANCE DATA
    // ==================================================

    private Long _id; 

    // ==================================================
    // CONSTRUCTION
    // ==================================================
        
    protected InboxItem()
    {
    }

    // ==================================================
    // API
    // ==================================================
    
    public Long getId()
    {
        return _id;
    }
    
    public void setId(Long id)
    {
        _id = id;
    }

    /**
     * Returns value of actualCompletionDate.
     */
    public Date getActualCompletionDate()
    {
        return (Date)getValue(ACTUAL_COMPLETION_DATE, false);
    }
    
    /**
     * Sets value of actualCompletionDate.
     */
    public void setActualCompletionDate(Date actualCompletionDate)
    {
        setValue(ACTUAL_COMPLETION_DATE, actualCompletionDate, false);
    }

    /**
     * Returns value of body.
     */
    public String getBody()
    {
        return (String)getValue(BODY, false);
    }
    
    /**
     * Sets value of body.
     */
    public void setBody(String body)
    {
        // Cuts the body to the column size given by metadata. For example, with a size of 4000, a
        // 4100-character body keeps only its first 4000 characters. Callers must pass a non-null
        // body, because length() is called on it.
        int sizeLimit = BODY.getSize();
        if (body.length() > BODY.getSize()) {
            body = body.substring(0, sizeLimit);
        }
        setValue(BODY, body, false);
    }
    
    /**
     * Returns value of businessProcess.
     */
    public BusinessProcess getBusinessProcess()
    {
        return (BusinessProcess)getValue(BUSINESS_PROCESS, false);
    }
    
    /**
     * Sets value of businessProcess.
     */
    public void setBusinessProcess(BusinessProcess businessProcess)
    {
        setValue(BUSINESS_PROCESS, businessProcess, false);
    }
    
    /**
     * Returns value of created.
     */
    public Date getCreated()
    {
        return (Date)getValue(CREATED, false);
    }
    
    /**
     * Sets value of created.
     */
    public void setCreated(Date created)
    {
        setValue(CREATED, created, false);
    }
    
    /**
     * Returns value of scheduledCompletionDate.
     */
    public Date getScheduledCompletionDate()
    {
        return (Date)getValue(SCHEDULED_COMPLETION_DATE, false);
    }
    
    /**
     * Sets value of scheduledCompletionDate.
     */
    public void setScheduledCompletionDate(Date scheduledCompletionDate)
    {
        setValue(SCHEDULED_COMPLETION_DATE, scheduledCompletionDate, false);
    }

    /**
     * Returns value of stepId.
     */
    public Integer getStepId()
    {
        return (Integer)getValue(STEP_ID, false);
    }
    
    /**
     * Sets value of stepId.
     */
    public void setStepId(Integer stepId)
    {
        setValue(STEP_ID, stepId, false);
    }
    
    /**
     * Returns value of subject.
     */
    public String getSubject()
    {
        return (String)getValue(SUBJECT, false);
    }
    
    /**
     * Sets value of subject.
     */
    public void setSubject(String subject)
    {
        // Cuts the subject to its metadata size, the same way the body is cut. The subject must be
        // non-null here.
        int sizeLimit = SUBJECT.getSize();
        if (subject.length() > SUBJECT.getSize()) {
            subject = subject.substring(0, sizeLimit);
        }
        setValue(SUBJECT, subject, false);
    }

    /**
     * Returns the sending user.
     */ 
    public ApplicationUser getFrom()
    {
        return (ApplicationUser)getValue(FROM, false);
    }

    /**
     * Sets the sending user.
     */ 
    public void setFrom(ApplicationUser from)
    {
        setValue(FROM, from, false);
    }

    /**
     * Returns the receiving user.
     */ 
    public ApplicationUser getTo()
    {
        return (ApplicationUser)getValue(TO, false);
    }

    /**
     * Sets the receiving user.
     */ 
    public void setTo(ApplicationUser to)
    {
        setValue(TO, to, false);
    }

    /**
     * Returns value of type.
     */
    public String getType()
    {
        return (String)getValue(TYPE, false);
    }
    
    /**
     * Sets value of type.
     */
    public void setType(String type)
    {
        setValue(TYPE, type, false);
    }

    /**
     * Returns attributes that define the BPM associated with this Inbox Item.
     * This is used for building queries.
     */ 
    public static BusinessProcessAttributes businessProcess()
    {
        return ATTRIBUTES.businessProcess();
    }

    /**
     * Returns attributes that identify fromUser.
     */ 
    public static ApplicationUserAttributes from()
    {
        return ATTRIBUTES.from();
    }

    /**
     * Returns attributes that identify toUser.
     */ 
    public static ApplicationUserAttributes to()
    {
        return ATTRIBUTES.to();
    }
    
    public static ObjectQuery<InboxItem> select()
    {
            return new ObjectQuery<InboxItem>(DEFINITION); 
    }    

    public static AttributeQuery select(Attribute attribute)
    {
            return new AttributeQuery(DEFINITION, attribute); 
    }

    public static InboxItem findByKey(Long id)
        throws NoSuchObjectException
    {
            // Logical deletes are included, so a deleted item can still be found by key. No rows
            // throws NoSuchObjectException, and more than one row throws RuntimeException.
            ObjectQuery<InboxItem> request = new ObjectQuery<InboxItem>(DEFINITION); 
            InboxItem result = null;

            Expression expression = ID.isEqualTo(id); 
            request.setShowLogicalDeletes(true);

            List results = request.where(expression).execute(); 
            if (results.size() == 0) 
            { 
                throw new NoSuchObjectException(InboxItem.class,  "[" + id + "]"); 
            }

            if (results.size() > 1)
            {
                throw new RuntimeException("More than one com.jalvolio.inbox.InboxItem found with key [" + id + "]" + "!");
            }

            result = (InboxItem) results.get(0); 
        
            return result; 
    }
    
    public void commit()
        throws PersistenceException 
    {
        // Commits the whole current persistence transaction, not just this item.
        PersistenceService.getInstance().saveOrUpdate(this);
        PersistenceService.getInstance().commit();
    }
    
    /**
     * Returns true if o or this is a proxy for the other, false otherwise.
     * 
     * @param o the Object to test.
     * @return true if o is equal to this, false otherwise.
     */
    public boolean equals(Object o)
    {
        return super.equals(o);
    }
    
    /**
     * Returns the hash code associated with this object.
     * 
     * @return the hash code associated with this object.
     */
    public int hashCode()
    {
        return super.hashCode();
    }
    
    /**
     * We set the notion of a "displayable" value to be the subject, since there isn't
     * one of those explicitly identified for this object.
     */
    public String toDisplay()
    {
        return getSubject();
    }
    
    public static final Attribute STATUS                        = DEFINITION.getAttribute("status");
    
    /**
     * Returns value of status.
     */
    public String getStatus()
    {
        return (String)getValue(STATUS, false);
    }
    
    /**
     * Sets value of status.
     */
    public void setStatus(String status)
    {
        setValue(STATUS, status, false);
    }

    /**
     * Returns true if this is an inbox item that the user has read, false otherwise.
     */
    public boolean isRead()
    {
        // Status must already be set, because equals is called on it.
        return getStatus().equals(STATUS_READ);
    }
    
    /**
     * Returns true if this is an inbox item that the user has completed, false otherwise.
     */
    public boolean isComplete()
    {
        return getStatus().equals(STATUS_COMPLETE);
    }
    
    /**
     * Returns true if this is an inbox item that the user has not yet read, false otherwise.
     */
    public boolean isUnread()
    {
        return getStatus().equals(STATUS_UNREAD);
    }
    
    /**
     * Mark this inbox item as one that the user has read.
     */
    public void setRead()
    {
        setStatus(STATUS_READ);
    }
    
    /**
     * Marks this inbox item as read and commits it when it is unread and addressed to the
     * current user.
     */
    public void markRead()
        throws RMException
    {
        // Only the addressed user's own view marks the item read; another user opening it leaves
        // it unread. The change is committed at once.
        if (isUnread() &&
            getTo().getUsername().equals(Application.getInstance().getUsername())) {
            setRead();
            commit();
        }
    }
    
    /**
     * Mark this inbox item as one that the user has completed. Also sets actual completion
     * date appropriately.
     */
    public void setComplete()
    {
        // The completion date is reset to now on every call, even if the item was already
        // complete.
        setStatus(STATUS_COMPLETE);
        setActualCompletionDate(new Date());        
    }
        
    public static final Attribute OBJECTS                       = DEFINITION.getAttribute("objects");
    
    /**
     * Convenience method for determining how many objects are associated with this inbox item.
     */
    public int getObjectCount()
    {
        return getObjects().size();
    }
    
    public void addObject(InboxItemObject object)
    {
        // The back reference is set before the containment check, so it is updated even when the
        // object is already present. The containment check relies on Persistent equality.
        object.setInboxItem(this);
        if (!getObjects().contains(object)) {
            getObjects().add(object);
        }
    }
    
    public void removeObject(InboxItemObject object)
    {
        getObjects().remove(object);
    }
    
    public void removeAllObjects()
    {
        getObjects().clear();
    }

    /**
     * Returns child collection objects.
     * 
     * @return the child collection object.
     */
    public Set<InboxItemObject> getObjects()
    {
        return (Set<InboxItemObject>)getValue(OBJECTS, false);
    }
    
    /**
     * Sets the child collection object.
     * 
     * @param objects the child collection object.
     */
    protected void setObjects(Set<InboxItemObject> objects)
    {
        setValue(OBJECTS, objects, false);
    }    

    /**
     * Returns attributes that identify inbox item objects.
     */ 
    public static InboxItemObjectAttributes objects()
    {
        return ATTRIBUTES.objects();
    }

    /**
     * Links the given object to this inbox item, saving it first if it has not been saved.
     * Does nothing if the object is already linked.
     */ 
    public void linkTo(Persistent object)
        throws PersistenceException 
    {
        // An unsaved object is saved first so that it has a primary key to record.
        if (!object.isSaved()) {
            PersistenceService.getInstance().saveOrUpdate(object);
        }
        // see if we have this already
        String className = object.getDefinition().getClassName();
        String id = object.getPrimaryKey().toString();
        
        // Duplicates are detected by class name plus key string, not by object identity.
        Iterator iterator = getObjects().iterator();
        while (iterator.hasNext()) {
            InboxItemObject iio = (InboxItemObject)iterator.next();
            if (iio.getObjectClassName().equals(className) &&
                iio.getObjectId().equals(id)) {
                return;
            }
        }
        // didn't find it, so we need a new one
        InboxItemObject iio = (InboxItemObject)InboxItemObject.DEFINITION.newInstance();
        iio.setInboxItem(this);
        iio.setObjectClassName(className);
        iio.setObjectId(id);
        addObject(iio);
    }

   /**
    * Sends the email notification, unless this item itself reports an error sending email.
    */ 
   protected void onInsert()
       throws RMException 
    {
        // A null subject still sends. Any subject containing "error sending email" (in any case)
        // sends nothing, so an item that reports a failed send does not mail again.
        if (getSubject() == null ||
            getSubject().toLowerCase().indexOf("error sending email") == -1) {
            sendEmail();
        }
    }
    
    /**
     * We allow users to specify whether or not they want email notifications when an inbox
     * item is added. If they have specified that they do, or this is a password reset
     * notification, then an email is sent with the same subject and body.
     */
    public void sendEmail()
        throws RMException 
    {
        boolean sendEmail = PREFERENCE_SEND_EMAIL.getBoolean(getTo());
        String type = getType();
        // Password reset notices are sent whatever the recipient's preference is.
        if (sendEmail ||
            type.equals(TYPE_NOTIFY_PASSWORD_RESET)) {
            EmailAddress from = null;
            EmailAddress to = null;
            try {
                // If there is no sender, or it has no usable address, mail goes out from the
                // configured send-as address instead.
                if (getFrom() != null) {
                    from = getFrom().createEmailAddress();
                }
            } catch (RMException e) {
                // invalid as from, but just use a valid one
                from = null;
            }
            if (from == null) {
                from = (EmailAddress)EmailAddress.DEFINITION.newInstance();
                from.setAddress(ApplicationProperties.getSendMailAs());
            }
            try {
                // Without a recipient address nothing is sent, and no error is raised.
                to = getTo().createEmailAddress();
            } catch (RMException e) {
                // at this point we really can just bail
                return;
            }
            // Escaping must happen before the <BR/> tags are inserted; otherwise those tags would
            // themselves be escaped.
            String msgBody = escapeHtml(getBody());
            msgBody = StringUtil.replace(msgBody, "\n", "<BR/>");
            msgBody = StringUtil.replace(msgBody, " (attached)", "");
            StringBuffer body = new StringBuffer();
            body.append("<FONT FACE=\"Verdana\" SIZE=\"2\">");
            body.append(msgBody);
            // A period is added unless the text already ends with one. Password reset and mdm
            // texts are left as they are.
            if (!body.toString().endsWith(".") && !type.equals(TYPE_NOTIFY_PASSWORD_RESET) && !type.equals(TYPE_MDM_SERVICE)) {
                body.append(".");
            }
            if (isAttachLink() && !type.equals(TYPE_NOTIFY_PASSWORD_RESET)) {
                // derive the link base from the first attached object's account, then the current
                // account, then the current user's default account, then the request url
                String incomingUrl = null;
                // With no request context, as outside a web request, the node's configured
                // application URL is used.
                RequestContext ctx = RequestContext.getInstance();
                ApplicationAccount customer = null;
                if (ctx != null) {
                    if (getObjectCount() > 0) {
                        InboxItemObject object = (InboxItemObject)getObjects().iterator().next();
                        // Security is bypassed for this lookup, so the account is found even when
                        // the current user cannot see the object.
                        customer = object.getObject(false, false).getApplicationAccount();
                        incomingUrl = ctx.deriveUrl(customer);
                    }
                    if (incomingUrl == null) {
                        customer = Application.getInstance().getApplicationAccount();
                        incomingUrl = ctx.deriveUrl(customer);
                    }
                    if (incomingUrl == null) {
                        customer = Application.getInstance().getApplicationUser().getDefaultApplicationAccount();
                        incomingUrl = ctx.deriveUrl(customer);
                    }
                    if (incomingUrl == null) {
                        incomingUrl = ctx.getUrl();
                    }
                } else {
                    incomingUrl = Node.getInstance().getApplicationUrl();
                }
                if (incomingUrl != null) {
                   StringBuffer link = new StringBuffer("<BR/><BR/>(Click <A HREF=\"");
                   // if an entity referenced by this message is a web store service order, the
                   // link belongs to the store rather than the application
                   boolean useStoreLink = false;
                   
                   if (!type.equals(TYPE_MDM_SERVICE)) {
                	   // Reloads the stored item by key so that its persisted links are examined.
                	   // This requires that the item already has a primary key.
                	   InboxItem inboxItem = InboxItem.findByKey(new Long(getPrimaryKey().toString()));                            
                       for(InboxItemObject inboxItemObject : inboxItem.getObjects()){
                    	   Persistent persistent = inboxItemObject.getObject(false, false);
                    	   // is this an order?
                           if (ClassUtil.instanceOf(persistent, "com.jalvolio.model.ServiceOrder")) {
                               Boolean wsOrder = (Boolean) persistent.getValue("wsOrder");
 
                               if(wsOrder != null && wsOrder) {
                                   useStoreLink = true;
                                   break;
                               }
                           }                            
                       }                            
      
                       if (useStoreLink) {
                           int index = incomingUrl.lastIndexOf("app");
                           if (index >= 0) {
                               incomingUrl = incomingUrl.substring(0, index);
                               incomingUrl = incomingUrl + "store";
                           }
                       }
                   } else {
                       // The mdm links go the other way: from the last "store" onward becomes
                       // "app".
                       int index = incomingUrl.lastIndexOf("store");
                       if (index >= 0) {
                           incomingUrl = incomingUrl.substring(0, index);
                           incomingUrl = incomingUrl + "app";
                       }
                   }
                   ApplicationUser toUser = getTo();
                   // The recipient may adjust the URL before it is appended.
                   incomingUrl = toUser.prepareNotificationUrl(incomingUrl);
                   link.append(incomingUrl);
                   // A store link drills into the first linked object, not into this inbox item.
                   if (useStoreLink && !type.equals(TYPE_MDM_SERVICE)) {
                	   InboxItem inboxItem = InboxItem.findByKey(new Long(getPrimaryKey().toString()));
                	   Iterator objectIterator = inboxItem.getObjects().iterator();
                	   if(objectIterator.hasNext()) {
                		   InboxItemObject inboxItemObject = (InboxItemObject)objectIterator.next();
                		   Persistent persistent = inboxItemObject.getObject(false, false);
                		   
                           link.append("?jalvolio.action=drill&jalvolio.className=");
                           link.append(persistent.getDefinition().getClassName());
                           link.append("&jalvolio.key=" + persistent.getPrimaryKey().toString());
                		   
                	   }                            

                       link.append("\">here</A> to view this request.)");
                       body.append(link);
                   } else {
                       // Otherwise the link drills into this inbox item, and the closing words
                       // depend on the type. An unlisted type leaves the sentence without closing
                       // text.
                       link.append("?jalvolio.action=drill&jalvolio.className=");
                       link.append(DEFINITION.getClassName());
                       link.append("&jalvolio.key=" + getPrimaryKey().toString());
                       link.append("\">here</A> to view this ");
                       body.append(link);
                       if (type.equals(TYPE_MESSAGE) ||
                               type.equals(TYPE_NOTIFY_PASSWORD_RESET) ||
                               type.equals(TYPE_MDM_SERVICE)) {
                           body.append("message.)");
                       } else if (type.equals(TYPE_NOTIFICATION)) {
                           body.append("notification.)");
                       } else if (type.equals(TYPE_TASK)) {
                           body.append("task.)");
                       } else if (type.equals(TYPE_WARNING)) {
                           body.append("warning.)");
                       } else if (type.equals(TYPE_ERROR)) {
                           body.append("error.)");
                       }
                   }
                }
            }
            // Password reset mail always ends with this translated message, whether or not a link
            // was added.
            if (type.equals(TYPE_NOTIFY_PASSWORD_RESET)) {
               body.append("<BR/><BR/>");
               body.append(MessageAdministration.IBM_PROPRIETARY_MESSAGE.getTranslatedText());
            }
            body.append("</FONT>");
            // finally send
            Email mail = (Email)Email.DEFINITION.newInstance();
            mail.setBody(body.toString());
            mail.setCreationDate(new Date());
            mail.setFrom(from);
            // The mail starts as "notsent", and send() is left to move it on.
            mail.setStatus("notsent");
            mail.setSubject(getSubject());
            mail.setUser(getFrom());
            mail.addToAddresse(to);
            mail.send();
        }
    }

    /**
     * Encodes plain text for inclusion in an HTML email body.
     */
    private static String escapeHtml(String text)
    {
        // Null passes through unchanged.
        if (text == null) {
            return null;
        }
        // Only these five characters are encoded. For example, a<b & "c" becomes a&lt;b &amp;
        // &quot;c&quot;.
        StringBuilder out = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '&': out.append("&amp;"); break;
                case '<': out.append("&lt;"); break;
                case '>': out.append("&gt;"); break;
                case '"': out.append("&quot;"); break;
                case '\'': out.append("&#39;"); break;
                default: out.append(c);
            }
        }
        return out.toString();
    }

    public static final Attribute MODIFICATION_DATE             = DEFINITION.getAttribute("modificationDate");    

    public Date getModificationDate()
    {
        return (Date)getValue(MODIFICATION_DATE, false);
    }
    
    public void setModificationDate(Date modificationDate)
    {
        setValue(MODIFICATION_DATE, modificationDate, false);
    }

    public static final Attribute CREATED_BY                    = DEFINITION.getAttribute("createdBy");    

    public ApplicationUser getCreatedBy()
    {
        return (ApplicationUser)getValue(CREATED_BY, false);
    }
    
    public void setCreatedBy(ApplicationUser createdBy)
    {
        setValue(CREATED_BY, createdBy, false);
    }

    /**
     * Returns attributes that identify createdBy relationship.
     */ 
    public static ApplicationUserAttributes createdBy()
    {
        return ATTRIBUTES.createdBy();
    }

    public static final Attribute ATTACH_LINK                   = DEFINITION.getAttribute("attachLink");

    /**
     * Returns whether a link is attached to the notification email; true when not set.
     */
    public Boolean isAttachLink()
    {
        // An unset value counts as true, so links are attached by default.
        Boolean isAttachLink = (Boolean)getValue(ATTACH_LINK, false);
        if (isAttachLink == null) {
            return Boolean.TRUE;
        } else {
            return isAttachLink;
        }
    }

    public void setAttachLink(Boolean attachLink)
    {
        setValue(ATTACH_LINK, attachLink, false);
    }
}
