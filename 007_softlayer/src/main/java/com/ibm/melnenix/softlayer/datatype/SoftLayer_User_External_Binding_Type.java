/*
 * Serializable type with no fields; it declares only its serialVersionUID.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_User_External_Binding_Type  implements java.io.Serializable
{
	private static final long serialVersionUID = -2000388713640387969L;
}
