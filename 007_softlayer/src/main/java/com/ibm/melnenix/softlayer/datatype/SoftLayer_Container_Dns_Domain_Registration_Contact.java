/*
 * Serializable type that carries no data, only a fixed serialization version id.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Container_Dns_Domain_Registration_Contact  implements java.io.Serializable
{
	private static final long serialVersionUID = -3578320854538169106L;
}
