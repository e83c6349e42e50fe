/*
 * Holds a user's security answer as text with a blank default, building its input field through
 * the superclass and limiting it to MAX_LENGTH characters. Blank configured values are stored as
 * null.
 */
package com.jalvolio.personalization.general;

import com.jalvolio.config.Configurable;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.model.metadata.AdfConfiguredProperty;
import com.jalvolio.personalization.Preference;
import com.jalvolio.security.Group;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.form.control.TextFieldControl;

/**
 * Preference indicating "Please select a security answer"
 * 
 */
public class SecurityAnswerPreference
	extends Preference
{
	public final static int MAX_LENGTH = 64;
	/**
	 * Constructor
	 * 
	 * @see Preference
	 */
	public SecurityAnswerPreference()
	{
		super( 	Message.GENERAL, 
				MessageAdministration.SECURITY_QUESTION, 
				MessageAdministration.PLEASE_SELECT_A_SECURITY_ANSWER,
				Message.BLANK );
	}
	
	/* (non-Javadoc)
	 * @see com.jalvolio.personalization.Preference#toValue(com.jalvolio.model.metadata.AdfConfiguredProperty, java.lang.Object)
	 */
	public Object toValue( AdfConfiguredProperty configured, Object currentValue )
	{
		String securityAnswer = configured.getValue();
		// An answer of "   " trims to length zero and becomes null; nonblank answers keep their
		// original spacing.
		if( securityAnswer == null || securityAnswer.trim().length() == 0 )
			return null;
		
		return securityAnswer;
	}
	
	public FormControl createControl( Group group, Configurable configurable )
	{
		// The cast requires the inherited control to be a TextFieldControl; any other type throws
		// ClassCastException here.
		TextFieldControl textControl = (TextFieldControl)super.createControl( group, configurable );
		textControl.setMaxLength( MAX_LENGTH );
		return textControl;
	}
}
