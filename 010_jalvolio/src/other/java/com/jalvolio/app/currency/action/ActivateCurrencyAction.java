/*
 * Lets the user pick inactive currencies from a popup list and put them back into use.
 * actionPerformed stops with an info message when none exist, otherwise opens a multi-select popup
 * over a fresh table limited to the inactive-currency query. When that popup closes without
 * cancel, doActivateCurrency reloads each chosen row by currency code, and
 * activateSelectedCurrencies saves them all under one commit. Both the action's own table and the
 * popup table are then refreshed.
 */
package com.jalvolio.app.currency.action;

import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.i18n.Message;
import com.jalvolio.model.Currency;
import com.jalvolio.or.NoSuchObjectException;
import com.jalvolio.or.ObjectList;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.ui.action.DataAction;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.BaseDialog;
import com.jalvolio.ui.dialog.DialogListener;
import com.jalvolio.ui.dialog.ErrorDialog;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.form.control.PopupListDialog;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.ui.table.BaseTable;
import com.jalvolio.util.ResourcePath;

import java.util.ArrayList;
import java.util.List;

import nextapp.echo2.app.event.ActionEvent;

public class ActivateCurrencyAction extends DataAction
{
   /** constructor for ActivateCurrencyAction
    */
   public ActivateCurrencyAction()
   {
      super(Currency.DEFINITION, 
            Message.ACTIVATE_OBJECTS.args(Message.CURRENCY.append("...")),
            Message.ACTIVATE_OBJECTS.args(Message.CURRENCY), 
            BaseImage.getImage(ResourcePath.IMAGE_ICON, "activate"),
            true, false);
   }
   /**
    * View a list of all inactive currencies.
    */
   @Override
   public void actionPerformed(ActionEvent e)
   { 
      final BaseTable table = Currency.DEFINITION.createDefaultTable();
      // This result is used only to test for emptiness; the table is given the query again below
      // and loads its own rows.
      ObjectList<Currency> curs = Currency.selectAllInactiveCurrencies().execute();
      if(curs.size()==0)
      {
         new MessageDialog(Message.INFO , Message.NO_INACTIVE_CURRENCY, Buttons.OK).setVisible(true);
         return;
      }
      
      table.setRowLevelSecurity(Currency.selectAllInactiveCurrencies());
      table.removeAllDataActions();
      
      PopupListDialog dialog = new PopupListDialog(getDescription(), Buttons.OK_CANCEL, table);
      dialog.setCloseOnClear(false);
      // Multi-select lets several currencies be activated in one pass; doActivateCurrency reads
      // the selection back from the table.
      dialog.setMultiSelectMode(true);
      dialog.setOkButtonLabel(Message.ACTIVATE_OBJECTS.args(Message.CURRENCY));
      dialog.addListener(new DialogListener()
      {
         @Override
         public void dialogClosed(BaseDialog closedDialog)
         {
            // Cancel leaves everything unchanged; table is final so this listener can read its
            // selection after the dialog closes.
            if (!closedDialog.isCanceled())
            {
               doActivateCurrency(table);
            }
         }
      });
      dialog.setVisible(true);
   }

   private void doActivateCurrency(BaseTable table)
   {
      if (table != null)
      {
         List<Currency> currencies = new ArrayList<Currency>();
         // The selection may be non-contiguous, so the min-to-max range is scanned and each row
         // tested with isSelected; a min below zero means nothing was selected.
         int minSelectedRow = table.getMinSelectedIndex();
         int maxSelectedRow = table.getMaxSelectedIndex();
         if (minSelectedRow >= 0)
         {
            for (int i = minSelectedRow; i <= maxSelectedRow; i++)
            {
               if (table.isSelected(i))
               {
                  // We need to refresh the Currency object
                  Currency currency = (Currency) table.getObject(i);
                  
                  try
                  {
                     // Reloading by currency code means the object saved is freshly read from the
                     // database; a currency that cannot be found aborts the whole batch before
                     // anything is saved.
                     currency = Currency.findByKey(currency.getCurrencyCode());
                     currencies.add(currency);
                  }
                  catch (NoSuchObjectException e1)
                  {
                     throw new RMRuntimeException("No Currency found for given currency code :" 
                           + currency.getCurrencyCode(), e1);
                  }
                  
               }
            }
         }
         
         if (currencies != null)
         {
            try
            {
               activateSelectedCurrencies(currencies);
            }
            catch (PersistenceException e1)
            {
               // On a save failure the error is shown and the method returns, skipping both
               // refreshes and the success message.
               new ErrorDialog(e1).setVisible(true);
               return;
            }
         }
         
         // Update this table.
         getTable().refresh();
         
         // An empty selection also reaches here: the commit runs with nothing saved and success is
         // still shown.
         new MessageDialog(Message.SUCCESS, Message.ACTIVATED_SELECTED_OBJECTS, Buttons.OK).setVisible(true);
         
         // Update the inactive objects table.
         table.refresh();
      }
   }
   
   private void activateSelectedCurrencies(List<Currency> currencies) throws PersistenceException
   {
      PersistenceService ps = PersistenceService.getInstance();
      
      for (Currency currency : currencies)
      {
         // Every currency is set to record state 0.0 and saved; the single commit after the loop
         // is not reached if any save throws.
         currency.setRecordState(0.0);

         // Update the BusinessObject in the database
         ps.saveOrUpdate(currency);
      }   
      ps.commit();
   }

   /**
    * Called when the Action needs to be reset to its default state for the
    * current input.
    */
   @Override
   public void resetState()
   {
      // Unlike DeleteCurrencyAction, this action is enabled again on every reset, whatever the
      // input.
      setEnabled(true);   
   }
   
}
