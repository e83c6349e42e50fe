/*
 * Serializable type with no fields beyond its serialization version constant.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Product_Item_Category_Group  implements java.io.Serializable
{
	private static final long serialVersionUID = 3703469147967031047L;
}
