/*
 * Serializable class without fields apart from its fixed serialVersionUID.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Network_Subnet_Registration_Status  implements java.io.Serializable
{
	private static final long serialVersionUID = -5781747553564151728L;
}
