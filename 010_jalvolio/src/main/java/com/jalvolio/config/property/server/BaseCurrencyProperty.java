/*
 * Defines the base currency setting as a text field in the currency group, passing "USD" and a
 * true flag to the constructor. It is marked not editable and is linked to a system property name.
 */
package com.jalvolio.config.property.server;

import com.jalvolio.config.PropertyDefinition;
import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.ControlType;

public class BaseCurrencyProperty extends PropertyDefinition {

    public BaseCurrencyProperty() {
        super("LOTS.server.BASE_CURRENCY", "USD", true);
        setCategory(Message.SYSTEM);
        setControlType(ControlType.TEXT_FIELD);
        setGroup(Message.CURRENCY);
        setLabel(Message.BASE_CURRENCY);
        setDescription(Message.THE_BASE_CURRENCY_OF_THE_SYSTEM);
        setEditable(false);
        setSystemPropName("jalvolio.default.currency");
    }
}
