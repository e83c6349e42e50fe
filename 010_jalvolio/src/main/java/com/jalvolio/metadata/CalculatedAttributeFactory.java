package com.jalvolio.metadata;

import com.jalvolio.exception.FormulaException;
import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.format.Format;
import com.jalvolio.or.Persistent;

import java.util.List;

/**
 * Creates calculated attributes. Formulas starting with day(, month(, quarter( or year(
 * produce a DateResolutionAttribute; all others produce a CustomCalculatedAttribute.
 */
public class CalculatedAttributeFactory {

  /**
   * Eagerly built single instance; the private constructor keeps it the only one.
   */
  private static final CalculatedAttributeFactory s_instance =
    new CalculatedAttributeFactory();

  private CalculatedAttributeFactory () {
    super();
  }

  public static CalculatedAttributeFactory getInstance () {
    return s_instance;
  }

  /**
   *******************************************************************************************
   * Creates a calculated attribute from only the essential elements, using defaults for
   * everything else.
   *
   * @param declaredBy the definition of the object declaring the calculation.
   * @param name the technical name of the attribute to be created.
   * @param label the label of the attribute to be created.
   * @param formula the formula of the attribute.
   *******************************************************************************************
   */

  public CalculatedAttribute createAttribute (BusinessObjectDefinition<? extends Persistent>
                                             declaredBy, String name, Message label,
                                             String formula)
                                             
  throws FormulaException {
    // Defaults: label used as both column and form label, text field, edit-all setting 2, not
    // editable, DERIVED mapping holding the formula, sortable, size and precision 0, null type (so
    // the general factory picks one), no multi-customer or currency settings.
    return (createAttribute (declaredBy, label, ControlType.TEXT_FIELD, null, null,
        2, false, label, null, null, MappingType.DERIVED,
        formula, name, false, false, null, 0, true, 0, null, false, null, null, null,
        false, null, null));
  }

  /**
   *******************************************************************************************
   * Creates a calculated attribute for the given formula.
   *
   * @param declaredBy per BusinessObjectDefinition.
   * @param columnLabel per Attribute. 
   * @param controlType per Attribute.
   * @param defaultValue per Attribute.
   * @param description per Attribute.
   * @param editAllSetting per Attribute.
   * @param editable per Attribute.
   * @param formLabel per Attribute.
   * @param format per Attribute.
   * @param getterImpl per Attribute.
   * @param mappingType per Attribute.
   * @param mapping per Attribute. This should contain the formula.
   * @param name the technical name of the attribute being created.
   * @param required per Attribute.
   * @param searchable per Attributes.
   * @param setterImpl per Attribute.
   * @param size per Attribute.
   * @param sortable per Attribute.
   * @param precision per Attribute.
   * @param type per Attribute.
   * @param unique per Attribute.
   * @param validationReferenceCategory per Attribute.
   * @param validationSQL per Attribute.
   * @param validationValues per Attribute.
   *******************************************************************************************
   */

  public CalculatedAttribute createAttribute (BusinessObjectDefinition<? extends Persistent>
      declaredBy, Message columnLabel, ControlType controlType, String defaultValue,
      Message description, int editAllSetting, boolean editable, Message formLabel,
      Format format, String getterImpl, MappingType mappingType, String mapping,
      String name, boolean required, boolean searchable, String setterImpl, int size,
      boolean sortable, int precision, Type type, boolean unique,
      String validationReferenceCategory, String validationSQL,
      List<ValidationValue> validationValues, boolean multiCustomerEnabled, 
      String currencyAttribute, String currencyDateAttribute)
      
  throws FormulaException {
    // The formula must not be null. Only lower-case prefixes with the opening parenthesis match,
    // so "Year(" or "year (" go to the custom branch.
    if (mapping.startsWith("day(") || mapping.startsWith("month(") ||
        mapping.startsWith("quarter(") || mapping.startsWith("year(")) {
      // The caller's type is overridden, so a date-resolution attribute is always DATE; the format
      // and currency arguments are not passed on in this branch.
      type = SimpleType.DATE;
      return new DateResolutionAttribute (declaredBy, columnLabel, controlType, defaultValue,
          description, editAllSetting, editable, formLabel, getterImpl, mappingType, mapping,
          name, required, searchable, setterImpl, size, sortable, precision, type, unique,
          validationReferenceCategory, validationSQL, validationValues);
    }

    else {
      // A missing type falls back to STRING; a given type is kept.
      if (type == null) type = SimpleType.STRING;
      return new CustomCalculatedAttribute (declaredBy, columnLabel, controlType, defaultValue,
          description, editAllSetting, editable, formLabel, format, getterImpl, mappingType,
          mapping, name, required, searchable, setterImpl, size, sortable, precision, type,
          unique, validationReferenceCategory, validationSQL, validationValues,
          multiCustomerEnabled, currencyAttribute, currencyDateAttribute);
    }
  }
}
