/*
 * Serializable type that carries no data, only a fixed serialization version id.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Container_Hardware_Server_Details  implements java.io.Serializable
{
	private static final long serialVersionUID = -1902917407220244109L;
}
