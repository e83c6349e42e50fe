/*
 * Shows an OK dialog telling the user to click the step to link to. Once that dialog closes
 * without being canceled, it passes the next step captured at construction to the process editor's
 * setChooseExistingStepMode.
 */
package com.jalvolio.ui.bpm;

import com.jalvolio.bpm.step.NextStep;
import com.jalvolio.i18n.Message;
import com.jalvolio.ui.action.AbstractAction;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.BaseDialog;
import com.jalvolio.ui.dialog.DialogListener;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.util.ResourcePath;

import nextapp.echo2.app.event.ActionEvent;

/**
 * Switches the process editor into the mode for linking to an existing step
 */
@SuppressWarnings("serial")
class LinkToStepAction extends AbstractAction {
    private ProcessEditor _processEditor;
    private NextStep _nextStep;

    /**
     * Both the caption and the tooltip text use the same message.
     */
    LinkToStepAction(ProcessEditor processEditor, NextStep nextStep) {
        super(Message.LINK_TO_AN_EXISTING_STEP,
              Message.LINK_TO_AN_EXISTING_STEP,
              BaseImage.getImage(ResourcePath.IMAGE_BPM, "link"));  // Icon to display in GUI
        _processEditor    = processEditor;
        _nextStep         = nextStep;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        MessageDialog md  = new MessageDialog(Message.LINK_TO_EXISTING_STEP, Message.CLICK_ON_THE_STEP_YOU_WANT_TO_LINK_TO,Buttons.OK);
        md.addListener(new DialogListener() {
            @Override
            public void dialogClosed(BaseDialog d) {
                // A canceled dialog leaves the editor's mode unchanged. The mode is switched only
                // after the instruction has been closed, not when the action fires.
                if (!d.isCanceled()) {
                    _processEditor.setChooseExistingStepMode(_nextStep);
                }
            }
        });
        md.setVisible(true);
    }
}
