/*
 * Serializable type with no fields beyond its serialization version constant.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Notification_Occurrence_Event  implements java.io.Serializable
{
	private static final long serialVersionUID = 7626480085748573684L;
}
