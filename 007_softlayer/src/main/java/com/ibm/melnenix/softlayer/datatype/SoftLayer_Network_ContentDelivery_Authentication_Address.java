/*
 * Serializable class declaring nothing but a fixed serialVersionUID constant value.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Network_ContentDelivery_Authentication_Address  implements java.io.Serializable
{
	private static final long serialVersionUID = -4175938104945180080L;
}
