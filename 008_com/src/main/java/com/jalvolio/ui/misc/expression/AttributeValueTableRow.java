/*
 * One editor row that pairs an attribute with a value, built on SubExpressionTableRow. The
 * constructor stores the attribute in column 0 and the value in column 1, then pads six empty
 * column values. createControl builds a cell editor for each column index: an attribute picker, a
 * value editor, and add and delete controls. Changing the attribute resets the value editor to the
 * new attribute and clears the stored value. This row has no operator cell, so
 * getOperatorCellEditor returns null.
 */
package com.jalvolio.ui.misc.expression;

import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.ui.action.BaseActionListener;
import com.jalvolio.ui.form.control.FormControl;

import nextapp.echo2.app.Component;
import nextapp.echo2.app.event.ActionEvent;

/**
 * Table row editing an attribute and its value.
 */
class AttributeValueTableRow extends SubExpressionTableRow
{
  /**
   * @param expressionEditor
   * @param row
   * @param subExpression
   */
  AttributeValueTableRow(ExpressionEditor expressionEditor, int row, SubExpression subExpression)
  {
    super(expressionEditor, row, subExpression);

    // Column values are cleared first so that the two values added next land at indexes 0 and 1.
    resetColumnValues();

    addValue(subExpression.getAttribute());
    addValue(subExpression.getValue());

    addValue("");
    addValue("");
    addValue("");
    addValue("");
    addValue("");
    addValue("");
  }

  /**
   * @see com.jalvolio.ui.misc.expression.SubExpressionTableRow#createControl(com.jalvolio.metadata.Attribute)
   */
  @Override
  protected Component createControl(Attribute attribute)
  {
    ExpressionEditor ee = (ExpressionEditor) getTable();
    FormControl ctrl = null;
    // Cells are chosen by column index; indexes 0 to 3 get an editor and any other index throws.
    int col = getTable().getColumnIndex(attribute);

    Object attr = getAttribute();

    switch (col)
    {
    case 0:
      ctrl = new AttributeControl(ee.getFrom(), ee.getChildFactory());
      // The picker's listener calls doAttributeChanged, which rebuilds the value editor for the
      // chosen attribute.
      ctrl.addActionListener(new BaseActionListener()
      {
        @Override
        public void actionPerformed(ActionEvent e)
        {
          doAttributeChanged();
        }
      });
      break;
    case 1:
      ctrl = new ValueCellEditor(ee.getRuntimeParameters(), ee.getChildFactory());
      // The value editor is shaped by the current attribute only when column 0 holds an Attribute;
      // otherwise it stays unconfigured.
      if (attr != null)
        if (attr instanceof Attribute)
          ((ValueCellEditor) ctrl).reset((Attribute) attr, null);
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

    // Every editor starts out showing the stored value of its own column.
    ctrl.setValue(getValue(col));

    return ctrl;
  }

  /**
   * @see com.jalvolio.ui.misc.expression.SubExpressionTableRow#getAttribute()
   */
  @Override
  protected Attribute getAttribute()
  {
    return (Attribute) getValue(0);
  }

  /**
   * @see com.jalvolio.ui.misc.expression.SubExpressionTableRow#getAttributeCellEditor()
   */
  @Override
  protected AttributeControl getAttributeCellEditor()
  {
    return (AttributeControl) getControl(getTable().getAttribute(0));
  }

  /**
   * @see com.jalvolio.ui.misc.expression.SubExpressionTableRow#getValueCellEditor()
   */
  @Override
  protected ValueCellEditor getValueCellEditor()
  {
    return (ValueCellEditor) getControl(getTable().getAttribute(1));
  }

  /**
   * @see com.jalvolio.ui.misc.expression.SubExpressionTableRow#getValueAttribute()
   */
  @Override
  protected Attribute getValueAttribute()
  {
    return getTable().getAttribute(1);
  }

  /**
   * @see com.jalvolio.ui.misc.expression.SubExpressionTableRow#getOperatorCellEditor()
   */
  @Override
  protected OperatorCellEditor getOperatorCellEditor()
  {
    return null;
  }

  /**
   * @see com.jalvolio.ui.misc.expression.SubExpressionTableRow#getDeleteSubExpressionCellEditor()
   */
  @Override
  protected DeleteSubExpressionCellEditor getDeleteSubExpressionCellEditor()
  {
    return (DeleteSubExpressionCellEditor) getControl(getTable().getAttribute(3));
  }

  /**
   * @see com.jalvolio.ui.misc.expression.SubExpressionTableRow#doAttributeChanged()
   */
  @Override
  protected void doAttributeChanged()
  {
    AttributeControl attributeCtrl = getAttributeCellEditor();
    Attribute newAttribute = (Attribute) attributeCtrl.getValue();

    // If the attribute picker is empty, the value editor and the stored value are left as they
    // are.
    if (newAttribute == null)
      return;

    ValueCellEditor valueCellEditor = getValueCellEditor();
    valueCellEditor.reset(newAttribute, null);

    //clear the value.
    getTable().setValueAt(getRow(), getValueAttribute(), null);
  }
}
