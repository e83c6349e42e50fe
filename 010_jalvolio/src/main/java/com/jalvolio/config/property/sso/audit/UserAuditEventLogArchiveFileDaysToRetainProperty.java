/*
 * Defines a configuration property for how many days of user audit event log archive files to
 * keep, with a default of 60. It sits in the single sign-on category and the user audit event log
 * group. Its validate override runs the base check first, then accepts only a non-empty value that
 * parses as a whole number above zero.
 */
package com.jalvolio.config.property.sso.audit;

import com.jalvolio.config.PropertyDefinition;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;

/**
 * User audit event log archive file days to retain. 
 *
 *
 * 
 */
public class UserAuditEventLogArchiveFileDaysToRetainProperty extends PropertyDefinition
{

    /**
     * Instantiates a new user audit event log archive file days to retain property.
     */
    public UserAuditEventLogArchiveFileDaysToRetainProperty()
    {
        super("LOTS.sso.USER_AUDIT_EVENT_LOG_ARCHIVE_FILE_DAYS_TO_RETAIN", 60);
        setCategory(Message.SINGLE_SIGN_ON);        
        setGroup(MessageAdministration.USER_AUDIT_EVENT_LOG);
        setLabel(MessageAdministration.NUMBER_OF_DAYS_WORTH_OF_USER_USER_AUDIT_EVENT_LOG_ARCHIVE_FILE_TO_RETAIN);
        setDescription(MessageAdministration.NUMBER_OF_DAYS_WORTH_OF_USER_USER_AUDIT_EVENT_LOG_ARCHIVE_FILE_TO_RETAIN);
    }
    
    /* (non-Javadoc)
     * @see com.jalvolio.config.PropertyDefinition#validate(java.lang.Object)
     */
    public synchronized void validate(Object proposedValue) throws ValidationException 
    {
        // The base checks run before the day-count checks, so any rule the base class enforces
        // still applies.
        super.validate(proposedValue);
        // Null or an empty string goes to the else branch and is rejected as a missing value, not
        // as a bad number.
        if (proposedValue != null && proposedValue.toString().length() > 0)
        {
            try
            {
                int noOfDays = Integer.parseInt(proposedValue.toString());
                // Zero and negatives parse but are refused here; for example "0" and "-5" fail,
                // while "7" passes.
                if(noOfDays <=0)
                {
                    throw new ValidationException(Message.PLEASE_ENTER_A_VALID_NUMBER_OF_DAYS);
                }
            }
            catch (NumberFormatException e)
            {
                // Text such as "abc" or "7.5", or a number outside the int range, makes parseInt
                // throw and is reported with the same message as a non-positive count.
                throw new ValidationException(Message.PLEASE_ENTER_A_VALID_NUMBER_OF_DAYS);
            }   
        }
        else
        {
            throw new ValidationException(Message.PLEASE_ENTER_A_VALUE);
        }
    }

}
