/*
 * Serializable type that carries no data, only its fixed serialization version id.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Container_Network_ContentDelivery_Authentication_Parameter  implements java.io.Serializable
{
	private static final long serialVersionUID = -7024227261782584135L;
}
