/*
 * Serializable type with no fields, declaring just its fixed serialVersionUID.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Network_Media_Transcode_Job_History  implements java.io.Serializable
{
	private static final long serialVersionUID = 4060807907632225046L;
}
