/*
 * Serializable type holding no data, only a fixed serialization version.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Provisioning_Version1_Transaction_Group  implements java.io.Serializable
{
	private static final long serialVersionUID = -9108893956379745635L;
}
