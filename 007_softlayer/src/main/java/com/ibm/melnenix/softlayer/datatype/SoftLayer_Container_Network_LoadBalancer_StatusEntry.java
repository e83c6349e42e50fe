/*
 * Serializable type that carries no data, only a fixed serialization version id.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Container_Network_LoadBalancer_StatusEntry  implements java.io.Serializable
{
	private static final long serialVersionUID = -2122993836723904002L;
}
