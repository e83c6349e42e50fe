package com.jalvolio.service;

import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.expression.Expression;

import java.util.List;
import java.util.Map;

/**
 * Given a set of attribute names and user-specified string values, find 
 * {@link Persistent} objects that match. The attributes are attributes of a 
 * {@link BusinessObjectDefinition}. The user-specified string values 
 * will be {@link AttributeType#toValue converted} to the appropriate type for 
 * each attribute. 
 */
public class ObjectLocator {

    private BusinessObjectDefinition<? extends Persistent> _bod;
    private Map<String, String> _locatorValues;
    
    /**
     * Initialize an {@link ObjectLocator}.
     */
    public ObjectLocator(BusinessObjectDefinition<? extends Persistent> bod, 
        Map<String, String> locatorValues) {
        _bod = bod;
        _locatorValues = locatorValues;
    }
    
    /**
     * Return the {@link Persistent} objects that match this 
     * {@link ObjectLocator}, if any.
     */
    public List<Persistent> findObjects() {
        Expression expr = null;

        // Every entry is ANDed into one equality filter; an empty map adds no filter, so the query
        // returns every row the row-level security allows.
        for (String attributeName : _locatorValues.keySet()) {
            String stringValue = _locatorValues.get(attributeName);
            // A blank value is rejected rather than skipped, so a caller can't widen the match by
            // leaving a field empty.
            if (stringValue == null || stringValue.trim().length() == 0) {
                throw new RMRuntimeException("No value specified for '" + 
                    attributeName + "'");
            }
            Attribute attribute = _bod.getAttribute(attributeName);
            // Each string is converted by the attribute's own type before comparison, so "42"
            // matches a numeric attribute as a number.
            Object value = attribute.getType().toValue(stringValue);
            Expression subExpr = attribute.isEqualTo(value);
            if (expr == null) {
                expr = subExpr;
            } else {
                expr = expr.and(subExpr);
            }
        }        
        // Row-level security is always the base query; the locator values only narrow it further.
        ObjectQuery q = _bod.getRowLevelSecurity();
        if (expr != null) {
            q = q.and(expr);
        }
        return q.execute();
    }
    
}
