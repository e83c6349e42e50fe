package com.jalvolio.config.property.mdm;

import com.jalvolio.config.PropertyDefinition;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.MessageVSM;
import com.jalvolio.model.mdm.Supplier;
import com.jalvolio.util.StringUtil;

/**
 * The prefix put before the number of a generated Supplier VSM identifier. Letters and digits only.
 */
public class VSMIdentifierSupplierPrefixProperty extends PropertyDefinition {

	public VSMIdentifierSupplierPrefixProperty() {
		// Default "S"; with the default length of 7 and padding on, supplier 4 gets S000004.
		super("LOTS.mdm.VSM_ID_SUPPLIER_PREFIX", "S");
		setCategory(MessageVSM.VIRTUAL_SUPPLIER_MASTER);
		setGroup(MessageVSM.VSM_ID_GENERATOR_PREFERENCES);
		setLabel(MessageVSM.VSM_ID_PREFIX.args(Supplier.DEFINITION.getName()));
		setDescription(MessageVSM.VSM_ID_PREFIX_DESCRIPTION.args(Supplier.DEFINITION.getName()));
	}

	/**
	 * An empty prefix is allowed; any other value may hold only letters and digits.
	 */
	@Override
	public synchronized void validate(Object proposedValue) throws ValidationException {
		super.validate(proposedValue);
		// Null skips the check. The value is trimmed first, so leading or trailing spaces alone do
		// not fail it.
		if (proposedValue != null && !StringUtil.isAlphaNumeric(proposedValue.toString().trim(), new char[0])) {
			throw new ValidationException(MessageVSM.VSM_ID_PREFIX_VALIDATION_ALPHANUMERIC);
		}
	}
}
