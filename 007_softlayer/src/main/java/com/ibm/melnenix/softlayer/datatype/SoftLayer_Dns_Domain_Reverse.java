/*
 * Serializable type with no fields; it carries only its serialVersionUID.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Dns_Domain_Reverse  implements java.io.Serializable
{
	private static final long serialVersionUID = 1781841639690008051L;
}
