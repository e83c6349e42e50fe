package com.jalvolio.batch.generic;

import com.jalvolio.metadata.Attribute;

/**
 * A LookupAttribute simply holds the specification of which Attributes to use to perform a
 * Lookup (correlation) when a BatchJob is processing input rows.
 * 
 */
public class LookupAttribute
{
    /** The attribute whose values are contained in the rows of the input data */
    private Attribute _rowAttribute;

    /** The attribute to use to perform a Lookup */
    private Attribute _lookupAttribute;

    /** Whether or not null values from the input data should be ignored in the lookup expression */
    private boolean _ignoreNullInLookupExpression;


    /**
     * Constructor.
     * 
     * @param rowAttribute
     *            the attribute whose values are contained in the rows of the input data
     */
    public LookupAttribute(Attribute rowAttribute)
    {
        // The same attribute serves as both the input column and the lookup key.
        this(rowAttribute, rowAttribute);
    }


    /**
     * Constructor. By default, null values from the input data are ignored in the lookup
     * expression.
     * 
     * @param rowAttribute
     *            the attribute whose values are contained in the rows of the input data
     * @param lookupAttribute
     *            the attribute to use to perform a Lookup
     */
    public LookupAttribute(Attribute rowAttribute, Attribute lookupAttribute)
    {
        this(rowAttribute, lookupAttribute, true);
    }


    /**
     * Constructor.
     * 
     * @param rowAttribute
     *            the attribute whose values are contained in the rows of the input data
     * @param lookupAttribute
     *            the attribute to use to perform a Lookup
     * @param ignoreNullInLookupExpression
     *            whether or not null values from the input data should be ignored in the lookup
     *            expression
     */
    public LookupAttribute(
        Attribute rowAttribute, Attribute lookupAttribute, boolean ignoreNullInLookupExpression)
    {
        _rowAttribute = rowAttribute;
        _lookupAttribute = lookupAttribute;
        _ignoreNullInLookupExpression = ignoreNullInLookupExpression;
    }


    public Attribute getRowAttribute()
    {
        return _rowAttribute;
    }


    public Attribute getLookupAttribute()
    {
        return _lookupAttribute;
    }


    public boolean shouldIgnoreNullInLookupExpression()
    {
        return _ignoreNullInLookupExpression;
    }
    
    
    
    /**
     * Leaves out the ignore-null flag, so two instances that differ only in that flag print
     * identically.
     */
    @Override
    public String toString()
    {
        return "LookupAttribute(" + _rowAttribute + ", " + _lookupAttribute + ")";
    }
}
