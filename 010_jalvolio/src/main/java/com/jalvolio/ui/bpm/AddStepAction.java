/*
 * Adds a new step after a parent step in the process editor. The action holds a prototype step;
 * when fired it checks that the prototype is a supported kind, clones it, links the clone under
 * the parent and refreshes the editor. For kinds that have settings it then opens a step editor
 * dialog on the new link.
 */
package com.jalvolio.ui.bpm;

import com.jalvolio.bpm.step.CallWebServiceStep;
import com.jalvolio.bpm.step.CreateObjectStep;
import com.jalvolio.bpm.step.DoNothingStep;
import com.jalvolio.bpm.step.ExecuteJobStep;
import com.jalvolio.bpm.step.JavaStep;
import com.jalvolio.bpm.step.NextStep;
import com.jalvolio.bpm.step.NotifyUserStep;
import com.jalvolio.bpm.step.PauseStep;
import com.jalvolio.bpm.step.RestartStep;
import com.jalvolio.bpm.step.SetVariableStep;
import com.jalvolio.bpm.step.Step;
import com.jalvolio.bpm.step.StopStep;
import com.jalvolio.bpm.step.UpdateObjectStep;
import com.jalvolio.bpm.step.UserTaskStep;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.i18n.Message;
import com.jalvolio.ui.action.AbstractAction;
import com.jalvolio.ui.bpm.editor.StepEditor;
import com.jalvolio.ui.bpm.editor.StepEditorDialog;
import com.jalvolio.ui.bpm.editor.StepEditorFactory;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.util.ResourcePath;

import nextapp.echo2.app.event.ActionEvent;

class AddStepAction extends AbstractAction {

    private ProcessEditor _processEditor;

    private Step _parent;

    /**
     * Used only as a prototype and never added itself, so one action can add several independent
     * steps.
     */
    private Step _step;

    AddStepAction(ProcessEditor processEditor, Step parent, Step step) {
        // The icon is looked up in the BPM image path by the prototype's icon name.
        this(processEditor, parent, step, BaseImage.getImage(ResourcePath.IMAGE_BPM, step
                .getIconName()));
    }

    AddStepAction(ProcessEditor processEditor, Step parent, Step step, BaseImage icon) {
        super(Message.ADD_STEP_OBJECTS.args(new Message(step.getName())), Message.ADD_STEP_OBJECTS
                .args(step.getDescription()), icon);
        _processEditor = processEditor;
        _parent = parent;
        _step = step;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Only twelve step kinds are allowed; any other kind gets an under-construction notice and
        // nothing is added.
        if (!(_step instanceof SetVariableStep) && !(_step instanceof UpdateObjectStep)
                && !(_step instanceof UserTaskStep) && !(_step instanceof NotifyUserStep)
                && !(_step instanceof DoNothingStep) && !(_step instanceof StopStep)
                && !(_step instanceof ExecuteJobStep) && !(_step instanceof CreateObjectStep)
                && !(_step instanceof JavaStep) && !(_step instanceof PauseStep)
                && !(_step instanceof RestartStep) && !(_step instanceof CallWebServiceStep)) {
            new MessageDialog(Message.ADD_STEP, Message.THIS_KIND_OF_STEP_IS_UNDER_CONSTRUCTION,
                    Buttons.OK).setVisible(true);
            return;
        }
        Step step = null;
        try {
            // Cloning leaves the prototype untouched; a class that refuses cloning fails with an
            // unchecked exception before anything is added.
            step = (Step) _step.clone();
        } catch (CloneNotSupportedException ex) {
            throw new RMRuntimeException(ex);
        }
        NextStep nextStep = _parent.addNextStep(step);
        // The editor is refreshed before any dialog opens, so the new step is already on screen
        // while it is edited.
        _processEditor.refresh();
        // Stop, do-nothing and restart steps are added without opening an editor.
        if (step instanceof StopStep || step instanceof DoNothingStep
                || step instanceof RestartStep)
            return;
        // The editor is built for the NextStep link returned by addNextStep rather than for the
        // bare step.
        StepEditor editor = StepEditorFactory.getInstance().createEditor(nextStep);
        new StepEditorDialog(_processEditor, editor).setVisible(true);
    }
}
