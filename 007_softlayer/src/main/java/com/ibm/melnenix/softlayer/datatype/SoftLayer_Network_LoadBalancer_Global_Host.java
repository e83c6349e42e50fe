/*
 * Serializable class carrying no state except a constant serialVersionUID value.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Network_LoadBalancer_Global_Host  implements java.io.Serializable
{
	private static final long serialVersionUID = -9095368242527958747L;
}
