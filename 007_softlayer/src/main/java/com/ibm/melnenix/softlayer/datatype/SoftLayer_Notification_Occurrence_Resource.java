/*
 * Serializable type holding no data, only a fixed serialization version.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Notification_Occurrence_Resource  implements java.io.Serializable
{
	private static final long serialVersionUID = -8330429620759194360L;
}
