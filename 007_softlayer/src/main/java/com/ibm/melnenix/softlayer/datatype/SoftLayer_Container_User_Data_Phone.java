/*
 * Serializable type that carries no data, only a fixed serialization version id.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Container_User_Data_Phone  implements java.io.Serializable
{
	private static final long serialVersionUID = -2108827593547394984L;
}
