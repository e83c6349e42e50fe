/*
 * Serializable type that carries no data, only a fixed serialization version id.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Configuration_Template  implements java.io.Serializable
{
	private static final long serialVersionUID = 3343298488175355547L;
}
