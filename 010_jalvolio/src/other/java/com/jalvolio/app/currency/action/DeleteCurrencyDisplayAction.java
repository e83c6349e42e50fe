/*
 * Deletes currency display formats chosen in a table or shown in a form, refusing when any
 * currency, logically deleted or not, uses the same Java display format. actionPerformed checks
 * the table first and falls back to the form; each candidate goes through
 * verifyAssociatedCurrencies, which appends its reason to a shared message buffer. If every
 * candidate passes, the table or form performs the delete; otherwise one error dialog lists all
 * conflicts and nothing is deleted.
 */
package com.jalvolio.app.currency.action;

import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageBuffer;
import com.jalvolio.model.Currency;
import com.jalvolio.model.CurrencyDisplayFormat;
import com.jalvolio.or.ObjectList;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.ui.action.DeleteAction;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.MessageDialog;

import nextapp.echo2.app.event.ActionEvent;

public class DeleteCurrencyDisplayAction extends DeleteAction
{
   /** constructor for DeleteCurrencyDisplayAction
    */
   public DeleteCurrencyDisplayAction()
   {
      super(CurrencyDisplayFormat.DEFINITION);
      // we cannot delete a display Format which is being referred by currency.
      // put a filter here, so that the action is enabled only for those items
      // which are not referred to
      setBaseRule(CurrencyDisplayFormat.NUM_CURRENCIES.isLessThan(new Integer(1)));
   }
   
   /**
    * Deletes the selected display formats unless any currency still uses them.
    */
   @Override
   public void actionPerformed(ActionEvent e)
   {
      // A table takes precedence: the form branch runs only when no table is attached.
      if(null !=getTable())
      {
         int minSelectedRow = getTable().getMinSelectedIndex();
         int maxSelectedRow = getTable().getMaxSelectedIndex();
         
         boolean shouldDelete = true;
         MessageBuffer message = new MessageBuffer();
         // With no selection the check is skipped and shouldDelete stays true, so doDelete is
         // still called.
         if (minSelectedRow >= 0)
         {
            // The prefix is added even when every format passes; it is only shown if some check
            // fails.
            message.append("Selected Currency format(s) cannot be deleted as ");
            for (int i = minSelectedRow; i <= maxSelectedRow; i++)
            {
               if (getTable().isSelected(i))
               {
                  // check whether any currencies are associated with the display format.
                  CurrencyDisplayFormat currencyDisplayFormat = 
                     (CurrencyDisplayFormat)getTable().getObject(i);
                  // The check is called before the && so every selected row is verified and each
                  // conflict is listed, rather than stopping after the first failure.
                  shouldDelete = verifyAssociatedCurrencies(currencyDisplayFormat, message) && shouldDelete;
               }
            }
         }

         if (shouldDelete)
         {
            try
            {
               getTable().doDelete();
            }
            catch (ValidationException e1)
            {
               // Validation and persistence failures both surface as an unchecked
               // RMRuntimeException wrapping the cause.
               throw new RMRuntimeException(e1);
            }
            catch (PersistenceException e1)
            {
               throw new RMRuntimeException(e1);
            }
         }
         else
         {
            MessageDialog dialog = new MessageDialog(Message.ERROR, message.toMessage(), Buttons.CLOSE);
            dialog.setVisible(true);
         }
      }
      else if(null != getForm())
      {
         MessageBuffer message = new MessageBuffer();
         // Currency display format form
         CurrencyDisplayFormat currencyDisplayFormat = 
            (CurrencyDisplayFormat)getForm().getObject();
         boolean shouldDelete = true;
         message.append("Selected Currency format cannot be deleted as ");
            // The form holds a single object, so its result alone decides.
            shouldDelete = verifyAssociatedCurrencies(currencyDisplayFormat, message);
        
         if (shouldDelete)
         {
            try
            {
               getForm().doDelete();
            }
            catch (ValidationException e1)
            {
               throw new RMRuntimeException(e1);
            }
            catch (PersistenceException e1)
            {
               throw new RMRuntimeException(e1);
            }
         }
         else
         {
            MessageDialog dialog = new MessageDialog(Message.ERROR, message.toMessage(), Buttons.CLOSE);
            dialog.setVisible(true);
         }
      }
   }
   
   private boolean verifyAssociatedCurrencies(CurrencyDisplayFormat currencyDisplayFormat, MessageBuffer message)
   {
      // Currencies are matched on the Java display format value, not on the format object itself,
      // so any currency whose format has an equal value counts.
      ObjectQuery<Currency> query = Currency.select().where(
         Currency.displayFormat().javaDisplayFormat().isEqualTo(currencyDisplayFormat.getJavaDisplayFormat()));
      // Logically deleted currencies are included, so they also block deletion.
      query.setShowLogicalDeletes(true);
      ObjectList<Currency> list = query.execute();
      boolean shouldDelete = true;
      if(list.size()>0)
      {
         shouldDelete=false;
         message.append("\n");
         message.append(Message.CURRENCY_FORMAT_CF_IS_ASSOCIATED_WITH_THE_CURRENCIES
            .args(currencyDisplayFormat.getJavaDisplayFormat()));
         // Names are joined with commas and no trailing comma; for currencies A, B and C the
         // appended text is A,B,C.
         for(int k=0; k < list.size();k++)
         {
            Currency currency = list.get(k);
            if (k != list.size() - 1)
            {
               message.append(currency.getCurrencyName() + ",");
            }
            else
            {
               message.append(currency.getCurrencyName());
            }
         }
      }
      // True only when no currency, deleted or not, matched.
      return shouldDelete;
   }
   
}
