/*
 * Update-object step form built on the set-variable form, retitling its assignment editor for
 * attribute updates.
 */
package com.jalvolio.ui.bpm.editor;

import com.jalvolio.bpm.step.NextStep;
import com.jalvolio.i18n.Message;

/**
 * Contains a form for editing an UpdateObjectStep.
 */
public class UpdateObjectStepEditor
extends SetVariableStepEditor
{
    UpdateObjectStepEditor(
        NextStep nextStep)
    {
        super(
            nextStep,
            Message.UPDATE_OBJECT);
    }
    
    //For subclasses
    protected UpdateObjectStepEditor(
        		NextStep nextStep,
        		Message title)
    {
        super(
            nextStep,
            title);
    }
    
    @Override
    protected VariableAssignmentCollectionEditor
    	createVariableAssignmentCollectionEditor()
    {
        // Both the add and the edit dialogs of the inherited editor get the update-attribute
        // title.
        VariableAssignmentCollectionEditor editor = super.createVariableAssignmentCollectionEditor();
        editor.setEditTitle(Message.UPDATE_ATTRIBUTE);
        editor.setAddTitle(Message.UPDATE_ATTRIBUTE);
        
        // In a process definition, the assignment editor is hidden when no variable exists under
        // the parent step's variable prefix followed by Message.OBJECT_SMALL_O.
        if (getStep().getBusinessProcess().isProcessDefinition() &&
            getStep().getBusinessProcess().getVariable(
    			getStep().getParentStep().getVariablePrefix()+ Message.OBJECT_SMALL_O) == null)
        	editor.setVisible(false);
        
        return editor;
    }
}
