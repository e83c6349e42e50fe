/*
 * Lists application accounts by company name, added with the extra true flag, and by domain name.
 */
package com.jalvolio.app.applicationaccount;

import com.jalvolio.model.ApplicationAccount;
import com.jalvolio.ui.table.BaseTable;

public class ApplicationAccountTable extends BaseTable {

  public ApplicationAccountTable() {
    super(ApplicationAccount.DEFINITION);
    addColumn(ApplicationAccount.COMPANY_NAME, true);
    addColumn(ApplicationAccount.DOMAIN_NAME);
  }
}
