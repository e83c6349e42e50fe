/*
 * Serializable type that carries no data, only its fixed serialization version id.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Container_Network_ContentDelivery_Authentication_ServiceEndpoint  implements java.io.Serializable
{
	private static final long serialVersionUID = -2155065876958205071L;
}
