/*
 * Serializable class declaring only a fixed serialVersionUID and no other members.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Network_Firewall_Update_Request_Rule  implements java.io.Serializable
{
	private static final long serialVersionUID = -8879241935322386673L;
}
