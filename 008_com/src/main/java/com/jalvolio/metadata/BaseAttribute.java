/*
 * Gives the default answers of the Attribute interface for attributes not defined in metadata, so
 * a subclass such as AttributePath overrides only what differs. The defaults describe an unmapped,
 * read-only, searchable value with no format, validation, currency or default. The type-based
 * checks all read getType(), which a concrete subclass supplies along with getName(),
 * getFormLabel() and getDeclaredBy(). The second half builds query expressions with this attribute
 * on the left, mostly one Operator plus the given value, where equality against null becomes a
 * null test. Control creation, calculation, count and append throw UnsupportedOperationException
 * unless a subclass overrides them.
 */
package com.jalvolio.metadata;

import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.format.Format;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.expression.DateRangeRuntimeParameter;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.or.expression.Operator;
import com.jalvolio.or.expression.ReplaceFunction;
import com.jalvolio.or.expression.RuntimeParameter;
import com.jalvolio.report.DateResolution;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.misc.BaseAlignment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

/**
 * An attribute that is not defined in the metadata of a business object, such as a path or the
 * object itself. Its expressions have the attribute on the left, as for an attribute definition;
 * otherwise it is a read-only value that is not mapped to a column, which subclasses refine.
 *
 * @see AttributePath
 * @see SelfAttribute
 * @see RuntimeAttribute
 */
abstract class BaseAttribute implements Attribute, Serializable
{

    public String getFullName()
    {
        // The full name defaults to the bare name; AttributePath instead joins the full names of
        // its attributes with dots, giving "vendor.name".
        return getName();
    }

    public Message getColumnLabel()
    {
        // Falls back to the form label, so a subclass only has to provide one label for both forms
        // and columns.
        return getFormLabel();
    }

    public Message getDescription()
    {
        return null;
    }

    public BusinessObjectDefinition<? extends Persistent> getLastDeclaredBy()
    {
        // A lone attribute starts and ends at the same declaring object; AttributePath asks its
        // right end instead.
        return getDeclaredBy();
    }

    public Attribute getRootAttribute()
    {
        // A non-path attribute is its own first element, as AttributePath.getRootAttribute returns
        // the first of its attribute list.
        return this;
    }

    public String toString(boolean displayLabels)
    {
        // With labels the form label is used, so it must not be null then; without labels the name
        // is used.
        return displayLabels ? getFormLabel().toString() : getName();
    }

    @Override
    public String toString()
    {
        return toString(true);
    }

    /**
     * @return the value's own text
     */
    public Message getDisplayValue(Object value)
    {
        if (value == null)
        {
            // A null value shows as Message.NONE rather than as the text "null".
            return Message.NONE;
        }
        // Business objects show their display text; any other value shows its toString().
        return new Message((value instanceof Persistent) ? ((Persistent) value).toDisplay() : value.toString());
    }

    public boolean isCollection()
    {
        // Only a LIST type counts as a collection; AttributePath instead reports a collection when
        // any attribute along it is one.
        return getType() == SimpleType.LIST;
    }

    public boolean isNumeric()
    {
        // Checks against the Java class of the type, so Integer or BigDecimal count as numeric and
        // any Date subclass counts as a date.
        return Number.class.isAssignableFrom(getType().getJavaClass());
    }

    public boolean isDate()
    {
        return Date.class.isAssignableFrom(getType().getJavaClass());
    }

    public boolean isBoolean()
    {
        return getType() == SimpleType.BOOLEAN;
    }

    public boolean isCurrency()
    {
        return false;
    }

    public ControlType getDefaultControlType()
    {
        // An attribute whose type is a business object offers a popup list of objects; every other
        // type gets a text field.
        if (getType() instanceof BusinessObjectDefinition)
        {
            return ControlType.POPUP_LIST;
        }
        return ControlType.TEXT_FIELD;
    }

    public FormControl createDefaultControl()
    {
        // Has no control of its own; AttributePath delegates both control methods to its right
        // end.
        throw new UnsupportedOperationException();
    }

    public FormControl createControl(ControlType controlType)
    {
        throw new UnsupportedOperationException();
    }

    public Format getFormat()
    {
        return Format.NONE;
    }

    public MappingType getMappingType()
    {
        // Unmapped here; AttributePath.isMapped checks each attribute on the path, skipping
        // operators.
        return MappingType.UNMAPPED;
    }

    public String getMapping()
    {
        return null;
    }

    public String getInverse()
    {
        return null;
    }

    public boolean isMapped()
    {
        return false;
    }

    public boolean isDerived()
    {
        return false;
    }

    public List<Attribute> getAttributesDerivedFrom()
    {
        return new ArrayList<Attribute>();
    }

    public boolean isCalculated()
    {
        return false;
    }

    /**
     * isCalculated() is false here, so a subclass that overrides it must also override these two,
     * which otherwise throw.
     */
    public Object getCalculatedValue(AttributePath path, Persistent object)
    {
        throw new UnsupportedOperationException();
    }

    public Expression getCalculatedExpression(AttributePath path, Object value)
    {
        throw new UnsupportedOperationException();
    }

    public Attribute getSearchByAttribute()
    {
        // Searches on itself; when an AttributePath's right end returns itself here,
        // relativeToLeft returns the whole path.
        return this;
    }

    public Attribute getSortByAttribute()
    {
        // Null passes through AttributePath.relativeToLeft as null, so a path of such an attribute
        // has no sort-by attribute either.
        return null;
    }

    public Attribute getCurrencyAttribute()
    {
        return null;
    }

    public Attribute getCurrencyDateAttribute()
    {
        return null;
    }

    public Object getDefault()
    {
        return null;
    }

    public int getEditAllSetting()
    {
        return 2;
    }

    public int getPartOfKeySequence()
    {
        // The -1 goes with isPartOfKey() being false below.
        return -1;
    }

    public BaseAlignment getPreferredAlignment()
    {
        return BaseAlignment.WEST;
    }

    public int getSize()
    {
        return 0;
    }

    public int getPrecision()
    {
        return 0;
    }

    public String getValidationReferenceCategory()
    {
        return null;
    }

    public ObjectQuery<? extends Persistent> getValidationQuery()
    {
        return null;
    }

    public String getValidationSQL()
    {
        return null;
    }

    public ArrayList<ValidationValue> getValidationValues()
    {
        // A new empty list on each call, so a caller that adds to it changes nothing shared.
        return new ArrayList<ValidationValue>();
    }

    public boolean isEager()
    {
        return false;
    }

    public boolean isEditable()
    {
        // With isRequired, isSettable and isExternallyUpdatable all false, the attribute is
        // treated as read-only.
        return false;
    }

    public boolean isRequired()
    {
        return false;
    }

    public boolean isPartOfKey()
    {
        return false;
    }

    public boolean isAllowed()
    {
        return true;
    }

    public boolean isViewable()
    {
        return true;
    }

    public boolean isSortable()
    {
        return false;
    }

    public boolean isSortable(AttributeDefinition parent)
    {
        return false;
    }

    public boolean isSearchable()
    {
        // Searchable by default, but setSearchable below throws, so the flag cannot be changed on
        // this base.
        return true;
    }

    public void setSearchable(boolean newFlag)
    {
        throw new UnsupportedOperationException();
    }

    public boolean isCustom()
    {
        return false;
    }

    public boolean isSettable()
    {
        return false;
    }

    public boolean isExternallyUpdatable()
    {
        return false;
    }

    public DateResolution getDateResolution()
    {
        return null;
    }

    public boolean supportsDatabaseSort()
    {
        return false;
    }

    public boolean isUpperCase()
    {
        return false;
    }

    public Integer getRangeMin()
    {
        return null;
    }

    public Integer getRangeMax()
    {
        return null;
    }

    public Integer getMinLength()
    {
        return null;
    }

    public Expression getRowLevelSecurityQuery()
    {
        return null;
    }

    public boolean isMultiSelect()
    {
        return false;
    }

    public Attribute count()
    {
        // Neither builds a path here; AttributePath overrides both to return a longer path and
        // leaves this one as it is.
        throw new UnsupportedOperationException();
    }

    public Attribute append(Attribute attribute)
    {
        throw new UnsupportedOperationException();
    }

    //--------------------------------------------------------------------------------------
    // Expressions with this attribute on the left


    public Expression isEqualTo(Object value)
    {
        if (value == null)
        {
            // Equality with null becomes an IS NULL test, since an SQL comparison with null
            // matches no row.
            return isNull();
        }
        return new Expression(this, Operator.EQUAL_TO, value);
    }

    public Expression isEqualToIgnoreCase(Object value)
    {
        return new Expression(this, Operator.EQUAL_TO_IGNORE_CASE, value);
    }

    public Expression isNotEqualTo(Object value)
    {
        if (value == null)
        {
            // Likewise, not-equal to null becomes IS NOT NULL.
            return isNotNull();
        }
        return new Expression(this, Operator.NOT_EQUAL_TO, value);
    }

    public Expression isNotEqualToIgnoreCase(Object value)
    {
        return new Expression(this, Operator.NOT_EQUAL_TO_IGNORE_CASE, value);
    }

    public Expression isNull()
    {
        return new Expression(this, Operator.IS_NULL, null);
    }

    public Expression isNotNull()
    {
        return new Expression(this, Operator.IS_NOT_NULL, null);
    }

    public Expression isTrue()
    {
        // isTrue and isFalse pass Boolean constants, so they never take the null branch of
        // isEqualTo.
        return isEqualTo(Boolean.TRUE);
    }

    public Expression isFalse()
    {
        return isEqualTo(Boolean.FALSE);
    }

    public Expression isLessThan(Object value)
    {
        return new Expression(this, Operator.LESS_THAN, value);
    }

    public Expression isLessThanOrEqualTo(Object value)
    {
        return new Expression(this, Operator.LESS_THAN_OR_EQUAL_TO, value);
    }

    public Expression isGreaterThan(Object value)
    {
        return new Expression(this, Operator.GREATER_THAN, value);
    }

    public Expression isGreaterThanOrEqualTo(Object value)
    {
        return new Expression(this, Operator.GREATER_THAN_OR_EQUAL_TO, value);
    }

    public Expression isBetween(DateRangeRuntimeParameter dateRange)
    {
        // A date range becomes one BETWEEN expression on its parameter, unlike the two-value form
        // below.
        return new Expression(this, Operator.BETWEEN, dateRange);
    }

    public Expression isBetween(Object lower, Object upper)
    {
        // Both bounds are inclusive: isBetween(1, 5) gives greater than or equal to 1 and less
        // than or equal to 5.
        return isGreaterThanOrEqualTo(lower).and(isLessThanOrEqualTo(upper));
    }

    public Expression isContainedIn(Collection collection)
    {
        return new Expression(this, Operator.IN, collection);
    }

    public Expression isContainedInIgnoreCase(Collection<String> values)
    {
        return new Expression(this, Operator.IN_IGNORE_CASE, values);
    }

    /**
     * Only runtime parameters are accepted; collections must use the Collection overload.
     */
    public Expression isContainedIn(Object collection)
    {
        if (collection instanceof RuntimeParameter)
        {
            return new Expression(this, Operator.IN, collection);
        }
        // Java picks the overload by declared type, so a collection held in an Object variable
        // lands here and is rejected.
        throw new IllegalArgumentException();
    }

    public Expression isNotContainedIn(Collection collection)
    {
        return new Expression(this, Operator.NOT_IN, collection);
    }

    public Expression startsWith(String s)
    {
        return new Expression(this, Operator.STARTS_WITH, s);
    }

    public Expression endsWith(String s)
    {
        return new Expression(this, Operator.ENDS_WITH, s);
    }

    public Expression contains(String s)
    {
        return new Expression(this, Operator.CONTAINS, s);
    }

    public Expression isNotContains(String s)
    {
        return new Expression(this, Operator.NOT_CONTAINS, s);
    }

    public Expression containsIgnoreCase(String s)
    {
        return new Expression(this, Operator.CONTAINS_IGNORE_CASE, s);
    }

    public Expression replace(String searchFor, String replaceWith)
    {
        // Returns a ReplaceFunction, an Expression subclass, rather than an Operator comparison.
        return new ReplaceFunction(this, searchFor, replaceWith);
    }

    public Expression containsSet(Object value)
    {
        // The set operators pass the value through unchecked; the Expression built with each
        // operator decides what it accepts.
        return new Expression(this, Operator.CONTAINS_SET, value);
    }

    public Expression notContainsSet(Object value)
    {
        return new Expression(this, Operator.NOT_CONTAINS_SET, value);
    }

    public Expression inSet(Object value)
    {
        return new Expression(this, Operator.IN_SET, value);
    }

    public Expression notInSet(Object value)
    {
        return new Expression(this, Operator.NOT_IN_SET, value);
    }

    public Expression anyInSet(Object value)
    {
        return new Expression(this, Operator.ANY_IN_SET, value);
    }

    public Expression notAnyInSet(Object value)
    {
        return new Expression(this, Operator.NOT_ANY_IN_SET, value);
    }

    public Expression isEqualToSet(Object value)
    {
        return new Expression(this, Operator.EQUAL_TO_SET, value);
    }

    public Expression isNotEqualToSet(Object value)
    {
        return new Expression(this, Operator.NOT_EQUAL_TO_SET, value);
    }
}
