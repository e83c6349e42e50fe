package com.melnenix.echos.server.client.messages;

/**
 * The EchosServerGatewayResponse is the parent class for all response messages returned
 * by the server gateway. It carries the status of the request ("SUCCESS" when it was
 * processed) and a message describing that status.
 */
public class EchosServerGatewayResponse {
	/**
	 * No setters: these fields are filled from the response document by XStream's field mapping.
	 */
	private String responseStatus = null;
	private String responseStatusMessage = null;

	public EchosServerGatewayResponse() {
	}

	public String getResponseStatus() {
		return responseStatus;
	}

	public String getResponseStatusMessage() {
		return responseStatusMessage;
	}
}
