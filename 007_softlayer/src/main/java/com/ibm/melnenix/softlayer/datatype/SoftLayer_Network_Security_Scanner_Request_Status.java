/*
 * Declares an empty serializable type with just a serialVersionUID.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Network_Security_Scanner_Request_Status  implements java.io.Serializable
{
	private static final long serialVersionUID = 939724374863300977L;
}
