/*
 * Stands in for the SMTP mail server the platform's MailSystemJob sends its queued e-mails to (the
 * host in the LOTS.event.MAILHOST property or the jalvolio.smtp.server system property, the port in
 * LOTS.event.MAIL_SMTP_PORT). It listens on 127.0.0.1 only, accepts every sender and recipient
 * without authentication, and keeps each message it receives: in memory (getMessages()) and, when
 * given a folder, as a numbered .eml file there.
 *
 *   java -cp stubs.jar stubs.mail.SmtpStandIn PORT [FOLDER]
 */
package stubs.mail;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SmtpStandIn implements Runnable {

	/** One message as received: the envelope sender and recipients and the data as sent. */
	public static class Received {
		public final String from;
		public final List<String> recipients;
		public final String data;

		Received(String from, List<String> recipients, String data) {
			this.from = from;
			this.recipients = recipients;
			this.data = data;
		}
	}

	private final ServerSocket _server;
	private final File _folder;
	private final List<Received> _messages = Collections.synchronizedList(new ArrayList<Received>());

	/**
	 * Listens on 127.0.0.1 at the port (0: any free port) and serves in a daemon thread.
	 */
	public SmtpStandIn(int port, File folder) throws IOException {
		_server = new ServerSocket(port, 10, InetAddress.getByName("127.0.0.1"));
		_folder = folder;
		Thread thread = new Thread(this, "smtp-stand-in");
		thread.setDaemon(true);
		thread.start();
	}

	public int getPort() {
		return _server.getLocalPort();
	}

	public List<Received> getMessages() {
		synchronized (_messages) {
			return new ArrayList<Received>(_messages);
		}
	}

	public void stop() throws IOException {
		_server.close();
	}

	public void run() {
		while (!_server.isClosed()) {
			// Connections are served one at a time, so a second client waits until the first one's
			// connection ends. A real SMTP server serves them side by side.
			try (Socket socket = _server.accept()) {
				serve(socket);
			} catch (IOException e) {
				// the connection ended (or the server was stopped)
			}
		}
	}

	private void serve(Socket socket) throws IOException {
		BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
		PrintWriter out = new PrintWriter(socket.getOutputStream(), true);
		reply(out, "220 127.0.0.1 SMTP stand-in");
		String from = null;
		List<String> recipients = new ArrayList<String>();
		String line;
		while ((line = in.readLine()) != null) {
			// Only the first four letters are matched. Every command not handled below gets 250,
			// unknown ones too, where a real SMTP server answers an unknown command with 500.
			String command = line.length() >= 4 ? line.substring(0, 4).toUpperCase() : line.toUpperCase();
			if (command.equals("EHLO") || command.equals("HELO")) {
				reply(out, "250 127.0.0.1");
			} else if (command.equals("MAIL")) {
				from = address(line);
				recipients = new ArrayList<String>();
				reply(out, "250 OK");
			} else if (command.equals("RCPT")) {
				recipients.add(address(line));
				reply(out, "250 OK");
			} else if (command.equals("DATA")) {
				// DATA is accepted even before MAIL or RCPT and keeps a null sender. A real server
				// answers 503 in that case.
				reply(out, "354 End data with <CR><LF>.<CR><LF>");
				StringBuilder data = new StringBuilder();
				while ((line = in.readLine()) != null && !line.equals(".")) {
					data.append(line.startsWith("..") ? line.substring(1) : line).append("\r\n");
				}
				keep(new Received(from, recipients, data.toString()));
				reply(out, "250 OK");
			} else if (command.equals("QUIT")) {
				reply(out, "221 Bye");
				return;
			} else {
				// RSET, NOOP and the rest
				reply(out, "250 OK");
			}
		}
	}

	private static void reply(PrintWriter out, String text) {
		out.print(text + "\r\n");
		out.flush();
	}

	/** The address between the angle brackets of MAIL FROM:&lt;a&gt; or RCPT TO:&lt;a&gt;. */
	private static String address(String line) {
		int start = line.indexOf('<');
		int end = line.indexOf('>', start + 1);
		return start >= 0 && end > start ? line.substring(start + 1, end) : line.substring(line.indexOf(':') + 1).trim();
	}

	private void keep(Received message) throws IOException {
		int number;
		synchronized (_messages) {
			_messages.add(message);
			number = _messages.size();
		}
		if (_folder != null) {
			_folder.mkdirs();
			try (OutputStream file = new FileOutputStream(new File(_folder, number + ".eml"))) {
				file.write(message.data.getBytes(StandardCharsets.UTF_8));
			}
		}
	}

	public static void main(String[] args) throws Exception {
		SmtpStandIn server = new SmtpStandIn(Integer.parseInt(args[0]), args.length > 1 ? new File(args[1]) : null);
		System.out.println("SMTP stand-in on 127.0.0.1:" + server.getPort());
		Thread.currentThread().join();
	}
}
