/*
 * Raises the version of the workflow definition shown in a form and commits it. It then refreshes
 * the workflow flags of the business object type it targets, records a status field-tracking entry
 * with the new version, puts the object back on the form and retitles the enclosing form dialog. A
 * persistence exception from these steps is shown in an error dialog, and the steps after it are
 * skipped.
 */
package com.jalvolio.ui.bpm;

import com.jalvolio.bpm.BusinessProcess;
import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.MetadataManager;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.action.DataAction;
import com.jalvolio.ui.dialog.ErrorDialog;
import com.jalvolio.ui.form.FormDialog;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.util.ResourcePath;

import nextapp.echo2.app.Component;
import nextapp.echo2.app.event.ActionEvent;

public class IncrementProcessVersionAction extends DataAction {


    public IncrementProcessVersionAction() {

        super(BusinessProcess.DEFINITION, Message.INCREMENT_VERSION, Message.INCREMENT_VERSION, BaseImage.getImage(ResourcePath.IMAGE_ICON, "up_plus"), false, true);
        // Only workflow definitions qualify for this action.
        setBaseRule(BusinessProcess.TYPE.isEqualTo("workdef"));

    }


    @Override
    public void actionPerformed(ActionEvent e) {

        BusinessProcess process = (BusinessProcess) getForm().getObject();

        try {

            process.incrementVersion(true);
            process.commit();

            BusinessObjectDefinition<? extends Persistent> bod = (BusinessObjectDefinition) MetadataManager.getInstance().getType(process.getBusinessObjectClassName());
            bod.refreshWorkflowFlags();

            createFieldTracking(process, BusinessProcess.STATUS, Message.INCREMENT_VERSION.getUnTranslatedText(), process.getVersion());

            // Sets the committed object back on the form so that the form shows the updated
            // values.
            getForm().setObject(process);

            Component parent = getForm().getParent();

            // Walks up the component tree to the nearest FormDialog, because the form may be
            // nested in other containers. If no dialog is found, no title is changed.
            while (parent != null) {

                if (parent instanceof FormDialog) {

                    ((FormDialog) parent).setTitle(BusinessProcess.DEFINITION.getName() + " - " + process.toString());
                    break;

                }

                parent = parent.getParent();

            }

        } catch (PersistenceException e1) {

            new ErrorDialog(e1).setVisible(true);

        }

    }


}
