/*
 * Defines how many days of user sessions to retain, defaulting to 30, under the user-sessions
 * group. It calls the two-argument base constructor, and its validate override requires non-empty
 * text that parses to a positive integer.
 */
package com.jalvolio.config.property.user;

import com.jalvolio.config.PropertyDefinition;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;

public class SessionDaysToRetainProperty extends PropertyDefinition
  {
    public SessionDaysToRetainProperty()
      {
        super("LOTS.client.SESSION_DAYS_TO_RETAIN", 30);
        setCategory(MessageAdministration.USER_SECURITY);
        setGroup(MessageAdministration.USER_SESSIONS);
        setLabel(Message.NUMBER_OF_DAYS_WORTH_OF_USER_SESSIONS_TO_RETAIN);
        setDescription(Message.NUMBER_OF_DAYS_WORTH_OF_USER_SESSIONS_TO_RETAIN);
      }
    
    @Override
    public synchronized void validate(Object proposedValue) throws ValidationException
      {
        super.validate(proposedValue);
        
        if (proposedValue!=null && proposedValue.toString().length()>0) 
          {
            try
              {
                int noOfDays = Integer.parseInt(proposedValue.toString());
                // Zero and negatives are refused, so "0" or "-5" fail and "1" passes, and no upper
                // bound applies beyond the int range.
                if(noOfDays<=0)
                  throw new ValidationException(Message.PLEASE_ENTER_A_VALID_NUMBER_OF_DAYS);
              }
            catch(NumberFormatException e)
              {
                // Unparseable text gets the same days message as a non-positive number, so the
                // message alone does not tell the two cases apart.
                throw new ValidationException(Message.PLEASE_ENTER_A_VALID_NUMBER_OF_DAYS);
              }
          }
        else
            throw new ValidationException(Message.PLEASE_ENTER_A_VALUE);
      }
  }
