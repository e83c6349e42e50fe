/*
 * Serializable type that carries no data, only a fixed serialization version id.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Brand_Contact  implements java.io.Serializable
{
	private static final long serialVersionUID = 5067596663481143928L;
}
