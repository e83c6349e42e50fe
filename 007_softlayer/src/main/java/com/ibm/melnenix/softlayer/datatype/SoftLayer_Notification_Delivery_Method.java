/*
 * Serializable type with no fields beyond its serialization version constant.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Notification_Delivery_Method  implements java.io.Serializable
{
	private static final long serialVersionUID = 5753609509033437353L;
}
