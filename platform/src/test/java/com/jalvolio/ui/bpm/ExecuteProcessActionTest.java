package com.jalvolio.ui.bpm;

import com.ibm.melnenix.unittest.framework.AbstractTest;
import com.jalvolio.bpm.BusinessProcess;
import com.jalvolio.bpm.BusinessProcessEngine;
import com.jalvolio.bpm.ProcessTracking;
import com.jalvolio.bpm.step.DoNothingStep;
import com.jalvolio.bpm.step.PromptUserStep;
import com.jalvolio.bpm.step.Step;
import com.jalvolio.exception.RMException;
import com.jalvolio.log.Logger;
import com.jalvolio.metadata.SimpleType;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.ComponentFinder;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.form.FormDialog;
import com.jalvolio.ui.tab.BaseTab;

import nextapp.echo2.app.event.ActionEvent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The administrator makes a process definition with two steps (Admin › Business Processes), activates
 * and executes it: the process completes and its tracking lists both steps. Executed from the
 * process editor (the process form's Process tab), the process form closes.
 */
public class ExecuteProcessActionTest extends AbstractTest {

    @Override
    public void doSetup() throws RMException {
    }

    @Override
    public void doTearDown() throws RMException {
        Application.getInstance().closeAllWindows();
    }

    public void testTwoStepProcessRunsAndIsTracked() throws Exception {
        // the engine tracks steps only while its logger is at debug (Administration › Loggers)
        BusinessProcessEngine.s_log.setLevel(Logger.LEVEL_DEBUG);
        try {
            runTwoStepProcess();
        } finally {
            BusinessProcessEngine.s_log.setLevel(Logger.LEVEL_INHERIT);
        }
    }

    private void runTwoStepProcess() throws Exception {
        BusinessProcess definition = BusinessProcess.createNewProcessDefinition();
        definition.setName("Two steps " + System.currentTimeMillis());
        // what Add Step › Else does twice in the process editor
        Step first = definition.getFirstStep().getStep().addNextStep(new DoNothingStep()).getStep();
        first.addNextStep(new DoNothingStep());
        definition.commit();
        definition.setActive();
        definition.commit();

        BusinessProcess run = ExecuteProcessAction.executeProcess(definition);

        assertTrue(run.isCompletedSuccessfully());
        List<String> tracked = new ArrayList<String>();
        for (Persistent tracking : new ObjectQuery<Persistent>(ProcessTracking.DEFINITION)
                .where(ProcessTracking.BUSINESS_PROCESS.isEqualTo(run)).execute()) {
            tracked.add(String.valueOf(tracking.getValue(ProcessTracking.DESCRIPTION)));
        }
        assertTrue(tracked.toString(), tracked.toString().contains("Executing DoNothingStep(2)"));
        assertTrue(tracked.toString(), tracked.toString().contains("Executing DoNothingStep(3)"));
    }

    /** The run is a copy of the definition made through its XML, so a prompt step keeps its type and choices. */
    public void testAPromptUserStepKeepsItsChoicesInTheRun() throws Exception {
        BusinessProcess definition = BusinessProcess.createNewProcessDefinition();
        definition.setName("Prompt " + System.currentTimeMillis());
        PromptUserStep prompt = new PromptUserStep();
        prompt.setType(SimpleType.STRING);
        prompt.setChoices(new ArrayList<Serializable>(Arrays.asList("red", "blue")));
        definition.getFirstStep().getStep().addNextStep(prompt);
        definition.commit();
        definition.setActive();
        definition.commit();

        BusinessProcess run = ExecuteProcessAction.executeProcess(definition);

        assertEquals(Arrays.asList("red", "blue"), ((PromptUserStep) run.getStep(prompt.getId())).getChoices());
    }

    public void testExecuteOnTheProcessTabClosesTheProcessForm() throws Exception {
        BusinessProcess definition = BusinessProcess.createNewProcessDefinition();
        definition.setName("Process tab " + System.currentTimeMillis());
        definition.commit();
        definition.setActive();
        definition.commit();

        // the process form as its list opens it, on its Process tab
        BaseForm form = BusinessProcess.DEFINITION.createForm(definition);
        new FormDialog(form, Buttons.NONE, true).setVisible(true);
        ProcessEditor editor = null;
        for (BaseTab tab : form.getTabs()) {
            if (editor == null) {
                form.selectTab(tab);
                editor = ComponentFinder.find(tab.getContent(), ProcessEditor.class);
            }
        }
        assertNotNull("no Process tab", editor);

        editor.getDataAction(ExecuteProcessAction.class).actionPerformed((ActionEvent) null);

        assertNull("the process form is still open", Application.getInstance().getFormHandle(definition));
        assertTrue(Application.getInstance().getMostRecentlyOpenedWindow() instanceof MessageDialog);
    }
}
