/*
 * Serializable type with no fields beyond its serialization version constant.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Product_Package_Item_Prices  implements java.io.Serializable
{
	private static final long serialVersionUID = -3963480456771662814L;
}
