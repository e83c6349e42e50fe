/*
 * Extends the update-object editor with a choice of business object type and an optional
 * clone-from expression bound to that type. The type list holds every BusinessObjectDefinition
 * from the MetadataManager. Changing the selection rebuilds the expression control through
 * doBusinessObjectChanged, so the expression always targets the selected type. The constructor has
 * to run doBusinessObjectChanged before it loads the step's saved expression, because the control
 * that receives the expression does not exist until then. On apply, the type and expression are
 * stored on the CreateObjectStep before the superclass applies its own controls.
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
import com.jalvolio.ui.misc.expression.ExpressionControl;

import nextapp.echo2.app.Extent;
import nextapp.echo2.app.event.ActionEvent;

/**
 * Editor for {@link CreateObjectStep}s.
 */
public class CreateObjectStepEditor extends UpdateObjectStepEditor {    
    
    /** The business object. */
    private SelectControl _businessObject;
    
    /** The clone from expression. */
    private ExpressionControl _cloneFromExpression;
    
    /**
     * Create a new CreateObjectStepEditor.
     *
     * @param nextStep the next step
     */
    CreateObjectStepEditor(NextStep nextStep) {
        super(nextStep, Message.CREATE_OBJECT);
        
        CreateObjectStep step = (CreateObjectStep)nextStep.getStep();

        _businessObject = new SelectControl(Message.BUSINESS_OBJECT, true);
        // Only types that are BusinessObjectDefinitions become options; any other kind of type in
        // the metadata is skipped.
        for (Type type: MetadataManager.getInstance().getTypes()) {
            if (type instanceof BusinessObjectDefinition) {
                _businessObject.addOption(type);
            }
        }
        BusinessObjectDefinition<? extends Persistent> bod = step.getBusinessObjectDefinition();
        // A step with no definition yet leaves the select with no preset value, so the user must
        // pick one.
        if (bod != null) {
            _businessObject.setValue(bod);
        }
        // The select goes into the first control group, which is also where
        // doBusinessObjectChanged adds and removes the expression control.
        getControlGroups().get(0).addControl(_businessObject);
        _businessObject.addActionListener(new BaseActionListener() {
            /** {@inheritDoc} */
            @Override
            public void actionPerformed(ActionEvent e) {
                doBusinessObjectChanged();
            }
        });
        if (getStep().getBusinessProcess().getVariable(getStep().getVariablePrefix() + Message.OBJECT_SMALL_O) != null) {
            // The object variable already exists, so the type is fixed.
            _businessObject.setEditable(false);
        }
        // Runs once by hand so that a preset definition gets its expression control before the
        // saved expression is loaded into it below.
        doBusinessObjectChanged();
        // Both checks are needed: with no definition, doBusinessObjectChanged returns without
        // creating the expression control.
        if (bod != null && _cloneFromExpression != null) {
            try {
                if (step.getCloneFromExpression() != null) {
                    _cloneFromExpression.setValue(step.getCloneFromExpression());
                }
            } catch (InvalidExpressionException e) {
                // A stored expression that the new control rejects is reported in an error dialog
                // instead of aborting the editor's construction.
                new ErrorDialog(e).setVisible(true);
            }
        }
    }
    
    /**
     * Do business object changed.
     */
    private void doBusinessObjectChanged() {
        BusinessObjectDefinition<? extends Persistent> bod = (BusinessObjectDefinition)_businessObject.getValue();
        // The comparison is by identity (==), so the control is kept only when the very same
        // definition instance is reselected.
        if (bod != null && _cloneFromExpression != null && _cloneFromExpression.getBusinessObjectDefinition() == bod) {
            // Don't recreate if same.
            return;
        }
        if (_cloneFromExpression != null) {
            // The old control is bound to the previous definition, so it is removed from the group
            // and dropped rather than reused.
            getControlGroups().get(0).removeControl(_cloneFromExpression);
            _cloneFromExpression = null;
        }
        if (bod == null) {
            return;
        }
        // The expression control is tied to the chosen definition, and the false flag is passed to
        // its constructor as shown.
        _cloneFromExpression = new ExpressionControl(Message.CLONE_FROM_EXPRESSION, false, bod);
        _cloneFromExpression.setMode(FormMode.EDIT);
        // The definition's name is passed three times to fill the three placeholders of the help
        // message.
        _cloneFromExpression.setHelpText(Message.OPTIONAL_EXPRESSION_TO_SPECIFY_AN_EXISTING_OBJECTS.args(bod.getName(), bod.getName(), bod.getName()));
        getControlGroups().get(0).addControl(_cloneFromExpression);
        _cloneFromExpression.setWidth(new Extent(100, Extent.PERCENT));
    }

    /**
     * Apply editor changes.
     */
    @Override
    protected void applyEditorChanges() {     
        CreateObjectStep step = (CreateObjectStep)getStep();
        BusinessObjectDefinition<? extends Persistent> bod = (BusinessObjectDefinition)_businessObject.getValue();
        step.setBusinessObjectDefinition(bod);
        Expression cloneFromExpression = (Expression)_cloneFromExpression.getValue();
        step.setCloneFromExpression(cloneFromExpression);
        // The step's type and expression are set first, and then the superclass applies the
        // controls it owns.
        super.applyEditorChanges();
    }

    /**
     * Show/hide the container.
     */
    @Override
    protected SetVariableStepEditor.VariableAssignmentCollectionEditor createVariableAssignmentCollectionEditor() {
        SetVariableStepEditor.VariableAssignmentCollectionEditor editor = super.createVariableAssignmentCollectionEditor();
        // The assignment editor is shown only when the process already has the object variable,
        // named by the step's variable prefix plus the OBJECT_SMALL_O message; otherwise it is
        // hidden.
        if (getStep().getBusinessProcess().getVariable(getStep().getVariablePrefix() + Message.OBJECT_SMALL_O) == null) {
            editor.setVisible(false);
        } else {
            editor.setVisible(true);
        }
        return editor;
    }
}
