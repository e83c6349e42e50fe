package com.ibm.melnenix.softlayer.constants.http;

/**
 * The <code>ContentType</code> enumeration represents the valid data types that can be sent to and received from a service endpoint.
 *
 */
public enum ContentType
{
	/* ********** ENUMERATION VALUES ********** */

	JSON, XML;

	/* **********  CONTENT TYPES & HEADERS ********** */

	/** The <b>String</b> representation of the application/json MIME type. */
	private static final String JSON_MIME_TYPE = "application/json";
	/** The <b>String</b> representation of the text/xml MIME type. */
	private static final String XML_MIME_TYPE = "text/xml";

	/* ********** METHODS - Object ********** */

	/**
	 * @see java.lang.Object#toString()
	 */
	public String toString()
	{
		// Returns the MIME type text rather than the constant name, so the result can go straight
		// into a header value such as Content-Type or Accept. Use name() to get "JSON" or "XML".
		switch (this)
		{
			// Each constant needs its own case. A constant added without one falls through to the
			// exception below.
			case JSON:
				return JSON_MIME_TYPE;
			case XML:
				return XML_MIME_TYPE;
		}

		// If we have reached this point, then an unhandled content type was provided :(

		throw new IllegalStateException("Unhandled content type!");
	}

}
