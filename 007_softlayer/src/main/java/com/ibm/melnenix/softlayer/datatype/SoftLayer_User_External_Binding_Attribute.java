/*
 * Serializable type with no fields; it declares only its serialVersionUID.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_User_External_Binding_Attribute  implements java.io.Serializable
{
	private static final long serialVersionUID = 6328751710448668916L;
}
