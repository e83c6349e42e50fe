/*
 * Serializable class with no fields except its fixed serialVersionUID constant value.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_Health_Check_Type  implements java.io.Serializable
{
	private static final long serialVersionUID = -7477950683738658444L;
}
