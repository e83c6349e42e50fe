/*
 * Serializable class with no properties at all, only a constant serialVersionUID declared.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_Service  implements java.io.Serializable
{
	private static final long serialVersionUID = 401191665995686295L;
}
