package com.jalvolio.ui.bpm;

import com.ibm.melnenix.unittest.framework.AbstractUIBasedTest;
import com.jalvolio.app.admin.bpm.BusinessProcessForm;
import com.jalvolio.bpm.BusinessProcess;
import com.jalvolio.bpm.Variable;
import com.jalvolio.bpm.step.DoNothingStep;
import com.jalvolio.bpm.step.Step;
import com.jalvolio.bpm.step.UpdateObjectStep;
import com.jalvolio.exception.RMException;
import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.AttributePath;
import com.jalvolio.metadata.SimpleType;
import com.jalvolio.model.Reference;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.ui.ComponentFinder;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.dialog.BaseDialog;
import com.jalvolio.ui.dialog.ErrorDialog;
import com.jalvolio.ui.dialog.PromptDialog;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.ui.form.control.TextAreaControl;
import com.jalvolio.ui.form.control.TextFieldControl;
import com.jalvolio.ui.misc.CollectionEditor;
import com.jalvolio.ui.misc.expression.AttributeControl;
import com.jalvolio.ui.tree.AbstractTreeNode;
import com.jalvolio.util.JDBCUtil;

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

    /**
     * The workflow newReferenceWorkflow made last. Each call replaces it, and doTearDown
     * deactivates it.
     */
    private BusinessProcess _definition;

    /** Deactivate (as its form's Deactivate does), so later references start no workflow. */
    @Override
    public void doTearDown() throws RMException {
        closeAllWindows();
        // Deactivation is done only while the workflow is active, so one left inactive is left
        // alone.
        if (_definition != null && _definition.isActive()) {
            // read again: the session the forms saved it in is closed
            BusinessProcess definition = BusinessProcess.findByKey(_definition.getId());
            definition.setInactive();
            definition.commit();
        }
    }

    public void testInsertWorkflowRunsOnNewReference() throws Exception {
        // The timestamp makes the name unique, so the runs query below finds only runs of this
        // workflow.
        String name = "New references " + System.currentTimeMillis();
        // Workflows › Create: the form, two steps added in its editor, a required variable
        BusinessProcessForm form = newReferenceWorkflow(name);
        BusinessProcess definition = _definition;
        // Two Do Nothing steps, one after Start and one after that.
        Step first = definition.getFirstStep().getStep().addNextStep(new DoNothingStep()).getStep();
        first.addNextStep(new DoNothingStep());
        Variable reviewer = new Variable("@reviewer", new Message("Reviewer"), SimpleType.STRING);
        reviewer.setRequired(true);
        definition.addVariable(reviewer);
        form.saveChanges();
        ActivateWorkflowAction activate = (ActivateWorkflowAction) BusinessProcess.DEFINITION.createDataAction(ActivateWorkflowAction.class);
        activate.setForm(form);
        activate.actionPerformed((ActionEvent) null);
        // The required variable @reviewer has no value yet, so activation must be refused with an
        // error dialog.
        assertTrue(getTopDialog() instanceof ErrorDialog);
        // Close the error dialog before trying again.
        closeAllWindows();

        // Once the variable has a value, the same action activates the workflow.
        reviewer.set("Rita");
        activate(activate);
        // Inserting a reference fires the insert event, which starts the workflow.
        saveReference(name);

        List<BusinessProcess> runs = new ObjectQuery<BusinessProcess>(BusinessProcess.DEFINITION)
                .where(BusinessProcess.NAME.isEqualTo(name).and(BusinessProcess.TYPE.isEqualTo(BusinessProcess.TYPE_WORKFLOW))).execute();
        // Runs are kept as workflow-type processes under the definition's name. One insert must
        // give exactly one run.
        assertEquals(1, runs.size());
        assertTrue(runs.get(0).isCompletedSuccessfully());
        assertEquals(name, ((Reference) runs.get(0).getSource()).getText());
    }

    /** Activate, then Cancel on the replace prompt: the workflow stays inactive. */
    public void testCancelledActivationLeavesTheWorkflowInactive() throws Exception {
        String name = "Cancelled references " + System.currentTimeMillis();
        // Another workflow for the same object and event is activated first, so the replace prompt
        // appears.
        BusinessProcessForm other = newReferenceWorkflow(name + " (active)");
        other.saveChanges();
        ActivateWorkflowAction activateOther = (ActivateWorkflowAction) BusinessProcess.DEFINITION.createDataAction(ActivateWorkflowAction.class);
        activateOther.setForm(other);
        activate(activateOther);
        // Kept here because the next newReferenceWorkflow call replaces _definition.
        BusinessProcess active = _definition;
        try {
            BusinessProcessForm form = newReferenceWorkflow(name);
            form.saveChanges();
            ActivateWorkflowAction activate = (ActivateWorkflowAction) BusinessProcess.DEFINITION.createDataAction(ActivateWorkflowAction.class);
            activate.setForm(form);
            activate.actionPerformed((ActionEvent) null);
            click(Message.CANCEL);
            assertEquals("inactive", _definition.getStatus());
        } finally {
            closeAllWindows();
            // Read again before deactivating, for the same reason as in doTearDown.
            active = BusinessProcess.findByKey(active.getId());
            active.setInactive();
            active.commit();
        }
    }

    /**
     * An Update Object step (Options › Add Step › Update Object, Add...) sets an attribute of the
     * reference: Select Attribute lists the reference the workflow runs on and its attributes.
     */
    public void testUpdateObjectStepSetsAnAttributeOfTheReference() throws Exception {
        String name = "Noted references " + System.currentTimeMillis();
        BusinessProcessForm form = newReferenceWorkflow(name);
        form.saveChanges();
        // The form is put back into edit mode after the save, before a step is added.
        form.setMode(FormMode.EDIT);
        // the Process tab: Start › Options › Add Step Update Object, then Add... in the step's editor
        new AddStepAction(new ProcessEditor(_definition), _definition.getFirstStep().getStep(), new UpdateObjectStep()).actionPerformed(null);
        // The top dialog is the step's editor. Add... then opens its prompt on top of it.
        BaseDialog stepDialog = getTopDialog();
        ComponentFinder.find(stepDialog, CollectionEditor.class).getAddButton().doAction();
        BaseDialog prompt = getTopDialog();
        AttributeControl attribute = ComponentFinder.find(prompt, AttributeControl.class);
        // @source is the reference the workflow runs on. Its additionalText attribute is the one
        // the step sets.
        AbstractTreeNode source = child((AbstractTreeNode) attribute.getTree().getModel().getRoot(), "@source");
        attribute.setValue(child(source, "additionalText").getValue());
        attribute.doActionPerformed();
        ComponentFinder.find(prompt, TextAreaControl.class).setValue("Noted by the workflow");
        prompt.doOK();
        ComponentFinder.find(stepDialog, TextFieldControl.class).setValue("Note the reference");
        stepDialog.doOK();
        // OK must close the step's editor, which leaves it with no parent.
        assertNull("The step's editor stays open", stepDialog.getParent());
        form.saveChanges();
        ActivateWorkflowAction activate = (ActivateWorkflowAction) BusinessProcess.DEFINITION.createDataAction(ActivateWorkflowAction.class);
        activate.setForm(form);
        activate(activate);

        Reference reference = saveReference(name);
        // Read with SQL from the table, so the stored value is checked and not an object held in
        // memory.
        assertEquals("Noted by the workflow", JDBCUtil.executeQuery("SELECT ADDITIONAL_TEXT FROM REFERENCE WHERE REF_ID = ?",
                reference.getId()).getRow(0).getString(0));
    }

    /** The node of the attribute of that name among the node's children in Select Attribute. */
    private static AbstractTreeNode child(AbstractTreeNode node, String name) {
        for (int i = 0; i < node.getChildCount(); i++) {
            AbstractTreeNode child = (AbstractTreeNode) node.getChildAt(i);
            // A child matches on the name of the last attribute in its path.
            if (((AttributePath) child.getValue()).getRight().getName().equals(name)) {
                return child;
            }
        }
        throw new AssertionError(name + " is not offered");
    }

    /** Workflows › Create: a workflow for new references, named, in edit mode. */
    private BusinessProcessForm newReferenceWorkflow(String name) {
        _definition = BusinessProcess.createNewWorkflowDefinition();
        BusinessProcessForm form = new BusinessProcessForm();
        form.setObject(_definition);
        form.setMode(FormMode.EDIT);
        form.getControl(BusinessProcess.NAME).setValue(name);
        form.getControl(BusinessProcess.BUSINESS_OBJECT_CLASS_NAME).setValue(Reference.DEFINITION.getClassName());
        form.getControl(BusinessProcess.EVENT).setValue("insert");
        return form;
    }

    private void activate(ActivateWorkflowAction activate) {
        activate.actionPerformed((ActionEvent) null);
        // The replace prompt opens only when another workflow is already active.
        if (Application.getInstance().getMostRecentlyOpenedWindow() instanceof PromptDialog) {
            // other workflows are active: "No, just activate this workflow"
            ((PromptDialog) getTopDialog()).getRadioButtons().get(0).setSelected(true);
            click(Message.OK);
        }
        // The check is on _definition, the workflow made last.
        assertEquals("active", _definition.getStatus());
    }

    /** References › Create: a reference of that text saved through its form. */
    private static Reference saveReference(String text) throws Exception {
        Reference reference = Reference.DEFINITION.newInstance();
        BaseForm referenceForm = Reference.DEFINITION.createForm(reference);
        referenceForm.setMode(FormMode.EDIT);
        referenceForm.getControl(Reference.CATEGORY).setValue("workflow_test");
        referenceForm.getControl(Reference.SUBCATEGORY).setValue("W");
        referenceForm.getControl(Reference.TEXT).setValue(text);
        referenceForm.saveChanges();
        return reference;
    }
}
