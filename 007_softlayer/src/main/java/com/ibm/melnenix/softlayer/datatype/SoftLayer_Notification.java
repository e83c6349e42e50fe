/*
 * Empty serializable type; SoftLayer_Network_Storage keeps one as usageNotification, compared by
 * identity.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Notification  implements java.io.Serializable
{
	private static final long serialVersionUID = -4946040543001811781L;
}
