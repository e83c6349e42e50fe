/*
 * Empty serializable class whose single member is a constant serialVersionUID value.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_Health_Attribute  implements java.io.Serializable
{
	private static final long serialVersionUID = 2664835541591400606L;
}
