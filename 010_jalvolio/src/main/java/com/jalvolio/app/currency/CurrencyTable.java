/*
 * Lists currencies by code, name, symbol and record state, with the name column passed true. A
 * custom cell provider turns record state into a coloured Active or Inactive label. The delete
 * action is hidden, and refreshing one row reloads the whole table.
 */
package com.jalvolio.app.currency;

import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.model.Currency;
import com.jalvolio.ui.misc.BaseColor;
import com.jalvolio.ui.table.BaseTable;
import com.jalvolio.ui.table.cell.DefaultTableCellProvider;
import com.jalvolio.ui.table.cell.TableCell;

import nextapp.echo2.app.Color;
import nextapp.echo2.app.Component;

/**
 * This class contains the table for currency management
 */
public class CurrencyTable extends BaseTable
{
   /**
    * Create the table.
    */
   public CurrencyTable()
   {
      super(Currency.DEFINITION);      
      addColumn(Currency.CURRENCY_CODE);
      addColumn(Currency.CURRENCY_NAME,true);
      addColumn(Currency.SYMBOL);      
      addColumn(Currency.RECORD_STATE);
      // The provider holds a reference to this table. Every cell goes through it, but only the
      // record state column gets custom rendering.
      setCellProvider(new MyTableCellProvider(this));
      // Currencies are removed from use by setting the record state to inactive (1.0) on the form,
      // not by the table's delete action.
      getDeleteDataAction().setVisible(false);
   }
   
   /**
    * custom cell provider.
    */
   private final static class MyTableCellProvider extends DefaultTableCellProvider
   {
      /**
       * create instance for my provider.
       */
      private MyTableCellProvider(BaseTable table)
      {
         super(table);
      }
        
      /**
       * Overridden from super to color code the record_state column dark green for active
       * and red for inactive.
       * 
       * @see DefaultTableCellProvider#createTableCell(BaseTable, int, Attribute)
       */
      @Override
      public Component createTableCell(BaseTable table, int row, Attribute attribute)
      {
         // The attribute is matched by reference against the Currency.RECORD_STATE constant.
         if(attribute == Currency.RECORD_STATE)
         {
            Double recordState = (Double)table.getValueAt(row, attribute);
            if(recordState !=null)
            {
               // Only two states are accepted: 0.0 renders as a dark green Active label and 1.0 as
               // a red Inactive label. Any other number throws an RMRuntimeException, and so does
               // null.
               if(recordState.doubleValue() == 0.0)
               {                  
                  TableCell tableCell = new TableCell(Message.ACTIVE, row, table.getAlignment(attribute), true);
                  tableCell.setForeground(BaseColor.DARK_GREEN);
                  return tableCell;
               }
               else if(recordState.doubleValue() == 1.0)
               {                    
                  TableCell tableCell = new TableCell(Message.INACTIVE, row, table.getAlignment(attribute), true);
                  tableCell.setForeground(Color.RED);
                  return tableCell;
               }
               else
               {
                  throw new RMRuntimeException("Illegal RECORD_STATE found in CURRENCY table : " + recordState);
               }
            }
            else
            {
               throw new RMRuntimeException("RECORD_STATE in CURRENCY table can not be null :" + recordState);
            }      
         }            
         // Every column other than record state uses the default cell rendering.
         return super.createTableCell(table, row, attribute);
      }
   }
   
   /**
    * Overridden from super to refresh the table.
    * @see BaseTable#refreshRow(int)
    */
   @Override
   public void refreshRow(int row)
   {
      super.refreshRow(row);
      // After the single row is updated, the whole table is refreshed too, so each row update
      // costs a full refresh.
      refresh();
   }
}
