/*
 * Creates the form control for an attribute definition and a requested control type.
 */
package com.jalvolio.ui.form.control;

import com.jalvolio.metadata.AttributeDefinition;
import com.jalvolio.metadata.ControlType;

public interface ControlFactory {
	public FormControl createControl(AttributeDefinition definition, ControlType type);
}
