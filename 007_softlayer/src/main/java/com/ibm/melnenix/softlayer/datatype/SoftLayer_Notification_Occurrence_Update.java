/*
 * Serializable type with no fields beyond its serialization version constant.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Notification_Occurrence_Update  implements java.io.Serializable
{
	private static final long serialVersionUID = -3921586325182475100L;
}
