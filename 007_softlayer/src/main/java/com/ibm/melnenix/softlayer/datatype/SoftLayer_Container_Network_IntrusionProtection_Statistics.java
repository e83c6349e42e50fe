/*
 * Serializable type that carries no data, only a fixed serialization version id.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Container_Network_IntrusionProtection_Statistics  implements java.io.Serializable
{
	private static final long serialVersionUID = -4075346205453535376L;
}
