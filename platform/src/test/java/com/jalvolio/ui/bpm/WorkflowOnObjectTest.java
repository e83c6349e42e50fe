package com.jalvolio.ui.bpm;

import com.ibm.melnenix.unittest.framework.AbstractUIBasedTest;
import com.jalvolio.app.admin.bpm.BusinessProcessForm;
import com.jalvolio.bpm.BusinessProcess;
import com.jalvolio.bpm.Variable;
import com.jalvolio.bpm.step.DoNothingStep;
import com.jalvolio.bpm.step.Step;
import com.jalvolio.exception.RMException;
import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.SimpleType;
import com.jalvolio.model.Reference;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.dialog.ErrorDialog;
import com.jalvolio.ui.dialog.PromptDialog;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.form.FormMode;

import java.util.List;

import nextapp.echo2.app.event.ActionEvent;

/**
 * The administrator makes a workflow for new references (Admin › Workflows: business object
 * Reference, event insert, two steps) and activates it; activation is refused while a required
 * variable has no value. A reference then saved through its form runs the workflow on itself.
 */
public class WorkflowOnObjectTest extends AbstractUIBasedTest {

    @Override
    public void doSetup() throws RMException {
    }

    private BusinessProcess _definition;

    /** Deactivate (as its form's Deactivate does), so later references start no workflow. */
    @Override
    public void doTearDown() throws RMException {
        closeAllWindows();
        if (_definition != null && _definition.isActive()) {
            _definition.setInactive();
            _definition.commit();
        }
    }

    public void testInsertWorkflowRunsOnNewReference() throws Exception {
        String name = "New references " + System.currentTimeMillis();
        // Workflows › Create: the form, two steps added in its editor, a required variable
        BusinessProcess definition = BusinessProcess.createNewWorkflowDefinition();
        _definition = definition;
        BusinessProcessForm form = new BusinessProcessForm();
        form.setObject(definition);
        form.setMode(FormMode.EDIT);
        form.getControl(BusinessProcess.NAME).setValue(name);
        form.getControl(BusinessProcess.BUSINESS_OBJECT_CLASS_NAME).setValue(Reference.DEFINITION.getClassName());
        form.getControl(BusinessProcess.EVENT).setValue("insert");
        Step first = definition.getFirstStep().getStep().addNextStep(new DoNothingStep()).getStep();
        first.addNextStep(new DoNothingStep());
        Variable reviewer = new Variable("@reviewer", new Message("Reviewer"), SimpleType.STRING);
        reviewer.setRequired(true);
        definition.addVariable(reviewer);
        form.saveChanges();
        ActivateWorkflowAction activate = (ActivateWorkflowAction) BusinessProcess.DEFINITION.createDataAction(ActivateWorkflowAction.class);
        activate.setForm(form);
        activate.actionPerformed((ActionEvent) null);
        assertTrue(getTopDialog() instanceof ErrorDialog);
        closeAllWindows();

        reviewer.set("Rita");
        activate.actionPerformed((ActionEvent) null);
        if (Application.getInstance().getMostRecentlyOpenedWindow() instanceof PromptDialog) {
            // other workflows are active: "No, just activate this workflow"
            ((PromptDialog) getTopDialog()).getRadioButtons().get(0).setSelected(true);
            click(Message.OK);
        }
        assertEquals("active", definition.getStatus());

        BaseForm referenceForm = Reference.DEFINITION.createForm(Reference.DEFINITION.newInstance());
        referenceForm.setMode(FormMode.EDIT);
        referenceForm.getControl(Reference.CATEGORY).setValue("workflow_test");
        referenceForm.getControl(Reference.SUBCATEGORY).setValue("W");
        referenceForm.getControl(Reference.TEXT).setValue(name);
        referenceForm.saveChanges();

        List<BusinessProcess> runs = new ObjectQuery<BusinessProcess>(BusinessProcess.DEFINITION)
                .where(BusinessProcess.NAME.isEqualTo(name).and(BusinessProcess.TYPE.isEqualTo(BusinessProcess.TYPE_WORKFLOW))).execute();
        assertEquals(1, runs.size());
        assertTrue(runs.get(0).isCompletedSuccessfully());
        assertEquals(name, ((Reference) runs.get(0).getSource()).getText());
    }
}
