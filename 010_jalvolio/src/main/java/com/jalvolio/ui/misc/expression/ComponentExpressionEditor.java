/*
 * Lets the user edit a condition on form controls and control groups as a table, one row per
 * condition part. Each row holds, in this order, a left parenthesis, a target, a property of that
 * target, an operator, a value, a right parenthesis, an and/or link, and new and delete buttons.
 * The overrides of ExpressionEditor read these cells by fixed index, check them, and turn each row
 * into a ComponentSubExpression. ComponentExpressionUtil converts between the whole
 * ComponentExpression and that list of rows. The form and group passed in are handed to every row,
 * so its cell editors can offer targets and build value controls.
 */
package com.jalvolio.ui.misc.expression;

import com.jalvolio.config.BooleanProperty;
import com.jalvolio.config.Configurable;
import com.jalvolio.config.ConfigurableProperty;
import com.jalvolio.config.IntProperty;
import com.jalvolio.config.component.eventconfig.EventConfigProperty;
import com.jalvolio.config.component.eventconfig.EventConfigPropertyFactory;
import com.jalvolio.currency.CurrencyAmount;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.SimpleType;
import com.jalvolio.metadata.Type;
import com.jalvolio.metadata.format.Format;
import com.jalvolio.or.expression.ComponentExpression;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.or.expression.Operator;
import com.jalvolio.security.Group;
import com.jalvolio.ui.action.HyperlinkAction;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.form.control.HyperlinkControl;
import com.jalvolio.ui.form.group.CollapsableControlGroup;
import com.jalvolio.ui.misc.BaseAlignment;
import com.jalvolio.ui.table.TableRow;

import java.util.ArrayList;
import java.util.List;

/**
 * A Component that is used to edit jalvolio.or.expressions
 */
public class ComponentExpressionEditor extends ExpressionEditor {
    /**
     * Passed to every row, which gives it to its target cell editor.
     */
    private BaseForm _form;
    /**
     * Passed to every row, which gives it to the value cell editor when it builds value controls.
     */
    private Group _group;
    public  ComponentExpressionEditor(BaseForm form, Group group) {
        _form=form;
        _group = group;
    }

    /**
     * @return never null
     */
    @Override
    protected Expression createEmptyExpression() {
        // An empty condition has no target, no property and no value, with EQUAL_TO as the default
        // operator.
        return new ComponentExpression(null,null, Operator.EQUAL_TO,null);
    }

    @Override
    protected List<? extends SubExpression> createSubExpressions(Expression expr) {
        // Splitting the expression into rows is done by the shared ComponentExpressionUtil
        // instance.
        return ComponentExpressionUtil.createSubExpressions(expr);
    }

    @Override
    protected SubExpression createEmptySubExpression() {
        // A blank new row has zero parenthesis counts, no target or property, EQUAL_TO, and an
        // empty string rather than null as its value.
        return new ComponentSubExpression(0,null,null,Operator.EQUAL_TO,"",0);
    }

    @Override
    protected int getAndOrIndex() {
        // Must match the position of the "andOr" column in addColumns, which is added as index 6.
        return 6;
    }

    @Override
    protected TableRow createSubExpressionTableRow(int row, SubExpression sub) {
        // Requires sub to be a ComponentSubExpression, or the cast throws ClassCastException.
        return new ComponentSubExpressionTableRow(this, row, (ComponentSubExpression) sub, _group, _form);
    }

    @Override
    protected void addColumns() {
        // The order of these calls fixes the column indexes used by hard-coded numbers in this
        // class and in ComponentSubExpressionTableRow: 0 "(", 1 target, 2 property, 3 operator, 4
        // value, 5 ")", 6 and/or, 7 new, 8 delete. Reordering them breaks every getValue(row, n)
        // and getAttribute(n) lookup.
        addColumn("(", MessageAdministration.OPEN_PARENTHESES, String.class, BaseAlignment.EAST, false);
        addColumn("Field/Group", MessageAdministration.GROUP_FIELD, FormControl.class, BaseAlignment.WEST, false);
        addColumn("property", Message.PROPERTY, ConfigurableProperty.class, BaseAlignment.WEST, false);
        addColumn("Operator", Message.OPERATOR, Operator.class, BaseAlignment.CENTERED, false);
        addColumn("value", Message.VALUE, String.class, BaseAlignment.WEST, false);
        addColumn(")", MessageAdministration.CLOSE_PARENTHESES, String.class, BaseAlignment.WEST, false);
        addColumn("andOr", MessageAdministration.AND_OR, String.class, BaseAlignment.WEST, false);
        addColumn("new", Message.BLANK, FormControl.class, BaseAlignment.WEST, false);
        addColumn("delete", Message.BLANK, FormControl.class, BaseAlignment.WEST, false);
    }
    @Override
    protected Object getValue(TableRow row) {
        // Column 4 is the value column.
        return row.getValue(4);
    }

    protected Object getValue(TableRow row, int position) {
        return row.getValue(position);
    }

    @Override
    protected Expression createExpression(ArrayList<SubExpression> subExpressions) throws ValidationException {
        return ComponentExpressionUtil.createComponentExpression(subExpressions);
    }

    @Override
    protected SubExpression createSubExpression(TableRow row, Object left, Operator oper, Object value) {
        // The property is always taken from column 2 of the row, not from the arguments.
        Object property=getValue(row, 2);
        // Compares by identity with the FormControl.VALUE constant. For the VALUE property of a
        // hyperlink control, the raw content of the value cell replaces the value argument. If
        // that content is a HyperlinkAction, it is stored as its XML string.
        if(left instanceof HyperlinkControl && property==FormControl.VALUE){
            value = getValue(row, 4);
            if(value != null && value instanceof HyperlinkAction){
                // Need to compensate for HyperlinkAction
                HyperlinkAction action = (HyperlinkAction)value;
                value = action.toXML();
            }
        }
        // Both parenthesis counts are zero here; only the target, property, operator and value
        // come from the row.
        return new ComponentSubExpression(0, left, property, oper, value, 0);
    }

    @Override
    protected Type getAttributeType(TableRow row, Object left) {
        Object property=getValue(row, 2);
        // Falls back to STRING. For example, a FormControl with an attribute and an IntProperty
        // gives INTEGER. A CollapsableControlGroup with a BooleanProperty gives BOOLEAN. A
        // FormControl with no attribute stays STRING, even for a BooleanProperty.
        Type attributeType= SimpleType.STRING;
        if(left instanceof FormControl){
            FormControl ctrl=(FormControl)left;
            if(ctrl.getAttribute()!=null){
                // For the VALUE property, the type comes from the control's bound attribute, so
                // the value is treated as that attribute's data type.
                if(property==FormControl.VALUE) {
                    attributeType = ctrl.getAttribute().getType();
                }else if(property instanceof BooleanProperty){
                    attributeType= SimpleType.BOOLEAN;
                }else if(property instanceof IntProperty){
                    attributeType=SimpleType.INTEGER;
                }
            }
        } else if(left instanceof CollapsableControlGroup && property instanceof BooleanProperty) {
            attributeType=SimpleType.BOOLEAN;
        }
        return attributeType;
    }

    @Override
    protected boolean isCurrencyValue(TableRow row, Object left, Object value) {
        // Returns true only when all of these hold: the target is a FormControl, the property is
        // VALUE, its attribute is non-null and a currency, and the value is already a
        // CurrencyAmount.
        if(left instanceof FormControl) {
            Object property = getValue(row, 2);
            if (property == FormControl.VALUE) {
                Attribute actualAttribute = ((FormControl) left).getAttribute();
                if (actualAttribute != null) {
                    if (actualAttribute.isCurrency() && value instanceof CurrencyAmount) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Override
    protected void validateLeft(TableRow row, Object left) throws ValidationException {
        // The target is checked before the property, so a row missing both reports the missing
        // target.
        if(left == null) {
            throw new ValidationException(MessageAdministration.FORM_CONTROL_OR_CONTROL_GROUP_IS_NOT_SPECIFIED);
        }
        Object property = getValue(row, 2);
        if(property == null){
            throw new ValidationException(MessageAdministration.PROPERTY_IS_NOT_SPECIFIED);
        }   
    }

    /**
     * We require a value for a sub expression when
     * <br><ui><li>A value for the sub expression has not been supplied</li></ui>
     * @param subExpressionTableRow never null
     */
    @Override
    protected void validateRow(SubExpressionTableRow subExpressionTableRow) throws ValidationException {
        // The cast holds for rows built by createSubExpressionTableRow, which always creates
        // ComponentSubExpressionTableRow.
        ComponentSubExpressionTableRow row = (ComponentSubExpressionTableRow) subExpressionTableRow;
        if (isValueRequired(row)) {
            ComponentValueCellEditor valueCellEditor = row.getComponentValueCellEditor();
            Format format = valueCellEditor.getControlFormat();

            // If the format of the value is EmailAddress, it's possible that the value
            // of the string doesn't comform to the emailAddress format, so we don't need to validate
            // as null means that it'll match any email address....
            if (format == null || format != Format.EMAIL_ADDRESS){
                valueCellEditor.validateValue();
            }
            // A null value is reported only when both the target and the property are chosen. If
            // either is missing, this check passes without error.
            if (valueCellEditor.getValue() == null) {
                Configurable left = (Configurable) row.getTargetCellEditor().getValue();
                ConfigurableProperty configurableProperty = (ConfigurableProperty) row.getPropertyCellEditor().getValue();
                if (left != null && configurableProperty != null) {
                    // Form a name for the label
                    StringBuffer label = new StringBuffer();
                    if (left instanceof FormControl) {
                        label.append(((FormControl) left).getLabel().getTranslatedText());
                    } else if (left instanceof CollapsableControlGroup) {
                        label.append(((CollapsableControlGroup) left).getTitle().getTranslatedText());
                    } else {
                        label.append(left.toString());
                    }
                    label.append(".");
                    EventConfigProperty property = EventConfigPropertyFactory.getInstance().getProperty(left, configurableProperty);
                    if (property != null) {
                        label.append(property.getDisplayName().getTranslatedText());
                    }
                    // Tell the value cell a value is required
                    valueCellEditor.setErrorMessage(Message.VALUE_IS_REQUIRED);
                    throw new ValidationException(Message.YOU_MUST_SUPPLY_A_VALUE_FOR_OBJECT.args(label.toString()));
                }
            }
        }
    }

    @Override
    protected String getAndOr(TableRow row) {
        // Column 6 must hold a String or null, or the cast fails.
        return (String) row.getValue(6);
    }

    @Override
    protected String getRightParentheses(TableRow row) {
        // Column 5 must hold a String or null.
        return (String) row.getValue(5);
    }

    @Override
    protected Operator getOperator(TableRow row) {
        // Column 3 must hold an Operator or null.
        return (Operator) row.getValue(3);
    }


}
