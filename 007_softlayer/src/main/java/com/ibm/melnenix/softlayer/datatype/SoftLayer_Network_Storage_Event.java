/*
 * Empty serializable type; SoftLayer_Network_Storage holds these in events, compared by identity.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Network_Storage_Event  implements java.io.Serializable
{
	private static final long serialVersionUID = 692655396402713403L;
}
