/*
 * Records requests instead of sending them: the overridden doHttp serializes the data to bytes,
 * stores the URL, verb and UTF-8 body under the object lock, and returns null. Because no
 * connection is opened, the credentials passed to the constructor are not used.
 */
package com.ibm.melnenix.softlayer.provider;

import com.ibm.melnenix.softlayer.serializer.SoftLayerSerializer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URL;

public class SoftLayerPreviewConnection extends SoftLayerConnection {
	
	private URL lastURL;
	private String lastMethod;
	private String lastData;
	
	SoftLayerPreviewConnection(URL baseURL, String userName, String apiAccessKey) {
		super(baseURL, userName, apiAccessKey);
	}

	// Records the request instead of sending it.
	@Override
	protected String doHttp(URL url, String method, Object[] data) throws IOException {
		// Serialization runs even when data is null, as it does for fetch and delete.
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		writeData(baos, data);
		setLastRequestData(url, method, baos.toString("UTF-8"));
		
		return null;
	}
	
	@Override
	protected void writeData(OutputStream out, Object[] data) throws IOException {
		try {
			// Debug is always passed as true here, whatever isDebug returns.
			SoftLayerSerializer.serialize(data, out, true);
		} finally {
			out.close();
		}
	}

	private synchronized void setLastRequestData(URL url, String method, String data) {
		this.lastURL = url;
		
		this.lastMethod = method;
		
		this.lastData = data;
		
	}
	
	public synchronized URL getLastURL() {
		return this.lastURL;
	}
	
	public synchronized String getLastMethod() {
		return this.lastMethod;
	}
	
	public synchronized String getLastData() {
		return this.lastData;
	}
}
