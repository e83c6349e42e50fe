/*
 * Serializable type with no fields; it declares only its serialVersionUID.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Account_Network_Vlan_Span  implements java.io.Serializable
{
	private static final long serialVersionUID = -8963760132006899169L;
}
