package com.jalvolio.inbox;

import com.jalvolio.model.ApplicationUser;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.app.Application;

import java.util.Date;

import org.springframework.transaction.annotation.Transactional;

/**
 * Sends inbox notifications to users.
 */
public class NotificationManager {

    private static final NotificationManager s_instance = new NotificationManager();

    /**
     * Obtains the singleton instance of this class.
     * @return  the singleton instance
     */
    public static NotificationManager getInstance() {
        return s_instance;
    }

    //--------------------------------------------------------------------------------
    // Constructors
    //--------------------------------------------------------------------------------

    /**
     * Private constructor to implement the singleton pattern.
     */
    private NotificationManager() { }

    /**
     * Notify a user without an attachment.
     * @param user - ApplicationUser
     * @param subject - String
     * @param body - String
     * @param notificationType - String
     * @throws PersistenceException - PersistenceException
     * @see #notifyUser(com.jalvolio.model.ApplicationUser, String, String, String, com.jalvolio.or.Persistent)
     */
    public void notifyUser(final ApplicationUser user, final String subject, final String body,
            final String notificationType) throws PersistenceException {
        // Delegates with a null attachment, so only the inbox item is created.
        this.notifyUser(user, subject, body, notificationType, null);
    }

    /**
     * Notify a user by creating an inbox item, optionally attaching an object to it.
     * @param user - ApplicationUser
     * @param subject - String
     * @param body - String
     * @param notificationType - String
     * @param attachment - Persistent, may be null
     * @throws PersistenceException - PersistenceException
     */
    @Transactional(rollbackFor=Throwable.class)
    public void notifyUser(final ApplicationUser user, final String subject, final String body,
            final String notificationType, final Persistent attachment) throws PersistenceException {

        InboxItem inboxItem = InboxItem.DEFINITION.newInstance();
        // The sender is whichever user the application currently has, not a parameter.
        inboxItem.setFrom(Application.getInstance().getApplicationUser());
        inboxItem.setTo(user);
        inboxItem.setSubject(subject);
        inboxItem.setBody(body);
        inboxItem.setCreated(new Date());
        inboxItem.setScheduledCompletionDate(new Date());
        inboxItem.setType(notificationType);
        inboxItem.setAttachLink(true);
        // The item is saved first so it exists before the attachment row that refers to it is
        // added.
        inboxItem.saveOrUpdate();

        if (attachment != null) {
            InboxItemObject iio = InboxItemObject.DEFINITION.newInstance();
            iio.setObjectClassName(attachment.getDefinition().getClassName());
            // The attachment's identifier is stored as text; InboxItemObject.getObject converts it
            // back through the target type's key attribute.
            iio.setObjectId(attachment.getIdentifier().toString());
            inboxItem.addObject(iio);
            iio.saveOrUpdate();
        }
    }

}
