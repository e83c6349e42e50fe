/*
 * Serializable class with no state apart from its version constant.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Product_Package_Item_Category_Group  implements java.io.Serializable
{
	private static final long serialVersionUID = -8295687295448395309L;
}
