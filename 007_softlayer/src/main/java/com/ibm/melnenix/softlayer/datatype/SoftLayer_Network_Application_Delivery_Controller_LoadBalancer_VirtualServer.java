/*
 * Serializable class with no instance fields, declaring only its constant serialVersionUID value.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_VirtualServer  implements java.io.Serializable
{
	private static final long serialVersionUID = -681039044246926523L;
}
