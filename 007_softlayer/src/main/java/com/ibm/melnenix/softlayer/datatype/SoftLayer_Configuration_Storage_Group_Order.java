/*
 * Serializable type that carries no data, only a fixed serialization version id.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Configuration_Storage_Group_Order  implements java.io.Serializable
{
	private static final long serialVersionUID = -7785426958603403678L;
}
