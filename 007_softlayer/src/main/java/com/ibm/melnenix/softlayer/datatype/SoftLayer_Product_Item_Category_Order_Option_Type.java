/*
 * Serializable type holding no data, only a fixed serialization version.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Product_Item_Category_Order_Option_Type  implements java.io.Serializable
{
	private static final long serialVersionUID = -6077093050998451968L;
}
