/*
 * Defines a supplier matching-confidence setting with default "50", accepted only as a whole
 * number from 0 to 100. validate runs the base class checks, then rejects null or empty input with
 * a prompt to enter a value. Otherwise it hands the text to checkNumericSampleSize, which parses
 * it and throws a ValidationException when it is not numeric or lies outside the range.
 */
package com.jalvolio.config.property.mdm;

import com.jalvolio.config.PropertyDefinition;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageVSM;
import com.jalvolio.model.mdm.Supplier;

public class SupplierScoreThresholdProperty extends PropertyDefinition {
	
		public SupplierScoreThresholdProperty() {
			super(
				"LOTS.mdm.SUPPLIER_SCORE_THRESHOLD",
				"50"
			);
				
			setCategory(MessageVSM.VIRTUAL_SUPPLIER_MASTER);
			setGroup(MessageVSM.DEFAULT_MATCHING_ALGORITHM.args(Supplier.DEFINITION.getName())
						.append(" - ").append(Supplier.DEFINITION.getName()));
			setLabel(MessageVSM.MATCHING_CONFIDENCE);
			setDescription(MessageVSM.MATCHING_CONFIDENCE_DESCRIPTION.args(Supplier.DEFINITION.getName()));
		}
	
		@Override
		public synchronized void validate(Object proposedValue) throws ValidationException {
			super.validate(proposedValue);
			
			if (proposedValue == null || proposedValue.toString().length() <= 0) {
				
				throw new ValidationException(Message.PLEASE_ENTER_A_VALUE);
				
			} else {
				// Unlike the edit distance setting, this text is not trimmed, so " 50" fails in
				// Integer.valueOf and is reported as non-numeric.
				String sampleSize = proposedValue.toString();
				checkNumericSampleSize(sampleSize);
			}
		}

	private static void checkNumericSampleSize(String size) throws ValidationException {
		
		try {
			Integer sampleSize = Integer.valueOf(size);
			// Both bounds are inclusive: "0" and "100" are accepted, but "101" and "-1" are not.
			if (sampleSize < 0 || sampleSize > 100) {
				throw new ValidationException(MessageVSM.MATCHING_CONFIDENCE_RESULT_VALUE);
			}
		} catch (NumberFormatException e) {
			throw new ValidationException(MessageVSM.NON_NUMERIC);
		}
	}
}
