/*
 * A BooleanProperty that adds no behaviour of its own and passes valueThatWins straight to the
 * parent constructor.
 */
package com.jalvolio.config;

public class EnableTicketProperty extends BooleanProperty {
    public EnableTicketProperty(String componentType, String name, boolean valueThatWins) {
	super(componentType, name, valueThatWins);
    }
}
