/*
 * Serializable type with no fields; it declares only its serialVersionUID.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_User_Permission_Group_Type  implements java.io.Serializable
{
	private static final long serialVersionUID = 8135115793246837847L;
}
