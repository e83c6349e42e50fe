package com.jalvolio.config.property.mdm;

import com.jalvolio.config.PropertyDefinition;
import com.jalvolio.i18n.MessageVSM;
import com.jalvolio.metadata.ControlType;
import com.jalvolio.model.mdm.Supplier;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.form.control.SelectControl;

/**
 * How many terms of a supplier name (stop words left out) must match for a supplier to count as a
 * match, as a percentage of the terms: 0 (any term), 50, 75 or 100.
 */
public class SupplierMinimumMatchingTermsProperty extends PropertyDefinition {

	public SupplierMinimumMatchingTermsProperty() {
		super("LOTS.mdm.SUPPLIER_MINIMUM_MATCHING_TERMS", "0");
		setCategory(MessageVSM.VIRTUAL_SUPPLIER_MASTER);
		setGroup(MessageVSM.DEFAULT_MATCHING_ALGORITHM.args(Supplier.DEFINITION.getName())
				.append(" - ").append(Supplier.DEFINITION.getName()));
		setControlType(ControlType.SELECT);
		setLabel(MessageVSM.MINIMUM_MATCHING_TERMS);
		setDescription(MessageVSM.MINIMUM_MATCHING_TERMS_DESCRIPTION.args(Supplier.DEFINITION.getName()));
		// Required, so no empty choice is offered and "0" is the default.
		setRequired(true);
	}

	@Override
	public FormControl createControl() {
		// The cast holds only while the control type stays SELECT as set in the constructor.
		SelectControl ctrl = (SelectControl) super.createControl();
		// Option keys must equal the stored values "0", "50", "75" and "100", or the stored value
		// selects nothing.
		ctrl.addOption("0", MessageVSM.ANY_TERM_CAN_MATCH);
		ctrl.addOption("50", MessageVSM.FIFY_PERC_MUST_MATCH);
		ctrl.addOption("75", MessageVSM.SEVENTY_FIVE_PERC_MUST_MATCH);
		ctrl.addOption("100", MessageVSM.ALL_TERMS_MUST_MATCH);
		ctrl.setDisplayNullOption(false);
		// Set after the options exist so the stored percentage selects its option.
		ctrl.setValue(getValue());
		return ctrl;
	}
}
