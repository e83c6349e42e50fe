/*
 * Serializable type that carries no data, only a fixed serialization version id.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Container_Exception  implements java.io.Serializable
{
	private static final long serialVersionUID = 769621255637675068L;
}
