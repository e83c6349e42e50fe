/*
 * Serializable type with no fields or methods besides its serialVersionUID.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Auxiliary_Shipping_Courier_Type  implements java.io.Serializable
{
	private static final long serialVersionUID = -8095031729580345427L;
}
