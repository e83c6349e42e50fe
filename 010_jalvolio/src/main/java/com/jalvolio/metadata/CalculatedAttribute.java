/*
 * Abstract base for attributes whose value is computed rather than stored. Subclasses supply three
 * things: the attributes the value comes from, the value for a given persistent object, and the
 * expression form of the calculation. This class passes every metadata argument unchanged to
 * AttributeDefinition and marks the attribute as calculated. CalculatedAttributeFactory picks the
 * concrete subclass from the formula prefix. Subclasses can use the createFullName helpers to
 * build a dotted name that places this attribute after an attribute path.
 */
package com.jalvolio.metadata;

import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.format.Format;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.expression.Expression;

import java.util.List;

/**
 * An attribute whose value is calculated rather than read directly from a column.
 * Instances are normally created through
 * CalculatedAttributeFactory.getInstance().createAttribute (...).
 */
public abstract class CalculatedAttribute extends AttributeDefinition {
  /**
   * Short form used by subclasses that have no multi-customer or currency settings, such as the
   * date-resolution attributes the factory builds. All arguments go straight to the superclass
   * without checks.
   */
  public CalculatedAttribute (BusinessObjectDefinition<? extends Persistent> declaredBy,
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
                              List<ValidationValue> validationValues) {
    super (declaredBy, columnLabel, controlType, defaultValue, description, editAllSetting,
      editable, formLabel, format, getterImpl, mappingType, mapping, name, required,
      searchable, setterImpl, size, sortable, precision, type, unique,
      validationReferenceCategory,  validationSQL, validationValues);
  }

  /**
   * Full form that also takes the multi-customer flag and the names of the currency and
   * currency-date attributes. The factory uses it for custom formulas.
   */
  public CalculatedAttribute (BusinessObjectDefinition<? extends Persistent> declaredBy,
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
          String currencyDateAttribute) {
  super (declaredBy, columnLabel, controlType, defaultValue, description, editAllSetting,
    editable, formLabel, format, getterImpl, mappingType, mapping, name, required,
    searchable, setterImpl, size, sortable, precision, type, unique,
    validationReferenceCategory,  validationSQL, validationValues, multiCustomerEnabled,
    currencyAttribute, currencyDateAttribute);
}   

  /**
   * Returns the attributes this attribute is directly derived from.
   */
  @Override
  public abstract List<Attribute> getAttributesDerivedFrom();

  /**
   * Calculates the value of this attribute for the given object.
   */
  @Override
  public abstract Object getCalculatedValue (AttributePath right,
                                             Persistent left);

  /**
   * Builds the expression that computes this attribute.
   */
  @Override
  public abstract Expression getCalculatedExpression (AttributePath right,
                                                      Object left);

  /**
   * Fixed to true for every subclass, so callers can tell this attribute from a column-backed one
   * without checking its concrete type.
   */
  @Override
  public boolean isCalculated() {
    return true;
  }

  /**
   * Uses this attribute's own name as the last segment of the path.
   */
  protected String createFullName (AttributePath left) {
    return (createFullName (left,getName()));
  }
    
  /**
   * Joins the path's full name and the given name with a dot. A null path yields the bare name.
   * For example, a path named "order.customer" with name "total" gives "order.customer.total",
   * while a null path with "total" gives just "total".
   */
  protected static String createFullName (AttributePath left, String name)
  {
    StringBuffer fullName = new StringBuffer();
    if (left != null) {
      fullName.append(left.getFullName());
      fullName.append(".");
    }

    fullName.append (name);
    return fullName.toString();
  }
}
