/*
 * Serializable type with no fields; it declares only its serialVersionUID.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_User_Customer_Security_Answer  implements java.io.Serializable
{
	private static final long serialVersionUID = -930042736211512775L;
}
