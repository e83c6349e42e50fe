package com.jalvolio.config.property.auth;

import com.jalvolio.config.PropertyDefinition;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.metadata.ControlType;

/** Determines if an external naming service (Active Directory or other 
 * central directory) should be recursively searched after each login 
 * attempt occuring for an unknown user. This property will have to be 
 * enabled if you want users from your directory to authenticate to the 
 * application. 
 */
public class SearchRecursivelyProperty extends PropertyDefinition {

	/**
	 * Defaults to false, so unknown users are never looked up in the directory until this is
	 * enabled.
	 */
	public SearchRecursivelyProperty () {
		// Because the default is a boolean, the checkbox control applies to it.
		super("LOTS.auth.SEARCH_RECURSIVELY",false);
		this.setCategory(MessageAdministration.AUTHENTICATION);
		this.setGroup(Message.DEFAULT_AUTHENTICATION_PROVIDER);
		this.setControlType(ControlType.CHECKBOX);
		this.setDescription(Message.SEARCH_RECURSIVELY);
	}
}
