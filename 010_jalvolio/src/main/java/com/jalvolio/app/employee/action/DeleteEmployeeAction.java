package com.jalvolio.app.employee.action;

import com.jalvolio.model.HrInfo;
import com.jalvolio.ui.action.DeleteAction;

public class DeleteEmployeeAction extends DeleteAction {
   /**
    * Constructor for <code>DeleteEmployeeAction</code>
    */
   public DeleteEmployeeAction() {
     super(HrInfo.DEFINITION);
     // Disabled by default so a delete cannot run until something enables it.
     setEnabled(false);
   }
   
   /**
    * This action is enabled only under special circumstances.
    */
   public void resetState() {
     // Every reset disables the action again.
     setEnabled(false);
   }
}
