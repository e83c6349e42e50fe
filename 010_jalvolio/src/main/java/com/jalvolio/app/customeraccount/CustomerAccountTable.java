/*
 * Lists customer accounts in two columns, company name and short name.
 */
package com.jalvolio.app.customeraccount;

import com.jalvolio.model.CustomerAccount;
import com.jalvolio.ui.action.InsertAction;
import com.jalvolio.ui.table.BaseTable;

public class CustomerAccountTable extends BaseTable
{
   public CustomerAccountTable()
   {
      super(CustomerAccount.DEFINITION);
      
      addColumn(CustomerAccount.COMPANY_NAME, true);
      addColumn(CustomerAccount.SHORT_NAME);
      
      // This only hides the insert action; it stays among the table's data actions.
      getDataAction(InsertAction.class).setVisible(false);
 
   }
}
