/*
 * Serializable class with no state apart from its version constant.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Notification_Occurrence_Account  implements java.io.Serializable
{
	private static final long serialVersionUID = -8087626827212075033L;
}
