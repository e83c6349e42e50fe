/*
 * Refers to one business object of a fixed definition by its primary key. The stored text is the
 * key, toValue turns it into a PersistentProxy without loading the object, and
 * ConfigurablePropertyMap.getPersistent resolves that proxy when read.
 */
package com.jalvolio.config;

import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.model.metadata.AdfConfiguredProperty;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.expression.PersistentProxy;
import com.jalvolio.security.Group;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.form.control.PopupListControl;

import java.io.Serializable;

public class PersistentProperty 
extends ConfigurableProperty {

    private BusinessObjectDefinition<? extends Persistent> _bod;
    private Attribute _keyAttribute;
    
    public PersistentProperty(String componentType, String name, 
                              BusinessObjectDefinition<? extends Persistent> bod)
    {
        super(componentType, name);
        _bod = bod;
        // The key attribute is fetched once here; its type converts stored text into a key in
        // toValue.
        _keyAttribute = _bod.getKeyAttribute();
    }
    
    public FormControl createControl(Group group, Configurable configurable) {
        return new PopupListControl(getLabel(), false, 
                                    _bod);
    }
    
    public String toString(Object value) {
        if (value == null)
            return null;
        if (value instanceof Persistent)
            return ((Persistent)value).getPrimaryKey().toString();
        if (value instanceof PersistentProxy)
            return ((PersistentProxy)value).getKey().toString();
        throw new RMRuntimeException("Unrecognized value: " + value.getClass().getName());
    }

    @SuppressWarnings("unchecked")
    public Object toValue(AdfConfiguredProperty configured, Object currentValue) {
        if (configured.getValue() == null)
            return null;
        // The key attribute's type converts the text into the key's own type, for example a number
        // for a numeric key.
        Serializable key = (Serializable)_keyAttribute.getType().toValue(configured.getValue());
        return new PersistentProxy(_bod, key);
    }

}
