package com.ibm.melnenix.softlayer.constants.http;

/**
 * The <code>Headers</code> class provides enumerated access to the header fields used when communicating with the service endpoint.
 *
 */
public final class Headers
{
	/* ********** ENUMERATION VALUES ********** */

	/** The HTTP Accept header field. */
	public static final String HTTP_ACCEPT = "Accept";
	/** The Content-Type header field. */
	public static final String CONTENT_TYPE = "Content-Type";

	/* ********** CONSTRUCTION ********** */

	/**
	 * Private class constructor.  This class will never be instantiated.
	 */
	private Headers()
	{
		// This class will never be instantiated
	}

}
