package com.ibm.melnenix.softlayer.constants;

/**
 * The <code>ClientConstants</code> class provides static access to constants that are used to provide functional access to the SoftLayer client engines.
 *
 */
public class ClientConstants
{
	/* ********** DEFAULT CONSTANTS ********** */

	/** A <b>String</b> constant representing the fully qualified package name for all client data types. */
	public static final String SOFTLAYER_DATATYPE_PACKAGE_NAME = "com.ibm.melnenix.softlayer.datatype";

	/* ********** CONSTRUCTORS ********** */

	/**
	 * Private class constructor.  This class will never be instantiated.
	 */
	private ClientConstants()
	{
		// This class will never be instantiated
	}

}
