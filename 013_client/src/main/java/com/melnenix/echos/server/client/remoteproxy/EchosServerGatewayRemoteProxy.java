/*
 * Implements the gateway over HTTP: each request is turned into XML by MessageMapping, posted to
 * serverUrl through MessageTransport, and the XML reply is turned back into a response object.
 * Before sending, a missing source system id on the request is filled from this proxy's own
 * setting. After the reply is parsed, checkError turns a null response or any status other than
 * SUCCESS into an unchecked exception, so callers receive only successful responses.
 */
package com.melnenix.echos.server.client.remoteproxy;

import com.melnenix.echos.server.client.EchosServerGateway;
import com.melnenix.echos.server.client.messages.EchosServerGatewayRequest;
import com.melnenix.echos.server.client.messages.EchosServerGatewayResponse;
import com.melnenix.echos.server.client.messages.GetApplianceConfiguration;
import com.melnenix.echos.server.client.messages.GetApplianceConfigurationResponse;
import com.melnenix.echos.server.client.messages.GetAttachment;
import com.melnenix.echos.server.client.messages.GetAttachmentResponse;
import com.melnenix.echos.server.client.messages.MessageMapping;

public class EchosServerGatewayRemoteProxy implements EchosServerGateway {
	private String sourceSystemId;
	private String serverUrl;
	private MessageTransport transport = new MessageTransport();
	
	public EchosServerGatewayRemoteProxy() {
	}

	
	@Override
	public GetAttachmentResponse getAttachment(GetAttachment request) {
		
		return (GetAttachmentResponse)send(request);
	}

	@Override
	public GetApplianceConfigurationResponse getApplianceConfiguration(GetApplianceConfiguration request) {
		 
		return (GetApplianceConfigurationResponse)send(request);
	}


	/**
	 * Shared path for both gateway calls: fill the source id, send, then check. Exceptions from
	 * the transport or from parsing pass straight through.
	 */
	private EchosServerGatewayResponse send(EchosServerGatewayRequest request) {
		EchosServerGatewayResponse response = null;
         //set the source system id of the request, if not provided by client code
        if(request.getSourceSystemId()==null) {
            request.setSourceSystemId(sourceSystemId);
        }
        response = send(serverUrl, request);
        //throw an exception if the request was not successful
        checkError(request, response);

        return response;
     }

    private void checkError(EchosServerGatewayRequest request,EchosServerGatewayResponse r) {
        if(r==null) {
            throw new NoResponseException("ERROR: response is null",request);
        }
        // Calling equals on the constant also treats a null status as an error instead of failing.
        // The exception carries the response so callers can read its status.
        if(!"SUCCESS".equals(r.getResponseStatus())) {
            throw new ErrorResponseException("ERROR: status code: "+r.getResponseStatus()+", status message: "+
                    r.getResponseStatusMessage() + ", server url: " +serverUrl,r);
        }
    }


	private EchosServerGatewayResponse send(String url, EchosServerGatewayRequest request) throws MessageTransportException {
		EchosServerGatewayResponse response = null;
		MessageMapping xmlMapping = new MessageMapping();

		String requestXml = xmlMapping.toXML(request);

		// Throws MessageTransportException on a network failure or on any HTTP status other than
		// 200.
		String responseXml = transport.sendRequest(url,requestXml);

		response = (EchosServerGatewayResponse) xmlMapping.fromXML(responseXml);
		return response;
	}


	public String getServerUrl() {
		return serverUrl;
	}


	public void setServerUrl(String serverUrl) {
		this.serverUrl = serverUrl;
	}


	public MessageTransport getTransport() {
		return transport;
	}


	public void setTransport(MessageTransport transport) {
		this.transport = transport;
	}


	public String getSourceSystemId() {
		return sourceSystemId;
	}


	public void setSourceSystemId(String sourceSystemId) {
		this.sourceSystemId = sourceSystemId;
	}
}
