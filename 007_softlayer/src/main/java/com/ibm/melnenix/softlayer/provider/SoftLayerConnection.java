/*
 * Sends authenticated REST calls to a base URL and returns the response body as text. Each public
 * CRUD method picks an HTTP verb, resolves the expression against the base URL and calls doHttp;
 * any IOException is wrapped in an exception type that matches the operation. doHttp adds Basic
 * auth and the Accept header, writes the serialized body if one is given, then reads the body on
 * 200, 201 or 202 and fails on every other code. Content type, buffer size and debug logging are
 * mutable settings read on each call.
 */
package com.ibm.melnenix.softlayer.provider;

import com.ibm.melnenix.softlayer.constants.http.ContentType;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectCreateException;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectDeleteException;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectUpdateException;
import com.ibm.melnenix.softlayer.serializer.SoftLayerSerializer;
import com.ibm.melnenix.softlayer.services.Expression;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.apache.commons.codec.binary.Base64;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SoftLayerConnection {
	private static final Logger log = LoggerFactory.getLogger(SoftLayerConnection.class);
	private final URL baseURL;
	private final String userName;
	private final String apiAccessKey;
	/**
	 * Sent as the Accept header on every request, so a change applies to the next call.
	 */
	private ContentType contentType = ContentType.JSON;
	/**
	 * Used both as the char buffer size and the BufferedReader size in readObject, so it must be
	 * greater than zero or BufferedReader throws IllegalArgumentException.
	 */
	private int readBufferSize = 512;
	private boolean debug = false;
	private boolean trace = false;
	
	/**
	 * Package-private, so instances are built from within this package, for example by
	 * SoftLayerConnectionFactory.
	 */
	SoftLayerConnection(URL baseURL, String userName, String apiAccessKey) {
		this.baseURL = baseURL;
		this.userName = userName;
		this.apiAccessKey = apiAccessKey;
	}
	
	/**
	 * GET and DELETE pass null data, so no request body is written; POST and PUT send their
	 * varargs through writeData.
	 */
	public String fetch(Expression e) throws SoftLayerObjectReadException {
		try {
			return doHttp(e, "GET", null);
		} catch (IOException ex) {
			throw new SoftLayerObjectReadException(ex.getMessage(), ex);
		}
	}
	
	public String create(Expression e, Object ... data) throws SoftLayerObjectCreateException {
		try {
			return doHttp(e, "POST", data);
		} catch (IOException ex) {
			throw new SoftLayerObjectCreateException(ex.getMessage(), ex);
		}
	}

	public String update(Expression e, Object ... data) throws SoftLayerObjectUpdateException {
		try {
			return doHttp(e, "PUT", data);
		} catch (IOException ex) {
			throw new SoftLayerObjectUpdateException(ex.getMessage(), ex);
		}
	}
	
	public String delete(Expression e) throws SoftLayerObjectDeleteException {
		try {
			return doHttp(e, "DELETE", null);
		} catch (IOException ex) {
			throw new SoftLayerObjectDeleteException(ex.getMessage(), ex);
		}
	}

	private String doHttp(Expression e, String method, Object[] data) throws IOException {		
		URL url = new URL(baseURL, e.toString());
		return doHttp(url, method, data);
	}
	
	/**
	 * Overridable so a subclass can replace the network call, and the Expression overload above
	 * dispatches here. A null result is never returned on failure, because handleError always
	 * throws; other codes, including 204, go to handleError.
	 */
	protected String doHttp(URL url, String method, Object[] data) throws IOException {
		String result = null;
		HttpURLConnection urlConn = null;

		urlConn = openConnection(url);
		
			if(isDebug()) log.info("Query: [" + url.toString() + "]");
			urlConn.setRequestProperty("Accept", contentType.toString());
			urlConn.setRequestMethod(method);

			if (data != null) {
				urlConn.setDoOutput(true);
				writeData(urlConn.getOutputStream(), data);
			}
			
			int responseCode = urlConn.getResponseCode();
			switch(responseCode) {
				case HttpURLConnection.HTTP_OK:
				case HttpURLConnection.HTTP_CREATED:
				case HttpURLConnection.HTTP_ACCEPTED:
					result = readObject(urlConn);
					break;
				default:
					handleError(urlConn, method);
			}
			
		return result;
	}
	
	/**
	 * The stream is closed even when serialization fails, which finishes the request body before
	 * the response code is read.
	 */
	protected void writeData(OutputStream out, Object[] data) throws IOException {
		try {
			SoftLayerSerializer.serialize(data, out, isDebug());
		} finally {
			out.close();
		}
	}
	
	/**
	 * Sends the credentials as HTTP Basic auth, with "user:key" encoded as ISO-8859-1 bytes, then
	 * Base64, trimmed of surrounding whitespace.
	 */
	private HttpURLConnection openConnection(URL url) throws IOException {
		HttpURLConnection urlConn = (HttpURLConnection) url.openConnection();
		String userPass = userName + ":" + apiAccessKey;
		urlConn.setRequestProperty("Authorization", "Basic " + Base64.encodeBase64String(userPass.getBytes("ISO-8859-1")).trim());
		return urlConn;
	}
	
	/**
	 * Takes the text after "=" up to the next ";" or the end of the header; "application/json;
	 * charset=UTF-8" yields "UTF-8". If the header or the charset parameter is missing, ISO-8859-1
	 * is used.
	 */
	private String getCharset(HttpURLConnection conn) {
		String charset = "ISO-8859-1";
		
		String contentTypeHeader = conn.getHeaderField("Content-Type");
		int charsetIdx = -1;
		if(contentTypeHeader != null && (charsetIdx = contentTypeHeader.lastIndexOf("charset")) > -1) {
			int lastIdx = contentTypeHeader.indexOf(";", charsetIdx);
			lastIdx = lastIdx > -1 ? lastIdx : contentTypeHeader.length();
			charset = contentTypeHeader.substring(contentTypeHeader.indexOf("=", charsetIdx) + 1, lastIdx).trim();
		}
		return charset;
	}
	
	/**
	 * Reads the whole body in readBufferSize chunks and closes the reader even on failure; the
	 * result is logged only in debug mode.
	 */
	private String readObject(HttpURLConnection conn) throws IOException {
		BufferedReader reader = null;
		String result = null;
		
		try {
			char[] buffer = new char[readBufferSize];
			reader =	new BufferedReader(new InputStreamReader(conn.getInputStream(), getCharset(conn)), buffer.length);
			StringBuilder sb = new StringBuilder();
			int read = -1;
			
			while((read = reader.read(buffer)) != -1) {
				sb.append(buffer, 0, read);
			}
			
			result = sb.toString();
		} catch (IOException ioe) {
			throw ioe;
		} finally {
			if(reader != null) reader.close();
		}

		if(isDebug()) log.info(result);

		return result;
	}
	
	/**
	 * Prefers the error stream and falls back to the input stream, whose IOException is ignored.
	 * The body is read line by line with the platform default charset, and the collected text
	 * becomes the message of the thrown IOException.
	 */
	private void handleError(HttpURLConnection conn, String method) throws IOException {
		String error = null;
		
		InputStream inStream = conn.getErrorStream();
		if(inStream == null) {
			try {
				inStream = conn.getInputStream();
			} catch (IOException e) {
				// do nothing. this is just in case there is no error body.
			}
		}
		
		if(inStream != null) {
			try {
				StringBuilder sb = new StringBuilder();
				BufferedReader input = new BufferedReader(new InputStreamReader(inStream));
				String line = null;
				
				while((line = input.readLine()) != null) {
					sb.append(line).append('\n');
				}
				
				error = sb.toString();
			} catch (IOException e) {
				// do nothing, just trying to get the error.
			}
		}
		throw new IOException((error != null ? error : "An unknown error has occured."));
	}

	public ContentType getContentType() {
		return contentType;
	}

	public void setContentType(ContentType contentType) {
		this.contentType = contentType;
	}

	public int getReadBufferSize() {
		return readBufferSize;
	}

	public void setReadBufferSize(int readBufferSize) {
		this.readBufferSize = readBufferSize;
	}
	
	/**
	 * True when the flag is set or when the logger has debug enabled, so the logger alone can turn
	 * on query and response logging.
	 */
	public boolean isDebug() {
		return debug || log.isDebugEnabled();
	}

	public void setDebug(boolean debug) {
		this.debug = debug;
	}

	public boolean isTrace() {
		return trace;
	}
	
	public void setTrace(boolean trace) {
		this.trace = trace;
	}
}
