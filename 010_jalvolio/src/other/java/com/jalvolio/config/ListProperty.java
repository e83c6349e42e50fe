/*
 * Config property whose value is a collection stored as comma-joined text. toValue reads that text
 * back through StringUtil.toList, toString joins a collection for storage, and a string-list
 * control edits it.
 */
package com.jalvolio.config;

import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.model.metadata.AdfConfiguredProperty;
import com.jalvolio.security.Group;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.form.control.StringListControl;
import com.jalvolio.util.StringUtil;

import java.util.Collection;
import java.util.Iterator;

public class ListProperty extends ConfigurableProperty {
    public ListProperty(String componentType, String name) {
	super(componentType, name);
    }
    
    @Override
    @SuppressWarnings("unchecked")
    public Object toValue(AdfConfiguredProperty configured, Object currentValue) {
	return StringUtil.toList(configured.getValue());
    }

    @Override
    @SuppressWarnings("unchecked")
    public String toString(Object value) {
	// A null value stays null instead of becoming an empty string.
	if(value == null) {
	    return null;
	}

	// Elements are joined in iteration order with "," and no spaces, using each element's
	// toString. For example, [a, b, c] gives "a,b,c", an empty collection gives "", and a null
	// element appends the text "null".
	if(value instanceof Collection) {
	    StringBuffer sb = new StringBuffer();
	    for(Iterator iterator = ((Collection)value).iterator(); iterator.hasNext(); ) {
		Object element = iterator.next();
		if(sb.length() > 0) {
		    sb.append(",");
		}
		sb.append(element);
	    }
	    return sb.toString();
	} else {
	    // Any value that is not a Collection is rejected with an unchecked exception.
	    throw new RMRuntimeException("Expected a Collection, got a " + value.getClass().getName() + ", instead!");
	}
    }

    @Override
    public FormControl createControl(Group group, Configurable configurable) {
	// The per-item label comes from the untranslated label text passed through
	// StringUtil.getSingular, so getLabel must not be null here.
	return new StringListControl(getLabel(), StringUtil.getSingular(getLabel().getUnTranslatedText()));
    }
}
