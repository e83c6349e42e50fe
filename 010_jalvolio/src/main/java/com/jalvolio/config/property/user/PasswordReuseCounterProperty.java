/*
 * Defines the password reuse counter, defaulting to 6, in the user-security category and password
 * group. Validation calls the base class first, then accepts only non-empty integer text that lies
 * inside the inclusive range given by SecurityPolicyHelper's minimum and maximum reuse counters.
 */
package com.jalvolio.config.property.user;

import com.jalvolio.config.PropertyDefinition;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.security.SecurityPolicyHelper;

public class PasswordReuseCounterProperty extends PropertyDefinition
  {
    public PasswordReuseCounterProperty()
      {     
        super("LOTS.client.PASSWORD_REUSE_COUNTER", Integer.valueOf(6), true);
        setCategory(MessageAdministration.USER_SECURITY);
        setGroup(Message.PASSWORD);
        setLabel(Message.PASSWORD_REUSE_COUNTER);
        setDescription(Message.SPECIFIES_THE_NUMBER_OF_GENERATIONS_PASSWORD_CANNOT_BE_REUSED_IF);
      }

      @Override
      public synchronized void validate(Object proposedValue) throws ValidationException
        {
          super.validate(proposedValue);
          
          if (proposedValue!=null && proposedValue.toString().length()>0) 
            {
              try
                {
                  int passwordReuseLength = Integer.parseInt(proposedValue.toString());
                  // Both bounds are read from SecurityPolicyHelper on each call rather than stored
                  // in this object.
                  int allowedPasswordReuseMinLength = SecurityPolicyHelper.getPasswordMinimumReuseCounter();
                  int allowedPasswordReuseMaxLength = SecurityPolicyHelper.getPasswordMaximumReuseCounter();
                  // The range is inclusive: with bounds 1 and 24, "0" and "25" fail while "1" and
                  // "24" pass.
                  if(passwordReuseLength < allowedPasswordReuseMinLength || passwordReuseLength > allowedPasswordReuseMaxLength)
                      throw new ValidationException(Message.PASSWORD_RESUE_COUNTER_VALUE_SHOULD_BE_WITHIN_OBJECTS.args(allowedPasswordReuseMinLength, allowedPasswordReuseMaxLength));
                }
              catch(NumberFormatException e)
                {
                  // Text that Integer.parseInt cannot read, including values outside the int
                  // range, is reported as an invalid number rather than as out of range.
                  throw new ValidationException(Message.PLEASE_ENTER_A_VALID_NUMBER);
                }
              
            }
          else
              throw new ValidationException(Message.PLEASE_ENTER_A_VALUE);
        }
  }
