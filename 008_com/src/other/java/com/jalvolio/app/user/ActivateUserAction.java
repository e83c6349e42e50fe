/*
 * Activates the suspended users selected in a data view and builds one translated result line per
 * user in a shared buffer. actionPerformed calls performAction, then shows that buffer in a
 * dialog, or the RMException reason if the call throws. performAction is annotated to roll back on
 * any Throwable. afterCommit then triggers the data action workflows for each selected object, and
 * doAftertWorkflowCompletion refreshes whichever form or table is attached. _messages is rebuilt
 * on each performAction call, so the dialog shows only the latest run.
 */
package com.jalvolio.app.user;

import com.ibm.melnenix.tx.synchronization.AfterCommitSynchronizationTask;
import com.jalvolio.config.ApplicationProperties;
import com.jalvolio.exception.RMException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.i18n.MessageCommon;
import com.jalvolio.log.Logger;
import com.jalvolio.model.ApplicationUser;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.Persistent;
import com.jalvolio.service.ServiceRequestContext;
import com.jalvolio.ui.action.DataAction;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.util.ResourcePath;

import nextapp.echo2.app.event.ActionEvent;

import org.springframework.transaction.annotation.Transactional;

public class ActivateUserAction extends
        DataAction
        implements AfterCommitSynchronizationTask {

    private static final Logger s_log         = Logger.getLogger( ActivateUserAction.class );
    /**
     * Newline-separated result text for the last performAction run, read by actionPerformed after
     * that call returns.
     */
    private StringBuffer _messages;

    public ActivateUserAction() {
        super( ApplicationUser.DEFINITION,
               Message.ACTIVATE_USER,
               Message.ACTIVATE_USER,
               BaseImage.getImage(ResourcePath.IMAGE_ICON,
                                  "reactivate"),
               true, true);
        // The action applies only to users whose status is suspended and whose activate-applicable
        // flag is true.
        setBaseRule(
                     ApplicationUser.USER_STATUS.isEqualTo(ApplicationUser.SUSPENDED).and(
                                                     ApplicationUser.ACTIVATE_USER_APPLICABLE.isEqualTo( true ) ));
    }

    public void actionPerformed( ActionEvent e ) {
        try {
            this.performAction();
            new MessageDialog( Message.ACTIVATE_USER,
                    new Message(_messages.toString()),
                               Buttons.OK).setVisible(true);
        } catch(RMException re) {
            new MessageDialog( Message.ACTIVATE_USER, re.getReason(), Buttons.OK).setVisible(true);
        }
    }
    
    @Transactional(rollbackFor=Throwable.class)
    public void performAction() throws RMException {
        this._messages = new StringBuffer();
        // Puts separators only between entries: three users give "a\nb\nc" with no leading
        // newline.
        boolean first = true;
        boolean expiration = false;
        for(Persistent o:this.getSelectedObjects()) {
            ApplicationUser user = (ApplicationUser)o;
            String userName = user.getDisplayName();
            Message mesg = null;
            // A user without roles is not activated. In a service request the whole run fails with
            // the message; otherwise the message is only reported.
            if (!user.hasRoles()) {
                mesg = MessageAdministration.SORRY_CAN_NOT_ACTIVATE_USER_SINCE_THE_USER_DOES_NOT_BELONG_TO_ANY_ROLES
                        .args( userName );
                if (ServiceRequestContext.isServiceRequest()) {
                    throw new RMException(mesg);
                }
            } else {
                // A null last access date means the user has never logged in, so the tracking
                // entry says activated rather than reactivated.
                Message type = user.getLastAccessDate() == null ? MessageAdministration.USER_HAS_BEEN_ACTIVATED:
                							Message.USER_HAS_BEEN_REACTIVATED;
                // The status change from suspended to active is recorded before activate() changes
                // the user.
                this.createDataActionTracking( user,
                        ApplicationUser.USER_STATUS,
                        MessageCommon.SUSPENDED_PROPERCASE,
                        Message.ACTIVE,
                        type );
                user.activate();
                // The new password is read before it is cleared, so it can appear once in the
                // message and is not kept on the user.
                String pwd = user.getNewPassword();
                user.clearNewPassword();
                // Service requests build no text: continue also skips the appending below.
                if (ServiceRequestContext.isServiceRequest()) {
                	continue;
                } else if (pwd == null) {
                    mesg = MessageAdministration.USERX_HAS_BEEN_ACTIVATED
                            .args( userName );
                } else {
                    ApplicationUser currentUser = (ApplicationUser)ApplicationUser.getInstance();
                    if (currentUser.isExternalAuthentication()) {
                        mesg = MessageAdministration.USERX_HAS_BEEN_ACTIVATED
                                .args( userName );
                    } else {
                        // The password appears in the dialog only when admins activate themselves
                        // or the popup property is on; otherwise the message says it went by
                        // email.
                        if (!currentUser.equals(user) && !ApplicationProperties.shouldPopupPasswordToAdministrator()) {
                            mesg = MessageAdministration.USER_HAS_BEEN_ACTIVATED_PASSWORD_SENT_VIA_EMAIL
                                    .args( userName );
                        } else {
                            mesg = MessageAdministration.USERX_HAS_BEEN_ACTIVATED_AND_PASSWORD_RESET
                                    .args( userName, pwd );
                        }
                    }
                    if (user.isTemporaryPassword()) {
                        expiration = true;
                    }
                }  
            }
            if (first) {
                first = false;
            } else {
                this._messages.append( "\n" );
            }
            this._messages.append( mesg.getTranslatedText() );
            if (expiration) {
                // Adds the temporary password lifetime, in minutes from application properties, on
                // its own line after the user's entry.
                mesg = MessageAdministration.TEMPORARY_PASSWORDS_EXPIRE_IN_MINUTES.args(ApplicationProperties.TEMPORARY_PASSWORD_MINUTES);
                this._messages.append( "\n" );
                this._messages.append( mesg.getTranslatedText() );                   }
        }
    }
    
    // Workflows are triggered only once the activation has been committed.
    public void afterCommit() {
        // A PersistenceException for one object is logged, and the loop goes on to the remaining
        // objects.
        for(Persistent o:this.getSelectedObjects()) {	
            try {
                triggerDataActionWorkflows(o);
            } catch(PersistenceException pe) {
                s_log.error(pe);
            }
        }
    }
    
    protected void doAftertWorkflowCompletion() {
        // Each view is refreshed only if it exists, since the action may be attached to a form, a
        // table or both.
        if (getForm()!= null) {
            getForm().doRefresh();
        }
        if (getTable()!= null) {
            getTable().refresh();
        }
    }
    
}
