package com.ibm.melnenix.ssm.indexserver;

import com.jalvolio.app.gateway.GatewayProperties;

import java.io.File;
import java.net.InetSocketAddress;

import org.apache.commons.io.FileUtils;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.WebAppContext;

/**
 * Runs the search index server for the tests as the program's start does: Solr's war (copied by
 * the build to target/solr) at /solr of a Jetty on 127.0.0.1, on a free port, with a new Solr home
 * made from the one shipped with 004_com. The index server URL and home the code reads
 * (ssm.indexserver.url, ssm.indexserver.home) are pointed at it.
 */
public final class SolrTestServer {

	private static Server s_server;

	private static WebAppContext s_solr;

	private SolrTestServer() {
	}

	/**
	 * Starts the server once per test JVM.
	 */
	public static synchronized void start() throws Exception {
		// Only the first call starts a server. synchronized keeps concurrent callers from starting
		// two.
		if (s_server != null) {
			return;
		}
		File home = new File("target/solr-test-home").getAbsoluteFile();
		// The home is rebuilt each start, so no index from an earlier run carries over.
		FileUtils.deleteDirectory(home);
		FileUtils.copyDirectory(new File("../004_com/src/main/resources/com/ibm/melnenix/ssm/indexserver/solr"), home);
		// Set before the server starts, when the Solr webapp reads its home.
		System.setProperty("solr.solr.home", home.getPath());

		// Port 0 lets the system pick a free port, which is read back once the server has started.
		Server server = new Server(new InetSocketAddress("127.0.0.1", 0));
		s_solr = new WebAppContext(new File("target/solr/solr.war").getAbsolutePath(), "/solr");
		server.setHandler(s_solr);
		server.start();
		// Recorded only after a successful start, so a failed start is tried again on the next
		// call.
		s_server = server;

		int port = ((ServerConnector) server.getConnectors()[0]).getLocalPort();
		GatewayProperties.INDEX_SERVER_URL = "http://127.0.0.1:" + port + "/solr";
		GatewayProperties.INDEX_SERVER_HOME = home.getPath();
	}

	/**
	 * Takes Solr out of service (its requests are answered 404, as when the index server is down)
	 * or back into service.
	 */
	public static void setSolrRunning(boolean running) throws Exception {
		// Needs start() to have run first; before that s_solr is null.
		if (running) {
			s_solr.start();
		} else {
			s_solr.stop();
		}
	}
}
