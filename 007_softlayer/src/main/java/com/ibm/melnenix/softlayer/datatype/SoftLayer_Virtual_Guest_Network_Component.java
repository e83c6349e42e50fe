/*
 * Serializable type with no fields; it declares only its serialVersionUID.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Virtual_Guest_Network_Component  implements java.io.Serializable
{
	private static final long serialVersionUID = -675356545974052988L;
}
