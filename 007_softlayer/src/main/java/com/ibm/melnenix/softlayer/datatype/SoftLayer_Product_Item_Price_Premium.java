/*
 * Serializable type with no fields beyond its serialization version constant.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Product_Item_Price_Premium  implements java.io.Serializable
{
	private static final long serialVersionUID = 6078634921448501582L;
}
