/*
 * Serializable type that carries no data, only a fixed serialization version id.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Container_Product_Order_Property  implements java.io.Serializable
{
	private static final long serialVersionUID = 8826613022782226807L;
}
