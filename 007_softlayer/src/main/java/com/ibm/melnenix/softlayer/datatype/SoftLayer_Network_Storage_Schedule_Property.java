/*
 * Declares an empty serializable class carrying only its serialVersionUID.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Network_Storage_Schedule_Property  implements java.io.Serializable
{
	private static final long serialVersionUID = -6190343631334512652L;
}
