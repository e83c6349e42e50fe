/*
 * Defines the number of days after which an account is suspended, defaulting to 90, beside the
 * deletion duration in the unused-accounts group under the event key prefix. It uses the
 * two-argument base constructor and, after the base check, requires non-empty text that parses to
 * a positive integer.
 */
package com.jalvolio.config.property.user;

import com.jalvolio.config.PropertyDefinition;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;

public class UserSuspensionDurationProperty extends PropertyDefinition
  {
    public UserSuspensionDurationProperty()
      {
        super("LOTS.event.USER_SUSPENSION_DURATION", Integer.valueOf(90));
        setCategory(MessageAdministration.USER_SECURITY);
        setGroup(MessageAdministration.UNUSED_ACCOUNTS);
        setLabel(Message.USER_SUSPENSION_DURATION);
        setDescription(Message.NUMBER_OF_DAYS_AFTER_WHICH_AN_ACCOUNT_IS_SUSPENDED);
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
                // For example "90" passes while "0" fails, and no check here compares this value
                // with the deletion duration.
                if(noOfDays<=0)
                  throw new ValidationException(Message.PLEASE_ENTER_A_VALID_NUMBER_OF_DAYS);
              }
            catch(NumberFormatException e)
              {
                // Text such as "ninety" or a number beyond the int range lands here with the same
                // days message as a non-positive value.
                throw new ValidationException(Message.PLEASE_ENTER_A_VALID_NUMBER_OF_DAYS);
              }
          }
        else
            throw new ValidationException(Message.PLEASE_ENTER_A_VALUE);
      }
  }
