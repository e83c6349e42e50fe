/*
 * Serializable class whose sole member is the constant serialVersionUID value.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Network_Media_Transcode_Job_Status  implements java.io.Serializable
{
	private static final long serialVersionUID = 8269422291124084876L;
}
