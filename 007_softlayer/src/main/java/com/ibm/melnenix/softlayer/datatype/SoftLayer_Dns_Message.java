/*
 * Serializable type with no fields; it carries only its serialVersionUID.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Dns_Message  implements java.io.Serializable
{
	private static final long serialVersionUID = -4037867081155755153L;
}
