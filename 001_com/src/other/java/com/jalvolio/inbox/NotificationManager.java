/*
 * Records a notification as an inbox item sent from the current application user to the given
 * user, then saves it. When an attachment is passed, it also saves a linked record that names the
 * attachment's class and identifier. Callers reach the single shared instance through getInstance
 * and use either notifyUser overload; the shorter one passes a null attachment.
 */
package com.jalvolio.inbox;

import com.jalvolio.model.ApplicationUser;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.app.Application;

import java.util.Date;

import org.springframework.transaction.annotation.Transactional;

public class NotificationManager {

    private static final NotificationManager s_instance = new NotificationManager();

    private NotificationManager(){
    }

    public static NotificationManager getInstance(){
        return s_instance;
    }

    public void notifyUser(ApplicationUser user, String subject, String body, String notificationType) throws PersistenceException {
        notifyUser(user,subject, body, notificationType, null);
    }

    /**
     * When called through a Spring transactional proxy, both saves run in one transaction that
     * rolls back on any Throwable, so a failed attachment save also undoes the inbox item.
     */
    @Transactional(rollbackFor=Throwable.class)
    public void notifyUser(ApplicationUser user, String subject, String body,
        String notificationType, Persistent attachment) throws PersistenceException {

        InboxItem inboxItem = (InboxItem) InboxItem.DEFINITION.newInstance();
        inboxItem.setFrom(Application.getInstance().getApplicationUser());
        inboxItem.setTo(user);
        inboxItem.setSubject(subject);
        inboxItem.setBody(body);
        inboxItem.setCreated(new Date());
        inboxItem.setScheduledCompletionDate(new Date());
        inboxItem.setType(notificationType);
        inboxItem.setAttachLink(true);
        // The inbox item is saved before any attachment record is created and linked to it.
        inboxItem.saveOrUpdate();


        // With a null attachment only the inbox item is written.
        if(attachment != null){
            InboxItemObject iio = (InboxItemObject) InboxItemObject.DEFINITION.newInstance();
            // The attachment is referenced by its definition's class name plus the text of its
            // identifier, not held directly.
            iio.setObjectClassName(attachment.getDefinition().getClassName());
            iio.setObjectId(attachment.getIdentifier().toString());
            inboxItem.addObject(iio);
            iio.saveOrUpdate();
        }


    }


}
