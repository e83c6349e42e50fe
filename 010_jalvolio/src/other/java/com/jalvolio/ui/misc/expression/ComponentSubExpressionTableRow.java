/*
 * Builds one row of the condition table and the cell editor for each of its nine columns. The
 * constructor stores the row's values in the same column order as
 * ComponentExpressionEditor.addColumns, and createControl picks an editor by column index. The
 * editors are linked through listeners. A new target reloads the property list. A new property
 * rebuilds the value editor, resets the operator choices and clears the value. A new operator
 * clears the value. The sibling editors are found through the table's column attributes by fixed
 * index.
 */
package com.jalvolio.ui.misc.expression;

import com.jalvolio.config.Configurable;
import com.jalvolio.config.ConfigurableProperty;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.security.Group;
import com.jalvolio.ui.action.BaseActionListener;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.ui.form.control.FormControl;

import nextapp.echo2.app.Component;
import nextapp.echo2.app.event.ActionEvent;

/**
 * A class that can be used by the ExpressionEditor to create a
 * Row for a SubExpression
 */
public class ComponentSubExpressionTableRow extends SubExpressionTableRow {
    /**
     * Given to the target cell editor.
     */
    private BaseForm _baseForm;
    /**
     * Given to the value cell editor.
     */
    private Group _group;
    ComponentSubExpressionTableRow(ExpressionEditor expressionEditor, int row, ComponentSubExpression componentSubExpression, Group group, BaseForm form) {
        super(expressionEditor, row, componentSubExpression);
        _baseForm=form;
        _group=group;

        // Values are cleared first, so the nine added values land at indexes 0 to 8 in column
        // order. The two empty strings fill the new and delete button columns.
        resetColumnValues();
        addValue(componentSubExpression.getLeftParentheses());
        addValue(componentSubExpression.getConfigurable());
        addValue(componentSubExpression.getConfigurableProperty());
        addValue(componentSubExpression.getOperator());
        addValue(componentSubExpression.getValue());
        addValue(componentSubExpression.getRightParentheses());
        addValue(componentSubExpression.getAndOr());
        addValue("");
        addValue("");

    }

    @Override
    protected Component createControl(Attribute attribute) {
        ComponentExpressionEditor ee=  (ComponentExpressionEditor) getTable();

        FormControl ctrl = null;
        // Any index outside 0 to 8 falls to the default case and throws RMRuntimeException.
        int col = getTable().getColumnIndex(attribute);

        Object targetControl = getAttribute();
        // Cleared only for the value column, whose editor already receives the value through
        // reset.
        boolean setValue = true;
        switch (col) {
        case 0:
            ctrl = new LeftParenthesesCellEditor();
            break;
        case 1:
            ctrl = new TargetCellEditor(_baseForm);
            ctrl.addActionListener(new BaseActionListener(){
                public void actionPerformed(ActionEvent e) {
                    doTargetChanged();
                }
            });
            ctrl.setMode(FormMode.EDIT);
            break;

        case 2:
            ctrl = new PropertyCellEditor();
            ((PropertyCellEditor)ctrl).reset((Configurable)getTargetCellEditor().getSelectedValue());
            ctrl.addActionListener(new BaseActionListener(){
                public void actionPerformed(ActionEvent e) {
                    doPropertyChanged();
                }
            });
            ctrl.setMode(FormMode.EDIT);
            break;

        case 3:
            {
                AttributeSelectionMode mode = AttributeSelectionMode.DEFAULT;
                // The mode stays DEFAULT unless the editor's child factory is a
                // DefaultAttributeTreeNodeChildFactory, whose own mode is then used.
                if(ee.getChildFactory() instanceof DefaultAttributeTreeNodeChildFactory){
                    mode = ((DefaultAttributeTreeNodeChildFactory)ee.getChildFactory()).getAttributeSelectionMode();
                }

                ctrl = new OperatorCellEditor(mode);
                ctrl.addActionListener(new BaseActionListener(){
                    public void actionPerformed(ActionEvent e) {
                        doOperatorChanged();
                    }
                });

                // We also have to attempt to set the value of the OperatorCellEditor
                PropertyCellEditor propertyCellEditor = getPropertyCellEditor();
                // The operator choices are preset only when a target is known and the property
                // editor exists.
                if(targetControl != null && propertyCellEditor != null){
                    Object value = propertyCellEditor.getValue();
                    ((OperatorCellEditor)ctrl).resetValueOperatorForProperty(value, (Configurable)targetControl);
                }
            }
            break;
        case 4:
            ctrl = new ComponentValueCellEditor(_group);
            ((ComponentValueCellEditor)ctrl).reset((ConfigurableProperty)getValue(2),(Configurable)getValue(1),getValue(col));
            setValue = false;
            break;
        case 5:
            ctrl = new RightParenthesesCellEditor();
            break;
        case 6:
            // The and/or, new and delete editors get the editor and this row, so they can act on
            // the table.
            ctrl = new AndOrCellEditor(ee, getRow());
            break;
        case 7:
            ctrl = new NewSubExpressionCellEditor(ee, this);
            break;
        case 8:
            ctrl = new DeleteSubExpressionCellEditor(ee, this);
            break;
        default:
            throw new RMRuntimeException();
        }
        if(setValue){
            ctrl.setValue(getValue(col));
        }
        return ctrl;
    }
    /**
     * The order matters. The value editor is rebuilt with a null value for the new property, the
     * operator choices are reset for it, and then the stored value in column 4 is cleared. Without
     * the last step, a value of the old property's kind would stay in the row.
     */
    protected void doPropertyChanged(){
        // This also can change the Property that was selected for this event
        // We need to set the Value cell editor accordingly
        TargetCellEditor targetCellEditor = getTargetCellEditor();
        Configurable target = (Configurable) targetCellEditor.getSelectedValue();
        PropertyCellEditor editor = getPropertyCellEditor();
        Object object = editor.getValue();
        ComponentValueCellEditor valueCellEditor = getComponentValueCellEditor();
        valueCellEditor.reset((ConfigurableProperty)object, target,null);

        OperatorCellEditor operatorCellEditor = getOperatorCellEditor();
        operatorCellEditor.resetValueOperatorForProperty(object, target);

        // getValueAttribute returns the column 4 attribute, so this clears column 4 of the row.
        getTable().setValueAt(getRow(), getValueAttribute(), null);
    }

    @Override
    protected void doOperatorChanged() {
        // Any operator change drops the stored value in column 4.
        getTable().setValueAt(getRow(), getValueAttribute(), null);
    }

    @Override
    protected AttributeControl getAttributeCellEditor() {
        return (AttributeControl) getControl(getTable().getAttribute(2));
    }

    protected TargetCellEditor getFormControlCellEditor() {
        return  (TargetCellEditor) getControl(getTable().getAttribute(2));
    }

    @Override
    protected OperatorCellEditor getOperatorCellEditor() {
        return  (OperatorCellEditor) getControl(getTable().getAttribute(3));
    }

    /**
     * The cast requires that column 4 was built by createControl, which always creates a
     * ComponentValueCellEditor there.
     */
    protected ComponentValueCellEditor getComponentValueCellEditor() {
        return  (ComponentValueCellEditor)getControl(getTable().getAttribute(4));
    }
    @Override
    protected Attribute getValueAttribute() {
        return getTable().getAttribute(4);
    }

    protected PropertyCellEditor getPropertyCellEditor(){
        return (PropertyCellEditor) getControl(getTable().getAttribute(2));
    }

    /**
     * Column 1 is the target column.
     */
    protected TargetCellEditor getTargetCellEditor(){
        return (TargetCellEditor)getControl(getTable().getAttribute(1));
    }

    protected void doTargetChanged() {
        // This is changing the Target object
        // Need to reset the Property cell accordingly
        TargetCellEditor targetCellEditor = getTargetCellEditor();
        Object obj = targetCellEditor.getSelectedValue();
        // An empty selection leaves the property list unchanged.
        if(obj==null){
            return;
        }
        // A selection that is not Configurable throws RMRuntimeException with a translated
        // message, rather than resetting the property list.
        if(obj instanceof Configurable) {
            PropertyCellEditor propertyCellEditor = getPropertyCellEditor();
            propertyCellEditor.reset((Configurable) obj);
        }else{
            throw new RMRuntimeException(MessageAdministration.SELECT_OBJECT_IS_NOT_VALID.getTranslatedText());
        }
    }
}
