/*
 * Adapts an ExpressionEditor table to the TableControl value interface, so a form reads and writes
 * Expressions through it. The editor is built for a business object definition and an attribute
 * selection mode.
 */
package com.jalvolio.config.component;

import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.ui.ComponentFactory;
import com.jalvolio.ui.form.control.TableControl;
import com.jalvolio.ui.misc.expression.AttributeSelectionMode;
import com.jalvolio.ui.misc.expression.ExpressionEditor;

class ExpressionTableControl extends TableControl
{
   ExpressionTableControl(BusinessObjectDefinition<? extends Persistent> bod,
                          AttributeSelectionMode mode)
   {
      super(new ExpressionEditor(bod,
                                 ComponentFactory.getInstance().createAttributeTreeNodeChildFactory(mode)),
            Message.EXPRESSION,
            false);
   }
   
   @Override
   protected void setControlValue(Object value)
   {
      ExpressionEditor ee = (ExpressionEditor)getTable();
      
      if (value == null)
      {
         ee.setExpression(null, false);
      }
      else
      {
         // Anything other than null or an Expression is rejected with an error naming its class,
         // and null clears the editor.
         if (value instanceof Expression == false)
         {
            throw new RMRuntimeException("Expecting an Expression, got a " + value.getClass().getName() + ", instead!");
         }
         
         ee.setExpression((Expression)value, false);
      }
   }

   @Override
   protected Object getControlValue()
   {
      ExpressionEditor ee = (ExpressionEditor)getTable();
      
      try
      {
         return ee.getExpression();
      }
      catch (ValidationException e)
      {
         return null;
      }
   }
}
