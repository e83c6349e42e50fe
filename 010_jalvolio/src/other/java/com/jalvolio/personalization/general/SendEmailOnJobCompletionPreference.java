/*
 * Stores when a user wants email about finished jobs as one of four string keys, defaulting to
 * ALWAYS, and offers them in a select with its null option turned off.
 */
package com.jalvolio.personalization.general;

import com.jalvolio.config.Configurable;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.i18n.MessageCommon;
import com.jalvolio.personalization.StringPreference;
import com.jalvolio.security.Group;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.form.control.SelectControl;

/**
 * Preference for sending an email on job completion
 * 
 */
public class SendEmailOnJobCompletionPreference
	extends StringPreference
{
	/**
	 * These keys are the stored values; each maps to a translated label in the select.
	 */
	public static final String SUCCESS = "success";
	public static final String ERROR = "error";
	public static final String ALWAYS = "always";
	public static final String NEVER = "never";

	public SendEmailOnJobCompletionPreference()
	{
		super( Message.GENERAL, Message.NOTIFICATION,  MessageAdministration.JOB_EMAIL_PREFERENCE , ALWAYS );
	}

	@Override
	public FormControl createControl( Group group, Configurable configurable )
	{
		SelectControl ctrl = new SelectControl( getLabel(), false );

		ctrl.addOption( SUCCESS, Message.SUCCESS );
		ctrl.addOption( ERROR, Message.ERROR );
		ctrl.addOption( ALWAYS, MessageCommon.ALWAYS );
		ctrl.addOption( NEVER, Message.NEVER );

		ctrl.setDisplayNullOption( false );

		// The stored key is applied after all four options exist so the control can match it.
		Object value = configurable.getValue( this );
		ctrl.setValue( value );

		return ctrl;
	}
}
