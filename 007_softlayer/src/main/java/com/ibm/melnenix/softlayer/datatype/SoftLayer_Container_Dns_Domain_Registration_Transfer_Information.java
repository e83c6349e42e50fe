/*
 * Serializable type that carries no data, only a fixed serialization version id.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Container_Dns_Domain_Registration_Transfer_Information  implements java.io.Serializable
{
	private static final long serialVersionUID = -170046439334503022L;
}
