/*
 * Serializable type that carries no data, only a fixed serialization version id.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Container_Dns_Domain_Registration_Information  implements java.io.Serializable
{
	private static final long serialVersionUID = 5496519203269100181L;
}
