package com.jalvolio.app.mdm.discovery.equifax;

import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageVSM;

/**
 * Ethnicity of the owners of a company, as classified by Equifax.
 */
public enum OwnershipEthnicity {
	NON_ETHNIC(MessageVSM.NON_ETHNIC),
	AFRICAN_AMERICAN(MessageVSM.AFRICAN_AMERICAN),
	ASIAN(MessageVSM.ASIAN),
	ASIAN_INDIAN(MessageVSM.ASIAN_INDIAN),
	ASIAN_PACIFIC_ISLAND(MessageVSM.ASIAN_PACIFIC_ISLAND),
	HISPANIC(MessageVSM.HISPANIC),
	NATIVE_AMERICAN(MessageVSM.NATIVE_AMERICAN);

	/**
	 * execute sends name(), not this label, so renaming a constant changes the request while
	 * relabelling it does not.
	 */
	private final Message _label;

	private OwnershipEthnicity(Message label) {
		_label = label;
	}

	/**
	 * The untranslated label text, which the search forms turn back into a Message for display.
	 */
	public String toString() {
		return _label.getUnTranslatedText();
	}
}
