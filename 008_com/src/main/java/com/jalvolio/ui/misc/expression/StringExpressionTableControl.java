/*
 * Holds an expression table's value as XML text while the parent table works with Expression
 * objects. setControlValue accepts either an Expression or an XML String and gives the parent an
 * Expression; a String is parsed against the stored business object definition. getControlValue
 * converts the parent's Expression back to XML. getDisplayValue renders either form as text.
 */
package com.jalvolio.ui.misc.expression;

import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.or.expression.InvalidExpressionException;

public class StringExpressionTableControl extends ExpressionTableControl
{
   // ------------------------------------------------ Private Data Members

   private BusinessObjectDefinition<? extends Persistent> _bod;

   // ------------------------------------------------ Public Constructors

   /**
    * Constructs a new table control with the given business object definition
    * and attribute selection mode.
    */
   public StringExpressionTableControl(BusinessObjectDefinition<? extends Persistent> bod,
                                       AttributeSelectionMode mode)
   {
      super(bod, mode);

      // Kept so that XML strings in setControlValue and getDisplayValue are parsed against the
      // definition the parent table was built with.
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
         if (!((value instanceof String) || (value instanceof Expression)))
         {
            // Only String and Expression values pass this check; for any other type the message
            // names the rejected class.
            throw new RMRuntimeException("Expecting an String, got a " + value.getClass().getName() + ", instead!");
         }

         try
         {
            Expression expression = null;

            if (value instanceof Expression)
            {
               // Unlike the attribute-value variant, an Expression is passed on as it is, without
               // being turned into XML and parsed again.
               expression = (Expression) value;
            }
            else
            {
               // Only String values reach this parse, which can throw InvalidExpressionException
               // for malformed XML.
               expression = Expression.fromXML(_bod, (String) value);
            }
            super.setControlValue(expression);
         }
         catch (InvalidExpressionException e)
         {
            // Parse failures are rethrown as an unchecked RMRuntimeException that wraps the
            // original error.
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
         // A null Expression from the parent stays null, and anything else is serialized, so
         // callers of this control only ever see XML or null.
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
            // Any non-Expression value is cast to String and parsed as expression XML.
            Expression expression = Expression.fromXML(_bod, (String) value);

            if (expression == null)
            {
               // A null result from the parser gives a null display value.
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
