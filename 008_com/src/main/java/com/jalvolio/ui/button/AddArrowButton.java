package com.jalvolio.ui.button;

import com.jalvolio.html.ElementAttributes;
import com.jalvolio.i18n.Message;

/**
 * Arrow button moving the chosen entries of an add/remove control into its list; disabled until
 * something is chosen.
 */
public class AddArrowButton extends BaseButton
{
	public AddArrowButton()
	{
		// The button has no text, only an icon, so the aria-label gives it a name for screen
		// readers.
		super((Message)null);
		setIconName("next");
		setToolTipText(Message.ADD.getTranslatedText());
		ElementAttributes.set(this, "aria-label", Message.ADD.getTranslatedText());
		// Starts disabled; nothing is chosen yet.
		setEnabled(false);
	}
}
