/*
 * Integer property that keeps a missing stored value as null instead of turning it into 0, so an
 * unset range stays distinguishable from zero.
 */
package com.jalvolio.config;

import com.jalvolio.i18n.Message;
import com.jalvolio.model.metadata.AdfConfiguredProperty;

public class RangeProperty extends IntProperty {
    public RangeProperty(String componentType, String name) {
        super(componentType, name);
    }

    public RangeProperty(String componentType, String name, Message label) {
        super(componentType, name, label);
    }

    @Override
    public Object toValue(AdfConfiguredProperty configured, Object currentValue) {
        // This check must come before delegating, because IntProperty.toValue would turn null into
        // 0.
        if (configured.getValue() == null) {
            return null;
        }
        return super.toValue(configured, currentValue);
    }
}
