package com.melnenix.echos.server.client.messages;

/**
 * Request for the content of an attachment, by its id.
 */
public class GetAttachment extends EchosServerGatewayRequest {
	/**
	 * The field name is the XML element name; renaming it changes the request document.
	 */
	private String attachmentId = null;

	public GetAttachment() {
	}

	public void setAttachmentId(String attachmentId) {
		this.attachmentId = attachmentId;
	}
}
