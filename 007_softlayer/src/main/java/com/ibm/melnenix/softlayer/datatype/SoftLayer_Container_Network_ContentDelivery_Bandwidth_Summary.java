/*
 * Serializable type that carries no data, only a fixed serialization version id.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Container_Network_ContentDelivery_Bandwidth_Summary  implements java.io.Serializable
{
	private static final long serialVersionUID = 7527608386276436450L;
}
