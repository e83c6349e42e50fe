/*
 * Edits a flat list of attribute = value assignments for one business object definition as a
 * table, and turns the result back into AttributeValue objects. The superclass builds the
 * expression from each row through the per-row hooks here: no parentheses, the fixed EQUAL_TO
 * operator, the attribute from cell 0, the value from cell 1, and AND after every row except the
 * last. getAttributeValues then walks that AND chain and collects one AttributeValue per equality.
 * Rows are created as AttributeValueTableRow, and whether a row needs a value is one flag shared
 * by all rows.
 */
package com.jalvolio.ui.misc.expression;

import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.or.AttributeValue;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.or.expression.Operator;
import com.jalvolio.ui.ComponentFactory;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.misc.BaseAlignment;
import com.jalvolio.ui.table.TableRow;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Editor for a collection of statically valued attributes.
 * This uses instances of {@link SubExpression}, but only accepts <code>=</code> as the relational operator,
 * and only a {@link com.jalvolio.metadata.Attribute} on the left side.
 *
 * @see AttributeValueTableRow
 * @see AttributeValueTableControl
 */
public class AttributeValueEditor extends ExpressionEditor {

    /**
     * Returned for every row by isValueRequired; set true by the constructor that the others chain
     * to, and changeable through setValueRequired.
     */
    private boolean _valueRequired;

    /**
     * Creates a new AttributeValueEditor
     *
     * @param bod Required.
     */
    public AttributeValueEditor(BusinessObjectDefinition<? extends Persistent> bod) {
        this(bod, AttributeSelectionMode.ATTRIBUTES_THAT_CAN_BE_SET);
    }

    /**
     * Creates a new AttributeValueEditor
     *
     * @param bod  Required.
     * @param mode Required.
     */
    public AttributeValueEditor(BusinessObjectDefinition<? extends Persistent> bod, AttributeSelectionMode mode) {
        this(bod, ComponentFactory.getInstance().createAttributeTreeNodeChildFactory(mode));
        setExpression(new Expression(null, Operator.EQUAL_TO, null), true);
    }

    /**
     * Creates a new AttributeValueEditor
     *
     * @param bod              Required.
     * @param childFactory     Required.
     */
    public AttributeValueEditor(BusinessObjectDefinition<? extends Persistent> bod, AttributeTreeNodeChildFactory childFactory) {
        super(bod, childFactory);
        // Starts the editor with a single equality whose attribute and value are both empty.
        setExpression(new Expression(null, Operator.EQUAL_TO, null), true);
        _valueRequired = true;
    }

    /**
     * @see ExpressionEditor#addColumns()
     */
    @Override
    protected void addColumns() {
        // Column order matters: the row hooks below read the attribute at index 0 and the value at
        // index 1.
        addColumn("attribute", Message.ATTRIBUTE, Attribute.class, BaseAlignment.WEST, false);
        addColumn("value", Message.NEW_VALUE, String.class, BaseAlignment.WEST, false);
        addColumn("delete", Message.BLANK, FormControl.class, BaseAlignment.WEST, false);
        addColumn("new", Message.BLANK, FormControl.class, BaseAlignment.WEST, false);
    }

    /**
     * @see ExpressionEditor#createSubExpressionTableRow(int,SubExpression)
     */
    @Override
    protected TableRow createSubExpressionTableRow(int row, SubExpression sub) {
        return new AttributeValueTableRow(this, row, sub);
    }


    public Collection<AttributeValue> getAttributeValues() throws ValidationException {
        ArrayList<AttributeValue> attributeValues = new ArrayList<AttributeValue>();
        // Throws ValidationException when the edited expression holds anything other than
        // AND-joined equalities; see extractAttributeValues.
        extractAttributeValues(getExpression(), attributeValues);
        return attributeValues;
    }

    /**
     * Recurses depth-first through AND nodes, left before right, and adds one AttributeValue per
     * EQUAL_TO leaf, so the order follows the rows. Example: (a = 1 AND b = 2) AND c = 3 yields
     * [a=1, b=2, c=3]. Any other operator, such as OR, aborts with a ValidationException naming
     * that sub-expression, and the partly filled list is never returned.
     */
    private void extractAttributeValues(Expression expr, ArrayList<AttributeValue> attributeValues) throws ValidationException {
        if (expr.getOperator() == Operator.AND) {
            extractAttributeValues((Expression) expr.getLeft(), attributeValues);
            extractAttributeValues((Expression) expr.getRight(), attributeValues);
        } else {
            if (expr.getOperator() != Operator.EQUAL_TO) {
                throw new ValidationException(Message.INVALID_ATTRIBUTE_VALUE_EXPRESSION.args(expr));
            }
            attributeValues.add(new AttributeValue((Attribute) expr.getLeft(), expr.getRight()));
        }
    }

    @Override
    protected String getLeftParentheses(TableRow row) {
        // No grouping, so the rows always form one flat chain, which is the shape
        // extractAttributeValues expects.
        return "";
    }

    @Override
    protected Attribute getLeft(TableRow row) {
        return (Attribute) row.getValue(0);
    }

    @Override
    protected Operator getOperator(TableRow row) {
        // Fixed so that every leaf passes the EQUAL_TO check in extractAttributeValues.
        return Operator.EQUAL_TO;
    }

    @Override
    protected Object getValue(TableRow row) {
        return row.getValue(1);
    }

    @Override
    protected String getRightParentheses(TableRow row) {
        return "";
    }

    @Override
    protected String getAndOr(TableRow row) {
        // Finds the row by identity with a linear scan. The last row gets no connector; every
        // other row, and a row that is not found, gets AND. Example: with three rows, rows 0 and 1
        // return AND and row 2 returns null.
        for (int i = 0; i < getRowCount(); i++) {
            if (getRow(i) == row) {
                if (i == (getRowCount() - 1)) {
                    return null;
                } else {
                    return "AND";
                }
            }
        }
        return "AND";
    }

    /**
     * @see ExpressionEditor#isValueRequired(SubExpressionTableRow)
     */
    @Override
    protected boolean isValueRequired(SubExpressionTableRow row) {
        // The same answer for every row; the row argument is ignored.
        return _valueRequired;
    }

    public void setValueRequired(boolean valueRequired) {
        _valueRequired = valueRequired;
    }
}
