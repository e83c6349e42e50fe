/*
 * Serializable class with no properties beyond its constant serialVersionUID value.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Network_Component_IpAddress  implements java.io.Serializable
{
	private static final long serialVersionUID = 9148585190719650843L;
}
