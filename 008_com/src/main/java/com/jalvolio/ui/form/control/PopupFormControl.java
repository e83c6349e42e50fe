package com.jalvolio.ui.form.control;

import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.ControlType;

/**
 * Popup control whose popup is a form in which the value is edited.
 */
public abstract class PopupFormControl extends PopupControl
{
	public PopupFormControl(Message label, boolean required)
	{
		// Fixes the control type to POPUP_FORM, so subclasses give only a label and a required
		// flag.
		super(ControlType.POPUP_FORM, label, required);
	}
}
