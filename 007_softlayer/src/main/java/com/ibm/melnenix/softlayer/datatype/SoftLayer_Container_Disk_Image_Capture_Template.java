/*
 * Serializable type that carries no data, only a fixed serialization version id.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Container_Disk_Image_Capture_Template  implements java.io.Serializable
{
	private static final long serialVersionUID = 1036952875829920499L;
}
