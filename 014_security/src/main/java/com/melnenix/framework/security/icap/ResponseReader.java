package com.melnenix.framework.security.icap;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * Class is used for reading the icap response from the server.
 * 
 * 
 */
public class ResponseReader {

	private BufferedReader reader;

	/**
	 * Holds a line read ahead by lookAtNextLine until nextLine returns it.
	 */
	private String nextLine;

	private boolean nextLineRead;

	/**
	 * Constructor
	 * 
	 * @param in
	 *            the input stream from the icap server
	 */
	ResponseReader(InputStream in) {
		// ISO-8859-1 maps each byte to one char, so content read after the headers keeps its bytes
		this.reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.ISO_8859_1));
	}

	/** The next byte of the response, already buffered or not (one char each), or -1 at its end. */
	public int read() throws IOException {
		return reader.read();
	}

	/**
	 * Method peeks for next line in the response
	 * 
	 * @return String
	 * @throws IOException
	 */
	public String lookAtNextLine() throws IOException {
		// A line already peeked and not yet consumed is returned again.
		if (!nextLineRead) {
			nextLine = reader.readLine();
			nextLineRead = true;
		}
		return nextLine;
	}

	/**
	 * @return String returns the next line to be read
	 * @throws IOException
	 */
	public String nextLine() throws IOException {
		String line = null;
		// A pending peeked line is returned first, even if it is null at end of stream.
		if (nextLineRead) {
			line = nextLine;
			nextLine = null;
			nextLineRead = false;
		} else {
			line = reader.readLine();
		}

		return line;
	}

	/**
	 * close the response
	 * 
	 * @throws IOException
	 */
	public void close() throws IOException {
		if (reader != null)
			reader.close();
	}
}
