package com.melnenix.framework.security.icap;

import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * Class representing the ICAP request sent to the server.
 * 
 */
public class ICAPRequest {

	private StringBuffer icapRequestHdr;

	private StringBuffer httpRequestHdr;

	private String method;

	private String icapURI;

	private String requestHeaders;

	private ICAPConnection connection;

	private Map<String, String> icapRequestHeaders;

	private Map<String, String> httpRequestHeaders;

	private String httpRequestLine;

	private String fileName = "";

	private String contentType;

	private byte[] content;

	/**
	 * Version token appended to the ICAP request line built by getRequestLine.
	 */
	private static final String ICAP_VERSION = "ICAP/1.0";

	private static final String HTTP_VERSION = "HTTP/1.1";
	private static final String SP = " ";
	public static final String METHOD_OPTIONS = "OPTIONS";
	public static final String METHOD_RESPMOD = "RESPMOD";
	public static final String METHOD_REQMOD = "REQMOD";

	/**
	 * Constructor
	 * 
	 * @param connection
	 */
	public ICAPRequest(ICAPConnection connection) {
		this.connection = connection;
		// RESPMOD is the default method unless setMethod is called.
		method = METHOD_RESPMOD;
	}

	/**
	 * @return the contentType
	 */
	public String getContentType() {
		return contentType;
	}

	/**
	 * @param contentType
	 *            the contentType to set
	 */
	public void setContentType(String contentType) {
		this.contentType = contentType;
	}

	/**
	 * @return content
	 */
	public byte[] getContent() {
		return content;
	}

	/**
	 * set the content of the ICAP request content
	 * 
	 * @param content
	 */
	public void setContent(final byte[] content) {
		// Stores a copy, so later changes to the caller's array are not sent; a null argument
		// throws NullPointerException.
		this.content = new byte[content.length];
		System.arraycopy(content, 0, this.content, 0, content.length);
	}

	/**
	 * set the ICAP HEADER depending on the flag whether response content
	 * required
	 */
	public void setNoResponseContent() {
		setIcapHeader("Allow", "204");
	}

	/**
	 * ICAP request headers returned
	 * 
	 * @return requestHeaders
	 */
	public String getRequestHeaders() {
		// Built once and cached; later header, method or URI changes are ignored after the first
		// call.
		if (null == requestHeaders) {
			createRequestWithoutBody();
		}
		return requestHeaders;
	}

	/**
	 * set the method [RESPMOD|REQMOD|OPTIONS]
	 * 
	 * @param method
	 */
	public void setMethod(String method) {
		this.method = method;
	}

	/**
	 * sets the ICAP URI in the server
	 * 
	 * @param icapURI
	 */
	public void setIcapURI(String icapURI) {
		this.icapURI = icapURI;
	}

	/**
	 * Method to render the icap URI
	 * 
	 * @param host
	 * @param port
	 * @param absPath
	 * @param query
	 */
	public void setIcapURI(String host, int port, String absPath, String query) {
		StringBuffer sb = new StringBuffer("icap://").append(host).append(":").append(port);
		if (!StringUtils.isEmpty(absPath))
			sb.append(absPath);
		if (!StringUtils.isEmpty(query))
			sb.append("?").append(query);
		this.icapURI = sb.toString();
	}

	/**
	 * gets request line used in ICAP Request Header, form:-
	 * {method}{SP}{icapURI}{SP}{version}
	 * 
	 * @return request line in a string buffer
	 */
	protected StringBuffer getRequestLine() {
		return new StringBuffer(method).append(SP).append(icapURI).append(SP).append(ICAP_VERSION).append(ICAPConstants.CRLF);
	}

	/**
	 * method which forms and sets the HTTP header string from httpRequestHeaders
	 * 
	 */
	protected void createHttpHeader() {
		// The HTTP header block is produced only when at least one HTTP header was set; otherwise
		// httpRequestHdr stays null.
		if (null != httpRequestHeaders && httpRequestHeaders.size() > 0) {
			String key = null;
			String value = null;
			// The default request line concatenates fileName directly with the version, with no
			// space between them.
			if (httpRequestLine == null)
				httpRequestHdr = new StringBuffer("GET ").append(fileName).append(HTTP_VERSION).append(ICAPConstants.CRLF);
			else
				httpRequestHdr = new StringBuffer(httpRequestLine).append(ICAPConstants.CRLF);
			Iterator<String> it = httpRequestHeaders.keySet().iterator();
			while (it.hasNext()) {
				key = it.next();
				value = httpRequestHeaders.get(key);
				httpRequestHdr.append(key).append(":");
				// A null or empty value still emits "key:" followed by CRLF.
				if (!StringUtils.isEmpty(value))
					httpRequestHdr.append(value);
				httpRequestHdr.append(ICAPConstants.CRLF);
			}
		}
	}

	/**
	 * forms and sets the the ICAP header string from icapRequestHeaders
	 * 
	 */
	protected void createIcapHeader() {
		icapRequestHdr = getRequestLine();
		if (null != icapRequestHeaders && icapRequestHeaders.size() > 0) {
			String key = null;
			String value = null;
			// HashMap iteration order decides header order, so it is not the insertion order.
			Iterator<String> it = icapRequestHeaders.keySet().iterator();
			while (it.hasNext()) {
				key = it.next();
				value = icapRequestHeaders.get(key);
				icapRequestHdr.append(key).append(":");
				if (!StringUtils.isEmpty(value))
					icapRequestHdr.append(value);
				icapRequestHdr.append(ICAPConstants.CRLF);
			}
		}
	}

	/**
	 * gets the Encapsulated header. the offsets are set respectively
	 * 
	 * @return String
	 */
	protected String getIcapEncapsulatedHeader() {
		int httpRequestHdrLen = (null != this.httpRequestHdr) ? this.httpRequestHdr.length() : 0;
		// res-body offset is the HTTP header length plus the blank line CRLF; for example a
		// 40-character HTTP header gives res-body=42.
		return new StringBuilder("Encapsulated: req-hdr=0").append(", res-body=").append((httpRequestHdrLen + ICAPConstants.CRLF.length())).append(ICAPConstants.CRLF)
				.toString();
	}

	/**
	 * creates the whole ICAP Request Headers except the body which forms HTTP
	 * request sent to ICAP server..
	 * 
	 */
	protected void createRequestWithoutBody() {
		this.createHttpHeader();
		this.createIcapHeader();
		// The Encapsulated header plus CRLF ends the ICAP header block; the HTTP header block, or
		// an empty line, follows.
		this.icapRequestHdr.append(getIcapEncapsulatedHeader()).append(ICAPConstants.CRLF);
		if (this.httpRequestHdr != null)
			this.icapRequestHdr.append(httpRequestHdr).append(ICAPConstants.CRLF);
		else
			this.icapRequestHdr.append(ICAPConstants.CRLF);
		this.requestHeaders = this.icapRequestHdr.toString();
	}

	/**
	 * set the ICAP request headers
	 * 
	 * @param headerKey
	 * @param value
	 */
	public void setIcapHeader(String headerKey, String value) {
		if (null == icapRequestHeaders) {
			icapRequestHeaders = new HashMap<String, String>(1);
		}
		icapRequestHeaders.put(headerKey, value);

	}

	/**
	 * set the HTTP request headers
	 * 
	 * @param headerKey
	 * @param value
	 */
	public void setHttpHeader(String headerKey, String value) {
		if (null == httpRequestHeaders) {
			httpRequestHeaders = new HashMap<String, String>(1);
		}
		httpRequestHeaders.put(headerKey, value);
	}

	/**
	 * sets the HTTP request line
	 * 
	 * @param httpRequestLine
	 */
	public void setHttpRequestLine(String httpRequestLine) {
		this.httpRequestLine = httpRequestLine;
	}

	/**
	 * used for sending the ICAP request data in chunks with preview size
	 * 
	 * @param out
	 */
	protected void sendPreview(OutputStream out, int previewSize) throws IOException {
		out.write((Integer.toHexString(previewSize) + ICAPConstants.CRLF).getBytes());
		// Writes the first previewSize bytes as one chunk; previewSize larger than content length
		// throws an IndexOutOfBoundsException.
		out.write(this.content, 0, previewSize);
		out.write(ICAPConstants.CRLF.getBytes());
	}

	/**
	 * used for sending the ICAP request data in chunks without preview size
	 * 
	 * @param out
	 */
	protected void writeDataInChunks(OutputStream out) throws IOException {
		writeDataInChunks(out, 0);
	}

	/**
	 * Used for sending the ICAP request data in chunks by writing "content" (a
	 * byte array) to the socket.
	 * 
	 * @param out
	 *            the socket's output stream
	 */
	protected void writeDataInChunks(final OutputStream out, final int offset) throws IOException {
		int byteTotal = content.length;
		int chunkToWrite;
		int offset_ = offset;
		// A non-negative offset skips the bytes already sent, for example after a preview.
		if (offset > 0) {
			byteTotal = byteTotal - offset;
		}
		while (byteTotal > 0) {
			// For example 20000 bytes go out as chunks of 8160, 8160 and 3680.
			chunkToWrite = (ICAPConstants.CHUNK_SIZE < (byteTotal)) ? ICAPConstants.CHUNK_SIZE : (byteTotal);
			out.write((Integer.toHexString(chunkToWrite) + ICAPConstants.CRLF).getBytes());
			out.write(content, offset_, chunkToWrite);
			out.write(ICAPConstants.CRLF.getBytes());
			// rewriting byte Total and offset position
			byteTotal -= chunkToWrite;
			offset_ += chunkToWrite;
		}
		// The terminating zero-length chunk "0\r\n\r\n" ends the body.
		out.write(("0" + ICAPConstants.CRLF + ICAPConstants.CRLF).getBytes());
	}

}
