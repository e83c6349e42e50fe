/*
 * Persistent inbox entry sent from one application user to another, with subject, body, type,
 * status, dates and linked objects held as metadata attributes of the Persistent base. Setters
 * store values through setValue, and subject and body are cut to the size of their attributes.
 * linkTo records other persistent objects as InboxItemObject entries keyed by class name and
 * primary key string. On insert, onInsert calls sendEmail unless the subject mentions an error
 * sending email. sendEmail builds an HTML mail for the recipient, with an optional drill-down link
 * derived from the request context or the node, and sends it through Email.
 */
package com.jalvolio.inbox;

import com.jalvolio.bpm.BusinessProcess;
import com.jalvolio.bpm.attributes.BusinessProcessAttributes;
import com.jalvolio.config.ApplicationProperties;
import com.jalvolio.exception.RMException;
import com.jalvolio.file.AttachmentUtil;
import com.jalvolio.file.FileManager;
import com.jalvolio.i18n.Message;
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
import com.jalvolio.util.CookieUtil;
import com.jalvolio.util.StringUtil;

import java.io.File;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.apache.log4j.Logger;
import org.springframework.transaction.annotation.Transactional;

public class InboxItem extends Persistent {
	private static final Logger s_log = Logger.getLogger(InboxItem.class);
	
	/**
	 * Status codes stored in STATUS; isRead, isComplete and isUnread compare the stored string
	 * against them.
	 */
	public static final String STATUS_COMPLETE = "complete";
	public static final String STATUS_READ = "read";
	public static final String STATUS_UNREAD = "unread";

	/**
	 * Type codes stored in TYPE; sendEmail picks the body handling, link target and link text from
	 * them.
	 */
	public static final String TYPE_MESSAGE = "msg";
	public static final String TYPE_MDM_SERVICE = "mdm";
	public static final String TYPE_NOTIFICATION = "notify";
	public static final String TYPE_TASK = "task";
	public static final String TYPE_EXTERNAL_VERIFICATION = "verify";
	public static final String TYPE_WARNING = "warning";
	public static final String TYPE_ERROR = "error";
	public static final String TYPE_NOTIFY_PASSWORD_RESET = "password";
	
	/**
	 * If set to true, an email will be sent to the recipient of the inbox item.
	 */
	public static final Preference PREFERENCE_SEND_EMAIL = new SendEmailForInboxItemsPreference();

	public static final Preference PREFERENCE_SEND_EMAIL_ON_JOB_COMPLETION = new SendEmailOnJobCompletionPreference();

	/**
	 * DEFINITION is resolved from MetadataManager when the class loads, and every Attribute
	 * constant below reads from it, so it must stay declared before them.
	 */
	public static final BusinessObjectDefinition<InboxItem> DEFINITION = (BusinessObjectDefinition<InboxItem>) MetadataManager
			.getInstance().getType("com.jalvolio.inbox.InboxItem");
	
	/**
	 * Backs the static query helpers businessProcess(), from(), to(), objects() and createdBy().
	 */
	private static final InboxItemAttributes ATTRIBUTES = new InboxItemAttributes();

	public static final Attribute ID = DEFINITION.getAttribute("id");
	public static final Attribute ACTUAL_COMPLETION_DATE = DEFINITION.getAttribute("actualCompletionDate");
	public static final Attribute BODY = DEFINITION.getAttribute("body");
	public static final Attribute BUSINESS_PROCESS = DEFINITION.getAttribute("businessProcess");
	public static final Attribute CREATED = DEFINITION.getAttribute("created");
	public static final Attribute SCHEDULED_COMPLETION_DATE = DEFINITION.getAttribute("scheduledCompletionDate");
	public static final Attribute STEP_ID = DEFINITION.getAttribute("stepId");
	public static final Attribute SUBJECT = DEFINITION.getAttribute("subject");
	public static final Attribute FROM = DEFINITION.getAttribute("from");
	public static final Attribute TO = DEFINITION.getAttribute("to");
	public static final Attribute TYPE = DEFINITION.getAttribute("type");
	public static final Attribute STATUS = DEFINITION.getAttribute("status");
	public static final Attribute OBJECTS = DEFINITION.getAttribute("objects");
	public static final Attribute MODIFICATION_DATE = DEFINITION.getAttribute("modificationDate");
	public static final Attribute CREATED_BY = DEFINITION.getAttribute("createdBy");
	public static final Attribute ATTACH_LINK = DEFINITION.getAttribute("attachLink");

	/**
	 * The id is kept in this field, not through getValue like the other attributes.
	 */
	private Long _id;
	
	/**
	 * Do not instantiate.
	 */
	protected InboxItem() {
	}

	public Long getId() {
		return _id;
	}

	public void setId(Long id) {
		_id = id;
	}

	/**
	 * This is the date when the target entity of the inbox item was actually
	 * completed.
	 */
	public Date getActualCompletionDate() {
		return (Date) getValue(ACTUAL_COMPLETION_DATE, false);
	}

	public void setActualCompletionDate(Date actualCompletionDate) {
		setValue(ACTUAL_COMPLETION_DATE, actualCompletionDate, false);
	}

	public String getBody() {
		return (String) getValue(BODY, false);
	}

	public void setBody(String body) {
		// The body must not be null, since length() is called on it. Example: with an attribute
		// size of 255, a 300-character body keeps only its first 255 characters.
		int sizeLimit = BODY.getSize();
		if (body.length() > BODY.getSize()) {
			body = body.substring(0, sizeLimit);
		}
		setValue(BODY, body, false);
	}

	public BusinessProcess getBusinessProcess() {
		return (BusinessProcess) getValue(BUSINESS_PROCESS, false);
	}

	public void setBusinessProcess(BusinessProcess businessProcess) {
		setValue(BUSINESS_PROCESS, businessProcess, false);
	}

	public Date getCreated() {
		return (Date) getValue(CREATED, false);
	}

	public void setCreated(Date created) {
		setValue(CREATED, created, false);
	}

	/**
	 * This is the date when the target entity of the inbox item should be
	 * completed (if known).
	 */
	public Date getScheduledCompletionDate() {
		return (Date) getValue(SCHEDULED_COMPLETION_DATE, false);
	}

	public void setScheduledCompletionDate(Date scheduledCompletionDate) {
		setValue(SCHEDULED_COMPLETION_DATE, scheduledCompletionDate, false);
	}

	/**
	 * If this is a business processes activity, then this indicates the step.
	 */
	public Integer getStepId() {
		return (Integer) getValue(STEP_ID, false);
	}

	public void setStepId(Integer stepId) {
		setValue(STEP_ID, stepId, false);
	}

	public String getSubject() {
		return (String) getValue(SUBJECT, false);
	}

	public void setSubject(String subject) {
		// Same rule as setBody: a null subject is not accepted, and a longer one is cut to
		// SUBJECT's size.
		int sizeLimit = SUBJECT.getSize();
		if (subject.length() > SUBJECT.getSize()) {
			subject = subject.substring(0, sizeLimit);
		}
		setValue(SUBJECT, subject, false);
	}

	public ApplicationUser getFrom() {
		return (ApplicationUser) getValue(FROM, false);
	}

	public void setFrom(ApplicationUser from) {
		setValue(FROM, from, false);
	}

	/**
	 * An item written by a user is from that user (the mail sent for it needs a sender) and is
	 * created now.
	 */
	@Override
	public void setDefaults() {
		// The creation time is set to now on every call, replacing any earlier value.
		super.setDefaults();
		setCreated(new Date());
		// Without an application instance, such as outside a user session, the sender stays null
		// and sendEmail falls back to the configured send-mail-as address.
		if (getFrom() == null && Application.getInstance() != null) {
			setFrom(Application.getInstance().getApplicationUser());
		}
	}

	public ApplicationUser getTo() {
		return (ApplicationUser) getValue(TO, false);
	}

	public void setTo(ApplicationUser to) {
		setValue(TO, to, false);
	}

	public String getType() {
		return (String) getValue(TYPE, false);
	}

	public void setType(String type) {
		setValue(TYPE, type, false);
	}

	/**
	 * Returns attributes for use when creating a query referencing the
	 * object related to this property. No persistence operations occur
	 * against the database as part of calling this method.
	 * 
	 * @return Attributes
	 */
    public static BusinessProcessAttributes businessProcess() {
        return ATTRIBUTES.businessProcess();
    }

	/**
	 * Returns attributes for use when creating a query referencing the
	 * object related to this property. No persistence operations occur
	 * against the database as part of calling this method.
	 * 
	 * @return Attributes
	 */
    public static ApplicationUserAttributes from() {
        return ATTRIBUTES.from();
    }

	/**
	 * Returns attributes for use when creating a query referencing the
	 * object related to this property. No persistence operations occur
	 * against the database as part of calling this method.
	 * 
	 * @return Attributes
	 */
    public static ApplicationUserAttributes to() {
        return ATTRIBUTES.to();
    }

	public static ObjectQuery<InboxItem> select() {
		return new ObjectQuery<InboxItem>(DEFINITION);
	}

	public static AttributeQuery select(Attribute attribute) {
		return new AttributeQuery(DEFINITION, attribute);
	}

	public static InboxItem findByKey(Long primaryKey)
			throws NoSuchObjectException {
		// Logically deleted rows are included, so a deleted item can still be found. No match
		// throws NoSuchObjectException; more than one match throws a RuntimeException.
		ObjectQuery request = new ObjectQuery(DEFINITION);
		Expression expression = ID.isEqualTo(primaryKey);
		request.setShowLogicalDeletes(true);
		List list = request.where(expression).execute();
		if (list.size() == 0) {
			throw new NoSuchObjectException((Class<? extends Persistent>) InboxItem.class, "[" + primaryKey + "]");
		}
		if (list.size() > 1) {

			throw new RuntimeException(
					"More than one com.jalvolio.inbox.InboxItem found with key ["
							+ primaryKey + "]" + "!");
		}
		return (InboxItem) list.get(0);
	}
	
	/**
	 * Both equality methods delegate to Persistent, so they stay consistent with each other.
	 */
	public boolean equals(Object object) {
		return super.equals(object);
	}
	
	public int hashCode() {
		return super.hashCode();
	}

	public String toDisplay() {
		return getSubject();
	}

	public String getStatus() {
		return (String) getValue(STATUS, false);
	}

	public void setStatus(String status) {
		setValue(STATUS, status, false);
	}

	public boolean isRead() {
		// The status must be set. getStatus() is dereferenced, so a null status throws instead of
		// returning false.
		return getStatus().equals(STATUS_READ);
	}

	public boolean isComplete() {
		return getStatus().equals(STATUS_COMPLETE);
	}

	public boolean isUnread() {
		return getStatus().equals(STATUS_UNREAD);
	}

	public void setRead() {
		setStatus(STATUS_READ);
	}

	/**
	 * Saves the change at once, in a transaction rolled back on any Throwable. An item that is
	 * already read or complete, or a caller who is not the recipient, changes nothing. The
	 * recipient must be set.
	 */
	@Transactional(rollbackFor=Throwable.class)
	public void markRead() throws RMException {
		// Only the recipient of an unread item marks it as read.
		if (isUnread() && getTo().getUsername().equals(Application.getInstance().getUsername())) {
			setRead();
			saveOrUpdate();
		}
	}

	public void setComplete() {
		// Stamps the completion time but does not save.
		setStatus(STATUS_COMPLETE);
		setActualCompletionDate(new Date());
	}

	public int getObjectCount() {
		return getObjects().size();
	}

	public void addObject(InboxItemObject object) {
		// The back reference is set before the membership check, so even a duplicate that is not
		// added gets this item as its owner. Whether it is a duplicate depends on InboxItemObject
		// equality.
		object.setInboxItem(this);
		if (!getObjects().contains(object)) {
			getObjects().add(object);
		}
	}
	
	public void removeObject(InboxItemObject object) {
		getObjects().remove(object);
	}
	
	public void removeAllObjects() {
		getObjects().clear();
	}

	@SuppressWarnings("unchecked")
	public Set<InboxItemObject> getObjects() {
		return (Set<InboxItemObject>) getValue(OBJECTS, false);
	}

	protected void setObjects(Set<InboxItemObject> objects) {
		setValue(OBJECTS, objects, false);
	}
	
	/**
	 * Returns attributes for use when creating a query referencing the 
	 * Set of <code>InboxItemObject</code> objects related to this object. No persistence 
	 * operations occur against the database as part of calling this method.
	 * 
	 * @return Attributes
	 */
	public static InboxItemObjectAttributes objects() {
		return ATTRIBUTES.objects();
	}
	
	public void linkTo(Persistent object) throws PersistenceException {

		// Save the object, if not saved already.
		if (!object.isSaved()) {
			// The object is saved first because its primary key is needed as the stored object id.
			PersistenceService.getInstance().saveOrUpdate(object);
		}

		// Check if this object is already linked.
		String className = object.getDefinition().getClassName();
		String objectId = object.getPrimaryKey().toString();

		// An object counts as already linked when both the class name and the key string match an
		// existing entry, so calling this twice adds one entry.
		for (InboxItemObject iio : getObjects()) {
			if (iio.getObjectClassName().equals(className) && iio.getObjectId().equals(objectId)) {
				// This object has already been linked to this inbox item.
				return;
			}
		}
		
		// The new entry is added through addObject, which also sets its owner.
		InboxItemObject inboxItemObject = InboxItemObject.DEFINITION.newInstance();
		inboxItemObject.setInboxItem(this);
		inboxItemObject.setObjectClassName(className);
		inboxItemObject.setObjectId(objectId);
		this.addObject(inboxItemObject);
	}
	
	protected void onInsert() throws RMException {
		// Only send an email if the subject is NOT set to an error message
		if (this.getSubject() == null || this.getSubject().toLowerCase().indexOf("error sending email") == -1) {
			sendEmail();
		}
	}
	public void sendEmail() throws RMException {
		// The recipient's preference decides whether mail is sent, but password-reset items are
		// sent regardless of it.
		boolean sendEmail = ((Boolean) PREFERENCE_SEND_EMAIL.getBoolean(this.getTo())).booleanValue();
		String inboxItemType = this.getType();

		if (sendEmail || inboxItemType.equals(InboxItem.TYPE_NOTIFY_PASSWORD_RESET)) {

			EmailAddress from = null;
			try {
				// If the sender is missing or has no usable address, the mail goes out from the
				// configured send-mail-as address.
				if (this.getFrom() != null) {
					from = this.getFrom().createEmailAddress();
				}
			} catch (RMException e) {
				from = null;
			}
			if (from == null) {
				from = EmailAddress.DEFINITION.newInstance();
				from.setAddress(ApplicationProperties.getSendMailAs());
			}

			EmailAddress to = null;
			final ApplicationUser user = this.getTo();
			// With no recipient, or a recipient whose address cannot be built, no mail is sent and
			// no error is raised.
			if (user == null) {
				return;
			}
			try {
				to = user.createEmailAddress();				
			} catch (RMException e) {
				return;
			}

			// Line breaks become HTML breaks and the " (attached)" marker is dropped. Example:
			// "Done\nSee file (attached)" becomes "Done<BR/>See file".
			String msgBody = this.getBody();
			msgBody = StringUtil.replace(msgBody, "\n", "<BR/>");
			msgBody = StringUtil.replace(msgBody, " (attached)", "");
			StringBuffer body = new StringBuffer();
			body.append("<FONT FACE=\"Verdana\" SIZE=\"2\">");
			body.append(msgBody);
			// The check runs on the whole buffer, font tag included, so an empty body ends with
			// ">" and still gets a period. Password-reset and MDM items never get one.
			if (!body.toString().endsWith(".") && !inboxItemType.equals(TYPE_NOTIFY_PASSWORD_RESET) && !inboxItemType.equals(TYPE_MDM_SERVICE)) {
				body.append(".");
			}
			// The link is added only when attachLink is unset or true, and never for password
			// resets.
			if (this.isAttachLink() && !inboxItemType.equals(TYPE_NOTIFY_PASSWORD_RESET)) {
				String url = null;
				RequestContext ctx = RequestContext.getInstance();
				ApplicationAccount customer = null;
				// With a request context, the URL is tried from the account of the first linked
				// object, then the current application account, then the current user's default
				// account, then the request's own URL. Without a request context, the node's
				// application URL is used.
				if (ctx != null) {
					// Derive the url from the account of the first linked object, if any
					if (getObjectCount() > 0) {
						InboxItemObject object = this.getObjects().iterator().next();
						customer = object.getObject(false, false).getApplicationAccount();
						url = ctx.deriveUrl(customer);
					}
					if (url == null) {
						customer = Application.getInstance().getApplicationAccount();
						url = ctx.deriveUrl(customer);
					}
					if (url == null) {
						customer = Application.getInstance().getApplicationUser().getDefaultApplicationAccount();
						url = ctx.deriveUrl(customer);
					}
					if (url == null) {
						url = ctx.getUrl();
					}						
				}
				else {
					url = Node.getInstance().getApplicationUrl();
				}
				
				// When no URL could be derived, the link is left out and the rest of the mail is
				// still sent.
				if (url != null) {
					boolean orderInTransitWS = false;
					if (!inboxItemType.equals(TYPE_MDM_SERVICE)) {
						// The saved copy is loaded by primary key, so the item must already be
						// stored; otherwise findByKey throws NoSuchObjectException. The scan stops
						// at the first ServiceOrder whose wsOrder value is true.
						InboxItem inboxItem = InboxItem.findByKey(new Long(this.getPrimaryKey().toString()));
						for (InboxItemObject inboxItemObject : inboxItem.getObjects()) {
							Persistent object = inboxItemObject.getObject(false, false);
							if (ClassUtil.instanceOf(object, "com.jalvolio.model.ServiceOrder") && object.getValue("wsOrder") != null && (Boolean) object.getValue("wsOrder")) {
								orderInTransitWS = true;
								break;
							}			
						}						
					
						// Based on above info, point the url to the store instead of the app
						if (orderInTransitWS) {
							// Everything from the last "app" onward is replaced, for example
							// "/ctx/app" becomes "/ctx/store", and "/app/home" becomes "/store".
							int index = url.lastIndexOf("app");
							if (index >= 0) {
								url = url.substring(0, index);
								url = url + "store";	
							}
						}						
					}
					else {							
						// MDM items are the reverse case: from the last "store" onward the URL
						// becomes "app", for example "/ctx/store" becomes "/ctx/app".
						int index = url.lastIndexOf("store");
						if (index >= 0) {
							url = url.substring(0, index);
							url = url + "app";
						}
						
					}

					// Prepare the url to be sent out via notification.
					url = this.getTo().prepareNotificationUrl(url);
					
					StringBuilder sb = new StringBuilder(url);
					Message clickHere = null;
					// For a web-service order, the drill parameters point at the first linked
					// object, because the loop breaks after one pass.
					if (orderInTransitWS && !inboxItemType.equals(TYPE_MDM_SERVICE)) {
						InboxItem inboxItem = InboxItem.findByKey(new Long(this.getPrimaryKey().toString()));
						for (Iterator iterator = inboxItem.getObjects().iterator(); iterator.hasNext();) {
							InboxItemObject inboxItemObject = (InboxItemObject) iterator.next();
							Persistent object = inboxItemObject.getObject(false, false);
							// The first parameter passes whether the URL already has a query
							// string. The later ones pass true, since a query string exists by
							// then.
							CookieUtil.appendQueryParam(sb, url.contains("?"), "jalvolio.action", "drill");
							CookieUtil.appendQueryParam(sb, true, "jalvolio.className", object.getDefinition().getClassName());
							CookieUtil.appendQueryParam(sb, true, "jalvolio.key", object.getPrimaryKey().toString());
							break;
						}						
						clickHere = MessageAdministration.CLICK_HERE_TO_VIEW_REQUEST;
					}
					else {
						// Otherwise the link drills into this inbox item. External verifications
						// share the task text, and unknown types get the generic message text.
						CookieUtil.appendQueryParam(sb, url.contains("?"), "jalvolio.action", "drill");
						CookieUtil.appendQueryParam(sb, true, "jalvolio.className", InboxItem.DEFINITION.getClassName());
						CookieUtil.appendQueryParam(sb, true, "jalvolio.key", this.getPrimaryKey().toString());
						if (InboxItem.TYPE_NOTIFICATION.equals(inboxItemType)) {
							clickHere = MessageAdministration.CLICK_HERE_TO_VIEW_NOTIFICATION;
						} else if (InboxItem.TYPE_TASK.equals(inboxItemType)) {
							clickHere = MessageAdministration.CLICK_HERE_TO_VIEW_TASK;
						} else if (InboxItem.TYPE_EXTERNAL_VERIFICATION.equals(inboxItemType)) {
							clickHere =  MessageAdministration.CLICK_HERE_TO_VIEW_TASK;
						} else if (InboxItem.TYPE_WARNING.equals(inboxItemType)) {								
							clickHere =  MessageAdministration.CLICK_HERE_TO_VIEW_WARNING;
						} else if (InboxItem.TYPE_ERROR.equals(inboxItemType)) {
							clickHere =  MessageAdministration.CLICK_HERE_TO_VIEW_ERROR;
						} else {
							clickHere =  MessageAdministration.CLICK_HERE_TO_VIEW_MESSAGE;
						}
					}						
					
					// The link text is translated for the recipient and escaped for XML before it
					// goes inside the anchor.
					body.append("<BR/><BR/>").append("<A HREF=\"").append(sb.toString()).append("\">")
							.append(StringUtil.forXML(clickHere.getTranslatedText(user))).append("</A>");
				}
			}
			// Password-reset mail ends with a fixed notice translated for the recipient.
			if (inboxItemType.equals(TYPE_NOTIFY_PASSWORD_RESET)) {
					body.append("<BR/><BR/>");
					body.append(MessageAdministration.IBM_PROPRIETARY_MESSAGE.getTranslatedText(user));
			}
			body.append("</FONT>");
			// The mail is recorded as not yet sent, and its user is this item's sender, which may
			// be null.
			Email mail = Email.DEFINITION.newInstance();
			mail.setBody(body.toString());
			mail.setCreationDate(new Date());
			mail.setFrom(from);
			mail.setStatus("notsent");
			mail.setSubject(this.getSubject());
			mail.setUser(this.getFrom());
			mail.addToAddresse(to);
			// Only external-verification items carry attachments. The mail is saved before the
			// first file is attached, and each file is looked up again by name in this item's
			// attachment directory. Any failure here is wrapped in an RMException, so no mail is
			// sent.
			if (inboxItemType.equalsIgnoreCase(InboxItem.TYPE_EXTERNAL_VERIFICATION)) {
				try {					
					File[] files = getAttachmentFiles();
					if (files != null) {
						mail.saveOrUpdate();
						for (File file : files) {
							file = FileManager.getFile(
									AttachmentUtil
											.getActualAttachmentDirectory(this),
									file.getName());
							s_log.info(new Message(
									"Attaching file {0}, size:{1} to email for {2}.")
									.args(file.getName(), file.length(),
											to.toDisplay()));
							mail.attachFile(file);
						}
					}
				} catch (Exception e) {
					throw new RMException(
							MessageAdministration.UNABLE_TO_ADD_ATTACHMENT_TO_EMAIL, e);
				}
			}
			mail.send();
		}
	}
	
	/**
	 * Gets modification date of this object
	 * 
	 * @return Date
	 */
	public Date getModificationDate() {
		return (Date) getValue(MODIFICATION_DATE, false);
	}

	/**
	 * Sets modification date of this object
	 * 
	 * @param modificationDate
	 *            Date
	 */
	public void setModificationDate(Date modificationDate) {
		setValue(MODIFICATION_DATE, modificationDate, false);
	}

	public ApplicationUser getCreatedBy() {
		return (ApplicationUser) getValue(CREATED_BY, false);
	}

	public void setCreatedBy(ApplicationUser createdBy) {
		setValue(CREATED_BY, createdBy, false);
	}

	public static ApplicationUserAttributes createdBy() {
		return ATTRIBUTES.createdBy();
	}
	
	public Boolean isAttachLink() {
		// Returns a Boolean that is never null.
		Boolean attachLink = (Boolean) getValue(ATTACH_LINK, false);
		if (attachLink == null) {
			// Unset means the link is attached
			return true;
		}
		return attachLink;
	}

	public void setAttachLink(Boolean attachLink) {
		setValue(ATTACH_LINK, attachLink, false);
	}

}
