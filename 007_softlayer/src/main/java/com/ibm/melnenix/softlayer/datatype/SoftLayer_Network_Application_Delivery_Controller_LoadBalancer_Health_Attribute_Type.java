/*
 * Serializable type with no properties; just its fixed serialVersionUID constant is declared.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_Health_Attribute_Type  implements java.io.Serializable
{
	private static final long serialVersionUID = -4561396862695809453L;
}
