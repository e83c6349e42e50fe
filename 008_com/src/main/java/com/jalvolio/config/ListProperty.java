/*
 * Stores a collection as comma-joined text and turns stored text back into a list with
 * StringUtil.toList, edited through a string-list control.
 */
package com.jalvolio.config;

import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.model.metadata.AdfConfiguredProperty;
import com.jalvolio.security.Group;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.form.control.StringListControl;
import com.jalvolio.util.StringUtil;

import java.util.Collection;

public class ListProperty extends ConfigurableProperty {
    
    public ListProperty(String componentType, String name){
        super(componentType, name);
    }

    public Object toValue(AdfConfiguredProperty configured, Object currentValue) {
        return StringUtil.toList(configured.getValue());    
    }
    
    public String toString(Object value) {
        if (value == null)
            return null;
        if (value instanceof Collection){
            StringBuffer sb = new StringBuffer();
            for (Object o : (Collection<?>)value){
                // Puts commas only between items, so ["a", "b"] becomes "a,b" and an empty
                // collection becomes "". Each item goes in through its toString, and a null item
                // becomes "null".
                if (sb.length() > 0)
                    sb.append(",");
                sb.append(o);
            }
            return sb.toString();
        }
        throw new RMRuntimeException("Expected a Collection, got a " + value.getClass().getName() + ", instead!");
    }

    public FormControl createControl(Group group, Configurable configurable) {
        // The label's untranslated text, made singular, names a single item in the control.
        return new StringListControl(getLabel(), StringUtil.getSingular(getLabel().getUnTranslatedText()));
    }
}
