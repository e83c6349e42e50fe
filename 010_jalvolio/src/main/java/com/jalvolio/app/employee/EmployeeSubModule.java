package com.jalvolio.app.employee;

import com.jalvolio.model.HrInfo;
import com.jalvolio.ui.module.ModuleWithSubModules;
import com.jalvolio.ui.module.table.TableSubModule;
import com.jalvolio.ui.table.BaseTable;

public class EmployeeSubModule extends TableSubModule {
  
  /**
   * <code>EmployeeSubModule</code> constructs <code>EmployeeSubModule</code>
   * on behalf of {@link com.jalvolio.ui.module.ModuleWithSubModules}.
   *
   * @param  parent  <code>ModuleWithSubModules</code> to which
   * <code>EmployeeSubModule</code> belongs.
   */
  public EmployeeSubModule(ModuleWithSubModules parent) {
    // The table and its rows are bound to HrInfo records through this definition.
    super(parent, HrInfo.DEFINITION);
  }

  /**
   * Factory method for {@link com.jalvolio.app.employee.EmployeeTable}.
   */
  public BaseTable createTable() {
    // A new table is returned on every call, so no column state is shared between instances.
    return new EmployeeTable();
  }
  
  /**
   * Returns <code>true</code> to indicate that this <code>
   * EmployeeSubModule</code> should be shown in application's menu bar. 
   * 
   * @return  <code>true</code>
   */
  public boolean shouldBeAddedInMenuBar() {
    // Returning false would hide this sub module from the menu bar.
    return true;
  }
}
