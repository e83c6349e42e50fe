/*
 * Serializable type holding no data, only a fixed serialization version.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Provisioning_Maintenance_Slots  implements java.io.Serializable
{
	private static final long serialVersionUID = 4495113418686615973L;
}
