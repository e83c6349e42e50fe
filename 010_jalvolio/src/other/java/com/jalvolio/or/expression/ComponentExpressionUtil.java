/*
 * Builds expressions from XML against a form instead of a business object definition, by
 * overriding the hooks that ExpressionUtil.createExpressionInternal calls for each leaf left side.
 * A left node's text is split at its last dot. The part before the dot names a control group or
 * form control, found by getGroupOrFieldByRef. The part after names a ConfigurableProperty, found
 * by getConfiguredPropertyByName. That property decides the type used to convert the right text,
 * whether the left side counts as currency, and the property stored in the resulting
 * ComponentExpression. The static createExpression runs parsing through the shared instance held
 * in s_instance.
 */
package com.jalvolio.or.expression;

import com.jalvolio.config.BooleanProperty;
import com.jalvolio.config.Configurable;
import com.jalvolio.config.ConfigurableProperty;
import com.jalvolio.config.IntProperty;
import com.jalvolio.exception.RMException;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.log.Logger;
import com.jalvolio.metadata.SimpleType;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.form.group.CollapsableControlGroup;
import com.jalvolio.ui.form.group.ControlGroup;
import com.jalvolio.xml.Element;

import java.util.List;

public class ComponentExpressionUtil extends ExpressionUtil
{
    private static final Logger s_log = Logger.getLogger(ComponentExpressionUtil.class.getName());

    /**
     * Single shared instance; the static createExpression dispatches through it so that the
     * overridden hooks below take part in parsing.
     */
    private static ComponentExpressionUtil s_instance = new ComponentExpressionUtil();

    public static ComponentExpressionUtil getInstance()
    {
        return s_instance;
    }

    /**
     * Static methods do not dispatch, so this hides ExpressionUtil.createExpression, which would
     * parse with the base instance, and parses with this instance against a form.
     */
    public static Expression createExpression(Object bodOrBaseForm, List<RuntimeParameter> runtimeParameters, Element expressionNode) throws InvalidExpressionException
    {
        return getInstance().createExpressionInternal(bodOrBaseForm, runtimeParameters, expressionNode);
    }
    
    protected ComponentExpressionUtil()
    {
    }

    protected Object getLeft(Object bodOrBaseForm, List<RuntimeParameter> runtimeParameters, Element leftNode) throws InvalidExpressionException {

        String leftNodeText = leftNode.getText();
        // Text "addressGroup.visible" yields ref "addressGroup"; with no dot, pos is -1 and
        // substring throws, and createExpressionInternal wraps that as InvalidExpressionException.
        int pos = leftNodeText.lastIndexOf(".");
        String ref = leftNodeText.substring(0, pos);

        // The cast requires the caller to pass a BaseForm; any other object fails the cast, which
        // is wrapped the same way, and an unknown ref becomes an InvalidExpressionException with a
        // translated message.
        Configurable configurable = getGroupOrFieldByRef((BaseForm) bodOrBaseForm, ref);
        if (configurable == null) {
            throw new InvalidExpressionException(MessageAdministration.CONFIGURED_FIELD_NOT_FOUND.args(ref).getTranslatedText());
        }

        return configurable;
    }

    protected com.jalvolio.metadata.Type getType(Object left, Element leftNode) {

        // The property name is parsed again from the same node text, because only the resolved
        // component arrives as left.
        ConfigurableProperty property = getConfigurableProperty(left, leftNode);
        return getType((Configurable) left, property);
    }

    public static com.jalvolio.metadata.Type getType(Configurable configurable, ConfigurableProperty property) {

        // Anything not matched below stays STRING, including a null property from an unknown name
        // and a VALUE control without an attribute.
        com.jalvolio.metadata.Type attributeType = SimpleType.STRING;

        // check if the field corresponds to an atcribute.
        // yes - get the type of the value from the corresponding attribute
        // no - determine the the type of the field.
        //      - we only check boolean and integer; all others are strings.
        if (configurable instanceof FormControl) {
             FormControl ctrl = (FormControl)configurable;
             // Compared by identity with the FormControl.VALUE constant, so only that property
             // takes the bound attribute's type.
             if (property == FormControl.VALUE) {
                 if (ctrl.getAttribute() != null) {
                     attributeType = ctrl.getAttribute().getType();
                 }
             }
             else if (property instanceof BooleanProperty) {
                 attributeType = SimpleType.BOOLEAN;
             }
             else if (property instanceof IntProperty) {
                 attributeType = SimpleType.INTEGER;
             }
        }
        else if (configurable instanceof CollapsableControlGroup) {
             if (property instanceof BooleanProperty) {
                 attributeType = SimpleType.BOOLEAN;
             }
        }

        s_log.debug("attributeType:" + attributeType);
        return attributeType;
    }

    private ConfigurableProperty getConfigurableProperty(Object left, Element leftNode) {
        
        String leftNodeText = leftNode.getText();
        int pos = leftNodeText.lastIndexOf(".");
        // Text "email.mandatory" gives "mandatory"; with no dot, pos+1 is 0, so the whole text
        // becomes the name.
        String propName = leftNodeText.substring(pos+1, leftNodeText.length());

        // get Metadata property for propName
        ConfigurableProperty property = getConfiguredPropertyByName((Configurable)left, propName);
        return property;
    }

    protected Expression createExpressionInstance(Object left, Operator operator, Object right, Element leftNode) {
        String leftNodeText = leftNode.getText();
        // Without text there is no property name to look up, so the expression carries a null
        // property.
        if (leftNodeText == null) {
            return new ComponentExpression(left, null, operator, right);
        } else {

            int pos = leftNodeText.lastIndexOf(".");
            String propName = leftNodeText.substring(pos + 1, leftNodeText.length());

            // An unknown property name gives a null property here, the same as in
            // getConfigurableProperty.
            ConfigurableProperty property = getConfiguredPropertyByName((Configurable) left, propName);

            return new ComponentExpression(left, property, operator, right);
        }
    }

    // This method assumes that baseForm does not have more than one group or control with the same ref.
    // It will always return the first matching ref.
    public static Configurable getGroupOrFieldByRef(BaseForm baseForm, String ref) {
        
        // A null result makes getLeft throw InvalidExpressionException.
        if (baseForm == null || ref == null) {
            return null;
        }

        // Groups are scanned in list order and each group's own ref is tested before its controls,
        // so a group wins over a control inside it that has the same ref.
        for (ControlGroup group: baseForm.getControlGroups()) {
            // Only CollapsableControlGroups are searched.
            if (group instanceof CollapsableControlGroup) {
                if (group.getRef().equals(ref)) {
                    return (CollapsableControlGroup) group;
                }
                for (FormControl formControl : group.getControls()) {
                    if (formControl.getRef().equals(ref)) {
                        return formControl;
                    }
                }
            }
        }

        return null;
    }

    public static ConfigurableProperty getConfiguredPropertyByName(Configurable configurable, String propName) {

        if (propName == null) {
            return null;
        }

        // The component type selects which property set is searched; a Configurable of any other
        // kind leaves it null, and it is passed on as null.
        String componentType = null;
        if (configurable instanceof CollapsableControlGroup) {
            componentType = "controlGroup";
        }
        else if (configurable instanceof FormControl) {
            componentType = "control";
        }

        ConfigurableProperty property = null;
        // Any RMException from the lookup is swallowed and the method returns null, which getType
        // treats as STRING.
        try {
           property = ConfigurableProperty.getProperty(componentType, propName);
        }
        catch (RMException e) {
        }

        return property;
    }
    
    protected boolean isLeftCurrency(Object left, Element leftNode) {
        boolean isCurrency = false;
        
        // createExpressionInternal wraps a Number right value as CurrencyAmount only when this
        // returns true.
        ConfigurableProperty property = getConfigurableProperty(left, leftNode);
        if (left instanceof FormControl) {
            FormControl leftFormControl = (FormControl)left;
            com.jalvolio.metadata.Attribute leftAttribute = leftFormControl.getAttribute();
            // Only the VALUE property of a control bound to a currency attribute counts; any other
            // property of the control never does.
            if (property == FormControl.VALUE && leftAttribute != null && leftAttribute.isCurrency()) {
                isCurrency = true;
            }
        }
        return isCurrency;
    }
}
