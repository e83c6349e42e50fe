/*
 * Serializable type holding no data, only a fixed serialization version.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Provisioning_Hook  implements java.io.Serializable
{
	private static final long serialVersionUID = 3957102688684133595L;
}
