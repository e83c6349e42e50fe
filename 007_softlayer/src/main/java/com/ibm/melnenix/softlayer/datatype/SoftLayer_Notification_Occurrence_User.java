/*
 * Serializable type holding no data, only a fixed serialization version.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Notification_Occurrence_User  implements java.io.Serializable
{
	private static final long serialVersionUID = 7382147807806426540L;
}
