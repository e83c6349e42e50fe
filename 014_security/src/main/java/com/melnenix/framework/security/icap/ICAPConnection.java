package com.melnenix.framework.security.icap;

import com.melnenix.framework.security.antivirus.AntiVirusException;
import com.melnenix.util.performance.eventdurations.EventDuration;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;
import java.net.UnknownHostException;

/**
 * One request/response exchange with an ICAP server; the request, response and response handler
 * are created together and share this connection, and each sendRequest opens and closes its own
 * socket.
 */
public class ICAPConnection {

	private String host;

	private int port;

	private ICAPRequest request;

	private ICAPResponse response;

	private ICAPResponseHandler responseHandler;

	private boolean responseContentNeeded;

	/**
	 * Read timeout in milliseconds applied to every new socket; it is static, so changing it
	 * affects all connections created afterwards.
	 */
	public static int socketSOTimeout = 100;

	/**
	 * Constructor
	 * 
	 * @param host
	 *            Host of the server
	 * @param port
	 *            port on which the server is listening
	 * @param extensionResponseHandler
	 *            handler for the contents of the extension icap response
	 *            headers
	 * @param isResponseContentNeeded
	 *            flag whether response content is needed from ICAP server?
	 */
	public ICAPConnection(String host, int port,
			ExtensionResponseHandler extensionResponseHandler,
			boolean isResponseContentNeeded) {
		this.host = host;
		this.port = port;
		this.responseContentNeeded = isResponseContentNeeded;
		request = new ICAPRequest(this);
		// Without response content the request advertises "Allow: 204", letting the server answer
		// with no body.
		if (!isResponseContentNeeded) {
			request.setNoResponseContent();
		}
		response = new ICAPResponse(this);
		responseHandler = new ICAPResponseHandler(this,
				extensionResponseHandler);
	}

	/**
	 * @return request
	 */
	public ICAPRequest getRequest() {
		return request;
	}

	/**
	 * @return response
	 */
	public ICAPResponse getResponse() {
		return response;
	}

	/**
	 * @return responseContentNeeded
	 */
	public boolean isResponseContentNeeded() {
		return responseContentNeeded;
	}

	/**
	 * @return host
	 */
	public String getHost() {
		return host;
	}

	/**
	 * @return port
	 */
	public int getPort() {
		return port;
	}

	/**
	 * Method to send the ICAP request to the server
	 * 
	 * @throws AntiVirusException
	 */
	public void sendRequest() throws AntiVirusException {
		DataOutputStream out = null;
		InputStream in = null;
		Socket socket = null;

		EventDuration sendRequestEvent = new EventDuration(
				"VirusScanning#ICAPConnection#sendRequest");

		try {
			// CREATING SOCKET
			{
				EventDuration socketEvent = new EventDuration(
						"VirusScanning#ICAPConnection#sendRequest#createSocket");
				// Host resolution failure surfaces as UnknownHostException and is wrapped as
				// CONNECTION_ERROR like any other failure.
				socket = new Socket(host, port);
				socketEvent.endEvent();
				// The timeout is set only after connect, so it bounds reads of the response, not
				// the connect itself.
				socket.setSoTimeout(socketSOTimeout);
			}
			out = new DataOutputStream(socket.getOutputStream());
			in = socket.getInputStream();
			// Headers must be written before the chunked body; getRequestHeaders builds and caches
			// them on first call, so header changes after this point are not sent.
			out.writeBytes(request.getRequestHeaders());
			request.writeDataInChunks(out);
			out.flush();

			// The response is read on the same socket before the finally block closes it.
			responseHandler.handleResponse(in);
		} catch (UnknownHostException uhe) {
			throw new AntiVirusException(ICAPConstants.CONNECTION_ERROR, null,
					uhe);
		} catch (Exception ioe) {
			throw new AntiVirusException(ICAPConstants.CONNECTION_ERROR, null,
					ioe);
		} finally {
			try {
				if (out != null)
					out.close();
				if (in != null) {
					in.close();
				}
				if (socket != null) {
					socket.close();
				}
			} catch (IOException ioe) {
				// An exception thrown here replaces any exception already propagating from the try
				// block.
				throw new AntiVirusException(ICAPConstants.CONNECTION_ERROR,
						null, ioe);
			}
			sendRequestEvent.endEvent();
		}
	}
}
