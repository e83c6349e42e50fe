/*
 * Starts a private ClamAV daemon for the class, then scans streams through AntiVirusFacade with a
 * ClamScanEngine provider pointed at it. startClamd writes a one-signature database for EICAR,
 * picks a free loopback port, writes clamd.conf and waits until the port accepts connections;
 * stopClamd ends the process. Both tests build their facade through scanner(int), one with the
 * daemon's port and one with a port nothing listens on.
 */
package com.melnenix.framework.security.antivirus;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.melnenix.framework.security.antivirus.providers.clam.ClamScanEngine;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Runs against a ClamAV daemon that this test starts with a signature file it writes. The daemon
 * program is taken from the system property "clamd.program" (default "clamd" on the PATH; Debian
 * package clamav-daemon).
 */
public class ClamScanEngineTest {

	/**
	 * The infected scan sends these bytes, and startClamd hex-encodes the same bytes as its only
	 * signature.
	 */
	static final String EICAR = "X5O!P%@AP[4\\PZX54(P^)7CC)7}$EICAR-STANDARD-ANTIVIRUS-TEST-FILE!$H+H*";

	@ClassRule
	public static TemporaryFolder temp = new TemporaryFolder();

	private static Process clamd;

	private static int port;

	@BeforeClass
	public static void startClamd() throws Exception {
		File db = temp.newFolder("db");
		StringBuilder hex = new StringBuilder();
		for (byte b : EICAR.getBytes(StandardCharsets.US_ASCII))
			hex.append(String.format("%02x", b));
		// A ClamAV .ndb line: signature name, target type 0 for any file, offset * for anywhere,
		// then the hex bytes; the name is what the infected scan reports.
		Files.write(new File(db, "test.ndb").toPath(), Collections.singletonList("Eicar-Test:0:*:" + hex));
		// Port 0 lets the system choose a free port; the socket is closed at once so clamd can
		// bind that port itself.
		ServerSocket free = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
		port = free.getLocalPort();
		free.close();
		File conf = temp.newFile("clamd.conf");
		// "Foreground yes" keeps clamd as the started process, so isAlive and destroy act on the
		// daemon itself.
		Files.write(conf.toPath(), Arrays.asList("TCPSocket " + port, "TCPAddr 127.0.0.1",
				"DatabaseDirectory " + db.getAbsolutePath(), "Foreground yes"));
		clamd = new ProcessBuilder(System.getProperty("clamd.program", "clamd"), "-c", conf.getAbsolutePath())
				.redirectErrorStream(true).redirectOutput(temp.newFile("clamd.log")).start();
		// Polls every 100 ms for up to 300 tries, about 30 seconds; a connection that opens means
		// clamd is listening.
		for (int i = 0; i < 300; i++) {
			try (Socket probe = new Socket("127.0.0.1", port)) {
				return;
			} catch (IOException notYet) {
				// Fails at once instead of waiting out the loop when the daemon has exited; its
				// output is in clamd.log in the temporary folder.
				assertTrue("clamd stopped, see its log", clamd.isAlive());
				Thread.sleep(100);
			}
		}
		throw new IllegalStateException("clamd did not start listening on port " + port);
	}

	@AfterClass
	public static void stopClamd() {
		if (clamd != null)
			clamd.destroy();
	}

	/** The facade set up as the platform's AntiVirusHelper does it. */
	private static AntiVirusFacade scanner(int port) {
		ClamScanEngine provider = new ClamScanEngine();
		provider.setHost("127.0.0.1");
		provider.setPort(port);
		provider.setTimeout(20000);
		AntiVirusFacade scanner = new AntiVirusFacade();
		scanner.setProvider(provider);
		return scanner;
	}

	@Test
	public void scansUploadedContentWithClamd() throws Exception {
		AntiVirusFacade scanner = scanner(port);
		ScanResult clean = scanner.scan(new ByteArrayInputStream(new byte[100000]));
		assertFalse(clean.isInfected() || clean.isError());

		ScanResult infected = scanner.scan(new ByteArrayInputStream(EICAR.getBytes(StandardCharsets.US_ASCII)));
		assertTrue(infected.isInfected());
		// startsWith also accepts text the daemon adds after the signature name.
		assertTrue(infected.getSimpleVirusNameString(), infected.getSimpleVirusNameString().startsWith("Eicar-Test"));
	}

	@Test
	public void unreachableDaemonGivesError() throws Exception {
		ServerSocket closed = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
		closed.close();
		assertTrue(scanner(closed.getLocalPort()).scan(new ByteArrayInputStream(new byte[10])).isError());
	}
}
