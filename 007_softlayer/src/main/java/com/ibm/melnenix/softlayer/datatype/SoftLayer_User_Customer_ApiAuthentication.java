/*
 * Serializable type with no fields; it declares only its serialVersionUID.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_User_Customer_ApiAuthentication  implements java.io.Serializable
{
	private static final long serialVersionUID = -3781181905058811011L;
}
