package com.melnenix.framework.security.stub;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for the ICAP antivirus scan engine (version 4.3/5.1 family) that
 * SymantecScanEngine43 talks to. It listens on 127.0.0.1 only, reads RESPMOD requests with a
 * chunked body and looks for byte signatures anywhere in the body. Clean content is answered with
 * 204; infected content with 403 and an X-Violations-Found header followed by four lines per
 * virus (file name, virus name, virus id, disposition 0 = not fixed), as the client's response
 * handler reads them.
 * <p>
 * Signatures come from a text file, one per line in the form
 * {@code Name:TargetType:Offset:HexBytes} (the layout of a ClamAV .ndb file; only the name and the
 * hex bytes are used). Run: {@code java com.melnenix.framework.security.stub.IcapScanServer
 * <signature file> [port]} (default port 1344).
 */
public class IcapScanServer implements Closeable {

	private static final String CRLF = "\r\n";

	private final List<String> names = new ArrayList<String>();

	private final List<byte[]> signatures = new ArrayList<byte[]>();

	private final ServerSocket serverSocket;

	/**
	 * Binds to 127.0.0.1 and starts answering in a daemon thread.
	 * 
	 * @param signatureFile
	 *            signature lines as described above
	 * @param port
	 *            port to listen on, 0 for any free one
	 */
	public IcapScanServer(File signatureFile, int port) throws IOException {
		for (String line : Files.readAllLines(signatureFile.toPath(), StandardCharsets.UTF_8)) {
			String[] fields = line.trim().split(":");
			if (fields.length < 4)
				continue;
			names.add(fields[0]);
			signatures.add(hexToBytes(fields[3]));
		}
		serverSocket = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
		Thread acceptor = new Thread(new Runnable() {
			public void run() {
				serve();
			}
		}, "icap-scan-server");
		acceptor.setDaemon(true);
		acceptor.start();
	}

	public int getPort() {
		return serverSocket.getLocalPort();
	}

	public void close() throws IOException {
		serverSocket.close();
	}

	private void serve() {
		while (!serverSocket.isClosed()) {
			Socket socket = null;
			try {
				socket = serverSocket.accept();
				// A connection carries one request here and is then closed. ICAP connections, like
				// HTTP/1.1 ones, stay open for further requests by default.
				answer(new BufferedInputStream(socket.getInputStream()), socket.getOutputStream());
			} catch (SocketException e) {
				// closed
			} catch (IOException e) {
				System.err.println("ICAP stand-in: " + e);
			} finally {
				if (socket != null) {
					try {
						socket.close();
					} catch (IOException e) {
						// nothing left to do
					}
				}
			}
		}
	}

	private void answer(InputStream in, OutputStream out) throws IOException {
		String requestLine = readLine(in);
		int resBody = -1;
		String header;
		while ((header = readLine(in)).length() > 0) {
			String lower = header.toLowerCase(Locale.ROOT);
			int at = lower.indexOf("res-body=");
			if (lower.startsWith("encapsulated:") && at >= 0)
				resBody = Integer.parseInt(lower.substring(at + "res-body=".length()).split("[ ,]")[0]);
		}
		// Any method but RESPMOD gets 400 in this stub, OPTIONS included. ICAP servers must answer
		// OPTIONS.
		if (!requestLine.startsWith("RESPMOD ") || resBody < 0) {
			out.write(("ICAP/1.0 400 Bad Request" + CRLF + "Encapsulated: null-body=0" + CRLF + CRLF).getBytes(StandardCharsets.US_ASCII));
			return;
		}
		// the encapsulated HTTP header block before the body is skipped
		for (int i = 0; i < resBody; i++)
			readByte(in);
		byte[] body = readChunkedBody(in);

		StringBuilder response = new StringBuilder();
		List<Integer> found = new ArrayList<Integer>();
		for (int i = 0; i < signatures.size(); i++) {
			if (contains(body, signatures.get(i)))
				found.add(i);
		}
		if (found.isEmpty()) {
			response.append("ICAP/1.0 204 No Content").append(CRLF);
		} else {
			response.append("ICAP/1.0 403 Forbidden").append(CRLF);
			response.append("X-Violations-Found: ").append(found.size()).append(CRLF);
			for (int i : found) {
				response.append("\tstream").append(CRLF);
				response.append('\t').append(names.get(i)).append(CRLF);
				response.append('\t').append(i + 1).append(CRLF);
				response.append("\t0").append(CRLF);
			}
		}
		response.append("ISTag: \"stand-in\"").append(CRLF);
		response.append("Encapsulated: null-body=0").append(CRLF).append(CRLF);
		out.write(response.toString().getBytes(StandardCharsets.US_ASCII));
		out.flush();
	}

	/**
	 * Reads "size CRLF data CRLF" chunks up to the zero-size one; empty lines between chunks are
	 * passed over.
	 */
	private static byte[] readChunkedBody(InputStream in) throws IOException {
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		while (true) {
			String sizeLine = readLine(in);
			if (sizeLine.length() == 0)
				continue;
			int size = Integer.parseInt(sizeLine.split(";")[0].trim(), 16);
			if (size == 0) {
				readLine(in);
				return body.toByteArray();
			}
			for (int i = 0; i < size; i++)
				body.write(readByte(in));
		}
	}

	private static String readLine(InputStream in) throws IOException {
		StringBuilder line = new StringBuilder();
		int ch;
		while ((ch = readByte(in)) != '\n')
			line.append((char) ch);
		int end = line.length();
		return end > 0 && line.charAt(end - 1) == '\r' ? line.substring(0, end - 1) : line.toString();
	}

	private static int readByte(InputStream in) throws IOException {
		int ch = in.read();
		if (ch < 0)
			throw new EOFException("request ended early");
		return ch;
	}

	private static boolean contains(byte[] data, byte[] pattern) {
		outer: for (int i = 0; i + pattern.length <= data.length; i++) {
			for (int j = 0; j < pattern.length; j++) {
				if (data[i + j] != pattern[j])
					continue outer;
			}
			return true;
		}
		return false;
	}

	private static byte[] hexToBytes(String hex) {
		byte[] bytes = new byte[hex.length() / 2];
		for (int i = 0; i < bytes.length; i++)
			bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
		return bytes;
	}

	public static void main(String[] args) throws Exception {
		if (args.length < 1) {
			System.err.println("usage: IcapScanServer <signature file> [port]");
			System.exit(2);
		}
		IcapScanServer server = new IcapScanServer(new File(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 1344);
		System.out.println("ICAP stand-in listening on 127.0.0.1:" + server.getPort());
		Thread.currentThread().join();
	}
}
