/*
 * Serializable type holding no data, only a fixed serialization version.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Product_Item_Requirement  implements java.io.Serializable
{
	private static final long serialVersionUID = 7235767278333126198L;
}
