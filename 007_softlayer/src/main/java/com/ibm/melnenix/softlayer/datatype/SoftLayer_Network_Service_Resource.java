/*
 * Empty serializable type; SoftLayer_Network_Storage keeps one in serviceResource, compared by
 * identity.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Network_Service_Resource  implements java.io.Serializable
{
	private static final long serialVersionUID = -1743601058162773172L;
}
