/*
 * Serializable type holding no data, only a fixed serialization version.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Product_Item_Price_Account_Restriction  implements java.io.Serializable
{
	private static final long serialVersionUID = -277284610470744548L;
}
