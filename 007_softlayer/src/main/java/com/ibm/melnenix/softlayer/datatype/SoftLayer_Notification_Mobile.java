/*
 * Serializable type holding no data, only a fixed serialization version.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Notification_Mobile  implements java.io.Serializable
{
	private static final long serialVersionUID = 5691225441015715533L;
}
