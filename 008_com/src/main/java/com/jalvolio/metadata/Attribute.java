package com.jalvolio.metadata;

import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.format.Format;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.expression.DateRangeRuntimeParameter;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.report.DateResolution;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.misc.BaseAlignment;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * <p>
 * Interface for <code>Attribute</code> class.
 * </p>
 * 
 */

public interface Attribute
{

    /**
     * Create default control.
     * 
     * @return the FormControl
     * @see FormControl
     */

    FormControl createDefaultControl();

    /**
     * Create control.
     * 
     * @param controlType - ControlType
     * @return the FormControl
     * @see FormControl
     */
    FormControl createControl(ControlType controlType);

    /**
     * Get the BusinessObject that declared the attribute.
     * 
     * @return the BusinessObjectDefinition that declared the attribute
     * @see BusinessObjectDefinition
     */
    BusinessObjectDefinition<? extends Persistent> getDeclaredBy();

    /**
     * Get the BusinessObject that last overrode the attribute.
     * 
     * @return the BusinessObjectDefinition that last overrode the attribute
     * @see BusinessObjectDefinition
     */
    BusinessObjectDefinition<? extends Persistent> getLastDeclaredBy();

    /**
     * Get the default control type.
     * 
     * @return the ControlType
     * @see ControlType
     */
    ControlType getDefaultControlType();

    /**
     * Gets format of attribute.
     * 
     * @return the format
     * @see Format
     */
    Format getFormat();

    /**
     * Get the inverse of attribute.
     * 
     * @return the inverse
     */
    String getInverse();

    /**
     * Get the search by attribute
     * 
     * @return Attribute
     */
    Attribute getSearchByAttribute();

    /**
     * Get the form label.
     * 
     * @return the form label or null if formlabel is not declared
     * @see Message
     */
    public Message getFormLabel();

    /**
     * get the column label.
     * 
     * @return the column label or null if columnlabel is not declared
     * @see Message
     */
    Message getColumnLabel();

    /**
     * Returns <code>true</code> if the attribute is eager.
     * 
     * @return <code>true</code> if the attribute is eager, <code>false</code> otherwise.
     */
    boolean isEager();

    /**
     * Gets the name of the attribute as specified in the metadata persistence section.
     * 
     * @return the name of the attribute as specified in the metadata persistence section
     */
    public String getMapping();

    /**
     * Get the default value.
     * 
     * @return the default value or null if defaultValue is not declared
     */
    Object getDefault();

    /**
     * Gets the edit all value for the attribute
     * 
     * @return the edit all value
     */
    int getEditAllSetting();

    /**
     * Gets the mapping type
     * 
     * @return the mapping type
     * @see MappingType
     */
    MappingType getMappingType();

    /**
     * Gets the full name of the attribute in the java class it was declared.
     * 
     * @return the full name of the attribute in the java class it was declared
     */
    String getFullName();

    /**
     * Gets the name of the attribute.
     * 
     * @return the name of the attribute
     */
    String getName();

    /**
     * Gets the partOfKeySequence.
     * 
     * @return partOfKeySequence
     */
    int getPartOfKeySequence();

    /**
     * Gets the align property.
     * 
     * @return the align property
     * @see BaseAlignment
     */
    BaseAlignment getPreferredAlignment();

    /**
     * Gets the columnSize property.
     * 
     * @return the columnSize property
     */
    int getSize();

    /**
     * Gets the precison.
     * 
     * @return precision
     */
    int getPrecision();

    /**
     * Gets the type of attribute.
     * 
     * @return the type
     * @see Type
     */
    Type getType();

    /**
     * Gets a reference category for an attribute And checks the existence of referenceCategory
     * attribute in the metadata
     * 
     * @return referenceCategory
     */
    String getValidationReferenceCategory();

    /**
     * Validation sources for attribute values: a query, a SQL string, or a fixed value list.
     */
    public ObjectQuery<? extends Persistent> getValidationQuery();

    public String getValidationSQL();

    public ArrayList<ValidationValue> getValidationValues();

    /**
     * Gets the inBetween method call.
     * 
     * @param dateTime Range of Date.
     * @return the inBetween query
     */
    Expression isBetween(DateRangeRuntimeParameter dateTime);

    /**
     * Gets the inBetween method call.
     * 
     * @param lower - Object
     * @param upper - Object
     * @return the inBetween query
     */
    Expression isBetween(Object lower, Object upper);

    /**
     * Check if attribute is a collection.
     * 
     * @return true if attribute is a collection, false otherwise
     */
    boolean isCollection();

    /**
     * Create an expression that compares the attribute's value to the value in the set to determine
     * if all values contained in the attribute are also in the set.
     * 
     * @param collection - Collection
     * @return Expression
     */
    Expression isContainedIn(Collection collection);

    /**
     * Case insensitive check against a collection. Compares if collection defined in metadata
     * contains any of the values in the <code>List</code> or the list is null. Comparison is case
     * insensitive.
     * 
     * @param values String List to be used for case-insensitive checks.
     * @return Expression
     */
    Expression isContainedInIgnoreCase(Collection<String> values);

    /**
     * Create an expression that checks if a collection contains the value specified. The value can
     * represent a single object or another collection of objects match.
     * 
     * @param collection - Object
     * @return Expression
     */
    Expression isContainedIn(Object collection);

    /**
     * Create an expression that compares the attribute's value to the value in the set to determine
     * if all values contained in the attribute are not in the set.
     * 
     * @param collection - Collection
     * @return Expression
     */
    Expression isNotContainedIn(Collection collection);

    /**
     * 
     * Check if this attribute is editable
     * 
     * @return boolean
     */
    boolean isEditable();

    /**
     * Get the equals expression.
     * 
     * @param object - Object
     * @return Expression
     */
    Expression isEqualTo(Object object);

    /**
     * Get the case insensitive equals expression.
     * 
     * @param object value to be used in the case insensitive comparison.
     * @return Expression
     */
    Expression isEqualToIgnoreCase(Object object);

    /**
     * Get the not equals expression.
     * 
     * @param object - Object
     * @return Expression
     */
    Expression isNotEqualTo(Object object);

    /**
     * Get the case insensitive not equals expression.
     * 
     * @param object value to be used in the case insensitive comparison.
     * @return Expression
     */
    Expression isNotEqualToIgnoreCase(Object object);

    /**
     * Gets the is null expression
     * 
     * @return Expression
     */
    Expression isNull();

    /**
     * Gets the is not null expression
     * 
     * @return Expression
     */
    Expression isNotNull();

    /**
     * Gets the partOfKey property.
     * 
     * @return boolean true if partOfKey property is set
     */
    boolean isPartOfKey();

    /**
     * Get the value of Required property.
     * 
     * @return boolean true if the attribute is required, false otherwise
     */
    boolean isRequired();

    /**
     * Determine if the attribute is allowed to be displayed as per the security defined in the
     * /etc/metadata.xml.
     * 
     * @return boolean true if the attribute is allowed or false if is not allowed
     */
    boolean isAllowed();

    /**
     * Determine if the attribute is visible as per the security defined in the /etc/metadata.xml.
     * 
     * @return boolean true if the attribute is visible and false if is not visible
     */
    boolean isViewable();

    /**
     * Get the StartsWith expression.
     * 
     * @param character - <code>String</code>
     * @return the StartsWith expression.
     */
    Expression startsWith(String character);

    /**
     * Get the EndsWith expression.
     * 
     * @param character - <code>String</code>
     * @return the EndsWith expression.
     */
    Expression endsWith(String character);

    /**
     * Gets the contains clause for the string.
     * 
     * @param character - <code>String</code>
     * @return contains clause
     */
    Expression contains(String character);
    
    /**
     * Gets the not contains clause for the string.
     * 
     * @param character - <code>String</code>
     * @return not contains clause
     */
    Expression isNotContains(String character);

    /**
     * Gets the case insensitive contains clause for the String.
     * 
     * @param character - String to be used in the case insensitive comparison.
     * @return contains clause
     */
    Expression containsIgnoreCase(String character);

    /**
     * Check if attribute is numeric.
     * 
     * @return true if attribute is numeric, false otherwise
     */
    boolean isNumeric();

    /**
     * Check if attribute is currency.
     * 
     * @return true if attribute is currency, false otherwise
     */
    boolean isCurrency();

    /**
     * Check if attribute is boolean.
     * 
     * @return true if attribute is boolean, false otherwise
     */
    boolean isBoolean();

    /**
     * Check if attribute is date.
     * 
     * @return true if attribute is date, false otherwise
     */
    boolean isDate();

    /**
     * Gets the isLessThan expression.
     * 
     * @param value - <code>Object</code>
     * @return the isLessThen expression
     */
    Expression isLessThan(Object value);

    /**
     * Gets the isLessThenOrEqualTo expression.
     * 
     * @param value - <code>Object</code>
     * @return the isLessThenOrEqualTo expression
     */
    Expression isLessThanOrEqualTo(Object value);

    /**
     * Gets the isGreaterThan expression.
     * 
     * @param value - <code>Object</code>
     * @return the isGreaterThan expression
     */
    Expression isGreaterThan(Object value);

    /**
     * Gets the isGreaterThanOrequalTo expression.
     * 
     * @param value - <code>Object</code>
     * @return the isGreaterThanOrEqualTo expression
     */
    Expression isGreaterThanOrEqualTo(Object value);

    /**
     * Gets the isTrue expression.
     * 
     * @return isTrue expression
     */
    Expression isTrue();

    /**
     * Gets the isFalse expression.
     * 
     * @return isFalse expression
     */
    Expression isFalse();

    /**
     * Gets the string format of the attribute.
     * 
     * @param formattedvalue - <code>boolean</code>
     * @return the String
     */
    String toString(boolean formattedvalue);

    /**
     * Get currencyAttribute that checks for if currencyAttribute exists.
     * 
     * @return currency attribute object
     */
    Attribute getCurrencyAttribute();

    /**
     * Get currency Date Attribute.
     * 
     * @return currency Date Attribute object
     */
    Attribute getCurrencyDateAttribute();

    /**
     * Get sortByAttribute.
     * 
     * @return sortByAttribute object
     */
    Attribute getSortByAttribute();

    /**
     * return true if the attribute is sortable.
     * 
     * @return true if the attribute is sortable
     */
    boolean isSortable();

    /**
     * return true if the attribute is sortable.
     * 
     * @return true if the attribute is sortable
     */
    boolean isSortable(AttributeDefinition parent);

    /**
     * return true if the attribute is searchable.
     * 
     * @return true if the attribute is searchable
     */
    boolean isSearchable();

    /**
     * Replace search string.
     * 
     * @param searchFor
     * @param replaceWith
     * @return Expression
     */
    Expression replace(String searchFor, String replaceWith);

    /**
     * Set whether the attribute is searchable.
     * 
     * @param newFlag - true if the attribute is searchable, false otherwise
     */
    void setSearchable(boolean newFlag);

    /**
     * Determine if attribute is the custom attribute
     */
    boolean isCustom();

    /**
     * Returns an attribute standing for the count of this attribute's values.
     */
    Attribute count();

    /**
     * @param value
     */
    public Message getDisplayValue(Object value);

    /**
     * Determines is the attribute is settable.
     * 
     * @return true if the attribute is settable
     */
    public boolean isSettable();

    /**
     * 
     * @return True if the attribute is settable externally.
     */
    boolean isExternallyUpdatable();

    /**
     * Retrieves the description
     * 
     * @return Message object
     */
    Message getDescription();

    /**
     * Returns the attribute this one is rooted at when it is a path or derived attribute.
     */
    Attribute getRootAttribute();

    /**
     * isMapped, isDerived and getAttributesDerivedFrom describe whether the value is stored or
     * computed from the listed attributes.
     */
    boolean isMapped();

    boolean isDerived();

    List<Attribute> getAttributesDerivedFrom();

    /**
     * Check if attribute is calculated.
     * 
     * @return true if attribute is calculated, false otherwise
     */
    boolean isCalculated();

    /**
     * Resolution used when grouping or comparing date values.
     */
    DateResolution getDateResolution();

    /**
     * For calculated attributes: computes the value for an object along a path, or builds a query
     * expression matching a given value.
     */
    Object getCalculatedValue(AttributePath path, Persistent object);

    Expression getCalculatedExpression(AttributePath path, Object value);

    /**
     * @return boolean
     */
    boolean supportsDatabaseSort();

    /**
     * @param attribute
     * @return Attribute
     */
    Attribute append(Attribute attribute);

    /**
     * Returns true if the upperCase flag is set in metadata.xml, false otherwise
     */
    boolean isUpperCase();

    /**
     * Optional numeric bounds and minimum length for validation; null means no limit is set.
     */
    public Integer getRangeMin();

    public Integer getRangeMax();

    public Integer getMinLength();

    /**
     * Extra query expression restricting which rows can be seen through this attribute; may be
     * null.
     */
    Expression getRowLevelSecurityQuery();
    
    /**
     * Determine if attribute (string) is a multi-select (comma-separated list)
     */
    public boolean isMultiSelect();

    /**
     * Set operators, meant for multi-select attributes whose string value holds a comma-separated
     * list.
     */
    Expression containsSet(Object object);

    Expression notContainsSet(Object object);

    Expression inSet(Object object);

    Expression notInSet(Object object);

    Expression anyInSet(Object object);

    Expression notAnyInSet(Object object);

    Expression isEqualToSet(Object object);

    Expression isNotEqualToSet(Object object);


}
