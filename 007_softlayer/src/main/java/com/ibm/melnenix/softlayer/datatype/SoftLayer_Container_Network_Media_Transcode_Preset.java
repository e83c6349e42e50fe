/*
 * Serializable type that carries no data, only a fixed serialization version id.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Container_Network_Media_Transcode_Preset  implements java.io.Serializable
{
	private static final long serialVersionUID = -6115401585986514523L;
}
