/*
 * Serializable type that carries no data, only a fixed serialization version id.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Container_Network_Authentication_Data  implements java.io.Serializable
{
	private static final long serialVersionUID = -1009324977841710598L;
}
