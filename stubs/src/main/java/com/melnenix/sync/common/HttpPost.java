/*
 * Part of the stand-in for the data-sync framework (DSF, com.melnenix.sync), which no registry
 * serves: the one HTTP POST its clients, services and server stand-in make.
 */
package com.melnenix.sync.common;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.util.Map;

public final class HttpPost {

	private HttpPost() {
	}

	/**
	 * Posts the body to the URL with the content type and headers given.
	 *
	 * @throws IOException when the server cannot be reached or answers other than 2xx
	 */
	public static void post(String url, String contentType, Map<String, String> headers, byte[] body) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) URI.create(url).toURL().openConnection();
		try {
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", contentType + "; charset=UTF-8");
			for (Map.Entry<String, String> header : headers.entrySet()) {
				connection.setRequestProperty(header.getKey(), header.getValue());
			}
			OutputStream out = connection.getOutputStream();
			try {
				out.write(body);
			}
			finally {
				out.close();
			}
			int status = connection.getResponseCode();
			if (status < 200 || status > 299) {
				throw new IOException("HTTP " + status + " " + connection.getResponseMessage());
			}
		}
		finally {
			connection.disconnect();
		}
	}
}
