package com.jalvolio.ui.button;

import com.jalvolio.html.ElementAttributes;
import com.jalvolio.i18n.Message;

/**
 * Arrow button taking the selected entries out of the list of an add/remove control; disabled
 * until something is selected.
 */
public class RemoveArrowButton extends BaseButton
{
	public RemoveArrowButton()
	{
		// No visible text is passed up; the REMOVE message serves as tooltip and screen reader
		// label instead.
		super((Message)null);
		setIconName("back");
		setToolTipText(Message.REMOVE.getTranslatedText());
		ElementAttributes.set(this, "aria-label", Message.REMOVE.getTranslatedText());
		setEnabled(false);
	}
}
