/*
 * Serializable type holding no data, only a fixed serialization version.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Product_Item_Attribute_Type  implements java.io.Serializable
{
	private static final long serialVersionUID = 4763462175364654951L;
}
