/*
 * Serializable class with no state apart from its version constant.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Notification_User_Subscriber_Mobile  implements java.io.Serializable
{
	private static final long serialVersionUID = -1438360662448760800L;
}
