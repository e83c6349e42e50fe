/*
 * Tests the SymantecScanEngine43 ICAP client against local servers on 127.0.0.1. One server is a
 * signature-based scan server stub; the others are one-shot sockets that either send a canned ICAP
 * response or record the bytes of the request. Each engine is set up by engine() with the server's
 * port and 5000 as the third argument. Results are judged through isInfected, isError and the
 * virus name string.
 */
package com.melnenix.framework.security.antivirus.providers.symantec;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.melnenix.framework.security.antivirus.ScanResult;
import com.melnenix.framework.security.icap.ICAPConnection;
import com.melnenix.framework.security.icap.ICAPResponseHandler;
import com.melnenix.framework.security.stub.IcapScanServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SymantecScanEngine43Test {

	/**
	 * Used as the infected payload; its ASCII bytes, written in hex, also form the signature line.
	 */
	static final String EICAR = "X5O!P%@AP[4\\PZX54(P^)7CC)7}$EICAR-STANDARD-ANTIVIRUS-TEST-FILE!$H+H*";

	@Rule
	public TemporaryFolder temp = new TemporaryFolder();

	private static SymantecScanEngine43 engine(int port) {
		SymantecScanEngine43 engine = new SymantecScanEngine43();
		engine.initialize("127.0.0.1", port, 5000);
		return engine;
	}

	@Test
	public void scansCleanAndInfectedContentOverIcap() throws Exception {
		// Each byte becomes two lowercase hex digits. The line written below names the signature
		// Eicar-Test, which is the name the scan must report.
		StringBuilder hex = new StringBuilder();
		for (byte b : EICAR.getBytes(StandardCharsets.US_ASCII))
			hex.append(String.format("%02x", b));
		File signatures = temp.newFile("test.ndb");
		Files.write(signatures.toPath(), Collections.singletonList("Eicar-Test:0:*:" + hex));
		// Port 0 is passed with the signature file; the port actually used is read back with
		// getPort.
		IcapScanServer server = new IcapScanServer(signatures, 0);
		try {
			SymantecScanEngine43 engine = engine(server.getPort());
			// 20000 zero bytes must come back neither infected nor an error.
			ScanResult clean = engine.scan(new byte[20000]);
			assertFalse(clean.isInfected() || clean.isError());

			// The signature follows other text, so it must be found past the start of the content.
			InputStream infected = new ByteArrayInputStream(("attachment " + EICAR).getBytes(StandardCharsets.US_ASCII));
			ScanResult result = engine.scan(infected);
			assertTrue(result.isInfected());
			assertEquals("Eicar-Test", result.getSimpleVirusNameString());
		} finally {
			server.close();
		}
	}

	/** Scans "data" against a server that answers the given ICAP response. */
	private static ScanResult scanAgainst(String reply) throws Exception {
		final byte[] answer = reply.getBytes(StandardCharsets.US_ASCII);
		// Bound to loopback on a free port with a backlog of one, because a single connection is
		// expected.
		final ServerSocket serverSocket = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
		Thread thread = new Thread(() -> {
			try (Socket socket = serverSocket.accept()) {
				OutputStream out = socket.getOutputStream();
				// The reply is sent at once. The loop then reads until the client closes, so the
				// server's end stays open while the engine sends its request.
				out.write(answer);
				out.flush();
				while (socket.getInputStream().read() != -1) {
					// wait for the client to finish
				}
			} catch (Exception e) {
				// the assertions below fail
			}
		});
		thread.start();
		try {
			return engine(serverSocket.getLocalPort()).scan("data".getBytes(StandardCharsets.US_ASCII));
		} finally {
			// Waits at most five seconds for the server thread before the socket is closed.
			thread.join(5000);
			serverSocket.close();
		}
	}

	@Test
	public void icapStatusDecidesTheResult() throws Exception {
		// 204 and 200 with a null body are both clean. 403 counts as infected with an empty name,
		// and 500 counts as an error.
		ScanResult noContent = scanAgainst("ICAP/1.0 204 No Content\r\nISTag: \"1\"\r\n\r\n");
		assertFalse(noContent.isInfected() || noContent.isError());

		ScanResult ok = scanAgainst("ICAP/1.0 200 OK\r\nISTag: \"1\"\r\nEncapsulated: null-body=0\r\n\r\n");
		assertFalse(ok.isInfected() || ok.isError());

		ScanResult forbidden = scanAgainst("ICAP/1.0 403 Forbidden\r\nEncapsulated: null-body=0\r\n\r\n");
		assertTrue(forbidden.isInfected());
		assertEquals("", forbidden.getSimpleVirusNameString());

		ScanResult serverError = scanAgainst("ICAP/1.0 500 Server Error\r\n\r\n");
		assertTrue(serverError.isError());
	}

	@Test
	public void violationsAreReadFourLinesEach() throws Exception {
		// X-Violations-Found 2 is followed by two groups of four tab-indented lines each. The
		// second line of each group is the name, and the two names are joined with ", ".
		ScanResult result = scanAgainst("ICAP/1.0 200 OK\r\nX-Violations-Found: 2\r\n\ta.doc\r\n\tVirus.One\r\n\t101\r\n\t1\r\n"
				+ "\tb.exe\r\n\tVirus.Two\r\n\t102\r\n\t0\r\nEncapsulated: res-hdr=0, res-body=40\r\n\r\n");
		assertTrue(result.isInfected());
		assertEquals("Virus.One, Virus.Two", result.getSimpleVirusNameString());
	}

	@Test
	public void responseContentKeepsTheBytesAfterTheHeaders() throws Exception {
		// The handler is fed the bytes directly. The é is one ISO-8859-1 byte, and it must come
		// back unchanged after the blank line ending the headers.
		ICAPConnection connection = new ICAPConnection("127.0.0.1", 1344, null, true);
		byte[] reply = "ICAP/1.0 200 OK\r\nEncapsulated: res-body=0\r\n\r\nbody\u00e9".getBytes(StandardCharsets.ISO_8859_1);
		new ICAPResponseHandler(connection).handleResponse(new ByteArrayInputStream(reply));
		assertArrayEquals("body\u00e9".getBytes(StandardCharsets.ISO_8859_1), connection.getResponse().getContent());
	}

	@Test
	public void requestIsFramedAsIcapServersRead() throws Exception {
		final ServerSocket serverSocket = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
		final ByteArrayOutputStream request = new ByteArrayOutputStream();
		Thread thread = new Thread(() -> {
			try (Socket socket = serverSocket.accept()) {
				InputStream in = socket.getInputStream();
				int ch;
				// Records byte by byte until the request ends with the zero-size chunk
				// "0\r\n\r\n", then answers 204 so the scan finishes.
				while (!request.toString("US-ASCII").endsWith("0\r\n\r\n") && (ch = in.read()) != -1)
					request.write(ch);
				socket.getOutputStream().write("ICAP/1.0 204 No Content\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
			} catch (Exception e) {
				// the assertions below fail
			}
		});
		thread.start();
		try {
			engine(serverSocket.getLocalPort()).scan("data".getBytes(StandardCharsets.US_ASCII));
		} finally {
			thread.join(5000);
			serverSocket.close();
		}
		String sent = request.toString("US-ASCII");
		// The body "data" must be sent as one chunk of size 4, followed by the zero chunk. The
		// Encapsulated header gives res-body=2.
		assertTrue(sent, sent.contains("Encapsulated: req-hdr=0, res-body=2\r\n"));
		assertTrue(sent, sent.endsWith("\r\n4\r\ndata\r\n0\r\n\r\n"));
	}

	@Test
	public void unreachableEngineGivesError() throws Exception {
		// Opened only to obtain a free port and then closed, so nothing listens there; the scan
		// must return an error result.
		ServerSocket closed = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
		closed.close();
		ScanResult result = engine(closed.getLocalPort()).scan("data".getBytes(StandardCharsets.US_ASCII));
		assertTrue(result.isError());
	}
}
