package com.jalvolio.metadata;

import com.jalvolio.or.Persistent;
import com.jalvolio.or.expression.Expression;

import java.util.ArrayList;
import java.util.List;

/**
 * Specifies what attributes can be used in the access criteria definition for a given attribute
 * 
 */
public class AccessCriteriaDefinition
{
    /**
     * Holds, for one business object, which attributes may carry access criteria and the default
     * criteria expression for custom attributes.
     */
    private boolean _allowForCustomAttributes;
    private Expression _defaultExpression;
    private List<Attribute> _allowedAttributes;

    /**
     * 
     * @param allowAccessCriteriaForCustomAttributes
     * @param accessCriteriaAllowedAttributes
     * @param defaultExpression
     */
    public AccessCriteriaDefinition(boolean allowAccessCriteriaForCustomAttributes, List<Attribute> accessCriteriaAllowedAttributes, Expression defaultExpression)
    {
        _allowForCustomAttributes = allowAccessCriteriaForCustomAttributes;
        _allowedAttributes = accessCriteriaAllowedAttributes;
        _defaultExpression = defaultExpression;
    }

    /**
     * Check if access criteria is allowed for the attribute
     * @param attribute
     * @return
     */
    public boolean isAccessCriteriaAllowed(AttributeDefinition attribute)
    {
        // Base and pseudo attributes are allowed only when listed explicitly; any other attribute
        // uses the single custom-attribute flag.
        if (attribute.isBase() || attribute instanceof PseudoAttributeDefinition)
        {
            return _allowedAttributes.contains(attribute);
        }
        return _allowForCustomAttributes;
    }
    
    /**
     * 
     * @return _allowForCustomAttributes
     */
    public boolean isAllowedForCustomAttributes()
    {
        return _allowForCustomAttributes;
    }
    
    /**
     * Get default access criteria expression
     * @param attribute
     * @return
     */
    public Expression getDefaultAccessCriteriaExpression(AttributeDefinition attribute)
    {
        // Only non-base attributes get the default expression; base attributes always get null.
        if (!attribute.isBase())
        {
            return _defaultExpression;
        }
        return null;
    }
    
    /**
     * Check if attribute is allowed based on the access criteria and given object
     * @param attribute
     * @param object
     * @return boolean
     */
    public boolean isAttributeAllowedBasedOnAccessCriteria(AttributeDefinition attribute, Persistent object)
    {
        // Returns true when there is no attribute or it may not take criteria; returns false when
        // it may but has no criteria query; with criteria set and no object it returns true.
        if (attribute == null || !attribute.getDeclaredBy().isAccessCriteriaAllowed(attribute))
        {
            return true;
        }
        Expression accessCriteriaExpr = attribute.getAccessCriteriaQuery();
        if (accessCriteriaExpr == null)
        {
            return false;
        }
        if (object == null)
        {
            return true;
        }
        BusinessObjectDefinition<? extends Persistent> bod = attribute.getDeclaredBy();
        // Each pseudo attribute not already defined is added to the shared definition and given a
        // value on the object for evaluation, then removed afterwards.
        List<PseudoAttributeDefinition> pseudoAttributes = bod.getPseudoAttributes();
        List<PseudoAttributeDefinition> addedPseudoAttributes = new ArrayList<PseudoAttributeDefinition>();
        if (pseudoAttributes != null)
        {
            for (PseudoAttributeDefinition pseudoAttribute : pseudoAttributes)
            {
                // make sure the attribute is not already defined as an extension
                if (!bod.isAttributeDefined(pseudoAttribute.getName()))
                {
                    bod.addAttribute(pseudoAttribute);
                    addedPseudoAttributes.add(pseudoAttribute);
                    object.setPseudoAttributeValue(pseudoAttribute, attribute);
                }
            }
        }
        try
        {
            return accessCriteriaExpr.evaluate(object);
        }
        finally
        {
            for (PseudoAttributeDefinition pseudoAttribute : addedPseudoAttributes)
            {
                // Only the pseudo attributes added above are removed, also when evaluate throws;
                // one skipped because an attribute of that name already existed stays.
                bod.removeAttribute(pseudoAttribute);
            }
        }
    }
}
