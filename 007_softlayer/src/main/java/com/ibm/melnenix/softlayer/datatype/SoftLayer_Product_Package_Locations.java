/*
 * Serializable type holding no data, only a fixed serialization version.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Product_Package_Locations  implements java.io.Serializable
{
	private static final long serialVersionUID = 7417298913108948854L;
}
