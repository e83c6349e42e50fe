package com.ibm.melnenix.softlayer.datatype;

/**
 * Empty serializable type; instances carry no field data.
 */
public class SoftLayer_Security_Certificate_Request_Status  implements java.io.Serializable
{
	private static final long serialVersionUID = -6304246356463343781L;
}
