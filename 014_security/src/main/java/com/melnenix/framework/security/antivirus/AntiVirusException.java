package com.melnenix.framework.security.antivirus;

/**
 * Raised when a scan cannot be carried out. The message is a message key (for example
 * "err.antivirus.icap.communication_error") or a plain text.
 */
public class AntiVirusException extends Exception {

	private static final long serialVersionUID = 1L;

	private final Object[] args;

	/**
	 * @param key
	 *            message key, returned by getMessage
	 * @param args
	 *            arguments of the message, or null
	 * @param cause
	 *            the underlying failure, or null
	 */
	public AntiVirusException(String key, Object[] args, Throwable cause) {
		// The key is the exception message, so getMessage returns the key, not resolved text; args
		// are kept apart for resolving it.
		super(key, cause);
		this.args = args;
	}

	/**
	 * @param message
	 * @param cause
	 */
	public AntiVirusException(String message, Throwable cause) {
		// For plain text: args stay null.
		this(message, null, cause);
	}

	/**
	 * @return the arguments of the message key, or null
	 */
	public Object[] getArgs() {
		// The array held is returned, so a caller's changes show through.
		return args;
	}
}
