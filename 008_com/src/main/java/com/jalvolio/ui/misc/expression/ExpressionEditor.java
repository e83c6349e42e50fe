package com.jalvolio.ui.misc.expression;

import com.jalvolio.currency.CurrencyAmount;
import com.jalvolio.exception.AttributeValidationException;
import com.jalvolio.exception.RMException;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.log.Logger;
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
import java.util.Collection;
import java.util.List;
import java.util.StringTokenizer;

/**
 * This presentation component creates a user interface for editing expressions
 * and subexpressions, one table row per subexpression.
 */
public class ExpressionEditor extends BaseTable {

  private static final Logger s_log = Logger.getLogger(ExpressionEditor.class.getName());

  // Index of the andOr column
  private final int AND_OR_INDEX = 5;

  private BusinessObjectDefinition<? extends Persistent> _bod;

  private AttributeTreeNodeChildFactory _childFactory;

  private List<RuntimeParameter> _runtimeParameters = new ArrayList<>();

  private boolean _showTitle = false;

  // Targets used by validateExpressionLength()
  private BusinessObjectDefinition<? extends Persistent> _validateExpressionLengthBod;
  private Attribute _validateExpressionLengthAttribute;

  /**
   * List of the operators that do not support values.
   */
  private static List<Operator> _nullOperators = new ArrayList<>();

  static {
    _nullOperators.add(Operator.ALL_IS_NOT_NULL);
    _nullOperators.add(Operator.ALL_IS_NULL);
    _nullOperators.add(Operator.ANY_IS_NOT_NULL);
    _nullOperators.add(Operator.ANY_IS_NULL);
    _nullOperators.add(Operator.IS_NOT_NULL);
    _nullOperators.add(Operator.IS_NULL);
  }

  protected ExpressionEditor() {
    // No BOD is set here, so validateRow() skips the BOD's search attribute check for a row with an
    // Attribute.
    this(null,
        (DefaultAttributeTreeNodeChildFactory) ComponentFactory.getInstance().createAttributeTreeNodeChildFactory(
            AttributeSelectionMode.DEFAULT), RuntimeParameter.getRuntimeParameters());
  }

  /**
   * Create a new ExpressionEditor with the given BOD.
   */
  public ExpressionEditor(BusinessObjectDefinition<? extends Persistent> bod, AttributeTreeNodeChildFactory childFactory) {
    this(bod, childFactory, RuntimeParameter.getRuntimeParameters());
  }

  /**
   * Construct a new ExpressionEditor with the given BOD and the given set of
   * runtime parameters available for user selection.
   */
  public ExpressionEditor(BusinessObjectDefinition<? extends Persistent> bod, AttributeTreeNodeChildFactory childFactory,
      List<RuntimeParameter> runtimeParameters) {

    super();
    _bod = bod;
    _childFactory = childFactory;
    if (runtimeParameters != null) {
      _runtimeParameters = runtimeParameters;
    }

    setPagingBarVisible(false);
    setActionBarVisible(false);
    setSelectable(false);
    addColumns();
    setAdvanceSearchLinkVisible(false);
    validate();
  }

  /**
   * Return the list of {@link RuntimeParameter} instances that can be selected
   * by the user for the value part of a {@link SubExpression}.
   */
  protected List<RuntimeParameter> getRuntimeParameters() {
    return _runtimeParameters;
  }

  /**
   * Column order defines the field indexes used by the getters below: 0 "(", 1 attribute, 2
   * operator, 3 value, 4 ")", 5 andOr.
   */
  protected void addColumns() {
    addColumn("(", new Message("("), String.class, BaseAlignment.EAST, false);
    addColumn("attribute", Message.ATTRIBUTE, Attribute.class, BaseAlignment.WEST, false);
    addColumn("operator", Message.OPERATOR, Operator.class, BaseAlignment.CENTERED, false);
    addColumn("value", Message.VALUE, String.class, BaseAlignment.WEST, false);
    addColumn(")", new Message(")"), String.class, BaseAlignment.WEST, false);
    addColumn("andOr", MessageAdministration.AND_OR, String.class, BaseAlignment.WEST, false);
    addColumn("new", Message.BLANK, FormControl.class, BaseAlignment.WEST, false);
    addColumn("delete", Message.BLANK, FormControl.class, BaseAlignment.WEST, false);
  }

  /**
   * Return the Business Object Definition that is displayed in this Expression
   * Editor.
   */
  public BusinessObjectDefinition<? extends Persistent> getFrom() {
    return _bod;
  }

  /**
   * Create and return an {@link Expression} value to be used when no
   * expression is set.
   */
  protected Expression createEmptyExpression() {
    return new Expression(null, Operator.EQUAL_TO, null);
  }

  /**
   * Create and return a list of {@link SubExpression} components that can be used
   * to represent the given {@link Expression}.
   */
  protected List<? extends SubExpression> createSubExpressions(Expression expr) {
    return ExpressionUtil.createSubExpressions(expr);
  }

  /**
   * Set the current expression and optionally make the corresponding table row
   * values dirty (modified)
   */
  public void setExpression(Expression expr, boolean modified) {

    // A null expression becomes a single empty row and is always marked modified, whatever the
    // caller passed.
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

      // Every row is marked dirty so that applyChanges() later reads all cells, not only the
      // edited ones.
      for (int i = 0; i < numRows; i++) {
        setModified(i);
      }
    }
  }

  /**
   * Delete the given subexpression, represented by the given table row position
   */
  public void deleteSubExpression(int row) {

    // The last remaining row is never removed; it is reset to an empty expression, so the editor
    // always keeps one row.
    if (getRowCount() == 1) {
      setExpression(null, false);
    }
    else {
      removeRow(row);
    }

    // Renumbering keeps each row's stored index equal to its table position after a removal.
    for (int i = 0; i < getRowCount(); i++) {

      SubExpressionTableRow subRow = (SubExpressionTableRow) (getRow(i));
      subRow.setRow(i);
    }
  }

  protected SubExpression createEmptySubExpression() {
    return new SubExpression(0, null, Operator.EQUAL_TO, "", 0);
  }

  /**
   * Return the index of the andOr column
   */
  protected int getAndOrIndex() {
    return 5;
  }

  /**
   * Create a new subexpression for the current expression, located after the
   * given table row position
   */
  public void newSubExpression(int afterRow) {

    SubExpression sub = createEmptySubExpression();
    int row = afterRow + 1;

    if (afterRow == -1) {
      row = getRowCount();
    }

    TableRow newRow = createSubExpressionTableRow(row, sub);

    // Rows past the current last index are appended; anything else is inserted at afterRow + 1.
    if (afterRow == -1 || afterRow >= getRowCount() - 1) {
      addRow(newRow);
    }
    else {
      addRow(newRow, afterRow + 1);
    }

    int andOrIndex = getAndOrIndex();
    // Fills an empty AND/OR on the row before the new one with "AND" so the two rows stay joined;
    // a row that already has OR keeps it.
    if (getColumnCount() > andOrIndex && getValueAt(row - 1, getAttribute(andOrIndex)) == null) {
      setValueAt(row - 1, getAttribute(andOrIndex), "AND");
    }

    // Row indexes are renumbered after every insert because an insertion shifts every row below
    // it.
    for (int i = 0; i < getRowCount(); i++) {

      SubExpressionTableRow subRow = (SubExpressionTableRow) (getRow(i));
      subRow.setRow(i);
    }
  }

  /**
   * Create and return a new {@link SubExpressionTableRow} to be added to this
   * ExpressionEditor at the indicated position.
   */
  protected TableRow createSubExpressionTableRow(int row, SubExpression sub) {
    return new SubExpressionTableRow(this, row, sub);
  }

  /**
   * Return the current expression. Null if none
   */
  public Expression getExpression() throws ValidationException {

    // Controls are validated and their edits applied before the rows are read, so the values read
    // below reflect what the user typed.
    validateControls();
    applyChanges();

    ArrayList<SubExpression> subExpressions = new ArrayList<SubExpression>();

    int numRows = getRowCount();

    // A single row with neither attribute nor value counts as no expression and returns null
    // rather than failing the attribute check.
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

    return createExpression(subExpressions);
  }

  protected Expression createExpression(ArrayList<SubExpression> subExpressions) throws ValidationException {
    return ExpressionUtil.createExpression(subExpressions);
  }

  protected Object getLeft(TableRow row) {
    int leftField = 1;
    return row.getValue(leftField);
  }

  protected Object getValue(TableRow row) {
    int valueField = 3;
    return row.getValue(valueField);
  }

  protected void validateLeft(TableRow row, Object left) throws ValidationException {
    if (left == null) {

      throw new ValidationException(Message.ATTRIBUTE_NOT_SPECIFIED);
    }
    else {
      return;
    }
  }

  protected SubExpression createSubExpression(TableRow row) throws ValidationException {
    String leftParentheses = getLeftParentheses(row);
    Object left = getLeft(row);
    validateLeft(row, left);
    Operator oper = getOperator(row);
    Object value = getValue(row);

    // A one-element list holding a runtime parameter is replaced by that
    // element.
    if (value instanceof List && ((List<?>) value).size() == 1) {

      Object first = ((List<?>) value).get(0);

      // Only a single element that is a RuntimeParameter or a string starting with "@" is
      // unwrapped; a one-element list of plain values stays a list, so an IN over one literal
      // still reaches the splitting step below.
      if (first != null && (first instanceof RuntimeParameter || first.toString().startsWith("@"))) {
        value = first;
      }
    }

    // For IN and NOT_IN, a literal value is turned into a list of trimmed strings; runtime
    // parameters, whether objects or "@" strings, pass through whole so they can be resolved
    // later.
    if (value != null && oper != null && (oper.equals(Operator.IN) || oper.equals(Operator.NOT_IN))

        // Runtime parameters are not split into a list.
        && !(value instanceof RuntimeParameter) && !value.toString().startsWith("@")) {

      List<String> processList = new ArrayList<String>();

      if (value instanceof String) {

        // Reads the cell again rather than using value, which is the same String here because the
        // unwrap step only replaces list values.
        String valuePasted = (String) getValue(row);

        // Split on newlines if there are any, otherwise on commas.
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

        @SuppressWarnings("unchecked")
        List<Object> valueList = (List<Object>) getValue(row);

        for (Object valuePasted : valueList) {

          if (valuePasted instanceof String) {

            String valueString = (String) valuePasted;

            String delimiter = ",";

            if (valueString.indexOf("\n") >= 0) {
              delimiter = "\n";
            }

            StringTokenizer tokenizer = new StringTokenizer(valueString, delimiter);

            while (tokenizer.hasMoreTokens()) {
              processList.add(tokenizer.nextToken().trim());
            }
          }
          else {
            // Non-string list elements are kept as their toString() form and are never split.
            processList.add(valuePasted.toString());
          }
        }
      }

      value = processList;
    }
    else {
      // The percent check applies to every non-IN value, runtime parameters included, and runs
      // before any type conversion.
      if (value != null && value.toString().indexOf("%") > -1) {

        throw new ValidationException(Message.PERCENT_NOT_ALLOWED_IN_VALUE);
      }

      // Literal values, and null, are checked against the attribute type; "@" strings and
      // RuntimeParameter objects take the branch below instead.
      if (value == null || (!(value instanceof RuntimeParameter) && !value.toString().startsWith("@"))) {
        Type attributeType = getAttributeType(row, left);

        // A LIST-typed attribute, or a left side that is not an Attribute, gets no conversion, so
        // the raw cell value is used.
        if (attributeType != null && attributeType != SimpleType.LIST) {

          try {

            // Collection values are only checked, not converted
            if (value != null && value instanceof Collection) {
              Collection collection = (Collection) value;
              for (Object eachValue : collection) {
                attributeType.toValue(eachValue);
              }
            }
            // Currency amounts of currency attributes are kept as they are
            else if (!isCurrencyValue(row, left, value)) {
              value = attributeType.toValue(value);
            }
          }
          catch (Throwable e) {

            throw new ValidationException(Message.IS_NOT_A_VALID.args(value, attributeType.getSimpleName()));
          }
        }
      }
      else if (value instanceof String) {
        try {
          // An "@" string is first looked up as a known parameter; if that fails it is matched by
          // name against this editor's parameter list, and then passed to resolve() as a last
          // check.
          value = RuntimeParameter.getInstance((String) value);
        }
        catch (Throwable e) {

          boolean foundIt = false;

          for (RuntimeParameter parameter : _runtimeParameters) {

            if (parameter.getName().equals(value)) {

              // On a name match the value stays a String rather than becoming a RuntimeParameter
              // object.
              value = parameter.getName();
              foundIt = true;

              break;
            }
          }
          if (!foundIt) {
            try {
              RuntimeParameter.resolve((String) value);
            }
            catch (RMException ex) {

              throw new ValidationException(Message.IS_NOT_A_VALID_RUNTIME_PARAMETER.args(value));
            }
          }
        }
      }
    }

    String rightParentheses = getRightParentheses(row);
    String andOr = getAndOr(row);
    // The position arguments are set to 0 here; row ordering comes from the table, not from the
    // SubExpression.
    SubExpression sub = createSubExpression(row, left, oper, value);
    sub.setLeftParentheses(leftParentheses);
    sub.setRightParentheses(rightParentheses);
    sub.setAndOr(andOr);

    return sub;
  }

  /**
   * Return the Type associated for a row in the table. Return null if none.
   */
  protected Type getAttributeType(TableRow row, Object left) {

    if (left instanceof Attribute) {
      return ((Attribute) left).getType();
    }
    else {
      return null;
    }
  }

  /**
   * Return TRUE if value is used by a currency Attribute. Return FALSE if not.
   */
  protected boolean isCurrencyValue(TableRow row, Object left, Object value) {

    boolean isCurrencyAttribute = false;

    if (left instanceof Attribute) {

      Attribute actualAttribute = (Attribute) left;

      if (actualAttribute.isCurrency()) {

        if (value instanceof CurrencyAmount) {
          isCurrencyAttribute = true;
        }
      }
    }

    return isCurrencyAttribute;
  }

  /**
   * Return a SubExpression representing the given table row
   */
  protected SubExpression createSubExpression(TableRow row, Object left, Operator oper, Object value) {

    return new SubExpression(0, left, oper, value, 0);
  }

  /**
   * Return the string value of the "and-or" field from this row in the table
   */
  protected String getAndOr(TableRow row) {

    int andOrField = 5;

    return (String) row.getValue(andOrField);
  }

  /**
   * Return the string value of the ")" field from this row in the table
   */
  protected String getRightParentheses(TableRow row) {

    int rightParField = 4;

    return (String) row.getValue(rightParField);
  }

  /**
   * Return the {@link Operator} value of the operator field for this row in the
   * table
   */
  protected Operator getOperator(TableRow row) {

    int operField = 2;

    return (Operator) row.getValue(operField);
  }

  /**
   * Return the string value of the "(" field from this row in the table
   */
  protected String getLeftParentheses(TableRow row) {

    int leftParField = 0;

    return (String) row.getValue(leftParField);
  }

  /**
   * Perform action based on new AND/OR value assigned
   */
  public void andOrChanged(int row, String newValue) {

    // Choosing AND or OR on the last row appends a new empty row; changes on any other row add
    // nothing.
    boolean lastRow = row == getRowCount() - 1;

    if (lastRow && newValue != null && (newValue.equals("AND") || newValue.equals("OR"))) {

      setValueAt(row, getAttribute(getAndOrIndex()), newValue);
      newSubExpression(-1);
    }
  }

  /**
   * Perform validation in each row of the editor
   */
  @Override
  public void validateControls() throws ValidationException {

    int numRows = getRowCount();

    for (int i = 0; i < numRows; i++) {
      SubExpressionTableRow row = (SubExpressionTableRow) getRow(i);
      validateRow(row);
    }
  }

  /**
   * Perform value validation for the given row
   */
  protected void validateRow(SubExpressionTableRow row) throws ValidationException {
    // Operators in _nullOperators, such as IS_NULL, take no value, so their rows skip value
    // validation entirely.
    if (isValueRequired(row)) {

      FormControl valueCtrl = row.getValueCellEditor();

      // Check if attribute should be validated
      boolean shouldValidate = true;

      if (row.getAttributeCellEditor().getValue() != null
          && row.getAttributeCellEditor().getValue() instanceof Attribute) {

        Attribute searchAttribute = (Attribute) row.getAttributeCellEditor().getValue();
        // The BOD and the attribute's format can both turn off format validation, but the null
        // check below still applies.
        shouldValidate = _bod == null || _bod.shouldValidateSearchAttribute(searchAttribute);

        if (shouldValidate) {
          Format format = searchAttribute.getFormat();

          if (format != null) {

            OperatorCellEditor operatorCellEditor = row.getOperatorCellEditor();
            if (operatorCellEditor != null) {
              // The attribute's format decides whether the value is validated for this operator.
              shouldValidate = format.shouldValidate((Operator) operatorCellEditor.getValue());
            }
          }
        }
      }

      if (shouldValidate) {

        valueCtrl.validateValue();
      }

      // A missing value is rejected even when format validation was skipped; the message names the
      // attribute label, the parameter label or the text of the left side.
      if (valueCtrl.getValue() == null) {
        Object left = row.getAttributeCellEditor().getValue();

        if (left != null) {

          Object label = null;
          if (left instanceof Attribute) {
            label = ((Attribute) left).getFormLabel();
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
   * Return true if the given row needs a value for its operator (if one was
   * supplied)
   */
  protected boolean isValueRequired(SubExpressionTableRow row) {

    OperatorCellEditor operatorCellEditor = row.getOperatorCellEditor();

    // A row with no operator editor is treated as needing no value.
    return operatorCellEditor != null && !_nullOperators.contains(operatorCellEditor.getValue());
  }

  AttributeTreeNodeChildFactory getChildFactory() {
    return _childFactory;
  }

  public void setChildFactory(AttributeTreeNodeChildFactory childFactory) {
    _childFactory = childFactory;
  }

  /**
   * Return an indicator whether the table should show its title. Default is not
   * to show.
   */
  public boolean isShowTitle() {
    return _showTitle;
  }

  /**
   * Set an indicator as to whether the table should show its title.
   */
  public void setShowTitle(boolean showTitle) {
    _showTitle = showTitle;
  }

  /**
   * Validates the length of the expression as an XML string. It is compared
   * first against the maximum size of the validation attribute, then against
   * the maximum size of the corresponding column in the database.
   * <p>
   * Nothing is validated unless the validation object and attribute were set
   * with setValidateExpressionLength(), or if the expression itself is invalid.
   *
   * @throws ValidationException If the expression as a String is longer than either of these sizes.
   */
  public void validateExpressionLength() throws ValidationException {

    // Check object was set or not
    if (_validateExpressionLengthBod != null && _validateExpressionLengthAttribute != null) {
      Expression exp = null;

      try {
        // An invalid expression is only logged here, so the length check is silently skipped; the
        // error surfaces from validation elsewhere.
        exp = getExpression();
      }
      catch (ValidationException e) {
        s_log.debug("Unable to validate expression length because the expression is invalid.");
      }

      // If the expression was valid, continue
      if (exp != null) {
        // Convert to string
        String xml = exp.toXML();

        // If the expression was successfully turned to string
        if (xml != null) {
          // Validate against the attribute's max size
          try {
            BusinessObjectDefinition.validateAttributeSize(_validateExpressionLengthAttribute, xml.length());
          }
          catch (AttributeValidationException e) {
            throw new ValidationException(MessageAdministration.VALUE_EXCEEDS_MAXIMUM_EXPRESSION_SIZE.args(_validateExpressionLengthAttribute.getSize()));
          }

          // Validate against column size in database
          try {
            _validateExpressionLengthBod.validateAttributeValueAgainstDBSize(_validateExpressionLengthAttribute, xml);
          }
          catch (ValidationException e) {
            // Runtime failures from the database size check are rethrown unchanged; only
            // message-based failures are rewritten.
            if (e.getCause() instanceof RMRuntimeException) {
              throw e;
            }
            else {
              Message reason = e.getReason();

              // A size violation carries three arguments; the last two are passed on
              if (reason.getArgs() != null && reason.getArgs().length == 3) {
                throw new ValidationException(MessageAdministration.VALUE_EXCEEDS_MAXIMUM_EXPRESSION_SIZE_IN_DB.args(e.getReason().getArgs()[1],
                    e.getReason().getArgs()[2]));
              }
              else {
                throw e;
              }
            }
          }
        }
      }
    }
  }

  /**
   * Sets object and attribute to perform max size validation on the overall
   * expression length.
   *
   * @param bod       The object whose database column size is checked; validation only runs if both arguments are not null.
   * @param attribute The attribute whose size limits are checked; validation only runs if both arguments are not null.
   */
  public void setValidateExpressionLength(BusinessObjectDefinition<? extends Persistent> bod, Attribute attribute) {
    _validateExpressionLengthBod = bod;
    _validateExpressionLengthAttribute = attribute;
  }

}
