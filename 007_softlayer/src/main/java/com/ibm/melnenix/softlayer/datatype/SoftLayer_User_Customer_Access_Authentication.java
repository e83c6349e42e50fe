/*
 * Serializable type with no fields; it declares only its serialVersionUID.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_User_Customer_Access_Authentication  implements java.io.Serializable
{
	private static final long serialVersionUID = -6064911573454337324L;
}
