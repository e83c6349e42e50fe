package com.jalvolio.or.expression;

import com.jalvolio.config.BooleanProperty;
import com.jalvolio.config.Configurable;
import com.jalvolio.config.ConfigurableProperty;
import com.jalvolio.config.IntProperty;
import com.jalvolio.exception.RMException;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.log.Logger;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.SimpleType;
import com.jalvolio.metadata.Type;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.form.group.CollapsableControlGroup;
import com.jalvolio.ui.form.group.ControlGroup;
import com.jalvolio.xml.Element;

import java.util.Iterator;
import java.util.List;

/**
 * Utility for dealing with new generation expressions. These expressions have
 * extended meta data, such as the component property.
 */
public class ComponentExpressionUtil extends ExpressionUtil {
	private static final Logger s_log = Logger.getLogger(ComponentExpressionUtil.class.getName());

	// singleton instance of this class
	private static ComponentExpressionUtil s_instance = new ComponentExpressionUtil();

	/**
	 * @return the singleton ComponentExpressionUtil
	 */
	public static ComponentExpressionUtil getComponentInstance() {
		// The instance is created eagerly, so it exists before any caller needs it.
		return s_instance;
	}

	/**
	 * Protected so that the class can be subclassed
	 */
	protected ComponentExpressionUtil() {}

	/**
	 * @see com.jalvolio.or.expression.ExpressionUtil#getLeft(java.lang.Object, java.util.List, com.jalvolio.xml.Element)
	 */
	protected Object getLeft(Object bodOrBaseForm, List<RuntimeParameter> runtimeParameters, Element leftNode) throws InvalidExpressionException {
		// The text must contain a dot. If there is none, lastIndexOf returns -1 and substring
		// throws, which createExpressionInternal wraps as InvalidExpressionException.
		String leftNodeText = leftNode.getText();
		int pos = leftNodeText.lastIndexOf(".");
		// everything "before" the property is considered to be the
		// component
		String ref = leftNodeText.substring(0, pos);
		// This cast assumes the component parser is always given a BaseForm, never a business
		// object definition.
		Configurable configurable = getGroupOrFieldByRef(((BaseForm) bodOrBaseForm), ref);
		if (configurable == null) {
			throw new InvalidExpressionException(MessageAdministration.CONFIGURED_FIELD_NOT_FOUND.args(ref).getTranslatedText());
		}
		return configurable;
	}

	/**
	 * @see com.jalvolio.or.expression.ExpressionUtil#getType(java.lang.Object, com.jalvolio.xml.Element)
	 */
	protected Type getType(Object left, Element leftNode) {
		ConfigurableProperty property = getConfigurableProperty(left, leftNode);
		return getType(((Configurable) left), property);
	}

	/**
	 * Attempt to find and return the type information about the underlying
	 * configurable component. This is used by the UI when building
	 * expressions and setting the right value.
	 * @param configurable the component
	 * @param property the property
	 * @return the type, not null, but may be a string type
	 */
	public static Type getType(Configurable configurable, ConfigurableProperty property) {
		// STRING is the default, so the result is never null. A VALUE property on a control with
		// no attribute also stays STRING.
		Type attributeType = SimpleType.STRING;
		// base the type off the control that is on the left
		if (configurable instanceof com.jalvolio.ui.form.control.FormControl) {
			FormControl ctrl = (FormControl) configurable;
			// detect properties that reference attributes
			if (property == FormControl.VALUE) {
				if (ctrl.getAttribute() != null) {
					attributeType = ctrl.getAttribute().getType();
				}
			} else if (property instanceof BooleanProperty) {
				attributeType = SimpleType.BOOLEAN;
			} else if (property instanceof IntProperty) {
				attributeType = SimpleType.INTEGER;
			}
		} else if (configurable instanceof com.jalvolio.ui.form.group.CollapsableControlGroup) {
			// only boolean properties of a controlGroup get a specific type
			if (property instanceof BooleanProperty) {
				attributeType = SimpleType.BOOLEAN;
			}
		}
		// This logs on every call.
		s_log.debug("attributeType:" + attributeType);
		return attributeType;
	}

	/**
	 * Retrieve the ConfigurableProperty used to describe the left node
	 * @param left the left node
	 * @param leftNode the left node element
	 * @return the property
	 */
	private ConfigurableProperty getConfigurableProperty(Object left, Element leftNode) {
		ConfigurableProperty property = null;
		// A null text gives a null property; this assumes left is a Configurable.
		String leftNodeText = leftNode.getText();
		if (leftNodeText != null) {
			int pos = leftNodeText.lastIndexOf(".");
			// everything "after" the ref is considered to be the
			// property
			String propName = leftNodeText.substring(pos + 1, leftNodeText.length());
			property = getConfiguredPropertyByName((Configurable) left, propName);
		}
		return property;
	}

	/**
	 * @see com.jalvolio.or.expression.ExpressionUtil#createExpressionInstance(java.lang.Object, Operator, java.lang.Object, com.jalvolio.xml.Element)
	 */
	protected Expression createExpressionInstance(Object left, Operator operator, Object right, Element leftNode) {
		// This repeats the parsing in getConfigurableProperty. An unknown name leaves the property
		// null, and the expression still builds.
		ConfigurableProperty property = null;
		String leftNodeText = leftNode.getText();
		if (leftNodeText != null) {
			int pos = leftNodeText.lastIndexOf(".");
			// everything "after" the ref is considered to be the
			// property
			String propName = leftNodeText.substring(pos + 1, leftNodeText.length());
			property = getConfiguredPropertyByName((Configurable) left, propName);
		}
		return new ComponentExpression(left, property, operator, right);
	}

	/**
	 * Find the collapsable control group, or a control within one, whose "ref" property
	 * matches the specified ref.
	 * @param baseForm the base form
	 * @param ref the reference name
	 * @return the Configurable or null if one is not found with the specified ref
	 */
	public static Configurable getGroupOrFieldByRef(BaseForm baseForm, String ref) {
		if (baseForm == null || ref == null) {
			return null;
		}
		// Only collapsable groups are searched. Within each group, the group's own ref is checked
		// before its controls, and the first match wins.
		for (ControlGroup group : baseForm.getControlGroups()) {
			if (group instanceof com.jalvolio.ui.form.group.CollapsableControlGroup) {
				// This assumes every group and control has a non-null ref; a null ref throws
				// NullPointerException.
				if (group.getRef().equals(ref)) {
					return (CollapsableControlGroup) group;
				}
				for (Iterator j = group.getControls().iterator(); j.hasNext();) {
					FormControl formControl = (FormControl) j.next();
					if (formControl.getRef().equals(ref)) {
						return formControl;
					}
				}
			}
		}
		return null;
	}

	/**
	 * Retrieve the specific ConfigurableProperty on the specified
	 * Configurable with the specified name.
	 * @param configurable the ui component
	 * @param propName the name of the property
	 * @return the properties, or null if none were found
	 */
	public static ConfigurableProperty getConfiguredPropertyByName(Configurable configurable, String propName) {
		if (propName == null) {
			return null;
		}
		String componentType = null;
		if (configurable instanceof CollapsableControlGroup) {
			// Any other configurable passes a null component type to the lookup.
			componentType = "controlGroup";
		} else if (configurable instanceof FormControl) {
			componentType = "control";
		}
		try {
			// A lookup failure is reported as null, the same as when no property is found.
			return ConfigurableProperty.getProperty(componentType, propName);
		} catch (RMException e) {
			return null;
		}
	}

	/**
	 * @see com.jalvolio.or.expression.ExpressionUtil#isLeftCurrency(java.lang.Object, com.jalvolio.xml.Element)
	 */
	protected boolean isLeftCurrency(Object left, Element leftNode) {
		boolean isCurrency = false;
		ConfigurableProperty property = getConfigurableProperty(left, leftNode);
		// only the value property of a control bound to a currency
		// attribute is treated as currency
		if (left instanceof FormControl) {
			FormControl leftFormControl = (FormControl) left;
			Attribute leftAttribute = leftFormControl.getAttribute();
			// Only the VALUE property of a currency-bound control counts as currency; other
			// properties such as length do not.
			if (property == FormControl.VALUE && leftAttribute != null && leftAttribute.isCurrency()) {
				isCurrency = true;
			}
		}
		return isCurrency;
	}

	/**
	 * @see com.jalvolio.or.expression.ExpressionUtil#isLeftMultiSelect(java.lang.Object, com.jalvolio.xml.Element)
	 */
	protected boolean isLeftMultiSelect(Object left, Element leftNode) {
		boolean isMultiSelect = false;
		ConfigurableProperty property = getConfigurableProperty(left, leftNode);
		if (left instanceof FormControl) {
			FormControl leftFormControl = (FormControl) left;
			Attribute leftAttribute = leftFormControl.getAttribute();
			if (property == FormControl.VALUE && leftAttribute != null && leftAttribute.isMultiSelect()) {
				isMultiSelect = true;
			}
		}
		return isMultiSelect;
	}

	/**
	 * @see com.jalvolio.or.expression.ExpressionUtil#isLeftCollection(java.lang.Object, com.jalvolio.xml.Element) 
	 */
	protected boolean isLeftCollection(Object left, Element leftNode) {
		boolean isCollection = false;
		// The left here is normally a FormControl; only then is the property looked up.
		if (left instanceof FormControl) {
			ConfigurableProperty property = getConfigurableProperty(left, leftNode);
			FormControl leftFormControl = (FormControl) left;
			Attribute leftAttribute = leftFormControl.getAttribute();
			if (property == FormControl.VALUE && leftAttribute != null && leftAttribute.isCollection()
					&& !leftAttribute.isMultiSelect()) {
				isCollection = true;
			}
		}
		return isCollection;
	}

	/**
	 * @return the ComponentExpressionUtil
	 */
	public static ExpressionUtil getInstance() {
		return getComponentInstance();
	}

	/**
	 * Static methods do not dispatch, so this hides ExpressionUtil.createExpression, which would
	 * parse with the base instance, and parses with the component instance against a form.
	 */
	public static Expression createExpression(Object bodOrBaseForm, List<RuntimeParameter> runtimeParameters, Element expressionNode) throws InvalidExpressionException {
		return getInstance().createExpressionInternal(bodOrBaseForm, runtimeParameters, expressionNode);
	}

}
