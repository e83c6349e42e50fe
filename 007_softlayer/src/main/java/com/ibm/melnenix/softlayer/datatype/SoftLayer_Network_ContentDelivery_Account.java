/*
 * Serializable class without state, holding only a fixed serialVersionUID value.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Network_ContentDelivery_Account  implements java.io.Serializable
{
	private static final long serialVersionUID = 8690083134207760487L;
}
