/*
 * Serializable type that carries no data, only a fixed serialization version id.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Brand  implements java.io.Serializable
{
	private static final long serialVersionUID = 2025529321953576696L;
}
