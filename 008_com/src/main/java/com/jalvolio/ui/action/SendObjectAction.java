/*
 * Lets a user send the saved object shown in a form to another user as an inbox message.
 * resetState enables the action only for a view-mode form holding a saved object, and
 * actionPerformed opens an InboxItemDialog whose form createForm prefills with a body, a subject,
 * a type and a link to the object. On OK, doOK checks that the chosen recipient may see the
 * object. It first reads the recipient's ALLOWED property for the object's definition. It then
 * temporarily replaces the current Application, PersistenceService and RequestContext with an
 * instance authenticated as the recipient, runs a one-row query, and restores the saved instances
 * in a finally block.
 */
package com.jalvolio.ui.action;

import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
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
 * Action that creates an InboxItem message linked to the object of the current form,
 * then forwards it to the selected ApplicationUser.
 */
public class SendObjectAction
extends DataAction {

	/**
	 * Constructor.
	 * 
	 * @param bod the <code>BusinessObjectDefinition</code> whose objects are sent
	 */
	public SendObjectAction(BusinessObjectDefinition<? extends Persistent> bod) {
		// The label carries an ellipsis, the tooltip is the send-to-a-colleague text, and the icon
		// is the inbox-item image from the icon resource path.
		super(bod, 
			  Message.SEND.append("..."), 
			  Message.SEND_TO_A_COLLEAGUE, 
			  BaseImage.getImage(ResourcePath.IMAGE_ICON, "inbox-item"), 
			  false, 
			  true);
		// ALLOWED is set to true without any condition, so whether the action can be used is
		// decided only by resetState.
		this.setValue(ALLOWED, true);
	}
	
    /* (non-Javadoc)
     * @see com.jalvolio.ui.action.AbstractAction#actionPerformed(nextapp.echo2.app.event.ActionEvent)
     */
    public void actionPerformed(ActionEvent e) {
		Persistent object = this.getForm().getObject();
		try {
			// Building the dialog runs createForm, which can throw PersistenceException; that
			// error is shown in an ErrorDialog and is not propagated.
			new InboxItemDialog(object).setVisible(true);
		} catch (PersistenceException e1) {
			new ErrorDialog(e1).setVisible(true);
		}
    }

    /* (non-Javadoc)
     * @see com.jalvolio.ui.action.AbstractAction#resetState()
     */
    public void resetState() {
		BaseForm form = this.getForm();
		// The action is disabled when there is no form or when the form is in any mode other than
		// VIEW, such as while it is being edited.
		if (form == null 
				|| form.getMode() != FormMode.VIEW) {
			this.setEnabled(false);
		} else {
			Persistent object = form.getObject();
			// A null object or one that has not been saved yet also disables the action.
			if (object == null 
					|| object.isSaved() == false) {
				this.setEnabled(false);				
			} else {
				this.setEnabled(true);
			}
		}
    }
    
    /**
     * <code>FormDialog</code> for creating a new InboxItem.
     */
    private static final class InboxItemDialog
    extends FormDialog {
    	
    	/**
    	 * This is the object whose visibility to the recipient doOK checks.
    	 */
    	private Persistent _object;
    	
		private InboxItemDialog(Persistent object) throws PersistenceException {
			// createForm is called inside the super call, before any field is set, which is why it
			// is static.
			super(createForm(object), Buttons.OK_CANCEL, true);
			_object = object;
		}
    	
		/**
		 * Checks that the recipient is allowed to view the object before sending.
		 */
		@Override
		public void doOK() {
        	// When no recipient is chosen, the whole check is skipped and super.doOK runs
        	// directly.
        	ApplicationUser to = (ApplicationUser)getForm().getControl(InboxItem.TO).getValue();
        	if (to != null) {
        		Message errorMsg = null;
        		ApplicationSecurityManager secMgr = new ApplicationSecurityManager(to);
        		boolean allowed = true;
        		// Only a property whose string form equals "true", ignoring case, passes; a null
        		// or any other value leads to the not-granted message.
        		Object allowedProp = secMgr.getProperty(_object.getDefinition().getRef(), BusinessObjectDefinition.ALLOWED);
        		if (allowedProp != null
        				&& allowedProp.toString().equalsIgnoreCase("true")) {
        			Application realApp = Application.getInstance();
        			PersistenceService realPs = realApp.getPersistenceService();
        			RequestContext realContext = RequestContext.getInstance();
        			Application tempApp = null;
        			try {
        				if (realPs != null) {
        					// Pending work of the current persistence service is committed before
        					// the per-request instances are cleared and replaced.
        					realPs.commit();
        				}
        				Application.clearInstance();
        				PersistenceService.clearInstance();
        				RequestContext.clearInstance();
        				ApplicationAccount defaultAppAcct = to.getDefaultApplicationAccount();
        				UserId userId = new UserId(defaultAppAcct.getId(), 
        												  defaultAppAcct.getCompanyName(), 
        												  to.getId(), 
        												  to.getUsername(), 
        												  to.getPassword());
        				// The recipient's default account and credentials build a UserId, so the
        				// query below runs as the recipient.
        				tempApp = Application.createAuthenticatedInstance(userId);
        				ObjectQuery<? extends Persistent> rlsQuery = secMgr.getRowLevelSecurity(_object.getDefinition());
        				Expression rls = null;
        				if (rlsQuery != null) {
        					rls = rlsQuery.getWhere();
        				}
        				// The row-level filter is combined with the dataset expression: if only
        				// the expression exists it becomes the filter, and if both exist the
        				// result is rls AND expression.
        				Expression dsExpr = _object.getDefinition().getDatasetExpression(null);
        				if (dsExpr != null) {
        					if (rls == null) {
        						rls = dsExpr;
        					} else {
        						rls = rls.and(dsExpr);
        					}
        				}
        				rlsQuery.setWhere(rls);
        				// Each key attribute is constrained to the object's value, so the query
        				// can match only this object.
        				for (Attribute keyAttribute : _object.getDefinition().getKeyAttributes()) {
        					rlsQuery.and(keyAttribute.isEqualTo(_object.getValue(keyAttribute)));
        				}
        				// Only existence matters, so one row is fetched; allowed becomes true
        				// exactly when the result is non-empty.
        				rlsQuery.setPageSize(1);
        				allowed = !rlsQuery.execute().isEmpty();
					} catch (PersistenceException e) {
	        			new ErrorDialog(e).setVisible(true);
	        			// On error the dialog stays open and nothing is sent, and the finally
	        			// block still restores the original instances.
	        			return;
					} finally {
						// The temporary application is disposed of. The saved Application and
						// PersistenceService are reinstated, and RequestContext is recreated from
						// the saved context's servlet context, servlet name and request.
						if (tempApp != null) {
							tempApp.dispose();
						}
		        		Application.setInstance(realApp);
		        		PersistenceService.setInstance(realPs);
		        		RequestContext.createInstance(realContext.getContext(), 
		        										 	  realContext.getServletName(), 
		        										 	  realContext.getRequest());
					}
					if (allowed == false) {
	        			// This case means the recipient holds the permission, but the object lies
	        			// outside the rows the recipient can see.
	        			errorMsg = Message.SORRY_ALTHOUGH_HAS_PERMISSION_TO_VIEW_OBJECTS.args(to, 
						  		   _object.getDefinition().getPlural(), 
						  		   _object.getDefinition().getName());					
					}
        		} else {
        			allowed = false;
        			errorMsg = Message.SORRY_HAS_NOT_BEEN_GRANTED_PERMISSION_TO_VIEW_OBJECTS.args(to, _object.getDefinition().getPlural());
        		}
        		if (allowed == false) {
	        		// Returning here skips super.doOK, so FormDialog's OK handling does not run
	        		// for a refused recipient.
	        		new MessageDialog(Message.ERROR, errorMsg, Buttons.OK).setVisible(true);
	        		return;
        		}
        	}
        	
			super.doOK();
		}
		
		/**
		 * Creates a new InboxItem linked to the object.
		 * 
		 * @param object the <code>Persistent</code> object for which to create an InboxItem
		 * @return a new <code>InboxItemForm</code>
		 * @throws PersistenceException on error
		 */
		private static InboxItemForm createForm(Persistent object) throws PersistenceException {
			InboxItem inboxItem = InboxItem.DEFINITION.newInstance();
			// The body is the send-object text filled with the definition's name, and the subject
			// is the object's toString.
			inboxItem.setBody(MessageAdministration.SEND_OBJECT_EMAIL.args(object.getDefinition().getName()).getTranslatedText());
			inboxItem.setSubject(object.toString());
			inboxItem.setType("msg");
			inboxItem.linkTo(object);
			InboxItemForm form = new InboxItemForm(inboxItem);
			// The form's own action bar is hidden, leaving the dialog's OK and Cancel buttons.
			form.setActionBarVisible(false);
			return form;
		}
    	
    }
}
