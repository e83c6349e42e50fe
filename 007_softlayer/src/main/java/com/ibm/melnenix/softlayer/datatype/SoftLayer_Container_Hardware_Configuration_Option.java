/*
 * Serializable type that carries no data, only a fixed serialization version id.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Container_Hardware_Configuration_Option  implements java.io.Serializable
{
	private static final long serialVersionUID = 5471615981802232733L;
}
