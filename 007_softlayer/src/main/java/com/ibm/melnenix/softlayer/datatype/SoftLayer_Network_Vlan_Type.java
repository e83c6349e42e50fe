/*
 * Serializable type with no members other than its serialVersionUID.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Network_Vlan_Type  implements java.io.Serializable
{
	private static final long serialVersionUID = 7039227814249715332L;
}
