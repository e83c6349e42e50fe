/*
 * Empty serializable type used by both partnership arrays of SoftLayer_Network_Storage.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Network_Storage_Partnership  implements java.io.Serializable
{
	private static final long serialVersionUID = 8085921546248637832L;
}
