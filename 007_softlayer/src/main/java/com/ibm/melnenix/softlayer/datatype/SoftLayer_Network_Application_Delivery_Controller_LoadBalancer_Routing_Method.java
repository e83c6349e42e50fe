/*
 * Empty serializable type; the serialVersionUID constant is its only declared member.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_Routing_Method  implements java.io.Serializable
{
	private static final long serialVersionUID = 2936132994956139127L;
}
