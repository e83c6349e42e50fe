/*
 * Serializable type that carries no data, only a fixed serialization version id.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Container_Network_Storage_Hub_ObjectStorage_File  implements java.io.Serializable
{
	private static final long serialVersionUID = 4232772765601837724L;
}
