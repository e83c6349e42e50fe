/*
 * Serializable type with no fields; it declares only its serialVersionUID.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Virtual_Guest_Network_Component_IpAddress  implements java.io.Serializable
{
	private static final long serialVersionUID = -166410563936922630L;
}
