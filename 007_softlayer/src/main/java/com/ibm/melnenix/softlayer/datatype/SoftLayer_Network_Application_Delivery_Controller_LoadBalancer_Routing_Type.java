/*
 * Serializable class without instance fields, declaring just its fixed serialVersionUID constant.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_Routing_Type  implements java.io.Serializable
{
	private static final long serialVersionUID = 8428344591465230518L;
}
