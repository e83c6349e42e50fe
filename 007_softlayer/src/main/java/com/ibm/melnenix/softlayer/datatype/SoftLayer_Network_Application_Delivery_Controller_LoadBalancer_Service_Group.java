/*
 * Serializable type carrying no state beyond its fixed serialVersionUID constant value.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_Service_Group  implements java.io.Serializable
{
	private static final long serialVersionUID = -3374026690227289461L;
}
