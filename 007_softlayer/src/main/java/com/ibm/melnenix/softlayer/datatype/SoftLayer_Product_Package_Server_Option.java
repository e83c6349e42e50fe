/*
 * Serializable type with no fields beyond its serialization version constant.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Product_Package_Server_Option  implements java.io.Serializable
{
	private static final long serialVersionUID = -3462979678295896047L;
}
