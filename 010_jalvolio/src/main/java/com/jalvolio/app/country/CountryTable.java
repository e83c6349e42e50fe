package com.jalvolio.app.country;

import com.jalvolio.model.Country;
import com.jalvolio.ui.table.BaseTable;

/**
 * This class contains the table for country information.
 */
public class CountryTable extends BaseTable
{
   /**
    * Create the table.
    */
   public CountryTable()
   {
      super(Country.DEFINITION);
      // The boolean argument to NAME is also passed for the key column of the other tables.
      addColumn(Country.COUNTRY_CODE);
      addColumn(Country.NAME, true);
      addColumn(Country.MOBILE_COUNTRY_CODES);
      addColumn(Country.SID_CODES);
      addColumn(Country.REGION);
   }
}
