package com.jalvolio.inbox;

import com.jalvolio.model.ApplicationUser;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.app.Application;

import java.util.Date;

/**
 * A single shared instance that builds inbox items and, optionally, their links to other entities.
 */
public class NotificationManager {
    
    // =========================================================================
    // STATIC DATA
    // =========================================================================

    private static final NotificationManager s_instance                 = new NotificationManager();

    // =========================================================================
    // CONSTRUCTION
    // =========================================================================

    private NotificationManager()
    {
    }

    // =========================================================================
    // API
    // =========================================================================

    public static NotificationManager getInstance()
    {
        return s_instance;
    }
    
    /**
     * Simply a convenience method in case the caller doesn't want to associate a
     * particular object with the inbox item, or can't figure out how to do that in
     * a trivial fashion. Otherwise see notifyUser() with same signature except for
     * the attachment param.
     */
    public void notifyUser(ApplicationUser user, String subject, String body, String notificationType)
        throws PersistenceException
    {
        // Passing null means no object is attached.
        notifyUser(user, subject, body, notificationType, null);
    }
    
    /**
     * Creates an inbox message that will notify the given user with specified
     * subject body and type.  Optional attachment to which the user will then
     * be allowed to drill down.
     */
    public void notifyUser(ApplicationUser user, String subject, String body, String notificationType, Persistent attachment)
        throws PersistenceException
    {
        InboxItem inboxItem = (InboxItem)InboxItem.DEFINITION.newInstance();
        // The sender is the current application user, and each item is addressed to one user.
        inboxItem.setFrom(Application.getInstance().getApplicationUser());
        inboxItem.setTo(user);
        inboxItem.setSubject(subject);
        inboxItem.setBody(body);
        inboxItem.setCreated(new Date());
        inboxItem.setScheduledCompletionDate(new Date());
        inboxItem.setType(notificationType);
        // Always true here, so the notification mail includes a drill link whenever a URL can be
        // derived.
        inboxItem.setAttachLink(true);
        // The item is saved before the link so that the link can refer to a saved parent.
        PersistenceService.getInstance().saveOrUpdate(inboxItem);
        if (attachment != null) {
            InboxItemObject iio = (InboxItemObject)InboxItemObject.DEFINITION.newInstance();
            iio.setObjectClassName(attachment.getDefinition().getClassName());
            // The key is stored as a string; InboxItemObject.getObject converts it back.
            iio.setObjectId(attachment.getIdentifier().toString());
            inboxItem.addObject(iio);
            PersistenceService.getInstance().saveOrUpdate(iio);
        }
        // A single commit covers both the item and its optional link.
        PersistenceService.getInstance().commit();
    }
}
