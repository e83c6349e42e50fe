/*
 * Builds the edit form for postal code records: one general-info group holds the code, city and
 * text controls. Validation runs the base checks and then requires a numeric postal code.
 */
package com.jalvolio.app.postalcode;

import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageCommon;
import com.jalvolio.model.PostalCode;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.util.StringUtil;

public class PostalCodeForm
extends
    BaseForm
{
    public PostalCodeForm() {
        super(PostalCode.DEFINITION);

        addGroup(Message.GENERAL_INFO);
        addControl(PostalCode.POSTAL_CODE);
        addControl(PostalCode.CITY);
        addControl(PostalCode.TEXT);
    }

	@Override
	public void validateControls()
		throws
			ValidationException {
		// Base checks run first, so any exception they throw is raised before the postal code
		// check.
		super.validateControls();
		String postalCode = (String) getControl(PostalCode.POSTAL_CODE)
				.getValue();
		// A missing code fails as well as one that StringUtil.isNumeric rejects. The control is
		// cleared before throwing, so the rejected entry is not kept in the form.
		if (postalCode == null || !StringUtil.isNumeric(postalCode)) {
			getControl(PostalCode.POSTAL_CODE).setValue(null);
			throw new ValidationException(
					MessageCommon.PLEASE_ENTER_A_VALID_POSTAL_CODE);
		}
	}
}
