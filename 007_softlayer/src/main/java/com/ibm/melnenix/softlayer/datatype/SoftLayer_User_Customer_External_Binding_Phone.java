/*
 * Serializable type with no fields; it declares only its serialVersionUID.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_User_Customer_External_Binding_Phone  implements java.io.Serializable
{
	private static final long serialVersionUID = 6934785730299009663L;
}
