/*
 * Serializable class with no state apart from its version constant.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Product_Item_Price_Attribute  implements java.io.Serializable
{
	private static final long serialVersionUID = -329757474036611004L;
}
