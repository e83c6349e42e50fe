package com.jalvolio.app.currency;

import com.jalvolio.model.CurrencyDisplayFormat;
import com.jalvolio.ui.table.BaseTable;

/**
 * This class contains the table for Currency Display Format
 */
public class CurrencyDisplayFormatTable extends BaseTable
{
   /**
    * Create the table.
    */
   public CurrencyDisplayFormatTable() 
   {
      super(CurrencyDisplayFormat.DEFINITION);
      // The Java display format is the column marked true, which is also the key used when looking
      // formats up.
      addColumn(CurrencyDisplayFormat.JAVA_DISPLAY_FORMAT , true);
      addColumn(CurrencyDisplayFormat.SQL_DISPLAY_FORMAT);
      addColumn(CurrencyDisplayFormat.SQL_NLSNUMERIC_CHARACTERS);
   }

}
