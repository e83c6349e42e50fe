/*
 * Converts the "validationValues" list property of a component between its stored text and a list
 * of ValidationValue objects, and supplies ValidationValuesControl as its editor. The stored text
 * is split into tokens, and each token is read as code=display.
 */
package com.jalvolio.config.component;

import com.jalvolio.config.Configurable;
import com.jalvolio.config.ListProperty;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.ValidationValue;
import com.jalvolio.model.metadata.AdfConfiguredProperty;
import com.jalvolio.security.Group;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class ValidationValuesProperty extends ListProperty
{
    public ValidationValuesProperty(String componentType)
    {
        super(componentType, "validationValues");
        setLabel(Message.VALUES);
    }

    @Override
    public String toString(Object value)
    {
        return super.toString(value);
    }

    @Override
    public Object toValue(AdfConfiguredProperty configured, Object currentValue)
    {
        String stringValue = configured.getValue();
        // A configured property with no text stays unset.
        if (stringValue == null) return null;
        return toValue(stringValue);
    }

    public Object toValue(String stringValue)
    {
        List<ValidationValue> list = new ArrayList<ValidationValue>();

        // Null or blank text yields no entries, and an empty result is returned as null rather
        // than as an empty list.
        if (stringValue != null && stringValue.trim().length() > 0)
        {
            for (String token : StringUtil.toList(stringValue))
            {
                // Splits at the first '=' only. "A=Alpha" gives code "A" and display "Alpha", and
                // "x=y=z" gives code "x" and display "y=z". A token with no '=' throws, and the
                // message quotes both the token and the whole text.
                int index = token.indexOf("=");
                if (index == -1) throw new RMRuntimeException("Could not find '=' within '" + token + "' (within '" + stringValue + "')!");
                String code = token.substring(0, index);
                String display = token.substring(index + 1);
                list.add(new ValidationValue(code, new Message(display)));
            }
        }

        if (list.isEmpty()) return null;
        return list;
    }

    @Override
    public FormControl createControl(Group group, Configurable configurable)
    {
        // Ignores the group and configurable, and each call returns a new control.
        return new ValidationValuesControl();
    }
}
