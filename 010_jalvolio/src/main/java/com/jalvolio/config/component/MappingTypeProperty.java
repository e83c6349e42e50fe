/*
 * Configures an attribute's mapping type. createControl offers the DERIVED, DIRECT, MANY_TO_ONE,
 * ONE_TO_MANY and UNMAPPED choices in a select control, and toValue turns the stored string back
 * into a MappingType.
 */
package com.jalvolio.config.component;

import com.jalvolio.config.Configurable;
import com.jalvolio.config.ConfigurableProperty;
import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.MappingType;
import com.jalvolio.model.metadata.AdfConfiguredProperty;
import com.jalvolio.security.Group;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.form.control.SelectControl;

public class MappingTypeProperty
extends ConfigurableProperty
{

	/**
	 * Constructs a new <code>MappingTypeProperty</code>.
	 */
	public MappingTypeProperty() {
		super("attribute", "mappingType");
	}


	public FormControl createControl(Group group, Configurable configurable) {
		SelectControl ctrl = new SelectControl(Message.MAPPING_TYPE, false);
		ctrl.addOption(MappingType.DERIVED);
		ctrl.addOption(MappingType.DIRECT);
		ctrl.addOption(MappingType.MANY_TO_ONE);
		ctrl.addOption(MappingType.ONE_TO_MANY);
		ctrl.addOption(MappingType.UNMAPPED);
		ctrl.setInvalidOptionMode(SelectControl.INVALID_OPTION_ADD);

		return ctrl;
	}


	public Object toValue(AdfConfiguredProperty configured, Object currentValue) {
		String value = configured.getValue();
		// An attribute with no stored mapping type counts as UNMAPPED rather than null, so callers
		// always get a mapping type back.
		if (value == null) {
			return MappingType.UNMAPPED;
		} else {
			return MappingType.decode(value);
		}
	}

}
