/*
 * Shared ICAP protocol values, body chunk size, line endings and error message keys; several error
 * names are aliases that resolve to just two distinct keys.
 */
package com.melnenix.framework.security.icap;

public class ICAPConstants {

	public static final String ICAP_PROTOCOL = "ICAP";
	public static final int ICAP_DEFAULT_PORT = 1344;

	/**
	 * 8160 bytes; writeDataInChunks caps each body chunk at this size, so 20000 bytes go out as
	 * chunks of 8160, 8160 and 3680, each prefixed with its hex length ("1fe0").
	 */
	public static final int CHUNK_SIZE = 8 * 1020;
	public static final String CRLF = "\r\n";
	public static final String END_OF_DATA = "0\r\n\r\n";
	/* Exceptions Related Constants */
	public static final String CONNECTION_ERROR = "err.antivirus.icap.communication_error";
	public static final String UNKNOWN_ICAP_HOST = CONNECTION_ERROR;
	public static final String UNRECOGNIZED_RESPONSE = "err.antivirus.icap.response_processing_error";
	public static final String AV_LICENSE_EXPIRED = UNRECOGNIZED_RESPONSE;
	public static final String ERR_IN_REQUEST = UNRECOGNIZED_RESPONSE;
	public static final String ERROR_PROCESSING = UNRECOGNIZED_RESPONSE;
	public static final String EMPTY_LINE = "\r\n";

	private ICAPConstants() {

	}
}
