package com.jalvolio.config;

import com.jalvolio.exception.ValidationException;

public interface PropertyChangeListener {
    /**
     * Throw a ValidationException to indicate a problem with the given value.
     */ 
    public void validate(PropertyDefinition propDef, Object value) throws ValidationException;
    
    /**
     * Called after a property value has been changed.
     */
    public void propertyChanged(PropertyChangeEvent event);
}
