package com.jalvolio.app.employee;

import com.jalvolio.model.HrInfo;
import com.jalvolio.ui.table.BaseTable;

/**
 * The class to hold the list for all the employees.
 */
public class EmployeeTable extends BaseTable {
  
  /**
   * <code>EmployeeTable</code> constructs <code>EmployeeTable</code>.
   */
  public EmployeeTable() {
    super(HrInfo.DEFINITION);
   
    // The second argument marks first name differently from the other columns, which use the
    // default.
    addColumn(HrInfo.FIRST_NAME, true);
    addColumn(HrInfo.LAST_NAME);
    addColumn(HrInfo.EMAIL_ADDRESS);
    addColumn(HrInfo.PHONE);
  }
}
