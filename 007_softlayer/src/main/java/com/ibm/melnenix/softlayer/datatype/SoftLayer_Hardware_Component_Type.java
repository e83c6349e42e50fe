/*
 * Serializable class with no properties; it declares just its serialVersionUID.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Hardware_Component_Type  implements java.io.Serializable
{
	private static final long serialVersionUID = 1034491510641590637L;
}
