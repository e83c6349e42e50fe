/*
 * Serializable type holding no data, only a fixed serialization version.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Product_Package_Type  implements java.io.Serializable
{
	private static final long serialVersionUID = -5642375531622016850L;
}
