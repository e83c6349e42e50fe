/*
 * Builds a collapsable control group for a form from the property values stored in this factory,
 * and fills in defaults where values are missing. The title is required. The row size, collapsed
 * state, permission and field order come from the stored values. The group is tagged with the
 * factory's ref and marked as not a base component.
 */
package com.jalvolio.config.component;

import com.jalvolio.config.Configurable;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.i18n.Message;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.form.group.CollapsableControlGroup;
import com.jalvolio.ui.misc.BaseAlignment;

public class ControlGroupFactory extends ConfigurableFactory
{
    ControlGroupFactory(String ref)
    {
        super("controlGroup", ref);
    }

    @Override
    public Configurable createInstance(Object parent)
    {
        Message title = (Message)getValue(CollapsableControlGroup.TITLE);
        if (title == null)
        {
            // Defaults can't supply a title, so a group without one is rejected before anything is
            // built.
            throw new RMRuntimeException("Title can't be null for customer-added groups!");
        }

        String fieldOrder = (String)getValue(CollapsableControlGroup.FIELD_ORDER);
        int fieldsPerRow = (Integer)getValue(CollapsableControlGroup.CONTROLS_PER_ROW);
        if (fieldsPerRow < 1)
        {
            // A per-row count below one falls back to two, so a stored 0 or -3 gives two controls
            // per row.
            fieldsPerRow = 2;
        }
        boolean initiallyCollapsed = false;
        if (getValue(CollapsableControlGroup.INITIALLY_COLLAPSED) != null)
        {
            initiallyCollapsed = (Boolean)getValue(CollapsableControlGroup.INITIALLY_COLLAPSED);
        }
        boolean allowed = false;
        if ((Boolean)getValue(CollapsableControlGroup.ALLOWED) != null)
        {
            allowed = (Boolean)getValue(CollapsableControlGroup.ALLOWED);
        }
        CollapsableControlGroup group = new CollapsableControlGroup((BaseForm)parent, title, fieldsPerRow, BaseAlignment.WEST, initiallyCollapsed);
        group.setRef(getRef());
        group.setAllowed(allowed);
        if (fieldOrder != null)
        {
            group.setValue(CollapsableControlGroup.FIELD_ORDER, fieldOrder);
        }
        group.setBase(false);
        return group;
    }
}
