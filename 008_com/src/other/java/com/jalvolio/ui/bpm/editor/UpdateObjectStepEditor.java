/*
 * Edits an update-object step by reusing the set-variable editor with its own title and
 * attribute-dialog titles. In a process definition, it hides the assignment editor when no
 * variable exists whose name is the parent step's prefix followed by OBJECT_SMALL_O.
 */
package com.jalvolio.ui.bpm.editor;

import com.jalvolio.bpm.step.NextStep;
import com.jalvolio.i18n.Message;

public class UpdateObjectStepEditor extends SetVariableStepEditor
{
    UpdateObjectStepEditor(NextStep nextStep)
    {
        super(nextStep, Message.UPDATE_OBJECT);
    }
    
    protected UpdateObjectStepEditor(NextStep nextStep, Message title)
    {
        super(nextStep, title);
    }
    
    @Override
    protected VariableAssignmentCollectionEditor createVariableAssignmentCollectionEditor()
    {
        VariableAssignmentCollectionEditor editor = super.createVariableAssignmentCollectionEditor();
        editor.setEditTitle(Message.UPDATE_ATTRIBUTE);
        editor.setAddTitle(Message.UPDATE_ATTRIBUTE);
        if(getStep().getBusinessProcess().isProcessDefinition() && 
           getStep().getBusinessProcess().getVariable(getStep().getParentStep().getVariablePrefix()+Message.OBJECT_SMALL_O) == null)
        {
          editor.setVisible(false);
        }
        return editor;
    }
}
