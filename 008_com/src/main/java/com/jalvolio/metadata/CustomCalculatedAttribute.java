/*
 * Turns the attribute's mapping text into a tree of terms when it is constructed and evaluates
 * that tree against an object whenever the value is asked for. A recursive-descent parser reads
 * the formula, creating a term for each constant, each attribute reference and each operator, and
 * records every attribute it names. Evaluation walks the tree from the root: attribute terms read
 * values from the object, optionally through a path, constants return themselves, and operator
 * terms combine their two sides. The final result is converted to the attribute's type, and
 * queries fall back to comparing that calculated value.
 */
package com.jalvolio.metadata;

import com.jalvolio.exception.FormulaException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageReport;
import com.jalvolio.metadata.format.Format;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.expression.Expression;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * A calculated attribute whose formula is arithmetic over attributes of the declaring object and
 * numbers, such as "orderCompletionDate - creationDate" or "(price - cost) * 100 / price". The
 * operators are +, -, * and / with the usual precedence, and parentheses. Numbers are calculated
 * as doubles; a date minus a date gives the number of days between them, and a date plus or
 * minus a number moves the date by that many days. A value of null anywhere gives null. The
 * result is converted to the attribute's type.
 *
 * @see CalculatedAttributeFactory
 */
public class CustomCalculatedAttribute extends CalculatedAttribute {

  /**
   * 24*60*60*1000 = 86,400,000 stays within int range and is then widened to double, so dividing
   * by it keeps fractions of a day.
   */
  private static final double MILLISECONDS_PER_DAY = 24 * 60 * 60 * 1000;

  /**
   * Root of the term tree; evaluating it evaluates the whole formula.
   */
  private Term _formula;

  /**
   * One entry per attribute name the parser reads, so an attribute named twice in a formula
   * appears twice.
   */
  private List<Attribute> _attributesDerivedFrom = new ArrayList<Attribute>();

  public CustomCalculatedAttribute (BusinessObjectDefinition<? extends Persistent> declaredBy,
                                    Message columnLabel,
                                    ControlType controlType,
                                    String defaultValue,
                                    Message description,
                                    int editAllSetting,
                                    boolean editable,
                                    Message formLabel,
                                    Format format,
                                    String getterImpl,
                                    MappingType mappingType,
                                    String mapping,
                                    String name,
                                    boolean required,
                                    boolean searchable,
                                    String setterImpl,
                                    int size,
                                    boolean sortable,
                                    int precision,
                                    Type type,
                                    boolean unique,
                                    String validationReferenceCategory,
                                    String validationSQL,
                                    List<ValidationValue> validationValues,
                                    boolean multiCustomerEnabled,
                                    String currencyAttribute,
                                    String currencyDateAttribute)
  throws FormulaException {
    super (declaredBy, columnLabel, controlType, defaultValue, description, editAllSetting,
      editable, formLabel, format, getterImpl, mappingType, mapping, name, required,
      searchable, setterImpl, size, sortable, precision, type, unique,
      validationReferenceCategory, validationSQL, validationValues, multiCustomerEnabled,
      currencyAttribute, currencyDateAttribute);
    // Field initializers have already run after super, so the list the parser adds to exists; a
    // formula that does not parse throws FormulaException and no attribute is created.
    _formula = new Parser(declaredBy, mapping).parse();
  }

  @Override
  public List<Attribute> getAttributesDerivedFrom () {
    // A copy, so callers cannot change the recorded list.
    return new ArrayList<Attribute>(_attributesDerivedFrom);
  }

  /**
   * Calculates the formula with the object's values; on the given path when there is one.
   */
  @Override
  public Object getCalculatedValue (AttributePath left, Persistent object) {
    Object value = _formula.evaluate(left, object);
    // A null result skips conversion; otherwise the Double or Date the formula produced is turned
    // into the attribute's type.
    return (value == null) ? null : getType().toValue(value);
  }

  /**
   * The formula cannot be turned into a query, so the expression compares the calculated value
   * itself, which is evaluated on the objects in memory.
   */
  @Override
  public Expression getCalculatedExpression (AttributePath left, Object value) {
    return isEqualTo(value);
  }

  /**
   * One part of a formula.
   */
  private interface Term extends java.io.Serializable {
    Object evaluate (AttributePath left, Persistent object);
  }

  private static class NumberTerm implements Term {
    private Double _number;

    private NumberTerm (Double number) {
      _number = number;
    }

    public Object evaluate (AttributePath left, Persistent object) {
      return _number;
    }
  }

  private static class AttributeTerm implements Term {
    private Attribute _attribute;

    private AttributeTerm (Attribute attribute) {
      _attribute = attribute;
    }

    public Object evaluate (AttributePath left, Persistent object) {
      // When evaluated for an object reached through a path, the attribute is read through that
      // path; a null or root path reads it directly.
      Attribute attribute = ((left == null) || left.isRoot()) ? _attribute : left.append(_attribute);
      Object value = object.getValue(attribute);
      // Widens any Number, such as an Integer or BigDecimal, to Double so the Double checks in
      // OperatorTerm accept it; dates and other values pass through unchanged.
      return (value instanceof Number) ? Double.valueOf(((Number) value).doubleValue()) : value;
    }
  }

  private static class OperatorTerm implements Term {
    private char _operator;
    private Term _left;
    private Term _right;

    private OperatorTerm (char operator, Term left, Term right) {
      _operator = operator;
      _left = left;
      _right = right;
    }

    public Object evaluate (AttributePath path, Persistent object) {
      Object left = _left.evaluate(path, object);
      Object right = _right.evaluate(path, object);
      // Null on either side makes this result null, which then propagates through every enclosing
      // operator.
      if ((left == null) || (right == null)) {
        return null;
      }
      // Example: two dates 36 hours apart give 129,600,000 / 86,400,000 = 1.5 days; a later
      // right-hand date gives a negative number.
      if ((left instanceof Date) && (right instanceof Date) && (_operator == '-')) {
        return Double.valueOf((((Date) left).getTime() - ((Date) right).getTime()) / MILLISECONDS_PER_DAY);
      }
      // Example: date + 1.5 adds Math.round(1.5 * 86,400,000) = 129,600,000 ms. A number written
      // before the date, as in 1 + date, does not match here and reaches the exception below.
      if ((left instanceof Date) && (right instanceof Double) && ((_operator == '+') || (_operator == '-'))) {
        double days = (_operator == '+') ? (Double) right : -(Double) right;
        return new Date(((Date) left).getTime() + Math.round(days * MILLISECONDS_PER_DAY));
      }
      // Other mixes, such as date * number or a string operand, throw when the formula is
      // evaluated, not when it is parsed.
      if (!(left instanceof Double) || !(right instanceof Double)) {
        throw new IllegalArgumentException("Can't calculate " + left + " " + _operator + " " + right);
      }
      double l = (Double) left;
      double r = (Double) right;
      switch (_operator) {
        case '+':
          return Double.valueOf(l + r);
        case '-':
          return Double.valueOf(l - r);
        case '*':
          return Double.valueOf(l * r);
        default:
          // Only '/' reaches default, because the parser builds operators from + - * / alone; a
          // zero divisor gives null rather than infinity.
          return (r == 0) ? null : Double.valueOf(l / r);
      }
    }
  }

  /**
   * Reads a formula: expression = term {("+"|"-") term}, term = factor {("*"|"/") factor},
   * factor = number | attribute | "-" factor | "(" expression ")".
   */
  private class Parser {
    /**
     * Inner rather than static, so that parseFactor can add to the enclosing attribute's
     * derived-from list.
     */
    private BusinessObjectDefinition<? extends Persistent> _declaredBy;
    private String _text;
    /**
     * Index of the next unread character; each parse method moves it past what it consumes.
     */
    private int _position = 0;

    private Parser (BusinessObjectDefinition<? extends Persistent> declaredBy, String text) {
      _declaredBy = declaredBy;
      _text = text;
    }

    private Term parse () throws FormulaException {
      Term term = parseExpression();
      skipSpaces();
      // Text left over after a complete expression, such as the ")" in "a + b)", makes the whole
      // formula invalid.
      if (_position < _text.length()) {
        throw invalid();
      }
      return term;
    }

    private Term parseExpression () throws FormulaException {
      Term term = parseTerm();
      // Folding each new term into the left operand makes the operators left-associative: "a - b -
      // c" becomes (a - b) - c. Example: with price 50 and cost 30, "(price - cost) * 100 / price"
      // gives 20 * 100 = 2000, then 2000 / 50 = 40.
      while (peek() == '+' || peek() == '-') {
        char operator = _text.charAt(_position++);
        term = new OperatorTerm(operator, term, parseTerm());
      }
      return term;
    }

    /**
     * Reading factors here, one level below parseExpression, is what gives * and / higher
     * precedence: "a + b * c" becomes a + (b * c).
     */
    private Term parseTerm () throws FormulaException {
      Term term = parseFactor();
      while (peek() == '*' || peek() == '/') {
        char operator = _text.charAt(_position++);
        term = new OperatorTerm(operator, term, parseFactor());
      }
      return term;
    }

    private Term parseFactor () throws FormulaException {
      char c = peek();
      if (c == '(') {
        _position++;
        Term term = parseExpression();
        if (peek() != ')') {
          throw invalid();
        }
        _position++;
        return term;
      }
      if (c == '-') {
        _position++;
        // Unary minus becomes 0 - factor and binds only to the next factor, so "-a * b" is (0 - a)
        // * b.
        return new OperatorTerm('-', new NumberTerm(Double.valueOf(0)), parseFactor());
      }
      int start = _position;
      if (Character.isDigit(c) || c == '.') {
        // Every digit and dot is taken, so "1.2.3" is read as one token, Double.valueOf rejects
        // it, and that becomes an invalid-formula error.
        while (_position < _text.length() && (Character.isDigit(_text.charAt(_position)) || _text.charAt(_position) == '.')) {
          _position++;
        }
        try {
          return new NumberTerm(Double.valueOf(_text.substring(start, _position)));
        } catch (NumberFormatException e) {
          throw invalid();
        }
      }
      if (Character.isJavaIdentifierStart(c)) {
        // Dots count as part of the name, so a dotted name is read whole and passed to
        // getAttribute as one string.
        while (_position < _text.length() && (Character.isJavaIdentifierPart(_text.charAt(_position)) || _text.charAt(_position) == '.')) {
          _position++;
        }
        Attribute attribute;
        try {
          attribute = _declaredBy.getAttribute(_text.substring(start, _position));
        } catch (RuntimeException e) {
          throw new FormulaException(MessageReport.INVALID_FORMULA_0_.args(_text), e);
        }
        _attributesDerivedFrom.add(attribute);
        return new AttributeTerm(attribute);
      }
      throw invalid();
    }

    /**
     * The next character that is not a space, or 0 at the end.
     */
    private char peek () {
      skipSpaces();
      // Returning 0 at the end matches none of the operator or factor tests, so the loops stop and
      // parseFactor reports an invalid formula.
      return (_position < _text.length()) ? _text.charAt(_position) : 0;
    }

    private void skipSpaces () {
      while (_position < _text.length() && Character.isWhitespace(_text.charAt(_position))) {
        _position++;
      }
    }

    /**
     * Returns the exception instead of throwing it, so callers write "throw invalid()" and the
     * compiler knows that branch ends there.
     */
    private FormulaException invalid () {
      return new FormulaException(MessageReport.INVALID_FORMULA_0_.args(_text));
    }
  }
}
