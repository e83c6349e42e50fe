package com.melnenix.framework.security.icap;

import com.melnenix.framework.security.antivirus.AntiVirusException;

/**
 * Interface to be implemented for handling the response content of ICAP
 * response headers prefixed with X-
 * 
 */
public interface ExtensionResponseHandler {

	/**
	 * method to validate other extended headers that may be defined in
	 * ICAPResponseHandler and required for validation
	 * 
	 * @param headerKey
	 * @param headerValue
	 * @throws AntiVirusException
	 */
	public void validateHeader(String headerKey, String headerValue)
			throws AntiVirusException;

	/**
	 * Method to read and handle the information corresponding to the extension
	 * headers in the icap response
	 * 
	 * @param extensionHeaderReader
	 * @param response
	 * @throws AntiVirusException
	 */
	public void handleResponse(ResponseReader extensionHeaderReader,
			ICAPResponse response) throws AntiVirusException;
}
