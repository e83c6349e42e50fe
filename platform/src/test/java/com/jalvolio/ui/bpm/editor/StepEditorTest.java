/*
 * Builds an unsaved chain of three steps: start, the edited step and the step after it. It opens
 * the step editor on the middle link and collects the codes its parent select offers. start must
 * be among them and the step after must not.
 */
package com.jalvolio.ui.bpm.editor;

import com.ibm.melnenix.unittest.framework.AbstractTest;
import com.jalvolio.bpm.BusinessProcess;
import com.jalvolio.bpm.step.DoNothingStep;
import com.jalvolio.bpm.step.NextStep;
import com.jalvolio.bpm.step.Step;
import com.jalvolio.exception.RMException;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.form.control.SelectControl;
import com.jalvolio.ui.form.control.SelectOption;

import java.util.ArrayList;
import java.util.List;

/**
 * A step's editor (Admin › Business Processes, the Process tab, a step) offers as its Parent the
 * steps of the process other than the step itself and the steps after it, so a save never moves
 * the step below itself.
 */
public class StepEditorTest extends AbstractTest {

    @Override
    public void doSetup() throws RMException {
    }

    @Override
    public void doTearDown() throws RMException {
        Application.getInstance().closeAllWindows();
    }

    public void testTheStepsAfterTheEditedStepAreNotOfferedAsItsParent() throws Exception {
        BusinessProcess definition = BusinessProcess.createNewProcessDefinition();
        definition.setName("Parents " + System.currentTimeMillis());
        Step start = definition.getFirstStep().getStep();
        NextStep edited = start.addNextStep(new DoNothingStep());
        Step after = edited.getStep().addNextStep(new DoNothingStep()).getStep();

        StepEditor editor = StepEditorFactory.getInstance().createEditor(edited);
        SelectControl parent = null;
        // The Parent control is taken to be the first SelectControl of the first control group. If
        // that group has none, parent stays null and the loop below fails with a
        // NullPointerException.
        for (FormControl control : editor.getControlGroups().get(0).getControls()) {
            if (parent == null && control instanceof SelectControl) {
                parent = (SelectControl) control;
            }
        }
        List<Object> offered = new ArrayList<Object>();
        for (int i = 0; i < parent.getOptionCount(); i++) {
            // Only SelectOption entries carry a code; options of any other type are left out.
            if (parent.getOption(i) instanceof SelectOption) {
                offered.add(((SelectOption) parent.getOption(i)).getCode());
            }
        }
        // A code is the step's id, a dot and a space, then the step's toString, so the expected
        // strings are built the same way.
        assertTrue(offered.toString(), offered.contains(start.getId() + ". " + start));
        assertFalse(offered.toString(), offered.contains(after.getId() + ". " + after));
    }
}
