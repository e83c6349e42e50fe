/*
 * Serializable class with no state apart from its version constant.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Product_Item_Category  implements java.io.Serializable
{
	private static final long serialVersionUID = -6305848239711483870L;
}
