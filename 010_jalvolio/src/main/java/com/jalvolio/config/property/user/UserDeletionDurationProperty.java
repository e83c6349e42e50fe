/*
 * Defines the number of days after which an account is marked as deleted, defaulting to 180, in
 * the unused-accounts group. Its key uses the event prefix rather than the client prefix most
 * siblings use, and it calls the two-argument base constructor. Validation accepts only non-empty
 * text that parses to a positive integer.
 */
package com.jalvolio.config.property.user;

import com.jalvolio.config.PropertyDefinition;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;

public class UserDeletionDurationProperty extends PropertyDefinition
  {
    public UserDeletionDurationProperty()
      {
        super("LOTS.event.USER_DELETION_DURATION", Integer.valueOf(180));
        setCategory(MessageAdministration.USER_SECURITY);
        setGroup(MessageAdministration.UNUSED_ACCOUNTS);
        setLabel(Message.USER_DELETION_DURATION);
        setDescription(Message.NUMBER_OF_DAYS_AFTER_WHICH_AN_ACCOUNT_IS_MARKED_AS_DELETED);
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
                // "180" passes while "0" or "-1" fail, and no ceiling is imposed beyond the int
                // range.
                if(noOfDays<=0)
                  throw new ValidationException(Message.PLEASE_ENTER_A_VALID_NUMBER_OF_DAYS);
              }
            catch(NumberFormatException e)
              {
                // Parse failures reuse the days message, so every rejection of non-empty text
                // reads the same.
                throw new ValidationException(Message.PLEASE_ENTER_A_VALID_NUMBER_OF_DAYS);
              }
          }
        else
            throw new ValidationException(Message.PLEASE_ENTER_A_VALUE);
      }
  }
