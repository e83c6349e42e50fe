package com.jalvolio.metadata;

import com.jalvolio.exception.FormulaException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageReport;
import com.jalvolio.metadata.format.Format;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.report.DateResolution;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * A calculated attribute that cuts a date attribute down to its day, month, quarter or year, from
 * a formula such as "month(creationDate)". Its value is the first day of the period, so objects
 * in the same period share a value and can be grouped on it.
 *
 * @see CalculatedAttributeFactory
 */
public class DateResolutionAttribute extends CalculatedAttribute {

  private DateResolution _dateResolution;

  /**
   * The date attribute of the declaring object the formula names.
   */
  private Attribute _dateAttribute;

  public DateResolutionAttribute (BusinessObjectDefinition<? extends Persistent> declaredBy,
                                  Message columnLabel,
                                  ControlType controlType,
                                  String defaultValue,
                                  Message description,
                                  int editAllSetting,
                                  boolean editable,
                                  Message formLabel,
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
                                  List<ValidationValue> validationValues)
  throws FormulaException {
    // The format has to be worked out from the formula before the superclass constructor runs, so
    // a formula with an unknown resolution is rejected here before any field is set.
    super (declaredBy, columnLabel, controlType, defaultValue, description, editAllSetting,
      editable, formLabel, getFormat(parseDateResolution(mapping)), getterImpl, mappingType,
      mapping, name, required, searchable, setterImpl, size, sortable, precision, type, unique,
      validationReferenceCategory, validationSQL, validationValues);
    // The resolution is parsed a second time because no field can be assigned before super
    // returns.
    _dateResolution = parseDateResolution(mapping);
    // The attribute name lies between the first "(" and the last ")", so "month( creationDate )"
    // gives "creationDate". A formula with no ")" is rejected here.
    int close = mapping.lastIndexOf(")");
    if (close == -1) {
      throw new FormulaException(MessageReport.INVALID_FORMULA_0_.args(mapping));
    }
    String attributeName = mapping.substring(mapping.indexOf("(") + 1, close).trim();
    // A lookup failure is reported as an invalid formula, with the cause kept, rather than as a
    // bare runtime error.
    try {
      _dateAttribute = declaredBy.getAttribute(attributeName);
    } catch (RuntimeException e) {
      throw new FormulaException(MessageReport.INVALID_FORMULA_0_.args(mapping), e);
    }
    // Only a date attribute can be cut down to a period.
    if (!_dateAttribute.isDate()) {
      throw new FormulaException(MessageReport.INVALID_FORMULA_0_.args(mapping));
    }
  }

  /**
   * "day(", "month(", "quarter(" or "year(" at the start of the formula.
   */
  private static DateResolution parseDateResolution (String mapping) throws FormulaException {
    // Math.max keeps substring from failing when there is no "(". Nothing then comes before the
    // name, no resolution matches, and the formula is rejected.
    int open = mapping.indexOf("(");
    try {
      // Spaces and case do not matter, so "Month (" is read as MONTH.
      return DateResolution.valueOf(mapping.substring(0, Math.max(open, 0)).trim().toUpperCase());
    } catch (IllegalArgumentException e) {
      throw new FormulaException(MessageReport.INVALID_FORMULA_0_.args(mapping), e);
    }
  }

  /**
   * Every resolution other than DAY, MONTH and QUARTER gets the year format.
   */
  private static Format getFormat (DateResolution dateResolution) {
    switch (dateResolution) {
      case DAY:
        return Format.DAY;
      case MONTH:
        return Format.MONTH;
      case QUARTER:
        return Format.QUARTER;
      default:
        return Format.YEAR;
    }
  }

  @Override
  public DateResolution getDateResolution () {
    return _dateResolution;
  }

  @Override
  public List<Attribute> getAttributesDerivedFrom () {
    // A new one-element list is built on each call, so callers may change it.
    List<Attribute> attributes = new ArrayList<Attribute>();
    attributes.add(_dateAttribute);
    return attributes;
  }

  /**
   * The date attribute, on the given path when there is one.
   */
  private Attribute getDateAttribute (AttributePath left) {
    // A null or root path means the attribute itself. Otherwise the attribute is reached through
    // the path, so the value and the expression both read the same related object.
    return ((left == null) || left.isRoot()) ? _dateAttribute : left.append(_dateAttribute);
  }

  /**
   * The start of the period the object's date falls in, or null without a date.
   */
  @Override
  public Object getCalculatedValue (AttributePath left, Persistent object) {
    Date date = (Date) object.getValue(getDateAttribute(left));
    return (date == null) ? null : _dateResolution.createDateWithAppropriateResolution(date);
  }

  /**
   * Matches the objects whose date falls in the period of the given date.
   */
  @Override
  public Expression getCalculatedExpression (AttributePath left, Object value) {
    Attribute dateAttribute = getDateAttribute(left);
    // A null value matches the objects with no date, the same objects whose calculated value is
    // null.
    if (value == null) {
      return dateAttribute.isNull();
    }
    // A non-null value must be a Date, such as one from getCalculatedValue, or the cast throws.
    return _dateResolution.createExpression(dateAttribute, (Date) value);
  }
}
