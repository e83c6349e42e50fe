/*
 * Serializable type with no instance state, just its constant serialVersionUID.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Network_Firewall_Update_Request  implements java.io.Serializable
{
	private static final long serialVersionUID = 5665774217827134276L;
}
