package com.jalvolio.ui.misc.expression;

import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.or.expression.Operator;
import com.jalvolio.or.expression.RuntimeParameter;
import com.jalvolio.ui.action.BaseActionListener;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.form.control.SelectOption;
import com.jalvolio.ui.table.EditableTableRow;

import nextapp.echo2.app.Component;
import nextapp.echo2.app.event.ActionEvent;

/**
 * A TableRow that is used to edit one sub expression.
 *
 *
 */
class SubExpressionTableRow extends EditableTableRow {

   /**
    * Constructor.
    *
    * @param expressionEditor
    * @param row
    * @param subExpression
    */
   SubExpressionTableRow(ExpressionEditor expressionEditor, int row, SubExpression subExpression) {
      // Values must be added in column order 0 to 7, because createControl and the getters below
      // find each cell by that index.
      super(expressionEditor, row);
      addValue(subExpression.getLeftParentheses());
      addValue(subExpression.getAttribute());
      addValue(subExpression.getOperator());
      addValue(subExpression.getValue());
      addValue(subExpression.getRightParentheses());
      addValue(subExpression.getAndOr());
      // The new and delete columns carry no data, so they hold empty strings as placeholders to
      // keep the column count at eight.
      addValue("");
      addValue("");
   }

   /**
    * Create a Control for the specified Attribute.
    *
    * @see com.jalvolio.ui.table.TableRow#createControl(com.jalvolio.metadata.Attribute)
    */
   protected Component createControl(Attribute attribute) {
      ExpressionEditor ee = (ExpressionEditor)getTable();
      FormControl ctrl = null;
      // The column index, not the attribute itself, decides which editor is built, so it must
      // agree with the order of the values added in the constructor.
      int col = getTable().getColumnIndex(attribute);
      Object attr = getAttribute();
      switch (col) {
         case 0:
            //Left parentheses.
            ctrl = new LeftParenthesesCellEditor();
            break;
         case 1:
            //Attribute.
            ctrl = new AttributeControl(ee.getFrom(), ee.getChildFactory());
            ctrl.addActionListener(new BaseActionListener() {
               public void actionPerformed(ActionEvent e) {
                  doAttributeChanged();
               }
            });
            break;
         case 2:
            //Operator.
            AttributeSelectionMode mode = AttributeSelectionMode.DEFAULT;
            // Only the default child factory carries a selection mode; any other factory leaves
            // the operator editor in DEFAULT mode.
            if (ee.getChildFactory() instanceof DefaultAttributeTreeNodeChildFactory) {
               DefaultAttributeTreeNodeChildFactory childFactory = (DefaultAttributeTreeNodeChildFactory)ee.getChildFactory();
               mode = childFactory.getAttributeSelectionMode();
            }
            ctrl = new OperatorCellEditor(mode);
            ctrl.addActionListener(new BaseActionListener() {
               public void actionPerformed(ActionEvent e) {
                  doOperatorChanged();
               }
            });
            // The operator options depend on the attribute, so they are only rebuilt when the row
            // already holds one.
            if (attr != null) {
               ((OperatorCellEditor)ctrl).reset(attr);
            }
            break;
         case 3:
            //Value.
            ctrl = new ValueCellEditor(ee.getRuntimeParameters(), ee.getChildFactory());
            //If an attr was previously set, rebuild the actual control for it; the value is applied
            //further below (after this switch statement)
            if ((null != attr) && (attr instanceof Attribute)) {
               ((ValueCellEditor)ctrl).reset((Attribute)attr, getOperatorValue());
            }
            break;
         case 4:
            //Right parentheses.
            ctrl = new RightParenthesesCellEditor();
            break;
         case 5:
            //And Or.
            ctrl = new AndOrCellEditor(ee, getRow());
            break;
         case 6:
            //New.
            ctrl = new NewSubExpressionCellEditor(ee, this);
            break;
         case 7:
            //Delete.
            ctrl = new DeleteSubExpressionCellEditor(ee, this);
            break;
         default:
            throw new RMRuntimeException();
      }
      // Runs after the switch so the value cell editor has already been rebuilt for its attribute
      // and operator before the stored value is applied.
      ctrl.setValue(getValue(col));
      //Set a title describing this field.
      if (ee.isShowTitle()) {
         StringBuffer title = new StringBuffer();
         switch (col) {
            case 0:
               title.append("left_parenthesis");
               break;
            case 1:
               title.append("attribute");
               break;
            case 2:
               title.append("operator");
               break;
            case 3:
               title.append("value");
               break;
            case 4:
               title.append("right_parenthesis");
               break;
            case 5:
               title.append("andOr");
               break;
            case 6:
               title.append("new");
               break;
            case 7:
               title.append("delete");
               break;
            default:
               break;
         }
         title.append("_");
         title.append(getRow());
         ctrl.setElementAttribute("title", title.toString());
      }

      return ctrl;
   }

   /**
    * Get the attribute for the control.
    *
    * @return Attribute. May be null if none specified.
    */
   protected Object getAttribute() {
      return getValue(1);
   }

   /**
    * Attribute changed.
    */
   protected void doAttributeChanged() {
      // An empty attribute selection returns at once, so the operator and value editors keep their
      // previous state.
      AttributeControl attributeCtrl = getAttributeCellEditor();
      Object obj = attributeCtrl.getValue();
      if (obj == null) {
         return;
      }
      if (obj instanceof Attribute) {
         Attribute newAttribute = (Attribute)obj;

         OperatorCellEditor operatorCellEditor = getOperatorCellEditor();
         if (operatorCellEditor != null) {
            operatorCellEditor.reset(newAttribute);
            // After a reset with no operator chosen, the first option is chosen so the value
            // editor below is built for a real operator rather than for null.
            if (operatorCellEditor.getOptionCount() > 0 && operatorCellEditor.getValue() == null) {
               Object option = operatorCellEditor.getOption(0);
               if (option instanceof SelectOption) {
                  operatorCellEditor.setValue(((SelectOption)option).getCode());
               }
            }
         }

         ValueCellEditor valueCellEditor = getValueCellEditor();
         // Must follow the operator reset, since the value control kind depends on the operator,
         // for example IN gives a set control.
         valueCellEditor.reset(newAttribute, getOperatorValue());
      }
      else if (obj instanceof RuntimeParameter) {
         RuntimeParameter parameter = (RuntimeParameter)obj;
         OperatorCellEditor operatorCellEditor = getOperatorCellEditor();
         if (operatorCellEditor != null) {
            operatorCellEditor.reset(parameter);
         }
         ValueCellEditor valueCellEditor = getValueCellEditor();
         // A runtime parameter gets no operator, so its value editor is always a plain text field.
         valueCellEditor.reset(parameter, null);
      }

      // The stored value is cleared on every attribute change, because an old value may not fit
      // the new control.
      getTable().setValueAt(getRow(), getValueAttribute(), null);
   }

   /**
    * Whether the attribute control exists and has a value.
    *
    * @return boolean indicating if the attribute control has a value
    */
   protected boolean isTargetNotNull() {
      if (getAttributeCellEditor() != null) {
         if (getAttributeCellEditor().getValue() != null) {
            return true;
         }
      }
      return false;
   }

   /**
    * Retrieves the value of the attribute cell editor or null if there is none.
    *
    * @return An object which may be an Attribute, a RuntimeParameter or null
    */
   private Object getAttributeValue() {
      if (isTargetNotNull()) {
         return getAttributeCellEditor().getValue();
      }
      else {
         return null;
      }
   }

   /**
    * Retrieves the value of the operator, or null if there is no operator value.
    *
    * @return An Operator object, or null if there is no operator value set
    */
   protected Operator getOperatorValue() {
      OperatorCellEditor operatorCellEditor = getOperatorCellEditor();
      if (operatorCellEditor != null) {
         return (Operator)operatorCellEditor.getValue();
      }
      else {
         return null;
      }
   }

   /**
    * Operator changed.
    */
   protected void doOperatorChanged() {
      //Only attribute values are reset; the text control of a runtime parameter keeps its content.
      Object attr = getAttributeValue();
      if (attr instanceof Attribute) {
         ValueCellEditor valueCellEditor = getValueCellEditor();
         valueCellEditor.reset(attr, getOperatorValue());
         getTable().setValueAt(getRow(), getValueAttribute(), null);
      }
   }

   /**
    * Get the AttributeControl for this row.
    *
    * @return AttributeControl.
    */
   protected AttributeControl getAttributeCellEditor() {
      // Columns 1, 2, 3 and 7 match the order set in the constructor; moving a column means
      // changing these indexes too.
      return (AttributeControl)getControl(getTable().getAttribute(1));
   }

   /**
    * Get the OperatorCellEditor for this row.
    *
    * @return OperatorCellEditor.
    */
   protected OperatorCellEditor getOperatorCellEditor() {
      return (OperatorCellEditor)getControl(getTable().getAttribute(2));
   }

   /**
    * Get the ValueCellEditor for this row.
    *
    * @return ValueCellEditor.
    */
   protected ValueCellEditor getValueCellEditor() {
      return (ValueCellEditor)getControl(getTable().getAttribute(3));
   }

   /**
    * Get the Attribute for the value display column.
    *
    * @return Attribute.
    */
   protected Attribute getValueAttribute() {
      return getTable().getAttribute(3);
   }

   /**
    * Get the DeleteSubExpressionCellEditor for this row.
    *
    * @return DeleteSubExpressionCellEditor.
    */
   protected DeleteSubExpressionCellEditor getDeleteSubExpressionCellEditor() {
      return (DeleteSubExpressionCellEditor)getControl(getTable().getAttribute(7));
   }

}
