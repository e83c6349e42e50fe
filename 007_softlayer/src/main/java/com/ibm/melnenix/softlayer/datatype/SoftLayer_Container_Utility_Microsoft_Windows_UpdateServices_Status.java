/*
 * Serializable type with no fields of its own, so equals and hashCode stay identity-based.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Container_Utility_Microsoft_Windows_UpdateServices_Status  implements java.io.Serializable
{
	private static final long serialVersionUID = -4078789346952745807L;
}
