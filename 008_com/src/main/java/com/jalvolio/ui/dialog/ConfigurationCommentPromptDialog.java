package com.jalvolio.ui.dialog;

import com.jalvolio.config.ApplicationProperties;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.model.ConfigurationTracking;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.ui.form.control.TextAreaControl;

/**
 * Asks for the comment recorded with a configuration change; the comment is required and is read
 * with getEnteredText once the dialog closes with OK.
 */
public class ConfigurationCommentPromptDialog extends PromptDialog
{
	public ConfigurationCommentPromptDialog()
	{
		super(MessageAdministration.CHANGE_COMMENT, createControl(), Message.PLEASE_ENTER_COMMENTS, Buttons.OK_CANCEL);
	}

	private static TextAreaControl createControl()
	{
		// Required, and limited to the size of ConfigurationTracking.DESCRIPTION, where the
		// comment is recorded.
		TextAreaControl ctrl = new TextAreaControl(null, true, ConfigurationTracking.DESCRIPTION.getSize());
		// Edit mode, so the comment can be typed.
		ctrl.setMode(FormMode.EDIT);
		return ctrl;
	}

	/**
	 * Whether configuration changes are to be commented: set by the system property that turns on
	 * the prompt for change comments.
	 */
	public static boolean shouldDisplayCommentPrompt()
	{
		return ApplicationProperties.isEnabledPropertyChangeCommentsPrompt();
	}
}
