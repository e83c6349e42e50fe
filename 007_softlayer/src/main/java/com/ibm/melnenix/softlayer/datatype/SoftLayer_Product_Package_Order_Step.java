/*
 * Serializable type with no fields beyond its serialization version constant.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Product_Package_Order_Step  implements java.io.Serializable
{
	private static final long serialVersionUID = -3572578470643225293L;
}
