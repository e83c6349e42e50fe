/*
 * Chooses which control-type list the property factory consults for a form control: the condition
 * list or the action list.
 */
package com.jalvolio.config.component.eventconfig;

public enum EventConfigPropertySelectionMode {
	CONDITION,
	ACTION
}
