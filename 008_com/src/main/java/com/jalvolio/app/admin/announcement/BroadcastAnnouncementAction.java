package com.jalvolio.app.admin.announcement;

import com.jalvolio.config.ApplicationProperties;
import com.jalvolio.exception.RMException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.log.Logger;
import com.jalvolio.mail.Email;
import com.jalvolio.mail.EmailAddress;
import com.jalvolio.model.Announcement;
import com.jalvolio.model.ApplicationAccount;
import com.jalvolio.model.ApplicationUser;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.security.AdminUser;
import com.jalvolio.ui.action.DataAction;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.ErrorDialog;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.util.ResourcePath;

import nextapp.echo2.app.event.ActionEvent;

/**
 * Mails the announcement shown on the form to the active users of its owner account (to all
 * active users if it has none). The users get it as blind copies of one mail addressed to the
 * admin user, or to the send-as address if the admin user has no e-mail; users without an e-mail
 * address are left out. The form sets the subject, body and owner account.
 */
public class BroadcastAnnouncementAction extends DataAction {

    private static final Logger s_log = Logger.getLogger(BroadcastAnnouncementAction.class.getName());

    private String _emailSubject;
    private String _emailBody;
    private ApplicationAccount _ownerAccount;

    public BroadcastAnnouncementAction() {
        super(Announcement.DEFINITION,
              MessageAdministration.ANNOUNCEMENT_BROADCAST,
              MessageAdministration.ANNOUNCEMENT_BROADCAST_DESCRIPTION,
              BaseImage.getImage(ResourcePath.IMAGE_ICON, "email"), false, true);
    }

    public void setEmailSubject(String emailSubject) {
        _emailSubject = emailSubject;
    }

    public void setEmailBody(String emailBody) {
        _emailBody = emailBody;
    }

    public void setOwnerAccount(ApplicationAccount ownerAccount) {
        _ownerAccount = ownerAccount;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        try {
            Email email = Email.DEFINITION.newInstance();
            String adminEmail = AdminUser.getInstance().getUser().getEmail();
            // The single To address is the admin user's, or the send-as address when the admin
            // user has none.
            email.addToAddresse(createEmailAddress(EmailAddress.TYPE_TO, adminEmail != null ? adminEmail : ApplicationProperties.getSendMailAs()));

            Expression where = ApplicationUser.USER_STATUS.isEqualTo(ApplicationUser.ACTIVE);
            // With no owner account the filter stays on status alone, so every active user is
            // reached.
            if (_ownerAccount != null) {
                where = where.and(ApplicationUser.DEFAULT_APPLICATION_ACCOUNT.isEqualTo(_ownerAccount));
            }
            for (ApplicationUser user : ApplicationUser.select().where(where).execute()) {
                String address = user.getEmail();
                // A null address is skipped, and so is one made only of spaces.
                if (address != null && address.trim().length() > 0) {
                    email.addBccAddresse(createEmailAddress(EmailAddress.TYPE_BCC, address));
                }
            }
            email.setSubject(_emailSubject);
            email.setBody(_emailBody);
            // The commit follows the send. If the send throws an RMException, the commit is
            // skipped and the error dialog is shown.
            email.send();
            email.commit();

            new MessageDialog(MessageAdministration.ANNOUNCEMENT_BROADCAST, Message.DONE, Buttons.OK).setVisible(true);
        } catch (RMException e) {
            s_log.error(e);
            new ErrorDialog(e).setVisible(true);
        }
    }

    /**
     * Builds one address row of the given type (To or Bcc).
     */
    private static EmailAddress createEmailAddress(String type, String address) {
        EmailAddress emailAddress = EmailAddress.DEFINITION.newInstance();
        emailAddress.setAddress(address);
        emailAddress.setType(type);
        return emailAddress;
    }
}
