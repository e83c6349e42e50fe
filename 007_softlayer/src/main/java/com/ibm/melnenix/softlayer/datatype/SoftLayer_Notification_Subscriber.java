/*
 * Serializable type with no fields beyond its serialization version constant.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Notification_Subscriber  implements java.io.Serializable
{
	private static final long serialVersionUID = -8927567695352057675L;
}
