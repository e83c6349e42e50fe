/*
 * Serializable type whose only declaration is a fixed serialVersionUID constant value.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Network_LoadBalancer_VirtualIpAddress  implements java.io.Serializable
{
	private static final long serialVersionUID = -4814912810745148269L;
}
