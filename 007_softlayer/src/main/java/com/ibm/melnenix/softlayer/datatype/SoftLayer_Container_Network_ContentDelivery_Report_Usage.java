/*
 * Serializable type that carries no data, only a fixed serialization version id.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Container_Network_ContentDelivery_Report_Usage  implements java.io.Serializable
{
	private static final long serialVersionUID = -1804928441591469981L;
}
