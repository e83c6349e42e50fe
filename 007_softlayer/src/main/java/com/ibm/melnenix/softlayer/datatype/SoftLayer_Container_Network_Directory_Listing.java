/*
 * Serializable type that carries no data, only a fixed serialization version id.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Container_Network_Directory_Listing  implements java.io.Serializable
{
	private static final long serialVersionUID = -6520847957384939319L;
}
