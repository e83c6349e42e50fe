/*
 * Serializable type with no fields beyond its serialization version constant.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Product_Package_Attribute  implements java.io.Serializable
{
	private static final long serialVersionUID = -8659548163733938121L;
}
