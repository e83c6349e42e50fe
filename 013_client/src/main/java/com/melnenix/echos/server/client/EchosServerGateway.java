package com.melnenix.echos.server.client;

import com.melnenix.echos.server.client.messages.GetApplianceConfiguration;
import com.melnenix.echos.server.client.messages.GetApplianceConfigurationResponse;
import com.melnenix.echos.server.client.messages.GetAttachment;
import com.melnenix.echos.server.client.messages.GetAttachmentResponse;

/**
 * The EchosServerGateway defines the calls supported by the appliance server gateway.
 */
public interface EchosServerGateway {
	/**
	 * Return an attachment from the appliance server.
	 */
	public GetAttachmentResponse getAttachment(GetAttachment request);

	/**
	 * Return the configuration of an appliance for the requested revision.
	 */
	public GetApplianceConfigurationResponse getApplianceConfiguration(GetApplianceConfiguration request);
}
