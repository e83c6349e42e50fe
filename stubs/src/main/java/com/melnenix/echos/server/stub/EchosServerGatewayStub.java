package com.melnenix.echos.server.stub;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.XStreamException;
import com.thoughtworks.xstream.security.NoTypePermission;
import com.thoughtworks.xstream.security.NullPermission;
import com.thoughtworks.xstream.security.PrimitiveTypePermission;

/**
 * Stands in for the configuration server's gateway that the 013_client part calls (an outside
 * server that cannot be had). It serves HTTP on 127.0.0.1 only: a POSTed GetApplianceConfiguration
 * or GetAttachment document is answered with the matching response document, read and written
 * with XStream in the client's message form, from the configurations and attachments the caller
 * put in. An unknown appliance/revision or attachment id is answered with status "ERROR"; a body
 * that is no such request gets HTTP 400, any method but POST HTTP 405.
 */
public class EchosServerGatewayStub {
	/** Path the gateway is served at. */
	public static final String PATH = "/gateway";
	/** Package of the client's message classes, whose names the documents carry. */
	private static final String MESSAGES = "com.melnenix.echos.server.client.messages.";

	private final Map<String, String> configurations = new ConcurrentHashMap<String, String>();
	private final Map<String, byte[]> attachments = new ConcurrentHashMap<String, byte[]>();
	private final XStream xstream = new XStream();
	private HttpServer server;

	public EchosServerGatewayStub() {
		xstream.addPermission(NoTypePermission.NONE);
		xstream.addPermission(NullPermission.NULL);
		xstream.addPermission(PrimitiveTypePermission.PRIMITIVES);
		xstream.allowTypes(new Class[] { String.class, Date.class, GetApplianceConfiguration.class, GetAttachment.class });
		xstream.alias(MESSAGES + "GetApplianceConfiguration", GetApplianceConfiguration.class);
		xstream.alias(MESSAGES + "GetAttachment", GetAttachment.class);
		xstream.alias(MESSAGES + "GetApplianceConfigurationResponse", GetApplianceConfigurationResponse.class);
		xstream.alias(MESSAGES + "GetAttachmentResponse", GetAttachmentResponse.class);
	}

	public void putConfiguration(int applianceId, int revisionNum, String configuration) {
		configurations.put(applianceId + "/" + revisionNum, configuration);
	}

	public void putAttachment(String attachmentId, byte[] data) {
		attachments.put(attachmentId, data);
	}

	/**
	 * Starts serving on 127.0.0.1 at the given port (0 takes a free one) and returns the
	 * gateway's URL.
	 */
	public String start(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext(PATH, new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				respond(exchange);
			}
		});
		server.start();
		return "http://127.0.0.1:" + server.getAddress().getPort() + PATH;
	}

	public void stop() {
		server.stop(0);
	}

	private void respond(HttpExchange exchange) throws IOException {
		int status = 200;
		byte[] body = new byte[0];
		if (!"POST".equals(exchange.getRequestMethod())) {
			status = 405;
		} else {
			Response response = null;
			try {
				response = answer(xstream.fromXML(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)));
			} catch (XStreamException e) {
				// not a request document
			}
			if (response == null) {
				status = 400;
			} else {
				body = xstream.toXML(response).getBytes(StandardCharsets.UTF_8);
				exchange.getResponseHeaders().set("Content-Type", "application/xml; charset=UTF-8");
			}
		}
		exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	private Response answer(Object request) {
		if (request instanceof GetApplianceConfiguration) {
			GetApplianceConfiguration get = (GetApplianceConfiguration) request;
			GetApplianceConfigurationResponse response = new GetApplianceConfigurationResponse();
			response.configuration = configurations.get(get.applianceId + "/" + get.revisionNum);
			if (response.configuration != null) {
				response.applianceId = get.applianceId;
				response.revisionNum = get.revisionNum;
			}
			return response.status(response.configuration != null,
					"appliance " + get.applianceId + " revision " + get.revisionNum);
		}
		if (request instanceof GetAttachment) {
			GetAttachment get = (GetAttachment) request;
			GetAttachmentResponse response = new GetAttachmentResponse();
			response.data = get.attachmentId == null ? null : attachments.get(get.attachmentId);
			return response.status(response.data != null, "attachment " + get.attachmentId);
		}
		return null;
	}

	/** Fields as the client's request classes name them. */
	static class Request {
		String sourceSystemId;
		String requestId;
		Date requestTimestamp;
	}

	static class GetApplianceConfiguration extends Request {
		Integer applianceId;
		Integer revisionNum;
	}

	static class GetAttachment extends Request {
		String attachmentId;
	}

	/** Fields as the client's response classes name them. */
	static class Response {
		String responseStatus;
		String responseStatusMessage;

		Response status(boolean found, String what) {
			responseStatus = found ? "SUCCESS" : "ERROR";
			responseStatusMessage = found ? what : "unknown " + what;
			return this;
		}
	}

	static class GetApplianceConfigurationResponse extends Response {
		Integer applianceId;
		Integer revisionNum;
		String configuration;
	}

	static class GetAttachmentResponse extends Response {
		byte[] data;
	}
}
