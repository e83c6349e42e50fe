package com.jalvolio.ui.bpm.editor;

import com.jalvolio.exception.ValidationException;
import com.jalvolio.ui.bpm.ProcessEditor;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.BaseDialog;
import com.jalvolio.ui.dialog.ErrorDialog;
import com.jalvolio.ui.form.FormMode;

/**
 * Dialog for editing a Step of a BusinessProcess Definition.
 */
public class StepEditorDialog
extends BaseDialog
{
	private ProcessEditor _processEditor;
    private StepEditor _stepEditor;


    /**
     * Constructor
     */
    public StepEditorDialog(
    	ProcessEditor processEditor,
    	StepEditor stepEditor)
    {
        super(
        	stepEditor.getTitle(),
            stepEditor.getPreferredWidth(),
            stepEditor.getPreferredHeight(),
            true, // modal
            Buttons.OK_CANCEL);
            
    	_processEditor = processEditor;
        _stepEditor = stepEditor;
        
        stepEditor.setMode(FormMode.EDIT);
        setContent(stepEditor);
        // OK saves the step; the editor's tables (e.g. the assignments) need no selected row
        setEnforceRowSelection(false);
    }
    
    
    /**
     * Override default behavior to save the changes to the editor
     */
    @Override
    public void doOK()
    {
		// On a validation error the dialog stays open and the process editor is not refreshed.
		try
		{
			_stepEditor.saveChanges();
		}
		catch(ValidationException e)
		{
			new ErrorDialog(e).setVisible(true);
			return;
		}
		
        // Close
		super.doOK();
		
		// Refresh
		_processEditor.refresh();
    }
}
