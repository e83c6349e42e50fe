package com.jalvolio.metadata;

import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.format.Format;
import com.jalvolio.or.AttributeOperator;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.report.DateResolution;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.misc.BaseAlignment;
import com.jalvolio.util.ObjectUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * An attribute reached from a business object through other attributes, such as the name of the
 * vendor of an invoice ("vendor.name"). A path is a left path and the attribute on its right; the
 * path with no right attribute is the root, where every path starts. Paths are built with
 * <code>new AttributePath(new AttributePath(), vendor)</code>, by {@link #append(Attribute)},
 * through <code>BusinessObjectDefinition.getAttribute("vendor.name")</code> or through the
 * generated <code>XAttributes</code> companions, which extend this class.
 * </p>
 * <p>
 * Queries use a path as the left side of their expressions; the value, label, format and other
 * properties are those of the attribute at the right end. A path is equal to another attribute
 * with the same full name declared by the same business object, so a one-attribute path equals
 * the attribute itself.
 * </p>
 */
public class AttributePath extends BaseAttribute
{
    /**
     * Null for the root and for a path built with a null left; both act as an empty left.
     */
    private AttributePath _left;

    private Attribute _right;

    /**
     * Creates the root path.
     */
    public AttributePath()
    {
    }

    /**
     * @param left the path leading to the right attribute; null or the root for a path of one
     *            attribute
     * @param right the attribute at the end of the path
     */
    public AttributePath(AttributePath left, Attribute right)
    {
        _left = left;
        _right = right;
    }

    public AttributePath getLeft()
    {
        return _left;
    }

    public Attribute getRight()
    {
        return _right;
    }

    /**
     * @return true for the path with no attribute, where every path starts.
     */
    public boolean isRoot()
    {
        return _right == null;
    }

    /**
     * @return the attributes of the path, from the first one to the right end.
     */
    public ArrayList<Attribute> getAttributes()
    {
        ArrayList<Attribute> attributes = new ArrayList<Attribute>();
        // Flattens both sides: a right end that is itself a path adds its own attributes, so
        // a.(b.c) lists a, b, c.
        if (_left != null)
        {
            attributes.addAll(_left.getAttributes());
        }
        if (_right instanceof AttributePath)
        {
            attributes.addAll(((AttributePath) _right).getAttributes());
        }
        else if (_right != null)
        {
            attributes.add(_right);
        }
        return attributes;
    }

    /**
     * @return the first attribute of the path, or null for the root.
     */
    public Attribute getRootAttribute()
    {
        List<Attribute> attributes = getAttributes();
        return attributes.isEmpty() ? null : attributes.get(0);
    }

    /**
     * @return the path without its first attribute, from the root; a.b.c gives b.c.
     */
    public AttributePath getSubAttributePath()
    {
        // Rebuilt from the root, so a.b.c gives a path that adds b and then c, with nothing left
        // of a.
        AttributePath path = new AttributePath();
        List<Attribute> attributes = getAttributes();
        for (int i = 1; i < attributes.size(); i++)
        {
            path = new AttributePath(path, attributes.get(i));
        }
        return path;
    }

    /**
     * Returns a new path continuing this one with the given attribute, or with each attribute of
     * the given path; this path is left as it is.
     */
    public Attribute append(Attribute attribute)
    {
        // Adds the given path's attributes one at a time so the result stays flat: x with b.c
        // appended gives x.b.c, with c on the right.
        if (attribute instanceof AttributePath)
        {
            AttributePath path = this;
            for (Attribute element : ((AttributePath) attribute).getAttributes())
            {
                path = new AttributePath(path, element);
            }
            return path;
        }
        return new AttributePath(this, attribute);
    }

    public Attribute count()
    {
        // With the operator on the right end, isCollection returns false, and isMapped skips the
        // operator.
        return new AttributePath(this, AttributeOperator.COUNT);
    }

    /**
     * An attribute of the right end's declaring object moved onto this path's left, for the
     * attributes the right end names (search by, sort by, currency, derived from).
     */
    private Attribute relativeToLeft(Attribute attribute)
    {
        if (attribute == null)
        {
            return null;
        }
        // The right end itself stands for this whole path.
        if (attribute == _right)
        {
            return this;
        }
        // A null left means the root. For the path vendor.name whose search-by attribute is code,
        // this gives vendor.code.
        AttributePath left = (_left == null) ? new AttributePath() : _left;
        return left.append(attribute);
    }

    //--------------------------------------------------------------------------------------
    // Names

    /**
     * @return the full names of the attributes joined by dots, such as "vendor.name".
     */
    public String getFullName()
    {
        StringBuffer sb = new StringBuffer();
        for (Attribute attribute : getAttributes())
        {
            if (sb.length() > 0)
            {
                sb.append(".");
            }
            sb.append(attribute.getFullName());
        }
        return sb.toString();
    }

    public String getName()
    {
        // Like the other methods that ask the right end, this throws NullPointerException on the
        // root.
        return _right.getName();
    }

    /**
     * @param displayLabels true for the labels of the attributes, false for their names as the
     *            persistence service navigates them
     * @return the attributes joined by dots
     */
    public String toString(boolean displayLabels)
    {
        StringBuffer sb = new StringBuffer();
        for (Attribute attribute : getAttributes())
        {
            if (sb.length() > 0)
            {
                sb.append(".");
            }
            sb.append(attribute.toString(displayLabels));
        }
        return sb.toString();
    }

    @Override
    public String toString()
    {
        return toString(true);
    }

    /**
     * @return the column labels of the attributes joined by dots, which tells apart attributes
     *         with the same label reached through different paths.
     */
    public Message getFullNameDisplay()
    {
        Message display = null;
        for (Attribute attribute : getAttributes())
        {
            // Stays null for the root, which has no attribute to label.
            display = (display == null) ? attribute.getColumnLabel() : display.append(".").append(attribute.getColumnLabel());
        }
        return display;
    }

    public Message getFormLabel()
    {
        return _right.getFormLabel();
    }

    public Message getColumnLabel()
    {
        return _right.getColumnLabel();
    }

    public Message getDescription()
    {
        return _right.getDescription();
    }

    /**
     * The declaring object of the first attribute, the object the path starts from.
     */
    public BusinessObjectDefinition<? extends Persistent> getDeclaredBy()
    {
        Attribute root = getRootAttribute();
        return (root == null) ? null : root.getDeclaredBy();
    }

    public BusinessObjectDefinition<? extends Persistent> getLastDeclaredBy()
    {
        return _right.getLastDeclaredBy();
    }

    @Override
    public boolean equals(Object that)
    {
        if (that instanceof Attribute)
        {
            Attribute thatAttr = (Attribute) that;
            // Equal to any attribute, whether a path or not, with the same starting object and
            // full name. hashCode uses the same two parts.
            return ObjectUtil.equals(getDeclaredBy(), thatAttr.getDeclaredBy()) && ObjectUtil.equals(getFullName(), thatAttr.getFullName());
        }
        return false;
    }

    /**
     * Built as for an attribute definition, so equal attributes hash alike.
     */
    @Override
    public int hashCode()
    {
        StringBuffer sb = new StringBuffer();
        // Only the root has no declaring object; its hash is that of its empty full name.
        if (getDeclaredBy() != null)
        {
            sb.append(getDeclaredBy().getClassName() + ".");
        }
        sb.append(getFullName());
        return sb.toString().hashCode();
    }

    //--------------------------------------------------------------------------------------
    // What the path is, mostly that of its right end

    /**
     * True when any attribute of the path is a collection, as the path then leads to several
     * values; a count at the end gives one number.
     */
    public boolean isCollection()
    {
        // Only the right end is checked for an operator, so a count ending the path yields one
        // value even over collections.
        if (_right instanceof AttributeOperator)
        {
            return false;
        }
        for (Attribute attribute : getAttributes())
        {
            if (attribute.isCollection())
            {
                return true;
            }
        }
        return false;
    }

    /**
     * True when every attribute the persistence service has to navigate is mapped.
     */
    public boolean isMapped()
    {
        for (Attribute attribute : getAttributes())
        {
            // Operators such as COUNT are not navigated, so they need no mapping.
            if (!(attribute instanceof AttributeOperator) && !attribute.isMapped())
            {
                return false;
            }
        }
        return true;
    }

    public boolean isAllowed()
    {
        for (Attribute attribute : getAttributes())
        {
            if (!attribute.isAllowed())
            {
                return false;
            }
        }
        return true;
    }

    public boolean isViewable()
    {
        for (Attribute attribute : getAttributes())
        {
            if (!attribute.isViewable())
            {
                return false;
            }
        }
        return true;
    }

    /**
     * Only the attribute of a one-attribute path can be part of the key of the object the path
     * starts from.
     */
    public boolean isPartOfKey()
    {
        // For a.b this is always false, even when b is part of its own object's key.
        return ((_left == null) || _left.isRoot()) && _right.isPartOfKey();
    }

    public int getPartOfKeySequence()
    {
        return _right.getPartOfKeySequence();
    }

    public Type getType()
    {
        return _right.getType();
    }

    public MappingType getMappingType()
    {
        return _right.getMappingType();
    }

    public String getMapping()
    {
        return _right.getMapping();
    }

    public String getInverse()
    {
        return _right.getInverse();
    }

    public Format getFormat()
    {
        return _right.getFormat();
    }

    public Object getDefault()
    {
        return _right.getDefault();
    }

    public int getEditAllSetting()
    {
        return _right.getEditAllSetting();
    }

    public BaseAlignment getPreferredAlignment()
    {
        return _right.getPreferredAlignment();
    }

    public int getSize()
    {
        return _right.getSize();
    }

    public int getPrecision()
    {
        return _right.getPrecision();
    }

    public String getValidationReferenceCategory()
    {
        return _right.getValidationReferenceCategory();
    }

    public ObjectQuery<? extends Persistent> getValidationQuery()
    {
        return _right.getValidationQuery();
    }

    public String getValidationSQL()
    {
        return _right.getValidationSQL();
    }

    public ArrayList<ValidationValue> getValidationValues()
    {
        return _right.getValidationValues();
    }

    public boolean isEager()
    {
        return _right.isEager();
    }

    public boolean isEditable()
    {
        return _right.isEditable();
    }

    public boolean isRequired()
    {
        return _right.isRequired();
    }

    public boolean isNumeric()
    {
        return _right.isNumeric();
    }

    public boolean isCurrency()
    {
        return _right.isCurrency();
    }

    public boolean isBoolean()
    {
        return _right.isBoolean();
    }

    public boolean isDate()
    {
        return _right.isDate();
    }

    public boolean isSortable()
    {
        return _right.isSortable();
    }

    public boolean isSortable(AttributeDefinition parent)
    {
        return _right.isSortable(parent);
    }

    public boolean isSearchable()
    {
        return _right.isSearchable();
    }

    public void setSearchable(boolean newFlag)
    {
        _right.setSearchable(newFlag);
    }

    public boolean isCustom()
    {
        return _right.isCustom();
    }

    public Message getDisplayValue(Object value)
    {
        return _right.getDisplayValue(value);
    }

    public boolean isSettable()
    {
        return _right.isSettable();
    }

    public boolean isExternallyUpdatable()
    {
        return _right.isExternallyUpdatable();
    }

    public boolean isDerived()
    {
        return _right.isDerived();
    }

    /**
     * The attributes the right end is derived from, on this path.
     */
    public List<Attribute> getAttributesDerivedFrom()
    {
        List<Attribute> attributes = new ArrayList<Attribute>();
        // Each attribute is moved onto this path's left, so the derived-from attributes are
        // reached from the same start as the path.
        for (Attribute attribute : _right.getAttributesDerivedFrom())
        {
            attributes.add(relativeToLeft(attribute));
        }
        return attributes;
    }

    public boolean isCalculated()
    {
        return _right.isCalculated();
    }

    public DateResolution getDateResolution()
    {
        return _right.getDateResolution();
    }

    /**
     * The right end calculates its value on the object this path's left leads to.
     */
    public Object getCalculatedValue(AttributePath path, Persistent object)
    {
        // The right end is given this path's left, which leads to the object it calculates on.
        // That left may be null for a one-attribute path.
        return _right.getCalculatedValue(_left, object);
    }

    public Expression getCalculatedExpression(AttributePath path, Object value)
    {
        // Like getCalculatedValue, the expression is built on this path's left, not on the path
        // passed in.
        return _right.getCalculatedExpression(_left, value);
    }

    public boolean supportsDatabaseSort()
    {
        return _right.supportsDatabaseSort();
    }

    public boolean isUpperCase()
    {
        return _right.isUpperCase();
    }

    public Integer getRangeMin()
    {
        return _right.getRangeMin();
    }

    public Integer getRangeMax()
    {
        return _right.getRangeMax();
    }

    public Integer getMinLength()
    {
        return _right.getMinLength();
    }

    public Expression getRowLevelSecurityQuery()
    {
        return _right.getRowLevelSecurityQuery();
    }

    public boolean isMultiSelect()
    {
        return _right.isMultiSelect();
    }

    public ControlType getDefaultControlType()
    {
        return _right.getDefaultControlType();
    }

    public FormControl createDefaultControl()
    {
        return _right.createDefaultControl();
    }

    public FormControl createControl(ControlType controlType)
    {
        return _right.createControl(controlType);
    }

    //--------------------------------------------------------------------------------------
    // Attributes the right end names, on this path

    public Attribute getSearchByAttribute()
    {
        // Null when the right end names none; relativeToLeft passes null through.
        return relativeToLeft(_right.getSearchByAttribute());
    }

    public Attribute getSortByAttribute()
    {
        return relativeToLeft(_right.getSortByAttribute());
    }

    public Attribute getCurrencyAttribute()
    {
        return relativeToLeft(_right.getCurrencyAttribute());
    }

    public Attribute getCurrencyDateAttribute()
    {
        return relativeToLeft(_right.getCurrencyDateAttribute());
    }
}
