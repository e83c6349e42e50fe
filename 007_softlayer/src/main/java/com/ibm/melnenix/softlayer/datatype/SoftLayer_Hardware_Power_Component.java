/*
 * Serializable type whose single member is a constant serialVersionUID value.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Hardware_Power_Component  implements java.io.Serializable
{
	private static final long serialVersionUID = 5738761497448873157L;
}
