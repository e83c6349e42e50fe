/*
 * Serializable type carrying no properties, just a constant serialVersionUID value.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Network_Customer_Subnet_IpAddress  implements java.io.Serializable
{
	private static final long serialVersionUID = -1302039286769790734L;
}
