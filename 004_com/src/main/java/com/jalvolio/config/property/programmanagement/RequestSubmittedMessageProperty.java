/*
 * Stores the message text for a submitted request, with a one-sentence default. The constructor
 * passes an extra true flag to the base class and files the setting under program management
 * request settings. createControl takes the control the base class builds, casts it to a
 * TextAreaControl and enlarges it to 200 high and 475 wide.
 */
package com.jalvolio.config.property.programmanagement;

import com.jalvolio.config.PropertyDefinition;
import com.jalvolio.i18n.MessagePGM;
import com.jalvolio.metadata.ControlType;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.form.control.TextAreaControl;

import nextapp.echo2.app.Extent;

/*
 *  Message when the Request is submitted
 */
public class RequestSubmittedMessageProperty extends PropertyDefinition {

	public RequestSubmittedMessageProperty() {
		super(
			"LOTS.procurementportal.REQUEST_SUBMITTED_MESSAGE",
			"Your request has been submitted and will be assigned to an analyst shortly.",
			true
		);
		setCategory(MessagePGM.PROGRAM_MANAGEMENT);
		setGroup(MessagePGM.REQUEST_MANAGEMENT);
		setControlType(ControlType.TEXT_AREA);
		setLabel(MessagePGM.REQUEST_SUBMITTED_MESSAGE);
		setDescription(MessagePGM.REQUEST_SUBMITTED_MESSAGE_DESCRIPTION);
	}
	
	@Override
	public FormControl createControl() {
		TextAreaControl ctrl = (TextAreaControl) super.createControl();
		ctrl.setHeight(new Extent(200));
		ctrl.setWidth(new Extent(475));
		return ctrl;
	}
}
