/*
 * Serializable class with no properties; it declares only a fixed serialVersionUID.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Network_Firewall_Template  implements java.io.Serializable
{
	private static final long serialVersionUID = 194075961507794344L;
}
