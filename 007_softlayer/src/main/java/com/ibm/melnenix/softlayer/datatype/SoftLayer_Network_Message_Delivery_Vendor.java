/*
 * Serializable class with no fields, only a constant serialVersionUID declared.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Network_Message_Delivery_Vendor  implements java.io.Serializable
{
	private static final long serialVersionUID = 5870502612708601404L;
}
