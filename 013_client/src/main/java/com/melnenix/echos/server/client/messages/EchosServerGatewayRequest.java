package com.melnenix.echos.server.client.messages;

import java.util.Date;
import java.util.UUID;

/**
 * The EchosServerGatewayRequest is the parent class for all request messages sent
 * to the server gateway.  It maintains information regarding the identity of the
 * calling client, as well as assigning a unique request id and a timestamp.
 */
public class EchosServerGatewayRequest {
	/**
	 * Left null here so the remote proxy can fill in its own configured source system id; a value
	 * set by client code is kept.
	 */
	private String sourceSystemId = null;
	/**
	 * Each instance gets a fresh random id and the creation time, so reusing a request object
	 * resends the same id and timestamp.
	 */
	private String requestId = UUID.randomUUID().toString();
	private Date requestTimestamp = new Date();

	public EchosServerGatewayRequest() {
	}

	public Date getRequestTimestamp() {
		return requestTimestamp;
	}

	public void setRequestTimestamp(Date requestTimestamp) {
		this.requestTimestamp = requestTimestamp;
	}

	public String getSourceSystemId() {
		return sourceSystemId;
	}

	public void setSourceSystemId(String sourceId) {
		this.sourceSystemId = sourceId;
	}

	public String getRequestId() {
		return requestId;
	}

	public void setRequestId(String requestId) {
		this.requestId = requestId;
	}
}
