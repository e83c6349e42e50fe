/*
 * Serializable type that carries no data, only a fixed serialization version id.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Configuration_Storage_Filesystem_Type  implements java.io.Serializable
{
	private static final long serialVersionUID = -3132062573373138570L;
}
