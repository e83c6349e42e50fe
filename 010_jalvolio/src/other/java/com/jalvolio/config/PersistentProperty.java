/*
 * Config property that refers to one persistent object of a given business object definition,
 * stored as that object's primary key in text form. toValue converts the key text with the key
 * attribute's type and wraps it in a PersistentProxy without loading the object. toString reverses
 * this for either a loaded Persistent or a proxy. A popup list over the same definition edits the
 * value.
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

public class PersistentProperty extends ConfigurableProperty {
    private BusinessObjectDefinition<? extends Persistent> _bod;
    private Attribute _keyAttribute;
    
    public PersistentProperty(String componentType, String name, BusinessObjectDefinition<? extends Persistent> bod) {
	super(componentType, name);
	_bod = bod;
	// The key attribute is read once, here. A null bod makes the constructor throw
	// NullPointerException.
	_keyAttribute = _bod.getKeyAttribute();
    }

    @Override
    public FormControl createControl(Group group, Configurable configurable) {
	return new PopupListControl(getLabel(), false, _bod);
    }

    @Override
    public String toString(Object value) {
	if(value == null) {
	    return null;
	}
	
	// Both branches yield the key's toString, so a loaded object and its proxy store the same
	// text.
	if(value instanceof Persistent) {
	    return ((Persistent)value).getPrimaryKey().toString();
	} else if(value instanceof PersistentProxy) {
	    return ((PersistentProxy)value).getKey().toString();
	} else {
	    throw new RMRuntimeException("Unrecognized value: " + value.getClass().getName());
	}
    }

    @Override
    public Object toValue(AdfConfiguredProperty configured, Object currentValue) {
	if(configured.getValue() == null) {
	    return null;
	}
	// Converting with the key attribute's own type gives the proxy a key of that type instead of
	// the raw stored string.
	Serializable key = (Serializable)_keyAttribute.getType().toValue(configured.getValue());
	return new PersistentProxy(_bod, key);
    }    
}
