/*
 * Empty serializable type whose sole member is its serialVersionUID.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Network_Subnet_Rwhois_Data  implements java.io.Serializable
{
	private static final long serialVersionUID = 7517709777966065503L;
}
