/*
 * Defines the minimum count of upper-case characters for passwords, defaulting to 0, in the
 * password group of the user-security category. The validate override runs the base check first,
 * then demands non-empty integer text no lower than the floor SecurityPolicyHelper reports.
 */
package com.jalvolio.config.property.user;

import com.jalvolio.config.PropertyDefinition;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.security.SecurityPolicyHelper;

public class PasswordMinimumUppercaseProperty extends PropertyDefinition
  {
    public PasswordMinimumUppercaseProperty()
      {     
        super("LOTS.client.PASSWORD_MINIMUM_UPPER_CASE_CHARACTERS", Integer.valueOf(0), true);
        setCategory(MessageAdministration.USER_SECURITY);
        setGroup(Message.PASSWORD);
        setLabel(MessageAdministration.PASSWORD_MINIMUM_UPPER_CASE);
        setDescription(MessageAdministration.MINIMUM_NUMBER_OF_UPPER_CASE_CHARACTERS_IN_PASSWORD);
      }

      @Override
      public synchronized void validate(Object proposedValue) throws ValidationException
        {
          super.validate(proposedValue);
          
          // Null or empty text is refused with the enter-a-value message instead of being parsed.
          if (proposedValue!=null && proposedValue.toString().length()>0) 
            {
              try
                {
                  int passwordMinimumUppercase = Integer.parseInt(proposedValue.toString());
                  // The floor is read from SecurityPolicyHelper on each call, and if it exceeds 0,
                  // the default of 0 would itself fail this check.
                  int allowedMinimumUpperCase = SecurityPolicyHelper.getPasswordMinimumUpperCaseCharacters();
                  // With a policy floor of 2, "1" fails and "2" passes.
                  if(passwordMinimumUppercase < allowedMinimumUpperCase)
                      throw new ValidationException(MessageAdministration.PASSWORD_MINIMUM_UPPER_CASE_CHARACTERS_SHOULD_BE_AT_LEAST_OBJECTS.args(allowedMinimumUpperCase));
                }
              catch(NumberFormatException e)
                {
                  // Letters, surrounding spaces or a number beyond the int range all end here as
                  // an invalid number.
                  throw new ValidationException(Message.PLEASE_ENTER_A_VALID_NUMBER);
                }
              
            }
          else
              throw new ValidationException(Message.PLEASE_ENTER_A_VALUE);
        }
  }
