/*
 * Serializable type that carries no data, only a fixed serialization version id.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Container_Network_Media_Information  implements java.io.Serializable
{
	private static final long serialVersionUID = 6946933200890734662L;
}
