/*
 * Serializable type with no fields; it declares only its serialVersionUID.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_User_Customer_Status  implements java.io.Serializable
{
	private static final long serialVersionUID = -8230241468205252765L;
}
