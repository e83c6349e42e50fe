/*
 * Serializable type holding no data, only a fixed serialization version.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Notification_User_Subscriber_Billing  implements java.io.Serializable
{
	private static final long serialVersionUID = -7994721915420217898L;
}
