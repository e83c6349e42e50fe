package com.melnenix.echos.server.client.messages;

/**
 * Response to a GetAttachment request, carrying the content of the attachment.
 */
public class GetAttachmentResponse extends EchosServerGatewayResponse {
	/**
	 * Stays null when the response document has no data element.
	 */
	private byte[] data = null;

	public GetAttachmentResponse() {
	}

	public byte[] getData() {
		return data;
	}
}
