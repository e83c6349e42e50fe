package com.jalvolio.or.expression;

import com.jalvolio.config.BooleanProperty;
import com.jalvolio.config.Configurable;
import com.jalvolio.config.ConfigurableProperty;
import com.jalvolio.config.IntProperty;
import com.jalvolio.currency.CurrencyAmount;
import com.jalvolio.exception.InvalidXMLException;
import com.jalvolio.exception.RMException;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.AttributeDefinition;
import com.jalvolio.metadata.AttributePath;
import com.jalvolio.metadata.SimpleType;
import com.jalvolio.metadata.Type;
import com.jalvolio.metadata.ValidationValue;
import com.jalvolio.model.Currency;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.form.control.CurrencyControl;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.form.control.HyperlinkControl;
import com.jalvolio.ui.form.group.CollapsableControlGroup;
import com.jalvolio.xml.XMLDocument;

import java.util.List;

/**
 * Class to implement the Form-related rules.
 *
 */
public class ComponentExpression extends Expression {

  private Object _property;

  /**
   * Create a new Expression comparing a property of the left object with the right value
   */
  public ComponentExpression(Object left, Object property, Operator operator, Object right) {
    super(left, operator, right);
    _property = property;
  }

  /**
   * Property accessor
   */
  public Object getProperty() {
    return _property;
  }

  /**
   * Property setter
   */
  public void setProperty(Object property) {
    _property = property;
  }

  /**
   * Reads the value of the configured property from the form control or control group on the left;
   * the object argument is not used
   */
  protected Object getObjectValue(Expression expr, Persistent object) {
    Object objectValue = null;
    ConfigurableProperty property = (ConfigurableProperty) getProperty();

    Object left = expr.getLeft();

    if (left instanceof HyperlinkControl) {
      objectValue = ((HyperlinkControl) left).getHyperlinkAction().toXML();

    } else if (left instanceof FormControl) {
      FormControl ctrl = (FormControl) left;
      // Properties are compared by identity against the FormControl constants.
      if (property == FormControl.VALUE) {
        objectValue = ctrl.getValue();
      } else if (property == FormControl.VALUE_LENGTH) {
        if (ctrl.getValue() != null) {
          // VALUE_LENGTH is the length of the value's string form, and 0 when the value is null.
          objectValue = ctrl.getValue().toString().length();
        } else {
          objectValue = 0;
        }
      } else {
        objectValue = ctrl.getValue(property);
      }
    } else if (left instanceof CollapsableControlGroup) {
      CollapsableControlGroup controlGroup = (CollapsableControlGroup) left;
      if (property == CollapsableControlGroup.INITIALLY_COLLAPSED) {
        objectValue = controlGroup.isCollapsed();
      } else {
        objectValue = controlGroup.getValue(property);
      }
    } else {
      throw new RMRuntimeException("The left should be a form control or CollapsableControlGroup");
    }

    return objectValue;
  }

  protected Type getRuntimeParameterType() {
    Type type = null;

    // A left that is not a FormControl yields a null type.
    if (getLeft() instanceof FormControl) {
      FormControl ctrl = (FormControl) getLeft();
      ConfigurableProperty property = (ConfigurableProperty) getProperty();
      if (property == FormControl.VALUE) {
        type = ctrl.getAttribute().getType();
      } else if (property == FormControl.VALUE_LENGTH) {
        type = SimpleType.INTEGER;
      } else if (property instanceof BooleanProperty) {
        type = SimpleType.BOOLEAN;
      } else if (property instanceof IntProperty) {
        type = SimpleType.INTEGER;
      } else {
        type = SimpleType.STRING;
      }
    }

    return type;
  }

  /**
   * @return String a toString representation of the Expression using no internationalization
   */
  public String toString(boolean resolveRuntimeParameters) {
    return toString(resolveRuntimeParameters, false);
  }

  /**
   *
   * @param resolveRuntimeParameters whether to resolve RuntimeParameter-type values
   * @param shouldTranslate whether to do I18N
   * @return a text representation of the expression
   */
  public String toString(boolean resolveRuntimeParameters, boolean shouldTranslate) {
    StringBuffer sb = new StringBuffer();

    Object _left = getLeft();
    Object _operator = getOperator();
    Object _right = getRight();

    // There may be no _left value
    if (_left != null) {
      // If the operator is AND or OR then we are comparing expressions
      // and we will usually need to wrap these in parens
      if (_operator == Operator.AND || _operator == Operator.OR) {
        sb.append("(");
        if (_left instanceof Expression) {
          // Nested AND and OR operands are cast to ComponentExpression, so mixing in another
          // Expression subclass here throws ClassCastException.
          sb.append(((ComponentExpression) _left).toString(resolveRuntimeParameters, shouldTranslate));
        } else {
          sb.append(_left.toString());
        }

        sb.append(")");
      } else {
        // At this point the left object will either be an attribute, attribute path or a configurable
        if (shouldTranslate) {
          if (_left instanceof AttributeDefinition) {
            sb.append(((AttributeDefinition) _left).getColumnLabel().getTranslatedText());
          } else if (_left instanceof AttributePath) {
            // An attribute path can not be properly translated at this time
          } else {
            // This is a configurable left - no translation needed
            sb.append(_left.toString());
          }
        } else {
          sb.append(_left.toString());
        }
      }
    }

    // Get the property and the operator and output them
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


    // Okay, the _right value is any object or an entire other expression
    // Need to do different things depending on the object type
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

        if (_right instanceof String) {
          sb.append("\"");
          sb.append(_right);
          sb.append("\"");
        } else {
          Object rightObject = _right;

          if (_left instanceof Attribute) {
            Attribute leftAttribute = (Attribute) _left;
            List<ValidationValue> validationValues = leftAttribute.getValidationValues();
            // A right value matching a validation value is shown with its display value instead of
            // the stored one.
            if (validationValues != null) {
              for (ValidationValue validationValue : validationValues) {
                if (validationValue.getValue().equals(_right)) {
                  rightObject = validationValue.getDisplayValue();
                  break;
                }
              }
            }
          }

          if (rightObject instanceof PersistentProxy || (resolveRuntimeParameters && rightObject instanceof RuntimeParameter)) {
            Type type = null;
            if (_left instanceof Attribute) {
              type = ((Attribute) _left).getType();
            } else if (_left instanceof RuntimeParameter) {
              type = ((RuntimeParameter) _left).getType();
            }

            try {
              // A PersistentProxy also passes through this cast to RuntimeParameter, so it must be
              // a RuntimeParameter too or a ClassCastException is thrown.
              rightObject = ((RuntimeParameter)rightObject).resolve(type);
            } catch (RMException e) {
              // ignore invalid parameters - just recall what the user typed
            }
          }

          sb.append(rightObject);
        }
      }
    }

    return sb.toString();
  }

  /**
   * This static factory creates a new ComponentExpression from XML
   *
   * @param baseForm the form whose components the expression refers to
   * @param xml the XML of the expression
   * @return ComponentExpression, or null if the XML is empty
   * @throws InvalidExpressionException if the expression is invalid
   */
  public static ComponentExpression fromXML(BaseForm baseForm, String xml) throws InvalidExpressionException {

    // Null or blank XML means no rule and returns null rather than an error.
    if (xml == null || xml.trim().length() == 0) {
      return null;
    }

    Expression expression = null;
    try {

      XMLDocument doc = new XMLDocument(xml);

      // A "rule" root wraps the expression, so its first child is parsed; any other root is parsed
      // as the expression itself.
      if (doc.getRoot().toString().equals("rule")) {
        expression = ComponentExpressionUtil.getInstance().createExpressionInternal(baseForm, RuntimeParameter.getRuntimeParameters(), doc.getRoot().getChild(0));
      } else {
        expression = ComponentExpressionUtil.getInstance().createExpressionInternal(baseForm, RuntimeParameter.getRuntimeParameters(), doc.getRoot());
      }
    } catch (InvalidXMLException e) {
      throw new InvalidExpressionException(e);
    }

    // The cast assumes the util builds a ComponentExpression for form rules.
    return (ComponentExpression) expression;
  }

  /**
   * Returns the left text as the reference of the configurable followed by the property of the root expression
   */
  protected String getLeftText(Expression root, Object left) {
    if (left instanceof Configurable) {
      Object property = ((ComponentExpression) root).getProperty();
      // The property comes from the root expression, which must be a ComponentExpression with a
      // non-null property.
      return ((Configurable) left).getRef() + "." + property.toString();
    } else {
      throw new RMRuntimeException("Unexpected left: " + left.getClass().getName());
    }
  }


  /**
   * @see com.jalvolio.or.expression.Expression#getRight()
   */
  public Object getRight() {
    Object right = super.getRight();
    // The right amount is changed in place on every call, taking on the currency currently
    // selected on the left CurrencyControl.
    if (right != null && right instanceof CurrencyAmount && getLeft() instanceof CurrencyControl) {
      // This is set up so that when the expression is evaluated the currency from the gui is the
      // one used in the comparison
      Currency currency = ((CurrencyControl)getLeft()).getCurrency();
      ((CurrencyAmount)right).setCurrency(currency);
    }
    return right;
  }



}
