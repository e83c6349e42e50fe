/*
 * Serializable class with no state apart from its version constant.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Notification_Preference  implements java.io.Serializable
{
	private static final long serialVersionUID = 5201373688335112156L;
}
