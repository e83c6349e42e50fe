/*
 * Exposes the generic export action for business process definitions.
 */
package com.jalvolio.ui.bpm;

import com.jalvolio.app.admin.group.ExportAction;
import com.jalvolio.bpm.BusinessProcess;

public class ExportProcessAction extends ExportAction {


    public ExportProcessAction() {

        super(BusinessProcess.DEFINITION);

    }


}
