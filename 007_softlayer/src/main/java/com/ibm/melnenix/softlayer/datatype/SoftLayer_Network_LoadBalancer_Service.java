/*
 * Serializable class with no instance fields, declaring just its serialVersionUID constant.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Network_LoadBalancer_Service  implements java.io.Serializable
{
	private static final long serialVersionUID = -5058766112891248321L;
}
