package com.jalvolio.or.expression;

import com.jalvolio.config.BooleanProperty;
import com.jalvolio.config.Configurable;
import com.jalvolio.config.ConfigurableProperty;
import com.jalvolio.config.IntProperty;
import com.jalvolio.currency.CurrencyAmount;
import com.jalvolio.exception.InvalidXMLException;
import com.jalvolio.exception.RMException;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.AttributeDefinition;
import com.jalvolio.metadata.AttributePath;
import com.jalvolio.metadata.SimpleType;
import com.jalvolio.metadata.Type;
import com.jalvolio.model.Currency;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.form.control.CurrencyControl;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.form.control.HyperlinkControl;
import com.jalvolio.ui.form.group.CollapsableControlGroup;
import com.jalvolio.xml.XMLDocument;

import java.util.Collection;

/**
 * An expression for rules. The intent is to store the expression as an XML
 * string. This extends the default expression class by adding an additional
 * element to define the <em>property</em> of a control that is of interest.
 * Specifically, this provides a method to retrieve the property of the left
 * hand side of the expression.
 */
public class ComponentExpression extends Expression {
	/**
	 * Changing this value breaks deserialization of instances serialized with the current value.
	 */
	private static final long serialVersionUID = 2200414288153809781L;

	/** The property referred to by the left node */
	private Object _property;

	/**
	 * @param left
	 *          the left node of the expression
	 * @param propertyVal
	 *          the property referred to by the left node
	 * @param operatorValue
	 *          the operator
	 * @param rightNode
	 *          the right node of the expression
	 */
	public ComponentExpression(Object left, Object propertyVal, Operator operatorValue, Object rightNode) {
		super(left, operatorValue, rightNode);
		_property = propertyVal;
	}

	/**
	 * @return the _property
	 */
	public Object getProperty() {
		return _property;
	}

	/**
	 * @param property
	 *          the _property to set
	 */
	public void setProperty(Object property) {
		this._property = property;
	}

	/**
	 * Retrieve the value of the current expression on the supplied BOD instance
	 * @param expr the expression
	 * @param object the object to evaluate the expression against. Has to be in the same business object as this
	 * expression
	 * @return the value
	 */
	protected Object getObjectValue(Expression expr, Persistent object) {
		// The left must be a HyperlinkControl, FormControl or CollapsableControlGroup, otherwise
		// this throws. HyperlinkControl is tested first, so its action XML is used whatever the
		// property is.
		Object objectValue = null;
		ConfigurableProperty property = (ConfigurableProperty) getProperty();
		Object left = expr.getLeft();
		if (left instanceof HyperlinkControl) {
			HyperlinkControl linkCntrl = ((HyperlinkControl) left);
			objectValue = linkCntrl.getHyperlinkAction().toXML();
		} else if (left instanceof com.jalvolio.ui.form.control.FormControl) {
			FormControl ctrl = (FormControl) left;
			if (property == FormControl.VALUE) {
				objectValue = ctrl.getValue();
			} else if (property == FormControl.VALUE_LENGTH) {
				// this property indicates that we should be comparing to
				// the value length, not the value
				if (ctrl.getValue() != null) {
					// The length is taken from the string form of the value, so a value of 1234
					// gives a length of 4.
					objectValue = ctrl.getValue().toString().length();
				} else {
					// Set it to 0 so that it is not null compared to another number
					objectValue = 0;
				}
			} else {
				// Any other property is read from the control's configuration rather than from its
				// current value.
				objectValue = ctrl.getValue(property);
			}
		} else if (left instanceof com.jalvolio.ui.form.group.CollapsableControlGroup) {
			CollapsableControlGroup controlGroup = (CollapsableControlGroup) left;
			if (property == CollapsableControlGroup.INITIALLY_COLLAPSED) {				 
				// The current collapsed state is read here, not the configured initial setting.
				objectValue = controlGroup.isCollapsed();
			} else {
				objectValue = controlGroup.getValue(property);
			}
		} else {
			throw new RMRuntimeException("The left should be a form control or CollapsableControlGroup");
		}
		return objectValue;
	}

	/**
	 * @see Expression#getRuntimeParameterType()
	 */
	protected Type getRuntimeParameterType() {
		// Only a FormControl left gets a type; any other left returns null.
		if (getLeft() instanceof FormControl) {
			FormControl ctrl = (FormControl) getLeft();
			ConfigurableProperty property = (ConfigurableProperty) getProperty();
			if (property == FormControl.VALUE) {
				// This assumes the control has an attribute; the static getType in
				// ComponentExpressionUtil checks for null here and this method does not.
				return ctrl.getAttribute().getType();
			}
			if (property == FormControl.VALUE_LENGTH) {
				return SimpleType.INTEGER;
			}
			if (property instanceof BooleanProperty) {
				return SimpleType.BOOLEAN;
			} 
			if (property instanceof IntProperty) {
				return SimpleType.INTEGER;
			}
			// Properties that are neither boolean nor int fall back to STRING.
			return SimpleType.STRING;
		}
		return null;
	}

	/**
	 * @see Expression#toString(boolean, boolean)
	 */
	public String toString(boolean resolveRuntimeParameters, boolean shouldTranslate) {
		StringBuffer sb = new StringBuffer();
		Object _left = getLeft();
		Operator _operator = getOperator();
		Object _right = getRight();
		if (_left != null) {
			if (_operator == Operator.AND || _operator == Operator.OR) {
				sb.append("(");
				if (_left instanceof Expression) {
					// A nested AND/OR operand must be a ComponentExpression, otherwise the cast
					// throws ClassCastException.
					sb.append(((ComponentExpression) _left).toString(resolveRuntimeParameters, shouldTranslate));
				} else {
					sb.append(_left.toString());
					
				}
				sb.append(")");
			} else {
				if (shouldTranslate) {
					if (_left instanceof AttributeDefinition) {
						// Attribute paths add nothing to the translated text, so the output then
						// starts with the separating space.
						sb.append(((AttributeDefinition)_left).getColumnLabel().getTranslatedText());
					} else if (_left instanceof AttributePath) {
						// attribute paths are left out of the translated text
					} else {
						sb.append(_left.toString());
					}					
				} else {
					sb.append(_left.toString());
				}
			}
		}
		sb.append(" ");
		if (getProperty() != null) {
			sb.append(getProperty());
		}
		sb.append(" ");
		if (shouldTranslate) {
			sb.append(getOperator());			
		} else {
			sb.append(_operator);
		}
		// Do not output the "right" node if it is an IS_NULL/IS_NOT_NULL
		// expression since there will be no such "right" values for these
		// operators
		if (_operator == Operator.IS_NULL || _operator == Operator.IS_NOT_NULL) {
			// A right value left over on IS_NULL or IS_NOT_NULL is never printed.
			_right = null;
		}
		if (_right != null) {
			sb.append(" ");
			if (_operator == Operator.AND || _operator == Operator.OR) {
				sb.append("(");
				if (_right instanceof Expression) {
					sb.append(((ComponentExpression) _right).toString(resolveRuntimeParameters, shouldTranslate));
				} else {
					sb.append(_right.toString());

				}
				sb.append(")");
			} else {
				Object rightObject = null;
				// The labelled block lets the first matching rule set the display value and skip
				// the rest.
				findRightValue: {
					if (_left instanceof FormControl) {
						final Attribute leftAttribute = ((FormControl) _left).getAttribute();
						// The collection display is used only for multi-select, IN or NOT_IN
						// operators; other operators with a collection fall through to the generic
						// handling.
						if (_right instanceof Collection
								&& (_operator.isMultiSelect() || _operator == Operator.IN || _operator == Operator.NOT_IN)) {
							rightObject = getCollectionDisplay(leftAttribute, (Collection) _right);
							break findRightValue;
						}

						final Message displayValue = getDisplayValue(leftAttribute, _right);
						if (displayValue != null) {
							rightObject = displayValue.getTranslatedText();
							break findRightValue;
						}
						
					}
					
					if (_right instanceof String) {
						// String values are quoted, so "abc" prints as "abc" with its quotes.
						rightObject = "\"" + _right + "\"";
						break findRightValue;
					} 
					
					if (_right instanceof PersistentProxy || (resolveRuntimeParameters && _right instanceof RuntimeParameter)) {
						// may need to resolve the right value
						Type type = null;
						if (_left instanceof FormControl) {
							type = ((FormControl) _left).getAttribute().getType();
						} else if (_left instanceof RuntimeParameter) {
							type = ((RuntimeParameter) _left).getType();
						}
						try {
							// A PersistentProxy right is cast to RuntimeParameter here. A failed
							// resolve is swallowed and the raw value is printed instead.
							rightObject = ((RuntimeParameter) _right).resolve(type);
						} catch (RMException e) {
							// do nothing
						}
					}
					if (rightObject == null) {
						// fall back to the raw right value
						rightObject = _right;
					}
				}
				
				sb.append(rightObject);
			}
		}
		return sb.toString();
	}	

	/**
	 * Create an expression from the specified XML string
	 * @param baseForm the base form containing the expression, used to find components that may be part of the
	 * expression (like the "left", perhaps)
	 * @param xml the xml representation of the expression
	 * @return the ComponentExpression
	 * @exception InvalidExpressionException if there is an error parsing the
	 * expression
	 */
	public static ComponentExpression fromXML(BaseForm baseForm, String xml) throws InvalidExpressionException {
		// A null or blank string gives null, not an exception.
		if (xml != null && xml.trim().length() != 0) {
			Expression expression = null;
			try {
				XMLDocument doc = new XMLDocument(xml);
				// A "rule" root wraps the expression, so its first child is parsed. Any other root
				// is parsed as the expression itself.
				if (doc.getRoot().toString().equals("rule")) {
					// the "rule" root node wraps the expression node.
					// This expression is created by the
					// ComponentExpressionUtil, while the ExpressionUtil
					// remains in use for the server-side expressions.
					expression =
						ComponentExpressionUtil.getComponentInstance().createExpressionInternal(baseForm,
							RuntimeParameter.getRuntimeParameters(), doc.getRoot().getChild(0));
				} else {
					// assume that the root node is really the expression
					// node
					expression =
						ComponentExpressionUtil.getComponentInstance().createExpressionInternal(baseForm,
							RuntimeParameter.getRuntimeParameters(), doc.getRoot());

				}
			} catch (InvalidXMLException e) {
				throw new InvalidExpressionException(e);
			}
			return (ComponentExpression) expression;
		}
		return null;
	}

	/**
	 * @see com.jalvolio.or.expression.Expression#getLeftText(com.jalvolio.or.expression.Expression, java.lang.Object)
	 */
	protected String getLeftText(Expression root, Object left) {
		if (left instanceof Configurable) {
			Object property = ((ComponentExpression) root).getProperty();
			// The ref and property are joined with a dot, for example "amountField.value". getLeft
			// and getConfigurableProperty split this back apart on the last dot.
			return ((Configurable) left).getRef() + "." + property.toString();
		}
		throw new RMRuntimeException("Unexpected left: " + left.getClass().getName());
	}

	/**
	 * @see com.jalvolio.or.expression.Expression#getRight()
	 */
	public Object getRight() {
		Object right = super.getRight();
		// This sets the currency on the stored CurrencyAmount on every read, so the currency
		// always follows the control's current currency.
		if (right instanceof CurrencyAmount && getLeft() instanceof CurrencyControl) {
			final Currency currency = ((CurrencyControl) getLeft()).getCurrency();
			((CurrencyAmount) right).setCurrency(currency);
		}
		return right;
	}

}
