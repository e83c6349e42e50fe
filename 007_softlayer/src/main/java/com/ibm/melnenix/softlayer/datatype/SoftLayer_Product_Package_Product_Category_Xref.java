/*
 * Serializable class with no state apart from its version constant.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Product_Package_Product_Category_Xref  implements java.io.Serializable
{
	private static final long serialVersionUID = 5164469653608350515L;
}
