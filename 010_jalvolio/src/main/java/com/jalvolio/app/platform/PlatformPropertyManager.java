/*
 * A property manager subclass that registers no property definitions of its own.
 */
package com.jalvolio.app.platform;

import com.jalvolio.config.PropertyManager;

public class PlatformPropertyManager
extends
    PropertyManager
{
    @Override
    protected void initPropertyDefinitions() {
        // defines no properties
    }
}
