package com.jalvolio.or.expression;

import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.AttributeDefinition;
import com.jalvolio.metadata.AttributePath;
import com.jalvolio.or.Persistent;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;

/**
 * Defines an expression used to query against a collection (OneToMany or ManyToMany) attribute
 */
class CollectionExpression extends Expression {
	/**
	 * Standard constructor
	 */
	CollectionExpression(Attribute collectionAttribute, Operator operator, Expression expressionToEvaluate) {
		super(collectionAttribute, operator, expressionToEvaluate);
		ArrayList<Attribute> attributes = new ArrayList<Attribute>();
		if (collectionAttribute instanceof AttributePath) {
			attributes.addAll(((AttributePath)collectionAttribute).getAttributes());
		} else if (collectionAttribute instanceof AttributeDefinition) {
			attributes.add(collectionAttribute);
		} else {
			throw new IllegalArgumentException("Unexpected attribute type: " + collectionAttribute.getClass().getName());
		}
		
		int numCollections = 0;
		for (Attribute attribute : attributes) {
			if (attribute.isCollection()) {
				numCollections++;
			}
		}
		
		// The path may cross only one collection, and the next check requires it to be the final
		// step.
		if (numCollections != 1) {
			throw new RMRuntimeException("Expecting exactly one collection but found " + numCollections + ": " + collectionAttribute);
		}
		
		if (!attributes.get(attributes.size() - 1).isCollection()) {
			throw new RMRuntimeException("Expecting last element to be a collection: " + collectionAttribute);
		}
		
		// For sum operators the inner expression must itself be a sum with a numeric attribute on
		// the left and a Number on the right; evaluate reads both.
		if (operator.isSum()) {
			
			if (!expressionToEvaluate.getOperator().isSum()) {
				throw new RMRuntimeException();
			}
			
			if (expressionToEvaluate.getLeft() == null) {
				throw new RMRuntimeException("ExpressionToEvaluate must specify a numeric attribute, got null instead!");
			}
			
			if (!(expressionToEvaluate.getLeft() instanceof Attribute)) {
				throw new RMRuntimeException("ExpressionToEvaluate must specify a numeric attribute, got a " + expressionToEvaluate.getLeft().getClass().getName() + ", instead!");
			}
			
			Attribute attr = (Attribute) expressionToEvaluate.getLeft();
			if (!attr.isNumeric()) {
				throw new RMRuntimeException("ExpressionToEvaluate must specify a numeric attribute, got a " + attr.getType().getName() + ", instead!");				
			}
			
			if (expressionToEvaluate.getRight() == null) {
				throw new RMRuntimeException("ExpressionToEvaluate right can not be null!");
			}
			
			if (!(expressionToEvaluate.getRight() instanceof Number)) {
				throw new RMRuntimeException("ExpressionToEvaluate right side is not a number, it's a " + expressionToEvaluate.getRight().getClass().getName() + "!");
			}

		} else {
			// Outside the sum operators, only the any, all and none forms can be evaluated here.
			if (
				(operator != Operator.ANY_EQUAL_TO) &&			// At least one object must match
				(operator != Operator.ALL_EQUAL_TO) &&			// All objects must match
				(operator != Operator.NONE_EQUAL_TO)) {			// None of the objects can match
				throw new IllegalArgumentException("Expecting ANY_EQUAL_TO or ALL_EQUAL_TO or NON_EQUAL_TO or SUM_EQUAL_TO operator but got " + operator + ", instead!");
			}
		}
	}

	/**
	 * @see com.jalvolio.or.expression.Expression#evaluate(com.jalvolio.or.Persistent, boolean)
	 */
	protected boolean evaluate(Persistent object, boolean createExpressionToEvaluate) {
		// Only direct evaluation against a loaded object is supported.
		if (createExpressionToEvaluate) {
			throw new RMRuntimeException();
		}

		Attribute collectionAttribute = (Attribute) getLeft();
		Object value = object.getValue(collectionAttribute);
		if (value != null && !(value instanceof Collection)) {
			throw new RMRuntimeException("Expecting " + collectionAttribute + " to return a collection, got a " + value.getClass().getName() + ", instead!");
		}
		
		Operator operator = getOperator();
		
		// The right of the expression is another expression that can be evaluated directly against an object in the collection.  For the case
		// where IS_NULL is supplied, we have a special case and can immediately return
		Expression expression = (Expression) getRight();
		// ANY_EQUAL_TO with IS_NULL is true when the collection is null or empty, and false
		// otherwise, without looking at the elements.
		if (operator == Operator.ANY_EQUAL_TO && expression.getOperator() == Operator.IS_NULL) {
			if (value == null || ((Collection)value).isEmpty()) {
				return true;
			} else {
				return false;
			}
		}
		
		// Our collection is being compared to another collection. We now need to eval the statement
		// against each element in the list and accumulate the result
		
		// If there is no value for the collection then it can not equal anything
		if (value == null) {
			// A null collection fails every other operator, including NONE_EQUAL_TO and
			// ALL_EQUAL_TO.
			return false;
		}
		
		// Keep track of our result
		boolean result = false;
		
		// NONE_EQUAL_TO is the same as ALL_EQUAL_TO except that the result will be the exact opposite
		if (operator == Operator.ALL_EQUAL_TO || operator == Operator.NONE_EQUAL_TO) {
			// All and none start true and only turn false on a deciding element, so an empty
			// collection yields true for both and false for ANY_EQUAL_TO.
			result = true;
		}
		
		// Keeps track of the sum if we are doing a sum operation
		BigDecimal sum = BigDecimal.ZERO;
		
		// Iterate through our collection of values, testing each one
		for (Object element : (Collection)value) {
			
			// If it's a SUM operator we add up each value in the collection and then test the resulting sum to
			// determine if this collection should be included in the search results
			if(operator.isSum()) {
				
				// Null elements and null attribute values add nothing to the sum.
				if (element == null) {
					continue;
				}
				
				if (element instanceof Persistent) {
					Object elementValue;
					if (expression.getLeft() == null) {
						throw new RMRuntimeException("Expecting a non-null attribute on the left in order to evaluate " + this);
					}
					
					if (!(expression.getLeft() instanceof Attribute)) {
						throw new RMRuntimeException("Expecting an attribute on the left, got a " + expression.getLeft().getClass().getName() + ", instead!");
					}
					
					elementValue = ((Persistent)element).getValue((Attribute)expression.getLeft());
					if (elementValue != null) {
						// The value is parsed from its string form, so an attribute whose text is
						// not a number throws NumberFormatException.
						sum = sum.add(new BigDecimal(elementValue.toString()));
					}
				} else {
					sum = sum.add(new BigDecimal(element.toString()));
				}
				
				// Sum operators never reach the per-element match logic below.
				continue;
			}
			
			// Evaluate the element against the expression
			boolean elementResult = false;
			
			if (element instanceof Persistent) {
				elementResult = expression.evaluate((Persistent)element, createExpressionToEvaluate);
			} else {
				elementResult = expression.evaluateAgainstValue(element);
			}
			
			// For NONE_EQUAL_TO with NOT_STARTS_WITH, an element that fails the inner test makes
			// the whole result false; one that passes is skipped.
			if (operator == Operator.NONE_EQUAL_TO && expression.getOperator() == Operator.NOT_STARTS_WITH) {
				// None of the elements should match the NOT_STARTS_WITH and the
				// NOT_STARTS_WITH operator is an "all" operator so here we are checking
				// that no element matches the "all" criteria, which means returning
				// the opposite value from what the operator check gave us.
				if (elementResult) {
					continue;
				}
				result = false; // Break out - we're done
				break;
			
			} else if (operator == Operator.NONE_EQUAL_TO && elementResult) {
				// Our final result will be exactly the opposite of the normal ALL_EQUAL_TO operator
				result = false;
				break;
			}
			
			else if (operator == Operator.ANY_EQUAL_TO && elementResult) {
				result = true;
				break;
			}
			
			else if (operator == Operator.ALL_EQUAL_TO && !elementResult) {
				result = false;
				break;
			}
		}
		
		if (operator.isSum()) {
			BigDecimal sumWeAreLookingFor = new BigDecimal(expression.getRight().toString());
			if (operator == Operator.SUM_EQUAL_TO) {
				// Sums are decimals, so 0.1 + 0.2 equals 0.3.
				result = (sum.compareTo(sumWeAreLookingFor) == 0);
			} else if (operator == Operator.SUM_GREATER_THAN) {
				result = (sum.compareTo(sumWeAreLookingFor) > 0);
			} else if (operator == Operator.SUM_GREATER_THAN_OR_EQUAL_TO) {
				result = (sum.compareTo(sumWeAreLookingFor) >= 0);
			} else if (operator == Operator.SUM_LESS_THAN) {
				result = (sum.compareTo(sumWeAreLookingFor) < 0);
			} else if (operator == Operator.SUM_LESS_THAN_OR_EQUAL_TO) {
				result = (sum.compareTo(sumWeAreLookingFor) <= 0);
			} else {
				throw new RMRuntimeException();
			}
		}

		return result;
	}

	
	// -------------------------------------------------------------------------
	// ---------------------- UNSUPPORTED OPERATIONS ---------------------------
	// -------------------------------------------------------------------------

	/**
	 * @see com.jalvolio.or.expression.Expression#toXML()
	 */
	public String toXML() {
		// Collection expressions are built only through the constructor; these builder and XML
		// methods always throw.
		throw new UnsupportedOperationException();
	}

	/**
	 * @see com.jalvolio.or.expression.Expression#contains(java.lang.String)
	 */
	public Expression contains(String query) {
		throw new UnsupportedOperationException();
	}

	/**
	 * @see com.jalvolio.or.expression.Expression#endsWith(java.lang.String)
	 */
	public Expression endsWith(String query) {
		throw new UnsupportedOperationException();
	}
	
	/**
	 * @see com.jalvolio.or.expression.Expression#isAfter(java.util.Date)
	 */
	public Expression isAfter(Date date) {
		throw new UnsupportedOperationException();
	}

	/**
	 * @see com.jalvolio.or.expression.Expression#isBefore(java.util.Date)
	 */
	public Expression isBefore(Date date) {
		throw new UnsupportedOperationException();
	}

	/**
	 * @see com.jalvolio.or.expression.Expression#isEqualTo(java.lang.Object)
	 */
	public Expression isEqualTo(Object value) {
		throw new UnsupportedOperationException();
	}

	/**
	 * @see com.jalvolio.or.expression.Expression#isEqualToIgnoreCase(java.lang.Object)
	 */
	public Expression isEqualToIgnoreCase(Object value) {
		throw new UnsupportedOperationException();
	}
	
	/**
	 * @see com.jalvolio.or.expression.Expression#isGreaterThan(java.lang.Object)
	 */
	public Expression isGreaterThan(Object value) {
		throw new UnsupportedOperationException();
	}

	/**
	 * @see com.jalvolio.or.expression.Expression#isGreaterThanOrEqualTo(java.lang.Object)
	 */
	public Expression isGreaterThanOrEqualTo(Object value) {
		throw new UnsupportedOperationException();
	}

	/**
	 * @see com.jalvolio.or.expression.Expression#isLessThan(java.lang.Object)
	 */
	public Expression isLessThan(Object value) {
		throw new UnsupportedOperationException();
	}

	/**
	 * @see com.jalvolio.or.expression.Expression#isLessThanOrEqualTo(java.lang.Object)
	 */
	public Expression isLessThanOrEqualTo(Object value) {
		throw new UnsupportedOperationException();
	}

	/**
	 * @see com.jalvolio.or.expression.Expression#isNotEqualTo(java.lang.Object)
	 */
	public Expression isNotEqualTo(Object value) {
		throw new UnsupportedOperationException();
	}

	/**
	 * @see com.jalvolio.or.expression.Expression#isNotNull()
	 */
	public Expression isNotNull() {
		throw new UnsupportedOperationException();
	}

	/**
	 * @see com.jalvolio.or.expression.Expression#isNull()
	 */
	public Expression isNull() {
		throw new UnsupportedOperationException();
	}
	
	/**
	 * @see com.jalvolio.or.expression.Expression#not()
	 */
	public Expression not() {
		throw new UnsupportedOperationException();
	}
	
	/**
	 * @see com.jalvolio.or.expression.Expression#replace(java.lang.String, java.lang.String)
	 */
	public Expression replace(String replace, String with) {
		throw new UnsupportedOperationException();
	}
	
	/**
	 * @see com.jalvolio.or.expression.Expression#startsWith(java.lang.String)
	 */
	public Expression startsWith(String query) {
		throw new UnsupportedOperationException();
	}
	
	/**
	 * @see com.jalvolio.or.expression.Expression#substring(int, int)
	 */
	public Expression substring(int start, int end) {
		throw new UnsupportedOperationException();
	}
}
