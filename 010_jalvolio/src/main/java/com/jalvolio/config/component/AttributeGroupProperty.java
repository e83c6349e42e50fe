/*
 * Builds the editor for a control's attributeGroup property: a select listing the control groups
 * of the form that holds the configured control. Table, basic and separator groups are left out,
 * as are groups whose isAllowed check fails. Once the options are built, the security manager is
 * switched back to its assigned groups.
 */
package com.jalvolio.config.component;

import com.jalvolio.config.Configurable;
import com.jalvolio.config.ConfigurableProperty;
import com.jalvolio.i18n.Message;
import com.jalvolio.model.metadata.AdfConfiguredProperty;
import com.jalvolio.security.Group;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.form.control.SelectControl;
import com.jalvolio.ui.form.group.BasicControlGroup;
import com.jalvolio.ui.form.group.ControlGroup;
import com.jalvolio.ui.form.group.SeparatorControlGroup;
import com.jalvolio.ui.form.group.TableControlGroup;

/**
 * AttributeGroupProperty lets a configurable form control choose one of its
 * form's control groups.
 */
public class AttributeGroupProperty
extends ConfigurableProperty
{
    /**
     * Registers this property under the fixed name attributeGroup for the given component type.
     */
    public AttributeGroupProperty(String componentType)
    {
        super(componentType, "attributeGroup");
    }

    /**
     * @see com.jalvolio.config.ConfigurableProperty#createControl(Group, Configurable)
     */
    @Override
    public FormControl createControl(Group group,
                                Configurable configurable)
    {
        // The configurable must be a FormControl; any other type fails here with a
        // ClassCastException.
        FormControl control = (FormControl) configurable;
        BaseForm form = control.getForm();
        SelectControl ctrl = new SelectControl(Message.GROUP,
                                          false);
        // A control not yet placed on a form gets a select with no options.
        if (form != null)
        {
            for (ControlGroup controlGroup : form.getControlGroups())
            {
                if ((controlGroup instanceof TableControlGroup) ||
                    (controlGroup instanceof BasicControlGroup) ||
                    (controlGroup instanceof SeparatorControlGroup))
                {
                    continue;
                }
                if(!controlGroup.isAllowed())
                {
                    continue;
                }
                ctrl.addOption(controlGroup);
            }
        }
        // This runs on every call, including when the form is null, and it runs before the select
        // is returned.
        Application.getInstance().getSecurityManager().revertToAssignedGroups();
        return ctrl;
    }

    /**
     * @see com.jalvolio.config.ConfigurableProperty#toValue(com.jalvolio.model.metadata.AdfConfiguredProperty, Object)
     */
    @Override
    public Object toValue(AdfConfiguredProperty configured,
                                     Object currentValue) {
        return null;
    }
}
