/*
 * Serializable type that carries no data, only a fixed serialization version id.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Container_Network_IntrusionProtection_SubnetReport  implements java.io.Serializable
{
	private static final long serialVersionUID = -5706937242934745032L;
}
