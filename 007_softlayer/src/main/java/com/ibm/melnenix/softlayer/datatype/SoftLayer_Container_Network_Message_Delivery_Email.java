/*
 * Serializable type that carries no data, only a fixed serialization version id.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Container_Network_Message_Delivery_Email  implements java.io.Serializable
{
	private static final long serialVersionUID = -642644278477145446L;
}
