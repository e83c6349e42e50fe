/*
 * Part of the stand-ins in stubs/ for outside servers that answer over HTTP: the JDK's HTTP server
 * on 127.0.0.1 only, one context of which the stand-in answers.
 */
package stubs.http;

import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;

public abstract class LoopbackHttpStandIn implements HttpHandler {

	private final HttpServer server;

	/**
	 * @param port 0 for any free port
	 * @param context the path below which the stand-in answers
	 */
	protected LoopbackHttpStandIn(int port, String context) throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext(context, this);
	}

	public void start() {
		server.start();
	}

	public void stop() {
		server.stop(0);
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	/** http://127.0.0.1:<port>, the URL the program's setting names. */
	public String getUrl() {
		return "http://127.0.0.1:" + getPort();
	}
}
