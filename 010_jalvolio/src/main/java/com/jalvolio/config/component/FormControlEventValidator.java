/*
 * Checks an event implementation script by running it in a fresh BeanShell interpreter against the
 * live control. The configurable must be a FormControl. Its form, the form's object, the control
 * and its current value are bound as form, object, ctrl and value before the script runs. validate
 * returns null when the script completes or throws a ValidationException itself. Any other failure
 * becomes a ValidationException carrying the failure's text.
 */
package com.jalvolio.config.component;

import bsh.Interpreter;
import bsh.TargetError;

import com.jalvolio.config.Configurable;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.form.control.FormControl;

public class FormControlEventValidator implements ImplementationValidator
{
   public FormControlEventValidator()
   {
   }
   
   @Override
   public Object validate(Configurable configurable, String implementation) throws ValidationException
   {
      
      try
      {
         // The cast, and dereferencing a null form, both fail inside the try, so they too are
         // reported as a ValidationException.
         FormControl ctrl = (FormControl)configurable;
         
         Object value = ctrl.getValue();
         BaseForm form = ctrl.getForm();
         Persistent object = form.getObject();
         
         Interpreter interpreter = new Interpreter();
         
         interpreter.set("form", form);
         interpreter.set("ctrl", ctrl);
         interpreter.set("value", value);
         interpreter.set("object", object);
         
         interpreter.eval(implementation);
         
         return null;
      }
      catch (Throwable t)
      {
         if (t instanceof TargetError)
         {
            TargetError te = (TargetError)t;
            if (te.getTarget() instanceof ValidationException)
            {
               //A ValidationException thrown by the implementation is accepted
               return null;
            }
            else
            {
               throw new ValidationException(new Message(t.toString()));
            }
         }
         else
         {
            throw new ValidationException(new Message(t.toString()));
         }
      }
   }
}
