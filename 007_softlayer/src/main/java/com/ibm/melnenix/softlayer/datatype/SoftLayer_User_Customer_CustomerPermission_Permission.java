/*
 * Serializable type with no fields; it declares only its serialVersionUID.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_User_Customer_CustomerPermission_Permission  implements java.io.Serializable
{
	private static final long serialVersionUID = 6716130705111481635L;
}
