/*
 * Finds persistent objects of one business-object type whose attributes equal the given string
 * values. Each value is converted by its attribute's type and turned into an equality test, and
 * the tests are ANDed onto the type's row-level security query before it runs.
 */
package com.jalvolio.service;

import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.expression.Expression;

import java.util.List;
import java.util.Map;

public class ObjectLocator {

	private BusinessObjectDefinition<? extends Persistent> _bod;
	private Map<String,String> _locatorValues;
	
	public ObjectLocator(BusinessObjectDefinition<? extends Persistent> bod, Map<String,String> locatorValues) {
		_bod = bod;
		_locatorValues = locatorValues;
	}
	
	@SuppressWarnings("unchecked")
	public List<Persistent> findObjects() {
		Expression expr = null;
		for (String attributeName : _locatorValues.keySet()) {
			String stringValue = _locatorValues.get(attributeName);
			// A null or blank value stops the search with an error instead of matching empty.
			if (stringValue == null || stringValue.trim().length() == 0) {
				throw new RMRuntimeException("No value specified for '" + attributeName + "'");
			}
			
			Attribute attribute = _bod.getAttribute(attributeName);
			Object value = attribute.getType().toValue(stringValue);
			Expression subExpr = attribute.isEqualTo(value);
			
			if (expr == null) {
				expr = subExpr;
			} else {
				expr = expr.and(subExpr);
			}
		}

		ObjectQuery q = _bod.getRowLevelSecurity();
		// With an empty map the security query runs alone, returning everything it allows.
		if (expr != null) {
			q = q.and(expr);
		}
		
		return q.execute();
	}
}
