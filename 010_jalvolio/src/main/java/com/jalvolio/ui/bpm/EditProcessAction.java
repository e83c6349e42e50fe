/*
 * Edit action for business process definitions. Its base rule admits only non-sample workflow and
 * process definitions. In development mode the override returns true for any definition, including
 * samples, without consulting the inherited check.
 */
package com.jalvolio.ui.bpm;

import com.jalvolio.bpm.BusinessProcess;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.action.EditAction;
import com.jalvolio.util.Mode;

import java.util.ArrayList;

/**
 * An action which allows users to edit a business process.
 */
public class EditProcessAction extends EditAction {


    public EditProcessAction() {

        super(BusinessProcess.DEFINITION);

        ArrayList<String> validTypes = new ArrayList<String>();
        validTypes.add("workdef");
        validTypes.add("procdef");
        setBaseRule(BusinessProcess.BASE.isFalse().and(BusinessProcess.TYPE.isContainedIn(validTypes)));

    }


    @Override
    public boolean isEnabledFor(Persistent object) {

        BusinessProcess bp = (BusinessProcess) object;

        if (Mode.isDev() && bp.isDefinition()) {

            return true;

        }

        return super.isEnabledFor(object);

    }


}
