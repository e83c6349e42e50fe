package com.melnenix.echos.server.client;

import com.melnenix.echos.server.client.messages.GetApplianceConfiguration;
import com.melnenix.echos.server.client.messages.GetApplianceConfigurationResponse;
import com.melnenix.echos.server.client.messages.GetAttachment;
import com.melnenix.echos.server.client.messages.GetAttachmentResponse;
import com.melnenix.echos.server.client.remoteproxy.ErrorResponseException;

/**
 * The EchosServerGatewayClient is used to communicate with the server gateway.
 * It provides a typesafe interface to a set of gateway calls and builds the
 * request messages for them.
 */
public class EchosServerGatewayClient {
	/**
	 * Null until setGateway is called; every call below dereferences it, so the gateway must be
	 * injected before use.
	 */
	private EchosServerGateway gateway = null;

	public EchosServerGatewayClient() {
	}

	public byte[] getAttachment(String attachmentId) {
		GetAttachment request = new GetAttachment();
		request.setAttachmentId(attachmentId);

		GetAttachmentResponse response = gateway.getAttachment(request);

		return response.getData();
	}

	public String getApplianceConfiguration(Integer applianceId, Integer revisionNum) {
		GetApplianceConfiguration request = new GetApplianceConfiguration();
		request.setApplianceId(applianceId);
		request.setRevisionNum(revisionNum);

		GetApplianceConfigurationResponse response = gateway.getApplianceConfiguration(request);

		return response.getConfiguration();
	}

	/**
	 * Probes with appliance and revision -1 purely to see whether the server answers. An error
	 * response still proves the server is up, so only failures other than ErrorResponseException
	 * (transport errors, NoResponseException, a null gateway) report "unavailable".
	 */
	public String getGatewayState() {
		GetApplianceConfiguration request = new GetApplianceConfiguration();
		request.setApplianceId(-1);
		request.setRevisionNum(-1);
        String gatewayState = "unavailable";
		try {
			gateway.getApplianceConfiguration(request);
            gatewayState = "running";
		} catch (ErrorResponseException e) {
			//we know the server was able to respond, so return 'service is up'
            gatewayState = "running";
		} catch (Exception e) {
			gatewayState = "unavailable";
		}
        return gatewayState;
	}

    public EchosServerGateway getGateway() {
        return gateway;
    }

    public void setGateway(EchosServerGateway gateway) {
        this.gateway = gateway;
    }
}
