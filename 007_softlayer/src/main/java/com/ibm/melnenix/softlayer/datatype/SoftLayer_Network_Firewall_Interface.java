/*
 * Serializable class whose sole member is a fixed serialVersionUID constant.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Network_Firewall_Interface  implements java.io.Serializable
{
	private static final long serialVersionUID = 5873535772748277560L;
}
