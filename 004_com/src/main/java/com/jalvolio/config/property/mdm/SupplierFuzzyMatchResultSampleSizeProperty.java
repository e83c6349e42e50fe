/*
 * Declares the supplier fuzzy-match sample size setting, default 100. Each proposed value goes
 * through the base validation, then a presence check, then a whole-number range check of 1 to
 * 1000.
 */
package com.jalvolio.config.property.mdm;

import com.jalvolio.config.PropertyDefinition;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageVSM;
import com.jalvolio.model.mdm.Supplier;

/**
 * The most fuzzy-match results the closest-match search of suppliers takes into account.
 */
public class SupplierFuzzyMatchResultSampleSizeProperty extends PropertyDefinition {

	public SupplierFuzzyMatchResultSampleSizeProperty() {
		super("LOTS.mdm.SUPPLIER_FUZZY_MATCH_RESULT_SAMPLE_SIZE", "100");
		setCategory(MessageVSM.VIRTUAL_SUPPLIER_MASTER);
		setGroup(MessageVSM.DEFAULT_MATCHING_ALGORITHM.args(Supplier.DEFINITION.getName())
				.append(" - ").append(Supplier.DEFINITION.getName()));
		setLabel(MessageVSM.SUPPLIER_FUZZY_MATCH_RESULT_SAMPLE_SIZE);
		setDescription(MessageVSM.SUPPLIER_FUZZY_MATCH_RESULT_SAMPLE_SIZE_DESCRIPTION.args(Supplier.DEFINITION.getName()));
	}

	/**
	 * Accepts whole numbers greater than 0 and at most 1000.
	 */
	@Override
	public synchronized void validate(Object proposedValue) throws ValidationException {
		// Base checks run first, so their errors are reported before the checks below.
		super.validate(proposedValue);

		// Null, empty or all-space input fails here before any parsing; for example "   " trims to
		// length 0.
		if (proposedValue == null || proposedValue.toString().trim().length() <= 0) {
			throw new ValidationException(Message.PLEASE_ENTER_A_VALUE);
		}
		try {
			// Surrounding spaces are trimmed, so " 250 " parses to 250 and passes.
			int sampleSize = Integer.parseInt(proposedValue.toString().trim());
			if (sampleSize <= 0 || sampleSize > 1000) {
				// 0 and 1001 fail here, while 1 and 1000 pass; this exception is not a
				// NumberFormatException, so it passes through the catch below.
				throw new ValidationException(MessageVSM.SUPPLIER_FUZZY_MATCH_RESULT_VALUE);
			}
		} catch (NumberFormatException e) {
			// Text such as "abc" or "12.5", and numbers too large for an int such as
			// "99999999999", end up here.
			throw new ValidationException(MessageVSM.NON_NUMERIC);
		}
	}
}
