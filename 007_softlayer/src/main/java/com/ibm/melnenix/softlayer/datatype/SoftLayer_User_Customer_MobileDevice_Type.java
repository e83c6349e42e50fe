/*
 * Serializable type with no fields; it declares only its serialVersionUID.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_User_Customer_MobileDevice_Type  implements java.io.Serializable
{
	private static final long serialVersionUID = -6710994236518726896L;
}
