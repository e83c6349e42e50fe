/*
 * Serializable type with no fields; it declares only its serialVersionUID.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_User_Customer_Notification_Virtual_Guest  implements java.io.Serializable
{
	private static final long serialVersionUID = -8170746801460511529L;
}
