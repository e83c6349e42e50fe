/*
 * Serializable class with no members besides its fixed serialVersionUID.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Network_Service_Vpn_Overrides  implements java.io.Serializable
{
	private static final long serialVersionUID = -1529240294787358101L;
}
