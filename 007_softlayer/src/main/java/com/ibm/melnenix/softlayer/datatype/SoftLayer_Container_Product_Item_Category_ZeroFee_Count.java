/*
 * Serializable type that carries no data, only a fixed serialization version id.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Container_Product_Item_Category_ZeroFee_Count  implements java.io.Serializable
{
	private static final long serialVersionUID = -5978182304525968425L;
}
