/*
 * Serializable type holding no data, only a fixed serialization version.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Product_Package_Preset  implements java.io.Serializable
{
	private static final long serialVersionUID = -6224390614694456103L;
}
