/*
 * Handles one kind of external token: checks it applies, acts on it, names itself.
 */
package com.jalvolio.app.auth;

public interface ExternalAuthTokenProcessor {
	
	public boolean isActive(ExternalAuthToken token) throws Exception;

	public boolean process(ExternalAuthToken token) throws Exception;
	
	public String getDisplayName();
}
