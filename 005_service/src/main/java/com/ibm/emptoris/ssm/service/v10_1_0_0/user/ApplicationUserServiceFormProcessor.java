package com.ibm.emptoris.ssm.service.v10_1_0_0.user;

import com.ibm.emptoris.ssm.service.v10_1_0_0.WebServiceProcessor.WebServiceFormProcessor;
import com.jalvolio.model.mdm.ApplicationUser;

/**
 * The form service user data actions (delete, activate, suspend, reset password, convert a contact)
 * of the web service run on.
 */
public class ApplicationUserServiceFormProcessor extends WebServiceFormProcessor<ApplicationUser> {

	public ApplicationUserServiceFormProcessor(UserProcessor processor) {
		// The actions run on ApplicationUser business objects through the user processor given.
		super(processor, ApplicationUser.DEFINITION);
	}
}
