/*
 * Serializable class with no properties beyond its constant serialVersionUID declaration.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Network_Logging_Syslog  implements java.io.Serializable
{
	private static final long serialVersionUID = -5571554762160665600L;
}
