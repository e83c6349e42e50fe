/*
 * Event whose source is the property definition that changed; its constructor is package-private,
 * so only code in this package creates one.
 */
package com.jalvolio.config;

import java.util.EventObject;

public class PropertyChangeEvent extends EventObject {
    PropertyChangeEvent(PropertyDefinition propDef) {
	super(propDef);
    }
}
