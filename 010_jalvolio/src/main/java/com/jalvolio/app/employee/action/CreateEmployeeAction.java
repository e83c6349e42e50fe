/*
 * Insert action for HrInfo objects that starts disabled and is disabled again whenever resetState
 * runs.
 */
package com.jalvolio.app.employee.action;

import com.jalvolio.model.HrInfo;
import com.jalvolio.ui.action.InsertAction;

public class CreateEmployeeAction extends InsertAction {

  public CreateEmployeeAction() {
    super(HrInfo.DEFINITION);
    setEnabled(false);
  }
 
  public void resetState() {
    setEnabled(false);
  }
}
