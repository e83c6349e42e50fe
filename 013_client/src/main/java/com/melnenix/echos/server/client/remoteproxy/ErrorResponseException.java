package com.melnenix.echos.server.client.remoteproxy;

import com.melnenix.echos.server.client.messages.EchosServerGatewayResponse;

/**
 * Request was processed without generating an exception,
 * but the response we get back indicates an error condition. 
 * An exception that provides access to the error response object
 * is generated. 
 */
public class ErrorResponseException extends RuntimeException {
	/**
	 * Carries the parsed error response so callers can inspect its status. This is distinct from
	 * transport failures, which EchosServerGatewayClient.getGatewayState relies on to treat the
	 * server as reachable.
	 */
	private static final long serialVersionUID = -1608187536498104157L;
	private EchosServerGatewayResponse response = null;

    public ErrorResponseException(String msg,EchosServerGatewayResponse response) {
		super(msg);
		this.response = response;
	}
	public EchosServerGatewayResponse getErrorResponse(){
		 
		return response;
	}
}
