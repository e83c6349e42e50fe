/*
 * Serializable class with no state apart from its version constant.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Product_Item_Resource_Conflict  implements java.io.Serializable
{
	private static final long serialVersionUID = 315183539069619642L;
}
