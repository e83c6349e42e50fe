/*
 * Serializable class with no instance fields; it declares only its fixed serialVersionUID.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Network_Application_Delivery_Controller_Configuration_History  implements java.io.Serializable
{
	private static final long serialVersionUID = 2760212100339195881L;
}
