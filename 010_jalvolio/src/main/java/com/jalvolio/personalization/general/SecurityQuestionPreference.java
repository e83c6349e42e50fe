/*
 * Lets a user pick one of five fixed security questions from a select whose option keys are the
 * untranslated question texts and whose labels are the question messages. Blank configured values
 * are stored as null, and the control preselects a stored value only when it is a nonblank Message
 * or String.
 */
package com.jalvolio.personalization.general;

import com.jalvolio.config.Configurable;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.model.metadata.AdfConfiguredProperty;
import com.jalvolio.personalization.Preference;
import com.jalvolio.security.Group;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.form.control.SelectControl;

/**
 * Preference indicating "Please select a security questions:"
 * 
 */
public class SecurityQuestionPreference 
	extends Preference 
{	
	/**
	 * Constructor
	 * 
	 * @see Preference
	 */
	public SecurityQuestionPreference()
	{
		super( 	Message.GENERAL, 
				MessageAdministration.SECURITY_QUESTION, 
				MessageAdministration.PLEASE_SELECT_A_SECURITY_QUESTION, 
				Message.BLANK );
	}
	
	/* (non-Javadoc)
	 * @see com.jalvolio.personalization.Preference#toValue(com.jalvolio.model.metadata.AdfConfiguredProperty, java.lang.Object)
	 */
	@Override
	public Object toValue( AdfConfiguredProperty configured, Object currentValue )
	{
		String securityQuestion = configured.getValue();
		// A value such as "  " is treated as unanswered and becomes null.
		if( securityQuestion == null || securityQuestion.trim().length() == 0 )
			return null;
		
		return securityQuestion;
	}
	
	public FormControl createControl(Group group, Configurable configurable )
	{
		// create dropdown of security questions
		SelectControl securityQuestionControl = new SelectControl( getLabel(), true );
        
        // Each option is keyed by the untranslated question text, so that text, not the translated
        // label, is what the select holds as its value.
        securityQuestionControl.addOption( MessageAdministration.SECURITY_QUESTION_OPTION_1.getUnTranslatedText(), MessageAdministration.SECURITY_QUESTION_OPTION_1 );
        securityQuestionControl.addOption( MessageAdministration.SECURITY_QUESTION_OPTION_2.getUnTranslatedText(), MessageAdministration.SECURITY_QUESTION_OPTION_2 );
        securityQuestionControl.addOption( MessageAdministration.SECURITY_QUESTION_OPTION_3.getUnTranslatedText(), MessageAdministration.SECURITY_QUESTION_OPTION_3 );
        securityQuestionControl.addOption( MessageAdministration.SECURITY_QUESTION_OPTION_4.getUnTranslatedText(), MessageAdministration.SECURITY_QUESTION_OPTION_4 );
        securityQuestionControl.addOption( MessageAdministration.SECURITY_QUESTION_OPTION_5.getUnTranslatedText(), MessageAdministration.SECURITY_QUESTION_OPTION_5 );
        
        // Blank values of either type are skipped, leaving no question preselected; a value of any
        // other type is skipped as well.
        Object value = configurable.getValue( this );
        
        // if we have a message, see if it is non blank before setting it 
        if( value instanceof Message && ((Message)value).getUnTranslatedText().trim().length() > 0 )
        	securityQuestionControl.setValue( value );
        
        // if we have a string, see if it is non blank before setting it 
        if( value instanceof String && ((String)value).trim().length() > 0 ) 
        	securityQuestionControl.setValue( value );
        
        return securityQuestionControl;
	 }
}
