/*
 * Keeps the value of an attribute-value table as expression XML text. setControlValue takes an
 * Expression or an XML String, parses it against the stored business object definition, and gives
 * the parent an Expression. getControlValue turns the parent's Expression back into XML.
 * getDisplayValue renders either form as readable text.
 */
package com.jalvolio.ui.misc.expression;

import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.or.expression.InvalidExpressionException;

public class StringAttributeValueTableControl extends AttributeValueTableControl
{
   // ------------------------------------------------ Private Data Members

   private BusinessObjectDefinition<? extends Persistent> _bod;

   // ------------------------------------------------ Public Constructors

   /**
    * Constructs a new table control for the given <code>bod</code> whose
    * value is held as the XML form of an expression.
    */
   public StringAttributeValueTableControl(BusinessObjectDefinition<? extends Persistent> bod,
                                           boolean required)
   {
      super(bod, required);

      ((AttributeValueEditor) getTable()).setValueRequired(false);
      // Stored so that setControlValue and getDisplayValue both parse XML against the same
      // business object definition that was given to the parent.
      _bod = bod;
   }

   // ------------------------------------------------- Methods

   @Override
   protected void setControlValue(Object value)
   {
      if (value == null)
      {
         super.setControlValue(null);
      }
      else
      {
         if (value instanceof Expression)
         {
            // An Expression is turned into XML here and parsed again below, so the parent always
            // gets an Expression rebuilt against this control's own definition.
            value = ((Expression) value).toXML();
         }

         if (!(value instanceof String))
         {
            // Any value that is neither an Expression nor a String, such as an Integer, stops here
            // with its class name in the message.
            throw new RMRuntimeException("Expecting an String, got a " + value.getClass().getName() + ", instead!");
         }

         try
         {
            Expression expression = Expression.fromXML(_bod, (String) value);

            super.setControlValue(expression);
         }
         catch (InvalidExpressionException e)
         {
            // Malformed XML reaches the caller as an unchecked RMRuntimeException that wraps the
            // parse error.
            throw new RMRuntimeException(e);
         }
      }
   }

   @Override
   protected Object getControlValue()
   {
      Expression expression = (Expression) super.getControlValue();

      if (expression != null)
      {
         // Returning XML rather than the Expression means a value read here can be passed straight
         // back into setControlValue.
         return expression.toXML();
      }

      return null;
   }

   @Override
   public Message getDisplayValue(Object value)
   {
      if (!(value instanceof Expression))
      {
         try
         {
            // Any value that is not an Expression is cast to String and treated as expression XML.
            Expression expression = Expression.fromXML(_bod, (String) value);

            if (expression == null)
            {
               // If the parser returns null, the display value is null rather than an empty
               // message.
               return null;
            }
            else
            {
               return new Message(expression.toString());
            }
         }
         catch (InvalidExpressionException e)
         {
            throw new RMRuntimeException(e);
         }
      }
      else
      {
         return new Message(value.toString());
      }
   }
}
