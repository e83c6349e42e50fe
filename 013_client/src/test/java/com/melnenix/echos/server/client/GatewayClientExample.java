package com.melnenix.echos.server.client;

import java.nio.charset.StandardCharsets;

import org.apache.log4j.BasicConfigurator;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;

import com.melnenix.echos.server.client.remoteproxy.EchosServerGatewayRemoteProxy;
import com.melnenix.echos.server.stub.EchosServerGatewayStub;

/**
 * The README's example: starts the gateway stand-in on a free local port with the configuration
 * of appliance 7 (revision 1) and one attachment, points the remote proxy at it and fetches the
 * configuration of the appliance id given as argument (default 7) and the attachment.
 */
public class GatewayClientExample {
	public static void main(String[] args) throws Exception {
		BasicConfigurator.configure();
		Logger.getRootLogger().setLevel(Level.INFO);
		// 7 is the only appliance put into the stub; any other id makes getApplianceConfiguration
		// throw ErrorResponseException.
		int applianceId = args.length > 0 ? Integer.parseInt(args[0]) : 7;

		EchosServerGatewayStub stub = new EchosServerGatewayStub();
		stub.putConfiguration(7, 1, "<appliance name=\"example\"/>");
		stub.putAttachment("notes.txt", "attachment of appliance 7".getBytes(StandardCharsets.UTF_8));
		// Port 0 lets the system pick a free port; the returned URL is what the proxy must use.
		String url = stub.start(0);
		try {
			EchosServerGatewayRemoteProxy proxy = new EchosServerGatewayRemoteProxy();
			proxy.setServerUrl(url);
			proxy.setSourceSystemId("example");
			EchosServerGatewayClient client = new EchosServerGatewayClient();
			client.setGateway(proxy);

			System.out.println("gateway at " + url + ": " + client.getGatewayState());
			// Revision 1 is the only revision stored for appliance 7.
			System.out.println("configuration: " + client.getApplianceConfiguration(applianceId, 1));
			System.out.println("attachment: " + new String(client.getAttachment("notes.txt"), StandardCharsets.UTF_8));
		} finally {
			// In finally so the stub's port is released even when a call fails.
			stub.stop();
		}
	}
}
