/*
 * Offers a request-form action that opens a sourcing event search and writes the chosen event's
 * code into the form's sourcing event popup control. The constructor's base rule limits the action
 * to users with the "ESP" app enabled, on requests that are not Closed or Complete and whose
 * record state is not -999. setMyForm must be called before a click takes effect. A failed rule
 * check or permission check shows an error message instead of the search dialog.
 */
package com.jalvolio.app.mdm.request.action;

import com.jalvolio.app.gateway.GatewayRuntimeParameter;
import com.jalvolio.app.pm.task.SourcingEventDialog;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessagePGM;
import com.jalvolio.log.Logger;
import com.jalvolio.model.mdm.Request;
import com.jalvolio.model.pm.SourcingEvent;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.or.expression.Operator;
import com.jalvolio.ui.action.DataAction;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.BaseDialog;
import com.jalvolio.ui.dialog.DialogListener;
import com.jalvolio.ui.dialog.ErrorDialog;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.form.control.PopupControl;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.util.ResourcePath;

import nextapp.echo2.app.event.ActionEvent;

public class LinkSourcingEventToRequestAction extends DataAction {
	private static final Logger s_log = Logger.getLogger(LinkSourcingEventToRequestAction.class.getName());

	private BaseForm _myForm;

	public LinkSourcingEventToRequestAction() {
		super(Request.DEFINITION, MessagePGM.REQUEST_LINK_SOURCING_EVENT, MessagePGM.REQUEST_LINK_SOURCING_EVENT,
				BaseImage.getImage(ResourcePath.IMAGE_ICON, "..."), false, false);

		Expression isESPEnabled = new Expression(GatewayRuntimeParameter.USER_ENABLED_APPS, Operator.CONTAINS, "ESP");
		// All four conditions must hold, because the nested ands combine them: ESP enabled, status
		// not Closed, status not Complete, and record state not -999.
		setBaseRule(isESPEnabled.and(Request.STATUS.isNotEqualTo("Closed")
				.and(Request.STATUS.isNotEqualTo("Complete").and(Request.RECORD_STATE.isNotEqualTo(-999)))));
	}

	@Override
	public void resetState() {
		this.setEnabled(false);
		this.setVisible(false);
	}

	public void setMyForm(BaseForm myform) {
		this._myForm = myform;
	}

	public void actionPerformed(ActionEvent e) {
		// If no form was set, or the form has no object, the click does nothing and shows no
		// message.
		if (_myForm != null && _myForm.getObject() != null) {
			// Checks the base rule against the object currently on the form.
			if (!isEnabledFor(_myForm.getObject())) {
				new MessageDialog(Message.ERROR, MessagePGM.YOU_ARE_NOT_ENABLED_TO_PERFORM_THIS_ACTION, Buttons.OK)
						.setVisible(true);
				return;
			}

			// This permission check is separate from the rule check and shows its own message when
			// it fails.
			if (this.isAllowed()) {
				SourcingEventDialog dialog = new SourcingEventDialog(MessagePGM.SOURCING_EVENT_SEARCH);
				dialog.addListener(new DialogListener() {
					@Override
					public void dialogClosed(BaseDialog d) {
						// Only an OK close is handled. If nothing was selected, eventPicked stays
						// null and null is passed to the popup.
						if (!d.isCanceled()) {
							String eventPicked = null;
							SourcingEvent srcEvent = ((SourcingEventDialog) d).getSelectedSourcingEvent();
							if (srcEvent != null) {
								eventPicked = srcEvent.getCode();
							}
							try {
								// The cast assumes the control for SOURCING_EVENT_CODE is a
								// PopupControl. A wrong type or any failure while notifying is
								// caught and shown in an error dialog.
								PopupControl popup = (PopupControl) _myForm.getControl(Request.SOURCING_EVENT_CODE);
								popup.notifyPopupClosed(eventPicked);
							} catch (Exception e) {
								new ErrorDialog(e).setVisible(true);
								return;
							}

						}
					}
				});
				// The listener is registered before the dialog is shown, so its close is always
				// observed.
				dialog.setVisible(true);
			} else {
				new MessageDialog(Message.ERROR, MessagePGM.YOU_ARE_NOT_PERMITTED_TO_LINK_SOURCING_EVENT, Buttons.OK)
						.setVisible(true);
			}
		}
	}
}
