/*
 * Serializable class with no state apart from its version constant.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Product_Item_Category_Question  implements java.io.Serializable
{
	private static final long serialVersionUID = 4143333116925261917L;
}
