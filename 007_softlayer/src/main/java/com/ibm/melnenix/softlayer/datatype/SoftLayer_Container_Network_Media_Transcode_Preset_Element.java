/*
 * Serializable type that carries no data, only a fixed serialization version id.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Container_Network_Media_Transcode_Preset_Element  implements java.io.Serializable
{
	private static final long serialVersionUID = -627097047965334220L;
}
