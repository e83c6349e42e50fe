/*
 * Table row for AttributeValueEditor that holds an attribute in cell 0 and its value in cell 1.
 * createControl builds the editor for each column. Picking an attribute in column 0 calls
 * doAttributeChanged, which resets the value editor in column 1 to the new attribute and clears
 * the stored value. There is no operator editor, since the editor's operator is always equality.
 */
package com.jalvolio.ui.misc.expression;

import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.ui.action.BaseActionListener;
import com.jalvolio.ui.form.control.FormControl;

import nextapp.echo2.app.Component;
import nextapp.echo2.app.event.ActionEvent;

class AttributeValueTableRow extends SubExpressionTableRow {

    AttributeValueTableRow(ExpressionEditor expressionEditor, int row, SubExpression subExpression) {
        super(expressionEditor, row, subExpression);

        // Remove existing values
        resetColumnValues();

        // Adjust for our specific values
        addValue(subExpression.getAttribute());
        // Replaces the values the superclass stored: the attribute at index 0 and the value at
        // index 1, which getAttribute and the editor's getLeft and getValue read, followed by
        // empty strings for the remaining cells.
        addValue(subExpression.getValue());
        addValue("");
        addValue("");
        addValue("");
        addValue("");
        addValue("");
        addValue("");
    }

    /**
     * @see TableRow#createControl(Attribute)
     */
    @Override
    protected Component createControl(Attribute attribute) {
        ExpressionEditor ee = (ExpressionEditor) getTable();
        FormControl ctrl = null;
        // Dispatches on the column's index, not its name; any index above 3 throws.
        int col = getTable().getColumnIndex(attribute);
        Object attr = getAttribute();
        switch (col) {
            case 0:
                ctrl = new AttributeControl(ee.getFrom(), ee.getChildFactory());
                ctrl.addActionListener(new BaseActionListener() {
                    @Override
                    public void actionPerformed(ActionEvent e) {
                        AttributeValueTableRow.this.doAttributeChanged();
                    }
                });
                break;
            case 1:
                ctrl = new ValueCellEditor(ee.getRuntimeParameters(), ee.getChildFactory());
                // Prepares the value editor for the row's current attribute, if there is one,
                // before its value is set below.
                if (attr != null && attr instanceof Attribute) {
                    ((ValueCellEditor) ctrl).reset((Attribute) attr);
                }
                break;
            case 2:
                ctrl = new NewSubExpressionCellEditor(ee, this);
                break;
            case 3:
                ctrl = new DeleteSubExpressionCellEditor(ee, this);
                break;
            default:
                throw new RMRuntimeException();
        }
        // Every control starts with the value stored for its column.
        ctrl.setValue(getValue(col));
        return ctrl;
    }

    @Override
    protected Attribute getAttribute() {
        return (Attribute) getValue(0);
    }

    @Override
    protected AttributeControl getAttributeCellEditor() {
        return (AttributeControl) getControl(getTable().getAttribute(0));
    }

    @Override
    protected ValueCellEditor getValueCellEditor() {
        return (ValueCellEditor) getControl(getTable().getAttribute(1));
    }

    @Override
    protected Attribute getValueAttribute() {
        return getTable().getAttribute(1);
    }

    @Override
    protected OperatorCellEditor getOperatorCellEditor() {
        return null;
    }

    @Override
    protected void doAttributeChanged() {
        AttributeControl attributeCtrl = getAttributeCellEditor();
        Attribute newAttribute = (Attribute) attributeCtrl.getValue();
        // Clearing the attribute keeps the old value and value editor as they are.
        if (newAttribute == null) {
            return;
        }
        ValueCellEditor valueCellEditor = getValueCellEditor();
        valueCellEditor.reset(newAttribute);
        // Drops the stored value, so a value chosen for the previous attribute is not kept for the
        // new one.
        getTable().setValueAt(getRow(), getValueAttribute(), null);
    }
}
