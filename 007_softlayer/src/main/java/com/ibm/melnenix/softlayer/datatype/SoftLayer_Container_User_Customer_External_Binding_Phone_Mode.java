/*
 * Serializable type that carries no data, only a fixed serialization version id.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Container_User_Customer_External_Binding_Phone_Mode  implements java.io.Serializable
{
	private static final long serialVersionUID = 1261203118427718505L;
}
