/*
 * Serializable class without fields, declaring just a constant serialVersionUID value.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Network_Application_Delivery_Controller  implements java.io.Serializable
{
	private static final long serialVersionUID = 1335689071070608113L;
}
