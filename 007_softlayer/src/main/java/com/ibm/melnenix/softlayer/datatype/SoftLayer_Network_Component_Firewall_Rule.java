/*
 * Serializable class with no instance fields, just a constant serialVersionUID.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Network_Component_Firewall_Rule  implements java.io.Serializable
{
	private static final long serialVersionUID = 6480537241020217094L;
}
