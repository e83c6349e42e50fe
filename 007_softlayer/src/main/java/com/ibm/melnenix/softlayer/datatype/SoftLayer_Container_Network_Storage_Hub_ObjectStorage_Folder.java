/*
 * Serializable type that carries no data, only a fixed serialization version id.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Container_Network_Storage_Hub_ObjectStorage_Folder  implements java.io.Serializable
{
	private static final long serialVersionUID = -1778797250824844813L;
}
