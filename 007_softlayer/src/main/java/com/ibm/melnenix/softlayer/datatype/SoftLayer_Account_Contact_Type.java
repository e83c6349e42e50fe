/*
 * Serializable type with no fields; it declares only its serialVersionUID.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Account_Contact_Type  implements java.io.Serializable
{
	private static final long serialVersionUID = 6652398640063954880L;
}
