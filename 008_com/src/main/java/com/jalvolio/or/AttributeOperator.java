/*
 * Represents an aggregate function (COUNT, SUM, AVG, MAX or MIN) as an Attribute, so it can sit in
 * a query where an ordinary attribute would; AttributeQuery, for example, holds one as its
 * operator. The constructor is private, so only the five constants exist. Serialization goes
 * through a proxy that maps back onto those constants, so code may compare operators with ==. The
 * metadata getters mostly return fixed values describing an unmapped, custom, integer-typed
 * column. Only isEqualTo and the four greater/less comparisons build expressions, while text,
 * null, range and set filters throw UnsupportedOperationException.
 */
package com.jalvolio.or;

import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.AttributeDefinition;
import com.jalvolio.metadata.AttributePath;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.ControlType;
import com.jalvolio.metadata.MappingType;
import com.jalvolio.metadata.MetadataManager;
import com.jalvolio.metadata.Type;
import com.jalvolio.metadata.ValidationValue;
import com.jalvolio.metadata.format.Format;
import com.jalvolio.or.expression.DateRangeRuntimeParameter;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.or.expression.Operator;
import com.jalvolio.report.DateResolution;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.form.control.NumberControl;
import com.jalvolio.ui.misc.BaseAlignment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Defines aggregate operators (count, sum, average, etc.)
 */
public class AttributeOperator implements Attribute, Serializable {
    /**
     * Every operator instance, not only COUNT, uses this message as its column and form label, as
     * its name and full name, and as the caption of its default control.
     */
    public static final Message COUNT_BIG = new Message("COUNT");
    /**
     * COUNT takes its operator name from the message's untranslated text, so the serialization
     * proxy resolves it back only if that text equals "count" ignoring case.
     */
    public static final AttributeOperator COUNT = new AttributeOperator(COUNT_BIG.getUnTranslatedText());
    public static final AttributeOperator SUM = new AttributeOperator("SUM");
    public static final AttributeOperator AVERAGE = new AttributeOperator("AVG");
    public static final AttributeOperator MAX = new AttributeOperator("MAX");
    public static final AttributeOperator MIN = new AttributeOperator("MIN");
    
    /**
     * The aggregate name returned by toString; AttributeQuery.getDescription prints it directly
     * before the parenthesised attribute list.
     */
    private String _operator = null;

    /**
     * Private, so the five constants are the only instances and identity checks such as
     * getOperator() == AttributeOperator.COUNT in AttributeQuery hold.
     */
    private AttributeOperator(String operator) {
        _operator = operator;
    }

    /**
     * Text-matching filters throw UnsupportedOperationException for every operator.
     */
    public Expression contains(String items) {
        throw new UnsupportedOperationException();
    }
    
    public Expression isNotContains(String items) {
        throw new UnsupportedOperationException();
    }

    public Expression containsIgnoreCase(String items) {
        throw new UnsupportedOperationException();
    }

    public Attribute count() {
        throw new UnsupportedOperationException();
    }
    
    public FormControl createControl(ControlType controlType) {
        throw new UnsupportedOperationException();
    }
    
    public FormControl createDefaultControl() {
        // A new control is built on each call, with the COUNT message as caption, the integer type
        // from getType and the number format.
        return new NumberControl(COUNT_BIG, false, getType(), 0, Format.NUMBER);
    }
    
    public Expression endsWith(String items) {
        throw new UnsupportedOperationException();
    }
    
    public Message getColumnLabel() {
        return COUNT_BIG;
    }
    
    public int getColumnWidth() {
        return 0;
    }
    
    /**
     * @see com.jalvolio.metadata.Attribute#getCurrencyAttribute()
     */
    public Attribute getCurrencyAttribute() {
        return null;
    }

    public Attribute getCurrencyDateAttribute() {
        return null;
    }
    
    public BusinessObjectDefinition<? extends Persistent> getDeclaredBy() {
        throw new UnsupportedOperationException();
    }
    
    public Object getDefault() {
        return null;
    }
    
    public ControlType getDefaultControlType() {
        return ControlType.TEXT_FIELD;
    }
    
    public Message getFormLabel() {
        return COUNT_BIG;
    }
    
    public int getEditAllSetting() {
        return 2;
    }
    
    public Format getFormat() {
        return Format.NUMBER;
    }
    
    public String getFullName() {
        return COUNT_BIG.getUnTranslatedText();
    }

    public String getInverse() {
        return null;
    }
    
    public String getMapping() {
        return null;
    }
    
    public MappingType getMappingType() {
        // Reported as unmapped (isMapped is false as well); supportsDatabaseSort depends on this
        // not being DERIVED.
        return MappingType.UNMAPPED;
    }
    
    public String getName() {
        return COUNT_BIG.getUnTranslatedText();
    }
    
    public int getPartOfKeySequence() {
        return -1;
    }
    
    public int getPrecision() {
        return 0;
    }
    
    public BaseAlignment getPreferredAlignment() {
        return BaseAlignment.WEST;
    }
    
    public Attribute getSearchByAttribute() {
        // An operator searches as itself, so search expressions built through the search-by
        // attribute go through the comparison methods of this class.
        return this;
    }
    
    public int getSize() {
        return 0;
    }
    
    public Attribute getSortByAttribute() {
        return null;
    }
    
    public Type getType() {
        // Looked up on each call through the MetadataManager singleton, keyed by the Integer class
        // name "java.lang.Integer".
        return MetadataManager.getInstance().getType(Integer.class.getName());
    }
    
    public String getValidationReferenceCategory() {
        return null;
    }
    
    public String getValidationSQL() {
        return null;
    }
    
    public ArrayList<ValidationValue> getValidationValues() {
        // A new empty list is returned on each call, so a caller that adds to it does not affect
        // later calls, and supportsDatabaseSort sees it as empty.
        return new ArrayList<ValidationValue>();
    }
    
    public boolean isAllowed() {
        return true;
    }
    
    public boolean isBoolean() {
        return false;
    }
    
    public boolean isCollection() {
        return false;
    }
    
    public Expression isBetween(DateRangeRuntimeParameter dateRange) {
        throw new UnsupportedOperationException();
    }
    
    public Expression isBetween(Object value1, Object value2) {
        throw new UnsupportedOperationException();
    }
    
    public Expression isContainedIn(Collection list) {
        throw new UnsupportedOperationException();
    }
    
    public Expression isContainedInIgnoreCase(Collection<String> list) {
        throw new UnsupportedOperationException();
    }
    
    public Expression isContainedIn(Object value) {
        throw new UnsupportedOperationException();
    }
    
    public boolean isCurrency() {
        return false;
    }
    
    public boolean isCustom() {
        return true;
    }

    public boolean isDate() {
        return false;
    }
    
    public boolean isEager() {
        return false;
    }
    
    public boolean isEditable() {
        return true;
    }
    
    public Expression isEqualTo(Object value) {
        // Each supported comparison puts this operator on the left of a new Expression with the
        // given value on the right, for example COUNT.isGreaterThan(5) yields an Expression of
        // COUNT, GREATER_THAN and 5; isNotEqualTo and the null, range and text tests throw
        // instead.
        return new Expression(this, Operator.EQUAL_TO, value);
    }
    
    public Expression isEqualToIgnoreCase(Object value) {
        throw new UnsupportedOperationException();
    }
    
    public Expression isFalse() {
        throw new UnsupportedOperationException();
    }
    
    public Expression isGreaterThan(Object value) {
        return new Expression(this, Operator.GREATER_THAN, value);
    }
    
    public Expression isGreaterThanOrEqualTo(Object value) {
        return new Expression(this, Operator.GREATER_THAN_OR_EQUAL_TO, value);
    }
    
    public Expression isLessThan(Object value) {
        return new Expression(this, Operator.LESS_THAN, value);
    }
    
    public Expression isLessThanOrEqualTo(Object value) {
        return new Expression(this, Operator.LESS_THAN_OR_EQUAL_TO, value);
    }
    
    public Expression isNotContainedIn(Collection list) {
        throw new UnsupportedOperationException();
    }
    
    public Expression isNotEqualTo(Object value) {
        throw new UnsupportedOperationException();
    }
    
    public Expression isNotEqualToIgnoreCase(Object value) {
        throw new UnsupportedOperationException();
    }

    public Expression isNotNull() {
        throw new UnsupportedOperationException();
    }

    public Expression isNull() {
        throw new UnsupportedOperationException();
    }

    public boolean isNumeric() {
        return false;
    }

    public boolean isPartOfKey() {
        return false;
    }
    
    public boolean isRequired() {
        return false;
    }
    
    public boolean isSearchable() {
        return true;
    }
    
    public boolean isSortable() {
        // Delegates with no attribute to ignore; the overload returns false for every argument, so
        // an operator never reports itself as sortable.
        return isSortable(null);
    }
    
    public boolean isSortable(AttributeDefinition attributeToIgnore) {
        return false;
    }
    
    public Expression isTrue() {
        throw new UnsupportedOperationException();
    }
    
    public boolean isViewable() {
        return true;
    }
    
    public Expression replace(String search, String newValue) {
        throw new UnsupportedOperationException();
    }

    public void setSearchable(boolean isSearchable) {
        // Searchability is fixed: isSearchable always returns true, and this setter throws.
        throw new UnsupportedOperationException();
    }

    public Expression startsWith(String items) {
        throw new UnsupportedOperationException();
    }

    public String toString(boolean firstTime) {
        // The flag is ignored; the result is the bare operator name from toString.
        return this.toString();
    }
    public boolean supportsDatabaseSort() {
        // With this class's fixed getters the test always passes: the mapping type is UNMAPPED
        // rather than DERIVED, getValidationValues gives an empty list, and the reference category
        // and validation SQL are both null, so the method returns true.
        if (getMappingType() != MappingType.DERIVED
                && (getValidationValues() == null || getValidationValues().isEmpty())
                && (getValidationReferenceCategory() == null || getValidationReferenceCategory().length() <= 0)
                && (getValidationSQL() == null || getValidationSQL().length() <= 0)) {
            return true;
        }
        return false;
    }

    public Message getDisplayValue(Object value) {
        throw new UnsupportedOperationException();
    }

    public boolean isSettable() {
        return false;
    }

    public String toString() {
        return _operator;
    }
    
    /**
     * Serialization writes a proxy holding only the name instead of this object, so
     * deserialization can hand back the shared constant rather than a second instance with the
     * same name.
     */
    private Object writeReplace() throws java.io.ObjectStreamException {
        return new SerializedAttributeOperator(_operator);
    }
    
    private static class SerializedAttributeOperator implements Serializable {
        /**
         * A fixed value, so the serialized form of the proxy stays compatible across compilations
         * as long as its fields stay compatible.
         */
        private static final long serialVersionUID = 1064861390744308714L;
        private String _operator;
        
        private SerializedAttributeOperator(String operator) {
            _operator = operator;
        }

        private Object readResolve() throws java.io.ObjectStreamException {
            // Matching ignores case, so "COUNT", "Count" and "count" all resolve to COUNT. Any
            // other name throws RMRuntimeException rather than creating a new instance, and a null
            // name throws NullPointerException at the first comparison.
            if (_operator.equalsIgnoreCase("count")) {
                return COUNT;
            } else if (_operator.equalsIgnoreCase("avg")) {
                return AVERAGE;
            } else if (_operator.equalsIgnoreCase("sum")) {
                return SUM;
            } else if (_operator.equalsIgnoreCase("max")) {
                return MAX;
            } else if (_operator.equalsIgnoreCase("min")) {
                return MIN;
            } else {
                throw new RMRuntimeException();
            }
        }
    }

    public boolean isExternallyUpdatable() {
        throw new UnsupportedOperationException();
    }

    public Message getDescription() {
        return null;
    }

    public ObjectQuery<? extends Persistent> getValidationQuery() {
        return null;
    }

    public Attribute getRootAttribute() {
        return null;
    }

    public boolean isMapped() {
        return false;
    }

    public boolean isDerived() {
        return false;
    }

    public List<Attribute> getAttributesDerivedFrom() {
        throw new UnsupportedOperationException();
    }

    public DateResolution getDateResolution() {
        return null;
    }

    public boolean isCalculated() {
        return false;
    }

    public Expression getCalculatedExpression(AttributePath attributePath, Object attributeValue) {
        throw new UnsupportedOperationException();
    }

    public Object getCalculatedValue(AttributePath attributePath, Persistent object) {
        throw new UnsupportedOperationException();
    }

    public BusinessObjectDefinition<? extends Persistent> getLastDeclaredBy() {
        // Delegates to getDeclaredBy, which throws, so this method also throws
        // UnsupportedOperationException.
        return getDeclaredBy();
    }

    public Attribute append(Attribute additionalAttribute) {
        throw new UnsupportedOperationException();
    }

    public Integer getMinLength() {
        return null;
    }

    public Integer getRangeMax() {
        return null;
    }

    public Integer getRangeMin() {
        return null;
    }

    public Expression getRowLevelSecurityQuery() {
        return null;
    }

    public boolean isUpperCase() {
        return false;
    }

    public boolean isMultiSelect() {
        return false;
    }
    
    public Expression containsSet(Object value) {
        throw new UnsupportedOperationException();
    }
    
    public Expression notContainsSet(Object value) {
        throw new UnsupportedOperationException();
    }

    public Expression inSet(Object value) {
        throw new UnsupportedOperationException();
    }

    public Expression notInSet(Object value) {
        throw new UnsupportedOperationException();
    }
    
    public Expression anyInSet(Object value) {
        throw new UnsupportedOperationException();
    }

    public Expression notAnyInSet(Object value) {
        throw new UnsupportedOperationException();
    }

    public Expression isEqualToSet(Object value) {
        throw new UnsupportedOperationException();
    }

    public Expression isNotEqualToSet(Object value) {
        throw new UnsupportedOperationException();
    }
}
