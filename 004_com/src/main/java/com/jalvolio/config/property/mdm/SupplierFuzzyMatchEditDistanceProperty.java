/*
 * Defines a supplier matching setting whose default is "2" and which accepts only whole numbers
 * from 0 to 2. The constructor registers the key, default, category, group, label and description
 * with the base class. validate runs the base checks first, rejects null or empty input, then
 * trims the text and passes it to checkValueEditDistance, which parses it and throws a
 * ValidationException for non-numeric or out-of-range values.
 */
package com.jalvolio.config.property.mdm;

import com.jalvolio.config.PropertyDefinition;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageVSM;
import com.jalvolio.model.mdm.Supplier;

public class SupplierFuzzyMatchEditDistanceProperty extends PropertyDefinition {
	
	public SupplierFuzzyMatchEditDistanceProperty() {
		super(	"LOTS.mdm.SUPPLIER_FUZZY_MATCH_EDIT_DISTANCE", "2");
			
		setCategory(MessageVSM.VIRTUAL_SUPPLIER_MASTER);
		setGroup(MessageVSM.DEFAULT_MATCHING_ALGORITHM.args(Supplier.DEFINITION.getName())
					.append(" - ").append(Supplier.DEFINITION.getName()));
		setLabel(MessageVSM.SUPPLIER_FUZZY_MATCH_EDIT_DISTANCE);
		setDescription(MessageVSM.SUPPLIER_FUZZY_MATCH_EDIT_DISTANCE_DESCRIPTION.args(Supplier.DEFINITION.getPlural()));
	}

	@Override
	public synchronized void validate(Object proposedValue) throws ValidationException {
		super.validate(proposedValue);
		
		// The empty check looks at the untrimmed text, so a value of only spaces gets past it. It
		// is then trimmed to "", Integer.valueOf fails on it, and NON_NUMERIC is reported.
		if (proposedValue == null || proposedValue.toString().length() <= 0) {
			
			throw new ValidationException(Message.PLEASE_ENTER_A_VALUE);
			
		} else {
			String editDistance = proposedValue.toString().trim();
			checkValueEditDistance(editDistance);
		}
	}
	
	private static void checkValueEditDistance(String editDistance) throws ValidationException {
		try {
			Integer editDist = Integer.valueOf(editDistance);
			// Both bounds are inclusive: "0", "1" and "2" pass, while "3" or "-1" fail with the
			// range message.
			if (editDist < 0 || editDist > 2) {
				throw new ValidationException(MessageVSM.SUPPLIER_FUZZY_MATCH_EDIT_DISTANCE_VALUE);
			}
		} catch (NumberFormatException e) {
			throw new ValidationException(MessageVSM.NON_NUMERIC);
		}
		
	}
}
