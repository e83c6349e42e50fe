/*
 * Serializable type that carries no data, only a fixed serialization version id.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Container_Network_ContentDelivery_SupportedProtocol  implements java.io.Serializable
{
	private static final long serialVersionUID = 462732680721119108L;
}
