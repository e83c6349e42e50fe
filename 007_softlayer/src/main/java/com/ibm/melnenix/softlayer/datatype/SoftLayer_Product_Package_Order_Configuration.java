/*
 * Serializable class with no state apart from its version constant.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Product_Package_Order_Configuration  implements java.io.Serializable
{
	private static final long serialVersionUID = 55161733715826304L;
}
