/*
 * Serializable type that carries no data, only a fixed serialization version id.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Container_Utility_File_Attachment  implements java.io.Serializable
{
	private static final long serialVersionUID = -5971180679166976365L;
}
