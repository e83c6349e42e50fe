/*
 * Serializable class with no properties, only a fixed serialVersionUID.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Network_Application_Delivery_Controller_Type  implements java.io.Serializable
{
	private static final long serialVersionUID = -2032421153810682395L;
}
