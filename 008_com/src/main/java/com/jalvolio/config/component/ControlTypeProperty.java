/*
 * Converts the controlType setting between its text form and a ControlType, and builds the select
 * control from which a user picks a control type. The choices on offer depend on the attribute
 * behind the configurable, which is either the configurable itself or the attribute of a form
 * control. A form control without an attribute gets the extra non-data choices, and a multi-select
 * attribute is narrowed to a single choice.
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

import java.util.Iterator;

public class ControlTypeProperty extends ConfigurableProperty
{
  public ControlTypeProperty(String componentType)
  {
    super(componentType, "controlType");
  }

  public Object toValue(AdfConfiguredProperty configured, Object currentValue)
  {
    // A missing value means the default control type.
    if (configured.getValue() == null)
    {
      return ControlType.DEFAULT;
    }
    // Each known type's toString is compared with the value, ignoring case; if none matches,
    // RMRuntimeException is thrown.
    for (Iterator it = ControlType.getControlTypes().iterator(); it.hasNext();)
    {
      ControlType controlType = (ControlType) it.next();
      if (controlType.toString().equalsIgnoreCase(configured.getValue()))
      {
        return controlType;
      }
    }
    throw new RMRuntimeException("Unrecognized control type: " + configured.getValue());
  }

  public FormControl createControl(Group group, Configurable configurable)
  {
    // Only attributes and form controls are accepted; any other configurable throws
    // RMRuntimeException.
    Attribute attribute = null;
    if (configurable instanceof Attribute)
    {
      attribute = (Attribute) configurable;
    } else if (configurable instanceof FormControl)
    {
      attribute = ((FormControl) configurable).getAttribute();
    } else
    {
      throw new RMRuntimeException();
    }

    // The default option always comes first, and the other options are added according to the
    // attribute's type.
    SelectControl ctrl = new SelectControl(Message.CONTROL_TYPE, false);
    ctrl.addOption(ControlType.DEFAULT, ControlType.DEFAULT.getLabel());
    if (attribute != null && attribute.getType() == SimpleType.BOOLEAN)
    {
      ctrl.addOption(ControlType.CHECKBOX, ControlType.CHECKBOX.getLabel());
    }
    if (attribute != null && attribute.getType() == SimpleType.DATE)
    {
      ctrl.addOption(ControlType.DATE_CHOOSER, ControlType.DATE_CHOOSER.getLabel());
    }
    // Select is offered for every non-date attribute, so a boolean attribute gets both checkbox
    // and select.
    if (attribute != null && attribute.getType() != SimpleType.DATE)
    {
      ctrl.addOption(ControlType.SELECT, ControlType.SELECT.getLabel());
    }

    // controls only
    if (configurable instanceof FormControl && attribute == null)
    {
      // These options appear only for a form control that has no attribute.
      ctrl.addOption(ControlType.FILE, ControlType.FILE.getLabel());
      ctrl.addOption(ControlType.RAW_HTML, ControlType.RAW_HTML.getLabel());
      ctrl.addOption(ControlType.HYPERLINK, ControlType.HYPERLINK.getLabel());
      ctrl.addOption(ControlType.IMAGE, ControlType.IMAGE.getLabel());
      ctrl.addOption(ControlType.LINE, ControlType.LINE.getLabel());
      ctrl.addOption(ControlType.CUSTOM, ControlType.CUSTOM.getLabel());
      ctrl.addOption(ControlType.TEXT, ControlType.TEXT.getLabel());
      ctrl.addOption(ControlType.ATTACHMENT, ControlType.ATTACHMENT.getLabel());
    }

    if (attribute != null && attribute.getType() == SimpleType.STRING)
    {
      ctrl.addOption(ControlType.PASSWORD, ControlType.PASSWORD.getLabel());
    }
    // Attributes whose type is a business object definition also get a popup list.
    if (attribute != null && attribute.getType() instanceof BusinessObjectDefinition)
    {
      ctrl.addOption(ControlType.POPUP_LIST, ControlType.POPUP_LIST.getLabel());
    }
    // If the attribute is null or the attribute is text, object or numeric,
    // then let them choose a text field or text area
    if (attribute == null ||
        attribute.isNumeric() ||
        attribute.getType() == SimpleType.STRING ||
        attribute.getType() == SimpleType.OBJECT)
    {
      ctrl.addOption(ControlType.TEXT_AREA, ControlType.TEXT_AREA.getLabel());
      ctrl.addOption(ControlType.TEXT_FIELD, ControlType.TEXT_FIELD.getLabel());
    }
    if (attribute != null && attribute.getType() == SimpleType.STRING)
    {
      ctrl.addOption(ControlType.MULTI_SELECT, ControlType.MULTI_SELECT.getLabel());
    }
    // A multi-select attribute drops every earlier option, default included; for example, a string
    // attribute's default, select, password, text area, text field and multi-select options shrink
    // to multi-select alone.
    if (attribute!=null && attribute.isMultiSelect())
    {
      ctrl.removeAllOptions();
      ctrl.addOption(ControlType.MULTI_SELECT, ControlType.MULTI_SELECT.getLabel());
    }
    return ctrl;
  }
}
