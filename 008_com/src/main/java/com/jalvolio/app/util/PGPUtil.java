/*
 * Runs the gpg command-line program as a child process to decrypt or encrypt a file on disk. The
 * executable comes from ApplicationProperties.GPG_EXECUTABLE_PATH, or /usr/local/bin/gpg when that
 * is null or empty. Each public overload ends in a four-argument method. That method builds an
 * argument array, starts the process and writes any passphrase to its standard input. It then
 * drains stderr and stdout into a buffer, waits for exit, and turns a nonzero exit code into an
 * RMException.
 */
package com.jalvolio.app.util;

import com.jalvolio.config.ApplicationProperties;
import com.jalvolio.exception.RMException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageJob;
import com.jalvolio.log.Logger;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Holds no instance fields, so each call stands on its own and shares nothing with other calls.
 */
public class PGPUtil {
	private static final Logger s_log = Logger.getLogger(PGPUtil.class.getName());

	public void decrypt(String filename, String password, String ext) throws RMException {
		// An empty options string gives no tokens in addOptions, so no extra arguments are added.
		decrypt(filename, password, ext, "");
	}

	/**
	 * Decrypt the file into filename.ext using the given passphrase
	 * 
	 * @param filename
	 * @param password
	 * @param ext
	 * @param decryptOptions
	 * @throws RMException
	 */
	public void decrypt(String filename, String password, String ext, String decryptOptions) throws RMException {
		StringBuffer errorBuffer = new StringBuffer();
		String gpg = ApplicationProperties.GPG_EXECUTABLE_PATH;
		if (gpg == null || gpg.isEmpty())
			gpg = "/usr/local/bin/gpg";
		// The concatenated command string is only used for the debug log below. The process is
		// started from the args vector, so spacing in this string has no effect.
		String command = gpg + " ";
		if (decryptOptions != null)
			command = command + " " + decryptOptions;
		command =
				command + " --passphrase " + password + " --output " + filename + "." + ext
						+ " --decrypt " + filename;
		// The passphrase is masked by replacing the exact " --passphrase <password>" substring
		// before logging.
		s_log.debug("Full Command: " + command.replace(" --passphrase " + password, " --passphrase ****"));
		Process process;
		try {
			Vector<String> args = new Vector<String>();
			args.add(gpg);
			addOptions(args, decryptOptions);
			// "--passphrase-fd 0" makes gpg read the passphrase from standard input, which
			// writePassphrase fills right after exec. This keeps the passphrase out of the
			// argument list.
			args.add("--passphrase-fd");
			args.add("0");
			args.add("--output");
			// Output goes to filename plus "." plus ext. For example, "data.pgp" with ext "txt" is
			// written to "data.pgp.txt".
			args.add(filename + "." + ext);
			args.add("--decrypt");
			args.add(filename);
			process = Runtime.getRuntime().exec(args.toArray(new String[args.size()]));
			// The passphrase is written before any output stream is read, because gpg reads
			// standard input for it before it proceeds.
			writePassphrase(process, password);
			s_log.info("Command Executed");
			InputStream errorStream = process.getErrorStream();
			InputStreamReader errorReader = new InputStreamReader(errorStream);
			BufferedReader errorBufferedReader = new BufferedReader(errorReader);
			String errorLine = null;
			// Stderr is read to end-of-stream first, then stdout. Both go into errorBuffer so that
			// an IOException message can carry whatever gpg printed.
			while ((errorLine = errorBufferedReader.readLine()) != null) {
				s_log.info(errorLine);
				errorBuffer.append(errorLine);
			}
			InputStream outputStream = process.getInputStream();
			InputStreamReader outputReader = new InputStreamReader(outputStream);
			BufferedReader outputBufferedReader = new BufferedReader(outputReader);
			String outputLine = null;
			while ((outputLine = outputBufferedReader.readLine()) != null) {
				s_log.info(outputLine);
				errorBuffer.append(outputLine);
			}
		} catch (IOException io) {
			// If some output was collected before the failure, that text is attached to the
			// exception message; otherwise the raw IOException is wrapped.
			s_log.error(io);
			if (errorBuffer.length() > 0)
				throw new RMException(new Message("Error on command line : " + errorBuffer), io);
			throw new RMException(io);
		}

		int result;
		try {
			// waitFor blocks until gpg exits, and exitValue below reads its code. The interim
			// result = 0 is always overwritten there.
			process.waitFor();
			result = 0;
		} catch (InterruptedException e) {
			throw new RMException(e);
		}

		try {
			result = process.exitValue();

		} catch (IllegalThreadStateException itse) {

			throw new RMException(itse);
		}

		// Any nonzero gpg exit status, for example 2, becomes an RMException that carries that
		// status.
		if (result != 0) {

			throw new RMException(MessageJob.GPG_COMMAND_FAILED_WITH_RESULT.args(result));
		}
		s_log.debug("Result of run is " + result);

	}

	/**
	 * Encrypt with passphrase and encrypt options as null
	 * 
	 * @param filename
	 * @param keyName
	 * @throws RMException
	 */
	public void encrypt(String filename, String keyName) throws RMException {
		// Both passphrase and options are null, so no passphrase argument is added and addOptions
		// adds nothing.
		encrypt(filename, keyName, null, null);
	}

	/**
	 * Encrypt with empty encrypt options
	 * 
	 * @param filename
	 * @param recipient
	 * @param passPhrase
	 * @throws RMException
	 */
	public void encrypt(String filename, String recipient, String passPhrase) throws RMException {
		// An empty options string yields no option tokens, the same as null in both argument
		// paths.
		encrypt(filename, recipient, passPhrase, "");
	}

	/**
	 * Encrypts filename for recipient and can read a passphrase from stdin. Which argument path
	 * runs depends on whether the recipient or the passphrase contains a space.
	 */
	public void encrypt(String filename, String recipient, String passPhrase, String encryptOptions)
			throws RMException {
		String gpg = ApplicationProperties.GPG_EXECUTABLE_PATH;
		StringBuffer errorBuffer = new StringBuffer();
		if (gpg == null || gpg.isEmpty())
			gpg = "/usr/local/bin/gpg";
		s_log.debug("Using GPG at " + gpg);
		s_log.debug("gpg " + gpg + " filename " + filename + " recipient " + recipient
				+ " passPhrase " + (passPhrase != null ? "****" : null) + " encryptOptions " + encryptOptions);
		String command = gpg;
		if (encryptOptions != null) {
			command = command + " " + encryptOptions;
		}
		// An empty passphrase counts as absent, here and in both argument paths below.
		if (passPhrase != null && passPhrase.length() > 0) {
			command = command + " --passphrase " + passPhrase;
		}
		command = command + " --recipient " + recipient + " --encrypt " + filename + " ";
		s_log.debug("Full Command to encrypt : "
				+ command.replace(" --passphrase " + passPhrase, " --passphrase ****"));
		Process process = null;
		try {
			// recipient must be non-null, since indexOf is called on it. A space in the recipient
			// or passphrase, for example recipient "ops team", selects the first path, which adds
			// batch flags and cleans each argument. Otherwise the plain path runs.
			if (recipient.indexOf(" ") >= 0 || (passPhrase != null && passPhrase.indexOf(" ") >= 0)) {
				// build a command with a vector so it can handle spaces
				Vector<String> cmd = new Vector<String>();
				cmd.add(gpg);
				if (encryptOptions != null && encryptOptions.length() > 0) {
					// Options are split on whitespace, the same way the other path splits them.
					addOptions(cmd, encryptOptions);
				}
				cmd.add("--no-tty");
				cmd.add("--batch");
				// With a passphrase, this path also asks gpg to sign and reads the passphrase from
				// fd 0. Without one it only encrypts.
				if (passPhrase != null && passPhrase.length() > 0) {
					cmd.add("--passphrase-fd");
					cmd.add("0");
					cmd.add("--sign");
				}
				// "--yes" answers gpg's prompts, such as overwriting the output, with yes.
				// "--always-trust" skips the recipient key's trust check, so batch mode does not
				// stop to ask.
				cmd.add("--yes");
				cmd.add("--always-trust");
				// The recipient pair is added only for a non-empty recipient.
				if (recipient != null && recipient.length() > 0) {
					cmd.add("--recipient");
					cmd.add(recipient);
				}
				cmd.add("--encrypt");
				cmd.add(filename);

				// convert vector to an array of strings.
				String[] cmdStr = new String[cmd.size()];
				// Each argument is logged at warn level, then cleaned and copied into the array at
				// the same index.
				for (int i = 0; i < cmd.size(); i++) {
					s_log.warn(i > 0 && "--passphrase".equals(cmd.get(i - 1)) ? "****" : cmd.get(i));
					// Each argument, including the recipient, passes through cleanString before
					// exec; the passphrase is cleaned the same way before it is written.
					cmdStr[i] = com.jalvolio.util.Utility.cleanString(cmd.get(i)); // add clean parameter.
				}
				process = Runtime.getRuntime().exec(cmdStr);
				if (passPhrase != null && passPhrase.length() > 0) {
					writePassphrase(process, com.jalvolio.util.Utility.cleanString(passPhrase));
				}
				s_log.warn("Successfully encrypted the file.");
			} else {
				// Plain path: no batch flags are added, and the arguments and passphrase are
				// passed as given.
				Vector<String> args = new Vector<String>();
				args.add(gpg);
				addOptions(args, encryptOptions);
				if (passPhrase != null && passPhrase.length() > 0) {
					args.add("--passphrase-fd");
					args.add("0");
				}
				args.add("--recipient");
				args.add(recipient);
				args.add("--encrypt");
				args.add(filename);
				process = Runtime.getRuntime().exec(args.toArray(new String[args.size()]));
				if (passPhrase != null && passPhrase.length() > 0) {
					writePassphrase(process, passPhrase);
				}
				s_log.debug("command executed");
			}

			// Stderr lines get the prefix "Line0:" and stdout lines "Line2:", both in the log and
			// in errorBuffer, so each line's source stays visible.
			InputStream errorStream = process.getErrorStream();
			InputStreamReader errorReader = new InputStreamReader(errorStream);
			BufferedReader errorBufferedReader = new BufferedReader(errorReader);
			String errorLine = null;
			while ((errorLine = errorBufferedReader.readLine()) != null) {
				s_log.info("Line0:" + errorLine);
				errorBuffer.append("Line0:" + errorLine);
			}

			InputStream outputStream = process.getInputStream();
			InputStreamReader outputReader = new InputStreamReader(outputStream);
			BufferedReader outputBufferedReader = new BufferedReader(outputReader);
			String outputLine = null;
			while ((outputLine = outputBufferedReader.readLine()) != null) {
				s_log.info("Line2:" + outputLine);
				errorBuffer.append("Line2:" + outputLine);
			}

		} catch (IOException io) {
			s_log.error(io);
			if (errorBuffer.length() > 0)
				throw new RMException(new Message("Error on command line : " + errorBuffer), io);
			throw new RMException(io);
		}
		int result; // result is 0 when successful.

		// As in decrypt, waitFor blocks until exit, and the placeholder 0 is replaced by
		// exitValue.
		try {
			process.waitFor();
			result = 0;
		} catch (InterruptedException e) {
			s_log.error(e);
			throw new RMException(e);
		}

		try {
			result = process.exitValue();

		} catch (IllegalThreadStateException itse) {
			s_log.error(itse);
			throw new RMException(itse);
		}

		if (result != 0) {
			throw new RMException(MessageJob.GPG_COMMAND_FAILED_WITH_RESULT.args(result));
		}
		s_log.debug("Result of run is " + result);

	}

	/**
	 * Writes the passphrase as one line to the child's standard input, which --passphrase-fd 0
	 * reads, and closes it.
	 */
	private static void writePassphrase(Process process, String passphrase) throws IOException {
		// The process output stream is the child's standard input.
		OutputStream in = process.getOutputStream();
		try {
			// getBytes uses the platform default charset, and the trailing newline ends the
			// passphrase line.
			in.write((passphrase + "\n").getBytes());
		} finally {
			// Closing in finally sends end-of-file to gpg even when the write fails.
			in.close();
		}
	}

	/**
	 * Splits options with StringTokenizer's default whitespace delimiters and appends each token.
	 * Quotes are not honoured, so "--comment 'a b'" becomes three tokens. Null, empty or all-blank
	 * options add nothing.
	 */
	private static void addOptions(Vector<String> args, String options) {
		if (options == null)
			return;
		StringTokenizer tokenizer = new StringTokenizer(options);
		while (tokenizer.hasMoreTokens()) {
			args.add(tokenizer.nextToken());
		}
	}

}
