/*
 * Lets a user send the object on a form to another user as an inbox item linked to it. The action
 * is enabled only for a saved object viewed in view mode, and running it opens a form dialog
 * pre-filled from the object. On OK, the dialog checks that the recipient may see both that object
 * type and this exact row before sending. The row check runs under an application session for the
 * recipient, temporarily replacing the current application, persistence service and request
 * context, which are restored afterwards.
 */
package com.jalvolio.ui.action;

import com.jalvolio.i18n.Message;
import com.jalvolio.inbox.InboxItem;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.model.ApplicationAccount;
import com.jalvolio.model.ApplicationUser;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.security.ApplicationSecurityManager;
import com.jalvolio.security.UserId;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.ErrorDialog;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.form.FormDialog;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.ui.inbox.InboxItemForm;
import com.jalvolio.ui.servlet.RequestContext;
import com.jalvolio.util.ResourcePath;

import nextapp.echo2.app.event.ActionEvent;

/**
 * <p>Opens a dialog that allows the current user to send an inbox item with the populated object
 * to another user.
 */
public class SendObjectAction extends DataAction {

    /**
     * Creates a new <code>SendObjectAction</code>.
     * 
     * @param bod the <code>BusinessObjectDefinition</code> to send
     */
    public SendObjectAction(BusinessObjectDefinition<? extends Persistent> bod) {
        super(bod, Message.SEND.append("..."), Message.SEND_THIS_OBJECTS_TO_A_COLLEAGUE.args(bod.getName()), 
        		BaseImage.getImage(ResourcePath.IMAGE_ICON, "inbox-item"), 
        		false, true);
        // The action is marked allowed directly rather than left to security settings.
        setValue(ALLOWED, true);
    }

    /**
     * @see nextapp.echo2.app.event.ActionListener#actionPerformed(nextapp.echo2.app.event.ActionEvent)
     */
    public void actionPerformed(ActionEvent e) {
        // The object comes from the form the action belongs to; a failure while building the item
        // form shows an error dialog instead.
        Persistent object = (Persistent)getForm().getObject();
        
        try {
            (new InboxItemDialog(object)).setVisible(true);
        } catch (PersistenceException persistenceEx) {
            (new ErrorDialog(persistenceEx)).setVisible(true);
        }
    }

    /**
     * @see com.jalvolio.ui.action.DataAction#resetState()
     */
    public void resetState() {
        BaseForm form = getForm();
        // Edit or new modes, a missing form, a null object and an unsaved object all disable the
        // action.
        if (form != null && form.getMode() == FormMode.VIEW) {
            Persistent object = (Persistent)form.getObject();
            if (object != null && object.isSaved()) {
                setEnabled(true);
                return;
            }
        }
        setEnabled(false);
    }
    
    /**
     * <p>Dialog used by SendObjectAction.
     */
    private static final class InboxItemDialog extends FormDialog {
        
        private Persistent _object;
        
        private InboxItemDialog(Persistent object) throws PersistenceException {
            super(createForm(object), Buttons.OK_CANCEL, true);
            _object = object;
        }
        
        /**
         * @see com.jalvolio.ui.dialog.BaseDialog#doOK()
         */
        public void doOK() {
            // With no recipient chosen, the access checks are skipped and the OK goes through.
            ApplicationUser to = (ApplicationUser)((InboxItemForm)getForm()).getControl(InboxItem.TO).getValue();
            if (to != null) {
                boolean allowed = true;
                Message errorMsg = null;

                ApplicationSecurityManager secMgr = new ApplicationSecurityManager(to);
                // The recipient's setting for the object type must read "true", ignoring case;
                // anything else, including null, ends in a not-granted message.
                Object allowedProp = secMgr.getProperty(_object.getDefinition().getRef(), BusinessObjectDefinition.ALLOWED);
                if (allowedProp != null && allowedProp.toString().equalsIgnoreCase("true")) {
                    Application realApp = Application.getInstance();
                    PersistenceService realPs = realApp.getPersistenceService();
                    RequestContext realContext = RequestContext.getInstance();
                    // The current instances are cleared so that the recipient's application can be
                    // created in their place.
                    Application.clearInstance();
                    PersistenceService.clearInstance();
                    RequestContext.clearInstance();
                    Application tempApp = null;
                    try {
                        // The recipient session is built from their default account, user id, name
                        // and password.
                        ApplicationAccount defaultAppAcct = to.getDefaultApplicationAccount();
                        UserId userId = new UserId(defaultAppAcct.getId(), defaultAppAcct.getCompanyName(), to.getId(), to.getUsername(), to.getPassword());
                        tempApp = Application.createAuthenticatedInstance(userId);
                        ObjectQuery<? extends Persistent> rlsQuery = secMgr.getRowLevelSecurity(_object.getDefinition());
                        Expression rls = null;
                        if (rlsQuery != null) {
                            rls = rlsQuery.getWhere();
                        }
                        // The dataset expression narrows the row-level filter further when both
                        // exist, joined with "and".
                        Expression dsExpr = _object.getDefinition().getDatasetExpression(null);
                        if (dsExpr != null) {
                            if (rls == null) {
                                rls = dsExpr; 
                            } else {
                                rls = rls.and(dsExpr);
                            }
                        }
                        // The row-level security filter is combined with the dataset filter, and a
                        // single row is fetched. An empty result means the recipient cannot see
                        // this object even though the type is allowed.
                        // With no row-level security rule every row passes it, so only the dataset
                        // filter applies.
                        if (rlsQuery == null) {
                            rlsQuery = new ObjectQuery<>(_object.getDefinition());
                        }
                        rlsQuery.setWhere(rls);
                        // Each key attribute must equal the object's value, so the query can match
                        // at most this one row.
                        for (Attribute keyAttribute : _object.getDefinition().getKeyAttributes()) {
                            rlsQuery.and(keyAttribute.isEqualTo(_object.getValue(keyAttribute)));
                        }
                        rlsQuery.setPageSize(1);
                        allowed = !rlsQuery.execute().isEmpty();
                    } catch (PersistenceException e) {
                        new ErrorDialog(e).setVisible(true);
                        return;
                    } finally {
                        // Always runs, even on the error return, so the user's own application,
                        // persistence service and request context are back before any dialog or
                        // later code runs.
                        if (tempApp != null) {
                            tempApp.dispose();
                        }
                        Application.setInstance(realApp);
                        PersistenceService.setInstance(realPs);
                        // The request context is recreated from the saved context, servlet name
                        // and request instead of being set back directly.
                        RequestContext.createInstance(realContext.getContext(), realContext.getServletName(), realContext.getRequest());
                    }
                    if (!allowed) {
                        errorMsg = Message.SORRY_ALTHOUGH_HAS_PERMISSION_TO_VIEW_OBJECTS.args(to, _object.getDefinition().getPlural(), _object.getDefinition().getName());
                    }
                } else {
                    allowed = false;
                    errorMsg = Message.SORRY_HAS_NOT_BEEN_GRANTED_PERMISSION_TO_VIEW_OBJECTS.args(to, _object.getDefinition().getPlural());
                }
                // Any refusal shows an error and returns, so the dialog stays open and nothing is
                // sent.
                if (!allowed) {
                    (new MessageDialog(Message.ERROR, errorMsg, Buttons.OK)).setVisible(true);
                    return;
                }
            }
            super.doOK();
        }
        
        /**
         * Creates a new inbox item of type "msg" whose subject is the object's text, whose body
         * names its type and which links to the object; the form's action bar is hidden because
         * the dialog supplies OK and Cancel.
         */
        private static InboxItemForm createForm(Persistent object) throws PersistenceException {
            InboxItem inboxItem = (InboxItem)InboxItem.DEFINITION.newInstance();
            inboxItem.setBody("I thought you might be interested in this " + object.getDefinition().getName() + " (attached).");
            inboxItem.setSubject(object.toString());
            inboxItem.setType("msg");
            inboxItem.linkTo(object);
            InboxItemForm form = new InboxItemForm(inboxItem);
            form.setActionBarVisible(false);
            return form;
        }
        
    }
    
}
