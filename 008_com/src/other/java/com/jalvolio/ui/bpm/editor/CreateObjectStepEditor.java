/*
 * Edits a create-object step: the user picks a business object type that allows BPM creation and
 * may give a clone-from expression for it. The expression control is bound to one type, so
 * doBusinessObjectChanged discards it and builds a new one whenever the selected type changes. The
 * constructor fills the type list, selects the stored type, locks the choice once the step's
 * object variable exists, builds the expression control and then loads the stored expression.
 * applyEditorChanges writes the type and expression before the parent's changes. The
 * variable-assignment editor is shown only once that object variable exists.
 */
package com.jalvolio.ui.bpm.editor;

import com.jalvolio.bpm.step.CreateObjectStep;
import com.jalvolio.bpm.step.NextStep;
import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.MetadataManager;
import com.jalvolio.metadata.Type;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.or.expression.InvalidExpressionException;
import com.jalvolio.ui.action.BaseActionListener;
import com.jalvolio.ui.dialog.ErrorDialog;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.ui.form.control.SelectControl;
import com.jalvolio.ui.form.group.ControlGroup;
import com.jalvolio.ui.misc.expression.ExpressionControl;

import nextapp.echo2.app.Extent;
import nextapp.echo2.app.event.ActionEvent;

public class CreateObjectStepEditor extends UpdateObjectStepEditor
{
    private SelectControl _businessObject;

    /**
     * Null whenever no type is selected; otherwise bound to the type currently selected.
     */
    private ExpressionControl _cloneFromExpression;

    CreateObjectStepEditor(NextStep nextStep)
    {
        super(nextStep, Message.CREATE_OBJECT);

        CreateObjectStep step = (CreateObjectStep) nextStep.getStep();

        _businessObject = new SelectControl(Message.BUSINESS_OBJECT, true);
        // Lists only BusinessObjectDefinition types that report isValidBPMCreateObjectType.
        for (Type t : MetadataManager.getInstance().getTypes())
        {
            if (t instanceof BusinessObjectDefinition
                    && ((BusinessObjectDefinition) t).isValidBPMCreateObjectType()) _businessObject
                    .addOption(t);
        }

        BusinessObjectDefinition<? extends Persistent> bod = step.getBusinessObjectDefinition();
        // With no stored type the select stays empty.
        if (bod != null)
        {
            _businessObject.setValue(bod);
        }
        ((ControlGroup) getControlGroups().get(0)).addControl(_businessObject);

        // Each change of selection rebuilds the expression control for the new type.
        _businessObject.addActionListener(new BaseActionListener()
        {

            @Override
            public void actionPerformed(ActionEvent e)
            {
                doBusinessObjectChanged();
            }

        });

        // Make it non-editable if the step's object variable already exists
        if (getStep().getBusinessProcess().getVariable(
                getStep().getVariablePrefix() + Message.OBJECT_SMALL_O) != null) _businessObject
                .setEditable(false);

        // Builds the expression control for the initial type, so it exists before the stored
        // expression is loaded into it.
        doBusinessObjectChanged();

        // A stored expression is loaded only when a stored type exists; an
        // InvalidExpressionException opens an error dialog and construction still finishes.
        if (bod != null && _cloneFromExpression != null)
        {
            try
            {
                if (step.getCloneFromExpression() != null)
                {
                    _cloneFromExpression.setValue(step.getCloneFromExpression());
                }
            }
            catch (InvalidExpressionException e)
            {
                new ErrorDialog(e).setVisible(true);
            }
        }

    }

    private void doBusinessObjectChanged()
    {
        BusinessObjectDefinition<? extends Persistent> bod = (BusinessObjectDefinition<? extends Persistent>) _businessObject
                .getValue();

        // if business object won't change just return
        if (bod != null && _cloneFromExpression != null
                && _cloneFromExpression.getBusinessObjectDefinition() == bod)
        {
            return;
        }

        // The old control is removed from the first group before it is replaced, so two expression
        // controls never show at once.
        if (_cloneFromExpression != null)
        {
            ((ControlGroup) getControlGroups().get(0)).removeControl(_cloneFromExpression);
            _cloneFromExpression = null;
        }

        // With no type selected, no expression control is shown.
        if (bod == null)
        {
            return;
        }

        _cloneFromExpression = new ExpressionControl(Message.CLONE_FROM_EXPRESSION, false, bod);
        _cloneFromExpression.setMode(FormMode.EDIT);
        // The help text receives the type name three times as arguments.
        _cloneFromExpression.setHelpText(Message.OPTIONAL_EXPRESSION_TO_SPECIFY_AN_EXISTING_OBJECTS
                .args(bod.getName(), bod.getName(), bod.getName()));

        ((ControlGroup) getControlGroups().get(0)).addControl(_cloneFromExpression);

        _cloneFromExpression.setWidth(new Extent(100, Extent.PERCENT));

    }

    @Override
    protected void applyEditorChanges()
    {
        CreateObjectStep step = (CreateObjectStep) getStep();

        BusinessObjectDefinition<? extends Persistent> bod = (BusinessObjectDefinition<? extends Persistent>) _businessObject
                .getValue();
        step.setBusinessObjectDefinition(bod);
        
        // The control is null if no type is selected, so no clone-from expression is set then.
        Expression cloneFromExpression = _cloneFromExpression == null ? null
                : (Expression)_cloneFromExpression.getValue();
        step.setCloneFromExpression(cloneFromExpression);

        // The parent's changes run after the type and expression are set on the step.
        super.applyEditorChanges();

    }

    @Override
    protected VariableAssignmentCollectionEditor createVariableAssignmentCollectionEditor()
    {

        VariableAssignmentCollectionEditor retval = super.createVariableAssignmentCollectionEditor();
        // The assignment editor stays hidden until a process variable named by the step prefix
        // plus OBJECT_SMALL_O exists.
        if (getStep().getBusinessProcess().getVariable(
                getStep().getVariablePrefix() + Message.OBJECT_SMALL_O) == null)
        {
            retval.setVisible(false);
        }
        else
        {
            retval.setVisible(true);
        }
        return retval;
    }

}
