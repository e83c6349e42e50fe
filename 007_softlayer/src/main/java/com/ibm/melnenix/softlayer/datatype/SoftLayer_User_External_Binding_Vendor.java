/*
 * Serializable type with no fields; it declares only its serialVersionUID.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_User_External_Binding_Vendor  implements java.io.Serializable
{
	private static final long serialVersionUID = -6340215275467968345L;
}
