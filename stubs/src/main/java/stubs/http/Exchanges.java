/*
 * Part of the stand-ins in stubs/ that serve HTTP through the JDK's server (the data-sync server,
 * the D&B API, the Equifax search, the contract and sourcing servers, the SAML identity provider,
 * the cloud provider's API): reading a request body and writing an answer. Not a stand-in of its own.
 */
package stubs.http;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

public final class Exchanges {

	private Exchanges() {
	}

	/**
	 * The whole request body.
	 */
	public static byte[] read(HttpExchange exchange) throws IOException {
		InputStream in = exchange.getRequestBody();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		for (int n; (n = in.read(buffer)) > 0;) {
			out.write(buffer, 0, n);
		}
		return out.toByteArray();
	}

	/**
	 * Answers with the status and the text (UTF-8) of the content type.
	 */
	public static void answer(HttpExchange exchange, int status, String contentType, String text) throws IOException {
		answer(exchange, status, contentType + "; charset=UTF-8", text.getBytes(StandardCharsets.UTF_8));
	}

	/**
	 * Answers with the status and the body of the content type.
	 */
	public static void answer(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", contentType);
		exchange.sendResponseHeaders(status, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}
}
