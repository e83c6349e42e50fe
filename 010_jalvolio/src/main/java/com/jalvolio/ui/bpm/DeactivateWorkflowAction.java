/*
 * Narrows the process deactivation action to workflow definitions ("workdef"). After the inherited
 * handler runs, it refreshes the workflow flags of the business object type named by each selected
 * workflow.
 */
package com.jalvolio.ui.bpm;

import com.jalvolio.bpm.BusinessProcess;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.MetadataManager;
import com.jalvolio.or.Persistent;

import nextapp.echo2.app.event.ActionEvent;

public class DeactivateWorkflowAction extends DeactivateProcessAction {


    public DeactivateWorkflowAction() {

        super("workdef");

    }


    @Override
    public void actionPerformed(ActionEvent e) {

        super.actionPerformed(e);

        for (Persistent p : getSelectedObjects()) {

            BusinessProcess bp = (BusinessProcess) p;
            // The type is looked up by the class name stored on the process, and the raw cast
            // treats the metadata entry as a business object definition.
            BusinessObjectDefinition<? extends Persistent> bod = (BusinessObjectDefinition) MetadataManager.getInstance().getType(bp.getBusinessObjectClassName());
            bod.refreshWorkflowFlags();

        }

    }


}
