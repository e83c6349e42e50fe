/*
 * Authenticates an SSO request from its parameter map: takes the first "username" value, derives
 * an application account id from the "server" value, then looks the user up by both, wrapping
 * lookup errors in AuthenticationException.
 */
package com.jalvolio.security.sso;

import com.jalvolio.exception.RMException;
import com.jalvolio.i18n.Message;
import com.jalvolio.model.ApplicationAccount;
import com.jalvolio.model.ApplicationUser;
import com.jalvolio.security.auth.AuthenticationException;

import java.util.Map;

public class SimpleSSOAdapter implements SSOAdapter {
	private static final String USERNAME = "username";

	private static final String SERVER = "server";

	@Override
	public ApplicationUser authenticateRequest(Map parameterMap) throws AuthenticationException {		
		String[] usernames = (String[])parameterMap.get(USERNAME);
		// A missing or empty username array is rejected before any lookup.
		if (usernames ==  null || usernames.length == 0){
			throw new AuthenticationException(Message.PARAMETER_OBJECTS_NOT_FOUND.args(USERNAME));
		}
		String server = (String) parameterMap.get(SERVER);
		String aaId = ApplicationAccount.getApplicationAccountId(server);
		try {
			// Only the first username is used; any others are ignored.
			return ApplicationUser.findByCustomer(aaId, usernames[0]);
		} catch (RMException e) {
			throw new AuthenticationException(e);
		}
	}
}
