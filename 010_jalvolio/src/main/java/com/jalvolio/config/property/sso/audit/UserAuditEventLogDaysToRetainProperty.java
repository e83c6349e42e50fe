/*
 * Defines a configuration property for how many days of user audit event log entries to keep, with
 * a default of 30. It sits in the single sign-on category and the user audit event log group. Its
 * validate override runs the base check first, then accepts only a non-empty value that parses as
 * a whole number above zero.
 */
package com.jalvolio.config.property.sso.audit;

import com.jalvolio.config.PropertyDefinition;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;

/**
 * User audit event log days to retain. 
 *
 *
 * 
 */
public class UserAuditEventLogDaysToRetainProperty extends PropertyDefinition
{

    /**
     * Instantiates a new user audit event log days to retain property.
     */
    public UserAuditEventLogDaysToRetainProperty()
    {
        super("LOTS.sso.USER_AUDIT_EVENT_LOG_DAYS_TO_RETAIN", 30);
        setCategory(Message.SINGLE_SIGN_ON);        
        setGroup(MessageAdministration.USER_AUDIT_EVENT_LOG);
        setLabel(MessageAdministration.NUMBER_OF_DAYS_WORTH_OF_USER_USER_AUDIT_EVENT_LOG_TO_RETAIN);
        setDescription(MessageAdministration.NUMBER_OF_DAYS_WORTH_OF_USER_USER_AUDIT_EVENT_LOG_TO_RETAIN);
    }
    
    /* (non-Javadoc)
     * @see com.jalvolio.config.PropertyDefinition#validate(java.lang.Object)
     */
    public synchronized void validate(Object proposedValue) throws ValidationException 
    {
        // The base checks come first, so the day-count rules below only add to whatever the base
        // class requires.
        super.validate(proposedValue);
        // Null and the empty string are treated alike and rejected as a missing value.
        if (proposedValue != null && proposedValue.toString().length() > 0)
        {
            try
            {
                int noOfDays = Integer.parseInt(proposedValue.toString());
                // A parsed count of zero or less is rejected; "30" passes, "0" and "-1" fail.
                if(noOfDays <=0)
                {
                    throw new ValidationException(Message.PLEASE_ENTER_A_VALID_NUMBER_OF_DAYS);
                }
            }
            catch (NumberFormatException e)
            {
                // Unparseable text, decimals and out-of-range numbers all end here with the
                // invalid-days message.
                throw new ValidationException(Message.PLEASE_ENTER_A_VALID_NUMBER_OF_DAYS);
            }   
        }
        else
        {
            throw new ValidationException(Message.PLEASE_ENTER_A_VALUE);
        }
    }

}
