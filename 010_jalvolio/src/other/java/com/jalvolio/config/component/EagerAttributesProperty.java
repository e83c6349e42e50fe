/*
 * Property for a business object's eager attributes, kept as text that lists attribute names and
 * turned into Attribute objects and back. toValue resolves each listed name against the configured
 * business object definition. toString writes each attribute's full name, separated by commas.
 * createControl supplies an EagerAttributesControl bound to the definition being configured.
 */
package com.jalvolio.config.component;

import com.jalvolio.config.Configurable;
import com.jalvolio.config.ConfigurableProperty;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.log.Logger;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.model.metadata.AdfConfiguredProperty;
import com.jalvolio.or.Persistent;
import com.jalvolio.security.Group;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.util.StringUtil;

import java.util.ArrayList;
import java.util.Collection;

public class EagerAttributesProperty extends ConfigurableProperty
{
    private static final Logger s_log = Logger.getLogger(EagerAttributesProperty.class.getName());

    public EagerAttributesProperty()
    {
        super("businessObject", "eagerAttributes");
    }

    public Object toValue(AdfConfiguredProperty configured, Object currentValue)
    {
        String ref = configured.getRef();
        if (s_log.isDebugEnabled()) { s_log.debug("Getting business object referenced indirectly by '" + ref + "'"); }
        BusinessObjectDefinition<? extends Persistent> bod = configured.getBusinessObjectDefinition();
        String stringValue = (String) configured.getValue();
        // An empty list, not null, is returned when the text is null or only whitespace.
        ArrayList<Attribute> list = new ArrayList<Attribute>();
        if (stringValue != null && stringValue.trim().length() > 0)
        {
            if (s_log.isDebugEnabled()) { s_log.debug("Parsing eager attributes from '" + stringValue + "'"); }
            for (String attributeName : StringUtil.toList(stringValue))
            {
                // A name the definition cannot resolve throws RMRuntimeException. It is logged as
                // a warning and skipped, so the result holds only the names that resolved.
                try
                {
                    Attribute attribute = bod.getAttribute(attributeName);
                    list.add(attribute);
                }
                catch (RMRuntimeException e)
                {
                    s_log.warn(e.getMessage());
                }
            }
            if (s_log.isDebugEnabled()) { s_log.debug("Eager attributes: " + list); }
        }
        return list;
    }

    public String toString(Object value)
    {
        // Null passes through as null. Any other value must be a collection of Attribute, or
        // RMRuntimeException is thrown. Two attributes with full names A and B give "A,B".
        if (value == null)
        {
            return null;
        }
        if (value instanceof Collection)
        {
            StringBuffer sb = new StringBuffer();
            for (Object element : (Collection) value)
            {
                if (sb.length() > 0)
                {
                    sb.append(",");
                }
                if (element instanceof Attribute)
                {
                    sb.append(((Attribute) element).getFullName());
                }
                else
                {
                    throw new RMRuntimeException("Expected an Attribute, got a " + element.getClass().getName() + ", instead!");
                }
            }
            return sb.toString();
        }
        else
        {
            throw new RMRuntimeException("Expected a Collection, got a " + value.getClass().getName() + ", instead!");
        }
    }

    @SuppressWarnings("unchecked")
    public FormControl createControl(Group group, Configurable configurable)
    {
        // The configurable must be a business object definition; any other type fails here with
        // ClassCastException.
        BusinessObjectDefinition<? extends Persistent> bod = (BusinessObjectDefinition<? extends Persistent>) configurable;
        return new EagerAttributesControl(bod);
    }
}
