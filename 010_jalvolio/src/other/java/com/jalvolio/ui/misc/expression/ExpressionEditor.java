/*
 * Presents a filter expression as an editable table, one row per subexpression with parentheses,
 * attribute, operator, value and AND/OR columns plus new and delete controls. setExpression splits
 * an Expression into subexpressions and builds one row each, while newSubExpression and
 * deleteSubExpression insert or remove rows and then renumber every row so each row object knows
 * its index. getExpression runs validateControls, applies pending edits, turns each row back into
 * a SubExpression and joins them through ExpressionUtil. Along the way IN lists are split, @
 * runtime parameters resolved and values converted by attribute type. The protected getters and
 * factory methods read fixed column positions and are the points subclasses override.
 */
package com.jalvolio.ui.misc.expression;

import com.jalvolio.currency.CurrencyAmount;
import com.jalvolio.exception.RMException;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.SimpleType;
import com.jalvolio.metadata.Type;
import com.jalvolio.metadata.format.Format;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.or.expression.Operator;
import com.jalvolio.or.expression.RuntimeParameter;
import com.jalvolio.ui.ComponentFactory;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.misc.BaseAlignment;
import com.jalvolio.ui.table.BaseTable;
import com.jalvolio.ui.table.TableRow;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

/**
 * <p>This is the component that lets you enter your where clause into the search element.</p>
 *
 * <p>Each row of the table is one SubExpression with its parentheses, attribute, operator,
 * value and And/Or.</p>
 *
 */
public class ExpressionEditor extends BaseTable {

    /**
     * Definition the expression is built against; may be null, as the protected constructor
     * passes, in which case validateRow validates the value of every attribute row.
     */
    private BusinessObjectDefinition<? extends Persistent> _bod;
    private AttributeTreeNodeChildFactory _childFactory;
    /**
     * Starts as an empty list and is replaced only by a non-null constructor argument, so the name
     * lookup in createSubExpression never walks a null list.
     */
    private List<RuntimeParameter> _runtimeParameters = new ArrayList<RuntimeParameter>();

    /**
     * Operators that take no value; isValueRequired treats any operator outside this list as
     * needing one. Static, so every editor shares it, and filled once by the block below.
     */
    private static List<Operator> _nullOperators = new ArrayList<Operator>();

    static {
        _nullOperators.add(Operator.ALL_IS_NOT_NULL);
        _nullOperators.add(Operator.ALL_IS_NULL);
        _nullOperators.add(Operator.ANY_IS_NOT_NULL);
        _nullOperators.add(Operator.ANY_IS_NULL);
        _nullOperators.add(Operator.IS_NOT_NULL);
        _nullOperators.add(Operator.IS_NULL);
    }

    protected ExpressionEditor() {
        // No business object definition is set, so validateRow skips the search attribute check of
        // _bod for a row with an Attribute.
        this(null, (DefaultAttributeTreeNodeChildFactory)ComponentFactory.getInstance().createAttributeTreeNodeChildFactory(AttributeSelectionMode.DEFAULT),
                RuntimeParameter.getRuntimeParameters());
    }


    /**
     * Pass in the business object definition used to construct the expression.
     */
    public ExpressionEditor(BusinessObjectDefinition<? extends Persistent> bod, AttributeTreeNodeChildFactory childFactory) {
        // Uses the global runtime parameter list.
        this(bod, childFactory, RuntimeParameter.getRuntimeParameters());
    }

    /**
     * Pass in the business object definition used to construct the expression.
     */
    public ExpressionEditor(BusinessObjectDefinition<? extends Persistent> bod, AttributeTreeNodeChildFactory childFactory, 
    		List<RuntimeParameter> runtimeParameters) {
        _bod = bod;
        _childFactory = childFactory;
        if (runtimeParameters != null) {
            _runtimeParameters = runtimeParameters;
        }
        // Configures the table as a plain editor: no paging bar, action bar, row selection or
        // advanced search link.
        setPagingBarVisible(false);
        setActionBarVisible(false);
        setSelectable(false);
        // Columns must exist before any rows are set, and their order fixes the cell indexes the
        // row getters read.
        addColumns();
        setAdvanceSearchLinkVisible(false);
        validate();
    }

    protected List<RuntimeParameter> getRuntimeParameters() {
        return _runtimeParameters;
    }

    protected void addColumns() {
        // Order matters: getLeftParentheses reads 0, getLeft 1, getOperator 2, getValue 3,
        // getRightParentheses 4 and getAndOr 5, the index getAndOrIndex returns; an override of
        // addColumns must keep those getters in step.
        addColumn("(", new Message("("), String.class, BaseAlignment.EAST, false);
        addColumn("attribute", Message.ATTRIBUTE, Attribute.class, BaseAlignment.WEST, false);
        addColumn("operator", Message.OPERATOR, Operator.class, BaseAlignment.CENTERED, false);
        addColumn("value", Message.VALUE, String.class, BaseAlignment.WEST, false);
        addColumn(")", new Message(")"), String.class, BaseAlignment.WEST, false);
        addColumn("andOr", MessageAdministration.AND_OR, String.class, BaseAlignment.WEST, false);
        addColumn("new", Message.BLANK, FormControl.class, BaseAlignment.WEST, false);
        addColumn("delete", Message.BLANK, FormControl.class, BaseAlignment.WEST, false);
    }

    public BusinessObjectDefinition<? extends Persistent> getFrom() {
        return _bod;
    }

    protected Expression createEmptyExpression() {
        return new Expression(null, Operator.EQUAL_TO, null);
    }

    /**
     * Overridable; the base version leaves the splitting to ExpressionUtil.
     */
    protected List<? extends SubExpression> createSubExpressions(Expression expr) {
        return ExpressionUtil.createSubExpressions(expr);
    }

    /**
     * Replaces all rows with one row per subexpression of expr. A null expr becomes a single blank
     * equal-to row and is flagged modified whatever the caller passed. The modified marks are set
     * after setRows so they land on the new rows.
     */
    public void setExpression(Expression expr, boolean modified) {
        if (expr == null) {
            expr = createEmptyExpression();
            modified = true;
        }
        List<? extends SubExpression> subExpressions = createSubExpressions(expr);
        int numSub = subExpressions.size();
        ArrayList<TableRow> rows = new ArrayList<TableRow>(numSub);
        for (int i = 0; i < numSub; i++) {
            SubExpression sub = subExpressions.get(i);
            rows.add(createSubExpressionTableRow(i, sub));
        }
        int numRows = rows.size();
        setRows(rows);
        if (modified) {
            for (int i = 0; i < numRows; i++) {
                setModified(i);
            }
        }
    }

    /**
     * Never leaves the table empty: deleting the only row resets it to one blank row through
     * setExpression(null, ...), which marks it modified. Afterwards every row is told its new
     * index, since a removal shifts the rows below it.
     */
    public void deleteSubExpression(int row) {
        if (this.getRowCount() == 1) {
            setExpression(null, false);
        }
        else {
            removeRow(row);
        }
        for (int i = 0; i < this.getRowCount(); i++) {
            SubExpressionTableRow setr = (SubExpressionTableRow) getRow(i);
            setr.setRow(i);
        }
    }

    protected SubExpression createEmptySubExpression() {
        return new SubExpression(0, null, Operator.EQUAL_TO, "", 0);
    }

    /**
     * Must match the position of the andOr column in addColumns; subclasses with another layout
     * override it.
     */
    protected int getAndOrIndex() {
        return 5;
    }

    /**
     * Inserts a blank row after afterRow, or appends it when afterRow is -1 or the last index. For
     * example, with three rows and afterRow 0 the new row goes in at index 1, and row 0 gets AND
     * if its connector was empty so the rows stay joined. Every row is then renumbered.
     */
    public void newSubExpression(int afterRow) {
        SubExpression sub = createEmptySubExpression();
        int row = afterRow + 1;
        if (afterRow == -1) {
            row = this.getRowCount();
        }
        TableRow itr = createSubExpressionTableRow(row, sub);
        if (afterRow == -1 || afterRow >= this.getRowCount() - 1) {
            addRow(itr);
        }
        else {
            addRow(itr, afterRow + 1);
        }
        int andOrIndex = getAndOrIndex();
        // The column count guard lets a subclass with fewer columns skip the connector default.
        if (this.getColumnCount() > andOrIndex) {
            // Only an empty connector on the preceding row is filled; an existing OR is kept.
            if (getValueAt(row - 1, getAttribute(andOrIndex)) == null) {
                setValueAt(row - 1, getAttribute(andOrIndex), "AND");
            }
        }    
        for (int i = 0; i < this.getRowCount(); i++) {
            SubExpressionTableRow setr = (SubExpressionTableRow) getRow(i);
            setr.setRow(i);
        }
    }

    protected TableRow createSubExpressionTableRow(int row, SubExpression sub) {
        return new SubExpressionTableRow(this, row, sub);
    }

    /**
     * validateControls runs before applyChanges, so a failing cell throws before edits are
     * applied. A single row with neither attribute nor value yields null, meaning no filter,
     * instead of failing validateLeft. Otherwise every row must convert, and the first failing row
     * throws.
     */
    public Expression getExpression() throws ValidationException {
        validateControls();
        applyChanges();
        ArrayList<SubExpression> subExpressions = new ArrayList<SubExpression>();
        int numRows = this.getRowCount();
        if (numRows == 1) {
            TableRow row = getRow(0);
            Object left = getLeft(row);
            Object value = getValue(row);
            if (left == null && value == null) {
                return null;
            }
        }
        for (int i = 0; i < numRows; i++) {
            subExpressions.add(createSubExpression(getRow(i)));
        }
        // A ValidationException from joining the rows propagates as well.
        return createExpression(subExpressions);
    }

    protected Expression createExpression(ArrayList<SubExpression> subExpressions) throws ValidationException {
        return ExpressionUtil.createExpression(subExpressions);
    }

    /**
     * This method is handy for overriding.
     */
    protected Object getLeft(TableRow row) {
        // Overridable so a subclass with another column layout can point getExpression and
        // createSubExpression at its own cell.
        return row.getValue(1);
    }

    /**
     * This method is handy for overriding.
     */
    protected Object getValue(TableRow row) {
        return row.getValue(3);
    }

    /**
     * This method is handy for overriding.
     */
    protected void validateLeft(TableRow row, Object left) throws ValidationException {
        // Every row must name a left side; only the single empty row handled in getExpression
        // escapes this.
        if (left == null){
            throw new ValidationException(Message.ATTRIBUTE_NOT_SPECIFIED);
        }
    }

    /**
     * Turns one row into a SubExpression. The value takes one of four paths: IN values are split
     * into trimmed strings, values containing % are rejected, runtime parameters (objects or text
     * starting with @) are resolved or checked, and anything else is converted with the
     * attribute's type.
     */
    protected SubExpression createSubExpression(TableRow row) throws ValidationException {
        String leftParentheses = getLeftParentheses(row);
        Object left = getLeft(row);
        validateLeft(row, left);
        Operator oper = getOperator(row);
        Object value = getValue(row);
        // A one-element list holding a runtime parameter is unwrapped, so it takes the runtime
        // parameter path instead of the IN split.
        if (value instanceof List && ((List) value).size() == 1) {
            Object first = ((List) value).get(0);
            if (first != null && (first instanceof RuntimeParameter || first.toString().startsWith("@"))) {
                value = first;
            }
        }
        // IN text is split on newlines when any are present, otherwise on commas, and each token
        // is trimmed. For example "a, b,c" becomes [a, b, c], while "1,2\n3" becomes ["1,2", "3"]
        // because commas stay inside lines; empty tokens such as in "a,,b" are dropped.
        if (value != null && oper != null &&
                oper.equals(Operator.IN) && !(value instanceof RuntimeParameter) &&
                !value.toString().startsWith("@")) {

            List<String> processList = new ArrayList<String>();
            if (value instanceof String) {
                String valuePasted = (String) row.getValue(3);
                String delimiter = ",";
                if (valuePasted.indexOf("\n") >= 0) {
                    delimiter = "\n";
                }
                StringTokenizer tokenizer = new StringTokenizer(valuePasted, delimiter);
                while (tokenizer.hasMoreTokens()) {
                    processList.add(tokenizer.nextToken().trim());
                }
            }
            else if (value instanceof ArrayList) {
                List<String> valueList = (List) row.getValue(3);
                for (String valuePasted : valueList) {   
                    String delimiter = ",";
                    if (valuePasted.indexOf("\n") >= 0) {
                        delimiter = "\n";
                    }
                    StringTokenizer tokenizer = new StringTokenizer(valuePasted, delimiter);
                    while (tokenizer.hasMoreTokens()) {
                        processList.add(tokenizer.nextToken().trim());
                    } 
                }
            }
            value = processList;
        }

        else if (value != null && value.toString().indexOf("%") > -1) {
            throw new ValidationException(Message.PERCENT_NOT_ALLOWED_IN_VALUE);
        }
        else if (value != null && (value instanceof RuntimeParameter || value.toString().startsWith("@"))) {
            // A RuntimeParameter object is kept as it is; only text is resolved. getInstance is
            // tried first, and on any failure the text is matched against this editor's
            // parameters, where an exact name match keeps the value as the name string.
            if (value instanceof String) {
                try {
                    value = RuntimeParameter.getInstance((String) value);
                } catch (Throwable t) {
                    boolean foundIt = false;
                    for (RuntimeParameter parameter : _runtimeParameters) {
                        if (parameter.getName().equals(value)) {
                            value = parameter.getName();
                            foundIt = true;
                            break;
                        }
                    }
                    // A name not in the list is still accepted if resolve succeeds; otherwise the
                    // row is rejected with the text in the message.
                    if (! foundIt) {
                        // Only checks that the name resolves; the value stays as typed
                        try {
                            RuntimeParameter.resolve((String) value);
                        } catch (RMException e) {
                            throw new ValidationException(Message.IS_NOT_A_VALID_RUNTIME_PARAMETER.args(value));
                        }
                    }
                }
            }
        }
        else {
            // Runs only when the left side has a type other than LIST. An ArrayList is checked
            // element by element and kept as it is, a CurrencyAmount on a currency attribute is
            // kept unconverted, and any other value is replaced by the result of toValue. Any
            // throwable becomes a ValidationException naming the value and the type.
            Type attributeType = getAttributeType(row, left);
            if (attributeType != null && attributeType != SimpleType.LIST) {
                try {
                    if (value != null && value instanceof ArrayList) {
                        List list  = (ArrayList)value;
                        for (Object eachValue : list) {
                            attributeType.toValue(eachValue);
                        }
                    }
                    else if (!isCurrencyValue(row, left, value)) {
                        value = attributeType.toValue(value);
                    }
                } catch (Throwable t) {
                    throw new ValidationException(Message.IS_NOT_A_VALID.args(value, attributeType.getSimpleName()));
                }
            }
        }
        String rightParentheses = getRightParentheses(row);
        String andOr = getAndOr(row);
        // The four-argument factory lets a subclass return its own SubExpression type; the row's
        // parentheses and connector are then set on whatever it returns.
        SubExpression sub = createSubExpression(row, left, oper, value);
        sub.setLeftParentheses(leftParentheses);
        sub.setRightParentheses(rightParentheses);
        sub.setAndOr(andOr);
        return sub;
    }

    /**
     * Only an Attribute left side has a type; for any other left side null makes
     * createSubExpression skip the conversion.
     */
    protected Type getAttributeType(TableRow row, Object left) {
        Type ret = null;
        if (left instanceof Attribute) {
            ret = ((Attribute) left).getType();
        }
        return ret;
    }

    /**
     * True only for a currency attribute whose value is already a CurrencyAmount.
     */
    protected boolean isCurrencyValue(TableRow row, Object left, Object value) {
        if (left instanceof Attribute) {
            Attribute actualAttribute = (Attribute)left;
            if (actualAttribute.isCurrency() && value instanceof CurrencyAmount) {
                return true;
            }
        }
        return false;
    }

    protected SubExpression createSubExpression(TableRow row, Object left, Operator oper, Object value) {
        return new SubExpression(0, left, oper, value, 0);
    }

    protected String getAndOr(TableRow row) {
        return (String) row.getValue(5);
    }

    protected String getRightParentheses(TableRow row) {
        return (String) row.getValue(4);
    }

    protected Operator getOperator(TableRow row) {
        return (Operator) row.getValue(2);
    }

    protected String getLeftParentheses(TableRow row) {
        return (String) row.getValue(0);
    }

    /**
     * Choosing AND or OR on the last row stores it and appends a blank row, so the table grows as
     * conditions are chained; changes on other rows, or other values, do nothing here.
     */
    public void andOrChanged(int row, String newValue) {
        if (row == this.getRowCount() - 1) {
            if (newValue != null && (newValue.equals("AND") || newValue.equals("OR") )) {
                setValueAt(row, getAttribute(getAndOrIndex()), newValue);
                newSubExpression(-1);
            }
        }
    }

    /**
     * Validate this control and the ones nested inside of it.
     * @throws ValidationException If the data as it currently appears on the screen is not valid.
     */
    @Override
    public void validateControls() throws ValidationException {
        // Rows are checked in order and the first failing row stops the loop.
        int numRows = getRowCount();
        for (int i = 0; i < numRows; i++) {
            SubExpressionTableRow row = ((SubExpressionTableRow)this.getRow(i));
            validateRow(row);
        }
    }

    /**
     * Checks the value cell only for operators that need a value. The control's own validation is
     * skipped when the definition says the attribute need not be validated, or when the
     * attribute's format declines for the chosen operator; the missing-value check below runs
     * either way.
     */
    protected void validateRow(SubExpressionTableRow row) throws ValidationException {
        if (isValueRequired(row)) {
            FormControl valueCtrl = row.getValueCellEditor();

            // Cycle into control only if you need to
            boolean shouldValidate = true;
            if (row.getAttributeCellEditor().getValue() != null) {
                if (row.getAttributeCellEditor().getValue() instanceof Attribute) {
                    Attribute searchAttribute = (Attribute) row.getAttributeCellEditor().getValue();
                    shouldValidate = _bod == null || _bod.shouldValidateSearchAttribute(searchAttribute);
                    if (shouldValidate) {
                        Format format = searchAttribute.getFormat();
                        if (format != null) {
                            OperatorCellEditor operatorCellEditor = row.getOperatorCellEditor();
                            if (operatorCellEditor != null) {
                                shouldValidate = format.shouldValidate((Operator) operatorCellEditor.getValue());
                            }
                        }
                    }
                }
            }
            if (shouldValidate) {
                valueCtrl.validateValue();
            }
            // A missing value is an error only when the row names a left side; the message uses
            // the attribute's form label, the parameter's label or the plain string form.
            if (valueCtrl.getValue() == null) {
                Object left = row.getAttributeCellEditor().getValue();
                if (left != null) {
                    Object label = null;
                    if (left instanceof Attribute) {
                        label =  ((Attribute) left).getFormLabel();
                    }
                    else if (left instanceof RuntimeParameter) {
                        label = ((RuntimeParameter) left).getLabel();
                    }
                    else {
                        label = left.toString();
                    }
                    throw new ValidationException(Message.YOU_MUST_SUPPLY_A_VALUE_FOR_OBJECT.args(label));
                }
            }
        }
    }

    /**
     * A row without an operator cell needs no value; any operator not in _nullOperators, a null
     * operator included, requires one.
     */
    protected boolean isValueRequired(SubExpressionTableRow row) {
        OperatorCellEditor operatorCellEditor = row.getOperatorCellEditor();
        if (operatorCellEditor != null) {
            if (!_nullOperators.contains(operatorCellEditor.getValue())) {
                return true;
            }
        }
        return false;
    }

    AttributeTreeNodeChildFactory getChildFactory() {
        return _childFactory;
    }

    public void setChildFactory(AttributeTreeNodeChildFactory childFactory) {
        _childFactory = childFactory;
    }
}
