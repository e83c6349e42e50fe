/*
 * Serializable type with no state beyond its serialVersionUID constant.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Network_Storage_Schedule_Type  implements java.io.Serializable
{
	private static final long serialVersionUID = -7033995589848599262L;
}
