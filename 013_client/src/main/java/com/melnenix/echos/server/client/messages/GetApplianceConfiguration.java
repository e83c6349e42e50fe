package com.melnenix.echos.server.client.messages;

/**
 * Request for the configuration of an appliance at a given revision.
 */
public class GetApplianceConfiguration extends EchosServerGatewayRequest {
	/**
	 * Field names are the element names of the request XML, so renaming one changes the document
	 * sent.
	 */
	private Integer applianceId = null;
	private Integer revisionNum = null;

	public GetApplianceConfiguration() {
	}

	public void setApplianceId(Integer applianceId) {
		this.applianceId = applianceId;
	}

	public void setRevisionNum(Integer revisionNum) {
		this.revisionNum = revisionNum;
	}
}
