/*
 * Serializable class with no properties, just its fixed serialVersionUID constant.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Layout_Item_Type  implements java.io.Serializable
{
	private static final long serialVersionUID = 2464560676461547611L;
}
