package com.melnenix.framework.security.antivirus.providers.clam;

import com.melnenix.framework.security.antivirus.ScanResult;
import com.melnenix.framework.security.antivirus.VirusInfo;
import com.melnenix.framework.security.antivirus.providers.AbstractAntiVirusProvider;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.Collections;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Provider for a ClamAV daemon (clamd) listening on TCP. Content is sent with the daemon's
 * INSTREAM command: chunks, each preceded by its length as a 4-byte big-endian number, ended by a
 * zero length. The daemon answers "stream: OK", "stream: &lt;virus name&gt; FOUND" or
 * "&lt;reason&gt; ERROR". Each call opens its own connection; the timeout bounds both connecting
 * and waiting for the answer.
 */
public class ClamScanEngine extends AbstractAntiVirusProvider {
	private static final Logger LOG = LoggerFactory.getLogger(ClamScanEngine.class);

	public static final String CONNECTION_ERROR = "err.antivirus.clam.communication_error";
	public static final String SCAN_ERROR = "err.antivirus.clam.response_processing_error";

	/**
	 * Each length prefix plus chunk is at most 8196 bytes, the buffer size below, so each goes out
	 * as one write. A stream read may return less, and each read becomes one chunk.
	 */
	private static final int CHUNK_SIZE = 8192;
	private static final String FOUND = " FOUND";

	/**
	 * No-op; each scan connects with the current host, port and timeout.
	 */
	@Override
	public void initialize() {

	}

	@Override
	public ScanResult scan(byte[] dataBuffer) {
		return scan(new ByteArrayInputStream(dataBuffer));
	}

	/**
	 * Streams the content to the daemon as it is read; the caller's stream is not closed. A failure
	 * to reach the daemon gives an ERROR result with CONNECTION_ERROR.
	 */
	@Override
	public ScanResult scan(InputStream stream) {
		Socket socket = null;
		try {
			socket = connect();
			DataOutputStream out = new DataOutputStream(new BufferedOutputStream(socket.getOutputStream(), CHUNK_SIZE + 4));
			// The "z" prefix makes the command NUL-terminated, and the daemon then ends its reply
			// with NUL, which readReply stops on.
			out.writeBytes("zINSTREAM\0");
			byte[] buffer = new byte[CHUNK_SIZE];
			int read;
			while ((read = stream.read(buffer)) > 0) {
				out.writeInt(read);
				out.write(buffer, 0, read);
			}
			// The zero length ends the content; the daemon answers only after it.
			out.writeInt(0);
			// Without the flush the last chunk and terminator stay buffered, and readReply waits
			// until the timeout.
			out.flush();
			return toResult(readReply(socket));
		} catch (IOException e) {
			LOG.error("ClamAV at " + getHost() + ":" + getPort() + " could not be used: " + e);
			return errorResult(CONNECTION_ERROR);
		} finally {
			// Closes only the socket, never the caller's stream.
			close(socket);
		}
	}

	@Override
	public boolean ping() {
		Socket socket = null;
		try {
			socket = connect();
			// Unbuffered socket stream, so no flush is needed.
			socket.getOutputStream().write("zPING\0".getBytes("US-ASCII"));
			// The reply is trimmed, so an exact match is enough.
			return "PONG".equals(readReply(socket));
		} catch (IOException e) {
			LOG.warn("ClamAV at " + getHost() + ":" + getPort() + " does not answer: " + e);
			return false;
		} finally {
			close(socket);
		}
	}

	@Override
	public String getProviderCommonName() {
		return "ClamAV";
	}

	private Socket connect() throws IOException {
		Socket socket = new Socket();
		try {
			// With timeout 0 connecting waits without limit.
			socket.connect(new InetSocketAddress(getHost(), getPort()), getTimeout());
			// SO_TIMEOUT bounds each blocking read in readReply, not the whole reply.
			socket.setSoTimeout(getTimeout());
			return socket;
		} catch (IOException e) {
			// Closed here because the caller never gets this socket to close.
			socket.close();
			throw e;
		}
	}

	/**
	 * Reads the daemon's answer, which ends with a NUL byte (or the end of the connection).
	 */
	private String readReply(Socket socket) throws IOException {
		InputStream in = socket.getInputStream();
		ByteArrayOutputStream reply = new ByteArrayOutputStream();
		int ch;
		// read returns 0 to 255 or -1, so "> 0" stops both at the NUL terminator and at the end of
		// the connection.
		while ((ch = in.read()) > 0) {
			reply.write(ch);
		}
		// trim drops surrounding whitespace such as a trailing newline.
		return new String(reply.toByteArray(), "UTF-8").trim();
	}

	private ScanResult toResult(String reply) {
		// Example: "stream: Eicar-Test FOUND" has ": " at 6, giving file "stream" and virus
		// substring(8, 24 - 6) = "Eicar-Test".
		if (reply.endsWith(FOUND)) {
			int separator = reply.indexOf(": ");
			VirusInfo virus = new VirusInfo();
			virus.setFileName(reply.substring(0, separator));
			virus.setVirusName(reply.substring(separator + 2, reply.length() - FOUND.length()));
			virus.setResolution(VirusInfo.Resolution.FILE_NOT_FIXED);
			ScanResult result = new ScanResult(ScanResult.ScanResultStatus.INFECTED);
			result.setVirusInfoList(Collections.singletonList(virus));
			return result;
		}
		// Checked after FOUND; "stream: OK" is the clean reply.
		if (reply.endsWith(" OK"))
			return new ScanResult(ScanResult.ScanResultStatus.CLEAN);
		// Any other reply, including the daemon's ERROR replies, gives SCAN_ERROR.
		LOG.error("ClamAV could not scan the content: " + reply);
		return errorResult(SCAN_ERROR);
	}

	private static ScanResult errorResult(String errorCode) {
		ScanResult result = new ScanResult(ScanResult.ScanResultStatus.ERROR);
		result.setErrorCode(errorCode);
		return result;
	}

	/**
	 * Null when connect failed.
	 */
	private static void close(Socket socket) {
		if (socket == null)
			return;
		try {
			socket.close();
		} catch (IOException e) {
			// A failing close is only logged; the result already computed stands.
			LOG.debug("Closing the ClamAV connection failed: " + e);
		}
	}
}
