/*
 * Serializable type with no fields; it declares only its serialVersionUID.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Software_Component_HostIps  implements java.io.Serializable
{
	private static final long serialVersionUID = -2714683206226199580L;
}
