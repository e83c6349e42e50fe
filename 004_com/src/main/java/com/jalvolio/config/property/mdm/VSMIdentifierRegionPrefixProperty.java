package com.jalvolio.config.property.mdm;

import com.jalvolio.config.PropertyDefinition;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.MessageVSM;
import com.jalvolio.model.mdm.Region;
import com.jalvolio.util.StringUtil;

/**
 * The prefix put before the number of a generated Region VSM identifier. Letters and digits only.
 */
public class VSMIdentifierRegionPrefixProperty extends PropertyDefinition {

	public VSMIdentifierRegionPrefixProperty() {
		// Default "R"; with the default length of 7 and padding on, the number fills the other six
		// characters.
		super("LOTS.mdm.VSM_ID_REGION_PREFIX", "R");
		setCategory(MessageVSM.VIRTUAL_SUPPLIER_MASTER);
		setGroup(MessageVSM.VSM_ID_GENERATOR_PREFERENCES);
		setLabel(MessageVSM.VSM_ID_PREFIX.args(Region.DEFINITION.getName()));
		setDescription(MessageVSM.VSM_ID_PREFIX_DESCRIPTION.args(Region.DEFINITION.getName()));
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
