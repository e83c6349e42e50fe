package com.melnenix.echos.server.client.remoteproxy;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.melnenix.echos.server.client.EchosServerGatewayClient;
import com.melnenix.echos.server.stub.EchosServerGatewayStub;

/**
 * The client's calls through the remote proxy and the HTTP transport to the gateway stand-in on
 * 127.0.0.1.
 */
public class EchosServerGatewayRemoteProxyTest {
	private EchosServerGatewayStub gateway;
	private String url;
	private EchosServerGatewayRemoteProxy proxy;
	private EchosServerGatewayClient client;

	@Before
	public void startGateway() throws Exception {
		gateway = new EchosServerGatewayStub();
		gateway.putConfiguration(7, 1, "<appliance name=\"a\"/>");
		gateway.putConfiguration(7, 2, "<appliance name=\"b\"/>");
		// The bytes include 0, 0xff and '<', so the test checks that binary and XML-special
		// content come back intact.
		gateway.putAttachment("att-1", new byte[] { 0, 1, (byte) 0xff, '<' });
		// Port 0 lets the system choose a free port; the returned URL includes it.
		url = gateway.start(0);
		proxy = new EchosServerGatewayRemoteProxy();
		proxy.setServerUrl(url);
		client = new EchosServerGatewayClient();
		client.setGateway(proxy);
	}

	@After
	public void stopGateway() {
		gateway.stop();
	}

	@Test
	public void getsTheConfigurationOfTheRequestedRevision() {
		assertEquals("<appliance name=\"b\"/>", client.getApplianceConfiguration(7, 2));
	}

	@Test
	public void getsTheBytesOfAnAttachment() {
		assertArrayEquals(new byte[] { 0, 1, (byte) 0xff, '<' }, client.getAttachment("att-1"));
	}

	@Test
	public void gatewayStateIsRunningWhileItAnswersAndUnavailableOnceStopped() {
		assertEquals("running", client.getGatewayState());
		gateway.stop();
		assertEquals("unavailable", client.getGatewayState());
	}

	@Test
	public void unknownApplianceGivesTheErrorResponse() {
		try {
			client.getApplianceConfiguration(99, 1);
			fail();
		} catch (ErrorResponseException e) {
			assertEquals("ERROR", e.getErrorResponse().getResponseStatus());
		}
	}

	@Test
	public void nullResponseDocumentRaisesNoResponseExceptionWithTheProxysSourceSystemId() {
		proxy.setSourceSystemId("system-1");
		// The transport is replaced with one that answers XStream's null document, which
		// MessageMapping reads as null.
		proxy.setTransport(new MessageTransport() {
			@Override
			public String sendRequest(String url, String request) {
				return "<null/>";
			}
		});
		try {
			client.getAttachment("att-1");
			fail();
		} catch (NoResponseException e) {
			assertEquals("system-1", e.getRequest().getSourceSystemId());
		}
	}

	@Test
	public void httpStatusOtherThan200AndIoErrorsRaiseMessageTransportException() {
		// A wrong path makes the server answer with a non-200 status.
		proxy.setServerUrl(url.replace(EchosServerGatewayStub.PATH, "/none"));
		assertTransportFails();
		proxy.setServerUrl(url);
		// With the gateway stopped, the request fails with an I/O error instead.
		gateway.stop();
		assertTransportFails();
	}

	private void assertTransportFails() {
		try {
			client.getAttachment("att-1");
			fail();
		} catch (MessageTransportException e) {
			// expected
		}
	}
}
