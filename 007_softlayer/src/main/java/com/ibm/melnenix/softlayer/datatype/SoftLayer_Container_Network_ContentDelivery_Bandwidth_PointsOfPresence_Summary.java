/*
 * Serializable type that carries no data, only its fixed serialization version id.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Container_Network_ContentDelivery_Bandwidth_PointsOfPresence_Summary  implements java.io.Serializable
{
	private static final long serialVersionUID = -8352724642404246679L;
}
