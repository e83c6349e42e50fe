/*
 * Converts a component's control type between its configured text and a ControlType, and builds a
 * select listing the control types that fit the attribute being configured.
 */
package com.jalvolio.config.component;

import com.jalvolio.config.Configurable;
import com.jalvolio.config.ConfigurableProperty;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.ControlType;
import com.jalvolio.metadata.SimpleType;
import com.jalvolio.model.metadata.AdfConfiguredProperty;
import com.jalvolio.security.Group;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.form.control.SelectControl;

/**
 * Property for storing the control type for an attribute
 */
public class ControlTypeProperty extends ConfigurableProperty
{
    public ControlTypeProperty(String componentType)
    {
        super(componentType, "controlType");
    }

    public Object toValue(AdfConfiguredProperty configured, Object currentValue)
    {
        // a null value means the control type is not overridden
        if ( configured.getValue() == null )
        {
            // use the default
            return ControlType.DEFAULT;
        }
        // The text is matched against each control type's toString ignoring case; the first match
        // is returned, and text matching none is rejected.
        for (ControlType controlType : ControlType.getControlTypes())
        {
            if (controlType.toString().equalsIgnoreCase(configured.getValue()))
            {
                return controlType;
            }
        }
        throw new RMRuntimeException("Unrecognized control type: " + configured.getValue());
    }

    public FormControl createControl(Group group, Configurable configurable)
    {
        Attribute attribute = null;
        // The attribute is taken from the configurable or from the control it is bound to; a
        // control may have none, but any other kind of configurable is rejected.
        if(configurable instanceof Attribute)
        {
            attribute = (Attribute)configurable;
        }else if(configurable instanceof FormControl)
        {
            attribute = ((FormControl) configurable).getAttribute();
        }else{
            //should be an attribute or a form control
            throw new RMRuntimeException();
        }
        
        SelectControl ctrl = new SelectControl(Message.CONTROL_TYPE, false);
        // The default option is always offered; the others depend on the attribute's type.
        ctrl.addOption(ControlType.DEFAULT, ControlType.DEFAULT.getLabel());
        if (attribute!=null && attribute.getType() == SimpleType.BOOLEAN)
        {
            ctrl.addOption(ControlType.CHECKBOX, ControlType.CHECKBOX.getLabel());
        }
        if (attribute!=null && attribute.getType() == SimpleType.DATE)
        {
            ctrl.addOption(ControlType.DATE_CHOOSER, ControlType.DATE_CHOOSER.getLabel());
        }
        // Select is offered for every attribute that is not a date, including boolean ones.
        if (attribute!=null && attribute.getType() != SimpleType.DATE)
        {
            ctrl.addOption(ControlType.SELECT, ControlType.SELECT.getLabel());
        }
        // Controls without an attribute get these eight further kinds. Traced through, such a
        // control ends up with 11 options: default, these eight, then text area and text field.
        if(configurable instanceof FormControl && attribute==null){
        	ctrl.addOption(ControlType.FILE, ControlType.FILE.getLabel());
        	ctrl.addOption(ControlType.RAW_HTML, ControlType.RAW_HTML.getLabel());
        	ctrl.addOption(ControlType.HYPERLINK, ControlType.HYPERLINK.getLabel());
        	ctrl.addOption(ControlType.IMAGE, ControlType.IMAGE.getLabel());
        	ctrl.addOption(ControlType.LINE, ControlType.LINE.getLabel());
        	ctrl.addOption(ControlType.CUSTOM, ControlType.CUSTOM.getLabel());
        	ctrl.addOption(ControlType.TEXT, ControlType.TEXT.getLabel());
        	ctrl.addOption(ControlType.ATTACHMENT, ControlType.ATTACHMENT.getLabel());
        }
        if(attribute!=null && attribute.getType() == SimpleType.STRING)
        {
            ctrl.addOption(ControlType.PASSWORD, ControlType.PASSWORD.getLabel());
        }
        // Popup lists are offered only when the type is a business object definition.
        if(attribute!=null && (attribute.getType() instanceof BusinessObjectDefinition))
        {
            ctrl.addOption(ControlType.POPUP_LIST, ControlType.POPUP_LIST.getLabel());
        }
        // With no attribute the text options are always added; otherwise only numeric, string and
        // object types get them.
        if (attribute==null || attribute.isNumeric() || attribute.getType()== SimpleType.STRING || attribute.getType()==SimpleType.OBJECT)
        {
            ctrl.addOption(ControlType.TEXT_AREA, ControlType.TEXT_AREA.getLabel());
            ctrl.addOption(ControlType.TEXT_FIELD, ControlType.TEXT_FIELD.getLabel());
        }

        return ctrl;
    }
}
