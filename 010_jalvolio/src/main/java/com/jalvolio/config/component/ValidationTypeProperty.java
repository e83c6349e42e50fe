/*
 * Describes the validationType string property, chosen from a fixed select list with a
 * not-applicable null option.
 */
package com.jalvolio.config.component;

import com.jalvolio.config.Configurable;
import com.jalvolio.config.StringProperty;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.security.Group;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.form.control.SelectControl;

/**
 * A property representing a validation type.
 *
 */
public class ValidationTypeProperty extends StringProperty
{
	/**
	 * Instantiates a new validation type property.
	 *
	 * @param componentType the component type
	 */
	public ValidationTypeProperty(String componentType)
	{
		super(componentType, "validationType");
	}

	/** {@inheritDoc} */
	@Override
	public FormControl createControl(Group group, Configurable configurable)
	{
		SelectControl ctrl = new SelectControl();
		ctrl.setLabel(MessageAdministration.VALIDATION_TYPE);
		ctrl.setNullText(Message.N_A);
		// The option values match the property names used by ValidationQueryProperty and
		// ValidationReferenceCategoryProperty, plus validationSql and validationValues.
		ctrl.addOption("validationQuery", Message.QUERY);
		ctrl.addOption("validationReferenceCategory", Message.REFERENCE_CATEGORY);
		ctrl.addOption("validationSql", Message.SQL);
		ctrl.addOption("validationValues", Message.VALUES);
		return ctrl;
	}

}
