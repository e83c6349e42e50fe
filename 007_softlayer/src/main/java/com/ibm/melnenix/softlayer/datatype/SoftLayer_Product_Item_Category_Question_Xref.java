/*
 * Serializable type with no fields beyond its serialization version constant.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Product_Item_Category_Question_Xref  implements java.io.Serializable
{
	private static final long serialVersionUID = 6545358876389985819L;
}
