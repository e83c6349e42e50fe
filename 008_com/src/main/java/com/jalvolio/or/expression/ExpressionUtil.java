package com.jalvolio.or.expression;

import com.jalvolio.currency.CurrencyAmount;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.log.Logger;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.SimpleType;
import com.jalvolio.metadata.Type;
import com.jalvolio.or.Persistent;
import com.jalvolio.util.StringUtil;
import com.jalvolio.xml.Element;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Utility for dealing with expressions as stored by the server. Regular
 * expressions contain no extra information about properties of configurable
 * items.
 */
public class ExpressionUtil {
	private static final Logger s_log = Logger.getLogger(ExpressionUtil.class.getName());

	// singleton instance of this class
	private static ExpressionUtil s_instance = new ExpressionUtil();

	/**
	 * @return the ExpressionUtil
	 */
	public static ExpressionUtil getInstance() {
		return s_instance;
	}

	/**
	 * Protected so that the class can be subclassed
	 */
	protected ExpressionUtil() {}

	/**
	 * Attempt to retrieve the left side of the expression
	 * @param bodOrBaseForm either a business object definition for filter
	 * expressions or a base form for controlGroup expressions
	 * @param runtimeParameters Collection of runtime parameters for the
	 * expression
	 * @param leftNode the left node for the expression
	 * @return the left node, may be null
	 * @throws InvalidExpressionException 
	 */
	protected Object getLeft(Object bodOrBaseForm, List<RuntimeParameter> runtimeParameters, Element leftNode)
		throws InvalidExpressionException {
		Object left = null;
		String attributeName = leftNode.getText();
		// check to see if this refers to a runtime parameter
		if (attributeName.startsWith("@")) {
			for (Iterator<RuntimeParameter> iterator = runtimeParameters.iterator(); iterator.hasNext();) {
				RuntimeParameter parameter = iterator.next();
				if (parameter.getName().equals(attributeName)) {
					left = parameter;
					break;
				}
			}
			if (left == null) {
				// it could be that the runtime parameter doesn't
				// exist. Should we allow this?
				s_log.warn(Message.IS_NOT_A_VALID_RUNTIME_PARAMETER.args(attributeName).getUnTranslatedText());
			}
		}

		// otherwise look the attribute up, mapping the "billFormat" name
		// to "invoiceFormatString"
		if (left == null) {
			// The name "billFormat" is matched ignoring case and looked up as
			// "invoiceFormatString".
			if (attributeName.equalsIgnoreCase("billFormat")) {
				attributeName = "invoiceFormatString";
			}
			// The cast assumes a business object definition; the component subclass overrides this
			// method for forms.
			left = ((BusinessObjectDefinition) bodOrBaseForm).getAttribute(attributeName);
		}
		return left;
	}

	/**
	 * Attempt to figure out the specific TypeSemantics for the specified left
	 * Node.
	 * @param left the object for the left node
	 * @param leftNode the left node element
	 * @return the type, may return null
	 */
	protected Type getType(Object left, Element leftNode) {
		Type attributeType = null;
		if (left instanceof Attribute) {
			attributeType = ((Attribute) left).getType();
		} else if (left instanceof RuntimeParameter) {
			attributeType = ((RuntimeParameter) left).getType();
		}
		return attributeType;
	}

	/**
	 * Create the ExpressionInstance
	 */
	protected Expression createExpressionInstance(Object left, Operator operator, Object right, Element leftNode) {
		return new Expression(left, operator, right);
	}

	/**
	 * Create an expression object from the specified expression node
	 * @param bodOrBaseForm either a business object definition for filter
	 * expressions or a base form for controlGroup expressions
	 * @param runtimeParameters Collection of runtime parameters for the
	 * expression
	 * @param expressionNode left, operator, right node of an expression
	 * @return an expression instance
	 * @exception InvalidExpressionException when parsing problems arise
	 */
	public static Expression createExpression(Object bodOrBaseForm, List<RuntimeParameter> runtimeParameters,
		Element expressionNode) throws InvalidExpressionException {
		return getInstance().createExpressionInternal(bodOrBaseForm, runtimeParameters, expressionNode);
	}

	/**
	 * Create an expression object from the specified expression node
	 * @param bodOrBaseForm either a business object definition for filter
	 * expressions or a base form for controlGroup expressions
	 * @param runtimeParameters Collection of runtime parameters for the
	 * expression
	 * @param expressionNode left, operator, right node of an expression
	 * @return an expression instance
	 * @exception InvalidExpressionException when parsing problems arise
	 */
	protected Expression createExpressionInternal(Object bodOrBaseForm, List<RuntimeParameter> runtimeParameters,
		Element expressionNode) throws InvalidExpressionException {
		// No children means an empty expression and returns null. Any other count except 3 (l,
		// operator, r) is rejected.
		if (expressionNode.getChildCount() == 0) {
			// this is an empty expression, null is valid
			return null;
		} else if (expressionNode.getChildCount() != 3) {
			throw new InvalidExpressionException(MessageAdministration.EXPECTING_EXPRESSION_NODE_TO_HAVE_3_CHILD_EXPRESSIONS_BUT_IT_HAS.args(
				expressionNode.getChildCount(), expressionNode).getTranslatedText());
		}

		try {
			Element leftNode = expressionNode.getChild(0);
			Object left = null;
			if (!leftNode.getName().equals("l")) {
				throw new InvalidExpressionException("Expecting left node to have a node name of 'l' but found '"
					+ leftNode.getName() + "', instead: " + leftNode);
			}
			if (leftNode.hasChildren()) {
				// make sure that there is only one child
				if (leftNode.getChildCount() != 1) {
					throw new InvalidExpressionException("Expecting left node to have exactly one child, found "
						+ leftNode.getChildCount() + ", instead: " + leftNode);
				}
				// a left node can be another expression
				Element leftExpr = leftNode.getChild(0);
				// A nested left is parsed recursively with the same form and parameters.
				left = createExpressionInternal(bodOrBaseForm, runtimeParameters, leftExpr);
			} else {
				left = getLeft(bodOrBaseForm, runtimeParameters, leftNode);
			}

			Element operatorNode = expressionNode.getChild(1);
			Operator operator = Operator.decode(operatorNode.getText());
			// make sure we have the equivalent operator if left is a collection
			if (isLeftCollection(left, leftNode) && !operator.isAll() && !operator.isAny() && !operator.isNone()
					&& !operator.equals(Operator.IN) && !operator.equals(Operator.IN_IGNORE_CASE)) {
				// Collection lefts get the collection form of the operator, except all, any, none,
				// IN and IN_IGNORE_CASE, which are kept as they are.
				operator = operator.getEquivalentCollectionOperator();
			}
			// these operators should not have a right node
			if (operator.equals(Operator.IS_NULL) || operator.equals(Operator.IS_NOT_NULL)) {
				// IS_NULL and IS_NOT_NULL return before child 2 is read, so the r node is never
				// checked for them.
				return createExpressionInstance(left, operator, null, leftNode);
			}
			Element rightNode = expressionNode.getChild(2);
			Object right = null;
			if (!rightNode.getName().equals("r")) {
				throw new InvalidExpressionException("Expecting right node to have a node name of 'r' but found '"
					+ rightNode.getName() + "', instead: " + rightNode);
			}
			if (rightNode.hasChildren()) {
				// make sure that there is only one child
				if (rightNode.getChildCount() != 1) {
					throw new InvalidExpressionException("Expecting right node to have exactly one child, found "
						+ rightNode.getChildCount() + ", instead: " + rightNode);
				}
				// a right node can be another expression
				Element rightExpr = rightNode.getChild(0);
				right = createExpressionInternal(bodOrBaseForm, runtimeParameters, rightExpr);
			} else {
				String stringValue = rightNode.getText();
				if (stringValue != null && stringValue.startsWith("@")) {
					for (Iterator iterator = runtimeParameters.iterator(); iterator.hasNext();) {
						RuntimeParameter parameter = (RuntimeParameter) iterator.next();
						if (parameter.getName().equals(stringValue)) {
							right = parameter;
							break;
						}
					}
					if (right == null) {
						s_log.warn("Could not find runtime parameter for " + stringValue);
					}
				}
				if (right == null) {
					// what operators allow for a list?
					if (operator.equals(Operator.IN) || operator.equals(Operator.NOT_IN)
							|| operator.equals(Operator.IN_IGNORE_CASE)) {
						// we are expecting a list for the "IN" or "NOT IN" operator
						stringValue = stringValue.replace("[", "");
						stringValue = stringValue.replace("]", "");
						stringValue = stringValue.replace(", ", ",");
						right = StringUtil.toList(stringValue, ",");
					} else {
						// there should only be this case for multiSelect attributes
						// which will have a Collection as the left-hand-side object
						// run our specialized code method to translate a csvEscapedString to a collection
						if (isLeftMultiSelect(left, leftNode) && operator.isMultiSelect()) {
							// Multi-select values use the CSV-escaped form, so a value can contain
							// commas.
							right = StringUtil.getListFromCsvEscapedString(stringValue);
						} else {
							// try to be smart about the right value. If the
							// left object is an attribute and its type is
							// known, we will be more specific. Otherwise, use
							// the String as the right value
							Type attributeType = getType(left, leftNode);							

							if (attributeType != null) {
								if (attributeType == SimpleType.LIST) {
									right = stringValue;
								} else if (attributeType instanceof BusinessObjectDefinition) {
									// Create a persistent proxy object
									BusinessObjectDefinition bod = (BusinessObjectDefinition) attributeType;
									// A BOD-typed left turns the text into a proxy that holds the
									// parsed key, not the loaded object.
									Serializable key =
										(Serializable) bod.getKeyAttribute().getType().toValue(stringValue);
									right = new PersistentProxy(bod, key);
								} else {
									right = attributeType.toValue(stringValue);
								}
							} else {
								right = stringValue;
							}
						}
					}
					// Check if the left object is a currency attribute. If so cast it as a currency amount proxy
					boolean isLHSCurrency = isLeftCurrency(left, leftNode);
					// Only Number values are wrapped as CurrencyAmount; other values are left
					// unchanged.
					if (isLHSCurrency && !(right instanceof CurrencyAmount)) {
						if (right instanceof Number) {
							// make the right side a CurrencyAmount
							right = new CurrencyAmount((Number) right);
						}
					}

				}
			}
			return createExpressionInstance(left, operator, right, leftNode);
		} catch (Throwable t) {
			if (t instanceof InvalidExpressionException) {
				throw (InvalidExpressionException) t;
			} else {
				throw new InvalidExpressionException(t);
			}
		}
	}

	/**
	 * Return true if the specified left node references a currency object. This
	 * will be used to determine if the right hand value should be cast to a
	 * CurrencyAmount object (only needs to be done in the case of the left
	 * hand side entity being currency
	 * @param left the Object representing the left node of the expression
	 * @param leftNode the left node element
	 * @return true if the left side object is a currency. false otherwise or
	 * if we can't tell
	 */
	protected boolean isLeftCurrency(Object left, Element leftNode) {
		boolean isCurrency = false;
		if (left instanceof Attribute) {
			if (((Attribute) left).isCurrency()) {
				isCurrency = true;
			}
		}
		return isCurrency;
	}

	/**
	 * Return true if the specified left node references a multiSelect object.
	 * This will be used to determine if the right hand value should be cast to
	 * collection object.  This is useful because the client side wants to store 
	 * the right hand value in an expression when the current value of the left
	 * hand side entity is a multiSelect.
	 * @param left the Object representing the left node of the expression
	 * @param leftNode the left node element
	 * @return true if the left side object is a multiSelect.  false otherwise
	 * or if we can't tell
	 */
	protected boolean isLeftMultiSelect(Object left, Element leftNode) {
		boolean isMultiSelect = false;
		if (left instanceof Attribute) {
			if (((Attribute) left).isMultiSelect()) {
				isMultiSelect = true;
			}
		}
		return isMultiSelect;
	}
	
	/**
	 * Return true if the left node is a collection.  This is so that we know
	 * it should be treated like a Collection.
	 * @param left the Object representing the left node of the expression
	 * @param leftNode the left node element
	 * @return true if the left side is a collection and not multiSelect.  
	 * false otherwise
	 */	
	protected boolean isLeftCollection(Object left, Element leftNode) {
		boolean isCollection = false;
		if (left instanceof Attribute) {
			if (((Attribute) left).isCollection() && !((Attribute)left).isMultiSelect()) {
				isCollection = true;
			}
		}
		return isCollection;
	}	

	/**
	 * Create an expression that will match objects whose key is among those in the specified collection of BOD objects.
	 * @param objects the collection of BODs, should have same definition
	 * @return the Expression or null if the list is null or empty
	 */
	public static Expression createIncludesExpression(List objects) {
		return createExpression(objects, true);
	}

	/**
	 * Create an expression that will match objects whose key is not among those in the specified collection of BOD
	 * objects.
	 * @param objects the collection of BODs, should have same definition
	 * @return the Expression or null if the list is null or empty
	 */
	public static Expression createExcludesExpression(List objects) {
		return createExpression(objects, false);
	}

	/**
	 * All objects are assumed to share the first object's definition. A single key gives an IN or
	 * NOT IN on the key; compound keys OR together one AND of key equalities per object.
	 */
	private static Expression createExpression(List objects, boolean inclusive) {
		if (objects == null || objects.isEmpty()) {
			return null;
		}
		Persistent firstObject = (Persistent) objects.get(0);
		boolean singleKey = firstObject.getDefinition().getKeyAttributes().size() == 1;
		ArrayList<Serializable> keyValues = new ArrayList<Serializable>();
		Expression expr = null;
		for (Iterator iterator = objects.iterator(); iterator.hasNext();) {
			Persistent object = (Persistent) iterator.next();
			if (singleKey) {
				keyValues.add(object.getIdentifier());
			} else {
				Expression keyExpr = null;
				for (Iterator iterator2 = object.getDefinition().getKeyAttributes().iterator(); iterator2.hasNext();) {
					Attribute attribute = (Attribute) iterator2.next();
					Expression subExpr = attribute.isEqualTo(object.getValue(attribute));
					if (keyExpr == null) {
						keyExpr = subExpr;
					} else {
						keyExpr = keyExpr.and(subExpr);
					}
				}
				if (expr == null) {
					expr = keyExpr;
				} else {
					expr = expr.or(keyExpr);
				}
			}
		}
		if (singleKey) {
			if (inclusive) {
				return firstObject.getDefinition().getKeyAttribute().isContainedIn(keyValues);
			}
			return firstObject.getDefinition().getKeyAttribute().isNotContainedIn(keyValues);
		}
		if (inclusive) {
			return expr;
		}
		// For compound keys, exclusion is the negation of the whole OR.
		return expr.not();
	}

}
