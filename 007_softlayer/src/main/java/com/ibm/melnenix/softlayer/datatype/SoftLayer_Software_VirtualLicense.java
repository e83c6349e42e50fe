/*
 * Serializable type with no fields; it declares only its serialVersionUID.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Software_VirtualLicense  implements java.io.Serializable
{
	private static final long serialVersionUID = 2900250140867250182L;
}
