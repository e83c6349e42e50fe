/*
 * Serializable type with no fields; it declares only its serialVersionUID.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_User_Customer_Notification_Hardware  implements java.io.Serializable
{
	private static final long serialVersionUID = -8247341030886663643L;
}
