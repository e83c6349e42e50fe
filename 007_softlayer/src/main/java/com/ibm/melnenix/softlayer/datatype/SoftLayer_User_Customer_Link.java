/*
 * Serializable type with no fields; it declares only its serialVersionUID.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_User_Customer_Link  implements java.io.Serializable
{
	private static final long serialVersionUID = -7731566826740592376L;
}
