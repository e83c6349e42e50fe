/*
 * Serializable type with no fields beyond its serialization version constant.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Product_Item_Attribute  implements java.io.Serializable
{
	private static final long serialVersionUID = 970228098058706019L;
}
